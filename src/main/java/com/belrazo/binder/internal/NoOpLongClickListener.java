/*
 * Long-click listener that never consumes the event, since it always returns false.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class NoOpLongClickListener implements View.OnLongClickListener {
  @Override
  public final boolean onLongClick(View v) {
    return false;
  }
}
