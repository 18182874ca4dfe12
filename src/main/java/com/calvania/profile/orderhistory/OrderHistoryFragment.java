package com.calvania.profile.orderhistory;

import com.calvania.view.ContentFragment;

// A minimal shell until the account issue lands.
public class OrderHistoryFragment extends ContentFragment {

    public static OrderHistoryFragment newInstance() {
        return new OrderHistoryFragment();
    }
}
