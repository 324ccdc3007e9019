package androidx.media3.ui;

import android.app.Activity;
import android.view.View;

/**
 * Click listeners under one short name; kind selects the body. Kind 15: the feedback screen's
 * close button ends the screen without an answer.
 */
public final class FinishActivityClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public FinishActivityClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 15:
                ((Activity) target).finish();
                return;
            default:
                throw new IllegalStateException("no click listener of kind " + kind);
        }
    }
}
