package com.calvania.events;

import android.support.v4.app.FragmentManager;

/**
 * A back press handed to a subscriber: 0 pops the tab's child stack, 1 goes to the previous tab,
 * 2 leaves the app.
 */
public class BackStackEvent {

    private final int action;
    private int tab;
    private FragmentManager fragmentManager;

    public BackStackEvent(int action) {
        this.action = action;
    }

    public BackStackEvent(int action, int tab, FragmentManager fragmentManager) {
        this.action = action;
        this.tab = tab;
        this.fragmentManager = fragmentManager;
    }

    public int getAction() {
        return action;
    }

    public int getTab() {
        return tab;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
