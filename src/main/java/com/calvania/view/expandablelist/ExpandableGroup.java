/*
 * Holds a category's id, title and child list in final fields for GroupAdapter to build expandable
 * rows from. The list is kept as given and may be null.
 */
package com.calvania.view.expandablelist;

import java.util.List;

// A category with its subcategories in CustomExpandableList
public class ExpandableGroup {

    private final String id;
    private final String title;
    private final List<ChildItem> children;

    public ExpandableGroup(String id, String title, List<ChildItem> children) {
        this.id = id;
        this.title = title;
        this.children = children;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ChildItem> getChildren() {
        return children;
    }
}
