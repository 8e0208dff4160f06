package com.dalrovel.common.util;

import android.os.AsyncTask;

final class UnloadEffectsTask extends AsyncTask {
	private final Integer[] ids;

	UnloadEffectsTask(Integer[] ids) {
		this.ids = ids;
	}

	protected final Object doInBackground(Object... paramArrayOfObject) {

		Integer[] arrayOfInteger = this.ids;
		int k = arrayOfInteger.length;
		for (int i = 0;; i++) {
			if (i >= k)
				return null;
			// loadedEffects->soundpoolId, streamIds->streamId
			if (SoundManager.loadedEffects.containsKey(arrayOfInteger[i])) {
				if (SoundManager.soundPool != null) {
				  SoundManager.soundPool.unload((Integer) SoundManager.loadedEffects
						.get(arrayOfInteger[i]));
				}
				SoundManager.loadedEffects.remove(arrayOfInteger[i]);
				SoundManager.streamIds.remove(arrayOfInteger[i]);
			}
		}
	}

	protected final void onPostExecute(Object paramObject) {
		Integer[] ids = this.ids;
		int k = ids.length;
		for (int i = 0;; i++) {
			if (i >= k)
				return;
			Logger.debug("UponAudio", "unload resource " + ids[i]
					+ " completed!");
		}
	}
}
