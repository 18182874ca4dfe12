/*
 * Holds a list of CollectionStyle entries that Gson fills from the JSON key "CollectionStyle",
 * read back through one getter.
 */
package com.calvania.weeklystyle.viewmodel.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerWeeklyStyleViewModel extends BaseDataModel {
    /**
     * Stays null when the JSON has no such key.
     */
    @SerializedName("CollectionStyle")
    private List<CollectionStyle> collectionStyle;

    public List<CollectionStyle> getCollectionStyle() {
        return collectionStyle;
    }
}
