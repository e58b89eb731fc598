package com.evsarex.app.youjihua.view.activity.guideview;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.util.Log;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.ConfigStore;
import com.evsarex.app.core.guide.StepManager;

import java.io.File;

/**
 * Saves the captured JPEG and a thumbnail under guideId's file names, then restarts the preview for
 * the next shot.
 */
class PhotoTakenCallback implements PictureCallback {

	final TakePhotoAct owner;

	PhotoTakenCallback(TakePhotoAct owner) {
		this.owner = owner;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// 保存图片
        File photoPath = new File(ConfigStore.getStoragePath("/evsarex.com/you/medias/image/"), StepManager.stepPosterFileName(owner.guideId));
        owner.photoPath = photoPath.getAbsolutePath();
        Log.w("图片路径", owner.photoPath);
        // Sampled with a bound of 700 to limit memory use.
        Bitmap mb = AppUtil.decodeSampledBytes(data, 700);
        // Below API 11 the bitmap is rotated 90 degrees before saving.
        if (owner.sdkVersion < 11) {
        	mb = AppUtil.rotateBitmap(mb, 90);
        }
        AppUtil.saveBitmap(photoPath, mb);
        // 保存缩略图
        File thumbPath = new File(ConfigStore.getStoragePath("/evsarex.com/you/medias/image/"), StepManager.stepThumbFileName(owner.guideId));
        // The thumbnail is built from mb, so mb must not be recycled before this.
        Bitmap tb = owner.createThumbnail(mb);
        AppUtil.saveBitmap(thumbPath, tb);
        owner.thumbPath = thumbPath.getAbsolutePath();
		// 继续拍摄
        owner.camera.stopPreview();
        owner.camera.startPreview();
        // Both bitmaps are unusable after recycling.
        mb.recycle();
        tb.recycle();
		// 回调
		owner.onPhotoSaved();
	}
}
