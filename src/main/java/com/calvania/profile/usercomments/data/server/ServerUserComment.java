/*
 * Data model that adds no fields or methods of its own to BaseDataModel.
 */
package com.calvania.profile.usercomments.data.server;

import com.calvania.common.BaseDataModel;

public class ServerUserComment extends BaseDataModel {
}
