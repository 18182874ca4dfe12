/*
 * Server cart as gson reads it: an id plus items, each with a title, quantity and price.
 */
package com.calvania.cart.viewmodel.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartItemList extends BaseDataModel {
    @SerializedName("CartId")
    private String cartId;
    @SerializedName("Items")
    private List<Item> items;

    public String getCartId() {
        return cartId;
    }

    /**
     * Null when the answer has no Items field, since gson leaves it unset.
     */
    public List<Item> getItems() {
        return items;
    }

    public static class Item extends BaseDataModel {
        @SerializedName("Title")
        private String title;
        @SerializedName("Quantity")
        private int quantity;
        /**
         * A whole number that CartFragment shows through TimeFormatter.formatPrice.
         */
        @SerializedName("Price")
        private long price;

        public String getTitle() {
            return title;
        }

        public int getQuantity() {
            return quantity;
        }

        public long getPrice() {
            return price;
        }
    }
}
