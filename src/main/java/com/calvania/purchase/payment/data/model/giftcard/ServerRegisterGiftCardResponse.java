/*
 * Uses the same three JSON keys as the voucher reply. Here DiscountList resolves to the type in
 * this giftcard package, since no import names another, so the two reply classes are not
 * interchangeable.
 */
package com.calvania.purchase.payment.data.model.giftcard;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class ServerRegisterGiftCardResponse extends BaseDataModel {

    @SerializedName("DiscountList")
    private DiscountList discountList;

    @SerializedName("ResultMessage")
    private String resultMessage;

    /**
     * Null when the key is absent, so unboxing it needs a null check first.
     */
    @SerializedName("ResultState")
    private Boolean resultState;

    public DiscountList getDiscountList() {
        return discountList;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public Boolean getResultState() {
        return resultState;
    }
}
