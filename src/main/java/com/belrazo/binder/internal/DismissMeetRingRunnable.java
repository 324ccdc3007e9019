/*
 * Runnable that, when run, dismisses the meet ring view held by the given presenter, if one is
 * set.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.meet.ring.MeetRingView;

public final class DismissMeetRingRunnable implements Runnable {
  public final MeetRingPresenterImpl presenter;

  public DismissMeetRingRunnable(MeetRingPresenterImpl presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    // The view is read when the runnable runs, not when it is built, so a field cleared in between
    // is seen as null.
    MeetRingView meetRingView = this.presenter.meetRingView;
    if (meetRingView != null) {
      meetRingView.dismiss();
    }
  }
}
