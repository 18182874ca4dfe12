/*
 * An abstract BaseDataModel whose concrete subclasses must each report a level as an int.
 */
package com.calvania.common.datamodels.viewmodel;

import com.calvania.common.BaseDataModel;

public abstract class CategoryViewModel extends BaseDataModel {

    public abstract int getLevel();
}
