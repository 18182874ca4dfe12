/*
 * An AppCompatEditText whose three constructors only pass their arguments to the parent, adding no
 * behaviour of their own.
 */
package com.calvania.view.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Defines customized EditText.
 */
public class DigiEditText extends AppCompatEditText {

    public DigiEditText(Context context) {
        super(context);
    }

    public DigiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The three-argument form takes a default style attribute as well as the XML attributes.
     */
    public DigiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
