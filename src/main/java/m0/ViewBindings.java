package m0;

import android.view.View;
import android.view.ViewGroup;

/**
 * View-binding lookup (the view binding library's ViewBindings, under the short name the binding
 * classes call): finds a view by id among the root's children, not the root itself.
 */
public final class ViewBindings {
    private ViewBindings() {
    }

    public static View findChildViewById(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
