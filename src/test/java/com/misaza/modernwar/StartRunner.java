/*
 * Drives the real start-up flow under Robolectric in a 640x400 dp landscape configuration with
 * native graphics. next() waits for the intent a screen starts and builds the activity it names,
 * texts() gathers visible text, and start() draws the last screen's decor view into a bitmap. The
 * game server stays up for the whole run on the port of the modernwar.server URL and is stopped in
 * finally.
 */
package com.misaza.modernwar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.misaza.modernwar.activity.StartActivity;
import com.misaza.modernwar.app.AppBase;
import com.misaza.modernwar.app.GameApi;

import gameserver.GameServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Runs the program in its host (the README's start command): starts the server stand-in, launches
 * the launcher, opens the screen it goes to, saves it as target/start-screen.png and prints its
 * text. -Dmodernwar.device=known first names the device's player through the new-player screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w640dp-h400dp-land")
public class StartRunner {

	static Activity next(Activity from) throws Exception {
		Intent intent = null;
		// Polls up to 200 times, 50 ms apart, about ten seconds in all, idling the main looper
		// each time so posted callbacks can start the next screen; if none does, intent stays null
		// and the next line throws.
		for (int i = 0; i < 200 && (intent = shadowOf(from).getNextStartedActivity()) == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The intent is passed on, so its extras reach the new activity, and setup() brings that
		// activity to resumed.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}

	static void texts(View v, StringBuilder out) {
		// Invisible and gone views are skipped along with all their children; text is collected
		// depth first.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
	}

	@Test
	public void start() throws Exception {
		// The modernwar.server property must be set, or new URL(null) throws.
		GameServer server = GameServer.start(new URL(System.getProperty("modernwar.server")).getPort());
		try {
			Activity screen = next(Robolectric.buildActivity(StartActivity.class).setup().get());
			if ("known".equals(System.getProperty("modernwar.device"))) {
				((EditText) screen.findViewById(R.id.name_edit)).setText("Commander");
				screen.findViewById(2).performClick();
				screen.findViewById(R.id.sure_btn).performClick();
				Activity avatar = next(screen);
				avatar.findViewById(3).performClick();
				avatar.findViewById(R.id.sure_btn).performClick();
				next(avatar);
				GameApi.getInstance().shutdown();
				// Relaunches with the player id StartCallback stored on the first pass; a non-zero
				// id makes StartActivity call getPlayerBase instead of addPlayer.
				screen = next(Robolectric.buildActivity(StartActivity.class).setup().get());
			}
			shadowOf(Looper.getMainLooper()).idle();
			View root = screen.getWindow().getDecorView();
			// createBitmap throws if the decor view has zero width or height, so the looper is
			// idled first.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File png = new File("target/start-screen.png");
			try (FileOutputStream out = new FileOutputStream(png)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			StringBuilder text = new StringBuilder();
			texts(root, text);
			System.out.println("Screen: " + screen.getClass().getSimpleName() + " (player " + AppBase.instance.getPlayerId()
					+ "), picture: " + png.getAbsolutePath() + "\n" + text);
		} finally {
			server.stop();
		}
	}
}
