package com.calvania.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.calvania.prod.R;
import com.calvania.view.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Runs the app as Android starts it, against the stand-in server: the launcher's LaunchActivity,
 * then MainActivity and each of its tabs, printing what each screen shows.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends TabTestBase {

    private static void print(String screen, Activity activity) {
        System.out.println("== " + screen + ": " + texts(activity.getWindow().getDecorView()));
    }

    @Test
    public void run() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, launcher).setup().get();
        print("LaunchActivity (splash)", launch);
        Thread.sleep(500);
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        activity = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
        ViewGroup tabs = activity.findViewById(R.id.bottom_navigation);
        for (int tab = 0; tab < tabs.getChildCount(); tab++) {
            tabs.getChildAt(tab).performClick();
            Thread.sleep(500);
            idle();
            print("MainActivity, tab " + tab, activity);
        }
    }
}
