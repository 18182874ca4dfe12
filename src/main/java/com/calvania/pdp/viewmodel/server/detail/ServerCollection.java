/*
 * Declares nothing of its own; all it has comes from BaseDataModel.
 */
package com.calvania.pdp.viewmodel.server.detail;

import com.calvania.common.BaseDataModel;

public class ServerCollection extends BaseDataModel {
}
