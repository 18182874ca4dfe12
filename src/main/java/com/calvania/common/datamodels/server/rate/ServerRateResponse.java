/*
 * Gson-mapped rating summary holding an average and a count. Both are boxed Longs that stay null
 * when absent, and the average is stored without a fractional part.
 */
package com.calvania.common.datamodels.server.rate;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class ServerRateResponse extends BaseDataModel {
    @SerializedName("RatesAverage")
    private Long ratesAverage;
    @SerializedName("RatesCount")
    private Long ratesCount;

    public Long getRatesAverage() {
        return ratesAverage;
    }

    public Long getRatesCount() {
        return ratesCount;
    }
}
