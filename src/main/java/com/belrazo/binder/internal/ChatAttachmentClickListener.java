/*
 * Handles clicks on a conversation's rich-text message view for BinderConversationFragment. Only a
 * click on the root view does anything: it opens TransactionListFragment for the fragment's binder
 * through UIDevice.showAdaptiveUI. Attachment, image, button and quote clicks are ignored, and
 * long clicks always return false.
 */
package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.transactionlist.TransactionListFragment;
import com.belrazo.binder.ui.util.UIDevice;

public final class ChatAttachmentClickListener extends FlexibleRichTextView.OnViewClickListener {

    /**
     * Kept for the listener's lifetime; it supplies the binder id and the Context when a click
     * arrives.
     */
    public final BinderConversationFragment fragment;

    public ChatAttachmentClickListener(BinderConversationFragment binderConversationFragment) {
        super();
        this.fragment = binderConversationFragment;
    }

    @Override // com.belrazo.binder.ui.bbcode.FlexibleRichTextView.OnViewClickListener
    public final void onAttClick(Attachment attachment) {
    }

    @Override // com.belrazo.binder.ui.bbcode.FlexibleRichTextView.OnViewClickListener
    public final void onImgClick(ImageView imageView) {
    }

    @Override // com.belrazo.binder.ui.bbcode.FlexibleRichTextView.OnViewClickListener
    public final void onMxButtonClick(View view) {
    }

    @Override // com.belrazo.binder.ui.bbcode.FlexibleRichTextView.OnViewClickListener
    public final void onQuoteButtonClick(View view, boolean checked) {
    }

    @Override // com.belrazo.binder.ui.bbcode.FlexibleRichTextView.OnViewClickListener
    public final void onRootViewClick(View view) {
        BinderConversationFragment binderConversationFragment = this.fragment;
        Bundle bundle = new Bundle();
        // The binder id is read at click time rather than at construction, so the current binder
        // of the fragment is the one passed on.
        bundle.putString("binderId", binderConversationFragment.getBinderId());
        UIDevice.showAdaptiveUI(binderConversationFragment.getContext(), Navigator.getActivity(8), TransactionListFragment.class, bundle);
    }

    @Override // com.belrazo.binder.ui.bbcode.FlexibleRichTextView.OnViewClickListener
    public final boolean onRootViewLongClick(View view) {
        // Long clicks are never claimed by this listener.
        return false;
    }
}
