package com.evsarex.app.core.guide;

import com.evsarex.app.core.db.dao.UploadLogDao;
import com.evsarex.app.core.dao.UploadLogDaoImpl;
import com.evsarex.app.youjihua.model.json.DownloadResource;

/**
 * Singleton facade for looking up upload records. The lookup is delegated to the UploadLogDaoImpl
 * instance held as an UploadLogDao.
 */
public class UploadLogManager {
    private static UploadLogManager instance = null;
    private UploadLogDao uploadLogDao = UploadLogDaoImpl.getInstance();

    /**
     * 获取单例
     * 
     * @return
     */
    public synchronized static UploadLogManager getInstance() {
        if (instance == null) {
            instance = new UploadLogManager();
        }
        return instance;
    }

    private UploadLogManager() {
    }

    /**
     * 查找上传记录
     * 
     * @return
     */
    public DownloadResource findUploadLog(DownloadResource resource) {
        return uploadLogDao.findUploadLog(resource);
    }
}
