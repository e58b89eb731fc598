/*
 * Subclasses supply openCamera. The preview starts when the surface is created and the camera is
 * released when the surface is destroyed or the preview fails to start. onCreate prepares a
 * single-fix location client. After a subclass has set step's id and started that client,
 * onLocationChanged reloads the step through StepDaoImpl, writes the fix onto it, saves it, and
 * then destroys the client.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.evsarex.app.core.dao.StepDaoImpl;
import com.evsarex.app.youjihua.model.json.Step;

/**
 * What TakePhotoAct and TakeVideoAct share: the camera preview on a SurfaceView, and a one-shot
 * location that, once the subclass has saved {@link #step}, is stored on that step (lat, lng, place).
 */
abstract class CameraStepAct extends Activity implements SurfaceHolder.Callback, AMapLocationListener {

	/**
	 * Null whenever no camera is held, which releaseCamera checks before stopping it.
	 */
	Camera camera;
	Step step;
	AMapLocationClient locationClient;

	/** Opens the camera this screen previews. */
	abstract Camera openCamera();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		locationClient = new AMapLocationClient(getApplicationContext());
		AMapLocationClientOption option = new AMapLocationClientOption();
		// One fix is enough, because the listener uses the first callback and then destroys the
		// client.
		option.setOnceLocation(true);
		locationClient.setLocationOption(option);
		locationClient.setLocationListener(this);
	}

	@Override
	public void onLocationChanged(AMapLocation location) {
		try {
			// A failed fix, or a step with no id yet, leaves the stored step unchanged.
			if (location != null && location.getErrorCode() == 0 && step != null && step.getId() != null) {
				Step saved = StepDaoImpl.getInstance().getStep(step.getId());
				if (saved != null) {
					saved.setLat(String.valueOf(location.getLatitude()));
					saved.setLng(String.valueOf(location.getLongitude()));
					saved.setLocation(location.getPoiName());
					StepDaoImpl.getInstance().insertStep(saved);
				}
			}
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()));
		}
		// The client is destroyed after every callback, including a failed fix or a thrown
		// exception.
		locationClient.onDestroy();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = openCamera();
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(holder);
			camera.startPreview();
		} catch (Exception e) {
			Log.e(getClass().getSimpleName(), String.valueOf(e.getMessage()));
			// If setup fails partway, a camera that was already opened is released.
			releaseCamera();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	void releaseCamera() {
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}
}
