package com.calvania;

import android.content.Context;

/** The signed-in user's session token, kept in the app's SharedPreferences (null when signed out). */
public class Session {

    private static final String PREFS = "session";
    private static final String KEY_TOKEN = "user_token";

    public static String getUserToken() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }

    public static void setUserToken(String token) {
        App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_TOKEN, token).apply();
    }
}
