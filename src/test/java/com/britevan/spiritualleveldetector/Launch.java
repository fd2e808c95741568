/*
 * Runs one Robolectric test that renders MainActivity after a single accelerometer event. The
 * steps must run in order: register the sensor, build the activity, send the reading, idle the
 * looper, then draw the decor view.
 */
package com.britevan.spiritualleveldetector;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/**
 * The host's part: starts MainActivity as a device would, with an accelerometer, hands it one
 * reading (-Dx= and -Dy=, lying flat when none is given) and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		// The sensor has to be added before setup(), so that the activity can find an
		// accelerometer when it starts.
		shadowOf(sm).addSensor(accelerometer);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A value that is not a number throws NumberFormatException and fails the run; z stays at
		// 9.81, which is gravity along the screen's normal.
		float x = Float.parseFloat(System.getProperty("x", "0"));
		float y = Float.parseFloat(System.getProperty("y", "0"));
		shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder
				.newBuilder(accelerometer, new float[] {x, y, 9.81f}).build());
		// Runs the work the reading posted, so the views are up to date before they are drawn.
		ShadowLooper.idleMainLooper();

		View screen = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		// The NATIVE graphics mode set on the class makes this draw real pixels.
		screen.draw(new Canvas(picture));
		// The path is relative to the working directory, and a missing target folder gives
		// FileNotFoundException; PNG ignores the quality argument.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
