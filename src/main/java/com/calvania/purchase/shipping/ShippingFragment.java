/*
 * Runs the shipping step through chained server calls. load fetches the cart for its id, then the
 * shipping options, and showShipping turns each address and each way of sending into a radio
 * button. A click runs a Runnable that writes that choice into the shared ShippingInfo; picking a
 * way of sending also rebuilds the delivery-time buttons. onContinueClick saves only when isValid
 * passes, then opens CheckoutActivity for the same cart. The inner Callback gives every call one
 * error display, skipped once the fragment is detached.
 */
package com.calvania.purchase.shipping;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calvania.cart.viewmodel.server.ServerCartViewModelResponse;
import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.helper.webservice.ServiceHandler;
import com.calvania.prod.R;
import com.calvania.purchase.PurchaseActivity;
import com.calvania.purchase.checkout.CheckoutActivity;
import com.calvania.purchase.shipping.data.models.server.RecipientAddress;
import com.calvania.purchase.shipping.data.models.server.ServerShippingResponse;
import com.calvania.purchase.shipping.data.models.server.SubmitType;
import com.calvania.purchase.shipping.data.models.viewmodels.RecipientViewModel;
import com.calvania.purchase.shipping.data.models.viewmodels.ShippingInfo;
import com.calvania.view.AppStoreNavigator;
import com.calvania.view.ContentFragment;

/**
 * The purchase's shipping step: the user picks one of their addresses, a way of sending and its
 * delivery time for the open cart; continue saves the choice and opens the order's checkout.
 */
public class ShippingFragment extends ContentFragment {

    /**
     * Created once per fragment, not per view, so picks made earlier stay in it when the view is
     * rebuilt; each click overwrites one of its ids.
     */
    private final ShippingInfo shippingInfo = new ShippingInfo();
    /**
     * Null until the cart response arrives; the shipping request and the save both use it.
     */
    private String cartId;
    private RadioGroup addressesGroup;
    private RadioGroup submitTypesGroup;
    private RadioGroup timeScopesGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shipping, container, false);
        addressesGroup = view.findViewById(R.id.radioGroup_shipping_addresses);
        submitTypesGroup = view.findViewById(R.id.radioGroup_shipping_submitTypes);
        timeScopesGroup = view.findViewById(R.id.radioGroup_shipping_timeScopes);
        view.findViewById(R.id.btn_shipping_continue).setOnClickListener(v -> onContinueClick());
        ((PurchaseActivity) getActivity()).setToolbarTitle(getString(R.string.shipping_title));
        load();
        return view;
    }

    private void load() {
        // The shipping request needs the cart's id, so it starts only inside the cart response.
        ServiceHandler.getCart(new Callback<ServerCartViewModelResponse>() {
            @Override
            public void onResponse(ServerCartViewModelResponse cart) {
                cartId = cart.getCartItemList().getCartId();
                ServiceHandler.getShipping(cartId, new Callback<ServerShippingResponse>() {
                    @Override
                    public void onResponse(ServerShippingResponse shipping) {
                        // After a detach the fragment's context is gone, so the buttons are built
                        // only while it is added.
                        if (isAdded()) {
                            showShipping(shipping);
                        }
                    }
                });
            }
        });
    }

    private void showShipping(ServerShippingResponse shipping) {
        for (RecipientAddress address : shipping.getRecipientAddresses()) {
            RecipientViewModel recipient = address.toViewModel();
            // The label puts the recipient's name and the formatted address on two lines; the
            // click stores this address's id.
            addChoice(addressesGroup, recipient.getRecipientName() + "\n" + recipient.formatAddress(),
                    () -> shippingInfo.setAddressId(address.getId()));
        }
        for (SubmitType submitType : shipping.getSubmitTypes()) {
            addChoice(submitTypesGroup, submitType.getTitle(), () -> onSubmitTypeChosen(submitType));
        }
    }

    private void onSubmitTypeChosen(SubmitType submitType) {
        // Runs on every click of a way of sending, so the stored time always matches the latest
        // choice.
        shippingInfo.setSubmitTypeId(submitType.getId());
        // A way of sending without delivery times needs no time choice.
        shippingInfo.setTimeScopeId(submitType.getTimeScopes().isEmpty() ? "0" : null);
        // The previous type's time buttons are removed first, so only one type's times are shown.
        timeScopesGroup.removeAllViews();
        for (SubmitType.TimeScope timeScope : submitType.getTimeScopes()) {
            addChoice(timeScopesGroup, timeScope.getTitle(), () -> shippingInfo.setTimeScopeId(timeScope.getId()));
        }
    }

    private void addChoice(RadioGroup group, String text, Runnable onChosen) {
        RadioButton button = new RadioButton(getContext());
        // Each button gets a unique id, which RadioGroup uses to track the checked button.
        button.setId(View.generateViewId());
        button.setText(text);
        // A click listener rather than the group's change listener, so the choice runs on every
        // click, even on the button that is already checked.
        button.setOnClickListener(v -> onChosen.run());
        group.addView(button);
    }

    private void onContinueClick() {
        // Invalid choices return quietly, with no message and no request.
        if (!shippingInfo.isValid()) {
            return;
        }
        // Checkout opens only after the server answers the save, and only if the fragment is still
        // added.
        ServiceHandler.saveShipping(cartId, shippingInfo, new Callback<Boolean>() {
            @Override
            public void onResponse(Boolean saved) {
                if (isAdded()) {
                    CheckoutActivity.startWithCartId(getActivity(), cartId, false);
                }
            }
        });
    }

    // Shows a failed call's message.
    private abstract class Callback<T> implements ServiceCallback<T> {
        @Override
        public void onErrorResponse(String message) {
            // As an inner class it calls this fragment's isAdded and getContext when the error
            // arrives, so nothing shows after a detach.
            if (isAdded()) {
                AppStoreNavigator.showMessage(getContext(), message);
            }
        }
    }
}
