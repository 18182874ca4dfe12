/*
 * A BaseDataModel subclass that adds no fields or methods of its own.
 */
package com.calvania.cart.nextpurchase.server;

import com.calvania.common.BaseDataModel;

public class NextPurchaseItem extends BaseDataModel {
}
