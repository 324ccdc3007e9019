package androidx.recyclerview.widget;

import android.view.View;

/**
 * A ViewHolder told each time it is bound again: RecyclerView marks a holder bound, and moves it,
 * through package-level calls this class hears from inside the package, and then calls onRebind.
 */
public abstract class RebindReportingHolder extends RecyclerView.ViewHolder {

    public RebindReportingHolder(View itemView) {
        super(itemView);
    }

    public abstract void onRebind();

    @Override
    void setFlags(int flags, int mask) {
        boolean wasBound = isBound();
        super.setFlags(flags, mask);
        if (!wasBound && isBound()) {
            onRebind();
        }
    }

    @Override
    void addFlags(int flags) {
        boolean wasBound = isBound();
        super.addFlags(flags);
        if (!wasBound && isBound()) {
            onRebind();
        }
    }

    @Override
    void offsetPosition(int offset, boolean applyToPreLayout) {
        super.offsetPosition(offset, applyToPreLayout);
        onRebind();
    }
}
