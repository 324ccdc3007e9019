package com.belrazo.binder.ui.util;

import android.content.Context;

import com.belrazo.binder.R;
import com.belrazo.binder.model.util.CoreDeviceUtil;

/**
 * Dialog listener to play video
 */
public final class PlayVideoAlertDialogListener implements MXAlertDialog.OnAlertDialogListener {
    public final Context context;
    public final String url;

    public PlayVideoAlertDialogListener(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onCancelled() {
        // Playing the video is the cancel action here. When playVideo returns false, the generic
        // Failed toast is shown.
        if (!CoreDeviceUtil.playVideo(context, url)) {
            UIDevice.showToastMessage(context, context.getString(R.string.Failed));
        }
    }
}
