/*
 * A launch screen that shows a splash image, fetches a static configuration from the server, and
 * then routes either to a forced-update dialog or to the main screen. Routing waits on two
 * conditions: the config has arrived and a 2-second timer has run. Whichever finishes second calls
 * handleConfigResponse. The timer runnable checks for a stored config, and the fetch callback
 * passes its data, which handleConfigResponse ignores until the timer flag is set. The config also
 * decides whether to keep, delete or download the cached splash GIF used on later launches, and it
 * supplies the list configuration.
 */
package com.calvania.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;

import com.calvania.account.AccountManager;
import com.calvania.common.datamodels.server.static_config.StaticConfigResponse;
import com.calvania.helper.GifDownloader;
import com.calvania.helper.imageloading.ImageLoader;
import com.calvania.helper.notification.NotificationData;
import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.helper.webservice.ServiceHandler;
import com.calvania.list.config.ListConfig;
import com.calvania.main.MainActivity;
import com.calvania.prod.R;
import com.calvania.view.custom.CircleProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class LaunchActivity extends BaseActivity {

    private static final String TAG = LaunchActivity.class.getSimpleName();
    private static String ANALYTICS_KEY = "YOUR_UXCAM_APP_KEY";		// analytics key

    /**
     * Built only when the launching intent carries a LinkType extra; it is forwarded to the main
     * screen only on the path with no update and no data URI.
     */
    private NotificationData notificationData;
    /**
     * Stored when the fetch succeeds. onResume skips refetching while it is non-null, and the
     * timer runnable routes with it if the response came first.
     */
    private StaticConfigResponse staticConfig;

    private File gifFile;
    private CircleProgressBar progressBar;
    private SimpleDraweeView gifView;
    private SimpleDraweeView imageView;

    /**
     * Becomes true only in the timer runnable; until then handleConfigResponse returns without
     * doing anything.
     */
    private boolean splashTimeoutElapsed = false;
    private Runnable hideSplashRunnable;
    private Handler handler;

    //region LifeCycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch);
        com.uxcam.UXCam.startWithKey(ANALYTICS_KEY, "release_playStore");

        String linkType = getIntent().getStringExtra("LinkType");
        String linkValue = getIntent().getStringExtra("LinkValue");

        // LinkValue is copied even when null; only a missing LinkType leaves notificationData
        // null.
        if (linkType != null) {
            notificationData = new NotificationData();
            notificationData.setLinkType(linkType);
            notificationData.setLinkValue(linkValue);
        }

        progressBar = findViewById(R.id.progressBar_launcher);
        gifView = findViewById(R.id.simpleDraweeView_launcher_gif);
        imageView = findViewById(R.id.simpleDraweeView_launcher_img);
        showSplashImage();
        hideSplashRunnable = new Runnable() {
            @Override
            public void run() {
                splashTimeoutElapsed = true;

                if (staticConfig != null)
                    handleConfigResponse(staticConfig);
            }
        };
        handler = new Handler();
        // The splash stays for at least 2000 ms even when the config arrives sooner.
        handler.postDelayed(hideSplashRunnable, 2000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending runnable stops a late timer from routing after the activity is
        // destroyed.
        if (handler != null && hideSplashRunnable != null)
            handler.removeCallbacks(hideSplashRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume without a stored config starts a new fetch, so coming back to the screen
        // after a failed request tries again.
        if (staticConfig == null)
            fetchStaticConfig();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
    //endregion

    //region APIs
    private void fetchStaticConfig() {
        progressBar.setVisibility(View.VISIBLE);

        ServiceHandler.getStaticConfig(new ServiceCallback<StaticConfigResponse>() {
            @Override
            public void onResponse(StaticConfigResponse data) {
                staticConfig = data;

                handleConfigResponse(data);
            }

            @Override
            public void onErrorResponse(String message) {
                Log.e(TAG, "onErrorResponse: " + message);

                // Nothing is stored on failure, so routing waits for a later successful fetch.
                LaunchActivity.this.showError(message, Snackbar.LENGTH_SHORT);
            }
        });
    }
    //endregion

    private void showSplashImage() {
        File path = getApplicationContext().getFilesDir();
        // App-private files dir plus a fixed name; handleConfigResponse checks the same File to
        // decide whether to delete or download.
        String absoluteSplashPath = path.getAbsolutePath() + "/SplashGif.gif";

        gifFile = new File(absoluteSplashPath);

        if(gifFile.exists()) {
            gifView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            ImageLoader.load(gifView, gifFile);
        }

        // Without a cached GIF, the bundled splash drawable is shown through a res: URI built from
        // its resource id.
        if (!gifFile.exists()) {
            imageView.setVisibility(View.VISIBLE);
            gifView.setVisibility(View.GONE);
            imageView.setImageURI(Uri.parse("res:/" + R.drawable.splash));
        }
    }

    private void handleConfigResponse(StaticConfigResponse data) {
        if (!splashTimeoutElapsed)
            return;

        // prepare the splash gif (and delete it when it is not needed)
        if (gifFile.exists()) {
            // A cached GIF is deleted when the config's URL is null or empty; otherwise it is
            // kept, even if the URL has changed.
            if (data.getStartUpJson().getSplashGifUrl() == null || data.getStartUpJson().getSplashGifUrl().isEmpty())
                gifFile.delete();
        } else {
            // With no cached file and a non-empty URL a download starts; this launch still shows
            // the static image, because the view was already chosen in onCreate.
            if (data.getStartUpJson().getSplashGifUrl() != null && !data.getStartUpJson().getSplashGifUrl().isEmpty())
                new GifDownloader(getApplicationContext(), data.getStartUpJson().getSplashGifUrl()).download();
        }

        // List settings are handed to ListConfig before any navigation happens.
        ListConfig.setConfig(data.getStartUpJson().getListConfig());

        // Update dialog logic
        if (data.getUpdateInfo().isForceUpdate()) {
            final UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(data.getUpdateInfo().getDescription());
            dialog.setCancelable(false);
            dialog.setListener(new UpdateDialogFragment.UpdateDialogListener() {
                @Override
                public void onUpdateClicked() {
                    AppStoreNavigator.openAppStore(LaunchActivity.this);
                }

                @Override
                public void onExitClicked() {
                    LaunchActivity.this.finish();
                }
            });
            dialog.show(getSupportFragmentManager(), null);
        } else {

            Intent intent;

            // An optional update passes only its description as updateAppDescription and skips the
            // account refresh, notification and deep-link extras.
            if (data.getUpdateInfo().isOptionalUpdate()) {
                intent = new Intent(LaunchActivity.this, MainActivity.class);
                intent.putExtra("updateAppDescription", data.getUpdateInfo().getDescription());
                startActivity(intent);
            } else {
                AccountManager.getInstance().refresh();

                // With no data URI, notification data is attached only when the intent has extras
                // and LinkType was present; a LinkType extra alone satisfies both checks.
                if (getIntent().getData() == null) {
                    if (getIntent().getExtras() != null && notificationData != null) {
                        intent = new Intent(LaunchActivity.this, MainActivity.class);
                        intent.putExtra("notification", notificationData);
                    } else
                        intent = new Intent(LaunchActivity.this, MainActivity.class);

                    startActivity(intent);
                } else {
                    String url = null;
                    try {
                        // The URI is lower-cased before being passed as deep_link; if this throws,
                        // url stays null and MainActivity is started without the extra.
                        url = getIntent().getData().toString().toLowerCase();
                    } catch (Exception e) {
                    }

                    intent = new Intent(LaunchActivity.this, MainActivity.class);
                    if (url != null)
                        intent.putExtra("deep_link", url);

                    startActivity(intent);
                }
            }

            // Every non-forced path finishes, removing the launch screen from the back stack.
            LaunchActivity.this.finish();
        }
    }
}
