/*
 * Gson-mapped reply to a request for a phone verification code, carrying ExpireSecondTime as a
 * boxed Long that stays null when the JSON omits it.
 */
package com.calvania.account;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class GetPhoneVerificationCodeResponse extends BaseDataModel {

    @SerializedName("ExpireSecondTime")
    private Long expireSecondTime;

    public Long getExpireSecondTime() {
        return expireSecondTime;
    }

    public void setExpireSecondTime(Long expireSecondTime) {
        this.expireSecondTime = expireSecondTime;
    }
}
