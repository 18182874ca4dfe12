/*
 * Holds a remaining time as days, hours and minutes, read from JSON through the Gson keys and
 * passed between Android components as a Parcelable. writeToParcel and the Parcel constructor must
 * keep the same order of the three ints, and CREATOR uses that constructor to rebuild instances.
 */
package com.calvania.stylebox.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class Countdown extends BaseDataModel implements Parcelable {

    @SerializedName("Days")
    private int days;

    @SerializedName("Hours")
    private int hours;

    @SerializedName("Minutes")
    private int minutes;

    /**
     * Stores the values as given; nothing limits hours or minutes to a range.
     */
    public Countdown(int days, int hours, int minutes) {
        this.days = days;
        this.hours = hours;
        this.minutes = minutes;
    }

    public int getDays() {
        return days;
    }

    public int getHours() {
        return hours;
    }

    public int getMinutes() {
        return minutes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.days);
        dest.writeInt(this.hours);
        dest.writeInt(this.minutes);
    }

    protected Countdown(Parcel in) {
        // Java evaluates arguments left to right, so the three reads yield days, hours and minutes
        // in the order writeToParcel wrote them.
        this(in.readInt(), in.readInt(), in.readInt());
    }

    /**
     * Android requires this public static field, looked up by name, to recreate a Countdown from a
     * Parcel.
     */
    public static final Parcelable.Creator<Countdown> CREATOR = new Parcelable.Creator<Countdown>() {
        @Override
        public Countdown createFromParcel(Parcel source) {
            return new Countdown(source);
        }

        @Override
        public Countdown[] newArray(int size) {
            return new Countdown[size];
        }
    };
}
