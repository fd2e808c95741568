/*
 * Shows a spirit level driven by the accelerometer, with a settings panel, calibration dialogs,
 * share and rate actions, and interstitial ads. Each sensor event in onSensorChanged may subtract
 * the calibration offsets, updates the angle text, and picks either the flat radar view or the
 * horizontal bubble view from the size of X and Y. The Calibrate and Reset handlers share the
 * reading fields, the offset fields and the calibrated flags with the sensor callback, so a
 * calibration applies from the next processed event. The stored calibrate flag from PreferenceData
 * guards against calibrating twice and is cleared in onCreate and onBackPressed. Ads load after
 * the Mobile Ads SDK finishes initializing, and a new interstitial loads each time one is
 * dismissed.
 */
package com.britevan.spiritualleveldetector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;

/**
 * Receives accelerometer events and click events for the lock label, the gear icon and the buttons
 * in the settings panel.
 */
public class MainActivity extends Activity implements SensorEventListener,
		View.OnClickListener {
	SensorManager sm;
	Sensor sensor;
	TextView tvX;
	TextView tvY;
	/**
	 * Buttons inside the panel view R.id.RLSettingMenuItems; each click handler hides the panel
	 * again.
	 */
	Button Bsetting, BrateUs, Bshare, BgetMoreApps, BAbout, BExit, Bcalibrate;
	TextView tvLockUnlockOrientation, tvAppName;
	/**
	 * bLocked follows the lock label's text, and bcalibrated is true between a Calibrate press and
	 * a Reset or Back press.
	 */
	boolean bLocked = false;
	boolean bcalibrated = false;
	boolean bSettingVisible = false;

	ImageView ivRadarbg, ivRadarlines, ivRadarBubble, ivSetting;
	Bitmap bmpRadarBubble;
	ImageView ivLevel_Horizontal_Bubble, ivlevelBubbleHorizontalbg, ivLevelBubbleHorizontalLines;
	Bitmap bmpLevelHoriBubble;

	// Interstitial
	private InterstitialAd mInterstitialAd;
	// Ads Loading Variable
	AdView mAdView;

	/**
	 * Latest reading as shown on screen, already corrected by the offsets when calibrated; the
	 * Calibrate handlers read it to take new offsets.
	 */
	private float Xvalues;
	private float Yvalues;
	/**
	 * Divides the event stream: 1 processes every event, 4 processes one event in four.
	 */
	int SensorDelayViscocity = 1;
	int counterToCheck = 0;

	/**
	 * Offsets subtracted from raw readings while bcalibrated is true; they are also copied into
	 * Constants.
	 */
	float xThreshHoldold = 0.00f;
	float yThreshHoldold = 0.00f;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// mInterstitialAd stays null until this callback has run and a load has succeeded, so the
		// show calls in the menu are skipped before then.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				loadAd();
			}
		});

		sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Takes the first accelerometer in the list; if the device has none, sensor stays null.
		if (sm.getSensorList(Sensor.TYPE_ACCELEROMETER).size() != 0) {
			sensor = sm.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
		}
		sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);

		tvX = findViewById(R.id.tvValueX);
		tvY = findViewById(R.id.tvValueY);

		Bsetting = findViewById(R.id.bSettingopen);
		BrateUs = findViewById(R.id.bRateUs);
		Bshare = findViewById(R.id.bShare);
		BgetMoreApps = findViewById(R.id.bGetMoreApps);
		BAbout = findViewById(R.id.bAbout);
		BExit = findViewById(R.id.bExit);
		Bcalibrate = findViewById(R.id.bCalibrate);

		Bsetting.setOnClickListener(this);
		BrateUs.setOnClickListener(this);
		Bshare.setOnClickListener(this);
		BgetMoreApps.setOnClickListener(this);
		BAbout.setOnClickListener(this);
		BExit.setOnClickListener(this);
		Bcalibrate.setOnClickListener(this);

		tvLockUnlockOrientation = findViewById(R.id.tvLockOrientation);
		tvAppName = findViewById(R.id.tvHeaderAppName);

		// The font is loaded from assets once and shared by the three text views.
		Typeface m_Tf = Typeface.createFromAsset(this.getAssets(), "digital.ttf");

		tvX.setTypeface(m_Tf);
		tvY.setTypeface(m_Tf);
		tvLockUnlockOrientation.setTypeface(m_Tf);

		tvLockUnlockOrientation.setOnClickListener(this);

		ivRadarBubble = findViewById(R.id.ivRadarbubble);
		ivRadarbg = findViewById(R.id.ivRadarbg);
		ivRadarlines = findViewById(R.id.ivRadarlines);
		// Brought forward so the grid lines are drawn over the moving radar bubble.
		ivRadarlines.bringToFront();
		// Both bubble bitmaps are decoded once here and reused on every sensor event instead of
		// being decoded per event.
		bmpRadarBubble = BitmapFactory.decodeResource(getResources(), R.drawable.redar_bubble);

		ivLevel_Horizontal_Bubble = findViewById(R.id.ivLevelbubble);
		ivlevelBubbleHorizontalbg = findViewById(R.id.ivBubblelevelbg);
		ivLevelBubbleHorizontalLines = findViewById(R.id.ivBbblelevellines);
		bmpLevelHoriBubble = BitmapFactory.decodeResource(getResources(), R.drawable.level_bubble);

		// Seeds the shown values from Constants, so a Calibrate press before the first processed
		// event takes those values as its offsets.
		Xvalues = Constants.xThreshold;
		Yvalues = Constants.yThreshold;
		// The offset lives in this screen's fields, so a new screen clears the stored flag as Back
		// does, and Calibrate is accepted again.
		PreferenceData.setCalibrate(getApplicationContext(), false);

		ivSetting = findViewById(R.id.ivSettingButton);
		ivSetting.setOnClickListener(this);

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		// Read on every event, so a change in the settings screen takes effect without registering
		// the listener again.
		if (PreferenceData.getViscosity(getApplicationContext()) == true) {
			SensorDelayViscocity = 4;
		} else {
			SensorDelayViscocity = 1;
		}

		// With a divisor of 4, events 4, 8, 12 and so on are processed. After Integer.MAX_VALUE
		// the count wraps to Integer.MIN_VALUE, which is also a multiple of 4, so the pattern
		// carries on.
		counterToCheck = counterToCheck + 1;
		if (counterToCheck % SensorDelayViscocity == 0) {

			Xvalues = event.values[0];
			Yvalues = event.values[1];

			// Example: offsets 0.40 and -0.20, raw reading 0.90 and 0.10 give shown values 0.50
			// and 0.30.
			if (bcalibrated == true) {
				Xvalues = Xvalues - xThreshHoldold;
				Yvalues = Yvalues - yThreshHoldold;

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
			} else {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
			}

			// Radar bubble is centred on the layout with 20 pixels per unit. For a 1080 wide
			// layout and X = 2.0: 1080 / 2 - 35 + 40 = 545. It is moved even when the radar is
			// hidden.
			ivRadarBubble.setX(findViewById(R.id.mainRL).getWidth() / 2 - 35
					+ (20 * Xvalues));
			ivRadarBubble.setY(findViewById(R.id.mainRL).getHeight() / 2 - 165
					+ (20 * Yvalues));
			ivRadarBubble.setImageBitmap(bmpRadarBubble);

			// Two decimals, so -1.2 is shown as -1.20.
			DecimalFormat precision = new DecimalFormat("0.00");
			if (PreferenceData.getCheckboxShowAngle(getApplicationContext()) == true) {
				tvX.setVisibility(View.VISIBLE);
				tvY.setVisibility(View.VISIBLE);
				tvX.setText("X : " + precision.format(Xvalues));
				tvY.setText("Y : " + precision.format(Yvalues));
			} else {
				tvX.setVisibility(View.GONE);
				tvY.setVisibility(View.GONE);
			}

			Log.d("x values", "" + Xvalues);
			Log.d("y values", "" + Yvalues);

			// Either the lock label or the app name is shown in the header, never both.
			if (PreferenceData.getCheckboxLockOrientation(getApplicationContext()) == true) {
				tvLockUnlockOrientation.setVisibility(View.VISIBLE);
				tvAppName.setVisibility(View.GONE);
			} else {
				tvLockUnlockOrientation.setVisibility(View.GONE);
				tvAppName.setVisibility(View.VISIBLE);
			}

			// Device standing on its short side: level bubble follows X
			if ((Yvalues >= 5 && (Xvalues < 11 || Xvalues > -11))
					|| (Yvalues <= -5 && (Xvalues < 11 || Xvalues > -11))) {

				// Reached whenever Y is 5 or more in size, whatever X is. In all three branches
				// the final request is LOCKED if bLocked or bcalibrated is set, otherwise
				// UNSPECIFIED, which replaces the request made just above.
				if (bLocked == true) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
				} else {
					if (bcalibrated == false) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					} else {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
					}
				}
				// Hides the radar group and shows the horizontal bubble group; the flat branch
				// does the reverse, so only one group is visible at a time.
				ivRadarbg.setVisibility(View.GONE);
				ivRadarlines.setVisibility(View.GONE);
				ivRadarBubble.setVisibility(View.GONE);
				ivlevelBubbleHorizontalbg.setVisibility(View.VISIBLE);
				ivLevelBubbleHorizontalLines.setVisibility(View.VISIBLE);
				ivLevelBubbleHorizontalLines.bringToFront();
				ivLevel_Horizontal_Bubble.setVisibility(View.VISIBLE);

				// 30 pixels per unit of X. For a 1080 wide layout and X = 1.0: 540 - 40 + 30 =
				// 530.
				ivLevel_Horizontal_Bubble.setX(findViewById(R.id.mainRL)
						.getWidth()
						/ 2
						- 40
						+ (30 * Xvalues));
				// Vertical position is fixed; only X moves the bubble in this orientation.
				ivLevel_Horizontal_Bubble.setY(findViewById(R.id.mainRL)
						.getHeight()
						/ 2 - 200);
				ivLevel_Horizontal_Bubble.setImageBitmap(bmpLevelHoriBubble);

			// Device standing on its long side: level bubble follows Y
			} else if ((Xvalues >= 5 && (Yvalues < 11 || Yvalues > -11))
					|| (Xvalues <= -5 && (Yvalues < 11 || Yvalues > -11))) {

				// Reached when Y is under 5 in size and X is 5 or more in size.
				if (bLocked == true) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
				} else {
					if (bcalibrated == false) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					} else {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
					}
				}
				ivRadarbg.setVisibility(View.GONE);
				ivRadarlines.setVisibility(View.GONE);
				ivRadarBubble.setVisibility(View.GONE);
				ivlevelBubbleHorizontalbg.setVisibility(View.VISIBLE);
				ivLevelBubbleHorizontalLines.setVisibility(View.VISIBLE);
				ivLevelBubbleHorizontalLines.bringToFront();
				ivLevel_Horizontal_Bubble.setVisibility(View.VISIBLE);

				// Follows Y at 80 pixels per unit. For a 1080 wide layout and Y = 1.5: 540 - 70 +
				// 120 = 590.
				ivLevel_Horizontal_Bubble.setX(findViewById(R.id.mainRL)
						.getWidth() / 2 - 70 + (80 * Yvalues));
				ivLevel_Horizontal_Bubble.setY(findViewById(R.id.mainRL)
						.getHeight() / 2 - 210);
				ivLevel_Horizontal_Bubble.setImageBitmap(bmpLevelHoriBubble);

			// Device lying flat: show the radar
			} else if ((Yvalues < 5 && Xvalues < 5 && Xvalues > -5)
					|| (Yvalues > -5 && Xvalues < 5 && Xvalues > -5)
					|| (Xvalues < 5 && Yvalues < 5 && Yvalues > -5)
					|| ((Xvalues > -5) && Yvalues < 5 && Yvalues > -5)) {

				// Reached when X and Y are both under 5 in size, which is the case left by the two
				// branches above.
				if (bLocked == true) {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
				} else {
					if (bcalibrated == false) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
					} else {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
					}
				}
				ivRadarbg.setVisibility(View.VISIBLE);
				ivRadarlines.setVisibility(View.VISIBLE);
				ivRadarlines.bringToFront();
				ivRadarBubble.setVisibility(View.VISIBLE);
				ivlevelBubbleHorizontalbg.setVisibility(View.GONE);
				ivLevelBubbleHorizontalLines.setVisibility(View.GONE);
				ivLevel_Horizontal_Bubble.setVisibility(View.GONE);

			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	protected void onPause() {
		// Stops sensor delivery while the screen is not in the foreground; onResume registers
		// again at the same rate.
		sm.unregisterListener(this);
		super.onPause();
	}

	@Override
	protected void onResume() {

		sm.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);

		super.onResume();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			case R.id.action_settings:
				// The settings screen starts first and the interstitial, if one is loaded, is
				// shown over it.
				startActivity(new Intent(MainActivity.this, Setting.class));
				// AdShow
				if (mInterstitialAd != null) {
					mInterstitialAd.show(this);
				} 
				break;
			case R.id.AboutMenuItemId:
				startActivity(new Intent(MainActivity.this, About.class));
				break;
			case R.id.CalibrateMenuItemId:
				if (mInterstitialAd != null) {
					mInterstitialAd.show(this);
				} 
				// The button roles are swapped from their labels: positive is Cancel, negative is
				// Calibrate and neutral is Reset.
				AlertDialog.Builder alertDialogCal = new AlertDialog.Builder(MainActivity.this);

				// Setting Dialog Title
				alertDialogCal.setTitle("Calibrate Sensors");

				// Setting Dialog Message
				alertDialogCal
						.setMessage("Lay the Device any Side or Back on Flat Surface & Press Calibrate to set the Values according to Surface \n\n or \n \nReset it to Default setting");

				// Setting "Cancel" Button
				alertDialogCal.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				// Setting "Calibrate" Button
				alertDialogCal.setNegativeButton("Calibrate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// The stored flag rejects a second calibration until Reset or Back clears
						// it, so the offsets are not taken from already corrected values.
						if (PreferenceData.getCalibrate(getApplicationContext()) == false) {
							PreferenceData.setCalibrate(getApplicationContext(), true);
							Toast.makeText(getApplicationContext(), "Calibration Saved!",
									Toast.LENGTH_SHORT).show();

							// When not calibrated, Xvalues holds the raw values of the last
							// processed event, so these become the offsets.
							xThreshHoldold = Xvalues;
							yThreshHoldold = Yvalues;

							// Constants is shared with the rest of the app, and onCreate reads it
							// to seed the shown values.
							Constants.xThreshold = xThreshHoldold;
							Constants.yThreshold = yThreshHoldold;

							// Always gives zero, so the displayed level reads 0.00 until the next
							// processed event.
							Xvalues = Xvalues - xThreshHoldold;
							Yvalues = Yvalues - yThreshHoldold;

							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
							bcalibrated = true;

							dialog.dismiss();
						} else {
							Toast.makeText(getApplicationContext(), "Already Calibrated!",
									Toast.LENGTH_SHORT).show();
						}
						// The label and bLocked are set on both paths, including when the
						// calibration was already stored.
						tvLockUnlockOrientation.setText("LOCKED");
						bLocked = true;
					}
				});

				alertDialogCal.setNeutralButton("Reset", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						if (PreferenceData.getCalibrate(getApplicationContext()) == true) {
							PreferenceData.setCalibrate(getApplicationContext(), false);
							Toast.makeText(getApplicationContext(), "Calibration Restored",
									Toast.LENGTH_SHORT).show();

							// bcalibrated is cleared, so the subtraction stops. The stored
							// offsets stay in xThreshHoldold and Constants and are overwritten on
							// the next calibration.
							Xvalues = xThreshHoldold;
							Yvalues = yThreshHoldold;

							// Lets the screen rotate with the device again now that no offsets
							// apply.
							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
							bcalibrated = false;

							dialog.dismiss();
						} else {
							Toast.makeText(getApplicationContext(), "Already Restored!",
									Toast.LENGTH_SHORT).show();
						}
						tvLockUnlockOrientation.setText("LOCK ORIENTATION");
						bLocked = false;
					}
				});

				// Setting Icon to Dialog
				alertDialogCal.setIcon(android.R.drawable.ic_dialog_alert);

				// Showing Alert Message
				alertDialogCal.create();
				// create() builds a dialog that is not used; show() builds and shows a second one.
				alertDialogCal.show();

				break;
			case R.id.ExitMenuItemId:
				finish();
				break;
			case R.id.ShareMenuItemId:
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Bubble Level Detector App");
				sharingIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"Bubble Level Detector App Available here..Play Link "
										+ "https://play.google.com/store/apps/details?id=com.britevan.spiritualleveldetector");
				startActivity(Intent.createChooser(sharingIntent, "Share this app via"));
				break;

			case R.id.RateusMenuItemId:
				// Opens the store app by its URI scheme; if no app handles it, the catch opens the
				// same listing over http in a browser.
				Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
						| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ this.getPackageName())));
				}

				break;

		}

		// Returns the superclass result even for handled items.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Clears calibration both in memory and in the stored flag before the screen closes.
		Xvalues = xThreshHoldold;
		Yvalues = yThreshHoldold;
		bcalibrated = false;
		PreferenceData.setCalibrate(getApplicationContext(), false);
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tvLockOrientation:
				// Toggles the lock; the label text and bLocked always change together.
				if (bLocked == false) {
					tvLockUnlockOrientation.setText("LOCKED");
					bLocked = true;
				} else {
					tvLockUnlockOrientation.setText("LOCK ORIENTATION");
					bLocked = false;
				}
				break;

			case R.id.ivSettingButton:
				// The gear icon toggles the panel, and bSettingVisible records which state the
				// next tap will switch from.
				if (bSettingVisible == false) {
					findViewById(R.id.RLSettingMenuItems)
							.setVisibility(View.VISIBLE);
					findViewById(R.id.RLSettingMenuItems).bringToFront();
					bSettingVisible = true;
				} else {

					findViewById(R.id.RLSettingMenuItems)
							.setVisibility(View.GONE);
					bSettingVisible = false;
				}
				break;

			case R.id.bSettingopen:
				// Each panel action hides the panel and clears bSettingVisible, so the next gear
				// tap opens it again.
				startActivity(new Intent(MainActivity.this, Setting.class));
				findViewById(R.id.RLSettingMenuItems)
						.setVisibility(View.GONE);
				bSettingVisible = false;
				break;

			case R.id.bRateUs:
				Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
						| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
						| Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					startActivity(new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id="
									+ this.getPackageName())));
				}

				findViewById(R.id.RLSettingMenuItems)
						.setVisibility(View.GONE);
				bSettingVisible = false;
				break;
			case R.id.bShare:
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Bubble Level Detector App");
				sharingIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"Bubble Level Detector App Available here..Play Link "
										+ "https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en");
				startActivity(Intent.createChooser(sharingIntent, "Share this app via"));

				findViewById(R.id.RLSettingMenuItems)
						.setVisibility(View.GONE);
				bSettingVisible = false;
				break;

			case R.id.bGetMoreApps:
				// Opens the developer page in whatever app handles the web URL; no fallback is set
				// here.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
						"https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en")));
				findViewById(R.id.RLSettingMenuItems)
						.setVisibility(View.GONE);
				bSettingVisible = false;
				break;

			case R.id.bAbout:

				startActivity(new Intent(MainActivity.this, About.class));
				findViewById(R.id.RLSettingMenuItems)
						.setVisibility(View.GONE);
				bSettingVisible = false;
				break;

			case R.id.bExit:
				// finish() does not stop this method, so the lines below still run.
				MainActivity.this.finish();

				findViewById(R.id.RLSettingMenuItems)
						.setVisibility(View.GONE);
				bSettingVisible = false;
				break;

			case R.id.bCalibrate:

				// The panel is hidden before the dialog opens. The dialog repeats the one in the
				// options menu, with the same flags and offsets, but shows no interstitial.
				findViewById(R.id.RLSettingMenuItems)
						.setVisibility(View.GONE);
				bSettingVisible = false;

				AlertDialog.Builder alertDialogCal = new AlertDialog.Builder(MainActivity.this);

				// Setting Dialog Title
				alertDialogCal.setTitle("Calibrate Sensors");

				// Setting Dialog Message
				alertDialogCal
						.setMessage("Lay the Device any Side or Back on Flat Surface & Press Calibrate to set the Values according to Surface \n\n or \n \nReset it to Default setting");

				// Setting "Cancel" Button
				alertDialogCal.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});

				// Setting "Calibrate" Button
				alertDialogCal.setNegativeButton("Calibrate", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						// Same guard as the menu dialog: a second press only shows a notice and
						// sets the lock.
						if (PreferenceData.getCalibrate(getApplicationContext()) == false) {
							PreferenceData.setCalibrate(getApplicationContext(), true);
							Toast.makeText(getApplicationContext(), "Calibration Saved!",
									Toast.LENGTH_SHORT).show();

							xThreshHoldold = Xvalues;
							yThreshHoldold = Yvalues;

							Constants.xThreshold = xThreshHoldold;
							Constants.yThreshold = yThreshHoldold;

							Xvalues = Xvalues - xThreshHoldold;
							Yvalues = Yvalues - yThreshHoldold;

							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
							bcalibrated = true;

							dialog.dismiss();
						} else {
							Toast.makeText(getApplicationContext(), "Already Calibrated!",
									Toast.LENGTH_SHORT).show();
						}
						tvLockUnlockOrientation.setText("LOCKED");
						bLocked = true;
					}
				});

				alertDialogCal.setNeutralButton("Reset", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						if (PreferenceData.getCalibrate(getApplicationContext()) == true) {
							PreferenceData.setCalibrate(getApplicationContext(), false);
							Toast.makeText(getApplicationContext(), "Calibration Restored",
									Toast.LENGTH_SHORT).show();

							Xvalues = xThreshHoldold;
							Yvalues = yThreshHoldold;

							setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
							bcalibrated = false;

							dialog.dismiss();
						} else {
							Toast.makeText(getApplicationContext(), "Already Restored!",
									Toast.LENGTH_SHORT).show();
						}
						tvLockUnlockOrientation.setText("LOCK ORIENTATION");
						bLocked = false;
					}
				});

				// Setting Icon to Dialog
				alertDialogCal.setIcon(android.R.drawable.ic_dialog_alert);

				// Showing Alert Message
				alertDialogCal.create();
				alertDialogCal.show();
				break;
		}
	}

	/**
	 * Single entry point for loading, used both after SDK start-up and after an ad is dismissed.
	 */
	private void loadAd() {
		initializeNewAdsRequest();
	}

	private void initializeNewAdsRequest() {

		AdRequest adRequest = new AdRequest.Builder().build();

		// The ad unit ID comes from string resources; the result arrives asynchronously in one of
		// the two callbacks below.
		InterstitialAd.load(this, getString(R.string.AdMob_InterstitialAd_ID), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// Stores the loaded ad so the menu handlers can show it; the callbacks
						// below clear and refill this field.
						mInterstitialAd = interstitialAd;
						Log.i("ContentValues", "onAdLoaded");
						mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
							@Override
							public void onAdDismissedFullScreenContent() {
								// Called when fullscreen content is dismissed.
								Log.d("TAG", "The ad was dismissed.");
								// Loads the next interstitial as soon as this one is closed, so
								// one can be ready for the next menu action.
								loadAd();
							}

							@Override
							public void onAdFailedToShowFullScreenContent(AdError adError) {
								// Called when fullscreen content failed to show.
								Log.d("TAG", "The ad failed to show.");
							}

							@Override
							public void onAdShowedFullScreenContent() {
								// Called when fullscreen content is shown.
								// Make sure to set your reference to null so you don't
								// show it a second time.
								mInterstitialAd = null;
								Log.d("TAG", "The ad was shown.");
							}
						});
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// On a failed load the field is cleared and no retry is scheduled here, so
						// no ad is shown until loadAd runs again.
						Log.i("ContentValues", loadAdError.getMessage());
						mInterstitialAd = null;
					}
				});

	}

}
