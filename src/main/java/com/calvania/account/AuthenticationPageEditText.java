/*
 * Edit text for the authentication screens that recolors its icon with focus. Every constructor
 * installs a focus listener, which passes one color resource to setDrawableTint when the field
 * gains focus and another when it loses focus. Because setOnFocusChangeListener keeps only one
 * listener, a caller that sets its own listener replaces this recoloring.
 */
package com.calvania.account;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.view.View;

import com.calvania.prod.R;
import com.calvania.view.custom.DigiEditText;

public class AuthenticationPageEditText extends DigiEditText {

    public AuthenticationPageEditText(Context context) {
        super(context);
        setupFocusListener();
    }

    public AuthenticationPageEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupFocusListener();
    }

    public AuthenticationPageEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupFocusListener();
    }

    /**
     * Called from each constructor after the superclass constructor has run, so the listener is in
     * place before the view is used.
     */
    private void setupFocusListener() {
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    setDrawableTint(ContextCompat.getColor(getContext(), R.color.colorSecondary));
                } else {
                    setDrawableTint(ContextCompat.getColor(getContext(), R.color.tint_authentication_filedsTintColor));
                }
            }
        });
    }

    // Tints the last non-null compound drawable
    public void setDrawableTint(int tint){
        Drawable drawable = null;
        // getCompoundDrawables lists left, top, right and bottom in that order, and each non-null
        // entry overwrites the previous pick. So with both a left and a right icon, only the right
        // one is tinted.
        for (Drawable drawableItem: getCompoundDrawables()) {
            if(drawableItem != null)
                drawable = drawableItem;
        }

        // When no compound drawable is set, the method does nothing.
        if (drawable != null) {
            DrawableCompat.setTint(drawable, tint);
            drawable.invalidateSelf();
        }
    }
}
