package com.calvania.helper.font;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Keeps the app's typeface, loaded once from the font in assets.
 */
public class FontManager {

    private static FontManager instance;

    private final Context context;
    private Typeface typeface;

    private FontManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        instance = new FontManager(context);
    }

    public static FontManager getInstance() {
        return instance;
    }

    // The app ships one face, which every index gets (the views ask for 4, the regular one)
    public Typeface getTypeface(int index) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/regular.ttf");
        }
        return typeface;
    }
}
