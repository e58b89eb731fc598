/*
 * Parses an app update record from a fastjson object into fields that are read through getters; it
 * carries no request parameters of its own.
 */
package com.evsarex.app.youjihua.model.json;

import com.alibaba.fastjson.JSONObject;
import com.evsarex.android.common.model.BaseModel;

import java.util.Map;

public class AppUpdateInfo extends BaseModel {
	private String appId;
	private String appName;
	private int versionCode;
	private String versionName;
	private String downloadUrl;
	private String changeLog;
	private int enforce;

	public AppUpdateInfo(JSONObject json) {
		appId = json.getString("appId");
		appName = json.getString("appName");
		versionCode = json.getIntValue("versionCode");
		versionName = json.getString("versionName");
		// The download address is a fixed host prefix with the server's downloadFile value
		// appended directly and no separator added, so any leading slash must come from the server
		// value.
		downloadUrl = "https://updates.example" + json.getString("downloadFile");
		changeLog = json.getString("changeLog");
		enforce = json.getIntValue("enforce");
	}

	public String getAppName() {
		return appName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}
	
	public String getDownloadUrl() {
		return downloadUrl;
	}
	
	public String getChangeLog() {
		return changeLog;
	}
	
	public int getEnforce() {
		return enforce;
	}

	@Override
	public Map getParams() {
		return null;
	}
}
