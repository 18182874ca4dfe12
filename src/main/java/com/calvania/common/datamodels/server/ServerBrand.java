/*
 * Gson server model for a brand, with no fields of its own.
 */
package com.calvania.common.datamodels.server;

import com.calvania.common.BaseDataModel;

public class ServerBrand extends BaseDataModel {
}
