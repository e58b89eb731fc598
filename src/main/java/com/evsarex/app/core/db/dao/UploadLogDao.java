package com.evsarex.app.core.db.dao;

import com.evsarex.app.youjihua.model.json.DownloadResource;

/**
 * UploadLogManager uses UploadLogDaoImpl's instance as its UploadLogDao.
 */
public interface UploadLogDao  {

    public DownloadResource findUploadLog(DownloadResource resource);

}
