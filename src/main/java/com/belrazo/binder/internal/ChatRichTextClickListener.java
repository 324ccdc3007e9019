/*
 * Handles taps on the rich text in a conversation. Only a root-view click acts: it opens the
 * pending documents list adaptively from the activity the navigator returns for 8. Image,
 * attachment, quote and MX button taps do nothing.
 */
package com.belrazo.binder.internal;

import android.view.View;
import android.widget.ImageView;

import com.belrazo.binder.ui.bbcode.Attachment;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.util.UIDevice;

public final class ChatRichTextClickListener
      extends FlexibleRichTextView.OnViewClickListener {

   public final BinderConversationFragment fragment;

   public ChatRichTextClickListener(BinderConversationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onRootViewClick(View v) {
      BinderConversationFragment fragment = this.fragment;
      // Opens the pending documents list (SignDocListFragment) adaptively and passes on this fragment's own arguments.
      UIDevice.showAdaptiveUI(fragment.getContext(), Navigator.getActivity(8), SignDocListFragment.class,
            fragment.getArguments());
   }

   /**
    * Returning false leaves the long press unconsumed, so any other long-click handling on the
    * view still runs.
    */
   @Override
   public boolean onRootViewLongClick(View v) {
      return false;
   }

   @Override
   public void onImgClick(ImageView v) {

   }

   @Override
   public void onAttClick(Attachment attachment) {

   }

   @Override
   public void onQuoteButtonClick(View v, boolean isArrowClick) {

   }

   @Override
   public void onMxButtonClick(View v) {

   }
}
