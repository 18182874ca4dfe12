/*
 * Data model that adds no fields or methods of its own to BaseDataModel.
 */
package com.calvania.pdp.comments.data.server;

import com.calvania.common.BaseDataModel;

public class ServerComment extends BaseDataModel {
}
