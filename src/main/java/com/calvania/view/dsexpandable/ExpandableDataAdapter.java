package com.calvania.view.dsexpandable;

/** The groups (headers) and their children a DsExpandableView shows, and what to do on a choice. */
public interface ExpandableDataAdapter {
    int getGroupCount();

    String getGroupTitle(int groupIndex);

    int getChildCount(int groupIndex);

    String getChildTitle(int groupIndex, int childIndex);

    void onGroupSelected(int groupIndex);

    void onGroupDeselected(int groupIndex);

    void onChildSelected(int groupIndex, int childIndex);
}
