package com.calvania.common.payment_method;

/**
 * The user's choice: methodId 1 is online payment through bankGatewayId, 4 is payment on delivery.
 */
public class SelectedPaymentMethod {

    public int methodId;

    public long bankGatewayId;
}
