/*
 * Dialog button handler that dismisses the dialog and then exits the app through ActivityManager,
 * using the context it was built with.
 */
package com.evsarex.app.core;

import android.content.Context;
import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {

    final Context context;

    CancelClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        ActivityManager.getInstance().exitApp(context);
    }

}
