package com.calvania.helper;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves the server's splash gif to filesDir/SplashGif.gif, where LaunchActivity shows it from at the
 * next start. It downloads on a thread of its own and writes the file only when it is whole.
 */
public class GifDownloader {

    private final File target;
    private final String url;

    public GifDownloader(Context context, String url) {
        this.target = new File(context.getFilesDir(), "SplashGif.gif");
        this.url = url;
    }

    public void download() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File partial = new File(target.getPath() + ".part");
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(partial)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (Exception e) {
                    Log.e("GifDownloader", "download: " + e);
                    partial.delete();
                    return;
                }
                partial.renameTo(target);
            }
        }).start();
    }
}
