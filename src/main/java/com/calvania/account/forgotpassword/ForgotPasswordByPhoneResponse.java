/*
 * Gson-mapped reply to a forgot-password-by-phone request holding a Message and a Status flag.
 * Status is a boxed Boolean, so it is null when the JSON omits it.
 */
package com.calvania.account.forgotpassword;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class ForgotPasswordByPhoneResponse extends BaseDataModel {

    @SerializedName("Message")
    private String message;

    @SerializedName("Status")
    private Boolean status;

    public String getMessage() {
        return message;
    }

    public Boolean getStatus() {
        return status;
    }
}
