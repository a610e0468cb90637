package com.my.mypedometer.pedometer;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.my.mypedometer.MyApplication;

/**
 * Tests the phone's step counter against the accelerometer while the test value is "0": a counter
 * that reports steps sets "1"; a counter that stays silent while the accelerometer shows walking
 * sets "2".
 */
public class StepTest implements SensorEventListener {
	/** Peaks that show walking. */
	private static final int WALKING_PEAKS = 20;

	private boolean counterSent = false;
	private int peaks = 0;

	// peak detection as MyStepService counts steps: a fall after a rise, a swing of at least
	// its starting threshold, at least 500 ms (by the events' own clock) after the last peak counted
	private float gravityOld = 0;
	private boolean isDirectionUp = false;
	private int continueUpCount = 0;
	private float valleyOfWave = 0;
	private long timeOfLastPeak = 0;

	public StepTest(Context context) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (!MyApplication.getTest().equals("0")) {
			return;
		}
		if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
			counterSent = true;
			if (event.values[0] > 0) {
				MyApplication.setTest("1");
			}
		} else if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			float[] v = event.values;
			if (isStep((float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]), event.timestamp / 1000000) && ++peaks >= WALKING_PEAKS
					&& !counterSent) {
				MyApplication.setTest("2");
			}
		}
	}

	private boolean isStep(float gravity, long now) {
		boolean step = false;
		if (gravityOld != 0) {
			boolean wasUp = isDirectionUp;
			isDirectionUp = gravity >= gravityOld;
			if (isDirectionUp) {
				if (!wasUp) {
					valleyOfWave = gravityOld;
				}
				continueUpCount++;
			} else {
				if (wasUp && (continueUpCount >= 2 || gravityOld >= 20) && gravityOld - valleyOfWave >= 2
						&& now - timeOfLastPeak >= 500) {
					timeOfLastPeak = now;
					step = true;
				}
				continueUpCount = 0;
			}
		}
		gravityOld = gravity;
		return step;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
