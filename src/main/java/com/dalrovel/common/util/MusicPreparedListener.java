/*
 * When a background-music player finishes preparing, logs it, stores the player in
 * SoundManager.musicPlayers under its music id and starts playback.
 */
package com.dalrovel.common.util;

import android.media.MediaPlayer;
import android.util.Log;

final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
	private final Integer musicId;

	MusicPreparedListener(Integer musicId) {
		this.musicId = musicId;
	}

	@Override
	public final void onPrepared(MediaPlayer mp) {
		Log.d("UponAudio", "background music " + this.musicId + " prepared");
		SoundManager.musicPlayers.put(this.musicId, mp);
		mp.start();
	}
}
