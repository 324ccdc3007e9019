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
     * Start time is always reported as 0 because the class keeps none. Each add takes the value
     * first and the label second.
     */
    @Override
    public final String toString() {
        util.ToStringHelper helper = new util.ToStringHelper(this);
        helper.add(this.path, "mPath");
        helper.add(this.backgroundPath, "mBackgroundPath");
        helper.add(this.thumbnailPath, "mThumbnailPath");
        helper.addInt(this.width, "mWidth");
        helper.addInt(this.height, "mHeight");
        helper.addLong(0L, "mStartTime");
        helper.addLong(this.length, "mLength");
        helper.add(this.name, "mName");
        return helper.toString();
    }
}
