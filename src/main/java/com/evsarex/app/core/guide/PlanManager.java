package com.evsarex.app.core.guide;

import com.evsarex.app.core.db.dao.UploadLogDao;
import com.evsarex.app.core.dao.UploadLogDaoImpl;
import com.evsarex.app.youjihua.model.json.DownloadResource;

/**
 * Singleton facade for saving download resources. Storage is delegated to the UploadLogDaoImpl
 * instance held as an UploadLogDao.
 */
public class PlanManager {
    private static PlanManager instance = null;
    private UploadLogDao uploadLogDao = UploadLogDaoImpl.getInstance();

    /**
     * 获取单例
     * 
     * @return
     */
    public synchronized static PlanManager getInstance() {
        if (instance == null) {
            instance = new PlanManager();
        }
        return instance;
    }

    private PlanManager() {
    }

    /**
     * 保存下载资源
     * 
     * @return
     */
    public DownloadResource savePlan(DownloadResource plan) {
        return uploadLogDao.findUploadLog(plan);
    }
}
