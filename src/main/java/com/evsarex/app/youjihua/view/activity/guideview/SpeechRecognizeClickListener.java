/*
 * Click handler for TakeTextAct's speech button. If AppUtil reports recognition as available, it
 * launches the system recognizer for a result and disables the button. Otherwise it shows an alert
 * saying the phone does not support voice search, with confirm and cancel buttons.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.AlertDialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.R;

class SpeechRecognizeClickListener  implements View.OnClickListener {

    final TakeTextAct activity;

    SpeechRecognizeClickListener(final TakeTextAct activity){
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        if(AppUtil.isSpeechRecognitionAvailable(activity)){
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM); // 设置语言模式
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getString(R.string.speech_prompt)); // 要显示的识别选择对话框标题
            // Request code 34 identifies this recognizer's result when it comes back to the
            // activity.
            activity.startActivityForResult(intent, 34);
            // The button is not re-enabled anywhere in this listener.
            activity.speechBtn.setEnabled(false);
        } else {
            AlertDialog.Builder alert = new AlertDialog.Builder(activity);
            alert.setTitle("语音识别");
            alert.setMessage("您的手机暂不支持语音搜索功能");
            alert.setPositiveButton("确定", new SpeechDialogClickListener(SpeechRecognizeClickListener.this));
            alert.setNegativeButton("取消", null);
            alert.show();
        }
    }

}
