/*
 * Robolectric checks on the app's resources, run with a plain Application (@Config) so the app's
 * own application class is not used. Every field of R.layout is found by reflection and inflated
 * into a throwaway FrameLayout without being attached. The second test checks that certain
 * main_view images and the finger animation load as AnimationDrawable.
 */
package com.misaza.modernwar.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.misaza.modernwar.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutsTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void everyLayoutInflates() throws Exception {
		LayoutInflater inflater = LayoutInflater.from(activity);
		List<String> failed = new ArrayList<>();
		for (Field f : R.layout.class.getFields()) {
			try {
				// Each failure is caught and recorded, so one run reports every broken layout
				// rather than stopping at the first.
				inflater.inflate(f.getInt(null), new FrameLayout(activity), false);
			} catch (Exception e) {
				failed.add(f.getName() + ": " + e);
			}
		}
		// The list is used as the assertion message, so a failure names each layout and its
		// exception.
		assertEquals(failed.toString(), 0, failed.size());
	}

	@Test
	public void animatedImagesHaveAnimationBackgrounds() {
		View main = LayoutInflater.from(activity).inflate(R.layout.main_view, null);
		for (int id : new int[] { R.id.main_new_tip1, R.id.main_new_tip2, R.id.main_free, R.id.main_rate }) {
			assertTrue(main.findViewById(id).getBackground() instanceof AnimationDrawable);
		}
		assertTrue(activity.getResources().getDrawable(R.anim.finger, null) instanceof AnimationDrawable);
	}
}
