/*
 * Positive-button handler of the delete-guide dialog: it runs DeleteGuideTask on a new thread so
 * the database deletes stay off the UI thread.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.content.DialogInterface;

class ConfirmGuideDeleteListener implements DialogInterface.OnClickListener {
    final DeleteGuideClickListener clickListener;

    ConfirmGuideDeleteListener(DeleteGuideClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Thread thread = new Thread(new DeleteGuideTask(this));
        thread.start();
    }
}
