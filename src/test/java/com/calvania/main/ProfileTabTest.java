/*
 * Tests the profile tab (tab 3) and the phone sign-in flow against the local server. This covers
 * requesting a code, the countdown screen, checking the code, and signed-in pages such as order
 * history and the user-info province picker. Account state lives in AccountManager and Session
 * outside the activity. @Before therefore refreshes AccountManager, and startSignedIn stores a
 * user before the activity starts. The code screen is a separate activity that openCodeScreen
 * builds from the recorded intent, and issuedCode reads the code the server issued for PHONE.
 */
package com.calvania.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calvania.Session;
import com.calvania.account.AccountDataSource;
import com.calvania.account.AccountFragment;
import com.calvania.account.AccountManager;
import com.calvania.account.AccountStateNotifier;
import com.calvania.account.RegisterByPhoneResponse;
import com.calvania.account.registerbyphone.RegisterByPhoneActivity;
import com.calvania.prod.R;
import com.calvania.util.StringFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileTabTest extends TabTestBase {

    /**
     * Used both to request a code and to query the debug endpoint, so the two lookups always
     * concern the same number.
     */
    private static final String PHONE = "09350000001";

    @Before
    public void signedOut() {
        AccountManager.getInstance().refresh();
    }

    private static boolean shows(Activity activity, String text) {
        // Matches by substring over every visible TextView in the window, so a value embedded in a
        // longer label still counts.
        return texts(activity.getWindow().getDecorView()).stream().anyMatch(t -> t.contains(text));
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        // Runs the main looper after the click so posted work and fragment transactions finish
        // before the next step.
        idle();
    }

    private String provinceText() {
        // Label of the province picker on the user-info screen. Tests wait for it to show the
        // user's saved province before acting.
        return ((TextView) activity.findViewById(R.id.tv_spinnerWithSearch)).getText().toString();
    }

    // The app started with the server's seeded user signed in, on the profile tab
    private void startSignedIn() {
        // Stores a user parsed from JSON through AccountStateNotifier before the activity is
        // built, so the profile tab starts in its signed-in state.
        new AccountStateNotifier(new AccountDataSource()).setUser(new Gson().fromJson(
                "{Token:'demo-token',Phone:'09121234567',DisplayName:'علی رضایی'}", RegisterByPhoneResponse.class));
        start("1", 3);
    }

    // The signed-in user's info, with its province picker open
    private void openProvincePicker() throws Exception {
        startSignedIn();
        tap(R.id.tv_account_userInfo);
        // The picker is opened only after the user's info has arrived, so its label already holds
        // the saved province.
        await(() -> "تهران".equals(provinceText()));
        tap(R.id.spinner_userInfo_province);
    }

    private RegisterByPhoneActivity openCodeScreen() throws Exception {
        start("1", 3);
        ((EditText) activity.findViewById(R.id.editText_account_phone)).setText(PHONE);
        ((EditText) activity.findViewById(R.id.editText_account_password)).setText("secret");
        tap(R.id.btn_account_getCode);
        // The code screen is started only after the server answers the code request, hence the
        // wait on a started activity rather than an idle.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // peek only looked at the intent; this call takes it off the shadow's queue.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the code screen is
        // built from that intent and taken through setup here.
        RegisterByPhoneActivity screen = Robolectric.buildActivity(RegisterByPhoneActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private static String issuedCode() throws Exception {
        // Blocking HTTP read on the test thread. The JSON answer's Data field holds the code
        // issued for PHONE as a string.
        return JsonParser.parseReader(new InputStreamReader(new URL("http://127.0.0.1:8765/debug/code?phone=" + PHONE).openStream(), "UTF-8"))
                .getAsJsonObject().get("Data").getAsString();
    }

    private static void typeCode(RegisterByPhoneActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.editText_registerByPhone_verificationCode)).setText(code);
    }

    @Test
    public void emptyPhoneShowsTheServerMessageAndNoCodeScreen() throws Exception {
        start("1", 3);
        tap(R.id.btn_account_getCode);
        await(() -> "شماره تلفن همراه را وارد کنید".equals(ShadowToast.getTextOfLatestToast()));
        // Besides the toast, no code screen may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void codeScreenShowsThePhoneAndCountsDownToTryAgain() throws Exception {
        RegisterByPhoneActivity screen = openCodeScreen();
        // Phone and seconds are compared in the form StringFormatter gives them, matching how the
        // screen formats them.
        assertTrue(shows(screen, StringFormatter.format(PHONE)));
        assertTrue(shows(screen, StringFormatter.format("120")));
        // idleFor advances the main looper's clock by 60 seconds and runs the countdown's delayed
        // ticks. Halfway through 120 the label shows 60 and try-again stays hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(shows(screen, StringFormatter.format("60")));
        assertFalse(screen.findViewById(R.id.btn_registerByPhone_tryAgain).isShown());
        // Another 61 seconds passes the 120-second mark by one, so try-again replaces the waiting
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(screen.findViewById(R.id.btn_registerByPhone_tryAgain).isShown());
        assertFalse(screen.findViewById(R.id.tv_registerByPhone_waiting).isShown());
    }

    @Test
    public void tryAgainAsksForANewCodeAndCountsDownAgain() throws Exception {
        RegisterByPhoneActivity screen = openCodeScreen();
        // 121 seconds lets the first countdown end, making try-again visible and clickable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        screen.findViewById(R.id.btn_registerByPhone_tryAgain).performClick();
        // The button hides again once the new code request is answered, and the countdown restarts
        // from 120.
        await(() -> !screen.findViewById(R.id.btn_registerByPhone_tryAgain).isShown());
        assertTrue(shows(screen, StringFormatter.format("120")));
    }

    @Test
    public void rightCodeSignsInAndTheProfileShowsTheUser() throws Exception {
        RegisterByPhoneActivity screen = openCodeScreen();
        // Typing the full code starts verification with no button press; the screen finishes once
        // sign-in succeeds.
        typeCode(screen, issuedCode());
        await(screen::isFinishing);
        assertTrue(shows(activity, activity.getString(R.string.login_onLoginActionCompletedMessage)));
        assertTrue(activity.getCurrentFragment() instanceof AccountFragment);
        assertTrue(shows(activity, StringFormatter.format(PHONE)));
        assertTrue(activity.findViewById(R.id.tv_account_signOut).isShown());
        // Reloading AccountManager checks the stored user, not only what the screen shows.
        AccountManager.getInstance().refresh();
        assertEquals(PHONE, AccountManager.getInstance().getCurrentUser().getPhone());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndClearsTheField() throws Exception {
        RegisterByPhoneActivity screen = openCodeScreen();
        String code = issuedCode();
        // Only the first digit is changed: a leading 1 becomes 2 and anything else becomes 1. For
        // example 53817 turns into 13817, the same length but a different code.
        typeCode(screen, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        await(() -> shows(activity, "کد تایید وارد شده صحیح نیست"));
        EditText field = screen.findViewById(R.id.editText_registerByPhone_verificationCode);
        // After the error the field is emptied, stays enabled for a new try, and the screen
        // remains open.
        assertEquals("", field.getText().toString());
        assertTrue(field.isEnabled());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void fourDigitsSendNothing() throws Exception {
        RegisterByPhoneActivity screen = openCodeScreen();
        // Four characters of the issued code must not start a request.
        typeCode(screen, issuedCode().substring(0, 4));
        assertFalse(screen.findViewById(R.id.progressBar_registerByPhone).isShown());
        // 300 ms of real time plus an idle gives any background request a chance to finish before
        // checking that no token was saved.
        Thread.sleep(300);
        idle();
        assertFalse(screen.isFinishing());
        assertNull(Session.getUserToken());
    }

    @Test
    public void orderHistoryAndUserInfoOpenFromTheProfile() throws Exception {
        startSignedIn();
        tap(R.id.tv_account_orderHistory);
        await(() -> shows(activity, "پرداخت شده"));
        // Back returns to the profile so the user-info entry can be tapped.
        activity.onBackPressed();
        idle();
        tap(R.id.tv_account_userInfo);
        await(() -> "تهران".equals(provinceText()));
        assertTrue(shows(activity, "۱۳۷۰/۰۵/۱۲"));
    }

    @Test
    public void provincePickerFiltersShowsItsEmptyStateAndSetsTheChoice() throws Exception {
        openProvincePicker();
        EditText search = activity.findViewById(R.id.editText_stringItemsSearcher);
        RecyclerView list = activity.findViewById(R.id.recyclerView_stringItemsSearcher);
        // Each setText filters at once. The first query leaves one province, the second none,
        // which shows the empty state.
        search.setText("رضوي");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("کرمان");
        assertTrue(activity.findViewById(R.id.ll_spinnerWithSearch_emptyState).isShown());
        search.setText("فار");
        // Looper time is advanced before tapping so the filtered list is ready when its first row
        // is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(0).performClick();
        idle();
        assertEquals("فارس", provinceText());
        // Choosing a row sets the picker label and closes the picker, so its search box leaves the
        // view tree.
        assertNull(activity.findViewById(R.id.editText_stringItemsSearcher));
    }

    @Test
    public void aPickerRestoredWithTheScreenTakesATap() throws Exception {
        openProvincePicker();
        // Recreation restores the open picker, and its list must still react to a tap.
        activity = controller.recreate().get();
        idle();
        RecyclerView list = activity.findViewById(R.id.recyclerView_stringItemsSearcher);
        // Called for its side effect: measuring and laying out the list creates its rows as
        // children.
        texts(list);
        list.getChildAt(0).performClick();
        idle();
        controller.pause().stop().destroy(); // its picker leaves the event bus
    }

    @Test
    public void aScreenMadeAgainLeavesTheOldOneOutOfASignOut() throws Exception {
        startSignedIn();
        // The old MainActivity must not react to the later sign-out, which the test checks through
        // its log tag.
        activity = controller.recreate().get();
        idle();
        // Clearing first leaves only log entries produced by the sign-out.
        ShadowLog.clear();
        new AccountStateNotifier(new AccountDataSource()).setUser(null);
        idle();
        // The failure message lists the logged entries.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").toString(), ShadowLog.getLogsForTag("MainActivity").isEmpty());
    }

    @Test
    public void signingOutShowsTheSignedOutAccountFragmentAgain() throws Exception {
        startSignedIn();
        // Sign-out replaces the content with the signed-out account fragment, shows the code
        // button again and clears the session token.
        tap(R.id.tv_account_signOut);
        assertTrue(activity.getCurrentFragment() instanceof AccountFragment);
        assertTrue(activity.findViewById(R.id.btn_account_getCode).isShown());
        assertNull(Session.getUserToken());
    }
}
