/*
 * Gson-bound voucher reply with a discount list, a message and a boxed result state that is null,
 * not false, when its key is absent.
 */
package com.calvania.purchase.payment.data;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

public class RegisterVoucherResponse extends BaseDataModel {

    /**
     * DiscountList has no import, so it is the type of that name in this package.
     */
    @SerializedName("DiscountList")
    private DiscountList discountList;

    @SerializedName("ResultMessage")
    private String resultMessage;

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
