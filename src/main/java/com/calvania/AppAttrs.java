package com.calvania;

import com.calvania.prod.R;

/**
 * The styleable attribute arrays the custom views read, in the index order they read them.
 */
public final class AppAttrs {

    public static final class CustomAttrs {

        // icon, barColor, size, text, textSize, textColor
        public static final int[] CartProgressButton = R.styleable.CartProgressButton;

        // hint, placeholder
        public static final int[] SpinnerWithSearch = R.styleable.SpinnerWithSearch;
    }
}
