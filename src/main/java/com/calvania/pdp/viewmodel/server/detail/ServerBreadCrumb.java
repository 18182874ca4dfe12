/*
 * Data model that adds no fields or methods of its own to BaseDataModel.
 */
package com.calvania.pdp.viewmodel.server.detail;

import com.calvania.common.BaseDataModel;

public class ServerBreadCrumb extends BaseDataModel {
}
