/*
 * When playback ends, resets the saved position to 0 so the next prepare starts from the
 * beginning, and pauses the video.
 */
package com.evsarex.app.youjihua.view.activity.guideview;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

class VideoCompletionListener implements OnCompletionListener {

	final PlayVideoAct owner;

	VideoCompletionListener(PlayVideoAct activity) {
		this.owner = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		owner.position = 0;
		owner.videoView.pause();
	}

}
