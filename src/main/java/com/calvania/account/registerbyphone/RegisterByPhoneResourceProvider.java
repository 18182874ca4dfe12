/*
 * Builds the verification screen's strings from Android resources, passing numbers through
 * StringFormatter before they go in.
 */
package com.calvania.account.registerbyphone;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import com.calvania.prod.R;
import com.calvania.util.StringFormatter;

public class RegisterByPhoneResourceProvider {

    private final Context context;

    public RegisterByPhoneResourceProvider(Context context) {
        this.context = context;
    }

    // Where the code was sent, the phone number in bold
    public SpannableString getDescription(String phone) {
        String number = StringFormatter.format(phone);
        String text = context.getString(R.string.registerByPhone_description, number);
        SpannableString description = new SpannableString(text);
        // The resource text must contain the formatted number as given. If it is not found, start
        // is -1 and setSpan throws.
        int start = text.indexOf(number);
        description.setSpan(new StyleSpan(Typeface.BOLD), start, start + number.length(), 0);
        return description;
    }

    /**
     * Takes the seconds already rounded up by the presenter's countdown.
     */
    public String getWaitingText(long seconds) {
        return context.getString(R.string.registerByPhone_waiting, StringFormatter.format(String.valueOf(seconds)));
    }
}
