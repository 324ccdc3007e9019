/*
 * A deferred call that applies a rotate bitmap to an image view with the given reset-base flag, so
 * the update can be posted and run later rather than at once.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.ui.annotation.pageview.common.ImageViewTouchBase;
import com.belrazo.binder.ui.annotation.pageview.common.RotateBitmap;

public final class RotateBitmapResetTask implements Runnable {
    public final ImageViewTouchBase view;
    public final RotateBitmap rotateBitmap;
    public final boolean resetBase;

    public RotateBitmapResetTask(ImageViewTouchBase view, RotateBitmap rotateBitmap, boolean resetBase) {
        this.view = view;
        this.rotateBitmap = rotateBitmap;
        this.resetBase = resetBase;
    }

    @Override
    public void run() {
        view.setImageRotateBitmapResetBase(rotateBitmap, resetBase);
    }
}
