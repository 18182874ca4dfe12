package com.calvania.view.images;

import com.calvania.App;
import com.calvania.prod.R;

public class ImageUrlBuilder {

    // The image's address on the image host (the server's address), at the given size
    public static String build(String path, BaseImageSizeEnum size) {
        if (path == null)
            return null;
        String host = App.getContext().getString(R.string.server_address);
        return host + (path.startsWith("/") ? path.substring(1) : path) + "?size=" + size.getSize();
    }
}
