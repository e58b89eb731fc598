/*
 * Builds a crash report from the throwable and device details and posts it as form fields to the
 * error-report endpoint on a pool thread. onComplete is called first. Afterwards the callback gets
 * either onResult with the raw reply or onProgress with the AppException code.
 */
package com.evsarex.app.youjihua.remote;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.evsarex.android.common.callback.Callback;
import com.evsarex.android.common.http.HttpHelper;
import com.evsarex.android.common.util.DeviceUtil;
import com.evsarex.app.CoreApplication;
import com.evsarex.app.core.AppUtil;
import com.evsarex.app.exception.AppException;

import java.util.HashMap;
import java.util.Map;

class ErrorReportTask implements Runnable {

	final ErrorReportDispatcher owner;
	final Callback callback;
	final Activity activity;
	final Throwable error;

	ErrorReportTask(ErrorReportDispatcher dispatcher, Callback callback,
			Activity activity, Throwable error) {
		owner = dispatcher;
		this.callback = callback;
		this.activity = activity;
		this.error = error;
	}

	public void run() {
		callback.onComplete();		
		// The activity's application must be a CoreApplication, since its token is sent as userId.
		CoreApplication app = (CoreApplication) activity.getApplication();
		Map<String,String> params = new HashMap<String,String>();
		
		PackageInfo pi = DeviceUtil.getPackageInfo(activity);
		// Combines name and code, so versionName 2.1 with versionCode 21 gives "2.1(21)".
		String appversion = pi.versionName +"("+pi.versionCode+")";// 版本名
		String osversion = Uri.encode(Build.VERSION.RELEASE);// Android系统版本号
		String machine = Build.MODEL;// 手机型号
		// Width and height are joined by an asterisk, so 1080 and 1920 give "1080*1920".
		String resolution = AppUtil.getScreenWidth(activity) + "*" + AppUtil.getScreenHeight(activity);// 手机分辨率
		String ram = DeviceUtil.getTotalMemory(activity);//内存容量
		
		StringBuffer buffer = new StringBuffer();
		buffer.append("Exception:" + error.getMessage() + "\n");
		StackTraceElement[] errorStack =  error.getStackTrace();
		// Only one level of cause is read. Its message and frames go ahead of the outer
		// exception's own frames in the log text.
		if(error.getCause() != null){
			buffer.append("causeby" + error.getCause().getMessage() + "\n");
			StackTraceElement[] causeStack = error.getCause().getStackTrace();
			for(int j=0;j<causeStack.length;j++){
				buffer.append(
						causeStack[j].toString() + "\n");
			}
		}
		for(int i=0;i<errorStack.length;i++){
			buffer.append(
					errorStack[i].toString() + "\n");
		}
		params.put("appid","YOUR_APP_ID");
		params.put("userId",app.token);
		params.put("category","1");
		params.put("appVersion", appversion);
		params.put("osType", "Android");
		params.put("osVersion", osversion);
		params.put("machine", machine);
		params.put("screen", resolution);
		params.put("ram", ram);
		params.put("errorLog",buffer.toString());
		String returnString;
		try {
			returnString = HttpHelper.httpPost("http://travel-api.example/mobileapi/err_report/", params);
			// The raw reply is logged before it is handed to onResult.
			Log.i("ERROR-->",returnString);
		} catch (AppException e) {
			callback.onProgress(e.getCode());
			return;
		}
		callback.onResult(returnString);			
	}
}
