/*
 * Immutable holder built by CheckoutPresenter.show. It carries the cart id as invoice number, the
 * formatted payable total, the server's payment and order status texts, the cart's
 * CartItemAnalytics, and the success flag. That flag combines the caller's payment flag with the
 * server's order status. Every field is final and set once in the constructor, so a changed order
 * needs a new instance.
 */
package com.calvania.purchase.checkout.data.model.summary;

import com.calvania.purchase.payment.data.model.CartItemAnalytics;

/**
 * The order's head lines on the checkout page, as shown: invoice number, total, payment and order
 * status, and whether the purchase went through.
 */
public class OrderSummary {

    private final String invoiceId;
    private final String totalPrice;
    private final String paymentStatus;
    private final String orderStatus;
    private final CartItemAnalytics trackingData;
    private final boolean successful;

    public OrderSummary(String invoiceId, String totalPrice, String paymentStatus, String orderStatus,
                        CartItemAnalytics trackingData, boolean successful) {
        this.invoiceId = invoiceId;
        this.totalPrice = totalPrice;
        this.paymentStatus = paymentStatus;
        this.orderStatus = orderStatus;
        this.trackingData = trackingData;
        this.successful = successful;
    }

    public String getInvoiceId() {
        return invoiceId;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public CartItemAnalytics getTrackingData() {
        return trackingData;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
