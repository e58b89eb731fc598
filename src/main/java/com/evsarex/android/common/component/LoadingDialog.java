/*
 * Holds at most one progress dialog in a static field, so callers never keep a reference
 * themselves and a show call always replaces the dialog an earlier call left.
 */
package com.evsarex.android.common.component;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One app-wide progress dialog: show replaces any still showing, dismiss closes it.
 */
public class LoadingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context, boolean cancelable, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(cancelable);
        dialog.setMessage(message);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The reference is dropped even if the dialog was already hidden.
        dialog = null;
    }
}
