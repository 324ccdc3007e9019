package androidx.compose.foundation.lazy.layout;

import java.util.ArrayList;

import k1.LayoutListener;

/** An owner of layout listeners (a), told when the layout changes; each removes itself when disposed. */
public final class LayoutListenerOwner {
    public final ArrayList<LayoutListener> a = new ArrayList<>();

    public void notifyLayout() {
        for (LayoutListener listener : new ArrayList<>(a)) {
            listener.onLayout();
        }
    }
}
