/*
 * Click listener for the confirm button of the dialog SpeechRecognizeClickListener shows when
 * speech recognition is unavailable; its onClick does nothing.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.DialogInterface;

class SpeechDialogClickListener implements DialogInterface.OnClickListener {

    final SpeechRecognizeClickListener listener;

    SpeechDialogClickListener(SpeechRecognizeClickListener listener){
        this.listener=listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
