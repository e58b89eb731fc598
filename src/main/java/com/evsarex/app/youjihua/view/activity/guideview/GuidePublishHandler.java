/*
 * Main-thread handler for GuidePublishAct that turns status codes into screen text and actions.
 * Its codes match those FileUploadThread reports: 6, 7, 9, 10 and 11 for the upload stages, -21,
 * -22 and -29 for failures, and the server's result code with TransData once a reply arrives. Code
 * 4 brings the built zip file and starts its upload. Codes 16 and 17 close the screen after a
 * success or error toast.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.evsarex.app.core.ActivityManager;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Guide;
import com.evsarex.app.youjihua.model.json.TransData;

import java.io.File;

class GuidePublishHandler extends Handler {

    final GuidePublishAct activity;

    GuidePublishHandler(GuidePublishAct activity){
        this.activity=activity;
    }

    @Override
    public void handleMessage(android.os.Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            //服务器业务逻辑状态码
            case -9:
                // Each server code from -9 through -1 shows the text TransData gives for that same
                // code.
                activity.hintView.setText(TransData.getResultMsgByCode(msg.what));
                break;

            case -8:
                activity.hintView.setText(TransData.getResultMsgByCode(msg.what));
                break;

            case -7:
                activity.hintView.setText(TransData.getResultMsgByCode(msg.what));
                break;

            case -6:
                activity.hintView.setText(TransData.getResultMsgByCode(msg.what));
                break;

            case -5:
                activity.hintView.setText(TransData.getResultMsgByCode(msg.what));
                break;

            case -4:
                activity.hintView.setText(TransData.getResultMsgByCode(msg.what));
                break;

            case -3:
                activity.hintView.setText(TransData.getResultMsgByCode(msg.what));
                break;

            case -2:
            case -1:
                activity.hintView.setText(TransData.getResultMsgByCode(msg.what));
                break;

            //客户端代码逻辑状态码
            case 3:
                activity.hintView.setText(activity.getString(R.string.guide_wait_authentication));
                break;

            case 5:
                activity.hintView.setText(activity.getString(R.string.guide_fail_authentication));
                break;
            case 6:
                activity.hintView.setText(activity.getString(R.string.guide_wait_authentication));
                break;
            case 7:
                activity.hintView.setText(activity.getString(R.string.guide_wait_authentication));
                break;

            case 9:
                activity.hintView.setText(activity.getString(R.string.guide_wait_authentication));
                break;

            case 10:
                //上传进度
                activity.hintView.setText(activity.getString(R.string.guide_wait_authentication));
                // msg.obj is the running byte total as an Integer, and the spinner's max is the
                // zip length set in case 4. For 512 of 2048 bytes, the float division gives 0.25,
                // times 100 is 25, shown as 25%. Dividing as float keeps the result from dropping
                // to 0 the way integer division would.
                int len = (Integer) msg.obj;
                activity.spinner.setProgress(len);
                int progress = (int) ((float) activity.spinner.getProgress() / activity.spinner.getMax() * 100);
                activity.infoView.setText(progress + "%");
                break;

            case 11:
                activity.hintView.setText(activity.getString(R.string.guide_success_publish));
                break;

            case 17:
                // Code 17 shows the publishing error toast, yet still returns RESULT_OK to the
                // caller before finishing.
                AppUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.guide_publishing_error), 10);
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;

            case 16:
                AppUtil.showToast(activity.getApplicationContext(), activity.getString(R.string.guide_success_publish), 10);
                // Success hands GuideToPublishAct to ActivityManager.finishUntil, then finishes
                // this screen as well.
                ActivityManager.getInstance().finishUntil(GuideToPublishAct.class);
                activity.finish();
                break;

            case -23:
                activity.hintView.setText(activity.getString(R.string.socket_connect_refuse));
                break;
            // From FileUploadThread, -22 means the zip file did not exist, -21 a failed connect, a
            // handshake other than conRead or a read timeout, and -29 any other exception.
            case -22:
                activity.hintView.setText(activity.getString(R.string.string_stream_error));
                break;
            case -21:
                activity.hintView.setText(activity.getString(R.string.share_fail));
                break;
            case -29:
                activity.hintView.setText(activity.getString(R.string.net_close));
                break;

            // Receives the built zip. The progress maximum is its length in bytes, cast to int,
            // and the upload starts only after that, unless the user cancelled while zipping.
            case 4:
                if (activity.isFinishing()) break;
                activity.loadingBar.setVisibility(View.GONE);
                activity.uploadPanel.setVisibility(View.VISIBLE);
                activity.zipFile = (File) msg.obj;
                activity.spinner.setMax((int) activity.zipFile.length());
                //启动上传文件的线程
                activity.uploadFile(activity.zipFile);
                break;

            case 0:
                activity.hintView.setText(activity.getString(R.string.guide_success_publish));
                // msg.obj must be a TransData here, or the cast throws. FileUploadThread fills in
                // the uploaded guide when the server's reply has none, so on that path the guide
                // is not null.
                Guide guide = ((TransData) msg.obj).getGuide();
                if (guide != null) {
                    // The server's guide takes the local record's id and the upload-success state
                    // before going to uploadGuide. A null guide is passed on unchanged.
                    guide.setId(activity.guide.getId());
                    guide.setState(Guide.STATE_UPLOAD_SUCCESS);
                }
                //处理服务器端返回的guide
                activity.uploadGuide(guide);
                break;
        }
    }
}
