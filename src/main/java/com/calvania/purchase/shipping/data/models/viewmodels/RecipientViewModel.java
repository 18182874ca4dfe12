/*
 * Holds one shipping recipient's address and contact details as mutable fields filled through
 * setters, and carries them between Android components by flattening them into a Parcel.
 * writeToParcel and the protected Parcel constructor must write and read the fields in one shared
 * sequence, which is not the declaration order, and CREATOR routes unparcelling through that
 * constructor. formatAddress builds one display line from province, city, optional postal code and
 * address, and getPhone passes the stored phone through StringFormatter rather than returning it
 * raw.
 */
package com.calvania.purchase.shipping.data.models.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvania.common.BaseDataModel;
import com.calvania.util.StringFormatter;

public class RecipientViewModel extends BaseDataModel implements Parcelable {

    private String title;
    private String address;
    private String city;
    private String district;
    private String postalCode;
    private String town;
    private String regionId;
    private String houseNumber;
    /**
     * Parcelled as a single byte, 1 for true and 0 for false, unlike gift, which goes through
     * writeValue.
     */
    private boolean isDefault;
    private String street;
    private String landmark;
    private String recipientName;
    private String mobile;
    private String phone;
    private String province;
    private String nationalId;
    private String instructions;
    /**
     * Parcelled with writeValue, which boxes it as a Boolean; the reading side casts it back and
     * unboxes it.
     */
    private boolean gift;
    private String note;
    private String referenceCode;
    private String serverId;

    public RecipientViewModel() {
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDefault(boolean aDefault) {
        this.isDefault = aDefault;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setGift(boolean gift) {
        this.gift = gift;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDistrict() {
        return this.district;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPostalCode() {
        return this.postalCode;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getTown() {
        return this.town;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public String getHouseNumber() {
        return this.houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public boolean isDefault() {
        return this.isDefault;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLandmark() {
        return this.landmark;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public String getRecipientName() {
        return this.recipientName;
    }

    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPhone() {
        // Only this getter formats; writeToParcel stores the raw value given to setPhone, so the
        // formatting is applied again on each read after unparcelling.
        return StringFormatter.format(this.phone);
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getNationalId() {
        return this.nationalId;
    }

    public void setNationalId(String nationalId) {
        this.nationalId = nationalId;
    }

    public boolean isGift() {
        return this.gift;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    // The postal code is only included when the town holds a valid numeric id.
    public String formatAddress() {
        // A town of "12" parses to 12, which is not -1, so the result is province - city - postal
        // code - address; a null town or "-1" drops the postal code.
        try {
            if (this.getTown() != null && Integer.parseInt(this.getTown()) != -1) {
                return this.getProvince() + " - " + this.getCity() + " - " + this.getPostalCode() + " - " + this.getAddress();
            } else {
                return this.getProvince() + " - " + this.getCity() + " - " + this.getAddress();
            }
        } catch (NumberFormatException e) {
            // A non-numeric town such as "north" makes parseInt throw, which lands here and yields
            // the same three-part line as the else branch.
            return this.getProvince() + " - " + this.getCity() + " - " + this.getAddress();
        }
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public String getReferenceCode() {
        return this.referenceCode;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return this.serverId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the Parcel constructor;
        // adding, removing or moving a field on one side only shifts every later value.
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeString(this.city);
        dest.writeString(this.district);
        dest.writeString(this.postalCode);
        dest.writeString(this.town);
        dest.writeString(this.regionId);
        dest.writeString(this.houseNumber);
        // street is written after houseNumber and before isDefault, and the constructor reads it
        // in this same place.
        dest.writeString(this.street);
        dest.writeByte((byte) (this.isDefault ? 1 : 0));
        dest.writeString(this.landmark);
        dest.writeString(this.recipientName);
        dest.writeString(this.mobile);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.nationalId);
        dest.writeString(this.instructions);
        dest.writeValue(this.gift);
        dest.writeString(this.note);
        dest.writeString(this.referenceCode);
        dest.writeString(this.serverId);
    }

    /**
     * Restores a recipient from a Parcel filled by writeToParcel; Android reaches it through
     * CREATOR.
     */
    protected RecipientViewModel(Parcel in) {
        this.title = in.readString();
        this.address = in.readString();
        this.city = in.readString();
        this.district = in.readString();
        this.postalCode = in.readString();
        this.town = in.readString();
        this.regionId = in.readString();
        this.houseNumber = in.readString();
        this.street = in.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written for isDefault.
        this.isDefault = in.readByte() != 0;
        this.landmark = in.readString();
        this.recipientName = in.readString();
        this.mobile = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.nationalId = in.readString();
        this.instructions = in.readString();
        // The cast and unboxing depend on writeToParcel having written a non-null Boolean, which
        // holds because gift is a primitive.
        this.gift = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.note = in.readString();
        this.referenceCode = in.readString();
        this.serverId = in.readString();
    }

    /**
     * Android uses this static field to rebuild single instances and typed arrays when a
     * RecipientViewModel is read back from a Parcel or Bundle.
     */
    public static final Parcelable.Creator<RecipientViewModel> CREATOR = new Parcelable.Creator<RecipientViewModel>() {
        @Override
        public RecipientViewModel createFromParcel(Parcel source) {
            return new RecipientViewModel(source);
        }

        @Override
        public RecipientViewModel[] newArray(int size) {
            return new RecipientViewModel[size];
        }
    };
}
