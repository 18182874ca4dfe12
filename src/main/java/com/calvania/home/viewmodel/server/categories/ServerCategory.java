/*
 * A gson model of a server category holding its Id, Title and SubCategories; each subcategory is
 * again a ServerCategory, so the tree can nest to any depth.
 */
package com.calvania.home.viewmodel.server.categories;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerCategory extends BaseDataModel {

    @SerializedName("Id")
    private int id;

    @SerializedName("Title")
    private String title;

    @SerializedName("SubCategories")
    private List<ServerCategory> subCategories;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ServerCategory> getSubCategories() {
        return subCategories;
    }
}
