/*
 * Custom view that shows a day, hour and minute countdown as two-digit numbers and blinks a pulse
 * view each second while attached to a window. Callers push new values through updateTime; the
 * view never changes the numbers itself. The blink timer is created in onAttachedToWindow and
 * cancelled in onDetachedFromWindow, so each attach starts a fresh background Timer.
 */
package com.calvania.stylebox;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calvania.prod.R;

import java.util.Timer;
import java.util.TimerTask;

public class StyleBoxTimer extends FrameLayout {

    private TextView dayView;
    private TextView hourView;
    private TextView minuteView;
    private View pulseView;

    private Timer timer;

    public StyleBoxTimer(Context context) {
        super(context);
        initViews();
    }

    public StyleBoxTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StyleBoxTimer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public StyleBoxTimer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true adds the layout's children to this FrameLayout so the
        // lookups below find them; every constructor calls this, whichever one the inflater picks.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_timer, this, true);
        dayView = view.findViewById(R.id.tv_timer_day);
        hourView = view.findViewById(R.id.tv_timer_hour);
        minuteView = view.findViewById(R.id.tv_timer_min);
        pulseView = view.findViewById(R.id.view_timer_pulseView);
    }

    public void updateTime(int day, int hour, int min) {
        // %02d pads to at least two digits: 5 shows as "05", while 123 stays "123".
        dayView.setText(String.format("%02d", day));
        hourView.setText(String.format("%02d", hour));
        minuteView.setText(String.format("%02d", min));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        timer = new Timer();
        // Blinks the pulse view once per second on the UI thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the toggle is posted to the
                // activity's UI thread; with any other context the pulse never changes.
                if (getContext() != null && getContext() instanceof AppCompatActivity) {
                    ((AppCompatActivity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pulseView.setVisibility(pulseView.getVisibility() == VISIBLE ? GONE : VISIBLE);
                        }
                    });
                }
            }
        }, 1000, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (timer != null) {
            // cancel stops the Timer thread, so no more toggles are posted once the view has left
            // the window.
            timer.purge();
            timer.cancel();
        }
    }
}
