/*
 * Parcelable model of cart totals for display. Amounts are stored as raw strings through setters,
 * and the getFormatted methods turn them into display text by passing them to
 * TimeFormatter.format. writeToParcel and the Parcel constructor must handle the ten fields in the
 * same order, and CREATOR lets Android rebuild the object from a Parcel.
 */
package com.calvania.purchase.payment.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvania.common.BaseDataModel;
import com.calvania.util.TimeFormatter;

import java.util.ArrayList;

public class CartInfoViewModel extends BaseDataModel implements Parcelable {

    private String courierName;

    private String discountAmount;

    private String itemPrice;

    private String payableAmount;

    private String shippingCost;

    private boolean hasDiscount = false;

    private boolean deliverable;

    private String vatAmount;

    private long lastUpdated;

    /**
     * Starts as an empty list and has no setter. Callers fill it through getCartItems, and a
     * Parcel read replaces it with the list built by CartItem.CREATOR.
     */
    private ArrayList<CartItem> cartItems = new ArrayList<>();

    /**
     * Sets the amount strings to "" and clears both flags, so later getFormatted calls do not see
     * null. courierName, lastUpdated and cartItems are left as they are.
     */
    public void reset() {
        this.vatAmount = "";
        this.hasDiscount = false;
        this.shippingCost = "";
        this.itemPrice = "";
        this.discountAmount = "";
        this.payableAmount = "";
        this.deliverable = false;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }

    public String getFormattedDiscountAmount() {
        return TimeFormatter.format(discountAmount);
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setDeliverable(boolean deliverable) {
        this.deliverable = deliverable;
    }

    /**
     * itemPrice must be non-null here, so a new instance needs setItemPrice or reset first. Only
     * the exact string "0" is special-cased; "0.0" or "00" still go through TimeFormatter.format.
     */
    public String getFormattedItemPrice() {
        // A zero price is shown as "free"
        if (itemPrice.equalsIgnoreCase("0")) {
            return "رایگان";
        }
        return TimeFormatter.format(itemPrice);
    }

    public void setShippingCost(String shippingCost) {
        this.shippingCost = shippingCost;
    }

    public void setVatAmount(String vatAmount) {
        this.vatAmount = vatAmount;
    }

    public String getFormattedShippingCost() {
        return TimeFormatter.format(shippingCost);
    }

    public void setCourierName(String courierName) {
        this.courierName = courierName;
    }

    public String getFormattedVatAmount() {
        return TimeFormatter.format(vatAmount);
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public String getVatAmount() {
        return vatAmount;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Returns the live list, so whatever callers add is what writeToParcel later sends.
     */
    public ArrayList<CartItem> getCartItems() {
        return cartItems;
    }

    public boolean isHasDiscount() {
        return hasDiscount;
    }

    public String getCourierName() {
        return courierName;
    }

    public String getFormattedPayableAmount() {
        return TimeFormatter.format(payableAmount);
    }

    public boolean isDeliverable() {
        return deliverable;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.courierName);
        dest.writeString(this.discountAmount);
        dest.writeString(this.itemPrice);
        dest.writeString(this.payableAmount);
        dest.writeString(this.shippingCost);
        // Each boolean travels as one byte, 1 or 0, and is read back as true for any non-zero
        // byte.
        dest.writeByte(this.hasDiscount ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deliverable ? (byte) 1 : (byte) 0);
        dest.writeString(this.vatAmount);
        dest.writeLong(this.lastUpdated);
        // Must stay last to match createTypedArrayList in the Parcel constructor; each element is
        // written by its own writeToParcel.
        dest.writeTypedList(this.cartItems);
    }

    public CartInfoViewModel() {
    }

    protected CartInfoViewModel(Parcel in) {
        this.courierName = in.readString();
        this.discountAmount = in.readString();
        this.itemPrice = in.readString();
        this.payableAmount = in.readString();
        this.shippingCost = in.readString();
        this.hasDiscount = in.readByte() != 0;
        this.deliverable = in.readByte() != 0;
        this.vatAmount = in.readString();
        this.lastUpdated = in.readLong();
        this.cartItems = in.createTypedArrayList(CartItem.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR when it unmarshals the class; newArray only
     * allocates an empty array of the given size.
     */
    public static final Creator<CartInfoViewModel> CREATOR = new Creator<CartInfoViewModel>() {
        @Override public CartInfoViewModel createFromParcel(Parcel source) {
            return new CartInfoViewModel(source);
        }

        @Override public CartInfoViewModel[] newArray(int size) {
            return new CartInfoViewModel[size];
        }
    };
}
