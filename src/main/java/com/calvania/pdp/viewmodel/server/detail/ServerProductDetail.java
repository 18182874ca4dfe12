/*
 * Holds a product-detail server response that Gson fills from JSON, matching each field to the key
 * named in its SerializedName annotation. There are no setters, so values arrive only through
 * deserialization. Every getter hands back the stored field itself, so callers read or change the
 * same list instances.
 */
package com.calvania.pdp.viewmodel.server.detail;

import com.calvania.common.BaseDataModel;
import com.calvania.common.datamodels.server.ServerBrand;
import com.calvania.common.datamodels.server.ServerConfig;
import com.calvania.common.datamodels.server.ServerExistStatus;
import com.calvania.pdp.viewmodel.server.related.ServerRelatedProduct;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ServerProductDetail extends BaseDataModel {

    /**
     * Boxed Long rather than long, so a response without ProductId leaves this null instead of
     * zero.
     */
    @SerializedName("ProductId")
    private Long productId;

    @SerializedName("ListBreadCrumb")
    private List<ServerBreadCrumb> listBreadCrumb;

    @SerializedName("Config")
    private ServerConfig config;

    @SerializedName("Brand")
    private ServerBrand brand;

    @SerializedName("ExistStatus")
    private ServerExistStatus existStatus;

    /**
     * Declared as ArrayList, while the breadcrumb and related-product fields use List; Gson builds
     * whichever type the field declares.
     */
    @SerializedName("TechSpecs")
    private ArrayList<ServerTechSpec> techSpecs;

    @SerializedName("TechDoc")
    private ArrayList<String> techDoc;

    @SerializedName("SizeChart")
    private ServerSizeChart sizeChart;

    @SerializedName("CollectionSet")
    private ArrayList<ServerCollection> collectionSet;

    @SerializedName("RelatedProducts")
    private List<ServerRelatedProduct> relatedProducts;

    @SerializedName("UserInfo")
    private ServerUserInfo userInfo;

    /**
     * Primitive, so an absent IsInBundle key leaves it false; its getter is named isInBundle to
     * match the field.
     */
    @SerializedName("IsInBundle")
    private boolean isInBundle;

    public Long getProductId() {
        return productId;
    }

    public List<ServerBreadCrumb> getListBreadCrumb() {
        return listBreadCrumb;
    }

    public ServerConfig getConfig() {
        return config;
    }

    public ServerBrand getBrand() {
        return brand;
    }

    public ServerExistStatus getExistStatus() {
        return existStatus;
    }

    public ArrayList<ServerTechSpec> getTechSpecs() {
        return techSpecs;
    }

    public ArrayList<String> getTechDoc() {
        return techDoc;
    }

    public ServerSizeChart getSizeChart() {
        return sizeChart;
    }

    public ArrayList<ServerCollection> getCollectionSet() {
        return collectionSet;
    }

    public List<ServerRelatedProduct> getRelatedProducts() {
        return relatedProducts;
    }

    public ServerUserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isInBundle() {
        return isInBundle;
    }
}
