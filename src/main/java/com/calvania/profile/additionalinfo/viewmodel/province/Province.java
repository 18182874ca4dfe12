package com.calvania.profile.additionalinfo.viewmodel.province;

import com.calvania.common.BaseDataModel;

public class Province extends BaseDataModel {
}
