/*
 * Gson model of one order as the server sends it: a long id and date, an int item count, and the
 * payable amount, order status and pay status as strings. OrderHistoryFragment formats these into
 * one row.
 */
package com.calvania.profile.orderhistory.data.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class ServerOrder extends BaseDataModel {

    @SerializedName("Id")
    private long id;

    @SerializedName("Date")
    private long date;

    @SerializedName("ItemCount")
    private int itemCount;

    @SerializedName("Payable")
    private String payable;

    @SerializedName("OrderStatus")
    private String orderStatus;

    @SerializedName("PayStatus")
    private String payStatus;

    public long getId() {
        return id;
    }

    public long getDate() {
        return date;
    }

    public int getItemCount() {
        return itemCount;
    }

    public String getPayable() {
        return payable;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }
}
