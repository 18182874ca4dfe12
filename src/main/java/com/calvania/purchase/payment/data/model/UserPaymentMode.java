/*
 * Gson model of a payment mode: an id, a title and its bank gateways. The gateway list is null
 * when the response has no BankGateways, and CheckoutPresenter skips modes whose list is null.
 */
package com.calvania.purchase.payment.data.model;

import com.calvania.common.BaseDataModel;
import com.calvania.purchase.payment.data.viewmodel.BankGateway;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserPaymentMode extends BaseDataModel {
    @SerializedName("Id")
    private int id;
    @SerializedName("Title")
    private String title;
    @SerializedName("BankGateways")
    private ArrayList<BankGateway> bankGateways;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<BankGateway> getBankGateways() {
        return bankGateways;
    }
}
