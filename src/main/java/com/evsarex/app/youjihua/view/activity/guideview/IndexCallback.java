/*
 * Callback that receives a single int index through onIndex.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

public interface IndexCallback {

	public void onIndex(int index);
}
