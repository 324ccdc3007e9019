/*
 * Click listener for a FlexibleRichTextView that works in one of two modes fixed at construction.
 * The fragment constructor leaves anchorView null, and the view constructor leaves fragment null.
 * Each active handler checks its own field and returns early in the other mode.
 */
package com.belrazo.binder.internal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.UIDevice;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * For a conversation fragment only a click on the root view does anything. For an anchor view
 * only root long clicks and image taps act. Quote, attachment and button clicks are deliberately
 * empty.
 */
public final class RichTextViewClickListener extends FlexibleRichTextView.OnViewClickListener {
    public final BinderConversationFragment fragment;
    public final View anchorView;

    public RichTextViewClickListener(BinderConversationFragment binderConversationFragment) {
        super();
        this.fragment = binderConversationFragment;
        this.anchorView = null;
    }

    public RichTextViewClickListener(View anchorView) {
        this.fragment = null;
        this.anchorView = anchorView;
    }

    @Override
    public final void onQuoteButtonClick(View v, boolean longClick) {
    }

    @Override
    public final void onAttClick(Attachment attachment) {
    }

    @Override
    public final void onImgClick(ImageView imgView) {
        if (anchorView == null) {
            return;
        }
        // The source URL is read from the image view's tag, which must hold a String; an empty or
        // missing tag does nothing.
        String srcUrl = (String) imgView.getTag();
        if (!TextUtils.isEmpty(srcUrl)) {
            URL url = null;
            try {
                url = new URL(srcUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            // The parsed URL is opened with the application context rather than an activity
            // context.
            UIDevice.openURL(ApplicationDelegate.getContext(), url);
        }
    }

    @Override
    public final void onMxButtonClick(View v) {
    }

    @Override
    public final void onRootViewClick(View v) {
        if (fragment == null) {
            return;
        }
        // Shows MemberRequestsFragment with the fragment's own arguments, hosted by the activity
        // that Navigator.getActivity returns for 8.
        UIDevice.showAdaptiveUI(this.fragment.getContext(), Navigator.getActivity(8), MemberRequestsFragment.class, this.fragment.getArguments());
    }

    @Override
    public final boolean onRootViewLongClick(View v) {
        // Forwards the long click to the anchor view and consumes it. In fragment mode it returns
        // false, so the event is left unconsumed.
        if (anchorView != null) {
            anchorView.performLongClick();
            return true;
        }
        return false;
    }
}
