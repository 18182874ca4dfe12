/*
 * Lists the user's orders as one text row each, from a single ServiceHandler.getOrders call made
 * when the view is created. Each row is the orderHistory_order string filled from one
 * ServerOrder's fields. An empty list instead gets a single orderHistory_empty row, and a failed
 * call shows the server's message.
 */
package com.calvania.profile.orderhistory;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvania.App;
import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.helper.webservice.ServiceHandler;
import com.calvania.prod.R;
import com.calvania.profile.orderhistory.data.server.ServerOrder;
import com.calvania.profile.orderhistory.data.server.ServerUserOrdersModel;
import com.calvania.util.StringFormatter;
import com.calvania.util.TimeFormatter;
import com.calvania.view.AppStoreNavigator;
import com.calvania.view.ContentFragment;

/**
 * The signed-in user's orders, newest first, or a line saying there are none.
 */
public class OrderHistoryFragment extends ContentFragment {

    public static OrderHistoryFragment newInstance() {
        return new OrderHistoryFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_history, container, false);
        // Final so the response callback can add rows to it after onCreateView has returned.
        final LinearLayout ordersLayout = view.findViewById(R.id.ll_orderHistory_orders);
        ServiceHandler.getOrders(new ServiceCallback<ServerUserOrdersModel>() {
            @Override
            public void onResponse(ServerUserOrdersModel data) {
                // Rows are added in the order the server lists the orders.
                for (ServerOrder order : data.getOrders())
                    addRow(inflater, ordersLayout, ordersLayout.getContext().getString(R.string.orderHistory_order,
                            StringFormatter.format(String.valueOf(order.getId())), TimeFormatter.format(order.getDate()),
                            StringFormatter.format(String.valueOf(order.getItemCount())), TimeFormatter.format(order.getPayable()),
                            order.getOrderStatus(), order.getPayStatus()));
                // Checked after the loop, which adds nothing for an empty list, so the placeholder
                // is then the only row.
                if (data.getOrders().isEmpty())
                    addRow(inflater, ordersLayout, ordersLayout.getContext().getString(R.string.orderHistory_empty));
            }

            @Override
            public void onErrorResponse(String message) {
                AppStoreNavigator.showMessage(App.getContext(), message);
            }
        });
        return view;
    }

    /**
     * Inflates with attachToRoot false so the row gets layout params from ordersLayout, then adds
     * it itself; the item layout's root must be a TextView.
     */
    private static void addRow(LayoutInflater inflater, LinearLayout ordersLayout, String text) {
        TextView row = (TextView) inflater.inflate(R.layout.item_order_history, ordersLayout, false);
        row.setText(text);
        ordersLayout.addView(row);
    }
}
