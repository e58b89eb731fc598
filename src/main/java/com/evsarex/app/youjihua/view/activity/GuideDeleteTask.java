package com.evsarex.app.youjihua.view.activity;

import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.exception.DBException;

class GuideDeleteTask implements Runnable {
    final loginWebAct activity;
    final String guideId;

    GuideDeleteTask(loginWebAct activity, String guideId) {
        this.activity = activity;
        this.guideId = guideId;
    }

    @Override
    public void run() {
        try {
            GuideDaoImpl.getInstance().moveGuidesToUser(Long.valueOf(this.guideId));
        } catch (DBException e) {
            e.printStackTrace();
        }

    }
}
