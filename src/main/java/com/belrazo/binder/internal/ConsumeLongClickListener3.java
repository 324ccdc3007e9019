/*
 * Consumes every long click by returning true and does nothing else.
 */
package com.belrazo.binder.internal;

import android.view.View;

public final class ConsumeLongClickListener3 implements View.OnLongClickListener {

  @Override
  public final boolean onLongClick(View v) {
    return true;
  }
}
