package com.calvania.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calvania.helper.webservice.ServiceCallback;
import com.calvania.helper.webservice.ServiceHandler;
import com.calvania.list.ListSearchParams;
import com.calvania.main.CategoryPreferences;
import com.calvania.main.MainActivity;
import com.calvania.prod.R;
import com.calvania.view.ContentFragment;
import com.calvania.view.dynamicrow.DynamicRow;
import com.calvania.view.dynamicrow.DynamicRowData;

import java.util.ArrayList;

/**
 * The home tab: the server's rows for the chosen category, one DynamicRow each, in a scrolling
 * list; screens pushed onto the tab cover it in frame_fragments_container.
 */
public class HomeFragment extends ContentFragment {

    private ScrollView scrollView;
    private LinearLayout rowsLayout;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public void scrollToTop() {
        if (scrollView != null)
            scrollView.scrollTo(0, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        scrollView = view.findViewById(R.id.scrollView_home);
        rowsLayout = view.findViewById(R.id.linearLayout_home_rows);
        loadRows();
        return view;
    }

    private void loadRows() {
        // MainActivity reads its category after showing this tab the first time: until then, the saved one
        String categoryId = MainActivity.getInstance().getCategoryId();
        if (categoryId == null)
            categoryId = CategoryPreferences.getSavedCategoryId(getContext());
        final LinearLayout rows = rowsLayout;
        ServiceHandler.getHomeRows(categoryId, new ServiceCallback<ArrayList<DynamicRowData>>() {
            @Override
            public void onResponse(ArrayList<DynamicRowData> data) {
                if (!isAdded())
                    return;
                for (final DynamicRowData rowData : data) {
                    DynamicRow row = new DynamicRow(getActivity());
                    row.setRowData(rowData);
                    // "see all" opens the list the row is drawn from, when it names one
                    row.setMustShowViewAllButton(rowData.getListUrl() != null);
                    row.setShowAllButtonClickListener(v -> MainActivity.getInstance().navigateTo(
                            ListSearchParams.forUrl(rowData.getListUrl(), rowData.getTitle())));
                    rows.addView(row);
                }
            }

            @Override
            public void onErrorResponse(String message) {
                if (MainActivity.getInstance() != null)
                    MainActivity.getInstance().showDefaultError();
            }
        });
    }
}
