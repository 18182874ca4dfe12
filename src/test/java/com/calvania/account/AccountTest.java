package com.calvania.account;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvania.Session;
import com.calvania.account.registerbyphone.RegisterByPhoneActivity;
import com.calvania.main.MainActivity;
import com.calvania.prod.R;
import com.calvania.util.StringFormatter;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.BindException;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static final String PHONE = "09350000001";
    private static ShopServer server;
    private MainActivity main;

    @BeforeClass
    public static void startServer() throws Exception {
        // the port may be held for a while by another build's tests on this machine
        for (int i = 0; server == null; i++) {
            try {
                server = new ShopServer(8765);
            } catch (BindException e) {
                if (i == 1200)
                    throw e;
                Thread.sleep(100);
            }
        }
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signOut() {
        AccountManager.getInstance().refresh();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 100);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text))
            return view.isShown();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            if (shows(((ViewGroup) view).getChildAt(i), text))
                return true;
        return false;
    }

    private boolean mainShows(String text) {
        return shows(main.getWindow().getDecorView(), text);
    }

    // The app started (with the kept session, if any) on the profile tab
    private void openProfile() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.bottom_navigation)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void openProfileSignedIn() {
        new AccountDataSource().saveUser(new Gson().fromJson(
                "{Token:'demo-token',Phone:'09121234567',DisplayName:'علی رضایی'}", RegisterByPhoneResponse.class));
        AccountManager.getInstance().refresh();
        openProfile();
    }

    private String provinceText() {
        return ((TextView) main.findViewById(R.id.tv_spinnerWithSearch)).getText().toString();
    }

    private void tap(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RegisterByPhoneActivity openCodeScreen() throws Exception {
        openProfile();
        ((EditText) main.findViewById(R.id.editText_account_phone)).setText(PHONE);
        ((EditText) main.findViewById(R.id.editText_account_password)).setText("secret");
        tap(R.id.btn_account_getCode);
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
        RegisterByPhoneActivity screen = Robolectric.buildActivity(RegisterByPhoneActivity.class, started[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static String issuedCode() throws Exception {
        return JsonParser.parseReader(new InputStreamReader(new URL("http://127.0.0.1:8765/debug/code?phone=" + PHONE).openStream(), "UTF-8"))
                .getAsJsonObject().get("Data").getAsString();
    }

    private static void typeCode(RegisterByPhoneActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.editText_registerByPhone_verificationCode)).setText(code);
    }

    @Test
    public void emptyPhoneShowsTheServerMessageAndNoCodeScreen() throws Exception {
        openProfile();
        tap(R.id.btn_account_getCode);
        await(() -> "شماره تلفن همراه را وارد کنید".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void codeScreenShowsThePhoneAndCountsDownToTryAgain() throws Exception {
        RegisterByPhoneActivity screen = openCodeScreen();
        View root = screen.getWindow().getDecorView();
        assertTrue(shows(root, StringFormatter.format(PHONE)));
        assertTrue(shows(root, StringFormatter.format("120")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(shows(root, StringFormatter.format("60")));
        assertFalse(screen.findViewById(R.id.btn_registerByPhone_tryAgain).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(screen.findViewById(R.id.btn_registerByPhone_tryAgain).isShown());
        assertFalse(screen.findViewById(R.id.tv_registerByPhone_waiting).isShown());
    }

    @Test
    public void tryAgainAsksForANewCodeAndCountsDownAgain() throws Exception {
        RegisterByPhoneActivity screen = openCodeScreen();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        View tryAgain = screen.findViewById(R.id.btn_registerByPhone_tryAgain);
        tryAgain.performClick();
        await(() -> !tryAgain.isShown());
        assertTrue(shows(screen.getWindow().getDecorView(), StringFormatter.format("120")));
    }

    @Test
    public void rightCodeSignsInAndTheProfileShowsTheUser() throws Exception {
        RegisterByPhoneActivity screen = openCodeScreen();
        typeCode(screen, issuedCode());
        await(screen::isFinishing);
        assertTrue(mainShows(main.getString(R.string.login_onLoginActionCompletedMessage)));
        assertTrue(main.getCurrentFragment() instanceof AccountFragment);
        assertTrue(mainShows(StringFormatter.format(PHONE)));
        assertTrue(main.findViewById(R.id.tv_account_signOut).isShown());
        AccountManager.getInstance().refresh();
        assertEquals(PHONE, AccountManager.getInstance().getCurrentUser().getPhone());
    }

    @Test
    public void wrongCodeShowsTheServerMessageAndClearsTheField() throws Exception {
        RegisterByPhoneActivity screen = openCodeScreen();
        String code = issuedCode();
        typeCode(screen, (code.charAt(0) == '1' ? "2" : "1") + code.substring(1));
        await(() -> mainShows("کد تایید وارد شده صحیح نیست"));
        EditText field = screen.findViewById(R.id.editText_registerByPhone_verificationCode);
        assertEquals("", field.getText().toString());
        assertTrue(field.isEnabled());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void fourDigitsSendNothing() throws Exception {
        RegisterByPhoneActivity screen = openCodeScreen();
        typeCode(screen, issuedCode().substring(0, 4));
        assertFalse(screen.findViewById(R.id.progressBar_registerByPhone).isShown());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(screen.isFinishing());
        assertNull(Session.getUserToken());
    }

    @Test
    public void orderHistoryAndUserInfoOpenFromTheProfile() throws Exception {
        openProfileSignedIn();
        tap(R.id.tv_account_orderHistory);
        await(() -> mainShows("پرداخت شده"));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        tap(R.id.tv_account_userInfo);
        await(() -> "تهران".equals(provinceText()));
        assertTrue(mainShows("۱۳۷۰/۰۵/۱۲"));
    }

    @Test
    public void provincePickerFiltersShowsItsEmptyStateAndSetsTheChoice() throws Exception {
        openProfileSignedIn();
        tap(R.id.tv_account_userInfo);
        await(() -> "تهران".equals(provinceText()));
        tap(R.id.spinner_userInfo_province);
        EditText search = main.findViewById(R.id.editText_stringItemsSearcher);
        RecyclerView list = main.findViewById(R.id.recyclerView_stringItemsSearcher);
        search.setText("رضوي");
        assertEquals(1, list.getAdapter().getItemCount());
        search.setText("کرمان");
        assertTrue(main.findViewById(R.id.ll_spinnerWithSearch_emptyState).isShown());
        search.setText("فار");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("فارس", provinceText());
        assertNull(main.findViewById(R.id.editText_stringItemsSearcher));
    }

    @Test
    public void signingOutShowsTheSignedOutAccountFragmentAgain() throws Exception {
        openProfileSignedIn();
        tap(R.id.tv_account_signOut);
        assertTrue(main.getCurrentFragment() instanceof AccountFragment);
        assertTrue(main.findViewById(R.id.btn_account_getCode).isShown());
        assertNull(Session.getUserToken());
    }
}
