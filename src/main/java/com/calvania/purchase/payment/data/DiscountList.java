/*
 * Data model that adds no fields or methods of its own to BaseDataModel.
 */
package com.calvania.purchase.payment.data;

import com.calvania.common.BaseDataModel;

public class DiscountList extends BaseDataModel {
}
