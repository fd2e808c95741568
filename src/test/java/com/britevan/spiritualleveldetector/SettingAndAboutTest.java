/*
 * Checks that Setting's controls open with the stored preferences and write each flip back at
 * once, and that About fills in the name and version.
 */
package com.britevan.spiritualleveldetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingAndAboutTest {
	/**
	 * The activities built here share this application's preferences, which start empty in each
	 * test.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void settingBoxesOpenWithStoredValuesAndStoreTheFlip() {
		// Lock is stored beforehand, while show-angle is checked with nothing stored, so it
		// defaults to on.
		PreferenceData.setCheckboxLockOrientation(context, true);
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		CheckBox lock = setting.findViewById(R.id.checkBoxControlOrientation);
		CheckBox angle = setting.findViewById(R.id.checkBoxAngle);
		assertTrue(lock.isChecked());
		assertTrue(angle.isChecked());

		lock.performClick();
		angle.performClick();
		assertFalse(PreferenceData.getCheckboxLockOrientation(context));
		assertFalse(PreferenceData.getCheckboxShowAngle(context));
	}

	@Test
	public void viscosityRowFlipsStoredValueAndSaysSo() {
		Setting setting = Robolectric.buildActivity(Setting.class).setup().get();
		// Each tap on the row flips the stored value and toasts the new state.
		setting.findViewById(R.id.Rlviscosity).performClick();
		assertTrue(PreferenceData.getViscosity(context));
		assertEquals("Viscosity Changed", ShadowToast.getTextOfLatestToast());
		setting.findViewById(R.id.Rlviscosity).performClick();
		assertFalse(PreferenceData.getViscosity(context));
		assertEquals("Viscosity Reset to Default", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsNameAndVersion() {
		About about = Robolectric.buildActivity(About.class).setup().get();
		// The expected text depends on the app name and VERSION_NAME, so changing either breaks
		// this check.
		assertEquals("Bubble Level Detector\nVersion 4.7",
				((TextView) about.findViewById(R.id.tvAbout)).getText().toString());
	}
}
