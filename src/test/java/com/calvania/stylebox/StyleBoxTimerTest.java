package com.calvania.stylebox;

import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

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

    /** Idles the main looper until the pulse shows the given visibility; returns the milliseconds since start. */
    private static long awaitPulse(View pulse, int visibility, long start) throws InterruptedException {
        while (pulse.getVisibility() != visibility && System.currentTimeMillis() - start < 6000) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(visibility, pulse.getVisibility());
        return System.currentTimeMillis() - start;
    }

    @Test
    public void showsTwoDigitTimeAndBlinksOnceASecondWhileAttached() throws InterruptedException {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        StyleBoxTimer timer = new StyleBoxTimer(activity, Robolectric.buildAttributeSet().build());
        timer.updateTime(3, 7, 45);
        assertEquals("03", ((TextView) timer.findViewById(R.id.tv_timer_day)).getText().toString());
        assertEquals("07", ((TextView) timer.findViewById(R.id.tv_timer_hour)).getText().toString());
        assertEquals("45", ((TextView) timer.findViewById(R.id.tv_timer_min)).getText().toString());

        View pulse = timer.findViewById(R.id.view_timer_pulseView);
        long attached = System.currentTimeMillis();
        activity.setContentView(timer);
        assertTrue(awaitPulse(pulse, View.GONE, attached) >= 1000);
        assertTrue(awaitPulse(pulse, View.VISIBLE, attached) >= 2000);

        activity.setContentView(new View(activity));
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pulse.getVisibility());
    }
}
