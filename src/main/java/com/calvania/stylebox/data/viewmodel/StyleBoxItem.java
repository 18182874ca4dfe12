/*
 * View model that declares no fields or methods of its own.
 */
package com.calvania.stylebox.data.viewmodel;

import com.calvania.common.BaseDataModel;

public class StyleBoxItem extends BaseDataModel {
}
