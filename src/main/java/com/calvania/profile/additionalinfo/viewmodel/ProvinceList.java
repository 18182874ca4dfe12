/*
 * Wraps the Provinces array of a server response so Gson can deserialize it into a list of
 * Province objects.
 */
package com.calvania.profile.additionalinfo.viewmodel;

import com.calvania.common.BaseDataModel;
import com.calvania.profile.additionalinfo.viewmodel.province.Province;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProvinceList extends BaseDataModel {

    @SerializedName("Provinces")
    ArrayList<Province> provinces;

    public ArrayList<Province> getProvinces() {
        return provinces;
    }
}
