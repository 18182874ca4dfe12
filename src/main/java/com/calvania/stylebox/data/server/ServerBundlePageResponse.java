/*
 * Gson target for a bundle page reply, holding the object under "Style", or null when absent.
 */
package com.calvania.stylebox.data.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class ServerBundlePageResponse extends BaseDataModel {

    @SerializedName("Style")
    private Style style;

    public Style getStyle() {
        return style;
    }
}
