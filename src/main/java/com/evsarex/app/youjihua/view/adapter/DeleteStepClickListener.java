/*
 * Delete-button handler for a step page: it builds a confirmation dialog whose positive button
 * starts removal and whose negative button only closes it.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import com.evsarex.app.youjihua.model.json.Step;

class DeleteStepClickListener implements View.OnClickListener {

	final StepGalleryAdapter  adapter;
	final Step step;
    
    DeleteStepClickListener(StepGalleryAdapter galleryAdapter, Step s){
    	adapter = galleryAdapter;
    	step = s;
    }
    
    @Override
    public void onClick(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
		Log.i("onclick", "Tend to del " + step.getId());
		
		builder.setMessage("是否删除该步骤？");
		// Not cancelable, so back or an outside tap cannot dismiss it and the user must pick one
		// of the two buttons.
		builder.setCancelable(false);
		builder.setPositiveButton("是的", new ConfirmStepDeleteListener(this));
		builder.setNegativeButton("点错了", new CancelStepDeleteListener(this));
		
		AlertDialog alert = builder.create();
		alert.show();
	}
}
