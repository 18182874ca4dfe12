/*
 * Shows a cart's checkout screen. onCreate takes the cart id and payment outcome from either
 * intent extras or a deep link and hands them to a CheckoutPresenter. The presenter then calls
 * back into the CheckoutView methods to fill in the order summary, shipping info, payment methods,
 * errors and loading state. The navigation buttons close this activity and, when MainActivity has
 * a live instance, switch it to its first tab, to order history or to the user-info form. The
 * presenter is attached in onCreate and detached in onDestroy.
 */
package com.calvania.purchase.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvania.Session;
import com.calvania.common.payment_method.SelectedPaymentMethod;
import com.calvania.common.payment_method.PaymentMethodsView;
import com.calvania.util.StringFormatter;
import com.calvania.helper.analytics.PurchaseTracker;
import com.calvania.helper.analytics.ScreenTracker;
import com.calvania.helper.font.FontManager;
import com.calvania.main.MainActivity;
import com.calvania.pdp.observableScrollView.ObservableScrollView;
import com.calvania.pdp.observableScrollView.ScrollState;
import com.calvania.pdp.observableScrollView.ScrollViewCallbacks;
import com.calvania.prod.R;
import com.calvania.profile.additionalinfo.userinfo.UserInfoFragment;
import com.calvania.profile.orderhistory.OrderHistoryFragment;
import com.calvania.purchase.checkout.data.model.summary.OrderSummary;
import com.calvania.purchase.payment.data.viewmodel.PaymentMethod;
import com.calvania.purchase.payment.data.viewmodel.ShippingInfoViewModel;
import com.calvania.view.AppStoreNavigator;
import com.calvania.view.BaseActivity;

import java.util.ArrayList;

public class CheckoutActivity extends BaseActivity implements CheckoutContract.CheckoutView {

    private CheckoutPresenter presenter;
    /**
     * Defaults to true when no extra is given; when false, the success/failure banner is hidden
     * and no purchase event is logged.
     */
    private boolean showPurchaseState;
    private String cartId;
    /**
     * Set in onCreate to 4 for an intent launch or to 1 for a deep link, and passed to
     * PurchaseTracker as a string.
     */
    private long entryPoint;

    /**
     * Passes a known payment outcome but does not set the purchase-state extra, so the banner
     * shows by default.
     */
    public static void startWithCartId(Context context, String cartId, boolean isPaymentSuccessful) {
        Intent intent = new Intent(context, CheckoutActivity.class);
        intent.putExtra("cart_id", cartId);
        intent.putExtra("success", isPaymentSuccessful);
        context.startActivity(intent);
    }

    /**
     * Leaves the success extra unset, so a launch through here treats the payment as unsuccessful.
     */
    public static void startWithPurchaseState(Context context, boolean showPurchaseState, String cartId) {
        Intent intent = new Intent(context, CheckoutActivity.class);
        intent.putExtra("cart_id", cartId);
        intent.putExtra("show_purchase_state", showPurchaseState);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);

        Intent intent = getIntent();

        String dataString = intent.getDataString();

        boolean isSuccessfulPayment = false;
        // huc is set only from a deep link's val parameter and stays false for intent launches.
        boolean huc = false;
        cartId = "";

        if (dataString == null) { // If dataString is null, then the activity is not started using a deeplink.
            entryPoint = 4L;
            cartId = intent.getStringExtra("cart_id");
            isSuccessfulPayment = intent.getBooleanExtra("success", false);
        } else {
            entryPoint = 1L;

            // The cart id runs from just after dkc= to the next & or to the end of the string. For
            // dkc=ABC&val=true the start is 4, the & sits at 7 and cartId becomes ABC. If dkc= is
            // absent, indexOf returns -1 and reading starts at index 3.
            int cartIdStart = dataString.indexOf("dkc=") + 4;
            int cartIdEnd = dataString.indexOf("&", cartIdStart);
            cartId = dataString.substring(cartIdStart, cartIdEnd < 0 ? dataString.length() : cartIdEnd);

            // Everything after val= is compared, so val must be the last parameter. With
            // dkc=ABC&val=true the text is true and both flags become true, and TRUE also matches
            // because case is ignored. Any trailing parameter makes the payment count as
            // unsuccessful.
            String hucString = dataString.substring(dataString.indexOf("val=") + 4);
            if (hucString.equalsIgnoreCase("true")) {
                huc = true;
                isSuccessfulPayment = true;
            } else {
                huc = false;
                isSuccessfulPayment = false;
            }
        }

