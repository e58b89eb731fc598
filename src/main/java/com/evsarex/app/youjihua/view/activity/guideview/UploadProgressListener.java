package com.evsarex.app.youjihua.view.activity.guideview;

/**
 * Passes the upload thread's codes on to the publish screen's handler.
 */
class UploadProgressListener implements UploadListener {

	final GuidePublishAct activity;

	UploadProgressListener(GuidePublishAct activity) {
		this.activity = activity;
	}

	@Override
	public void onCode(int code) {
		activity.handler.sendEmptyMessage(code);
	}

	@Override
	public void onCodeWithData(int code, Object data) {
		activity.handler.sendMessage(activity.handler.obtainMessage(code, data));
	}
}
