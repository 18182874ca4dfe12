/*
 * Gson data model for the product filter response: attributes, brands, colors, sizes, product
 * types, price slices, a breadcrumb trail, and the category id and model. Fields are filled only
 * by deserialization from the annotated keys and are read through getters.
 */
package com.calvania.list.data.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerGetProductFiltersResponse extends BaseDataModel {

    @SerializedName("Attributes")
    private List<ServerAttribute> attributes;
    /**
     * Brands here use ServerFilterBrand, a different type from the home screen's ServerBrand.
     */
    @SerializedName("Brands")
    private List<ServerFilterBrand> brands;
    /**
     * A primitive int, so a missing CategoryId reads as 0 rather than null.
     */
    @SerializedName("CategoryId")
    private int categoryId;
    @SerializedName("CategoryModel")
    private ServerCategoryModel categoryModel;
    @SerializedName("ElasticProductColors")
    private List<ServerElasticProductColor> elasticProductColors;
    /**
     * Unlike the other collections in this class, the price slices are held as one String.
     */
    @SerializedName("PriceSlices")
    private String priceSlices;
    @SerializedName("Sizes")
    private List<ServerSize> sizes;
    @SerializedName("ProductTypes")
    private List<ServerProductType> productTypes;
    @SerializedName("ListBreadCrumb")
    private List<ServerBreadCrumb> listBreadCrumb;

    public List<ServerAttribute> getAttributes() {
        return attributes;
    }

    public List<ServerFilterBrand> getBrands() {
        return brands;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public ServerCategoryModel getCategoryModel() {
        return categoryModel;
    }

    public List<ServerElasticProductColor> getElasticProductColors() {
        return elasticProductColors;
    }

    public String getPriceSlices() {
        return priceSlices;
    }

    public List<ServerSize> getSizes() {
        return sizes;
    }

    public List<ServerProductType> getProductTypes() {
        return productTypes;
    }

    public List<ServerBreadCrumb> getListBreadCrumb() {
        return listBreadCrumb;
    }
}
