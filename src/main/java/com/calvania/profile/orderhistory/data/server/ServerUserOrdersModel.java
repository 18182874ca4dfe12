/*
 * Gson target for an order-history response, holding the Orders array as ServerOrder entries
 * behind a single getter.
 */
package com.calvania.profile.orderhistory.data.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerUserOrdersModel extends BaseDataModel {

    @SerializedName("Orders")
    private List<ServerOrder> orders;

    public List<ServerOrder> getOrders() { return orders; }
}
