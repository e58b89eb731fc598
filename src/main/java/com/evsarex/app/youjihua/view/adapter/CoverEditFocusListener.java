/*
 * Focus handler for the guide title field on the cover page. Gaining focus moves the cursor to the
 * end and records this step and editor in the adapter. Losing focus trims the text and rejects a
 * blank title with a toast. Otherwise it writes the trimmed text back, and only when it differs
 * from the step's description updates the step and saves the name on a new thread.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.view.View;
import android.widget.EditText;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.model.json.Step;

class CoverEditFocusListener implements View.OnFocusChangeListener {
	final StepGalleryAdapter adapter;
	final Step step;
	final Long guideId;

	CoverEditFocusListener(StepGalleryAdapter galleryAdapter, Step s, Long gId) {
		adapter = galleryAdapter;
		step = s;
		guideId = gId;
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {

        EditText editText = (EditText) view;
        if (hasFocus) {
            editText.setSelection(editText.getText().length());
            adapter.currentStepId = step.getId();
            adapter.focusedEditText = editText;
        } else {
            String valueNew = editText.getEditableText().toString().trim();

            // After trim, a whitespace-only entry is empty, so it is rejected here: the step keeps
            // its old description and nothing is saved.
            if (valueNew == null || valueNew.equals("")
                    || valueNew.equals(" ")) {
                AppUtil.showShortToast(adapter.activity,
						"游记名称不能为空或者空格");
                return;
            }

            editText.setText(valueNew);
            if (!step.getDescription().equals(valueNew)) {
                step.setDescription(valueNew);
                new Thread(new SaveGuideNameRunnable(this, valueNew)).start();
            }
        }
	}
}
