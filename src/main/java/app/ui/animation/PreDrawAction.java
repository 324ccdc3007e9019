/*
 * Pre-draw listener whose behavior depends on an int kind, operating on a ViewGroup target. Kind 0
 * starts a ShimmerLayout's animation on its first pre-draw and then stops listening. Kind 1 ends a
 * pending view transition held by the target's start parent and start view, then clears them. Any
 * other kind invokes CoordinatorLayout's onChildViewsChanged with 0 through LibraryMembers. Every
 * kind lets the draw proceed.
 */
package app.ui.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.wrapper.LibraryMembers;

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
            // The listener removes itself before starting, so the animation is started on only one
            // pre-draw.
            shimmer.getViewTreeObserver().removeOnPreDrawListener(this);
            shimmer.startShimmerAnimation();
            break;
         case 1:
            // The target is transition's GhostViewPort; its start parent and view are read by name.
            ViewGroup holder = this.target;
            holder.postInvalidateOnAnimation();
            ViewGroup parent = (ViewGroup) LibraryMembers.get(holder, "mStartParent");
            if (parent != null) {
               View child = (View) LibraryMembers.get(holder, "mStartView");
               // The transition is ended only when both members are present. Clearing them
               // afterwards makes later pre-draws skip this work, although the listener stays
               // registered in this case.
               if (child != null) {
                  parent.endViewTransition(child);
                  parent.postInvalidateOnAnimation();
                  LibraryMembers.set(holder, "mStartParent", null);
                  LibraryMembers.set(holder, "mStartView", null);
               }
            }
            break;
         default:
            LibraryMembers.call(CoordinatorLayout.class, this.target, "onChildViewsChanged", new Class[] {int.class}, 0);
      }

      // Always true, so no kind ever cancels the frame being drawn.
      return proceed;
   }
}
