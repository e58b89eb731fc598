/*
 * Dialog button listener that holds a GuideAddAct; its onClick is empty, so a click on that button
 * runs no code here.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.DialogInterface;

class GuideAddDialogListener implements DialogInterface.OnClickListener {

    final GuideAddAct activity;

    GuideAddDialogListener(GuideAddAct activity){
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
    }
}
