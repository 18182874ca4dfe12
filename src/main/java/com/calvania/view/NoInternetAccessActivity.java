/*
 * A screen shown while there is no network connection. It closes itself when a connectivity
 * broadcast reports a connection or when the user taps try again. It sets a shared App flag to
 * shown on create and clears it on destroy, on reconnect and on try again. The receiver is
 * registered in onStart and unregistered in onStop, so connectivity is only watched while the
 * screen is visible. Back must be pressed twice within one second to exit the app.
 */
package com.calvania.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.calvania.App;
import com.calvania.prod.R;
import com.calvania.view.custom.DigiButton;

public class NoInternetAccessActivity extends BaseActivity {

    public static void start(Context context) {
        // A null context is ignored instead of throwing.
        if (context == null)
            return;

        Intent intent = new Intent(context, NoInternetAccessActivity.class);
        // NEW_TASK allows starting from a non-activity context; SINGLE_TOP reuses this screen when
        // it is already on top instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    private class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            // A network that is still connecting counts as connected, so the screen can close
            // before the link is fully up.
            boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();

            if (isConnected) {
                App.getInstance().setNoInternetScreenShown(false);

                finish();
            }
        }
    }


    private NetworkReceiver receiver;

    private boolean backPressedOnce = false;

    private void setupButtons() {
        DigiButton tryAgainButton = findViewById(R.id.button_noInternetAccess_tryAgain);
        tryAgainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Try again closes the screen without checking connectivity, clearing the flag
                // first.
                App.getInstance().setNoInternetScreenShown(false);
                finish();
            }
        });

        TextView wifiButton = findViewById(R.id.tv_noInternetAccess_wifi);
        wifiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NoInternetAccessActivity.this.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A second press within 1000 ms exits. Otherwise the delayed runnable resets the flag, so
        // presses 1.2 s apart each just show the toast.
        if (backPressedOnce)
            App.getInstance().exit();
        else {
            Toast.makeText(this, getString(R.string.noInternetAccess_onBackPressMessage), Toast.LENGTH_SHORT).show();
            backPressedOnce = true;

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 1000);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().setNoInternetScreenShown(true);

        setContentView(R.layout.activity_no_internet_access);
        setupButtons();
    }

    @Override
    protected void onDestroy() {
        App.getInstance().setNoInternetScreenShown(false);

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();

        receiver = new NetworkReceiver();
        // A fresh receiver is registered on every onStart and matched by the unregister in onStop.
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onStop() {
        super.onStop();

        unregisterReceiver(receiver);
    }
}
