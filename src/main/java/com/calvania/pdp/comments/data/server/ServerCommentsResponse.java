/*
 * Gson model for a comments response: the "Comments" JSON array maps to the list, and
 * "CommentsCount" to an int that stays 0 when absent.
 */
package com.calvania.pdp.comments.data.server;

import com.calvania.common.BaseDataModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServerCommentsResponse extends BaseDataModel {

    @SerializedName("Comments")
    private List<ServerComment> comments;
    @SerializedName("CommentsCount")
    private int commentsCount;

    public List<ServerComment> getComments() {
        return comments;
    }

    public int getCommentsCount() {
        return commentsCount;
    }
}
