/*
 * Top level of the category tree, holding its level-2 children in a list that starts empty and
 * reporting 1 from getLevel. writeToParcel writes the child list with writeTypedList, and the
 * Parcel constructor rebuilds each element through Level2CategoryViewModel.CREATOR.
 */
package com.calvania.common.datamodels.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Level1CategoryViewModel extends CategoryViewModel implements Parcelable{
    private ArrayList<Level2CategoryViewModel> level2CategoryViewModels = new ArrayList<>();

    public ArrayList<Level2CategoryViewModel> getLevel2CategoryViewModels() {
        return level2CategoryViewModels;
    }

    public void setLevel2CategoryViewModels(ArrayList<Level2CategoryViewModel> level2CategoryViewModels) {
        this.level2CategoryViewModels = level2CategoryViewModels;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Level1CategoryViewModel() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.level2CategoryViewModels);
    }

    protected Level1CategoryViewModel(Parcel in) {
        // Replaces the empty default. A list written as null reads back as null, and the read must
        // mirror writeTypedList in element type and order.
        this.level2CategoryViewModels = in.createTypedArrayList(Level2CategoryViewModel.CREATOR);
    }

    public static final Parcelable.Creator<Level1CategoryViewModel> CREATOR = new Parcelable.Creator<Level1CategoryViewModel>() {
        @Override
        public Level1CategoryViewModel createFromParcel(Parcel source) {
            return new Level1CategoryViewModel(source);
        }

        @Override
        public Level1CategoryViewModel[] newArray(int size) {
            return new Level1CategoryViewModel[size];
        }
    };
}
