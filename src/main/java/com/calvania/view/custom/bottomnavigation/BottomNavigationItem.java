/*
 * Builds a vertical tab in code, an icon above a title, and swaps the icon and title colour
 * between selected and unselected resources. It carries an item id that BottomNavigation uses to
 * match clicks and selection. The id is 0 until setItemId is called.
 */
package com.calvania.view.custom.bottomnavigation;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvania.prod.R;

/**
 * One tab of the bottom navigation: an icon over a title, filled and coloured when selected.
 */
public class BottomNavigationItem extends LinearLayout {

    private final int selectedIcon;
    private final int icon;
    private final ImageView iconView;
    private final TextView titleView;
    private int itemId;

    public BottomNavigationItem(Context context, String title, int selectedIcon, int icon) {
        super(context);
        this.selectedIcon = selectedIcon;
        this.icon = icon;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        addView(iconView);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setIncludeFontPadding(false);
        // getDimension already returns pixels, so the size is set with the pixel unit to avoid
        // scaling it twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_all_h5_sp));
        addView(titleView);
        // Starts unselected so the plain icon and secondary colour show before any selection.
        setItemSelected(false);
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * Package-private so that BottomNavigation drives selection. It also sets the view's selected
     * state, which state-list drawables react to.
     */
    void setItemSelected(boolean selected) {
        setSelected(selected);
        iconView.setImageResource(selected ? selectedIcon : icon);
        titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorAccent : R.color.textSecondary));
    }

    void setTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }
}
