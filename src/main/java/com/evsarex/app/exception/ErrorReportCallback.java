/*
 * Callback given to the error-report API by AppException; it holds that exception and ignores
 * completion and progress.
 */
package com.evsarex.app.exception;

import com.evsarex.android.common.callback.Callback;

class ErrorReportCallback extends Callback {
    final AppException appException;

    ErrorReportCallback(AppException appexception) {
        appException = appexception;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onProgress(int i) {
    }
}
