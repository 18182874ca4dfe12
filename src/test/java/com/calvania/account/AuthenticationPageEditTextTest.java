/*
 * Checks that AuthenticationPageEditText recolours its left compound drawable as focus comes and
 * goes. A ColorDrawable subclass records the default colour of each tint list set on it, and a
 * second EditText takes focus away.
 */
package com.calvania.account;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.calvania.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class AuthenticationPageEditTextTest {

    @Test
    public void tintsItsIconWithTheFocusColourAndBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous drawable write the colour that the test then
        // reads.
        final int[] tint = new int[1];
        AuthenticationPageEditText field = new AuthenticationPageEditText(activity, Robolectric.buildAttributeSet().build());
        field.setCompoundDrawablesWithIntrinsicBounds(new ColorDrawable() {
            @Override
            public void setTintList(ColorStateList tintList) {
                tint[0] = tintList.getDefaultColor();
            }
        }, null, null, null);
        EditText other = new EditText(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.addView(field);
        layout.addView(other);
        // Both fields must be in the activity's layout for requestFocus to move focus between
        // them.
        activity.setContentView(layout);

        field.requestFocus();
        assertEquals(ContextCompat.getColor(activity, R.color.colorSecondary), tint[0]);
        other.requestFocus();
        assertEquals(ContextCompat.getColor(activity, R.color.tint_authentication_filedsTintColor), tint[0]);
    }
}
