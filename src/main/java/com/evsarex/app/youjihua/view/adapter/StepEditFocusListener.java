/*
 * Focus handler for a step's description editor. Gaining focus puts the cursor at the end and
 * records this step and editor in the adapter. Losing focus trims the text and writes it back into
 * the editor. If the result differs from the step's description, it updates the step and persists
 * it on a new thread.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.view.View;
import android.widget.EditText;

import com.evsarex.app.youjihua.model.json.Step;

class StepEditFocusListener implements View.OnFocusChangeListener {
	final StepGalleryAdapter adapter;
	final Step step;
    
    StepEditFocusListener(StepGalleryAdapter galleryAdapter, Step s){
    	adapter = galleryAdapter;
    	step = s;
    }
    
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
		EditText editText = (EditText) view;
		if (hasFocus) {
			editText.setSelection(editText.getText().length());
			adapter.currentStepId = step.getId();
			adapter.focusedEditText = editText;

			if (!step.getAttr().equals(2)) {
				if (step.getAttr().equals(1)) {

				}
			}
		} else {
			String valueNew = editText.getEditableText().toString().trim();
			editText.setText(valueNew);

			if (!step.getAttr().equals(2)) {
				if (step.getAttr().equals(1)) {

				}
			}

			// Unlike the cover title, an empty result is accepted and saved here.
			if (!valueNew.equals(step.getDescription())) {
				step.setDescription(valueNew);
				new Thread(new UpdateStepRunnable(this)).start();
			}
		}
	}
}
