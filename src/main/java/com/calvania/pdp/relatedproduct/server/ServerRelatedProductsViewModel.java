/*
 * Declares no members of its own, so instances carry only what BaseDataModel provides.
 */
package com.calvania.pdp.relatedproduct.server;

import com.calvania.common.BaseDataModel;

public class ServerRelatedProductsViewModel extends BaseDataModel {
}
