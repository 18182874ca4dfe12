/*
 * Parcelable model of a delivery address. Setters store eleven strings, the three build methods
 * turn recipient, address and telephone into styled "title: value" lines, and the plain getters
 * expose the raw values. The titles and the color come from resources through the global
 * App.getContext(), so those methods need the application context to be available. writeToParcel
 * and the Parcel constructor handle the fields in one shared order, which is the Parcel format.
 */
package com.calvania.purchase.payment.data.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.calvania.App;
import com.calvania.common.BaseDataModel;
import com.calvania.util.StringFormatter;
import com.calvania.prod.R;

public class ShippingInfoViewModel extends BaseDataModel implements Parcelable {

    private String province;

    private String city;

    private String district;

    private String recipientName;

    private String address;

    private String postalCode;

    private String buildingNumber;

    private String telephone;

    private String unit;

    private String alternativePhone;

    private String note;

    /**
     * Builds the recipient line from a resource title and the name passed through
     * StringFormatter.format, then colors the text from the space after the colon to the end.
     * Example: a 5-character title and a 4-character formatted value give a line of length 11, and
     * the span covers indexes 6 to 11, so the title and the colon keep the default color.
     */
    public SpannableString buildRecipientText() {
        String recipientTitle = App.getContext().getString(R.string.review_recipient);

        SpannableString ss = new SpannableString(recipientTitle + ": " + StringFormatter.format(this.recipientName));
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either end of the span from taking on
        // the color.
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getContext(), R.color.txtColor_purchase_fieldValueColor)),
                   recipientTitle.length() + 1, ss.toString().length(),
                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    /**
     * Follows the same pattern as buildRecipientText with the address title, so the span again
     * starts at the space after the colon.
     */
    public SpannableString buildAddressText() {
        String addressTitle = App.getContext().getString(R.string.review_address);
        SpannableString ss = new SpannableString(addressTitle + ": " + StringFormatter.format(this.address));
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getContext(), R.color.txtColor_purchase_fieldValueColor)),
                   addressTitle.length() + 1, ss.toString().length(),
                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Shows the telephone field, the same value that getEmergencyPhoneNumber returns;
     * alternativePhone does not appear in any built line.
     */
    public SpannableString buildTelephoneText() {
        String telephoneTitle = App.getContext().getString(R.string.review_telephone);
        SpannableString ss = new SpannableString(telephoneTitle + ": " + StringFormatter.format(this.telephone));
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getContext(), R.color.txtColor_purchase_fieldValueColor)),
                   telephoneTitle.length() + 1, ss.toString().length(),
                   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public void setBuildingNumber(String buildingNumber) {
        this.buildingNumber = buildingNumber;
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes eleven strings in a fixed order, and the Parcel constructor reads them back in
     * exactly this order. Adding, removing or moving a field here needs the same change there, or
     * values land in the wrong fields.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.recipientName);
        dest.writeString(this.address);
        dest.writeString(this.postalCode);
        dest.writeString(this.buildingNumber);
        dest.writeString(this.telephone);
        dest.writeString(this.unit);
        dest.writeString(this.alternativePhone);
        dest.writeString(this.note);
    }

    public ShippingInfoViewModel() {
    }

    /**
     * A string written as null comes back as null, so an unset field keeps that state through the
     * round trip.
     */
    protected ShippingInfoViewModel(Parcel in) {
        this.province = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.recipientName = in.readString();
        this.address = in.readString();
        this.postalCode = in.readString();
        this.buildingNumber = in.readString();
        this.telephone = in.readString();
        this.unit = in.readString();
        this.alternativePhone = in.readString();
        this.note = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR when it unmarshals this class.
     */
    public static final Creator<ShippingInfoViewModel> CREATOR = new Creator<ShippingInfoViewModel>() {
        @Override public ShippingInfoViewModel createFromParcel(Parcel source) {
            return new ShippingInfoViewModel(source);
        }

        @Override public ShippingInfoViewModel[] newArray(int size) {
            return new ShippingInfoViewModel[size];
        }
    };

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setAlternativePhone(String alternativePhone) {
        this.alternativePhone = alternativePhone;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getRecipient() {
        return recipientName;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns telephone, the field set by setTelephone, not alternativePhone.
     */
    public String getEmergencyPhoneNumber() {
        return telephone;
    }

    // The way and time of sending, kept in the note
    public String getShippingInfoAbstract() {
        return note;
    }
}
