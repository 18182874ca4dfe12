/*
 * Declares no members of its own, so it carries only what BaseDataModel provides.
 */
package com.calvania.profile.additionalinfo.viewmodel;

import com.calvania.common.BaseDataModel;

public class CheckAdditionalInfoResponse extends BaseDataModel {
}
