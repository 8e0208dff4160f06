/*
 * Checks a deposit round trip on a running GameServer: it reads the player base, deposits 1000 and
 * reads it again, then expects the cash to have dropped by exactly 1000.
 */
package com.misaza.modernwar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.misaza.modernwar.model.PlayerProfile;

import gameserver.GameServer;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameApiServerTest {
	/**
	 * Counts successful answers. A failure sets it to -100, so await stops polling at once and its
	 * equality check fails.
	 */
	int answered;

	ApiRequestDelegate delegate(final boolean apply) {
		return new ApiRequestDelegate() {
			@Override
			public void onSuccess() {
				// Only the base reads apply extInfo to the profile. The deposit answer is not
				// applied, so any change in cash must come from the second read.
				if (apply) GameDataParser.applyPlayerProfile(body.optJSONObject("extInfo"));
				answered++;
			}

			@Override
			public void onFailure() {
				answered = -100;
			}
		};
	}

	void await(int n) throws InterruptedException {
		for (int i = 0; i < 200 && answered < n && answered >= 0; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(n, answered);
	}

	@Test
	public void depositShowsInThePlayerBase() throws Exception {
		// The setting (modernwar.server) chooses the address; the stand-in is started there.
		String setting = System.getProperty("modernwar.server");
		// Port 0 is used when the property is unset. The address the server actually got is then
		// written back to the property.
		GameServer server = GameServer.start(setting == null ? 0 : new URL(setting).getPort());
		System.setProperty("modernwar.server", server.url());
		try {
			// Shut down before the first request, so no client left over from another test serves
			// these calls.
			GameApi.getInstance().shutdown();
			AppBase.profile = new PlayerProfile();
			AppBase.instance.setPlayerId(4242);
			GameApi.getInstance().getPlayerBase(delegate(true));
			await(1);
			long cash = AppBase.profile.cash;
			assertTrue(cash >= 1000);
			GameApi.getInstance().deposit(delegate(false), 1000);
			await(2);
			GameApi.getInstance().getPlayerBase(delegate(true));
			await(3);
			assertEquals(cash - 1000, AppBase.profile.cash);
		} finally {
			server.stop();
		}
	}
}
