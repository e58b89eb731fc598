/*
 * On a player error, pauses the video and returns true to mark the error as handled, so the
 * completion listener is not called.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;

class VideoErrorListener implements OnErrorListener {

	final PlayVideoAct owner;

	VideoErrorListener(PlayVideoAct activity) {
		this.owner = activity;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		owner.videoView.pause();
		return true;
	}
}
