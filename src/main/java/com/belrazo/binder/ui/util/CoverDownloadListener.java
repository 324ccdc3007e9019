/*
 * Passes the result of an ImageSizeCalculator task on to a PageSourceCallback, casting it to an
 * Android Message; with a null callback the result is dropped.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.os.Message;

import com.belrazo.binder.internal.ImageSizeCalculator;

public final class CoverDownloadListener extends ImageSizeCalculator {
    public final PageSourceHelper.PageSourceCallback callback;

    public CoverDownloadListener(Context context, PageSourceHelper.PageSourceCallback callback) {
        super(context);
        this.callback = callback;
    }

    @Override
    public final void onPostExecute(Object o) {
        // The result must be a Message, otherwise the cast throws.
        Message msg = (Message) o;
        if (this.callback != null) {
            this.callback.onPostExecute(msg);
        }

    }
}
