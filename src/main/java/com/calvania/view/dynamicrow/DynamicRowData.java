package com.calvania.view.dynamicrow;

import com.calvania.common.BaseDataModel;
import com.calvania.common.datamodels.viewmodel.ProductViewModel;
import com.calvania.home.viewmodel.DynamicRowItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

// One home row as the server sends it; the row type picks the layout DynamicRow draws
public class DynamicRowData extends BaseDataModel {

    @SerializedName("RowType")
    private int rowType;

    @SerializedName("Title")
    private String title;

    @SerializedName("Products")
    private List<ProductViewModel> products;

    @SerializedName("BannerItems")
    private List<DynamicRowItem> bannerItems;

    @SerializedName("DisplayMode")
    private int displayMode;

    // The list url of the full list the row is drawn from, or null when it names none
    @SerializedName("ListUrl")
    private String listUrl;

    public int getRowType() {
        return rowType;
    }

    public String getTitle() {
        return title;
    }

    public List<ProductViewModel> getProducts() {
        return products;
    }

    public List<DynamicRowItem> getBannerItems() {
        return bannerItems;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public String getListUrl() {
        return listUrl;
    }
}
