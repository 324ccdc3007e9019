/*
 * Applies a finished reload to the meet pager. The loaded list becomes the view's items, and then
 * the view jumps to the page the presenter has recorded as open.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.meetsdk.fileshare.MeetPagerPresenterImpl;
import com.belrazo.util.Log;

import java.util.List;

public final class MeetPagerReloadCallback implements Interactor.Callback {
   public final MeetPagerPresenterImpl presenter;

   public MeetPagerReloadCallback(MeetPagerPresenterImpl presenter) {
      super();
      this.presenter = presenter;
   }

   public final void onCompleted(Object result) {
      // The result is cast to List. The view is fetched through the presenter's static accessor
      // for each call.
      MeetPagerPresenterImpl.getView(this.presenter).setListItems(((List)result));
      Log.d("MeetPagerPresenterImpl", "reload() mOpenedPage=" + MeetPagerPresenterImpl.getOpenedPage(this.presenter));
      MeetPagerPresenterImpl.getView(this.presenter).jumpTo(MeetPagerPresenterImpl.getOpenedPage(this.presenter));
   }

   /**
    * Errors leave the view unchanged.
    */
   public final void onError(int errorCode, String message) {
   }
}
