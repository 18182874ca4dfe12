/*
 * Gson data model for the home screen payload: brands, three product lists (Collections, Favorite,
 * Latest), shared banners, weekly styles, the current category and a page title. Each field maps
 * to the JSON key in its annotation and has only a getter, so values come only from
 * deserialization, and a missing key leaves its field null.
 */
package com.calvania.home.viewmodel.server.index;

import com.calvania.common.BaseDataModel;
import com.calvania.common.datamodels.server.ServerBrand;
import com.calvania.home.viewmodel.server.categories.ServerCategory;
import com.calvania.view.product.model.ServerProductItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerHomeViewModel extends BaseDataModel {

    @SerializedName("Brands")
    private List<ServerBrand> brands;
    /**
     * Collections, Favorite and Latest all deserialize into the same ServerProductItem type.
     */
    @SerializedName("Collections")
    private List<ServerProductItem> collections;
    @SerializedName("Favorite")
    private List<ServerProductItem> favorite;
    @SerializedName("Latest")
    private List<ServerProductItem> latest;
    @SerializedName("SharedBanners")
    private List<ServerSharedBanner> sharedBanners;
    /**
     * A single category object, not a list like the other fields.
     */
    @SerializedName("CurrentCategory")
    private ServerCategory currentCategory;
    @SerializedName("WeeklyStyleMobileApp")
    private List<ServerWeeklyStyle> weeklyStyleMobileApp;
    @SerializedName("PageTitle")
    private String pageTitle;

    public List<ServerBrand> getBrands() {
        return brands;
    }

    public List<ServerProductItem> getCollections() {
        return collections;
    }

    public List<ServerProductItem> getFavorite() {
        return favorite;
    }

    public List<ServerProductItem> getLatest() {
        return latest;
    }

    public List<ServerSharedBanner> getSharedBanners() {
        return sharedBanners;
    }

    public ServerCategory getCurrentCategory() {
        return currentCategory;
    }

    public List<ServerWeeklyStyle> getWeeklyStyleMobileApp() {
        return weeklyStyleMobileApp;
    }

    public String getPageTitle() {
        return pageTitle;
    }
}
