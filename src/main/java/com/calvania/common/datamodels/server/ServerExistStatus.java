/*
 * Gson server model with no fields of its own.
 */
package com.calvania.common.datamodels.server;

import com.calvania.common.BaseDataModel;

public class ServerExistStatus extends BaseDataModel {
}
