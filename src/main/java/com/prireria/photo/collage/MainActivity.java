/*
 * Wires the home screen's four buttons. Each one records in Session where the flow starts, then
 * opens its screen: the grid picker, the photo picker, the camera or the editor.
 */
package com.prireria.photo.collage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The start: each button sets where the flow comes from, then opens its first screen.
 */
public class MainActivity extends Activity {

	/*----------------------------------------------------------------------------------------------
	 * Define Override METHOD
	 -----------------------------------------------------------------------------------------------*/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);

		// HOME makes PickGridActivity send the user to pick photos next. The photo and camera
		// routes use IMAGE, so their later grid choice opens the workspace directly.
		start(R.id.grid, Constant.COMING_SITE.HOME, PickGridActivity.class);
		start(R.id.photos, Constant.COMING_SITE.IMAGE, PickPhotoActivity.class);
		start(R.id.camera, Constant.COMING_SITE.IMAGE, CameraActivity.class);
		start(R.id.editor, Constant.COMING_SITE.HOME_IMAGE_EDITOR, EditorActivity.class);
	}

	/*----------------------------------------------------------------------------------------------
	 * Define PRIVATE METHOD
	 -----------------------------------------------------------------------------------------------*/

	private void start(int buttonId, final Constant.COMING_SITE comingSite, final Class<? extends Activity> screen) {
		// The parameters are final so the anonymous listener can capture them.
		findViewById(buttonId).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Set before startActivity, because screens such as WorkSpaceActivity read it in
				// onCreate.
				Session.comingSite = comingSite;
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}
}
