/*
 * Plays short effects through one shared SoundPool and looping music through one MediaPlayer per
 * resource, all held in static state. loadedEffects maps a resource id to its SoundPool sound id,
 * streamIds to the stream id recorded by playEffect, and musicPlayers to its player; effect
 * methods create the pool on first use. releaseAll frees the pool and every player and clears all
 * three maps, after which later calls start afresh. Effects depend on AppBase.soundEnabled and
 * music on AppBase.musicEnabled.
 */
package com.dalrovel.common.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.misaza.modernwar.app.AppBase;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SoundManager {
	static ConcurrentHashMap loadedEffects = new ConcurrentHashMap();
	static ConcurrentHashMap streamIds = new ConcurrentHashMap();
	static ConcurrentHashMap musicPlayers = new ConcurrentHashMap();
	static SoundPool soundPool = null;
	
	public static void releaseAll() {
		if (soundPool != null) {
			soundPool.release();
			soundPool = null;
		}
		loadedEffects.clear();
		streamIds.clear();
		if (musicPlayers.size() > 0) {
			Set ents = musicPlayers.entrySet();
			Iterator i = ents.iterator();
			while (i.hasNext()) {
				Map.Entry ent = (Map.Entry) i.next();
				if (ent.getValue() != null) {
					((MediaPlayer)ent.getValue()).release();
				}
			}
		}
		musicPlayers.clear();
	}
	public static void preloadEffect(Context ctx,Integer resId) {
		if (soundPool == null) {
			// The pool plays at most five streams at once.
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		}
		if (!loadedEffects.containsKey(resId)) {
			int soundId = soundPool.load(ctx, resId, 0);
			// A zero sound id means the load failed, so it is not stored and a later call tries
			// again.
			if(soundId>0){
				loadedEffects.put(resId, soundId);
			}else{
				Log.d("UponAudio", "preload effect "+resId+" failed");
			}
		}
	}
	
	/**
	 * The pool is created here, before the background task starts.
	 */
	public static void loadEffects(Context ctx, Integer... resIds) {
		if (soundPool == null) {
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		}
		
		// preload in the background
		new PreloadTask(resIds,ctx).execute(resIds);
	}

	/**
	 * Removing the stream id as well means a later stopEffect for this resource does nothing.
	 */
	public static void unloadEffect(Integer resId) {
		if (loadedEffects.containsKey(resId)) {
			soundPool.unload((Integer) loadedEffects.get(resId));
			loadedEffects.remove(resId);
			streamIds.remove(resId);
		}
	}
	
	public static void unloadEffects(Integer... resIds) {
		// Unloading runs on an AsyncTask, so it completes after this call returns.
		new UnloadEffectsTask(resIds).execute(resIds);
	}

	public static void playEffect(Context ctx,Integer resId) {
		if (soundPool == null) {
			soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		}
		try{
		if (AppBase.soundEnabled) {
			// Effects not yet loaded are loaded here on demand before playing.
			if (!loadedEffects.containsKey(resId)) {
				int soundId = soundPool.load(ctx, resId, 0);
				if(soundId>0){
					loadedEffects.put(resId, soundId);
				}else{
					Log.d("UponAudio", "load effect "+resId+" failed");
				}
			}
			if (loadedEffects.containsKey(resId)) {
				int streamId = soundPool.play(
						(Integer) loadedEffects.get(resId), 1f, 1f, 1, 0, 1f);
				if(streamId>0){
				    // Only the first successful stream id per resource is kept, so stopEffect
				    // stops that one while later overlapping plays keep running.
				    if (!streamIds.containsKey(resId)) {
					    streamIds.put(resId, streamId);
				    }
				}else{
					Log.d("UponAudio", "play effect "+resId+" failed");
				}
			}
		}
		}catch(Throwable e){
			Logger.error("UponAudio", " playEffect error!", e);
		}
	}

	/** Plays effects already loaded by loadEffects. */
	public static void playEffects(Integer... resIds) {
		// Unlike playEffect, this neither loads missing effects nor records stream ids, so
		// stopEffect cannot stop these sounds.
		for (Integer resId : resIds) {
			if (AppBase.soundEnabled && soundPool != null && loadedEffects.containsKey(resId)) {
				soundPool.play((Integer) loadedEffects.get(resId), 1f, 1f, 1, 0, 1f);
			}
		}
	}

	public static void stopEffect(Integer resId) {
		if (soundPool != null && streamIds.containsKey(resId)) {
			// remove both fetches and forgets the stream id, so a second stopEffect call does
			// nothing.
			soundPool.stop((Integer) streamIds.remove(resId));
		}
	}

	/**
	 * Pausing keeps the player in the map, so playMusic resumes it from where it stopped.
	 */
	public static void pauseMusic(Integer resId) {
		if (musicPlayers.containsKey(resId)) {
			MediaPlayer player = (MediaPlayer) musicPlayers.get(resId);
			if(player.isPlaying()){
			   player.pause();
			}
		}
	}

	public static void playMusic(Context ctx, Integer resId) {
		if (AppBase.musicEnabled) {
			// An existing player is resumed; otherwise a new looping player is created and stored
			// before it starts.
			if (musicPlayers.containsKey(resId)) {
				MediaPlayer player = (MediaPlayer) musicPlayers.get(resId);
				if(!player.isPlaying()){
				   player.start();
				}
			} else {
				MediaPlayer player = MediaPlayer.create(ctx, resId);
				// MediaPlayer.create returns null on failure, in which case nothing is stored and
				// no music plays.
				if(player!=null){
				    musicPlayers.put(resId, player);
				    player.setAudioStreamType(AudioManager.STREAM_MUSIC);
				    player.setLooping(true);
				    AudioManager am = (AudioManager) ctx
						.getSystemService(Context.AUDIO_SERVICE);
				    int v = am.getStreamVolume(AudioManager.STREAM_MUSIC);
				    player.setVolume(v, v);
				    player.setOnErrorListener(new MusicErrorListener(resId));
				    player.start();
				}
			}
		}
	}

	public static void stopMusic(Integer resId) {
		// The player is released and dropped, so the next playMusic builds a new one from the
		// start.
		if (musicPlayers.containsKey(resId)) {
			MediaPlayer player = (MediaPlayer) musicPlayers.get(resId);
			if(player!=null){
				player.release();
				musicPlayers.remove(resId);
			}
		}
	}
	
	public static void playMusicAsync(Context ctx, Integer resId) {
		if (AppBase.musicEnabled) {
			if (musicPlayers.containsKey(resId)) {
				MediaPlayer player = (MediaPlayer) musicPlayers.get(resId);
				if(!player.isPlaying()){
				   player.start();
				}
			} else {
				// The player is prepared in the background and is neither stored nor started here;
				// prepareAsync returns before preparation finishes.
				MediaPlayer player = new MediaPlayer();
				try {
					AssetFileDescriptor afd = ctx.getResources()
							.openRawResourceFd(resId);
					if (afd == null) {
						Log.d("UponAudio", "can not open raw resource " + resId);
						return;
					}
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
					player.setLooping(true);
					AudioManager am = (AudioManager) ctx
							.getSystemService(Context.AUDIO_SERVICE);
					int v = am.getStreamVolume(AudioManager.STREAM_MUSIC);
					player.setVolume(v, v);
					player.setOnPreparedListener(new MusicPreparedListener(resId));
					player.setOnErrorListener(new MusicErrorHandler(resId));
					player.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getLength());
					afd.close();
					player.prepareAsync();
				} catch (IOException ex) {
					Log.d("UponAudio", "create failed:", ex);
				} catch (IllegalArgumentException ex) {
					Log.d("UponAudio", "create failed:", ex);
				} catch (SecurityException ex) {
					Log.d("UponAudio", "create failed:", ex);
				}
			}
		}
	}
}
