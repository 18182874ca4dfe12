/*
 * Response envelope whose Data field deserializes into an ArrayList of T; getResult returns that
 * list, or null when Data is absent.
 */
package com.calvania.helper.webservice.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ArrayListWebApiResponse<T> extends BaseWebApiResponse {

    @SerializedName("Data")
    private ArrayList<T> data;

    public ArrayList<T> getData() {
        return data;
    }

    @Override
    public Object getResult() {
        return getData();
    }
}
