/*
 * Pairs the checkout screen with its presenter. The presenter gets a view through attachView and
 * drops it in detachView. In between it pushes the order summary, shipping info, payment methods,
 * loading state and messages into that view. pay starts closing the cart with the chosen method.
 */
package com.calvania.purchase.checkout;

import android.content.Context;

import com.calvania.common.payment_method.SelectedPaymentMethod;
import com.calvania.purchase.checkout.data.model.summary.OrderSummary;
import com.calvania.purchase.payment.data.viewmodel.PaymentMethod;
import com.calvania.purchase.payment.data.viewmodel.ShippingInfoViewModel;

import java.util.ArrayList;

public interface CheckoutContract {

    interface CheckoutView {

        void showOrderSummary(OrderSummary orderSummary);

        void showShippingInfo(ShippingInfoViewModel shippingInfo);

        void showError(String errorMessage);

        void showPaymentMethods(ArrayList<PaymentMethod> paymentMethods);

        void setLoadingVisible(boolean visible);

        void showCompleteAdditionalInfo(String message);

        void showToast(String message);

        Context getContext();
    }

    interface Presenter {

        void attachView(CheckoutView view);

        void detachView();

        void pay(SelectedPaymentMethod paymentMethod);
    }
}
