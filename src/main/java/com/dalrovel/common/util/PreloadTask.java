/*
 * Background task that loads sound effect resources into SoundManager.soundPool and records each
 * resource's sound id in SoundManager.loadedEffects. Once it finishes, it logs one completion line
 * per requested id, whatever happened to that id.
 */
package com.dalrovel.common.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

final class PreloadTask extends AsyncTask {
	private final Integer[] effectIds;
	private final Context appContext;

	PreloadTask(Integer[] effectIds, Context appContext) {
		this.effectIds = effectIds;
		this.appContext = appContext;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		for (Integer i : this.effectIds) {
			// Ids already in loadedEffects are skipped, so running the same preload again does not
			// load them twice.
			if (SoundManager.loadedEffects.containsKey(i)) {
				continue;
			}
			int soundId = SoundManager.soundPool.load(this.appContext, i, 0);
			// A sound id of zero or less counts as a failed load; it is only logged and never
			// stored.
			if (soundId <= 0) {
				Log.d("UponAudio", "preload effect " + i + " failed");
			} else {
				SoundManager.loadedEffects.put(i, soundId);
			}
		}
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		for (Integer id : this.effectIds) {
			Logger.info("UponAudio", "preload resource " + id + " completed!");
		}
	}
}
