/*
 * Tests the no-internet screen: setting it up raises App's isNoInternetScreenShown flag, and
 * closing it through try-again or a connectivity broadcast clears that flag. The wifi link opens
 * the system wifi settings, and back exits only on a second press within about a second of the
 * first.
 */
package com.calvania.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.calvania.App;
import com.calvania.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NoInternetAccessActivityTest {

    /**
     * Field initializers run for each test, since JUnit creates a new instance per test method, so
     * every test gets its own freshly set-up activity.
     */
    private final ActivityController<NoInternetAccessActivity> controller = Robolectric.buildActivity(NoInternetAccessActivity.class).setup();
    private final NoInternetAccessActivity activity = controller.get();

    @Test
    public void tryAgainClosesTheScreenAndClearsTheFlag() {
        // Setup alone raises the app-wide flag.
        assertTrue(App.getInstance().isNoInternetScreenShown());

        activity.findViewById(R.id.button_noInternetAccess_tryAgain).performClick();

        assertTrue(activity.isFinishing());
        assertFalse(App.getInstance().isNoInternetScreenShown());
    }

    @Test
    public void wifiLinkOpensTheWifiSettings() {
        activity.findViewById(R.id.tv_noInternetAccess_wifi).performClick();

        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void backTwiceWithinASecondExits() {
        activity.onBackPressed();
        // The first back press only shows the warning toast.
        assertEquals(activity.getString(R.string.noInternetAccess_onBackPressMessage), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // after the second has passed, one back only warns again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // More than a second after the first press, this press counts as a new first one.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // A second press inside the window finishes the screen.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closesWhenTheNetworkComesBack() {
        // The broadcast is handled on the main looper, hence the idle before checking.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertFalse(App.getInstance().isNoInternetScreenShown());
    }
}
