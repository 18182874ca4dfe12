/*
 * Checks that DiscountBadge shows its amount with comma thousands grouping, e.g. 1250000 as
 * "1,250,000".
 */
package com.calvania.view;

import android.app.Activity;
import android.widget.TextView;

import com.calvania.prod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DiscountBadgeTest {

    @Test
    public void showsTheAmountGrouped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Built with an empty attribute set, so only setAmount sets the text.
        DiscountBadge badge = new DiscountBadge(activity, Robolectric.buildAttributeSet().build());
        badge.setAmount(1250000);
        assertEquals("1,250,000", ((TextView) badge.findViewById(R.id.tv_discountBadge_amount)).getText().toString());
    }
}
