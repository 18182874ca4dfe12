/*
 * Checks that CartProgressButton takes its text, color, text size, progress bar size and icon from
 * attributes, and that the progress indicator swaps the text for the bar and disables the button,
 * then restores both.
 */
package com.calvania.view.custom;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.calvania.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CartProgressButtonTest {

    @Test
    public void takesItsLookFromAttributesAndHidesTheTextWhileBusy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sizes are given in px, which avoids density scaling, so 20 and 40 can be compared
        // exactly.
        CartProgressButton button = new CartProgressButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text, "Add to cart")
                .addAttribute(R.attr.textColor, "#ff0000")
                .addAttribute(R.attr.textSize, "20px")
                .addAttribute(R.attr.size, "40px")
                .addAttribute(R.attr.icon, "@drawable/ic_cart_32dp")
                .build());
        TextView text = button.findViewById(R.id.tv_ProgressButton);
        View bar = button.findViewById(R.id.progressBar_progressButton);
        assertEquals("Add to cart", text.getText().toString());
        assertEquals(Color.RED, text.getCurrentTextColor());
        assertEquals(20f, text.getTextSize(), 0f);
        // The size attribute sets the progress bar's height.
        assertEquals(40, bar.getLayoutParams().height);
        assertEquals(View.VISIBLE, button.findViewById(R.id.iv_viewProgressButton_icon).getVisibility());

        button.setProgressIndicator(true);
        // The text becomes INVISIBLE rather than GONE, so it still takes its layout space while
        // the bar shows.
        assertEquals(View.INVISIBLE, text.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertFalse(button.isEnabled());

        // Turning progress off reverses all three changes.
        button.setProgressIndicator(false);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.INVISIBLE, bar.getVisibility());
        assertTrue(button.isEnabled());
    }
}
