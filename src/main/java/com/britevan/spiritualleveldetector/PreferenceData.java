/*
 * Wraps the app's default SharedPreferences in static getter and setter pairs for four flags (lock
 * orientation, show angle, calibrate, viscosity) and a calibrated x/y float pair. Each setter
 * opens an editor, writes under a key from Constants and commits synchronously, so a getter called
 * right afterwards sees the new value. Getters supply a default when the key is missing: show
 * angle defaults to true, the other flags to false, and the calibrated value to 0.
 */
package com.britevan.spiritualleveldetector;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Helper functions for app preferences
 * 
 */
public class PreferenceData {

	/**
	 * Every accessor below goes through this, so all settings share the one default preferences
	 * file for the package.
	 */
	public static SharedPreferences getSharedPreferences(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}

	/*Setting CheckBox for lock orientation*/
	public static void setCheckboxLockOrientation(Context ctx, Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(Constants.bCheckboxLockOrientation , value);
		editor.commit();
	}

	/**
	 * Lock orientation is off until it is first stored.
	 */
	public static Boolean getCheckboxLockOrientation(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(Constants.bCheckboxLockOrientation , false);
	}

	/*Setting CheckBox for showing the angle*/
	public static void setCheckboxShowAngle(Context ctx, Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(Constants.bCheckboxShowAngle , value);
		editor.commit();
	}

	public static Boolean getCheckboxShowAngle(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(Constants.bCheckboxShowAngle , true);
	}

	/*Setting Calibrate for Level */
	public static void setCalibrate(Context ctx, Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(Constants.bCalibrate , value);
		editor.commit();
	}

	public static Boolean getCalibrate(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(Constants.bCalibrate, false);
	}
	/**
	 * Both floats go into one editor and a single commit, so x and y are written together.
	 */
	public static void setCalibratedValue(Context ctx, float x , float y) {

		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putFloat(Constants.bCalibratedXValue , x);
		editor.putFloat(Constants.bCalibratedYValue , y);
		editor.commit();
	}

	/**
	 * Reads only the x key and returns 0.0 when no calibration has been stored.
	 */
	public static float getCalibratedValue(Context ctx) {
		return getSharedPreferences(ctx).getFloat(Constants.bCalibratedXValue, 0.0f);
	}
	/*Setting Value for Level Viscosity */
	public static void setViscosity(Context ctx, Boolean value) {
		SharedPreferences.Editor editor = getSharedPreferences(ctx).edit();
		editor.putBoolean(Constants.bviscosity , value);
		editor.commit();
	}

	/**
	 * A stored true here means the viscosity was changed from its default.
	 */
	public static Boolean getViscosity(Context ctx) {
		return getSharedPreferences(ctx).getBoolean(Constants.bviscosity, false);
	}
}
