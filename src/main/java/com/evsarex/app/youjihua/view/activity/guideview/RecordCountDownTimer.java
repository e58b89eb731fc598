/*
 * Countdown for a TakeVideoAct recording, with length and tick interval given to the constructor.
 * Each tick shows the remaining time through timeLeftText. Running out stops the recording and
 * calls onRecordFinished, the same end steps a manual stop takes.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.os.CountDownTimer;

class RecordCountDownTimer extends CountDownTimer {

    final TakeVideoAct activity;
    RecordCountDownTimer(TakeVideoAct activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity=activity;
    }
    @Override
    public void onTick(long millisUntilFinished) {
        activity.timeText.setText(activity.timeLeftText(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        activity.stopRecording();
        activity.onRecordFinished();
    }
}
