/*
 * Turns a file, a url string or a Uri into a Fresco controller and sets it on the view; each
 * public overload ends in the private Uri version.
 */
package com.calvania.helper.imageloading;

import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * Loads images into drawee views through Fresco; animated images play on their own.
 */
public class ImageLoader {

    public static void load(SimpleDraweeView view, File file) {
        load(view, Uri.fromFile(file));
    }

    public static void load(SimpleDraweeView view, String url) {
        // A null url returns early and leaves the view's current image in place.
        if (url != null)
            load(view, Uri.parse(url));
    }

    public static void loadImage(SimpleDraweeView view, String url) {
        load(view, url);
    }

    private static void load(SimpleDraweeView view, Uri uri) {
        // Passing the view's current controller lets Fresco reuse it instead of building a new one
        // on each load.
        view.setController(Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .setOldController(view.getController())
                .build());
    }
}
