/*
 * Back-key filter for the forced update dialog. A back press with repeat count 0 is reported as
 * handled, and every other key event goes to default handling.
 */
package com.evsarex.app.youjihua.update;

import android.content.DialogInterface;
import android.view.KeyEvent;

class UpdateKeyListener implements android.content.DialogInterface.OnKeyListener {
	final UpdateChecker owner;
	UpdateKeyListener(UpdateChecker checker){
		owner = checker;
	}
	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			return true;
		} else {
			return false;
		}
	}
}
