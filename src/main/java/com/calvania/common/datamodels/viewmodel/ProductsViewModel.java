/*
 * Holds one page of a product listing as filled in by Gson from JSON with snake_case keys: the
 * page number and size, the products on that page, and a total count.
 */
package com.calvania.common.datamodels.viewmodel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductsViewModel
{
    @SerializedName("page_no")
    private int pageNo;
    public int getPageNo() {
        return this.pageNo;
    }
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }



    @SerializedName("page_size")
    private int pageSize;
    public int getPageSize() {
        return this.pageSize;
    }
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }



    /**
     * Stays null after Gson deserialization when the JSON has no products key, so callers should
     * check before iterating.
     */
    @SerializedName("products")
    private List<ProductViewModel> products;
    public List<ProductViewModel> getProducts() {
        return this.products;
    }
    public void setProducts(List<ProductViewModel> products) {
        this.products = products;
    }


    /**
     * Read from its own key rather than derived from products, so it can differ from the size of
     * that list.
     */
    @SerializedName("total_count")
    private int totalCount;
    public int getTotalCount() {
        return this.totalCount;
    }
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
