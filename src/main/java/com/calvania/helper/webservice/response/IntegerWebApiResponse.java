/*
 * An envelope whose Data is a whole number; getResult hands it to ServiceHandler, which casts it
 * to the callback's Integer.
 */
package com.calvania.helper.webservice.response;

import com.google.gson.annotations.SerializedName;

public class IntegerWebApiResponse extends BaseWebApiResponse {

    @SerializedName("Data")
    private Integer data;

    public Integer getData() {
        return data;
    }

    @Override
    public Object getResult() {
        return getData();
    }
}
