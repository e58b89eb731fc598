package com.evsarex.app.core.db.dao;

import com.evsarex.app.youjihua.model.json.DownloadResource;

/**
 * PlanManager uses UploadLogDaoImpl's instance as its PlanStore.
 */
public interface PlanStore  {

    public DownloadResource savePlan(DownloadResource plan);

}
