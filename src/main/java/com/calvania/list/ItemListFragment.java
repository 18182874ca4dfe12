package com.calvania.list;

import android.os.Bundle;

import com.calvania.view.ContentFragment;

public class ItemListFragment extends ContentFragment {

    public static ItemListFragment newInstance(String query, String title) {
        ItemListFragment fragment = new ItemListFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }
}
