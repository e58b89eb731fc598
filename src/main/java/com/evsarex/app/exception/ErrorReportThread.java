/*
 * Builds an error report from the crashing activity and throwable and shows it in a dialog, all on
 * its own thread.
 */
package com.evsarex.app.exception;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.evsarex.app.core.AppUtil;

class ErrorReportThread extends Thread {
    final AppException appException;
    final Activity activity;
    final Throwable throwable;

    ErrorReportThread(AppException appexception, Activity activity, Throwable throwable) {
        super();
        this.appException = appexception;
        this.activity = activity;
        this.throwable = throwable;
    }

    @Override
    public void run() {
        // Looper.prepare gives this thread a message queue for the dialog work, and Looper.loop
        // then keeps the thread serving it.
        Looper.prepare();
        Log.i("\u5F00\u59CB\u53D1\u9001\u90AE\u4EF6", "11111");
        String msg = AppUtil.buildErrorReport(activity, throwable);
        AppUtil.showErrorDialog(activity, msg);
        Log.i("\u53D1\u9001\u90AE\u4EF6\u6210\u529F", "11111");
        Looper.loop();
    }
}
