package com.calvania.helper.deeplink;

import android.net.Uri;

import com.calvania.list.ListSearchParams;

import java.util.List;

/**
 * Reads the app's links:
 * calvania://app/tab/{index} selects a tab (1 search, 2 cart, 3 profile, 4 more);
 * calvania://app/category/{id}?title={title} opens that category's product list;
 * calvania://app/list?url={list url}&title={title} opens the list of a list url.
 * parse() gives null for any other link.
 */
public class DeepLinkParser {

    private final String link;

    public DeepLinkParser(String link) {
        this.link = link;
    }

    public DeepLinkResult parse() {
        if (link == null)
            return null;
        Uri uri = Uri.parse(link);
        List<String> segments = uri.getPathSegments();
        if (!"calvania".equals(uri.getScheme()) || !"app".equals(uri.getHost()) || segments.isEmpty())
            return null;
        String title = uri.getQueryParameter("title");
        try {
            switch (segments.get(0)) {
                case "tab":
                    int tab = Integer.parseInt(segments.get(1));
                    return tab > 0 && tab <= 4 ? new DeepLinkResult(tab, null) : null;
                case "category":
                    return new DeepLinkResult(0, ListSearchParams.forCategory(segments.get(1), title));
                case "list":
                    String url = uri.getQueryParameter("url");
                    return url == null ? null : new DeepLinkResult(0, ListSearchParams.forUrl(url, title));
            }
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            return null;
        }
        return null;
    }
}
