/*
 * Runs one recording from start to result. prepareVideoRecorder unlocks the camera and starts a
 * MediaRecorder, stopRecording stops it, and onRecordFinished writes the thumbnail and builds the
 * step. releaseRecorder is the single place that drops the recorder and relocks the camera; it
 * runs after a failed setup and after every stop. The camera itself comes from CameraStepAct
 * through openCamera, and is released in onPause after any active recording is stopped.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.guide.StepManager;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Step;

import java.io.File;

/**
 * Video screen. Extra in: guideId (local guide id). Records up to MAX_MILLIS into medias/video,
 * writes a thumbnail under medias/image, saves a video step and then its location. Result: path
 * (the video file), guideId.
 */
public class TakeVideoAct extends CameraStepAct {

	static String TAG = "TakeVideoAct";
	private static final long MAX_MILLIS = 10000L;

	boolean isRecording;
	long startTime, stopTime;
	RecordCountDownTimer countDownTimer;
	ImageView recordBtn;
	TextView timeText;
	private MediaRecorder mediaRecorder;
	private SurfaceHolder surfaceHolder;
	private Long guideId;
	private String videoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.take_video);
		guideId = getIntent().getLongExtra("guideId", 0L);
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.take_video_surface);
		surfaceView.getHolder().addCallback(this);
		recordBtn = (ImageView) findViewById(R.id.recordBtn);
		recordBtn.setOnClickListener(new RecordButtonClickListener(this));
		timeText = (TextView) findViewById(R.id.timeText);
		// The label starts at the full limit: 10000 ms shows 10.
		timeText.setText(timeLeftText(MAX_MILLIS));
		// Counts down MAX_MILLIS with a tick every 1000 ms.
		countDownTimer = new RecordCountDownTimer(this, MAX_MILLIS, 1000);
	}

	/**
	 * Label for the time left, in whole seconds.
	 */
	String timeLeftText(long millisLeft) {
		// Integer division drops the remainder, e.g. 9500 ms shows 9.
		return getString(R.string.take_video_time_left, (int) (millisLeft / 1000));
	}

	boolean prepareVideoRecorder() {
		try {
			// MediaRecorder can only use the camera after it is unlocked; releaseRecorder locks it
			// again.
			camera.unlock();
			mediaRecorder = new MediaRecorder();
			mediaRecorder.setCamera(camera);
			// The sources are set before setProfile, as MediaRecorder requires.
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
			mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			mediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH));
			// The file name comes from StepManager for this guide. videoPath is kept for the step
			// and the result in onRecordFinished.
			videoPath = new File(ConfigStore.getStoragePath("/evsarex.com/you/medias/video/"),
					StepManager.stepVideoFileName(guideId)).getAbsolutePath();
			mediaRecorder.setOutputFile(videoPath);
			mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
			// Only tags the file to be shown rotated by 90 degrees; the frames themselves are not
			// turned.
			mediaRecorder.setOrientationHint(90);
			mediaRecorder.prepare();
			mediaRecorder.start();
			return true;
		} catch (Exception e) {
			Log.e(TAG, String.valueOf(e.getMessage()));
			releaseRecorder();
			return false;
		}
	}

	void stopRecording() {
		// stop throws a RuntimeException when no valid data was recorded, e.g. when it is stopped
		// right after start. The exception is logged, and the cleanup below still runs.
		try {
			mediaRecorder.stop();
		} catch (RuntimeException e) {
			Log.e(TAG, String.valueOf(e.getMessage()));
		}
		releaseRecorder();
		isRecording = false;
	}

	private void releaseRecorder() {
		if (mediaRecorder != null) {
			// reset before release returns the recorder to idle, and nulling the field keeps a
			// second call from touching it.
			mediaRecorder.reset();
			mediaRecorder.release();
			mediaRecorder = null;
		}
		// Relocking gives the camera back to this process after the recorder is done with it.
		if (camera != null) {
			camera.lock();
		}
	}

	/**
	 * Writes the thumbnail, saves the video step off the UI thread, returns the result and closes.
	 */
	void onRecordFinished() {
		File thumbFile = new File(ConfigStore.getStoragePath("/evsarex.com/you/medias/image/"),
				StepManager.stepVideoThumbFileName(guideId));
		// Can return null, for example for an unreadable file. Then no thumbnail file is written,
		// but the step's poster and thumbnail still name that path.
		Bitmap thumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
		if (thumb != null) {
			AppUtil.saveBitmap(thumbFile, thumb);
		}
		step = new Step();
		step.setType(Step.TYPE_STEP);
		step.setAttr(Step.ATTR_VIDEO);
		step.setVideoPath(videoPath);
		step.setPoster(thumbFile.getAbsolutePath());
		step.setThumbnail(thumbFile.getAbsolutePath());
		step.setgId(guideId);
		// SaveVideoStepRunnable reads the step field on its own thread. The result is set and the
		// screen closes without waiting for it.
		new Thread(new SaveVideoStepRunnable(this)).start();
		Intent intent = new Intent();
		intent.putExtra("path", videoPath);
		intent.putExtra("guideId", guideId.longValue());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	Camera openCamera() {
		// Opens the default camera and ignores any camera direction; TakePhotoAct opens the camera
		// by id instead.
		return Camera.open();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Kept so prepareVideoRecorder can set the preview display, and set before the super call
		// runs.
		surfaceHolder = holder;
		super.surfaceCreated(holder);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving mid-recording stops the countdown and the recorder before the camera is
		// released.
		if (isRecording) {
			countDownTimer.cancel();
			stopRecording();
		}
		releaseCamera();
	}
}
