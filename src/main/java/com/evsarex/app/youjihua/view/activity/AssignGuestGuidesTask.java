/*
 * Calls moveGuidesToUser on the guide DAO with the user id parsed as a Long, printing a
 * DBException's stack trace instead of letting it end the thread.
 */
package com.evsarex.app.youjihua.view.activity;

import com.evsarex.app.core.dao.GuideDaoImpl;
import com.evsarex.app.exception.DBException;

class AssignGuestGuidesTask implements Runnable {
    final loginWebAct activity;
    final String userId;

    AssignGuestGuidesTask(loginWebAct activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            // userId must be decimal digits, or Long.valueOf throws NumberFormatException, which
            // is not caught here.
            GuideDaoImpl.getInstance().moveGuidesToUser(Long.valueOf(this.userId));
        } catch (DBException e) {
            e.printStackTrace();
        }

    }
}
