package com.calvania.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvania.App;
import com.google.gson.Gson;

/**
 * Keeps the signed-in user in the app's preferences, so the session outlives the app.
 */
public class AccountDataSource {

    private final SharedPreferences preferences = App.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);

    // null when none is saved
    public RegisterByPhoneResponse getUser() {
        return new Gson().fromJson(preferences.getString("user", null), RegisterByPhoneResponse.class);
    }

    // Saves the user, or clears it when null
    public void saveUser(RegisterByPhoneResponse user) {
        preferences.edit().putString("user", user == null ? null : new Gson().toJson(user)).apply();
    }
}
