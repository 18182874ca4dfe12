/*
 * Enumerates slide kinds, each carrying a fixed integer code independent of declaration order.
 */
package com.calvania.view.slider;

public enum SlideType {
    VIDEO(1), IMAGE(0), ZOOMABLE_IMAGE(2);

    private final int value;

    SlideType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
