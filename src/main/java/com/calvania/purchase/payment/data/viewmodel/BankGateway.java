/*
 * Gson model of one bank gateway: a long id and a title, read from the Id and Title fields.
 */
package com.calvania.purchase.payment.data.viewmodel;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class BankGateway extends BaseDataModel {
    @SerializedName("Id")
    private long id;
    @SerializedName("Title")
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
