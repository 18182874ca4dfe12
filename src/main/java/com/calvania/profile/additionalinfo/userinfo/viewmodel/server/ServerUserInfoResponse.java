/*
 * Maps a user-info response from JSON through Gson, filling each field from the key in its
 * SerializedName annotation and exposing it read-only through a getter.
 */
package com.calvania.profile.additionalinfo.userinfo.viewmodel.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class ServerUserInfoResponse extends BaseDataModel {

    /**
     * Kept as the raw server string; no date parsing or format check happens here.
     */
    @SerializedName("BirthDate")
    private String birthDate;

    @SerializedName("CardNo")
    private String cardNo;

    @SerializedName("DisplayName")
    private String displayName;

    @SerializedName("Infos")
    private ServerInfos infos;

    @SerializedName("ShortHomeAddress")
    private String shortHomeAddress;

    public String getBirthDate() {
        return birthDate;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getDisplayName() {
        return displayName;
    }

    public ServerInfos getInfos() {
        return infos;
    }

    public String getShortHomeAddress() {
        return shortHomeAddress;
    }
}
