/*
 * Declares the same three scroll callbacks, with the same signatures, as ScrollViewCallbacks.
 */
package com.calvania.pdp.observableScrollView;

public interface ObservableScrollCallbacks {

    void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging);

    void onScrollStateChanged(ScrollState scrollState);

    void onContentReady();
}
