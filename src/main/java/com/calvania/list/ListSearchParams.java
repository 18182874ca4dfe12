package com.calvania.list;

/**
 * What a product list shows: the server's query (a keyword or a list url) and the list's title.
 */
public class ListSearchParams {

    private final String query;
    private final String title;

    private ListSearchParams(String query, String title) {
        this.query = query;
        this.title = title;
    }

    public static ListSearchParams forCategory(String categoryId, String title) {
        return new ListSearchParams("category-" + categoryId + "/", title);
    }

    public static ListSearchParams forUrl(String url, String title) {
        return new ListSearchParams(url, title);
    }

    public String getQuery() {
        return query;
    }

    public String getTitle() {
        return title;
    }
}
