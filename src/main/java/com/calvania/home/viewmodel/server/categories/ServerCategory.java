package com.calvania.home.viewmodel.server.categories;

import com.calvania.common.BaseDataModel;

public class ServerCategory extends BaseDataModel {
}
