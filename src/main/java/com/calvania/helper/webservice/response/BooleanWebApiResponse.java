/*
 * Envelope whose Data is a nullable Boolean; getResult returns it, so an absent Data gives null
 * rather than false.
 */
package com.calvania.helper.webservice.response;

import com.google.gson.annotations.SerializedName;

public class BooleanWebApiResponse extends BaseWebApiResponse {

    @SerializedName("Data")
    private Boolean data;

    public Boolean getData() {
        return data;
    }

    @Override
    public Object getResult() {
        return getData();
    }
}
