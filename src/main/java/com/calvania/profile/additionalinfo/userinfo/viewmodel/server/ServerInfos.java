/*
 * Gson model holding the user's province id from the ProvinceId field; it is 0 when that field is
 * absent.
 */
package com.calvania.profile.additionalinfo.userinfo.viewmodel.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class ServerInfos extends BaseDataModel {

    @SerializedName("ProvinceId")
    private int provinceId;

    public int getProvinceId() {
        return provinceId;
    }
}
