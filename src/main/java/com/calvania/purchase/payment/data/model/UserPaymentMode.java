package com.calvania.purchase.payment.data.model;

import com.calvania.common.BaseDataModel;

public class UserPaymentMode extends BaseDataModel {
}
