package com.calvania.purchase.payment.data.viewmodel;

/**
 * A way of paying offered for an order; PaymentMethodsView shows one row for each.
 */
public abstract class PaymentMethod {

    private final String title;

    protected PaymentMethod(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
