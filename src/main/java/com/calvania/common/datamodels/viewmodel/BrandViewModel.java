/*
 * A brand's id and title, read by gson from the server and passed between screens as a Parcelable.
 */
package com.calvania.common.datamodels.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class BrandViewModel extends BaseDataModel implements Parcelable {

    @SerializedName("Id")
    private long id;

    @SerializedName("Title")
    private String title;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.title);
    }

    /**
     * Reads in the same order writeToParcel writes, id then title. Changing one order without the
     * other mixes up the fields.
     */
    protected BrandViewModel(Parcel in) {
        this.id = in.readLong();
        this.title = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel, as Parcelable requires.
     */
    public static final Parcelable.Creator<BrandViewModel> CREATOR = new Parcelable.Creator<BrandViewModel>() {
        @Override
        public BrandViewModel createFromParcel(Parcel source) {
            return new BrandViewModel(source);
        }

        @Override
        public BrandViewModel[] newArray(int size) {
            return new BrandViewModel[size];
        }
    };
}
