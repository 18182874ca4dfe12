package com.calvania.account;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

/** The server's answer to a right verification code: the signed-in user's session token. */
public class RegisterByPhoneResponse extends BaseDataModel {

    @SerializedName("Token")
    private String token;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("DisplayName")
    private String displayName;

    public String getToken() {
        return token;
    }

    public String getPhone() {
        return phone;
    }

    public String getDisplayName() {
        return displayName;
    }
}
