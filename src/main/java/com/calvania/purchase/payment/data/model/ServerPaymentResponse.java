/*
 * Gson-bound payment reply grouping cart items, discount details, order info, the available
 * payment modes and a sale flag. Every field is an object or boxed type, so any absent key leaves
 * its getter returning null.
 */
package com.calvania.purchase.payment.data.model;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServerPaymentResponse extends BaseDataModel {

    @SerializedName("CartItemList")
    private CartItemList cartItemList;

    @SerializedName("DiscountInfos")
    private DiscountInfos discountInfos;

    @SerializedName("OrderInfo")
    private OrderInfo orderInfo;

    @SerializedName("UserPaymentModes")
    private ArrayList<UserPaymentMode> userPaymentModes;

    /**
     * Boxed Boolean, so unboxing it when the key was absent throws NullPointerException.
     */
    @SerializedName("SaleEnabled")
    private Boolean saleEnabled;

    public CartItemList getCartItemList() {
        return cartItemList;
    }

    public DiscountInfos getDiscountInfos() {
        return discountInfos;
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public ArrayList<UserPaymentMode> getUserPaymentModes() {
        return userPaymentModes;
    }

    public Boolean getSaleEnabled() {
        return saleEnabled;
    }
}
