/*
 * Server model for a brand, read by gson; it has no fields.
 */
package com.calvania.brand.branddetails.viewmodel.server;

import com.calvania.common.BaseDataModel;

public class Brand extends BaseDataModel {
}
