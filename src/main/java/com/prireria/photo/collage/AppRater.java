/*
 * Shows a prompt asking the user to rate the app and opens the store's details page for this
 * package when they accept. The opt-out lives in the "apprater" shared preferences under
 * "dontshowagain". Only the rate button sets it, so "Remind me later" lets the dialog appear again
 * on the next call.
 */
package com.prireria.photo.collage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AppRater extends Activity {
	/**
	 * Held statically so the rate button's listener can write through the editor made by the
	 * latest showRateDialog call.
	 */
	static SharedPreferences.Editor editor;
 
	/* when user click rate now - direct to application market*/
	public static void openMarket(Context context) {
		// startActivity throws ActivityNotFoundException when no installed app handles the market:
		// scheme.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
				.parse("market://details?id=" + context.getPackageName())));
	}
 
	/* show the rate dialog unless the user has already chosen to rate the app */
	public static void showRateDialog(Context context) {
		SharedPreferences settings = context
				.getSharedPreferences("apprater", 0);
		editor = settings.edit();
 
		if (!settings.getBoolean("dontshowagain", false)) {
			final Dialog dialog = new Dialog(context);
			dialog.setTitle("Rate "
					+ context.getResources().getString(R.string.app_name));
			LinearLayout ll = new LinearLayout(context);
			ll.setOrientation(LinearLayout.VERTICAL);
			TextView tv = new TextView(context);
			tv.setText("If you enjoy using my app, please take a moment to rate it. Thanks for your support!");
			// TextView.setWidth takes pixels, so 240 is not scaled for screen density.
			tv.setWidth(240);
			tv.setPadding(10, 10, 10, 10);
			ll.addView(tv);
 
			Button b1 = new Button(context);
			b1.setText("Rate " + context.getResources().getString(R.string.app_name));
			b1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					AppRater.openMarket(context);
 
					if (editor != null) {
						editor.putBoolean("dontshowagain", true);
						editor.commit();
					}
					dialog.dismiss();
				}
			});
			ll.addView(b1);
 
			Button b2 = new Button(context);
			b2.setText("Remind me later");
			b2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			ll.addView(b2);
 
			dialog.setContentView(ll);
			dialog.show();
		}
	}
 
}
