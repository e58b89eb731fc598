/*
 * Handler subclass that keeps a StepGalleryAdapter reference; its handleMessage reads the
 * message's data bundle and does nothing else.
 */
package com.evsarex.app.youjihua.view.adapter;

import android.os.Handler;
import android.os.Message;

class StepGalleryHandler extends Handler {
	final StepGalleryAdapter adapter;

	StepGalleryHandler(StepGalleryAdapter galleryAdapter) {
		super();
		adapter = galleryAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		msg.getData();
	}
}
