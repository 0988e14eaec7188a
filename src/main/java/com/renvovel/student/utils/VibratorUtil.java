/*
 * Gets the system vibrator from the activity and runs it once for the requested milliseconds,
 * doing nothing when the service is not available.
 */
package com.renvovel.student.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/**
 * Vibration.
 */
public class VibratorUtil {

    /** Vibrates for the given milliseconds. */
    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
