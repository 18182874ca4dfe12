/*
 * A button class whose three constructors each pass the context and attributes to initAttributes;
 * that method is empty, so the button behaves exactly like AppCompatButton.
 */
package com.calvania.view.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Defines customized Button.
 */
public class DigiButton extends AppCompatButton {
    public DigiButton(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public DigiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public DigiButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    /**
     * Receives null attributes from the one-argument constructor; its empty body applies no
     * styling.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
    }
}
