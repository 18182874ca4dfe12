package com.calvania.main;

// Posted when the bottom navigation moves from one tab to another
public class TabChangeEvent {

    private final int previousTab;
    private final int newTab;

    public TabChangeEvent(int previousTab, int newTab) {
        this.previousTab = previousTab;
        this.newTab = newTab;
    }

    public int getPreviousTab() {
        return previousTab;
    }

    public int getNewTab() {
        return newTab;
    }
}
