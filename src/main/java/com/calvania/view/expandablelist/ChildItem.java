package com.calvania.view.expandablelist;

// A subcategory in CustomExpandableList; id -999 is the group's "view all" child
public class ChildItem {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(int id) {
        this.id = String.valueOf(id);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
