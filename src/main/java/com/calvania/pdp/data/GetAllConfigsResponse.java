/*
 * Gson model for a product config response holding an OSM flag, price info and size list; absent
 * keys leave fields null.
 */
package com.calvania.pdp.data;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetAllConfigsResponse extends BaseDataModel {
    /**
     * Boxed Boolean, so a missing "IsOsm" key gives null rather than false, and callers must check
     * for null before unboxing.
     */
    @SerializedName("IsOsm")
    private Boolean isOsm;
    @SerializedName("PriceInfo")
    private PriceInfo priceInfo;
    @SerializedName("ProductSizes")
    private List<ProductSize> productSizes;

    public Boolean getIsOsm() {
        return isOsm;
    }

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    public List<ProductSize> getProductSizes() {
        return productSizes;
    }
}
