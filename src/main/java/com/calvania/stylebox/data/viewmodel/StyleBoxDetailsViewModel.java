/*
 * Holds the details shown for one style box, including time values, a Countdown and a list of
 * StyleBoxItem entries, and carries them between Android components through a Parcel. Time fields
 * are stored as raw longs and exposed as text by handing them to TimeFormatter. writeToParcel and
 * the Parcel constructor must keep the same field order, and CREATOR is what Android uses to
 * rebuild instances.
 */
package com.calvania.stylebox.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvania.common.BaseDataModel;
import com.calvania.util.TimeFormatter;

import java.util.ArrayList;
import java.util.List;

public class StyleBoxDetailsViewModel extends BaseDataModel implements Parcelable {

    private String title;
    private String description;
    private long startTime;
    private long endTime;
    private long deadline;
    private String caption;
    private String imageUrl;
    private Countdown countdown;
    /**
     * Starts as an empty list so getItems never returns null for an instance made with the default
     * constructor.
     */
    private List<StyleBoxItem> items = new ArrayList<>();

    public StyleBoxDetailsViewModel() {
    }

    public String getTitle() {
        return this.title;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setCountdown(Countdown countdown) {
        this.countdown = countdown;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return this.description;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Passes the raw startTime to TimeFormatter on every call; the end time and deadline text
     * getters work the same way.
     */
    public String getStartTimeText() {
        return TimeFormatter.format(this.startTime);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public String getEndTimeText() {
        return TimeFormatter.format(this.endTime);
    }

    public String getDeadlineText() {
        return TimeFormatter.format(this.deadline);
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public Countdown getCountdown() {
        return this.countdown;
    }

    /**
     * Returns the stored list itself, so callers fill the items by adding to it; there is no
     * setter.
     */
    public List<StyleBoxItem> getItems() {
        return this.items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeLong(this.deadline);
        dest.writeString(this.caption);
        dest.writeString(this.imageUrl);
        // writeParcelable also accepts a null countdown, and readParcelable then gives back null.
        dest.writeParcelable(this.countdown, flags);
        // writeList stores each element with writeValue, so every StyleBoxItem must be a type
        // Parcel can write, such as a Parcelable.
        dest.writeList(this.items);
    }

    protected StyleBoxDetailsViewModel(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.deadline = in.readLong();
        this.caption = in.readString();
        this.imageUrl = in.readString();
        this.countdown = in.readParcelable(Countdown.class.getClassLoader());
        // readList appends into the list it is given, so a fresh list is created first; the
        // StyleBoxItem class loader lets it rebuild those elements.
        this.items = new ArrayList<>();
        in.readList(this.items, StyleBoxItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<StyleBoxDetailsViewModel> CREATOR = new Parcelable.Creator<StyleBoxDetailsViewModel>() {
        @Override
        public StyleBoxDetailsViewModel createFromParcel(Parcel source) {
            return new StyleBoxDetailsViewModel(source);
        }

        @Override
        public StyleBoxDetailsViewModel[] newArray(int size) {
            return new StyleBoxDetailsViewModel[size];
        }
    };
}
