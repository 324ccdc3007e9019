/*
 * Recycle bin for an HListView that runs each posted Runnable on the view's next animation frame
 * through postOnAnimation.
 */
package com.belrazo.binder.internal;

import it.sephiroth.android.library.widget.HListView;

public final class AnimatedRecycleBin
  extends AbstractRecycleBin
{
  public AnimatedRecycleBin(HListView listView)
  {
    super(listView);
  }

  @Override
  public final void postRunnable(Runnable runnable)
  {
    listView.postOnAnimation(runnable);
  }
}
