/*
 * Holds the two callback interfaces BottomNavigation reports through: tab taps and selection
 * changes, both identified by item id.
 */
package com.calvania.view.custom.bottomnavigation;

public class BottomNavigationListeners {

    public interface OnSelectedItemChangeListener {
        void onSelectedItemChanged(int index);
    }

    public interface OnTabItemClickListener {
        void onTabItemClick(int tab);
    }
}
