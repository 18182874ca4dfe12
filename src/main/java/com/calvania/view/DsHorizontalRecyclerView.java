/*
 * A RecyclerView that, on each move gesture, asks the nearest enclosing ViewPager not to intercept
 * touch events, so horizontal drags in the list are not taken over by the pager. Each constructor
 * installs an item touch listener that finds the pager once by walking up the parent chain and
 * then caches it. If no pager is found, the listener switches itself off. The listener never
 * consumes events, so the list's own scrolling is unchanged.
 */
package com.calvania.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

public class DsHorizontalRecyclerView extends RecyclerView {

    /**
     * Set to false once the parent walk finds no ViewPager; after that every event passes through
     * with no further search.
     */
    private boolean interceptEnabled = true;
    private ViewPager parentPager;

    private void setupTouchHandling() {

        setScrollingTouchSlop(10);

        addOnItemTouchListener(new OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                if (!interceptEnabled)
                    return false;

                // Only ACTION_MOVE requests the disallow; down, up and cancel pass straight
                // through.
                if (e.getAction() != MotionEvent.ACTION_MOVE)
                    return false;

                if (parentPager == null) {

                    ViewParent parent = getParent();
                    // Walks outward one parent at a time and stops at the first ViewPager, or runs
                    // off the top of the hierarchy with parent null.
                    while (parent != null) {

                        if (parent instanceof ViewPager) {
                            break;
                        }
                        parent = parent.getParent();
                    }

                    if (parent == null) {
                        interceptEnabled = false;
                        return false;
                    }

                    parentPager = (ViewPager) parent;

                }

                // The framework clears the disallow flag at the start of each new gesture, so it
                // is requested again on every move.
                parentPager.requestDisallowInterceptTouchEvent(true);

                // Returning false leaves the event to RecyclerView's own handling, which is why
                // the empty onTouchEvent is never reached.
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }
        });

    }

    public DsHorizontalRecyclerView(Context context) {
        super(context);
        setupTouchHandling();
    }

    public DsHorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchHandling();
    }

    public DsHorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupTouchHandling();
    }

}
