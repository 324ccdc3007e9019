/*
 * Bridges download requests from the conversation UI to the chat presenter. Each path forwards to
 * requestDownloadUrl only when the fragment's presenter accessor returns non-null. Each path then
 * clears the fragment's pending downloadFeedItem.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.ui.chat.ChatPresenter;
import com.belrazo.binder.ui.util.DownloadUtils;

import java.util.List;

public final class PagesDownloadCallback2 implements DownloadUtils.OnDownloadCallback {

   public final BinderConversationFragment fragment;

   public PagesDownloadCallback2(BinderConversationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onDownloadPages(String requestTag, List pages, boolean convert) {
      // Presence is checked through one accessor, and the presenter is then fetched through a
      // second accessor and cast to ChatPresenter.
      if (BinderConversationFragment.pagesPresenterToCheck(fragment) != null) {
         ((ChatPresenter) BinderConversationFragment.pagesPresenter(fragment)).requestDownloadUrl(requestTag, pages, convert);
      }
      // The pending feed download is cleared whether or not the request went out.
      fragment.downloadFeedItem = null;
   }

   @Override
   public void onDownloadResource(String requestTag, BinderResource resource) {
      // Resources follow the same check-then-forward pattern as pages, using the resource
      // accessors.
      if (BinderConversationFragment.resourcePresenterToCheck(fragment) != null) {
         ((ChatPresenter) BinderConversationFragment.resourcePresenter(fragment)).requestDownloadUrl(requestTag, resource);
      }
      fragment.downloadFeedItem = null;
   }
}
