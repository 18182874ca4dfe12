/*
 * Gson-mapped payload carrying the NextPurchaseItems array. The list is null, not empty, when the
 * JSON omits that field.
 */
package com.calvania.cart.nextpurchase.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerNextPurchaseViewModelResponse extends BaseDataModel {
    @SerializedName("NextPurchaseItems")
    private List<NextPurchaseItem> nextPurchaseItems;

    public List<NextPurchaseItem> getNextPurchaseItems() {
        return nextPurchaseItems;
    }
}
