package com.belrazo.binder.internal;

import android.net.Uri;

import java.io.Serializable;

public final class MediaInfo implements Serializable {
    public String path;
    public Uri uri;
    public String backgroundPath;
    public String thumbnailPath;
    public int width;
    public int height;
    public long length;

    @Override
    public final String toString() {
        // startTime is always given as 0L and name as null, because this class stores neither.
        ev.c_2 helper = new ev.c_2(this);
        helper.c(path, "path");
        helper.c(uri, "uri");
        helper.c(backgroundPath, "backgroupPath");
        helper.c(thumbnailPath, "thumbnailPath");
        helper.a(width, "width");
        helper.a(height, "height");
        helper.b(0L, "startTime");
        helper.b(length, "length");
        helper.c(null, "name");
        return helper.toString();
    }
}
