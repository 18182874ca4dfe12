/*
 * A square badge view that inflates its own layout into itself and shows a whole-number amount in
 * a text view. Every constructor calls init, so the size, the inflated children and the text view
 * reference exist before setAmount can be called.
 */
package com.calvania.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvania.prod.R;

import java.text.DecimalFormat;

public class DiscountBadge extends RelativeLayout {
    private TextView amountText;

    public DiscountBadge(Context context) {
        super(context);
        init();
    }

    public DiscountBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DiscountBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public DiscountBadge(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        int size = AppStoreNavigator.dpToPx(getContext(), 50);
        // The same value is used for width and height, so the badge is square.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(size, size);
        this.setLayoutParams(params);

        // With attachToRoot true the inflated children are added to this layout and the root is
        // returned, so the lookup below searches the badge itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_discount_badge, this, true);

        amountText = view.findViewById(R.id.tv_discountBadge_amount);
    }

    public void setAmount(long amount) {
        // DecimalFormat uses the default locale's pattern, so digits are grouped: for example,
        // 1234567 shows as 1,234,567 in an English locale.
        DecimalFormat formatter = new DecimalFormat();
        amountText.setText(formatter.format(amount));
    }
}
