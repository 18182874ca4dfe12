/*
 * Scroll state values: stopped, moving up or moving down.
 */
package com.calvania.pdp.observableScrollView;

public enum  ScrollState {

STOP,
UP,
DOWN;
}
