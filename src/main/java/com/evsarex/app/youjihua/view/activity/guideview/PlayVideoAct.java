/*
 * Plays the video named by the "url" intent extra. onCreate registers the activity with
 * ActivityManager, then initViews connects a MediaController and the prepared, completion, error
 * and touch listeners to the VideoView, then loadVideo starts playback. The loading dialog is
 * shown and hidden only by tasks posted to PlayVideoHandler, so they run in the order they were
 * posted. hideLoading is package-visible and is not called in this class.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.widget.MediaController;
import android.widget.VideoView;

import com.evsarex.app.youjihua.R;
import com.evsarex.app.core.ActivityManager;
import com.umeng.analytics.MobclickAgent;

/**
 * <p>
 * Title: 视频播放界面
 * </p>
 */
public class PlayVideoAct extends Activity {
    private final String pageName = "PlayVideoAct";
	/**
	 * 视频文件路径
	 */
	private String videoUrl;
	/**
	 * 视频播放器
	 */
	VideoView videoView;
	MediaController mediaController;
	private Intent intent;
	ProgressDialog progressDialog = null;
	int position = 0;

	/**
	 * 消息处理
	 */
	private final Handler handler = new PlayVideoHandler(this);

	//--------------------------------------------------------------------------

	private void showLoading() {
		handler.post(new ShowProgressTask(this));
	}

	//--------------------------------------------------------------------------

	final void hideLoading() {
		// Posted rather than run directly, so a dismiss queued after showLoading's task runs after
		// it.
		handler.post(new DismissProgressTask(this));
	}

	//--------------------------------------------------------------------------
	
	protected void initViews(){
		videoView = (VideoView) findViewById(R.id.video_view);
		mediaController = new MediaController(this);
		mediaController.setAnchorView(videoView);
		mediaController.setMediaPlayer(videoView);
		videoView.setMediaController(mediaController);
		videoView.setOnPreparedListener(new VideoPreparedListener(this));
		videoView.setOnCompletionListener(new VideoCompletionListener(this));
		videoView.setOnErrorListener(new VideoErrorListener(this));
		videoView.setOnTouchListener(new VideoTouchListener(this));
	}
	
	//--------------------------------------------------------------------------
	// 载入视频播放
	protected void loadVideo(){
        // Loading is shown before the url check, so a missing url still queues the show task
        // before finishing.
        showLoading();

        // 取得要播放的视频路径
        intent = getIntent();
        videoUrl = intent.getStringExtra("url");
        // 播放视频
        if (videoUrl == null) {
            // Only a null url closes the screen. An empty string is still parsed and passed to the
            // player.
            finish();
        } else {
            // Uri.parse accepts local file and network strings alike, and the VideoView resolves
            // either.
            Uri uri = Uri.parse(videoUrl);
            videoView.setVideoURI(uri);
            videoView.requestFocus();
            videoView.start();
        }
    }

	//--------------------------------------------------------------------------

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video);
		// Registration happens before the views are built and playback starts.
		ActivityManager.getInstance().addActivity(this);
		initViews();
		loadVideo();
	}

    @Override
    public void onPause() {
        super.onPause();
        // Page timing uses the same pageName in onPause and onResume.
        MobclickAgent.onPageEnd(this.pageName);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(this.pageName);
        MobclickAgent.onResume(this);
    }

}
