/*
 * Clicks each home button in turn and checks the screen it starts and the origin it stores in
 * Session.comingSite. It then builds that screen from the intent to confirm the screen sets a
 * single content view.
 */
package com.prireria.photo.collage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void eachButtonOpensItsScreenWithItsOrigin() {
		// Each row holds a button id, the screen class it should open and the expected origin;
		// camera and photos share IMAGE.
		Object[][] ways = { { R.id.grid, PickGridActivity.class, Constant.COMING_SITE.HOME },
				{ R.id.photos, PickPhotoActivity.class, Constant.COMING_SITE.IMAGE },
				{ R.id.camera, CameraActivity.class, Constant.COMING_SITE.IMAGE },
				{ R.id.editor, EditorActivity.class, Constant.COMING_SITE.HOME_IMAGE_EDITOR } };
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		for (Object[] way : ways) {
			main.findViewById((Integer) way[0]).performClick();
			// getNextStartedActivity consumes the intent, so each click on the same MainActivity
			// is read on its own.
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(((Class<?>) way[1]).getName(), intent.getComponent().getClassName());
			assertEquals(way[2], Session.comingSite);
			@SuppressWarnings("unchecked")
			Activity screen = Robolectric.buildActivity((Class<Activity>) way[1], intent).setup().get();
			assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
		}
	}
}
