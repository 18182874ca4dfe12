package com.calvania.helper.analytics;

import android.util.Log;

/**
 * Stand-in for the analytics service, which is not rebuilt here: it logs and keeps the push token.
 */
public class Analytics {

    private static String token;

    public static void updateToken(String newToken) {
        token = newToken;
        Log.d("Analytics", "updateToken: " + newToken);
    }

    public static String getToken() {
        return token;
    }
}
