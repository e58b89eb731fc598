/*
 * Click handler for a guide cell's delete cover: it shows a dialog asking whether to delete the
 * travel note, with ConfirmGuideDeleteListener on yes and CancelGuideDeleteListener on no.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.evsarex.app.youjihua.model.json.Guide;

class DeleteGuideClickListener implements View.OnClickListener {
    final GuideGalleryAdapter adapter;
    final Guide guide;

    DeleteGuideClickListener(GuideGalleryAdapter adapter, Guide guide) {
        this.adapter = adapter;
        this.guide = guide;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.activity);

        builder.setMessage("是否删除该游记？");
        // Back and outside taps cannot close the dialog, so one of the two buttons decides.
        builder.setCancelable(false);
        builder.setPositiveButton("是的", new ConfirmGuideDeleteListener(this));
        builder.setNegativeButton("点错了", new CancelGuideDeleteListener(this));

        AlertDialog alert = builder.create();
        alert.show();
    }
}
