package com.evsarex.app.youjihua.view.activity.guideview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Step;

/**
 * Camera screen. Extras in: guideId (local guide id), backActivity ("" or "GuideToPublishAct"),
 * cameraDirection (camera id). Writes the photo and its thumbnail under medias/image; for a step
 * (not the cover) saves a photo step and then its location. Result: path (and photoPath,
 * thphotoPath, guideId for a step).
 */
public class TakePhotoAct extends CameraStepAct {

	static String TAG = "TakePhotoAct";

	Long guideId;
	String photoPath;
	String thumbPath;
	int sdkVersion;
	Camera.PictureCallback pictureCallback = new PhotoTakenCallback(this);
	View takeButton;
	private String backActivity;
	private int cameraDirection;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.take_photo);
		guideId = getIntent().getLongExtra("guideId", 0L);
		backActivity = getIntent().getStringExtra("backActivity");
		cameraDirection = getIntent().getIntExtra("cameraDirection", 0);
		sdkVersion = AppUtil.getSdkVersion();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.take_photo_surface);
		surfaceView.getHolder().addCallback(this);
		takeButton = findViewById(R.id.take_photo_button);
		takeButton.setOnClickListener(new TakePhotoClickListener(this));
	}

	Bitmap createThumbnail(Bitmap bitmap) {
		return ThumbnailUtils.extractThumbnail(bitmap, 240, 320);
	}

	/**
	 * Called by PhotoTakenCallback once both files are written.
	 */
	void onPhotoSaved() {
		Intent intent = new Intent();
		intent.putExtra("path", photoPath);
		if (!"GuideToPublishAct".equals(backActivity)) {
			step = new Step();
			step.setType(Step.TYPE_STEP);
			step.setAttr(Step.ATTR_PHOTO);
			step.setPoster(photoPath);
			step.setThumbnail(thumbPath);
			step.setgId(guideId);
			new Thread(new SavePhotoStepTask(this)).start();
			intent.putExtra("photoPath", photoPath);
			intent.putExtra("thphotoPath", thumbPath);
			intent.putExtra("guideId", guideId.longValue());
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	Camera openCamera() {
		return Camera.open(cameraDirection);
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}
}
