package com.calvania.profile.additionalinfo.userinfo.viewmodel.server;

import com.calvania.common.BaseDataModel;

public class ServerInfos extends BaseDataModel {
}
