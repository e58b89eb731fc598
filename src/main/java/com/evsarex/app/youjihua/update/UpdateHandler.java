/*
 * Handles the update flow's messages on the checker's Looper thread. Message 1 refreshes download
 * progress, 10 shows the checking dialog, 11 passes the result map to handleVersionResult, and -10
 * shows the network error when messages are wanted.
 */
package com.evsarex.app.youjihua.update;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;

class UpdateHandler extends Handler {
	final UpdateChecker owner;

	UpdateHandler(UpdateChecker checker) {
		owner = checker;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.progressBar.setProgress(owner.progress);
			owner.progressText.setText((new StringBuilder())
					.append(owner.downloadedSize).append("/").append(owner.totalSize)
					.toString());
			break;
		case 10:
			// The checking dialog is created only once and is indeterminate and cancelable; an
			// existing but hidden one is not shown again.
			if (owner.checkingDialog == null) {
				owner.checkingDialog = ProgressDialog.show(owner.context, null,
						"正在检测软件版本，请稍后...", true, true);
			} else if (!owner.checkingDialog.isShowing()) {
				if (owner.alertDialog != null && owner.alertDialog.isShowing()) {
					break;
				}
			}
			break;
		case 11:
			owner.handleVersionResult((HashMap) msg.obj);
			break;
		case -10:
			Map map = (Map) msg.obj;
			boolean isShowMsg = (boolean) map.get("isShowMsg");
			if (isShowMsg) {
				owner.showMessageDialog(1);
			}
			break;
		default:
			break;
		}
	}
}
