/*
 * Envelope whose Data deserializes into one BaseDataModel subtype U; getResult returns the same
 * object as getData, typed as Object.
 */
package com.calvania.helper.webservice.response;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class DefaultWebApiResponse<U extends BaseDataModel> extends BaseWebApiResponse {

    @SerializedName("Data")
    private U data;

    @Override
    public Object getResult() {
        return getData();
    }

    public U getData() {
        return data;
    }
}
