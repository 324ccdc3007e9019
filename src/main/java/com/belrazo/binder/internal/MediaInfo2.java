package com.belrazo.binder.internal;

public final class MediaInfo2 {
    public String path;
    public String backgroundPath;
    public String thumbnailPath;
    public int width;
    public int height;
    public long length;
    public String name;

    /**
     * Start time is always reported as 0 because the class keeps none. Each add takes the label
     * first and the value second.
     */
    @Override
    public final String toString() {
        com.google.common.base.MoreObjects.ToStringHelper helper = com.google.common.base.MoreObjects.toStringHelper(this);
        helper.add("mPath", this.path);
        helper.add("mBackgroundPath", this.backgroundPath);
        helper.add("mThumbnailPath", this.thumbnailPath);
        helper.add("mWidth", this.width);
        helper.add("mHeight", this.height);
        helper.add("mStartTime", 0L);
        helper.add("mLength", this.length);
        helper.add("mName", this.name);
        return helper.toString();
    }
}
