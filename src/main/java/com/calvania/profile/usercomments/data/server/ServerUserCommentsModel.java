/*
 * Gson target for a user's comments response, holding the Comments array plus an OverallStats
 * object that carries the comment count.
 */
package com.calvania.profile.usercomments.data.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerUserCommentsModel extends BaseDataModel {

    @SerializedName("OverallStats")
    public UserCommentsStats overallStats;

    @SerializedName("Comments")
    public List<ServerUserComment> comments;

    /**
     * Non-static inner class holding only the comment count, which stays 0 when UserCommentsCount
     * is absent.
     */
    public class UserCommentsStats {
        @SerializedName("UserCommentsCount")
        int userCommentsCount;

        public int getUserCommentsCount() {
            return userCommentsCount;
        }
    }

    public UserCommentsStats getOverallStats() {
        return overallStats;
    }

    public List<ServerUserComment> getComments() {
        return comments;
    }
}
