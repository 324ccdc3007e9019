package androidx.media3.ui;

import android.animation.ValueAnimator;

import app.secure.StringLookup;

import com.sc.securewebview.pdf.ZoomRecyclerView;

/**
 * Animator update listener, by kind; 1: ZoomRecyclerView.animateScale's step, which takes the
 * scale and both offsets from the animator's three value holders (named as animateScale names
 * them) and redraws the view.
 */
public final class ZoomAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object owner;
    public final int kind;

    public ZoomAnimatorUpdateListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        ZoomRecyclerView view = (ZoomRecyclerView) this.owner;
        view.setMScaleFactor((Float) animation.getAnimatedValue(StringLookup.get(1271)));
        view.setMTranX((Float) animation.getAnimatedValue(StringLookup.get(1272)));
        view.setMTranY((Float) animation.getAnimatedValue(StringLookup.get(1273)));
        view.invalidate();
    }
}
