/*
 * Shows search results in a two-column grid and fetches more pages as the user scrolls.
 * onCreateView builds the list and asks for the first page, and the scroll listener asks again
 * whenever the last product is visible. loadNextPage guards both paths with the loading and
 * lastPage flags. Each answer is appended to products, which the adapter shares, so the adapter is
 * told only about the new range.
 */
package com.calvania.list;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvania.common.datamodels.viewmodel.ProductViewModel;
import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.helper.webservice.ServiceHandler;
import com.calvania.list.config.ListConfig;
import com.calvania.list.views.custom.SafeGridLayoutManager;
import com.calvania.prod.R;
import com.calvania.view.BaseActivity;
import com.calvania.view.ContentFragment;
import com.calvania.view.custom.DigiToolbar;
import com.calvania.view.dynamicrow.HorizontalItemsAdapter;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * The products the server finds for a query, a page at a time as the grid scrolls to its end. A
 * query holding a list url part such as "category-7/" or "Brand-12/", in any case, is a list url,
 * any other a keyword.
 */
public class ItemListFragment extends ContentFragment {

    /**
     * find() searches anywhere in the query, so "Brand#!category-7/Brand-12/" counts as a list
     * url, while "category-7" without a slash, or "red shoes", is a keyword.
     */
    private static final Pattern LIST_URL = Pattern.compile("(category|Brand)-\\d+/", Pattern.CASE_INSENSITIVE);

    private final ArrayList<ProductViewModel> products = new ArrayList<>();
    private HorizontalItemsAdapter adapter;
    private TextView emptyView;
    /**
     * The number of pages loaded so far; the next request asks for page + 1, so the first request
     * is for page 1.
     */
    private int page;
    /**
     * True while a request is out, so scroll events during it do not start a second one.
     */
    private boolean loading;
    /**
     * Set once a page comes back shorter than the page size; no request is made after that.
     */
    private boolean lastPage;

    public static ItemListFragment newInstance(String query, String title) {
        ItemListFragment fragment = new ItemListFragment();
        Bundle args = new Bundle();
        args.putString("query", query);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_list, container, false);
        DigiToolbar toolbar = view.findViewById(R.id.toolbar_itemList);
        toolbar.setTitle(getArguments().getString("title"));
        toolbar.setOnBackClickListener(v -> getActivity().onBackPressed());
        emptyView = view.findViewById(R.id.tv_itemList_empty);

        RecyclerView list = view.findViewById(R.id.recyclerView_itemList);
        final SafeGridLayoutManager layoutManager = new SafeGridLayoutManager(getContext(), 2);
        list.setLayoutManager(layoutManager);
        adapter = new HorizontalItemsAdapter(getContext(), products, true);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With products empty, size - 1 is -1, so any scroll triggers a load; otherwise a
                // load starts when the last loaded product comes into view.
                if (layoutManager.findLastVisibleItemPosition() >= products.size() - 1)
                    loadNextPage();
            }
        });
        // page stays 0 until the first answer arrives, so a view rebuilt after loading keeps its
        // products and does not fetch page 1 again.
        if (page == 0)
            loadNextPage();
        return view;
    }

    private void loadNextPage() {
        if (loading || lastPage)
            return;
        loading = true;
        String query = getArguments().getString("query");
        boolean isListUrl = LIST_URL.matcher(query).find();
        final int pageSize = ListConfig.getPageSize();
        ServiceHandler.searchProducts(isListUrl ? null : query, isListUrl ? query : null, page + 1, pageSize,
                new ServiceCallback<ArrayList<ProductViewModel>>() {
                    @Override
                    public void onResponse(ArrayList<ProductViewModel> found) {
                        loading = false;
                        page++;
                        // With a page size of 20, a page of 20 leaves lastPage false, while a page
                        // of 7, or an empty page, sets it.
                        lastPage = found.size() < pageSize;
                        products.addAll(found);
                        // The new items start at the old size: 20 held and 7 found gives an
                        // insertion of 7 items at position 20.
                        adapter.notifyItemRangeInserted(products.size() - found.size(), found.size());
                        // The empty view shows only when the first page came back with nothing.
                        emptyView.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onErrorResponse(String message) {
                        loading = false;
                        // loading is reset first so that a later scroll can retry; the error is
                        // shown only while the fragment is still attached.
                        if (isAdded())
                            ((BaseActivity) getActivity()).showError(message, Snackbar.LENGTH_SHORT);
                    }
                });
    }
}
