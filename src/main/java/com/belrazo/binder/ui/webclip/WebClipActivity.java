/*
 * Stack-based host activity that always allows auto-rotation and always runs full screen.
 */
package com.belrazo.binder.ui.webclip;

import com.belrazo.binder.ui.common.MXStackActivity;

public class WebClipActivity extends MXStackActivity {

    @Override
    public final boolean isAutoRotate() {
        return true;
    }

    @Override
    public final boolean isFullScreen() {
        return true;
    }
}
