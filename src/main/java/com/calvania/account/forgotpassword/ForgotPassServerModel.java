/*
 * Gson-mapped reply to a forgot-password request that exposes only its Description text, which is
 * null when absent.
 */
package com.calvania.account.forgotpassword;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class ForgotPassServerModel extends BaseDataModel
{
    @SerializedName("Description")
    private String description;

    public String getDescription() {
        return description;
    }
}