        showPurchaseState = intent.getBooleanExtra("show_purchase_state", true);
        // The session token goes to the presenter together with the parsed values; attachView
        // follows construction so that callbacks have a view to reach.
        String token = Session.getUserToken();

        presenter = new CheckoutPresenter(cartId, token, isSuccessfulPayment, huc);
        presenter.attachView(this);

        setupViews();
    }

    private void onCompleteAdditionalInfoClick(View v) {
        finish();
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().pushFragment(UserInfoFragment.newInstance());
        }
    }

    private void setupViews() {

        ObservableScrollView scrollView = findViewById(R.id.scrollView_checkout);

        // Shrinks the header by half the scroll distance: with a 200 px header dimension and
        // scrollY 100, the height becomes 150. Only positive offsets are handled. Once scrollY
        // passes twice the dimension, the result is negative and is not applied, so the header
        // keeps its last non-negative height.
        scrollView.setScrollViewCallbacks(new ScrollViewCallbacks() {

            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                Log.d("BBB", "onScrollChanged() called with: scrollY = [" + scrollY + "], firstScroll = [" + firstScroll + "], dragging = [" + dragging + "]");
                if (scrollY > 0) {
                    View header = findViewById(R.id.view_checkout_header);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) header.getLayoutParams();
                    params.height = CheckoutActivity.this.getContext().getResources().getDimensionPixelSize(R.dimen.height_checkout_header) - (scrollY / 2);
                    if (params.height >= 0) {
                        header.setLayoutParams(params);
                    }
                }
            }

            @Override
            public void onScrollStateChanged(ScrollState newState) {

            }

            @Override
            public void onContentReady() {

            }
        });

        FrameLayout root = findViewById(R.id.frame_checkout_root);
        // The loading view is added on top of the root layout; setLoadingVisible later toggles
        // whatever getLoadingView returns.
        root.addView(getLoadingView());


        TextView goToMainTextView = findViewById(R.id.tv_checkout_goToMain);
        goToMainTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToMain();
            }
        });

        TextView goToOrderTrackingTextView = findViewById(R.id.tv_checkout_goToOrderTracking);
        goToOrderTrackingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToOrderTracking();
            }
        });
    }

    @Override
    public void showOrderSummary(OrderSummary orderSummary) {

        TextView invoiceIdView = findViewById(R.id.tv_checkout_invoiceId);
        TextView totalPriceView = findViewById(R.id.tv_checkout_totalPrice);
        TextView paymentStatusView = findViewById(R.id.tv_checkout_paymentStatus);
        TextView orderStatusView = findViewById(R.id.tv_checkout_orderStatus);
        TextView purchaseStatusView = findViewById(R.id.tv_checkout_purchaseStatus);
        LinearLayout purchaseStatusContainer = findViewById(R.id.ll_checkout_purchaseStatusContainer);

        invoiceIdView.setText(orderSummary.getInvoiceId());
        totalPriceView.setText(orderSummary.getTotalPrice());
        paymentStatusView.setText(orderSummary.getPaymentStatus());
        orderStatusView.setText(orderSummary.getOrderStatus());

        ImageView paymentStatusImageView = findViewById(R.id.iv_checkout_paymentStatusIcon);

        // The purchase is logged and the banner shown only in purchase-state mode; a failed
        // payment also recolors the status text with the accent color.
        if (showPurchaseState) {
            // Log Purchase event to Analytics.
            PurchaseTracker.getInstance().logPurchase(orderSummary.getTrackingData(), String.valueOf(entryPoint),
                    orderSummary.isSuccessful(), cartId);

            int imageRes = -1;
            if (orderSummary.isSuccessful()) {
                purchaseStatusView.setText(getString(R.string.checkout_successPurchase));
                imageRes = R.drawable.ic_sucessful_payment;
            } else {
                purchaseStatusView.setText(getString(R.string.checkout_unsuccessfulPayment));
                purchaseStatusView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
                imageRes = R.drawable.ic_unsucessful_payment;
            }
            paymentStatusImageView.setImageResource(imageRes);
        } else {
            // Without the banner, its icon and text are hidden and the container's top margin is
            // zeroed, so the details move up into the freed space.
            paymentStatusImageView.setVisibility(View.GONE);
            purchaseStatusView.setVisibility(View.GONE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) purchaseStatusContainer.getLayoutParams();
            params.topMargin = 0;
            purchaseStatusContainer.setLayoutParams(params);
        }
    }

    @Override
    public void showShippingInfo(ShippingInfoViewModel shippingInfo) {
        TextView recipientView = findViewById(R.id.tv_checkout_recipient);
        TextView addressView = findViewById(R.id.tv_checkout_address);
        TextView emergencyPhoneNumberView = findViewById(R.id.tv_checkout_emergencyPhoneNumber);
        TextView shippingInfoAbstractView = findViewById(R.id.tv_checkout_shippingInfoAbstract);

        recipientView.setText(shippingInfo.getRecipient());
        addressView.setText(shippingInfo.getAddress());
        emergencyPhoneNumberView.setText(shippingInfo.getEmergencyPhoneNumber());
        // Only the abstract goes through StringFormatter; the other shipping fields are set as
        // given.
        shippingInfoAbstractView.setText(StringFormatter.format(shippingInfo.getShippingInfoAbstract()));
    }

    @Override
    public void showError(String errorMessage) {
        // Every error ends the screen right after the message is shown.
        AppStoreNavigator.showMessage(this, errorMessage);
        finish();
    }

    @Override
    public void showPaymentMethods(ArrayList<PaymentMethod> paymentMethods) {
        PaymentMethodsView paymentMethodsView = findViewById(R.id.paymentMethodsView_checkout);
        paymentMethodsView.addPaymentMethods(paymentMethods, true);
        // Each tap on the pay button forwards the chosen method to presenter.pay.
        paymentMethodsView.setOnPayButtonClickListener(new PaymentMethodsView.OnPayButtonClickListener() {
            @Override
            public void onClick(SelectedPaymentMethod selectedPaymentMethod) {
                presenter.pay(selectedPaymentMethod);
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        getLoadingView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCompleteAdditionalInfo(String message) {
        // Reveals the additional-info card with the given message; its button closes checkout and
        // opens UserInfoFragment in MainActivity if that activity has an instance.
        View view = findViewById(R.id.cardView_editAdditionalInfo_checkout);
        view.setVisibility(View.VISIBLE);
        view.setVisibility(View.VISIBLE);
        TextView messageTextView = findViewById(R.id.tv_completeAdditionalInfoCheckout_message);
        messageTextView.setText(message);
        Button completeAdditionalInfoButton = findViewById(R.id.button_completeAdditionalInfoCheckout);
        completeAdditionalInfoButton.setTypeface(FontManager.getInstance().getTypeface(4));
        completeAdditionalInfoButton.setOnClickListener(v -> onCompleteAdditionalInfoClick(v));
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Closes checkout and, when MainActivity has a live instance, selects its first tab.
     */
    public void goToMain() {
        finish();
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().selectTab(0);
        }
    }

    /**
     * Follows the same pattern as goToMain, but pushes the order-history fragment onto
     * MainActivity instead of switching tabs.
     */
    public void goToOrderTracking() {
        finish();
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().pushFragment(OrderHistoryFragment.newInstance());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports the screen to analytics on every resume, so each return to it is counted again.
        ScreenTracker.trackScreen("checkout_screen");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }
}
