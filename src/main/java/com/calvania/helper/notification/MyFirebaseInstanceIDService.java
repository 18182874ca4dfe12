/*
 * Handles Firebase instance ID token refreshes: on each refresh it reads the current token, logs
 * it under the FirebaseIDService tag, then hands it to Analytics.updateToken and saveToken in that
 * order.
 */
package com.calvania.helper.notification;

import android.util.Log;

import com.calvania.helper.analytics.Analytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {

        String token = FirebaseInstanceId.getInstance().getToken();

        Log.d("FirebaseIDService", "Refreshed token: " + token);

        Analytics.updateToken(token);

        saveToken(token);
    }

    private void saveToken(String token) {
    }
}
