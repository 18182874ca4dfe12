package com.calvania.cart.viewmodel.server;

import com.calvania.common.BaseDataModel;

public class CartItemList extends BaseDataModel {
}
