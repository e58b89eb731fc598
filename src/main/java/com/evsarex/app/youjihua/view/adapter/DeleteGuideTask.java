package com.evsarex.app.youjihua.view.adapter;

import android.util.Log;

import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.core.dao.StepDaoImpl;

class DeleteGuideTask implements Runnable {
    final ConfirmGuideDeleteListener owner;

    DeleteGuideTask(ConfirmGuideDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The guide row goes first, then the steps keyed by the same id. If step deletion
            // throws, the guide is already gone and message 4 is not sent.
            GuideDaoImpl.getInstance().deleteGuide(owner.owner.guide.getId());
            StepDaoImpl.getInstance().deleteStepsByGuide(owner.owner.guide.getId());

            owner.owner.owner.handler.sendEmptyMessage(4);
        } catch (Exception e) {
            Log.e(owner.owner.owner.tag, e.getMessage());
        }

    }
}
