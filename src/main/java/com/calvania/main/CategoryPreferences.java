/*
 * Reads and writes the chosen category id and a chosen flag in the private "category" shared
 * preferences file; reads are static methods, while writes go through the Companion instance.
 */
package com.calvania.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The category the user chose in CategoryChooserActivity, kept across starts.
 */
public class CategoryPreferences {

    public static final Companion Companion = new Companion();

    private static final String PREFERENCES = "category";
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_CHOSEN = "chosen";
    // The first of the chooser's categories, until one is chosen
    private static final String DEFAULT_CATEGORY_ID = "20";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static String getSavedCategoryId(Context context) {
        // Returns DEFAULT_CATEGORY_ID until saveCategoryId has stored an id.
        return preferences(context).getString(KEY_CATEGORY_ID, DEFAULT_CATEGORY_ID);
    }

    public static final class Companion {

        private Companion() {
        }

        public void saveCategoryId(Context context, String categoryId) {
            // apply writes to disk in the background; a read right after it already sees the new
            // value in memory.
            preferences(context).edit().putString(KEY_CATEGORY_ID, categoryId).apply();
        }

        public void setChosen(Context context, boolean chosen) {
            preferences(context).edit().putBoolean(KEY_CHOSEN, chosen).apply();
        }
    }
}
