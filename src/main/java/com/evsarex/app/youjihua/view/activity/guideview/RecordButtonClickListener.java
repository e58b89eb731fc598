/*
 * Toggle for TakeVideoAct's record button. When idle, it prepares the recorder; on success it
 * starts the countdown, sets isRecording and swaps the icon, and on failure it shows an error
 * toast. When recording, only a press more than 1000 ms after the start stops the recorder and the
 * countdown and calls onRecordFinished.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.evsarex.app.youjihua.R;

class RecordButtonClickListener implements View.OnClickListener {

    final TakeVideoAct activity;

    RecordButtonClickListener(TakeVideoAct activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        if(!activity.isRecording){
            System.out.println("start recording....");
            if(activity.prepareVideoRecorder()){
                activity.countDownTimer.start();
                Log.i("开始", String.valueOf(System.currentTimeMillis()));
                activity.isRecording = true;
                activity.recordBtn.setImageResource(R.drawable.camera_video_confirm);
            }else{
                Toast.makeText(activity, "Some error in Camera !!",Toast.LENGTH_SHORT).show();
            }
            // startTime is set even when preparation failed. isRecording then stays false, so the
            // next press tries to prepare again.
            activity.startTime=System.currentTimeMillis();
        } else {
            activity.stopTime=System.currentTimeMillis();
            // A second press 800 ms in does nothing, and recording continues until a later press
            // or the countdown's onFinish.
            if(activity.stopTime-activity.startTime>1000){//大于1000毫秒才算录制有效
                activity.recordBtn.setImageResource(R.drawable.camera_video_stop);
                Log.i("结束", String.valueOf(System.currentTimeMillis()));
                System.out.println("stop recording......");
                activity.stopRecording();
                activity.countDownTimer.cancel();//取消倒计时
                activity.onRecordFinished();
            }
        }
    }

}
