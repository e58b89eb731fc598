/*
 * Keeps a remaining-characters counter beside a step description editor up to date; only
 * afterTextChanged does any work.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.evsarex.app.youjihua.R;

class DescriptionWatcher implements TextWatcher {
	final StepGalleryAdapter adapter;
	final TextView counter;

	DescriptionWatcher(StepGalleryAdapter galleryAdapter, TextView counterView) {
		adapter = galleryAdapter;
		counter = counterView;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// The budget is 200 characters: 150 typed characters give 50, and 210 give -10 because the
		// value is not clamped.
		int remainLength = 200 - s.length();
		String hintString = String.format(adapter.activity
				.getString(R.string.step_input_hint), remainLength);
		counter.setText(hintString);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
