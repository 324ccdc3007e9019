/*
 * Lets a ScrollViewWithMaxHeight grow no taller than a LinearLayout. On every global layout pass,
 * unless skipResize was set when it was built, it reads the content's current height and sets it
 * as the scroll view's max height.
 */
package app.dialog2;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.sc.securewebview.dialog.ScrollViewWithMaxHeight;

public final class MaxHeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
   public final boolean skipResize;
   public final ScrollViewWithMaxHeight scrollView;
   public final LinearLayout content;

   public MaxHeightLayoutListener(boolean skipResize, ScrollViewWithMaxHeight scrollView, LinearLayout content) {
      this.skipResize = skipResize;
      this.scrollView = scrollView;
      this.content = content;
   }

   @Override
   public final void onGlobalLayout() {
      if (!this.skipResize) {
         int height = this.content.getHeight();
         this.scrollView.setMaxHeight(height);
      }

   }
}
