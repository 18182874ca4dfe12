/*
 * Third level of the category tree, reporting 3 from getLevel and holding a list of level-4
 * children. Its CREATOR rebuilds each level-3 element when a Level2CategoryViewModel reads its
 * child list from a Parcel.
 */
package com.calvania.common.datamodels.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Level3CategoryViewModel extends CategoryViewModel implements Parcelable {
    /**
     * Has no initial value, unlike the level-1 and level-2 child lists, so the getter returns null
     * until the setter runs.
     */
    private List<Level4CategoryViewModel> level4CategoryViewModels;

    @Override
    public int getLevel() {
        return 3;
    }

    public Level3CategoryViewModel() {
    }

    public List<Level4CategoryViewModel> getLevel4CategoryViewModels() {
        return level4CategoryViewModels;
    }

    public void setLevel4CategoryViewModels(List<Level4CategoryViewModel> level4CategoryViewModels) {
        this.level4CategoryViewModels = level4CategoryViewModels;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected Level3CategoryViewModel(Parcel in) {
    }

    public static final Parcelable.Creator<Level3CategoryViewModel> CREATOR = new Parcelable.Creator<Level3CategoryViewModel>() {
        @Override
        public Level3CategoryViewModel createFromParcel(Parcel source) {
            return new Level3CategoryViewModel(source);
        }

        @Override
        public Level3CategoryViewModel[] newArray(int size) {
            return new Level3CategoryViewModel[size];
        }
    };
}
