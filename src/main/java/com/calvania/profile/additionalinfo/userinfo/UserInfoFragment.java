package com.calvania.profile.additionalinfo.userinfo;

import com.calvania.view.ContentFragment;

// A minimal shell until the account issue lands.
public class UserInfoFragment extends ContentFragment {

    public static UserInfoFragment newInstance() {
        return new UserInfoFragment();
    }
}
