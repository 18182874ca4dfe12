/*
 * Gson-mapped payload for a brand page holding the category model, the brand being shown and its
 * banner list, each under the JSON name in its annotation. Any field missing from the JSON stays
 * null, including the list, so callers must check it before iterating.
 */
package com.calvania.brand.branddetails.viewmodel.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerBrandDetailsResponse extends BaseDataModel {

    @SerializedName("CategoryModel")
    private CategoryModel categoryModel;
    @SerializedName("CurrentBrand")
    private Brand currentBrand;
    @SerializedName("BrandBanners")
    private List<BrandBanner> brandBanners;

    public CategoryModel getCategoryModel() {
        return categoryModel;
    }

    public Brand getCurrentBrand() {
        return currentBrand;
    }

    public List<BrandBanner> getBrandBanners() {
        return brandBanners;
    }
}
