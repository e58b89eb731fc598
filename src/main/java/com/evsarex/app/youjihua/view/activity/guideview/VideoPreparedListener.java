/*
 * Once the media is ready, hides the loading indicator, seeks to the saved position (0 after
 * completion) and starts playback.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

class VideoPreparedListener implements OnPreparedListener {

	final PlayVideoAct owner;

	VideoPreparedListener(PlayVideoAct activity) {
		this.owner = activity;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		owner.hideLoading();
		owner.videoView.seekTo(owner.position);
		mp.start();
	}
}
