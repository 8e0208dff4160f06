/*
 * Error handling identical to MusicErrorHandler: it releases the player, drops its id from
 * SoundManager.musicPlayers and returns true, marking the error handled.
 */
package com.dalrovel.common.util;

import android.media.MediaPlayer;

final class MusicErrorListener implements MediaPlayer.OnErrorListener {
	private final Integer musicId;

	MusicErrorListener(Integer musicId) {
		this.musicId = musicId;
	}

	@Override
	public final boolean onError(MediaPlayer mp, int what, int extra) {
		mp.release();
		SoundManager.musicPlayers.remove(this.musicId);
		return true;
	}
}
