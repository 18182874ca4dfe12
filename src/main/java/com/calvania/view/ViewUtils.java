/*
 * View helpers: a right-to-left check for a locale, plus two methods that only forward to
 * AppStoreNavigator.
 */
package com.calvania.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public class ViewUtils {

    public static boolean isRtl(Locale locale) {
        // Returns true for a right-to-left locale such as Arabic or Persian, and false for
        // English.
        return TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;
    }

    public static void hideKeyboard(Activity activity) {
        AppStoreNavigator.hideKeyboard(activity);
    }

    public static int dpToPx(Context context, int dp) {
        return AppStoreNavigator.dpToPx(context, dp);
    }
}
