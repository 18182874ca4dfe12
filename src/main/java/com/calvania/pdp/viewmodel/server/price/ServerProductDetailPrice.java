/*
 * Declares no members of its own, so it carries only what BaseDataModel provides.
 */
package com.calvania.pdp.viewmodel.server.price;

import com.calvania.common.BaseDataModel;

public class ServerProductDetailPrice extends BaseDataModel {
}
