package com.evsarex.android.common.callback;

/**
 * Listener handed to the remote tasks: onComplete() first, then onProgress(errorCode) on failure
 * or onResult(result) on success. Every method does nothing unless overridden.
 */
public abstract class Callback {

    public void onComplete() {
    }

    public void onProgress(int code) {
    }

    public void onResult(Object result) {
    }
}
