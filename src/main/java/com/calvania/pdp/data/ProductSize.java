/*
 * Data model with no members beyond those of BaseDataModel.
 */
package com.calvania.pdp.data;

import com.calvania.common.BaseDataModel;

public class ProductSize extends BaseDataModel {
}
