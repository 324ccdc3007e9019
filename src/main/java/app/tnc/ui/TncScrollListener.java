/*
 * Scroll listener with two modes chosen by kind. Kind 0 tracks reading progress for a
 * TncWebDialogFragment. Any other kind treats target as an Action, run on each scroll event that
 * leaves the view unable to scroll further down.
 */
package app.tnc.ui;

import android.view.View;

import app.core.CountdownTick;

import es.Action;

public final class TncScrollListener implements View.OnScrollChangeListener {
    public final int kind;
    public final Object target;

    public TncScrollListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                if (!((TncWebDialogFragment) target).countdownFinished) {
                    // At the bottom, onReadStateChanged(false) is called, as TncWebViewClient does
                    // for pages too short to scroll.
                    if (view.canScrollVertically(1)) {
                        CountdownTick countdownTick = ((TncWebDialogFragment) target).countdownTick;
                        // Removing the tick before reposting means continuous scrolling leaves one
                        // pending tick, which runs 300 ms after the last scroll event.
                        view.removeCallbacks(countdownTick);
                        view.postDelayed(countdownTick, 300L);
                        return;
                    }
                    ((TncWebDialogFragment) target).onReadStateChanged(false);
                    return;
                }
                return;
            default:
                if (!view.canScrollVertically(1)) {
                    ((Action) target).invoke();
                    return;
                }
                return;
        }
    }
}
