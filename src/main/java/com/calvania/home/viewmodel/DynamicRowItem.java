package com.calvania.home.viewmodel;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

// A banner or image slot of a home row: its picture, its size and the link it opens
public class DynamicRowItem extends BaseDataModel {

    @SerializedName("Link")
    private String link;

    @SerializedName("ImageUrl")
    private String imageUrl;

    @SerializedName("SlotId")
    private int slotId;

    @SerializedName("Width")
    private int width;

    @SerializedName("Height")
    private int height;

    public String getLink() {
        return link;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSlotId() {
        return slotId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
