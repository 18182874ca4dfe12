/*
 * Gson target for a bundle list reply, mapping the JSON arrays under "BundlePriceInfo" and
 * "CollectionStyle" to lists; a key missing from the JSON leaves its getter returning null.
 */
package com.calvania.stylebox.data.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerBundleListResponse extends BaseDataModel {

    @SerializedName("BundlePriceInfo")
    private List<BundlePriceInfo> bundlePriceInfos;

    @SerializedName("CollectionStyle")
    private List<CollectionStyle> collectionStyles;

    public List<BundlePriceInfo> getBundlePriceInfos() {
        return bundlePriceInfos;
    }

    public List<CollectionStyle> getCollectionStyles() {
        return collectionStyles;
    }
}
