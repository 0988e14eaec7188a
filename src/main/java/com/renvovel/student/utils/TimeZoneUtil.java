package com.renvovel.student.utils;

import java.util.Locale;

/**
 * Durations as clock texts.
 */
public class TimeZoneUtil {

    /** Seconds as "mm:ss", e.g. 125 gives "02:05". */
    public static String transformTimeToMMss(int seconds) {
        if (seconds < 0) seconds = 0;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
