/*
 * Declares nothing of its own; all it has comes from BaseDataModel.
 */
package com.calvania.pdp.viewmodel.server.related;

import com.calvania.common.BaseDataModel;

public class ServerRelatedProduct extends BaseDataModel {
}
