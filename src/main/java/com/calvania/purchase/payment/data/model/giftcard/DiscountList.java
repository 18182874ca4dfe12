/*
 * Declares nothing of its own; all it has comes from BaseDataModel.
 */
package com.calvania.purchase.payment.data.model.giftcard;

import com.calvania.common.BaseDataModel;

public class DiscountList extends BaseDataModel {
}
