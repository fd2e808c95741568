/*
 * Formats the about string resource with the app name and BuildConfig.VERSION_NAME, after
 * setContentView so that findViewById can find tvAbout.
 */
package com.britevan.spiritualleveldetector;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the app's name and version. MainActivity opens it from the settings panel and the menu.
 */
public class About extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		((TextView) findViewById(R.id.tvAbout)).setText(getString(R.string.about,
				getString(R.string.app_name), BuildConfig.VERSION_NAME));
	}
}
