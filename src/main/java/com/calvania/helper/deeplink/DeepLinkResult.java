package com.calvania.helper.deeplink;

import android.support.v4.app.Fragment;

import com.calvania.list.ItemListFragment;
import com.calvania.list.ListSearchParams;

// Where a deep link leads: a tab (0 when it leads to a screen) or a product list
public class DeepLinkResult {

    private final int tab;
    private final ListSearchParams destination;

    DeepLinkResult(int tab, ListSearchParams destination) {
        this.tab = tab;
        this.destination = destination;
    }

    public int getTab() {
        return tab;
    }

    public ListSearchParams getDestination() {
        return destination;
    }

    public Fragment getFragment() {
        return destination == null ? null : ItemListFragment.newInstance(destination.getQuery(), destination.getTitle());
    }
}
