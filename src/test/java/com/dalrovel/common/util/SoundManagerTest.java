/*
 * Tests SoundManager's static state under Robolectric. Music is tracked per resource id in
 * musicPlayers and dropped on stop, and effects play on the shared soundPool. Both are skipped
 * once AppBase's music or sound switch is off.
 */
package com.dalrovel.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;

import com.misaza.modernwar.R;
import com.misaza.modernwar.app.AppBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
	Context ctx;

	@Before
	public void setUp() {
		// Every shadow media source reports a length of 1000 ms and no preparation delay, so
		// MediaPlayer can prepare without real audio.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// SoundManager's players are static, so each test starts by releasing what earlier tests
		// left.
		SoundManager.releaseAll();
		ctx = RuntimeEnvironment.getApplication();
	}

	@Test
	public void musicPlaysStopsAndFollowsTheMusicSwitch() {
		SoundManager.playMusic(ctx, R.raw.main_bkg);
		assertTrue(((MediaPlayer) SoundManager.musicPlayers.get(R.raw.main_bkg)).isPlaying());
		SoundManager.stopMusic(R.raw.main_bkg);
		assertFalse(SoundManager.musicPlayers.containsKey(R.raw.main_bkg));

		AppBase.instance.setMusicEnabled(false);
		SoundManager.playMusic(ctx, R.raw.main_bkg);
		assertFalse(SoundManager.musicPlayers.containsKey(R.raw.main_bkg));
	}

	@Test
	public void effectsPlayOnlyWithTheSoundSwitch() {
		SoundManager.playEffect(ctx, R.raw.clicked);
		assertTrue(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.clicked));

		shadowOf(SoundManager.soundPool).clearPlayed();
		AppBase.instance.setSoundEnabled(false);
		// Both playEffect and playEffects, which takes no context, are tried with the switch off.
		SoundManager.playEffect(ctx, R.raw.clicked);
		SoundManager.playEffects(R.raw.clicked);
		assertFalse(shadowOf(SoundManager.soundPool).wasResourcePlayed(R.raw.clicked));
	}
}
