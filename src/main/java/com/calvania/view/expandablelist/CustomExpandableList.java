/*
 * Shows category groups in an ExpandableListView inside a card and opens a product listing when a
 * child is tapped. setGroupsWithBrand appends a view-all child with id -999 to every group that
 * has children and stores an optional brand. The click handler turns a view-all tap into a tap on
 * the whole group. It then navigates to a plain category listing or, when a brand is set, to a
 * listing built from a brand and category URL. In the layout editor nothing is built, so listView
 * and adapter stay null.
 */
package com.calvania.view.expandablelist;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.calvania.common.datamodels.viewmodel.BrandViewModel;
import com.calvania.list.ListSearchParams;
import com.calvania.main.MainActivity;
import com.calvania.prod.R;

import java.util.ArrayList;

public class CustomExpandableList extends CardView {

    private ExpandableListView listView;
    private GroupAdapter adapter;
    /**
     * Read at click time by the child listener and by collapseAll, so it must always match what
     * the adapter was given.
     */
    private ArrayList<ExpandableGroup> groups = new ArrayList<>();
    private BrandViewModel brand;

    public CustomExpandableList(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupListView();
    }

    public CustomExpandableList(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListView();
    }

    private void setupListView() {
        // The layout editor preview gets an empty card, because building the list needs runtime
        // resources and the MainActivity instance.
        if (!isInEditMode()) {
            listView = new ExpandableListView(getContext());
            listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            listView.setGroupIndicator(null);
            listView.setDividerHeight(1);
            listView.setDivider(getResources().getDrawable(R.color.transparent));
            listView.setChildDivider(getResources().getDrawable(R.color.transparent));

            adapter = new GroupAdapter(getContext(), listView);
            listView.setAdapter(adapter);
            addView(listView);

            listView.requestFocus();
            listView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Gives the list focus on any touch. Returning false leaves the touch to the
                    // list's normal handling.
                    v.requestFocus();
                    return false;
                }
            });

            listView.setHorizontalScrollBarEnabled(false);
            listView.setVerticalScrollBarEnabled(false);

            listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                    // Child and group ids must parse as integers, otherwise Integer.parseInt
                    // throws NumberFormatException.
                    int categoryId = Integer.parseInt(groups.get(groupPosition).getChildren().get(childPosition).getId());
                    String title = groups.get(groupPosition).getChildren().get(childPosition).getTitle();

                    // -999 marks the "view all" child, which opens the whole group
                    if (categoryId == -999) {
                        categoryId = Integer.parseInt(groups.get(groupPosition).getId());
                        title = groups.get(groupPosition).getTitle();
                    }

                    if (brand == null) {
                        MainActivity.getInstance().navigateTo(ListSearchParams.forCategory(String.valueOf(categoryId), title));
                    } else {
                        // Example: brand title "Blue Sky", brand id 12 and category 7 give the URL
                        // "Blue-Sky#!category-7/Brand-12/".
                        String urlPrefix = brand.getTitle().replace(" ", "-") + "#!";
                        String params = "category-" + categoryId + "/Brand-" + brand.getId() + "/";
                        // The toolbar title is the child or group title, then a fixed phrase, then
                        // the brand title.
                        String toolbarTitle = title + " \u0628\u0627 \u0628\u0631\u0646\u062f " + brand.getTitle();
                        MainActivity.getInstance().navigateTo(ListSearchParams.forUrl(urlPrefix + params, toolbarTitle));
                    }

                    // Returning false reports the click as not consumed by this listener.
                    return false;
                }
            });
            setCardElevation(getResources().getDimensionPixelSize(R.dimen.elevation_all_cardView_2dp));
        }

    }

    /**
     * Collapses by index over the current groups, so it needs setGroups to have been called with
     * the list the adapter is showing.
     */
    public void collapseAll() {
        for (int i = 0; i < groups.size(); i++) {
            listView.collapseGroup(i);
        }
    }

    public void setGroups(ArrayList<ExpandableGroup> groups) {
        setGroupsWithBrand(groups, null);
    }

    /**
     * Appends the view-all child to each group's children list before handing the groups to the
     * adapter; groups whose children are null or empty get none.
     */
    public void setGroupsWithBrand(ArrayList<ExpandableGroup> groups, BrandViewModel brand) {
        this.groups = groups;

        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getChildren() != null && !groups.get(i).getChildren().isEmpty()) {
                ChildItem viewAllChild = new ChildItem();
                viewAllChild.setId(-999);
                viewAllChild.setTitle(getContext().getString(R.string.expandableListView_viewAll, groups.get(i).getTitle()));
                groups.get(i).getChildren().add(viewAllChild);
            }
        }

        // The brand is stored before the adapter refresh. The click listener reads it at tap time,
        // so it applies to all later taps.
        this.brand = brand;
        adapter.setGroups(groups);
        adapter.notifyDataSetChanged();
    }
}
