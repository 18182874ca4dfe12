package com.calvania.helper.webservice;

import com.calvania.account.AccountManager;
import com.calvania.util.StringFormatter;

public class CartCountService {

    /** The number of items in the user's cart, in Persian digits. */
    public static void fetchCartCount(final ServiceCallback<String> callback) {
        // With nobody signed in there is no cart: the count is zero
        if (AccountManager.getInstance().getCurrentUser() == null) {
            callback.onResponse(StringFormatter.format("0"));
            return;
        }
        ServiceHandler.getCartCount(new ServiceCallback<Integer>() {
            @Override
            public void onResponse(Integer count) {
                callback.onResponse(StringFormatter.format(String.valueOf(count)));
            }

            @Override
            public void onErrorResponse(String message) {
                callback.onErrorResponse(message);
            }
        });
    }
}
