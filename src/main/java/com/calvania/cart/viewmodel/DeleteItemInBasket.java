/*
 * Reply to removing a basket item. Status is a primitive, so a missing field reads as false.
 */
package com.calvania.cart.viewmodel;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class DeleteItemInBasket extends BaseDataModel {
    @SerializedName("Status")
    private boolean status;

    public boolean getStatus() {
        return status;
    }
}
