/*
 * Tab screen whose content is an AccountFragment, placed as a child fragment in the tab layout's
 * container.
 */
package com.calvania.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvania.account.AccountFragment;
import com.calvania.prod.R;
import com.calvania.view.ContentFragment;

public class ProfileFragment extends ContentFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the child only on a fresh create, since after a restore the child fragment manager
        // brings back the earlier AccountFragment and a second add would stack another.
        if (savedInstanceState == null)
            getChildFragmentManager().beginTransaction().add(R.id.frame_fragments_container, new AccountFragment()).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab, container, false);
    }
}
