/*
 * Common web API envelope holding Status, which starts as "Success", and Message; each subclass
 * exposes its own Data field through getResult.
 */
package com.calvania.helper.webservice.response;

import com.google.gson.annotations.SerializedName;

public abstract class BaseWebApiResponse<T> {

    @SerializedName("Status")
    private String status = "Success";

    @SerializedName("Message")
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public abstract T getResult();
}
