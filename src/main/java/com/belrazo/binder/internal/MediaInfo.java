/*
 * Holds a media file's path or URI, related image paths, pixel size and length, and prints them as
 * a Guava toString.
 */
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
        // The printed form also has fixed entries, startTime always 0 and name always null, and
        // backgroundPath appears under the key backgroupPath.
        com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("path", path);
        helper.add("uri", uri);
        helper.add("backgroupPath", backgroundPath);
        helper.add("thumbnailPath", thumbnailPath);
        helper.add("width", width);
        helper.add("height", height);
        helper.add("startTime", 0L);
        helper.add("length", length);
        helper.add("name", null);
        return helper.toString();
    }
}
