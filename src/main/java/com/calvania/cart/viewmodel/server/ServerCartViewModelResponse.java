/*
 * Gson-mapped cart payload holding the CartItemList and an EmptyCart flag. EmptyCart is a boxed
 * Boolean, so it is null, not false, when omitted.
 */
package com.calvania.cart.viewmodel.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class ServerCartViewModelResponse extends BaseDataModel {
    @SerializedName("CartItemList")
    private CartItemList cartItemList;
    @SerializedName("EmptyCart")
    private Boolean emptyCart;

    public CartItemList getCartItemList() {
        return cartItemList;
    }

    public Boolean getEmptyCart() {
        return emptyCart;
    }
}
