package com.belrazo.binder.internal;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Target of an APK row: the package's icon, once the loader has read it from the archive.
 */
public final class ThumbnailImageTask extends ImageTarget {
    public Drawable icon;

    @Override
    public final boolean bindTo(ImageView imageView) {
        if (icon == null) {
            return false;
        }
        imageView.setImageDrawable(icon);
        return true;
    }

    @Override
    public final boolean isLoaded() {
        return icon == null;
    }

    @Override
    public final void setData(Object data) {
        this.icon = (Drawable) data;
    }
}
