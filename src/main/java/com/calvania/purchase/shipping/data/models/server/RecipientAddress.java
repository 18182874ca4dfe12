package com.calvania.purchase.shipping.data.models.server;

import com.calvania.common.BaseDataModel;

public class RecipientAddress extends BaseDataModel {
}
