/*
 * Gson target for one style, mapping each JSON key named in the annotations to a field read
 * through a getter.
 */
package com.calvania.stylebox.data.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Style extends BaseDataModel {

    /**
     * Here "BundlePriceInfo" holds a single BundlePriceDetails object, whereas
     * ServerBundleListResponse maps the same key to a list.
     */
    @SerializedName("BundlePriceInfo")
    private BundlePriceDetails bundlePriceDetails;

    /**
     * Boxed Long, so a missing "Categoryid" key, whose casing must match exactly, stays null
     * instead of 0.
     */
    @SerializedName("Categoryid")
    private Long categoryId;

    @SerializedName("Id")
    private Long styleKey;

    @SerializedName("ImagePath")
    private String imagePath;

    @SerializedName("Products")
    private List<Product> products;

    @SerializedName("Title")
    private String title;

    @SerializedName("ToDateTime")
    private DateTimeInfo toDateTime;

    public BundlePriceDetails getBundlePriceDetails() {
        return bundlePriceDetails;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public Long getStyleKey() {
        return styleKey;
    }

    public String getImagePath() {
        return imagePath;
    }

    public List<Product> getProducts() {
        return products;
    }

    public String getTitle() {
        return title;
    }

    public DateTimeInfo getToDateTime() {
        return toDateTime;
    }
}
