/*
 * Counts how often it is called in the default shared preferences and shows a rate dialog from the
 * fifteenth call on, at every fifth call. The dialog is posted to the activity's UI thread.
 */
package com.prireria.photo.collage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

public class RateManager {

	/*----------------------------------------------------------------------------------------------
	 * Define Local Variable
	 -----------------------------------------------------------------------------------------------*/
	private static final String TAG = "RateManager";
	
	/*----------------------------------------------------------------------------------------------
	 * Define PUBLIC METHOD
	 -----------------------------------------------------------------------------------------------*/
	
	public static void manageRate(final Activity activity) {
		
		try {
			
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
	        // The counter is 0 when unset and each call adds one, so the first call stores 1.
	        int totalServiceUsage = prefs.getInt("RATE_COUNT", 0) + 1;
	        
	        SharedPreferences.Editor edit = prefs.edit();
	        edit.putInt("RATE_COUNT", totalServiceUsage);
	        // commit writes synchronously, so the new count is saved before the check below.
	        edit.commit();

			// Show Rate Dialog.
			if(totalServiceUsage >= 15 && (totalServiceUsage % 5 ==  0) ) { 
		        // This runs at counts 15, 20, 25 and so on; counts such as 14 or 16 skip it.
		        activity.runOnUiThread(new Runnable() {
		        	
					@Override
					public void run() {
						AppRater.showRateDialog(activity);
					}
				});
			}
			
		} catch (Exception e) {
			Log.e(TAG, Log.getStackTraceString(e));
		}	
	}
}
