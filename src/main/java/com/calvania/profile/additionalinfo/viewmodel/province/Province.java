/*
 * Gson model of one province: its numeric id and display title, read from the Id and Title fields.
 */
package com.calvania.profile.additionalinfo.viewmodel.province;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class Province extends BaseDataModel {

    @SerializedName("Id")
    private int id;

    @SerializedName("Title")
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
