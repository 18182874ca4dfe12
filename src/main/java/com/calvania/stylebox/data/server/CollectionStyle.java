/*
 * Server data model; declares no fields or methods of its own.
 */
package com.calvania.stylebox.data.server;

import com.calvania.common.BaseDataModel;

public class CollectionStyle extends BaseDataModel {
}
