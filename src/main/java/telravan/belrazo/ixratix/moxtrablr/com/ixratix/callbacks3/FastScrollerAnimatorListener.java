/*
 * An animator listener for the fast-scroll bubble of a RecyclerViewFastScroller. When the
 * animation ends or is cancelled, it hides the bubble and clears the scroller's currentAnimator
 * field, so that field does not keep pointing at a finished animator.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils.RecyclerViewFastScroller;

public final class FastScrollerAnimatorListener extends AnimatorListenerAdapter {
    public final RecyclerViewFastScroller scroller;

    public FastScrollerAnimatorListener(RecyclerViewFastScroller scroller) {
        this.scroller = scroller;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // INVISIBLE rather than GONE, so the bubble keeps its layout space.
        this.scroller.bubble.setVisibility(View.INVISIBLE);
        this.scroller.currentAnimator = null;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Animator.cancel() calls onAnimationCancel and then onAnimationEnd, so both bodies run on
        // a cancel. The repeated hide and clear have no further effect.
        super.onAnimationEnd(animator);
        this.scroller.bubble.setVisibility(View.INVISIBLE);
        this.scroller.currentAnimator = null;
    }
}
