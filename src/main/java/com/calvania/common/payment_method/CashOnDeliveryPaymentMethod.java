/*
 * Payment on delivery as a payment method: PaymentMethod keeps the title, and this class adds a
 * description.
 */
package com.calvania.common.payment_method;

import com.calvania.purchase.payment.data.viewmodel.PaymentMethod;

public class CashOnDeliveryPaymentMethod extends PaymentMethod {

    private final String description;

    public CashOnDeliveryPaymentMethod(String title, String description) {
        super(title);
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
