/*
 * When run, moves the cursor of a MovableEditText to the end of its current text.
 */
package com.belrazo.core.internal;

import com.belrazo.binder.ui.annotation.pageview.widget.MovableEditText;

public final class MovableTextCursorRunnable implements Runnable {
   public final MovableEditText text;

   public MovableTextCursorRunnable(MovableEditText text) {
      super();
      this.text = text;
   }

   public final void run() {
      // A selection at the text length puts the cursor after the last character; for "abc" that is
      // position 3.
      this.text.setSelection(this.text.getText().length());
   }
}
