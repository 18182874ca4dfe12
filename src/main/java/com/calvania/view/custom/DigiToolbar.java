/*
 * A Toolbar that sets the AppCompat back arrow as its navigation icon when created, and exposes
 * the navigation click listener under a back-button name.
 */
package com.calvania.view.custom;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;

import com.calvania.prod.R;

/**
 * The app's toolbar: a title and a back button.
 */
public class DigiToolbar extends Toolbar {

    public DigiToolbar(Context context) {
        // Delegates to the two-argument constructor so toolbars created in code also get the back
        // icon.
        this(context, null);
    }

    public DigiToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNavigationIcon(R.drawable.abc_ic_ab_back_material);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        setNavigationOnClickListener(listener);
    }
}
