/*
 * Tests GameApi's request path against a GameServer as player 1001 with a fresh profile. On
 * success, onSuccess runs on the main thread and the models are filled. On an unknown path the
 * code is 402 with a server-error toast, and a refused connection gives 500 with the maintenance
 * tip in the host activity. An unparsable body gives 505. The Failing delegate wraps
 * ContextRequestDelegate, which shows these messages for its host activity, and it fails the test
 * if onSuccess is ever reached.
 */
package com.misaza.modernwar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.dalrovel.common.net.BaseApiClient;
import com.misaza.modernwar.R;
import com.misaza.modernwar.activity.dialog.SettingDialogActivity;
import com.misaza.modernwar.model.PlayerProfile;

import gameserver.GameServer;

import java.net.ServerSocket;
import java.net.URL;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameApiTest {
	static GameServer server;

	/**
	 * Binds port 0, reads the port it was given and closes the socket, so the port was free at
	 * that moment but is not held.
	 */
	static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	@BeforeClass
	public static void startServer() throws Exception {
		// The client reads its server from the setting modernwar.server; the stand-in listens there.
		if (System.getProperty("modernwar.server") == null) {
			// The property is set only if absent, so an address given from outside is kept and the
			// server starts there.
			System.setProperty("modernwar.server", "http://127.0.0.1:" + freePort());
		}
		server = GameServer.start(new URL(System.getProperty("modernwar.server")).getPort());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void player() {
		// No pooled HTTP client carries over from another test.
		GameApi.getInstance().shutdown();
		AppBase.profile = new PlayerProfile();
		AppBase.instance.setPlayerId(1001);
	}

	// The answer comes on the client's own thread and is posted to the main looper.
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static class Failing extends ContextRequestDelegate {
		Failing(SettingDialogActivity host) {
			super(host, 0);
			// Code is reset to 0 so that the wait condition "code != 0" turns true only when an
			// answer sets it.
			code = 0;
		}

		@Override
		public void onSuccess() {
			fail("onSuccess for " + body);
		}
	}

	@Test
	public void answerRunsOnSuccessOnTheMainThreadAndFillsTheModels() throws Exception {
		final Thread[] ran = new Thread[1];
		GameApi.getInstance().attackPlayer(new ApiRequestDelegate() {
			@Override
			public void onSuccess() {
				ran[0] = Thread.currentThread();
				AppBase.battleResult = GameDataParser.parseBattleResult(body.optJSONObject("pvpResult"));
			}

			@Override
			public void onFailure() {
				fail("code " + code);
			}
		}, 2001, 1);
		await(() -> ran[0] != null);
		// assertSame compares threads by identity: the callback must run on the main looper's
		// thread, not the client's thread.
		assertSame(Looper.getMainLooper().getThread(), ran[0]);
		assertEquals(1, AppBase.battleResult.pvpType);
		assertEquals(1001, AppBase.battleResult.myInfo.playerId);
		assertEquals(2001, AppBase.battleResult.rivalInfo.playerId);
		// The hp and cash checked here change even though onSuccess never touches AppBase.profile
		// itself.
		assertEquals(95, AppBase.profile.hp);
		assertEquals(5100L, AppBase.profile.cash);
	}

	@Test
	public void unknownPathReachesOnFailureWithTheServerErrorToast() throws Exception {
		SettingDialogActivity host = Robolectric.buildActivity(SettingDialogActivity.class).setup().get();
		Failing delegate = new Failing(host);
		// A GET with no parameters to a path the server does not serve.
		GameApi.getInstance().request("/no/such/path", null, delegate, "get");
		await(() -> delegate.code != 0);
		assertEquals(402, delegate.code);
		assertEquals(host.getString(R.string.common_server_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedConnectionShowsTheMaintenanceTip() throws Exception {
		SettingDialogActivity host = Robolectric.buildActivity(SettingDialogActivity.class).setup().get();
		Failing delegate = new Failing(host);
		String jsonUrl = BaseApiClient.jsonUrl;
		try {
			// freePort's socket is already closed, so nothing listens there and the connection is
			// refused.
			BaseApiClient.jsonUrl = "http://127.0.0.1:" + freePort() + "/json";
			GameApi.getInstance().getPlayerBase(delegate);
			await(() -> delegate.code != 0);
		} finally {
			// Restored before the assertions, so later tests still reach the real server even if
			// this wait timed out.
			BaseApiClient.jsonUrl = jsonUrl;
		}
		assertEquals(500, delegate.code);
		TextView tip = (TextView) host.findViewById(R.id.tip_conent);
		assertEquals(host.getString(R.string.common_server_maintain), tip.getText().toString());
	}

	@Test
	public void unparsableAnswerIs505AndReachesOnFailure() {
		final int[] failed = { 0 };
		ApiRequestDelegate delegate = new ApiRequestDelegate() {
			@Override
			public void onSuccess() {
				fail();
			}

			@Override
			public void onFailure() {
				failed[0] = code;
			}
		};
		// onResponse is called directly with no network. HTML cannot be parsed as JSON, so it sets
		// code 505 and calls onFailure.
		delegate.onResponse("<html>Bad gateway</html>");
		assertEquals(505, failed[0]);
	}
}
