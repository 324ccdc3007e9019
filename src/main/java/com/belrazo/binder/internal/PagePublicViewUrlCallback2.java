/*
 * Handles the answer to a public view URL request for one binder page. On failure it hides the
 * file details view's progress and passes on the error code and message. On success it hides
 * progress and hands the view the page, URL, description and token. The success path also replaces
 * the presenter's pages with a list holding only this page, whether or not a view is attached.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.interactor.OnRequestPublicViewUrlCallback;
import com.belrazo.binder.ui.flow.file.FileFlowDetailsView;

import java.util.Arrays;

public final class PagePublicViewUrlCallback2 implements OnRequestPublicViewUrlCallback {
  public final BaseFileDetailsPresenter presenter;
  public final BinderPage page;

  public PagePublicViewUrlCallback2(BaseFileDetailsPresenter presenter, BinderPage page) {
    this.presenter = presenter;
    this.page = page;
  }

  @Override
  public final void onRequestPublicViewUrlFailed(int errorCode, String errorMessage) {
    if (BaseFileDetailsPresenter.viewForUrlFailure(presenter) != null) {
      ((FileFlowDetailsView) BaseFileDetailsPresenter.viewToHideAfterUrlFailure(presenter))
          .hideProgress();
      ((FileFlowDetailsView) BaseFileDetailsPresenter.viewToReportUrlFailure(presenter))
          .onPagePublicViewUrlRequestFailed(errorCode, errorMessage);
    }

  }

  @Override
  public final void onRequestPublicViewUrlSuccess(String viewUrl, String desc, String token) {
    if (BaseFileDetailsPresenter.viewForUrlSuccess(presenter) != null) {
      ((FileFlowDetailsView) BaseFileDetailsPresenter.viewToHideAfterUrlSuccess(presenter))
          .hideProgress();
      ((FileFlowDetailsView) BaseFileDetailsPresenter.viewToReportUrlSuccess(presenter))
          .onPagePublicViewUrlRequestSuccess(page, viewUrl, desc, token);
    }

    // Arrays.asList gives a fixed-size list, so any later code that adds to or removes from
    // presenter.pages throws UnsupportedOperationException.
    presenter.pages = Arrays.asList(page);
  }
}
