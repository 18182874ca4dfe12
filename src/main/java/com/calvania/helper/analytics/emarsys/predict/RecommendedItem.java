/*
 * A single recommended item, stored as a map of named attributes plus a back-reference to the
 * result that contains it. Only classes in the same package can create items and set their
 * attributes.
 */
package com.calvania.helper.analytics.emarsys.predict;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendedItem implements Serializable {
    private final RecommendationResult result;
    private final Map<String, Object> attributes;

    RecommendedItem(RecommendationResult result) {
        this.result = result;
        this.attributes = new HashMap<String, Object>();
    }

    /**
     * Returns the live map, so changes made by the caller alter this item.
     */
    public Map<String, Object> getAttributes() {
        return attributes;
    }

    void putAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    RecommendationResult getResult() {
        return result;
    }

    /**
     * Joins each attribute as "key = value" separated by ", ", for example "price = 10, title =
     * Shoe". The pair order follows HashMap iteration and is not fixed, and an item with no
     * attributes falls back to Object.toString.
     */
    @Override
    public String toString() {
        List<String> stringAttrs = new ArrayList<String>();

        for (String key : attributes.keySet()) {
            stringAttrs.add(key + " = " + attributes.get(key));
        }

        return stringAttrs.isEmpty() ? super.toString() : StringUtils.join(stringAttrs, ", ");
    }
}
