/*
 * Background task that unloads the given effect ids from SoundManager's shared pool and maps, then
 * logs each id once done.
 */
package com.dalrovel.common.util;

import android.os.AsyncTask;

final class UnloadEffectsTask extends AsyncTask {
	private final Integer[] ids;

	UnloadEffectsTask(Integer[] ids) {
		this.ids = ids;
	}

	/**
	 * The ids come from the constructor and params passed to execute are ignored; ids never loaded
	 * are skipped.
	 */
	protected final Object doInBackground(Object... params) {

		for (int i = 0;; i++) {
			if (i >= this.ids.length)
				return null;
			// loadedEffects->soundpoolId, streamIds->streamId
			if (SoundManager.loadedEffects.containsKey(this.ids[i])) {
				if (SoundManager.soundPool != null) {
				  SoundManager.soundPool.unload((Integer) SoundManager.loadedEffects
						.get(this.ids[i]));
				}
				SoundManager.loadedEffects.remove(this.ids[i]);
				SoundManager.streamIds.remove(this.ids[i]);
			}
		}
	}

	/**
	 * Runs after the background work, on the main thread, logging one line per id.
	 */
	protected final void onPostExecute(Object result) {
		for (int i = 0;; i++) {
			if (i >= this.ids.length)
				return;
			Logger.debug("UponAudio", "unload resource " + this.ids[i]
					+ " completed!");
		}
	}
}
