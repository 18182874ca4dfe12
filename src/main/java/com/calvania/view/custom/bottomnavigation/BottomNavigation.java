/*
 * Lays tabs out in equal-width slots and keeps one selected item id, which the click handlers
 * compare with each tab's id. setSelectedItem and setTypeface act only on the items already given
 * to setTabItems. Selection is matched by item id, not by position in the list. Both listeners are
 * read when events happen, so they can be set before or after the tabs.
 */
package com.calvania.view.custom.bottomnavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calvania.view.custom.bottomnavigation.BottomNavigationListeners.OnSelectedItemChangeListener;
import com.calvania.view.custom.bottomnavigation.BottomNavigationListeners.OnTabItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs. A tap reports the tab to the click listener, then selects it if it was not selected;
 * selecting reports the change to the change listener.
 */
public class BottomNavigation extends LinearLayout {

    private final List<BottomNavigationItem> items = new ArrayList<>();
    private OnSelectedItemChangeListener selectedItemChangeListener;
    private OnTabItemClickListener tabItemClickListener;
    /**
     * -1 means no tab is selected; it matches no tab unless a tab's id is -1.
     */
    private int selectedItem = -1;

    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces both the child views and the stored list, so calling it again drops the previous
     * tabs.
     */
    public void setTabItems(List<BottomNavigationItem> tabItems) {
        removeAllViews();
        items.clear();
        items.addAll(tabItems);
        for (final BottomNavigationItem item : tabItems) {
            // Width 0 with weight 1 gives each tab an equal share of the row.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click listener is called on every tap, including taps on the tab that is
                    // already selected.
                    if (tabItemClickListener != null)
                        tabItemClickListener.onTabItemClick(item.getItemId());
                    // Tapping the selected tab again skips setSelectedItem, so the change listener
                    // is not called a second time.
                    if (item.getItemId() != selectedItem)
                        setSelectedItem(item.getItemId());
                }
            });
        }
    }

    /**
     * The argument is matched against each item's id, not its position. For example, with ids 0, 1
     * and 2, passing 1 selects the tab whose id is 1.
     */
    public void setSelectedItem(int index) {
        selectedItem = index;
        for (BottomNavigationItem item : items) {
            item.setItemSelected(item.getItemId() == index);
        }
        // Called even when the id has not changed, if this method is invoked directly with the
        // same value.
        if (selectedItemChangeListener != null)
            selectedItemChangeListener.onSelectedItemChanged(index);
    }

    /**
     * Applies only to tabs already set; tabs added later by setTabItems keep their default
     * typeface.
     */
    public void setTypeface(Typeface typeface) {
        for (BottomNavigationItem item : items) {
            item.setTypeface(typeface);
        }
    }

    public void setOnSelectedItemChangeListener(OnSelectedItemChangeListener listener) {
        this.selectedItemChangeListener = listener;
    }

    public void setOnTabItemClickListener(OnTabItemClickListener listener) {
        this.tabItemClickListener = listener;
    }
}
