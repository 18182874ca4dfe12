/*
 * Drives the checkout screen. attachView fetches the cart's checkout data, and show turns it into
 * the order summary, the shipping info, online payment choices and an optional prompt to complete
 * personal info. pay asks the server to close the cart with the chosen method and bank gateway,
 * then opens the returned waiting page through an ACTION_VIEW intent. view is the only mutable
 * state, and all four server callbacks check it, so a response that arrives after detachView
 * changes nothing.
 */
package com.calvania.purchase.checkout;

import android.content.Intent;
import android.net.Uri;

import com.calvania.common.payment_method.OnlinePaymentMethod;
import com.calvania.common.payment_method.SelectedPaymentMethod;
import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.helper.webservice.ServiceHandler;
import com.calvania.purchase.checkout.data.model.server.ServerCheckoutResponse;
import com.calvania.purchase.checkout.data.model.summary.OrderSummary;
import com.calvania.purchase.payment.data.CloseCartResponse;
import com.calvania.purchase.payment.data.model.UserPaymentMode;
import com.calvania.purchase.payment.data.viewmodel.PaymentMethod;
import com.calvania.purchase.payment.data.viewmodel.ShippingInfoViewModel;
import com.calvania.util.StringFormatter;
import com.calvania.util.TimeFormatter;

import java.util.ArrayList;

/**
 * Loads the order of a cart for the checkout page and closes the cart with the chosen payment
 * method. The session token travels with every request (ServiceHandler).
 */
public class CheckoutPresenter implements CheckoutContract.Presenter {

    /**
     * Server order status that show treats as still waiting for payment, so the purchase counts as
     * not successful.
     */
    private static final int ORDER_WAITING_FOR_PAYMENT = 1;

    private final String cartId;
    /**
     * Set by the caller, and counted as success in show only together with the server's order
     * status.
     */
    private final boolean isSuccessfulPayment;
    private CheckoutContract.CheckoutView view;

    public CheckoutPresenter(String cartId, String token, boolean isSuccessfulPayment, boolean huc) {
        this.cartId = cartId;
        this.isSuccessfulPayment = isSuccessfulPayment;
    }

    @Override
    public void attachView(CheckoutContract.CheckoutView view) {
        this.view = view;
        view.setLoadingVisible(true);
        ServiceHandler.getCheckout(cartId, new ServiceCallback<ServerCheckoutResponse>() {
            @Override
            public void onResponse(ServerCheckoutResponse data) {
                // view is read when the response arrives, so a detached presenter ignores the
                // result.
                if (CheckoutPresenter.this.view != null) {
                    show(data);
                }
            }

            @Override
            public void onErrorResponse(String message) {
                if (CheckoutPresenter.this.view != null) {
                    CheckoutPresenter.this.view.showError(message);
                }
            }
        });
    }

    private void show(ServerCheckoutResponse order) {
        view.setLoadingVisible(false);
        // The return link only says the bank let the user go; the server tells whether the order stands.
        boolean successful = isSuccessfulPayment && order.getOrderStatusMobileApp() != ORDER_WAITING_FOR_PAYMENT;
        // The cart id becomes the invoice number, and the formatted payable amount becomes the
        // total.
        view.showOrderSummary(new OrderSummary(StringFormatter.format(String.valueOf(order.getCartId())),
                TimeFormatter.format(order.getPayable()), order.getPayStatus(), order.getOrderStatus(),
                order.getCartItemAnalytics(), successful));

        ShippingInfoViewModel shippingInfo = new ShippingInfoViewModel();
        shippingInfo.setRecipientName(order.getRecipientFullName());
        shippingInfo.setAddress(order.getAddress());
        shippingInfo.setTelephone(StringFormatter.format(order.getPhone()));
        shippingInfo.setNote(order.getShipmentInfo());
        view.showShippingInfo(shippingInfo);

        // Payment choices are offered only when the purchase did not succeed and the server sent
        // at least one mode; otherwise showPaymentMethods is not called.
        if (!successful && order.getUserPaymentModes() != null && !order.getUserPaymentModes().isEmpty()) {
            // The page's only pay button pays online with a chosen bank: the other methods are not offered
            ArrayList<PaymentMethod> paymentMethods = new ArrayList<>();
            for (UserPaymentMode mode : order.getUserPaymentModes()) {
                // Modes without gateways are dropped: modes A with gateways and B with null yield
                // one method, so the list can be empty even when modes exist.
                if (mode.getBankGateways() != null)
                    paymentMethods.add(new OnlinePaymentMethod(mode.getTitle(), mode.getBankGateways()));
            }
            view.showPaymentMethods(paymentMethods);
        }

        // The server decides whether the personal-info prompt appears and supplies its text.
        if (order.isShowAdditionalInfo()) {
            view.showCompleteAdditionalInfo(order.getPersonalAdditionalInfo());
        }
    }

    @Override
    public void detachView() {
        // Later responses see null and skip the view.
        view = null;
    }

    @Override
    public void pay(SelectedPaymentMethod paymentMethod) {
        view.setLoadingVisible(true);
        // The selection's method id and bank gateway id go to the server together with the cart
        // id.
        ServiceHandler.closeCart(cartId, paymentMethod.methodId, paymentMethod.bankGatewayId, new ServiceCallback<CloseCartResponse>() {
            @Override
            public void onResponse(CloseCartResponse data) {
                if (view != null) {
                    view.setLoadingVisible(false);
                    // The loading indicator is hidden first, then the waiting page URL from the
                    // response opens from the view's context.
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getWaitingPageUrl())));
                }
            }

            @Override
            public void onErrorResponse(String message) {
                if (view != null) {
                    view.setLoadingVisible(false);
                    view.showToast(message);
                }
            }
        });
    }
}
