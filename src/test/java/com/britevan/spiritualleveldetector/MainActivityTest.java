/*
 * Drives MainActivity under Robolectric through fake accelerometer readings, settings-panel and
 * menu taps, the calibration dialog, and pause and resume. The checks cover views, stored
 * preferences, started intents, toasts and log lines. Before each test, an accelerometer is
 * registered and the activity is built. Readings reach the activity at once through read(). The
 * panel and menu helpers return the intent a tap started. Ad behaviour is seen only through log
 * lines, since the ad classes here show nothing.
 */
package com.britevan.spiritualleveldetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * These are the data strings the Rate us and More apps intents must carry; WEB is the fallback
	 * used when no app takes the STORE link.
	 */
	private static final String STORE = "market://details?id=com.britevan.spiritualleveldetector";
	private static final String WEB = "http://play.google.com/store/apps/details?id=com.britevan.spiritualleveldetector";
	private static final String DEVELOPER = "https://play.google.com/store/apps/developer?id=Sample+Studio&hl=en";

	private Sensor accelerometer;
	private ActivityController<MainActivity> controller;
	private MainActivity activity;

	/**
	 * The sensor is added before setup(), since the first test expects the activity to have
	 * registered for this same sensor while it started.
	 */
	@Before
	public void start() {
		Context context = RuntimeEnvironment.getApplication();
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	/**
	 * Hands one reading directly to the listeners on the activity's own SensorManager before
	 * returning; z is fixed at 9.81, so only x and y vary.
	 */
	private void read(float x, float y) {
		shadowOf(activity.sm).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, 9.81f}).build());
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private void assertVisibility(int visibility, int... ids) {
		for (int id : ids) {
			assertEquals(visibility, view(id).getVisibility());
		}
	}

	/**
	 * Returns the intent the tap started, or null when it started none, as with Exit and
	 * Calibrate; each call takes that intent out of the queue.
	 */
	private Intent tapInPanel(int id) {
		view(R.id.ivSettingButton).performClick();
		assertVisibility(View.VISIBLE, R.id.RLSettingMenuItems);
		view(id).performClick();
		assertVisibility(View.GONE, R.id.RLSettingMenuItems);
		return shadowOf(activity).getNextStartedActivity();
	}

	private Intent tapInMenu(int id) {
		shadowOf(activity).clickMenuItem(id);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * An AlertDialog button dismisses its dialog through a posted message, so the looper must be
	 * idled before checking isShowing(); the toast text shows which branch ran.
	 */
	private void tapDialog(int button, String toast) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Counts exact matches under the tag; these log lines are the only sign of ad events.
	 */
	private long adLog(String tag, String message) {
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.equals(message)).count();
	}

	@Test
	public void startSetsUpScreenFontBitmapsSensorAndAds() {
		Typeface digital = Typeface.createFromAsset(activity.getAssets(), "digital.ttf");
		assertEquals(digital, ((TextView) view(R.id.tvValueX)).getTypeface());
		assertEquals(digital, ((TextView) view(R.id.tvValueY)).getTypeface());
		assertNotNull(activity.bmpRadarBubble);
		assertNotNull(activity.bmpLevelHoriBubble);
		assertTrue(shadowOf(activity.sm).hasListener(activity, accelerometer));
		// There is one load at start, because the stubbed InterstitialAd.load succeeds at once.
		assertEquals(1, adLog("ContentValues", "onAdLoaded"));
	}

	@Test
	public void flatReadingShowsRadarWithBubbleAndReadouts() {
		// The expected bubble offsets +6 and +4 are 20 times x 0.3 and y 0.2, added to the centre
		// of mainRL less 35 and 165.
		read(0.3f, 0.2f);
		assertEquals("X : 0.30", text(R.id.tvValueX));
		assertEquals("Y : 0.20", text(R.id.tvValueY));
		assertVisibility(View.VISIBLE, R.id.ivRadarbg, R.id.ivRadarlines, R.id.ivRadarbubble);
		assertVisibility(View.GONE, R.id.ivBubblelevelbg, R.id.ivBbblelevellines, R.id.ivLevelbubble);
		View main = view(R.id.mainRL);
		// Makes sure layout has given mainRL a size before positions derived from it are compared.
		assertTrue(main.getWidth() > 0);
		assertEquals(main.getWidth() / 2 - 35 + 6f, view(R.id.ivRadarbubble).getX(), 0.01f);
		assertEquals(main.getHeight() / 2 - 165 + 4f, view(R.id.ivRadarbubble).getY(), 0.01f);
	}

	private void assertLinearLevelAt(float x) {
		assertVisibility(View.GONE, R.id.ivRadarbg, R.id.ivRadarlines, R.id.ivRadarbubble);
		assertVisibility(View.VISIBLE, R.id.ivBubblelevelbg, R.id.ivBbblelevellines, R.id.ivLevelbubble);
		assertEquals(x, view(R.id.ivLevelbubble).getX(), 0.01f);
	}

	@Test
	public void shortSideShowsLinearLevelFollowingX() {
		// With y near -9.8, the linear level follows x: x 1 gives +30 from the centre less 40.
		read(1f, -9.8f);
		assertLinearLevelAt(view(R.id.mainRL).getWidth() / 2 - 40 + 30f);
	}

	@Test
	public void longSideShowsLinearLevelFollowingY() {
		// With x near 9.8, the level follows y instead: y 0.5 gives +40 from the centre less 70.
		read(9.8f, 0.5f);
		assertLinearLevelAt(view(R.id.mainRL).getWidth() / 2 - 70 + 40f);
	}

	@Test
	public void showAngleOffHidesReadouts() {
		// The preference is set after the activity started, so the reading that follows must pick
		// up the change.
		PreferenceData.setCheckboxShowAngle(activity, false);
		read(0.3f, 0.2f);
		assertVisibility(View.GONE, R.id.tvValueX, R.id.tvValueY);
	}

	@Test
	public void viscosityUsesOnlyEveryFourthReading() {
		PreferenceData.setViscosity(activity, true);
		for (int i = 1; i <= 3; i++) {
			read(i, 0f);
			assertEquals("", text(R.id.tvValueX));
		}
		read(4f, 0f);
		assertEquals("X : 4.00", text(R.id.tvValueX));
	}

	@Test
	public void lockOrientationTapLocksAndAnotherUnlocks() {
		// The lock button appears only with this preference on, taking the app name's place in the
		// header; each tap toggles the requested orientation.
		PreferenceData.setCheckboxLockOrientation(activity, true);
		read(0f, 0f);
		assertVisibility(View.VISIBLE, R.id.tvLockOrientation);
		assertVisibility(View.GONE, R.id.tvHeaderAppName);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

		view(R.id.tvLockOrientation).performClick();
		read(0f, 0f);
		assertEquals("LOCKED", text(R.id.tvLockOrientation));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());

		view(R.id.tvLockOrientation).performClick();
		read(0f, 0f);
		assertEquals("LOCK ORIENTATION", text(R.id.tvLockOrientation));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
	}

	@Test
	public void calibrateDialogFromPanelAndMenuSavesRefusesAndResets() {
		// Lock orientation is on so tvLockOrientation can be tapped. The loop runs the same steps
		// once from the panel and once from the menu; the first round ends restored, so both
		// rounds start alike.
		PreferenceData.setCheckboxLockOrientation(activity, true);
		Runnable[] openers = {() -> tapInPanel(R.id.bCalibrate),
				() -> shadowOf(activity).clickMenuItem(R.id.CalibrateMenuItemId)};
		for (Runnable open : openers) {
			read(0.3f, 0.2f);
			open.run();
			// NEGATIVE saves the current reading (0.3, 0.2); afterwards 0.5, 0.2 reads 0.20, 0.00,
			// because the saved point is taken away.
			tapDialog(AlertDialog.BUTTON_NEGATIVE, "Calibration Saved!");
			assertTrue(PreferenceData.getCalibrate(activity));
			read(0.5f, 0.2f);
			assertEquals("X : 0.20", text(R.id.tvValueX));
			assertEquals("Y : 0.00", text(R.id.tvValueY));
			// Saving leaves the orientation LOCKED. After the tap below toggles it, 1.3 less 0.3 =
			// 1.0 moves the level as an uncalibrated x 1 does.
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, activity.getRequestedOrientation());
			view(R.id.tvLockOrientation).performClick();
			read(1.3f, -9.8f);
			assertLinearLevelAt(view(R.id.mainRL).getWidth() / 2 - 40 + 30f);

			open.run();
			// A second save is refused; NEUTRAL then clears the stored point, so raw 0.5 reads
			// 0.50 again.
			tapDialog(AlertDialog.BUTTON_NEGATIVE, "Already Calibrated!");
			open.run();
			tapDialog(AlertDialog.BUTTON_NEUTRAL, "Calibration Restored");
			assertFalse(PreferenceData.getCalibrate(activity));
			read(0.5f, 0.2f);
			assertEquals("X : 0.50", text(R.id.tvValueX));
			assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());

			open.run();
			// With nothing stored, both NEUTRAL and POSITIVE only report that calibration is
			// already restored.
			tapDialog(AlertDialog.BUTTON_NEUTRAL, "Already Restored!");
			open.run();
			tapDialog(AlertDialog.BUTTON_POSITIVE, "Already Restored!");
		}
	}

	@Test
	public void backClearsCalibration() {
		read(0.3f, 0.2f);
		tapInPanel(R.id.bCalibrate);
		tapDialog(AlertDialog.BUTTON_NEGATIVE, "Calibration Saved!");
		// Back clears the calibration and finishes the activity, yet the listener still gets the
		// next reading, which shows the raw 0.50.
		activity.onBackPressed();
		assertFalse(PreferenceData.getCalibrate(activity));
		assertTrue(activity.isFinishing());
		read(0.5f, 0.2f);
		assertEquals("X : 0.50", text(R.id.tvValueX));
	}

	@Test
	public void settingsIconTogglesPanelAndEachButtonActsAndClosesIt() {
		// The icon toggles the panel, so two taps leave it closed.
		view(R.id.ivSettingButton).performClick();
		view(R.id.ivSettingButton).performClick();
		assertVisibility(View.GONE, R.id.RLSettingMenuItems);

		assertEquals(Setting.class.getName(), tapInPanel(R.id.bSettingopen).getComponent().getClassName());
		assertEquals(STORE, tapInPanel(R.id.bRateUs).getDataString());
		assertEquals(Intent.ACTION_CHOOSER, tapInPanel(R.id.bShare).getAction());
		Intent moreApps = tapInPanel(R.id.bGetMoreApps);
		assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
		assertEquals(DEVELOPER, moreApps.getDataString());
		assertEquals(About.class.getName(), tapInPanel(R.id.bAbout).getComponent().getClassName());
		tapInPanel(R.id.bExit);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateUsFallsBackToWebPageWhereNoAppTakesStoreLink() {
		// checkActivities(true) makes startActivity throw ActivityNotFoundException for unresolved
		// intents; only WEB resolves, so the STORE link fails and Rate us falls back.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse(WEB));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		assertEquals(WEB, tapInPanel(R.id.bRateUs).getDataString());
	}

	@Test
	public void optionsMenuItemsAct() {
		// onCreateOptionsMenu fills Robolectric's RoboMenu; the six items are the five tapped
		// below plus Calibrate.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals(6, menu.size());
		assertEquals(Setting.class.getName(), tapInMenu(R.id.action_settings).getComponent().getClassName());
		assertEquals(About.class.getName(), tapInMenu(R.id.AboutMenuItemId).getComponent().getClassName());
		assertEquals(Intent.ACTION_CHOOSER, tapInMenu(R.id.ShareMenuItemId).getAction());
		assertEquals(STORE, tapInMenu(R.id.RateusMenuItemId).getDataString());
		tapInMenu(R.id.ExitMenuItemId);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseStopsSensorDeliveryAndResumeRestartsIt() {
		// Pausing must unregister the listener from every sensor.
		controller.pause();
		assertFalse(shadowOf(activity.sm).hasListener(activity));
		controller.resume();
		assertTrue(shadowOf(activity.sm).hasListener(activity, accelerometer));
	}

	@Test
	public void interstitialShownFromMenuIsLoadedAgainAfterDismissal() {
		// Each item shows the interstitial, which the stub reports as shown and then dismissed at
		// once; each dismissal reloads the ad, so 1 load at start + 2 = 3.
		shadowOf(activity).clickMenuItem(R.id.action_settings);
		shadowOf(activity).clickMenuItem(R.id.CalibrateMenuItemId);
		assertEquals(2, adLog("TAG", "The ad was shown."));
		assertEquals(2, adLog("TAG", "The ad was dismissed."));
		assertEquals(3, adLog("ContentValues", "onAdLoaded"));
	}
}
