package com.evsarex.app.youjihua.view.activity.guideview;

public interface ProgressListener {

	/**
	 * Reports progress as a count out of total.
	 */
	public void onProgress(int total, int progress);
}
