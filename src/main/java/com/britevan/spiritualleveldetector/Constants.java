/*
 * Holds non-final public static values: two float thresholds that start at zero, and the string
 * keys under which PreferenceData reads and writes each stored setting.
 */
package com.britevan.spiritualleveldetector;

public class Constants {

    public static float xThreshold = 0f;

    public static float yThreshold = 0f;

    static public String bCheckboxShowAngle  = "CheckBoxShowAngle";

    static public String bCheckboxLockOrientation  = "CheckBoxLockOrientation";

    static public String bCalibrate  = "CheckBoxCalibrate";

    static public String bCalibratedXValue  = "calibratedXvalue";
    static public String bCalibratedYValue  = "calibratedYvalue";

    static public String bviscosity  = "Viscosity";

}
