/*
 * A data model with nothing beyond what BaseDataModel gives it.
 */
package com.calvania.view.product.model;

import com.calvania.common.BaseDataModel;

public class ServerProductItem extends BaseDataModel {
}
