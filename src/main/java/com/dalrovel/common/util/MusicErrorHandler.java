/*
 * MediaPlayer error callback that releases the failed player and removes the entry for its music
 * id from SoundManager.musicPlayers.
 */
package com.dalrovel.common.util;

import android.media.MediaPlayer;

final class MusicErrorHandler implements MediaPlayer.OnErrorListener {
	private final Integer musicId;

	MusicErrorHandler(Integer musicId) {
		this.musicId = musicId;
	}

	@Override
	public final boolean onError(MediaPlayer player, int what, int extra) {
		player.release();
		SoundManager.musicPlayers.remove(this.musicId);
		return true;
	}
}
