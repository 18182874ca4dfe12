/*
 * Builds one centered, clickable label per bank gateway. A click passes that gateway object to the
 * listener, which decides what selecting it means.
 */
package com.calvania.common.payment_method;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;

import com.calvania.prod.R;
import com.calvania.purchase.payment.data.viewmodel.BankGateway;

/**
 * One bank gateway of the online payment row: its title, framed in its selected state.
 */
public class BankGatewayView extends AppCompatTextView {

    public BankGatewayView(Context context, PaymentMethodsView parent, final BankGateway bankGateway,
                           final PaymentMethodSelectListener listener) {
        super(context);
        setText(bankGateway.getTitle());
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.drawable.bg_bank_gateway);
        setOnClickListener(v -> listener.onBankGatewaySelected(bankGateway));
    }

    /**
     * Implemented by whoever shows the gateways, to learn which one was tapped.
     */
    public interface PaymentMethodSelectListener {
        void onBankGatewaySelected(BankGateway bankGateway);
    }
}
