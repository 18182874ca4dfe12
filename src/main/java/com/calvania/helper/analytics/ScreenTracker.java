package com.calvania.helper.analytics;

import android.util.Log;

/**
 * Stand-in for the analytics service's screen views, which is not rebuilt: the screen is written to
 * the log.
 */
public class ScreenTracker {

    public static void trackScreen(String screenName) {
        Log.i("ScreenTracker", "screen " + screenName);
    }
}
