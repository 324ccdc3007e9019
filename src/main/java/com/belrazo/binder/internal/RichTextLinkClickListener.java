package com.belrazo.binder.internal;

import android.view.View;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.util.UIDevice;

import java.net.MalformedURLException;
import java.net.URL;

public final class RichTextLinkClickListener implements View.OnClickListener {
    public final FlexibleRichTextView textView;

    public RichTextLinkClickListener(FlexibleRichTextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onClick(View v) {
        if (this.textView.linksEnabled) {
            try {
                // The tag must be a non-null String, or the prefix checks fail.
                String urlString = (String) v.getTag(R.id.tag_key_1);
                // Links without a scheme are opened as http
                if (!(urlString.startsWith("http://") || urlString.startsWith("https://") || urlString.startsWith("HTTP://") || urlString.startsWith("HTTPS://"))) {
                    urlString = "http://" + urlString;
                }
                // A string that URL rejects is printed and dropped, so the tap does nothing.
                UIDevice.openURL(this.textView.context, new URL(urlString));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
    }
}
