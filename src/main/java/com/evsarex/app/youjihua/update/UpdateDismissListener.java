/*
 * Cancel-button listener for the optional update dialog. It only dismisses the dialog and changes
 * nothing in the checker.
 */
package com.evsarex.app.youjihua.update;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	UpdateDismissListener(UpdateChecker checker){
		owner = checker;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}	
}
