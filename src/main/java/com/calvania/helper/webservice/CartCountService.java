package com.calvania.helper.webservice;

import com.calvania.util.StringFormatter;

public class CartCountService {

    /** The number of items in the user's cart, in Persian digits. */
    public static void fetchCartCount(final ServiceCallback<String> callback) {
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
