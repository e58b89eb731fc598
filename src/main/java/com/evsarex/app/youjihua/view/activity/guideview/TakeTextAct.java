/*
 * Saves the step on a background thread and sets the result and finishes at once, without waiting.
 * So the caller may get the result before the step is stored, and a failed save is only logged.
 * Text comes from typing or from speech results appended in onActivityResult.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.evsarex.app.core.AppUtil;
import com.evsarex.app.core.guide.StepManager;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.youjihua.model.json.Step;

import java.util.ArrayList;

/**
 * Text step screen. Extra in: guideId (local guide id). Typed or dictated text (at most
 * Step.WORDS_STEP_CONTENT_MAX_LENGTH characters) is saved as a text step. Result: text, guideId.
 */
public class TakeTextAct extends Activity implements View.OnClickListener {

	static String TAG = "TakeTextAct";

	View speechBtn;
	private EditText textInput;
	private Long guideId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.take_text);
		// Falls back to 0 when the extra is absent. This value goes onto the step and into the
		// result.
		guideId = getIntent().getLongExtra("guideId", 0L);
		textInput = (EditText) findViewById(R.id.take_text_input);
		textInput.setOnFocusChangeListener(new TakeTextFocusListener(this));
		speechBtn = findViewById(R.id.take_text_speech);
		speechBtn.setOnClickListener(new SpeechRecognizeClickListener(this));
		findViewById(R.id.take_text_save).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimmed, so input made only of whitespace counts as empty: a toast is shown and the
		// screen stays open.
		String text = textInput.getText().toString().trim();
		if (text.length() == 0) {
			AppUtil.showShortToast(this, getString(R.string.take_text_empty));
			return;
		}
		// final so the background lambda can capture it.
		final Step step = new Step();
		step.setType(Step.TYPE_STEP);
		step.setAttr(Step.ATTR_WORDS);
		step.setDescription(text);
		step.setgId(guideId);
		// The screen does not wait for this thread; an exception from addStep is only logged.
		new Thread(() -> {
			try {
				StepManager.getInstance().addStep(step);
			} catch (Exception e) {
				Log.e(TAG, String.valueOf(e.getMessage()));
			}
		}).start();
		Intent intent = new Intent();
		intent.putExtra("text", text);
		intent.putExtra("guideId", guideId.longValue());
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 34 is handled. speechBtn is re-enabled for any result code, including
		// a cancelled recognition.
		if (requestCode == 34) {
			if (resultCode == RESULT_OK && data != null) {
				ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if (results != null && results.size() > 0) {
					// Appends only the first recognition candidate after any text already typed,
					// then moves the cursor to the end.
					textInput.append(results.get(0));
					textInput.setSelection(textInput.getText().length());
				}
			}
			speechBtn.setEnabled(true);
		}
	}
}
