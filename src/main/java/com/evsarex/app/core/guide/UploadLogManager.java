package com.evsarex.app.core.guide;

import com.evsarex.app.core.db.dao.UploadLogDao;
import com.evsarex.app.core.dao.UploadLogDaoImpl;
import com.evsarex.app.youjihua.model.json.DownloadResource;

/**
 * Singleton facade for saving download resources. Storage is delegated to the UploadLogDaoImpl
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
     * 保存下载资源
     * 
     * @return
     */
    public DownloadResource findUploadLog(DownloadResource resource) {
        return uploadLogDao.findUploadLog(resource);
    }
}
