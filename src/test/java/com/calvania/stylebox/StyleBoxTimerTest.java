/*
 * Checks that StyleBoxTimer pads day, hour and minute to two digits and, while attached to a
 * window, toggles its pulse view about once a second, stopping once detached. Timing is measured
 * on the wall clock, so the blink checks give only lower bounds, with 6000 ms allowed for each
 * wait.
 */
package com.calvania.stylebox;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.calvania.MainLooper;
import com.calvania.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StyleBoxTimerTest {

    @Test
    public void showsTwoDigitTimeAndBlinksOnceASecondWhileAttached() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Built with an empty attribute set.
        StyleBoxTimer timer = new StyleBoxTimer(activity, Robolectric.buildAttributeSet().build());
        // 3 days, 7 hours and 45 minutes show as "03", "07" and "45".
        timer.updateTime(3, 7, 45);
        assertEquals("03", ((TextView) timer.findViewById(R.id.tv_timer_day)).getText().toString());
        assertEquals("07", ((TextView) timer.findViewById(R.id.tv_timer_hour)).getText().toString());
        assertEquals("45", ((TextView) timer.findViewById(R.id.tv_timer_min)).getText().toString());

        View pulse = timer.findViewById(R.id.view_timer_pulseView);
        long attached = System.currentTimeMillis();
        // Attaching starts the blink: the first hide comes no sooner than 1000 ms and the next
        // show no sooner than 2000 ms.
        activity.setContentView(timer);
        MainLooper.idleUntil(() -> pulse.getVisibility() == View.GONE, 6000);
        assertTrue(System.currentTimeMillis() - attached >= 1000);
        MainLooper.idleUntil(() -> pulse.getVisibility() == View.VISIBLE, 6000);
        assertTrue(System.currentTimeMillis() - attached >= 2000);

        // Swapping the content detaches the timer; after 1500 ms of real time and an idle, the
        // pulse must still be visible, so no further toggle ran.
        activity.setContentView(new View(activity));
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pulse.getVisibility());
    }
}
