/*
 * Gson-mapped startup configuration payload split into a StartUpJson block and an UpdateInfo
 * block. Each block is left null when the server omits it.
 */
package com.calvania.common.datamodels.server.static_config;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class StaticConfigResponse extends BaseDataModel {
    @SerializedName("StartUpJson")
    private StartUpJson startUpJson;
    @SerializedName("UpdateInfo")
    private UpdateInfo updateInfo;

    public StartUpJson getStartUpJson() {
        return startUpJson;
    }

    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }
}
