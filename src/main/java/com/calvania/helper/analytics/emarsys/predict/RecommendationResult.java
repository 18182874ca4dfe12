/*
 * Serializable group of recommended items with an id, title and type. The item list starts empty,
 * and only classes in the same package can add to it through addItem.
 */
package com.calvania.helper.analytics.emarsys.predict;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecommendationResult implements Serializable {
    private final String id;
    private final String title;
    private final String type;

    private final List<RecommendedItem> items;

    RecommendationResult(
            String id,
            String title,
            String type
    ) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.items = new ArrayList<>();
    }

    /**
     * Returns the internal list itself rather than a copy, so changes made by the caller alter
     * this result.
     */
    public List<RecommendedItem> getItems() {
        return items;
    }

    void addItem(RecommendedItem item) {
        items.add(item);
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
