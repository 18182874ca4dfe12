/*
 * Server model for a way of sending an order, parsed from the keys Id, Title and TimeScopes. A
 * nested TimeScope type describes each delivery time it lists.
 */
package com.calvania.purchase.shipping.data.models.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SubmitType extends BaseDataModel {
    @SerializedName("Id")
    private String id;
    @SerializedName("Title")
    private String title;
    // The delivery times this way of sending offers; none when it takes no time choice
    @SerializedName("TimeScopes")
    private List<TimeScope> timeScopes;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the parsed list itself, not a copy. It is null when the JSON has no TimeScopes key,
     * since Gson leaves missing fields unset.
     */
    public List<TimeScope> getTimeScopes() {
        return timeScopes;
    }

    /**
     * One listed delivery time, identified by its Id and named by its Title.
     */
    public static class TimeScope extends BaseDataModel {
        @SerializedName("Id")
        private String id;
        @SerializedName("Title")
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
