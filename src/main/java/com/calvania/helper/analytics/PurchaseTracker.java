package com.calvania.helper.analytics;

import android.util.Log;

import com.calvania.purchase.payment.data.model.CartItemAnalytics;

/**
 * Stand-in for the analytics service's purchase event, which is not rebuilt: the event is written
 * to the log.
 */
public class PurchaseTracker {

    private static final PurchaseTracker instance = new PurchaseTracker();

    public static PurchaseTracker getInstance() {
        return instance;
    }

    public void logPurchase(CartItemAnalytics trackingData, String entryPoint, boolean successful, String cartId) {
        Log.i("PurchaseTracker", "purchase cart=" + cartId + " successful=" + successful + " entryPoint=" + entryPoint
                + " data=" + trackingData);
    }
}
