/*
 * An empty BaseDataModel subclass; it adds no fields or methods.
 */
package com.calvania.list.data.server;

import com.calvania.common.BaseDataModel;

public class ServerSize extends BaseDataModel {
}
