package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.UIDevice;

/**
 * Only a click on the root view does anything. Quote, attachment, image and button clicks are
 * deliberately empty.
 */
public final class RichTextViewClickListener extends FlexibleRichTextView.OnViewClickListener {
    public final BinderConversationFragment fragment;

    public RichTextViewClickListener(BinderConversationFragment binderConversationFragment) {
        super();
        this.fragment = binderConversationFragment;
    }

    @Override
    public final void onQuoteButtonClick(View v, boolean longClick) {
    }

    @Override
    public final void onAttClick(Attachment attachment) {
    }

    @Override
    public final void onImgClick(ImageView imageView) {
    }

    @Override
    public final void onMxButtonClick(View v) {
    }

    @Override
    public final void onRootViewClick(View v) {
        // Opens MemberRequestsFragment and passes the conversation fragment's own arguments
        // through unchanged.
        UIDevice.showAdaptiveUI(this.fragment.getContext(), Navigator.getActivity(8), MemberRequestsFragment.class, this.fragment.getArguments());
    }

    @Override
    public final boolean onRootViewLongClick(View v) {
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
