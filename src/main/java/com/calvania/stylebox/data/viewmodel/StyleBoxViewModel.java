/*
 * Holds what a style box card shows, including text, time values, a featured flag, a brand and a
 * Countdown, and carries it between Android components through a Parcel. Time fields are raw longs
 * turned into text by TimeFormatter. getTimeLeft filters the stored countdown, while writeToParcel
 * writes the stored value unfiltered, so a zero countdown survives parcelling and is still hidden
 * when read. writeToParcel and the Parcel constructor must keep one shared order.
 */
package com.calvania.stylebox.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvania.common.BaseDataModel;
import com.calvania.common.datamodels.viewmodel.BrandViewModel;
import com.calvania.util.TimeFormatter;

public class StyleBoxViewModel extends BaseDataModel implements Parcelable {

    private String title;
    private String description;
    private long startTime;
    private long endTime;
    private long deadline;
    private String caption;
    private String imageUrl;
    private String tagline;
    private String subtitle;
    private boolean featured;
    private String badge;
    private BrandViewModel brand;
    /**
     * Raw value given to setTimeLeft; read it through getTimeLeft, which applies the zero check.
     */
    private Countdown timeLeft;

    public StyleBoxViewModel() {
    }

    public String getTitle() {
        return this.title;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setBrand(BrandViewModel brand) {
        this.brand = brand;
    }

    public void setTimeLeft(Countdown timeLeft) {
        this.timeLeft = timeLeft;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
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

    public long getStartTime() {
        return this.startTime;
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

    public String getStartTimeText() {
        return TimeFormatter.format(this.startTime);
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public String getEndTimeText() {
        return TimeFormatter.format(this.endTime);
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDeadlineText() {
        return TimeFormatter.format(this.deadline);
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getTagline() {
        return this.tagline;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getBadge() {
        return badge;
    }

    // A missing countdown, or one with no time left, counts as absent.
    public Countdown getTimeLeft() {
        // && binds tighter than ||, so this reads as null OR (days, hours and minutes all zero),
        // and the null test short-circuits before getDays runs. A countdown of 0 days, 0 hours, 0
        // minutes returns null, while 0, 0, 5 is returned as is.
        if (this.timeLeft == null || this.timeLeft.getDays() == 0 && this.timeLeft.getHours() == 0 && this.timeLeft.getMinutes() == 0) {
            return null;
        }
        return this.timeLeft;
    }

    public boolean isFeatured() {
        return this.featured;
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
        // badge, subtitle and tagline are written in reverse of their declaration order; the
        // constructor reads them in this same order, so any change must be made on both sides.
        dest.writeString(this.badge);
        dest.writeString(this.subtitle);
        dest.writeString(this.tagline);
        // featured travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte((byte) (this.featured ? 1 : 0));
        dest.writeParcelable(this.timeLeft, flags);
        // brand is written last, so the constructor reads it after timeLeft; a null brand is
        // written as null and reads back as null.
        dest.writeParcelable(this.brand, flags);
    }

    protected StyleBoxViewModel(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.deadline = in.readLong();
        this.caption = in.readString();
        this.imageUrl = in.readString();
        this.badge = in.readString();
        this.subtitle = in.readString();
        this.tagline = in.readString();
        this.featured = in.readByte() != 0;
        this.timeLeft = in.readParcelable(Countdown.class.getClassLoader());
        this.brand = in.readParcelable(BrandViewModel.class.getClassLoader());
    }

    /**
     * Android uses this to rebuild instances and arrays when a StyleBoxViewModel is read from a
     * Parcel or Bundle.
     */
    public static final Parcelable.Creator<StyleBoxViewModel> CREATOR = new Parcelable.Creator<StyleBoxViewModel>() {
        @Override
        public StyleBoxViewModel createFromParcel(Parcel source) {
            return new StyleBoxViewModel(source);
        }

        @Override
        public StyleBoxViewModel[] newArray(int size) {
            return new StyleBoxViewModel[size];
        }
    };
}
