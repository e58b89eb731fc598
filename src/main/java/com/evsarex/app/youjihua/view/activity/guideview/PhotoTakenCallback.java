package com.evsarex.app.youjihua.view.activity.guideview;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.os.Build;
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
        File photoFile = new File(ConfigStore.getStoragePath("/evsarex.com/you/medias/image/"), StepManager.stepPosterFileName(owner.guideId));
        owner.photoPath = photoFile.getAbsolutePath();
        Log.w("图片路径", owner.photoPath);
        // Sampled with a bound of 700 to limit memory use.
        Bitmap photo = AppUtil.decodeSampledBytes(data, 700);
        // Below API 11 the bitmap is rotated 90 degrees before saving.
        if (owner.sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
        	photo = AppUtil.rotateBitmap(photo, 90);
        }
        AppUtil.saveBitmap(photoFile, photo);
        // 保存缩略图
        File thumbFile = new File(ConfigStore.getStoragePath("/evsarex.com/you/medias/image/"), StepManager.stepThumbFileName(owner.guideId));
        // The thumbnail is built from photo, so photo must not be recycled before this.
        Bitmap thumb = owner.createThumbnail(photo);
        AppUtil.saveBitmap(thumbFile, thumb);
        owner.thumbPath = thumbFile.getAbsolutePath();
		// 继续拍摄
        owner.camera.stopPreview();
        owner.camera.startPreview();
        // Both bitmaps are unusable after recycling.
        photo.recycle();
        thumb.recycle();
		// 回调
		owner.onPhotoSaved();
	}
}
