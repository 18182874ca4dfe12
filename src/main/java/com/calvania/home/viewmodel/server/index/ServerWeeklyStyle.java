/*
 * Declares no fields of its own; it only extends BaseDataModel.
 */
package com.calvania.home.viewmodel.server.index;

import com.calvania.common.BaseDataModel;

public class ServerWeeklyStyle extends BaseDataModel {
}
