/*
 * Read-only holder for a checkout reply parsed from JSON. Each private field is bound to a key by
 * @SerializedName, and the class has no setters or constructor logic, so values arrive only
 * through reflection, as Gson fills them, and leave through plain getters. A key missing from the
 * JSON leaves object and boxed fields null, and leaves the int and boolean fields at 0 and false.
 */
package com.calvania.purchase.checkout.data.model.server;

import com.calvania.common.BaseDataModel;
import com.calvania.purchase.payment.data.model.CartItemAnalytics;
import com.calvania.purchase.payment.data.model.UserPaymentMode;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ServerCheckoutResponse extends BaseDataModel {

    /**
     * Gson matches the annotation value, not the field name, so this field is filled only from a
     * key spelled exactly "Addrress".
     */
    @SerializedName("Addrress")
    private String address;

    @SerializedName("CartId")
    private Long cartId;

    @SerializedName("CartItemAnalytics")
    private CartItemAnalytics cartItemAnalytics;

    /**
     * Boxed, so it is null when the key is absent, and unboxing it straight into a boolean would
     * then throw NullPointerException.
     */
    @SerializedName("OnlinePaymentVerified")
    private java.lang.Boolean onlinePaymentVerified;

    @SerializedName("OrderStatus")
    private String orderStatus;

    /**
     * A primitive, so an absent key reads as 0 and cannot be told apart from an explicit 0.
     */
    @SerializedName("OrderStatusMobileApp")
    private int orderStatusMobileApp;

    @SerializedName("PayStatus")
    private String payStatus;

    @SerializedName("Payable")
    private String payable;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("RecipientFullName")
    private String recipientFullName;

    @SerializedName("ShipmentInfo")
    private String shipmentInfo;

    @SerializedName("TrackStatusMessageMobileApp")
    private String trackStatusMessageMobileApp;

    @SerializedName("UserPaymentModes")
    private ArrayList<UserPaymentMode> userPaymentModes;

    @SerializedName("ShowAdditionalInfo")
    private boolean showAdditionalInfo;

    @SerializedName("PersonalAdditionalInfo")
    private String personalAdditionalInfo;

    public String getAddress() {
        return address;
    }

    public Long getCartId() {
        return cartId;
    }

    public CartItemAnalytics getCartItemAnalytics() {
        return cartItemAnalytics;
    }

    public java.lang.Boolean getOnlinePaymentVerified() {
        return onlinePaymentVerified;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public int getOrderStatusMobileApp() {
        return orderStatusMobileApp;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayable() {
        return payable;
    }

    public String getPhone() {
        return phone;
    }

    public String getRecipientFullName() {
        return recipientFullName;
    }

    public String getShipmentInfo() {
        return shipmentInfo;
    }

    public String getTrackStatusMessageMobileApp() {
        return trackStatusMessageMobileApp;
    }

    /**
     * Returns the parsed list itself, not a copy, so callers that change it change this object; it
     * is null if the key was absent.
     */
    public ArrayList<UserPaymentMode> getUserPaymentModes() {
        return userPaymentModes;
    }

    public String getPersonalAdditionalInfo() {
        return personalAdditionalInfo;
    }

    public boolean isShowAdditionalInfo() {
        return showAdditionalInfo;
    }
}
