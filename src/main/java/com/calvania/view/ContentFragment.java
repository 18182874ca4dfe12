package com.calvania.view;

import android.support.v4.app.Fragment;

/**
 * A screen shown inside an activity's fragment container; told when it is hidden or backed out of.
 */
public class ContentFragment extends Fragment {

    public void onContentHidden() {
    }

    public void handleBackPress() {
    }
}
