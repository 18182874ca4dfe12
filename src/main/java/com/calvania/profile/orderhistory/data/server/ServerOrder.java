package com.calvania.profile.orderhistory.data.server;

import com.calvania.common.BaseDataModel;

public class ServerOrder extends BaseDataModel {
}
