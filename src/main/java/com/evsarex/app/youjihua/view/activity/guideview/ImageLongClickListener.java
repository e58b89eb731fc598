/*
 * Long-press handler for ViewPhotoAct that shows a downloading toast and saves the image at
 * activity.url to the gallery on a new thread. Returning false leaves the long click unconsumed
 * for the view.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.view.View;

import com.evsarex.app.core.AppUtil;

class ImageLongClickListener implements View.OnLongClickListener {

    final ViewPhotoAct activity;

    ImageLongClickListener(ViewPhotoAct activity){
        this.activity=activity;
    }

    //长按图片保存到系统相册
    @Override
    public boolean onLongClick(View v) {
        AppUtil.showShortToast(activity.getApplicationContext(), "图片下载中");
        // saving an http image downloads it, so it runs off the UI thread
        new Thread(new Runnable() {
            @Override
            public void run() {
                AppUtil.saveImageToGallery(activity.getApplicationContext(), activity.url);
            }
        }).start();
        return false;
    }
}
