/*
 * Wraps a server reply about a guide: a result code, its message and an optional Guide, built from
 * JSON or given directly, with a static lookup from codes to message texts.
 */
package com.evsarex.app.youjihua.model.json;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class TransData implements Serializable {

	private static final long serialVersionUID = -7600601875638605930L;

	// 返回码
	private int resultCode;
	// 返回信息
	private String resultMsg;

	// 攻略
	private Guide guide;

	public TransData() {
	}

	public TransData(JSONObject json) {
		// getIntValue gives 0 for a missing resultCode, and getResultMsgByCode maps 0 to a success
		// text.
		this.resultCode = json.getIntValue("resultCode");
		this.resultMsg = json.getString("resultMsg");

		JSONObject guideJson = json.getJSONObject("guide");
		// guide stays null when the reply has no guide object.
		if (guideJson != null) {
			this.guide = new Guide(guideJson);
		}
	}

	public TransData(Guide guide, int resultCode, String resultMsg) {
		this.resultCode = resultCode;
		this.resultMsg = resultMsg;
		this.guide = guide;
	}

	public static String getResultMsgByCode(int resultCode) {
		// Codes -9 to -1 map to failure texts and codes 0 and 2 to success texts; any other code,
		// including 1, returns the empty string.
		String resultMsg = "";
		switch (resultCode) {
		case -9:
			resultMsg = "服务器未知异常";
			break;
		case -8:
			resultMsg = "服务器数据同步出错";
			break;
		case -7:
			resultMsg = "业务数据解析失败";
			break;
		case -6:
			resultMsg = "服务器IO异常";
			break;
		case -5:
			resultMsg = "文件分发出错";
			break;
		case -4:
			resultMsg = "数据保存失败";
			break;
		case -3:
			resultMsg = "文件解压失败";
			break;
		case -2:
			resultMsg = "文件丢失或不存在";
			break;
		case -1:
			resultMsg = "协议解析出错";
			break;
		case 0:
			resultMsg = "上传成功";
			break;
		case 2:
			resultMsg = "数据同步成功";
			break;
		}
		return resultMsg;
	}

	public static String getJsonFileName() {
		return "request_guide.json";
	}

	public Guide getGuide() {
		return guide;
	}

	public int getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setGuide(Guide guide) {
		this.guide = guide;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

}
