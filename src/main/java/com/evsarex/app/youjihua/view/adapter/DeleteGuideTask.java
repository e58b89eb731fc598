/*
 * Deletes a guide and then its steps by the guide's id, then sends empty message 4 to the
 * adapter's handler.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.util.Log;

import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.core.dao.StepDaoImpl;

class DeleteGuideTask implements Runnable {
    final ConfirmGuideDeleteListener confirmListener;

    DeleteGuideTask(ConfirmGuideDeleteListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void run() {
        try {
            GuideDaoImpl.getInstance().deleteGuide(confirmListener.clickListener.guide.getId());
            StepDaoImpl.getInstance().deleteStepsByGuide(confirmListener.clickListener.guide.getId());

            confirmListener.clickListener.adapter.handler.sendEmptyMessage(4);
        } catch (Exception e) {
            Log.e(confirmListener.clickListener.adapter.tag, e.getMessage());
        }

    }
}
