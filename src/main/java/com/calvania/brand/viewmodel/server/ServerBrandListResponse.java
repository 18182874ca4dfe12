/*
 * Gson-mapped payload carrying the Brands array as BrandViewModel items. The list is null, not
 * empty, when the JSON has no Brands field.
 */
package com.calvania.brand.viewmodel.server;

import com.calvania.common.BaseDataModel;
import com.calvania.common.datamodels.viewmodel.BrandViewModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerBrandListResponse extends BaseDataModel {
    @SerializedName("Brands")
    private List<BrandViewModel> brands;

    public List<BrandViewModel> getBrands() {
        return brands;
    }
}
