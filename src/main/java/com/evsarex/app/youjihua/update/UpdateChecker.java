/*
 * Runs the app-update check. checkUpdate stores the activity and asks app.api to check the version
 * with an UpdateCallback, whose messages reach the handler. The handler shows a waiting dialog and
 * then calls handleVersionResult, which compares version codes and either offers an update dialog
 * or says the version is current. Choosing download starts DownloadService with the stored URL.
 * The single instance keeps context, dialogs and update data between calls, so checkUpdate must
 * run before any dialog method.
 */
package com.evsarex.app.youjihua.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evsarex.android.common.callback.Callback;
import com.evsarex.android.common.util.DeviceUtil;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.youjihua.R;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.youjihua.model.json.AppUpdateInfo;
import com.evsarex.app.youjihua.view.activity.service.DownloadService;

import java.util.Map;

public class UpdateChecker {
	
	private static UpdateChecker instance = null;
	private boolean busy;
	
	/**
	 * Built on the thread of the first getInstance call, so messages posted from pool threads are
	 * handled on that thread's Looper.
	 */
	Handler handler = new UpdateHandler(this);
	
	private String downloadUrl = "";
	private String apkName = "";
	private String apkPath = "";
	private String apkMd5 = "";
	
	private String updateMessage;
	private AppUpdateInfo updateInfo;
	
	/**
	 * Set by checkUpdate and read by every dialog and by startDownload.
	 */
	Context context;
	
	TextView progressText;
	ProgressBar progressBar;
	Dialog alertDialog;// 提示
	
	private Dialog updateDialog;
	
	ProgressDialog checkingDialog;
	
	int progress;
	String totalSize;
	String downloadedSize;
	
	private UpdateChecker() {

	}

	public static synchronized UpdateChecker getInstance() {
		if (instance == null) {
			instance = new UpdateChecker();
		}
		instance.busy = false;
		return instance;
	}

	void showMessageDialog(int type) {
		// Any earlier message dialog is dismissed first, so only one is on screen. Type 0 says the
		// version is current, type 1 reports a network error, and other values give a dialog with
		// no message.
		if (alertDialog != null) {
			alertDialog.dismiss();
			alertDialog = null;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(context.getResources().getString(R.string.app_name));
		if (type == 0) {
			builder.setMessage(context.getResources().getString(
					R.string.update_version_latest));
		} else if (type == 1) {
			builder.setMessage(context.getResources().getString(
					R.string.network_error_check));
		}
		builder.setPositiveButton(
				context.getResources().getString(R.string.sure), null);
		alertDialog = builder.create();
		alertDialog.show();
	}
	
	void handleVersionResult(Map map) {
		boolean isShowMsg = (boolean) map.get("isShowMsg");
		updateInfo = (AppUpdateInfo) map.get("bean");
		// A checking dialog that exists but is no longer showing, as after the user cancels it,
		// causes the result to be ignored.
		if (checkingDialog != null && !checkingDialog.isShowing()) {
			return;
		}
		if (isShowMsg) {
			if (null != checkingDialog) {
				checkingDialog.dismiss();
				checkingDialog = null;
			}
		}
		if (updateInfo != null) {
			// An update is offered only when the server's version code is higher. For example,
			// installed 20 against server 21 offers it, while 21 against 21 falls through to the
			// "latest" message.
			if (DeviceUtil.getPackageInfo(context).versionCode < updateInfo
					.getVersionCode()) {
				downloadUrl = updateInfo.getDownloadUrl();
				// The literal "d%" in the resource text is replaced by the new version name.
				String msg = context.getString(R.string.update_msg_content)
						.replace("d%", updateInfo.getVersionName());
				// An enforce value of 1 puts the forced-update text between the summary and the
				// change log and makes the dialog forced.
				if (updateInfo.getEnforce() == 1) {
					updateMessage = msg
							+ context.getString(R.string.update_msg_force);
					updateMessage += updateInfo.getChangeLog();
				} else {
					updateMessage = msg + updateInfo.getChangeLog();
				}
				showUpdateDialog(updateInfo.getEnforce() == 1 ? true : false);
			} else {
				if (isShowMsg) {
					showMessageDialog(0);
				}
			}
		} else {
			if (isShowMsg) {
				showMessageDialog(0);
			}
		}
	}

	
	private void showUpdateDialog(final boolean forceUpdate) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setTitle(context.getResources().getString(
				R.string.update_msg_title));
		builder.setMessage(updateMessage);
		// A forced dialog cannot be cancelled, ignores the back key and has no cancel button.
		if (forceUpdate) {
			builder.setOnKeyListener(new UpdateKeyListener(this)).setCancelable(false);
		}
		builder.setPositiveButton(
				context.getResources().getString(R.string.update_download),new UpdateDownloadListener(this,forceUpdate));
		if (!forceUpdate) {
			builder.setNegativeButton(
					context.getResources().getString(R.string.update_cancel),new UpdateDismissListener(this));
		}
		updateDialog = builder.create();
		updateDialog.show();
	}

	final void startDownload() {
		final Intent downloadservice = new Intent(context, DownloadService.class);
		downloadservice.putExtra("url", downloadUrl);
		downloadservice
				.putExtra("filename", updateInfo.getAppName() + updateInfo.getVersionCode());
		context.startService(downloadservice);
	}

	// 检查更新
	public void checkUpdate(Activity activity, boolean show) {
		// Without a network, a toast is shown and no callback or dialog is created.
		if (!AppUtil.isNetworkAvailable(activity)) {
			AppUtil.showShortToast(activity, "当前没有网络!");
			return;
		}
		// context must be set before the request starts, since the handler reads it when the first
		// message arrives.
		this.context = activity;
		Callback callback = new UpdateCallback(this,show);
		CoreApplication app = (CoreApplication) activity.getApplication();
		app.api.checkVersion(callback);
	}

}
