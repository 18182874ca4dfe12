/*
 * Shared setup for the tab tests: one ShopServer on port 8765 runs per test class, and each test
 * starts a fresh MainActivity on a chosen tab. start saves the category id before building the
 * activity so the new activity uses it. Tests then run the main looper with idle or await, reach
 * the shown screen with pushed(), and read visible text with texts(). controller and activity are
 * replaced by each start and by tests that recreate the activity.
 */
package com.calvania.main;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvania.MainLooper;
import com.calvania.prod.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;

import static org.robolectric.Shadows.shadowOf;

// MainActivity against the stand-in server, for the tab tests
public abstract class TabTestBase {

    /**
     * Static so the class-level start and stop methods can reach it. One server serves every test
     * of a subclass.
     */
    static ShopServer server;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ShopServer(8765);
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    void start(String categoryId, int tab) {
        // Stored before the activity is built so the category applies to this start.
        CategoryPreferences.Companion.saveCategoryId(RuntimeEnvironment.getApplication(), categoryId);
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs posted startup work before switching tabs.
        idle();
        activity.selectTab(tab);
        idle();
    }

    // Runs the main looper until the condition holds (server answers come from another thread)
    static void await(BooleanSupplier condition) throws InterruptedException {
        MainLooper.idleUntil(condition, 5000);
    }

    static void idle() {
        // Runs only tasks already due, without waiting for work from other threads as await does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment pushed() {
        // The fragment in the tab's container of the child fragment manager, that is, the screen a
        // tap last opened there.
        return activity.getTabChildManager().findFragmentById(R.id.frame_fragments_container);
    }

    // The texts of the shown TextViews under the view, laid out first
    static List<String> texts(View view) {
        // Width fixed at 1080 px and height unconstrained, so the view gets its full height before
        // texts are collected.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so the walk stops there.
        if (view.getVisibility() != View.VISIBLE)
            return;
        // Subclasses such as buttons and edit fields are collected too.
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
