/*
 * Gson-bound reply for the shipping step: a province list, saved recipient addresses and submit
 * types, plus two flags and an error text about additional info. The list getters return null when
 * their key is absent, while the boolean flags read false.
 */
package com.calvania.purchase.shipping.data.models.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerShippingResponse extends BaseDataModel {
    @SerializedName("Provinces")
    private List<Province> provinces;

    @SerializedName("RecipientAddresses")
    private List<RecipientAddress> recipientAddresses;

    @SerializedName("SubmitTypes")
    private List<SubmitType> submitTypes;

    @SerializedName("IsShippingInputType")
    private boolean shippingInputType;

    /**
     * Gson matches the annotation value, not the field name, so this flag is filled only from a
     * key spelled exactly as written here; the same holds for the error text below.
     */
    @SerializedName("IncompleteAdditinalInfo")
    private boolean incompleteAdditionalInfo;

    @SerializedName("ErrorAdditinalinfo")
    private String errorAdditionalInfo;

    public List<Province> getProvinces() {
        return provinces;
    }

    public List<RecipientAddress> getRecipientAddresses() {
        return recipientAddresses;
    }

    public List<SubmitType> getSubmitTypes() {
        return submitTypes;
    }

    public boolean isShippingInputType() {
        return shippingInputType;
    }

    public String getErrorAdditionalInfo() {
        return errorAdditionalInfo;
    }

    public boolean isIncompleteAdditionalInfo() {
        return incompleteAdditionalInfo;
    }
}
