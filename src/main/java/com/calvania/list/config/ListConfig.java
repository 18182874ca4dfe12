package com.calvania.list.config;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

/**
 * The product-list settings of the server's static config, kept for the lists to read.
 */
public class ListConfig extends BaseDataModel {

    private static ListConfig config = new ListConfig();

    @SerializedName("PageSize")
    private int pageSize = 20;

    public static void setConfig(ListConfig listConfig) {
        if (listConfig != null)
            config = listConfig;
    }

    public static int getPageSize() {
        return config.pageSize;
    }
}
