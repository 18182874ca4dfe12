/*
 * Builds the tab's view, sends voice-search text into the search box, and fills the expandable
 * category list from one asynchronous categories request made on each view creation. The fragment
 * is registered on the default EventBus only between onStart and onStop, so activity results
 * posted while it is stopped never reach it. Each result it does receive goes to the
 * SearchRequestCodes helper along with SEARCH_REQUEST, and the listener set in onCreateView writes
 * the recognised text into the search view.
 */
package com.calvania.search;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvania.brand.ActivityResultEvent;
import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.helper.webservice.ServiceHandler;
import com.calvania.home.viewmodel.server.categories.ServerCategory;
import com.calvania.home.viewmodel.server.categories.ServerGetHeaderResponse;
import com.calvania.prod.R;
import com.calvania.view.BaseActivity;
import com.calvania.view.ContentFragment;
import com.calvania.view.expandablelist.ChildItem;
import com.calvania.view.expandablelist.CustomExpandableList;
import com.calvania.view.expandablelist.ExpandableGroup;
import com.calvania.view.search.SearchRequestCodes;
import com.calvania.view.search.SearchView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * The search and categories tab: the search box, and under it the server's categories with their
 * subcategories. Words recognised by voice search (which MainActivity hands on as an
 * ActivityResultEvent) go into the search box.
 */
public class SearchFragment extends ContentFragment {

    /**
     * Lives as long as the fragment, so each onCreateView replaces its listener with one that
     * targets the newly inflated view.
     */
    private final SearchRequestCodes voiceSearch = new SearchRequestCodes();
    private SearchView searchView;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        searchView = view.findViewById(R.id.searchView_search);
        // The lambda reads the searchView field when it runs, so it always writes into the view
        // from the latest onCreateView.
        voiceSearch.setListener(text -> searchView.setText(text));
        final CustomExpandableList categories = view.findViewById(R.id.expandableList_search);
        // The request goes out on every view creation, and its callbacks capture the categories
        // list of that particular view.
        ServiceHandler.getCategories(new ServiceCallback<ServerGetHeaderResponse>() {
            @Override
            public void onResponse(ServerGetHeaderResponse data) {
                ArrayList<ExpandableGroup> groups = new ArrayList<>();
                // Each main category becomes one group keyed by its id as a string. For example,
                // id 12 becomes "12".
                for (ServerCategory category : data.getMainCategories()) {
                    ArrayList<ChildItem> children = new ArrayList<>();
                    // A category whose sub-category list is null still becomes a group, just with
                    // an empty child list.
                    if (category.getSubCategories() != null)
                        for (ServerCategory sub : category.getSubCategories()) {
                            ChildItem child = new ChildItem();
                            child.setId(sub.getId());
                            child.setTitle(sub.getTitle());
                            children.add(child);
                        }
                    groups.add(new ExpandableGroup(String.valueOf(category.getId()), category.getTitle(), children));
                }
                categories.setGroups(groups);
            }

            @Override
            public void onErrorResponse(String message) {
                // The error may arrive after the fragment is detached, when getActivity can return
                // null. The cast also requires the host activity to extend BaseActivity.
                if (isAdded())
                    ((BaseActivity) getActivity()).showError(message, Snackbar.LENGTH_SHORT);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only while started keeps event delivery tied to a visible fragment. EventBus
        // throws if the same subscriber is registered twice, so this must stay paired with onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregisters before super.onStop, mirroring onStart, so the next onStart can register
        // again.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Delivered on the main thread because handling the result can update the search view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActivityResultEvent(ActivityResultEvent event) {
        // SEARCH_REQUEST is passed as the request code this fragment expects for voice search.
        voiceSearch.handleActivityResult(event.getRequestCode(), event.getResultCode(), event.getData(), SearchRequestCodes.SEARCH_REQUEST);
    }
}
