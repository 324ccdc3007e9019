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

/**
 * Rich-text click handler that only acts on root long clicks and image taps.
 */
public final class RichTextViewClickListener extends FlexibleRichTextView.OnViewClickListener {

    public final View anchorView;

    public RichTextViewClickListener(View anchorView) {
        this.anchorView = anchorView;
    }

    @Override
    public void onRootViewClick(View rootView) {

    }

    @Override
    public boolean onRootViewLongClick(View rootView) {
        // A long press on the rich text is passed to the anchor view and consumed.
        anchorView.performLongClick();
        return true;
    }

    @Override
    public void onImgClick(ImageView imgView) {
        // An image view's tag is expected to hold its source URL as a String.
        String srcUrl = (String) imgView.getTag();
        // Null or empty sources are ignored.
        if (!TextUtils.isEmpty(srcUrl)) {
            URL url = null;
            try {
                url = new URL(srcUrl);
            } catch (MalformedURLException e) {
                // A malformed URL is only logged.
                e.printStackTrace();
            }
            UIDevice.openURL(ApplicationDelegate.getContext(), url);
        }
    }

    @Override
    public void onAttClick(Attachment att) {

    }

    @Override
    public void onMxButtonClick(View mxButton) {

    }

    @Override
    public void onQuoteButtonClick(View quoteView, boolean isExpand) {

    }
}
