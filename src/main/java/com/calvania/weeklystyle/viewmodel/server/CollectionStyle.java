/*
 * A data model with nothing beyond what BaseDataModel gives it.
 */
package com.calvania.weeklystyle.viewmodel.server;

import com.calvania.common.BaseDataModel;

public class CollectionStyle extends BaseDataModel {
}
