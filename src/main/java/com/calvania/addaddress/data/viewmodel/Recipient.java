/*
 * Server model that gson reads; it maps no fields here.
 */
package com.calvania.addaddress.data.viewmodel;

import com.calvania.common.BaseDataModel;

public class Recipient extends BaseDataModel {
}
