/*
 * Handles rich text view events for one wrapped view. Image taps open the link stored in the
 * image's tag, and long clicks are passed on to the wrapped view. Every other event is ignored.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.util.UIDevice;

import java.net.MalformedURLException;
import java.net.URL;

public final class LinkClickListener extends FlexibleRichTextView.OnViewClickListener {
    public final View view;

    public LinkClickListener(View view) {
        this.view = view;
    }

    public final void onMxButtonClick(View view) {
    }

    public final void onQuoteButtonClick(View view, boolean isQuoteImage) {
    }

    /**
     * The image tag must hold a String. A malformed link prints the exception, and the still-null
     * url is passed to openURL.
     */
    public final void onImgClick(ImageView imageView) {
        String link = (String) imageView.getTag();
        if (!TextUtils.isEmpty(link)) {
            URL url = null;
            try {
                url = new URL(link);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            UIDevice.openURL(ApplicationDelegate.getContext(), url);
        }
    }

    public final void onAttClick(Attachment att) {
    }

    public final void onRootViewClick(View view) {
    }

    /**
     * Delegates to the view stored at construction, not the view passed in, and returns true to
     * consume the event.
     */
    public final boolean onRootViewLongClick(View view) {
        this.view.performLongClick();
        return true;
    }
}
