/*
 * Settings screen that shows a banner ad, mirrors two stored flags into checkboxes and flips
 * stored flags when the user interacts. onCreate sets each checkbox from PreferenceData before
 * attaching listeners, so those initial setChecked calls do not reach onCheckedChanged.
 * onCheckedChanged and onClick each read the current stored flag and write its opposite. The
 * viscosity row has no checkbox: each click flips its flag and reports the new state in a toast.
 */
package com.britevan.spiritualleveldetector;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Setting  extends Activity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener{

    CheckBox cbLockOrientation, cbShowAngle;
    float xThreshHoldold;
    float YThreshHoldold;
    AdView mAdView ;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        // The ad view is created here and released in onDestroy.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        cbLockOrientation = findViewById(R.id.checkBoxControlOrientation);
        cbShowAngle = findViewById(R.id.checkBoxAngle);
        RelativeLayout Rlviscosity = findViewById(R.id.Rlviscosity);
        Rlviscosity.setOnClickListener(this);

        // With nothing stored, lock orientation starts unchecked and show angle starts checked,
        // matching the getters' defaults.
        if(PreferenceData.getCheckboxLockOrientation(getApplicationContext())){
            cbLockOrientation.setChecked(true);
        }else {
            cbLockOrientation.setChecked(false);
        }

        if(PreferenceData.getCheckboxShowAngle(getApplicationContext())){
            cbShowAngle.setChecked(true);
        }else {
            cbShowAngle.setChecked(false);
        }

        // Listeners go on only after the initial state is set, so restoring the checkboxes does
        // not toggle the stored flags.
        cbLockOrientation.setOnCheckedChangeListener(this);
        cbShowAngle.setOnCheckedChangeListener(this);

    }

    @Override
    protected void onDestroy() {
        // Destroys the ad view before the activity's own teardown so it does not outlive the
        // screen.
        mAdView.destroy();
        super.onDestroy();
    }

    /**
     * The isChecked argument is ignored; each case inverts the stored value instead, so a stored
     * false becomes true whatever the box shows.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.checkBoxControlOrientation:

                if(PreferenceData.getCheckboxLockOrientation(getApplicationContext())){
                    PreferenceData.setCheckboxLockOrientation(getApplicationContext(), false);
                }else {
                    PreferenceData.setCheckboxLockOrientation(getApplicationContext(), true);
                }
                break;
            case R.id.checkBoxAngle:
                if(PreferenceData.getCheckboxShowAngle(getApplicationContext())){
                    PreferenceData.setCheckboxShowAngle(getApplicationContext(), false);
                }else {
                    PreferenceData.setCheckboxShowAngle(getApplicationContext(), true);
                }
                break;
            default:
                break;
        }


    }

    @Override
    public void onClick(View v) {

        // Only the viscosity row is registered with this listener in onCreate, so other ids take
        // no action.
        switch (v.getId()) {
            case R.id.Rlviscosity:
                // Viscosity is a toggle: a stored true resets it to false with a reset toast,
                // otherwise it becomes true.
                if(PreferenceData.getViscosity(getApplicationContext())){
                    PreferenceData.setViscosity(getApplicationContext(), false);
                    Toast.makeText(getApplicationContext(), "Viscosity Reset to Default", Toast.LENGTH_SHORT).show();
                }else {
                    PreferenceData.setViscosity(getApplicationContext(), true);
                    Toast.makeText(getApplicationContext(), "Viscosity Changed", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
