/*
 * Download-button listener. The dialog is dismissed only for optional updates, so a forced update
 * dialog stays open while the download starts.
 */
package com.evsarex.app.youjihua.update;

import android.content.DialogInterface;

class UpdateDownloadListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	final boolean forceUpdate;
	UpdateDownloadListener(UpdateChecker checker,boolean force){
		owner = checker;
		forceUpdate = force;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!forceUpdate) {
			dialog.dismiss();
		}
		owner.startDownload();
	}
}
