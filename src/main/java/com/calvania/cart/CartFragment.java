/*
 * Loads the cart each time the view is created and on each reload() call, then fills one row per
 * item or shows a message in place of the list. The getView() checks drop answers that arrive
 * after the view is gone. showCart and showEmpty both clear the rows first and set the purchase
 * button's visibility, so rows from an older answer do not stay.
 */
package com.calvania.cart;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvania.cart.viewmodel.server.CartItemList;
import com.calvania.cart.viewmodel.server.ServerCartViewModelResponse;
import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.helper.webservice.ServiceHandler;
import com.calvania.prod.R;
import com.calvania.purchase.PurchaseActivity;
import com.calvania.util.StringFormatter;
import com.calvania.util.TimeFormatter;
import com.calvania.view.ContentFragment;

/**
 * The cart tab: the signed-in user's cart from the server, or its empty state (or the server's
 * message, e.g. when signed out), and the button that starts the purchase.
 */
public class CartFragment extends ContentFragment {

    /**
     * Can be called at any time, since the callbacks skip drawing when there is no view.
     */
    public void reload() {
        ServiceHandler.getCart(new ServiceCallback<ServerCartViewModelResponse>() {
            @Override
            public void onResponse(ServerCartViewModelResponse data) {
                if (getView() != null) {
                    showCart(data);
                }
            }

            @Override
            public void onErrorResponse(String message) {
                if (getView() != null) {
                    showEmpty(message);
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.btn_cart_purchase).setOnClickListener(v -> PurchaseActivity.launch(getContext()));
        reload();
    }

    private void showCart(ServerCartViewModelResponse cart) {
        // Boolean.TRUE.equals treats a missing flag (null) as not empty, so the code goes on to
        // read the item list.
        if (Boolean.TRUE.equals(cart.getEmptyCart())) {
            showEmpty(getString(R.string.cart_empty));
            return;
        }
        // Expects the server to send an item list whenever the cart is not flagged empty.
        LinearLayout itemsView = getView().findViewById(R.id.ll_cart_items);
        itemsView.removeAllViews();
        for (CartItemList.Item item : cart.getCartItemList().getItems()) {
            View row = getLayoutInflater().inflate(R.layout.item_cart, itemsView, false);
            ((TextView) row.findViewById(R.id.tv_cartItem_title)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.tv_cartItem_count))
                    .setText(getString(R.string.cart_itemCount, StringFormatter.format(String.valueOf(item.getQuantity()))));
            ((TextView) row.findViewById(R.id.tv_cartItem_price)).setText(TimeFormatter.formatPrice(item.getPrice()));
            itemsView.addView(row);
        }
        // Set after the rows, so a cart that had been empty shows its items and the purchase
        // button again.
        getView().findViewById(R.id.tv_cart_empty).setVisibility(View.GONE);
        getView().findViewById(R.id.btn_cart_purchase).setVisibility(View.VISIBLE);
    }

    private void showEmpty(String message) {
        ((LinearLayout) getView().findViewById(R.id.ll_cart_items)).removeAllViews();
        TextView emptyView = getView().findViewById(R.id.tv_cart_empty);
        emptyView.setText(message);
        emptyView.setVisibility(View.VISIBLE);
        getView().findViewById(R.id.btn_cart_purchase).setVisibility(View.GONE);
    }
}
