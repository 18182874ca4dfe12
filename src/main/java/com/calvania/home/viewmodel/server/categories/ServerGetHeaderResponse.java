/*
 * Data model for a header response carrying the main category list read from the MainCategories
 * JSON key; the list is null when that key is absent.
 */
package com.calvania.home.viewmodel.server.categories;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerGetHeaderResponse extends BaseDataModel {

    @SerializedName("MainCategories")
    private List<ServerCategory> mainCategories;

    public List<ServerCategory> getMainCategories() {
        return mainCategories;
    }
}
