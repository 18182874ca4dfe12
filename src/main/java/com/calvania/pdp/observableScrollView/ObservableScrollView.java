/*
 * Forwards ScrollView events to one ScrollViewCallbacks: every scroll change with first-scroll and
 * dragging flags, the last direction when a touch ends, and onContentReady after the first layout
 * that has callbacks set. Scrolling itself is still left to ScrollView.
 */
package com.calvania.pdp.observableScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its callbacks the scroll position, whether a drag is going on, the
 * direction when the drag ends, and when its content is first laid out.
 */
public class ObservableScrollView extends ScrollView {

    private ScrollViewCallbacks callbacks;
    private boolean dragging;
    private boolean firstScroll;
    private boolean contentReady;
    private int lastScrollY;
    private ScrollState scrollState = ScrollState.STOP;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewCallbacks(ScrollViewCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // contentReady is set only when callbacks exist, so callbacks set after the first layout
        // still get onContentReady on the next one, and only once per view.
        if (callbacks != null && !contentReady) {
            contentReady = true;
            callbacks.onContentReady();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // firstScroll is reported before it is cleared, so only the first change after
            // ACTION_DOWN carries true.
            callbacks.onScrollChanged(t, firstScroll, dragging);
        }
        firstScroll = false;
        // Compares against the previous position: 100 then 140 gives UP, 140 then 80 gives DOWN,
        // and equal gives STOP; lastScrollY starts at 0.
        scrollState = t > lastScrollY ? ScrollState.UP : t < lastScrollY ? ScrollState.DOWN : ScrollState.STOP;
        lastScrollY = t;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = firstScroll = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (callbacks != null) {
                    // Reports the direction of the last scroll change, which can come from an
                    // earlier gesture if this touch did not scroll.
                    callbacks.onScrollStateChanged(scrollState);
                }
                break;
        }
        // The event always goes on to ScrollView, so a fling after ACTION_UP keeps calling
        // onScrollChanged with dragging false.
        return super.onTouchEvent(ev);
    }
}
