package app.ui.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.transition.h_2;

import io.supercharge.shimmerlayout.ShimmerLayout;

public final class PreDrawAction implements ViewTreeObserver.OnPreDrawListener {
   public final int kind;
   public final ViewGroup target;

   public PreDrawAction(ViewGroup target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final boolean onPreDraw() {
      boolean proceed = true;
      switch (this.kind) {
         case 0:
            ShimmerLayout shimmer = (ShimmerLayout)this.target;
            // Removing the listener first makes the shimmer start only once, not before every
            // frame.
            shimmer.getViewTreeObserver().removeOnPreDrawListener(this);
            shimmer.c();
            break;
         case 1:
            h_2 holder = (h_2)this.target;
            holder.postInvalidateOnAnimation();
            ViewGroup parent = holder.a;
            // The transition ends only when both parent and child are set. Clearing both
            // afterwards stops it from ending twice.
            if (parent != null) {
               View child = holder.b;
               if (child != null) {
                  parent.endViewTransition(child);
                  holder.a.postInvalidateOnAnimation();
                  holder.a = null;
                  holder.b = null;
               }
            }
            break;
         default:
            ((CoordinatorLayout)this.target).n(0);
      }

      return proceed;
   }
}
