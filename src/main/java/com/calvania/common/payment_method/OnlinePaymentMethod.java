/*
 * Online payment as a payment method. The title goes to PaymentMethod, and the bank gateways to
 * choose from are kept as the given list, not a copy.
 */
package com.calvania.common.payment_method;

import com.calvania.purchase.payment.data.viewmodel.BankGateway;
import com.calvania.purchase.payment.data.viewmodel.PaymentMethod;

import java.util.ArrayList;

public class OnlinePaymentMethod extends PaymentMethod {

    private final ArrayList<BankGateway> bankGateways;

    public OnlinePaymentMethod(String title, ArrayList<BankGateway> bankGateways) {
        super(title);
        this.bankGateways = bankGateways;
    }

    public ArrayList<BankGateway> getBankGateways() {
        return bankGateways;
    }
}
