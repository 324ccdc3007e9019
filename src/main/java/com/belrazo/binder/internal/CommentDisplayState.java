/*
 * Wraps a comment together with mutable display values: progress, a numeric state and a position.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.model.entity.BinderComment;

public final class CommentDisplayState {
    public final BinderComment comment;
    public float progress;
    public int state;
    public int position;

    public CommentDisplayState(BinderComment binderComment) {
        this.comment = binderComment;
    }

    public final void setState(int state) {
        this.state = state;
        // Only state 1 resets the position to 0. Every other state keeps the current position.
        if (state == 1) {
            this.position = 0;
        }
    }
}
