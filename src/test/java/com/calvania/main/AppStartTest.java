/*
 * Drives the app's start-up in Robolectric, starting with LaunchActivity loading the config and
 * handing over to MainActivity. It also covers tab switching and back navigation, the cart badge,
 * update dialogs, deep links from intent data, extras and notifications, the category chooser and
 * the token service. The server and activity fields come from TabTestBase. launch and main build
 * the two activities, and launchToMain chains them by starting MainActivity from the intent
 * LaunchActivity issued. After each test the update flags on the server config are reset and
 * AccountManager's singleton is cleared.
 */
package com.calvania.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvania.account.AccountDataSource;
import com.calvania.account.AccountManager;
import com.calvania.account.AccountStateNotifier;
import com.calvania.account.RegisterByPhoneResponse;
import com.calvania.helper.analytics.Analytics;
import com.calvania.helper.notification.MyFirebaseInstanceIDService;
import com.calvania.home.HomeFragment;
import com.calvania.list.ItemListFragment;
import com.calvania.more.MoreFragment;
import com.calvania.prod.R;
import com.calvania.search.SearchFragment;
import com.calvania.view.LaunchActivity;
import com.calvania.view.UpdateDialogFragment;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends TabTestBase {

    private LaunchActivity launch;

    @After
    public void noUpdate() throws Exception {
        // Tests switch these flags on; turning them off keeps later tests from seeing an update
        // dialog.
        server.config().getAsJsonObject("UpdateInfo").addProperty("OptionalUpdate", false);
        server.config().getAsJsonObject("UpdateInfo").addProperty("ForceUpdate", false);
        newProcess();
    }

    // The app's process starts anew: AccountManager is made again at its first use
    private static void newProcess() throws Exception {
        // Clears AccountManager's static instance by reflection, so the next getInstance builds a
        // new one as after a restart.
        Field instance = AccountManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    // Starts LaunchActivity as Android does and lets the config come and the splash time pass
    private void launch(Intent intent) throws Exception {
        launch = Robolectric.buildActivity(LaunchActivity.class, intent).setup().get();
        // The sleep gives the config answer time to arrive from its thread before the looper is
        // idled. Two seconds of looper time then pass for the splash.
        Thread.sleep(300);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private MainActivity main(Intent intent) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private MainActivity launchToMain(Intent intent) throws Exception {
        launch(intent);
        // LaunchActivity finishes itself once it has started MainActivity.
        assertTrue(launch.isFinishing());
        Intent next = shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // MainActivity is built from the very intent LaunchActivity started, so its data and
        // extras pass through as on a device.
        return main(next);
    }

    /**
     * Tabs are the bottom navigation's children in order, so tab 4 is the fifth item.
     */
    private void tapTab(int tab) {
        ((ViewGroup) activity.findViewById(R.id.bottom_navigation)).getChildAt(tab).performClick();
        idle();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launchOpensMainActivityOnTheHomeTab() throws Exception {
        launchToMain(new Intent(Intent.ACTION_MAIN));
        SimpleDraweeView splash = launch.findViewById(R.id.simpleDraweeView_launcher_img);
        // Waits until the splash image is set on LaunchActivity's view.
        await(() -> splash.getHierarchy().hasImage());

        assertEquals(0, activity.getSelectedTab());
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void tabsOpenWhenTappedAndBackWalksTheTabHistory() {
        main(null);
        tapTab(1);
        assertTrue(activity.getCurrentFragment() instanceof SearchFragment);
        tapTab(4);
        assertTrue(activity.getCurrentFragment() instanceof MoreFragment);
        // After the taps 1, 4, 1 the history is home, 4, 1, because reopening tab 1 drops its
        // earlier visit. Back therefore goes to 4 and then home.
        tapTab(1);

        activity.onBackPressed();
        idle();
        assertEquals(4, activity.getSelectedTab());
        assertTrue(activity.getCurrentFragment() instanceof MoreFragment);
        activity.onBackPressed();
        idle();
        assertEquals(0, activity.getSelectedTab());
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
        // Back on the home tab with no history left finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cartBadgeShowsTheCountInPersianDigitsAndHidesAtZero() throws Exception {
        // Setting a user with a token makes MainActivity show the cart count, three, in a Persian
        // digit.
        AccountStateNotifier notifier = new AccountStateNotifier(new AccountDataSource());
        notifier.setUser(new Gson().fromJson("{\"Token\": \"demo-token\"}", RegisterByPhoneResponse.class));
        TextView badge = main(null).findViewById(R.id.tv_main_cartItemCount);
        await(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("۳", badge.getText().toString());

        // Signing out hides the badge rather than showing zero.
        notifier.setUser(null);
        await(() -> badge.getVisibility() == View.GONE);
    }

    @Test
    public void aSavedUserIsSignedInPastTheOptionalUpdate() throws Exception {
        // Saving the user and then clearing AccountManager means the user can only come from
        // storage at start-up.
        new AccountDataSource().saveUser(new Gson().fromJson("{\"Token\": \"demo-token\"}", RegisterByPhoneResponse.class));
        newProcess();
        server.config().getAsJsonObject("UpdateInfo").addProperty("OptionalUpdate", true);
        launchToMain(new Intent(Intent.ACTION_MAIN));

        // The optional update dialog does not stop sign-in or the cart badge.
        assertNotNull(AccountManager.getInstance().getCurrentUser());
        TextView badge = activity.findViewById(R.id.tv_main_cartItemCount);
        await(() -> badge.getVisibility() == View.VISIBLE);
    }

    @Test
    public void optionalUpdateAsksInMainActivity() throws Exception {
        server.config().getAsJsonObject("UpdateInfo").addProperty("OptionalUpdate", true);
        launchToMain(new Intent(Intent.ACTION_MAIN));

        // The update dialog is the second fragment in MainActivity's fragment manager.
        UpdateDialogFragment dialog = (UpdateDialogFragment) activity.getSupportFragmentManager().getFragments().get(1);
        assertTrue(dialog.isCancelable());
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // The negative button dismisses an optional update and leaves MainActivity running.
        assertFalse(dialog.isAdded());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forcedUpdateAsksInLaunchActivityWhereExitCloses() throws Exception {
        server.config().getAsJsonObject("UpdateInfo").addProperty("ForceUpdate", true);
        launch(new Intent(Intent.ACTION_MAIN));

        // A forced update opens its dialog in LaunchActivity, before MainActivity exists, and the
        // dialog cannot be cancelled.
        UpdateDialogFragment dialog = (UpdateDialogFragment) launch.getSupportFragmentManager().getFragments().get(0);
        assertFalse(dialog.isCancelable());
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(launch.isFinishing());
        // Exit closes LaunchActivity without starting MainActivity.
        assertNull(shadowOf(launch).getNextStartedActivity());
    }

    @Test
    public void deepLinksSelectATabOrOpenAScreen() throws Exception {
        // A tab link given as the intent's data selects that tab.
        launchToMain(new Intent(Intent.ACTION_VIEW, Uri.parse("calvania://app/tab/2")));
        assertEquals(2, activity.getSelectedTab());

        // A category link in the deep_link extra opens a list on the home tab.
        main(new Intent().putExtra("deep_link", "calvania://app/category/20?title=x"));
        assertEquals(0, activity.getSelectedTab());
        assertTrue(activity.getCurrentFragment() instanceof ItemListFragment);
    }

    @Test
    public void aListLinkFromOutsideKeepsItsBrand() throws Exception {
        launchToMain(new Intent(Intent.ACTION_VIEW, Uri.parse("calvania://app/list?url=Brand-3/&title=x")));
        // The list is the fragment in the tab child manager's container.
        View list = activity.getTabChildManager().findFragmentById(R.id.frame_fragments_container).getView();
        await(() -> texts(list).containsAll(Arrays.asList("پازل چوبی", "کفش ورزشی")));
        // The brand in the link's url parameter filters the list: the expected products appear and
        // one outside the brand does not.
        assertFalse(texts(list).contains("پیراهن نخی آستین بلند"));
    }

    @Test
    public void anUnreadableLinkLeavesAWorkingHomeTab() throws Exception {
        // A saved category lets the home tab load its rows.
        CategoryPreferences.Companion.saveCategoryId(RuntimeEnvironment.getApplication(), "64");
        // A product link that the app cannot turn into a destination must still leave a working
        // home tab.
        launchToMain(new Intent(Intent.ACTION_VIEW, Uri.parse("calvania://app/product/1001")));
        ViewGroup rows = activity.findViewById(R.id.linearLayout_home_rows);
        await(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).findViewById(R.id.rowDynamicProduct_banner).performClick();
        idle();
        // The banner pushes a list fragment; back pops it, and the home fragment is current again.
        assertTrue(pushed() instanceof ItemListFragment);
        activity.onBackPressed();
        idle();
        assertNull(pushed());
        assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
    }

    @Test
    public void aNotificationsLinkOpens() throws Exception {
        // A notification arrives as LinkType and LinkValue extras; MainActivity then holds a
        // notification parcelable and follows the link to tab 4.
        launchToMain(new Intent().putExtra("LinkType", "deeplink").putExtra("LinkValue", "calvania://app/tab/4"));

        assertNotNull(activity.getIntent().getParcelableExtra("notification"));
        assertEquals(4, activity.getSelectedTab());
    }

    @Test
    public void theChosenCategoryIsSavedAndMainActivityReadsIt() {
        CategoryChooserActivity chooser = Robolectric.buildActivity(CategoryChooserActivity.class).setup().get();
        chooser.findViewById(R.id.button_categoryChooser_women).performClick();

        // Choosing women hands category 64 to the next activity and saves it, so a fresh
        // MainActivity with no extra still reads 64.
        assertEquals("64", shadowOf(chooser).getNextStartedActivity().getStringExtra("category_id"));
        assertTrue(chooser.isFinishing());
        assertEquals("64", main(null).getCategoryId());
    }

    @Test
    public void theTokenServiceHandsItsTokenToAnalytics() {
        // The manifest must route the instance-id event action to MyFirebaseInstanceIDService.
        ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(new Intent("com.google.firebase.INSTANCE_ID_EVENT"), 0);
        assertEquals(MyFirebaseInstanceIDService.class.getName(), service.serviceInfo.name);
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);

        // Starting the service passes the current Firebase token to Analytics.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), Analytics.getToken());
    }
}
