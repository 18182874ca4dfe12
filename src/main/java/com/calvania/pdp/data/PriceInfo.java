/*
 * Declares nothing of its own; all it has comes from BaseDataModel.
 */
package com.calvania.pdp.data;

import com.calvania.common.BaseDataModel;

public class PriceInfo extends BaseDataModel {
}
