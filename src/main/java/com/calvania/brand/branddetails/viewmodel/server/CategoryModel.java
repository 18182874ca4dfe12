/*
 * Gson server model with no fields of its own.
 */
package com.calvania.brand.branddetails.viewmodel.server;

import com.calvania.common.BaseDataModel;

public class CategoryModel extends BaseDataModel {
}
