package com.belrazo.binder.ui.page.location;

import android.content.Context;
import android.graphics.Bitmap;

import com.belrazo.binder.ui.page.PageContainer;

/**
 * A page container that shows a location page on a map.
 */
public abstract class AbsLocationPageContainer extends PageContainer {

    public AbsLocationPageContainer(Context context) {
        super(context);
    }

    /**
     * A picture of the map as it is shown, for saving to the gallery.
     */
    public abstract Bitmap saveMapAsBitmap();
}
