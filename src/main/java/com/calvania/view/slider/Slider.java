/*
 * Extends ViewPager with a tap listener and a page-change callback. Every touch event passes
 * through a GestureDetector before the pager handles it. A single tap therefore fires the
 * slide-click listener with the current index, while swipes still reach the pager.
 */
package com.calvania.view.slider;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A horizontal pager showing one slide a page. A tap that is not a swipe is reported as a click
 * on the current slide.
 */
public class Slider extends ViewPager {

    public interface OnSlideClickListener {
        void onSlideClick(int index);
    }

    public interface SlideChangeListener {
        void onSlideChanged(int index);
    }

    private OnSlideClickListener slideClickListener;
    /**
     * This field initializer runs after the ViewPager constructor, so getContext() already returns
     * the context.
     */
    private final GestureDetector tapDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (slideClickListener != null)
                slideClickListener.onSlideClick(getCurrentItem());
            // The return value is unused, because dispatchTouchEvent ignores what the detector
            // reports.
            return false;
        }
    });

    public Slider(Context context) {
        super(context);
    }

    public Slider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public void setOnSlideClickListener(OnSlideClickListener listener) {
        this.slideClickListener = listener;
    }

    /**
     * Each call adds one more page-change listener and none is removed, so two calls notify two
     * listeners.
     */
    public void setSlideChangeListener(final SlideChangeListener listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onSlideChanged(position);
            }
        });
    }

    /**
     * Always animates; setCurrentSlide lets the caller choose.
     */
    public void setSelectedSlide(int index) {
        setCurrentItem(index, true);
    }

    public void setCurrentSlide(int index, boolean smoothScroll) {
        setCurrentItem(index, smoothScroll);
    }
}
