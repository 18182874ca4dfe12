/*
 * Holds a recipient address parsed from server JSON, where the SerializedName annotations map the
 * capitalised JSON keys onto the fields. It copies every field except the id into a
 * RecipientViewModel.
 */
package com.calvania.purchase.shipping.data.models.server;

import com.calvania.common.BaseDataModel;
import com.calvania.purchase.shipping.data.models.viewmodels.RecipientViewModel;
import com.google.gson.annotations.SerializedName;

public class RecipientAddress extends BaseDataModel {
    @SerializedName("Id")
    private String id;
    @SerializedName("RecipientName")
    private String recipientName;
    @SerializedName("Province")
    private String province;
    @SerializedName("City")
    private String city;
    @SerializedName("Town")
    private String town;
    @SerializedName("PostalCode")
    private String postalCode;
    @SerializedName("Address")
    private String address;

    public String getId() {
        return id;
    }

    /**
     * Builds a new view model on each call. The id is not copied, so getId is the only way to read
     * it.
     */
    public RecipientViewModel toViewModel() {
        RecipientViewModel recipient = new RecipientViewModel();
        recipient.setRecipientName(recipientName);
        recipient.setProvince(province);
        recipient.setCity(city);
        recipient.setTown(town);
        recipient.setPostalCode(postalCode);
        recipient.setAddress(address);
        return recipient;
    }
}
