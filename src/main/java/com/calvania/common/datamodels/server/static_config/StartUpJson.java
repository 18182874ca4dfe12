/*
 * Startup settings that gson reads from the server: where the splash gif is and the configuration
 * for product lists.
 */
package com.calvania.common.datamodels.server.static_config;

import com.calvania.common.BaseDataModel;
import com.calvania.list.config.ListConfig;
import com.google.gson.annotations.SerializedName;

public class StartUpJson extends BaseDataModel {

    @SerializedName("SplashGifUrl")
    private String splashGifUrl;

    @SerializedName("ListConfig")
    private ListConfig listConfig;

    public String getSplashGifUrl() {
        return splashGifUrl;
    }

    public ListConfig getListConfig() {
        return listConfig;
    }
}
