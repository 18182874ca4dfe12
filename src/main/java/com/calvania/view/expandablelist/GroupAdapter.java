/*
 * Feeds a list of ExpandableGroup entries to an ExpandableListView as single TextView rows.
 * Counts, items and views are read by position from the current groups list, and setGroups swaps
 * that list wholesale. Row views are inflated only when the list view offers none to reuse.
 */
package com.calvania.view.expandablelist;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.calvania.prod.R;

import java.util.ArrayList;
import java.util.List;

// Groups and their children as rows of text; an open group's title is in the accent colour
public class GroupAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Starts empty so every count is zero before setGroups is called.
     */
    private List<ExpandableGroup> groups = new ArrayList<>();

    public GroupAdapter(Context context, ExpandableListView listView) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setGroups(List<ExpandableGroup> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ChildItem> children = groups.get(groupPosition).getChildren();
        // A group whose child list is null counts as having no children, so it expands to nothing.
        return children == null ? 0 : children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds reports false, so an id follows the position,
        // not the group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The cast requires the group layout's root to be a TextView; a reused convertView came
        // from this same method.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.item_expandable_group, parent, false));
        view.setText(groups.get(groupPosition).getTitle());
        // Colour is set on every call, so a recycled row drops the accent once its group
        // collapses.
        view.setTextColor(ContextCompat.getColor(context, isExpanded ? R.color.colorAccent : R.color.textPrimary));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.item_expandable_child, parent, false));
        view.setText(groups.get(groupPosition).getChildren().get(childPosition).getTitle());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
