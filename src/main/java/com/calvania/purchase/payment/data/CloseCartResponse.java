/*
 * Gson-bound reply carrying an int result code and a waiting-page URL string; an absent code reads
 * as 0 and an absent URL as null.
 */
package com.calvania.purchase.payment.data;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class CloseCartResponse extends BaseDataModel {

    @SerializedName("ResultCode")
    private int resultCode;

    @SerializedName("WaitingPageUrl")
    private String waitingPageUrl;

    public int getResultCode() {
        return resultCode;
    }

    public String getWaitingPageUrl() {
        return waitingPageUrl;
    }
}
