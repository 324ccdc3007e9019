/*
 * Touch listener that clears the comment view holder's focusHandled flag on every touch. It
 * returns false, so the touch is not consumed and still reaches the view's other handling.
 */
package com.belrazo.binder.internal;

import android.view.MotionEvent;
import android.view.View;

public final class TouchResetListener implements View.OnTouchListener {
    public final TalkCommentViewHolder target;
    public TouchResetListener(TalkCommentViewHolder talkCommentViewHolder) {
        this.target = talkCommentViewHolder;
    }
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        target.focusHandled = false;
        return false;
    }
}
