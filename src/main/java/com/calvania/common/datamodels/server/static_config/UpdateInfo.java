/*
 * Update notice from the server, read by gson: whether updating is required or only offered, and
 * the text to show. Flags missing from the answer read as false.
 */
package com.calvania.common.datamodels.server.static_config;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class UpdateInfo extends BaseDataModel {

    @SerializedName("ForceUpdate")
    private boolean forceUpdate;

    @SerializedName("OptionalUpdate")
    private boolean optionalUpdate;

    @SerializedName("Description")
    private String description;

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isOptionalUpdate() {
        return optionalUpdate;
    }

    public String getDescription() {
        return description;
    }
}
