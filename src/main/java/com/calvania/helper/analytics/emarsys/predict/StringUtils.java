/*
 * Joins strings, putting the separator between each pair, through TextUtils.join.
 */
package com.calvania.helper.analytics.emarsys.predict;

import android.text.TextUtils;

import java.util.List;

class StringUtils {

    static String join(List<String> parts, String separator) {
        return TextUtils.join(separator, parts);
    }
}
