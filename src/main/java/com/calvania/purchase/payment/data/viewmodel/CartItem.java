/*
 * Parcelable data model with no fields. writeToParcel writes nothing and the Parcel constructor
 * reads nothing, so CREATOR returns a new, empty CartItem. describeContents reports no special
 * contents.
 */
package com.calvania.purchase.payment.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvania.common.BaseDataModel;

public class CartItem extends BaseDataModel implements Parcelable {

    public CartItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected CartItem(Parcel in) {
    }

    public static final Parcelable.Creator<CartItem> CREATOR = new Parcelable.Creator<CartItem>() {
        @Override
        public CartItem createFromParcel(Parcel source) {
            return new CartItem(source);
        }

        @Override
        public CartItem[] newArray(int size) {
            return new CartItem[size];
        }
    };
}
