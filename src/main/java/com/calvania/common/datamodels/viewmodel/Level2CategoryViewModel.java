/*
 * Second level of the category tree, holding level-3 children in a list that starts empty and a
 * border flag that starts false, and reporting 2 from getLevel. Its parcel form is the child list
 * followed by the flag, and the Parcel constructor reads them back in that same order.
 */
package com.calvania.common.datamodels.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Level2CategoryViewModel extends CategoryViewModel implements Parcelable {
    private ArrayList<Level3CategoryViewModel> level3Categories = new ArrayList<>();
    private boolean isBorder = false;

    public ArrayList<Level3CategoryViewModel> getLevel3Categories() {
        return level3Categories;
    }

    public void setLevel3Categories(ArrayList<Level3CategoryViewModel> level3Categories) {
        this.level3Categories = level3Categories;
    }

    @Override
    public int getLevel() {
        return 2;
    }

    public boolean isBorder() {
        return isBorder;
    }

    public void setBorder(boolean border) {
        isBorder = border;
    }

    public Level2CategoryViewModel() {
    }

    public Level2CategoryViewModel(boolean isBorder) {
        this.isBorder = isBorder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element through writeValue, so every level-3 item is written as a
        // Parcelable and rebuilt through its CREATOR on read.
        dest.writeList(this.level3Categories);
        // true is written as 1 and false as 0. On reading, any non-zero byte counts as true.
        dest.writeByte(this.isBorder ? (byte) 1 : (byte) 0);
    }

    protected Level2CategoryViewModel(Parcel in) {
        // readList appends to an existing list, so a fresh one is created first. As a result, a
        // list written as null reads back empty, not null.
        this.level3Categories = new ArrayList<Level3CategoryViewModel>();
        in.readList(this.level3Categories, Level3CategoryViewModel.class.getClassLoader());
        this.isBorder = in.readByte() != 0;
    }

    public static final Parcelable.Creator<Level2CategoryViewModel> CREATOR = new Parcelable.Creator<Level2CategoryViewModel>() {
        @Override
        public Level2CategoryViewModel createFromParcel(Parcel source) {
            return new Level2CategoryViewModel(source);
        }

        @Override
        public Level2CategoryViewModel[] newArray(int size) {
            return new Level2CategoryViewModel[size];
        }
    };
}
