/*
 * Holds a notification's link type and value as Parcelable data: writeToParcel writes the two
 * strings, and the Parcel constructor reads them back in the same order.
 */
package com.calvania.helper.notification;

import android.os.Parcel;
import android.os.Parcelable;

// The link a notification carries: its type and its value (an app link)
public class NotificationData implements Parcelable {

    private String linkType;
    private String linkValue;

    public NotificationData() {
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.linkType);
        dest.writeString(this.linkValue);
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; swapping either side would swap the
     * type and the value.
     */
    protected NotificationData(Parcel in) {
        this.linkType = in.readString();
        this.linkValue = in.readString();
    }

    /**
     * Android calls CREATOR to rebuild the object from a Parcel, for example from an Intent extra.
     */
    public static final Parcelable.Creator<NotificationData> CREATOR = new Parcelable.Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel source) {
            return new NotificationData(source);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
