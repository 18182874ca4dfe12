package com.calvania.util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    private static final String CURRENCY = "\u062a\u0648\u0645\u0627\u0646";

    // A price as grouped Persian digits with the currency word
    public static String formatPrice(long price) {
        return StringFormatter.format(new DecimalFormat("#,###").format(price)) + " " + CURRENCY;
    }

    // A price given as text; text that is no number is only given Persian digits
    public static String format(String price) {
        try {
            return formatPrice(Long.parseLong(price.trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return StringFormatter.format(price);
        }
    }

    // A time in milliseconds as date text
    public static String format(long time) {
        return StringFormatter.format(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US).format(new Date(time)));
    }
}
