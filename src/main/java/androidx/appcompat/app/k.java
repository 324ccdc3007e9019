package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;

/**
 * The app's copy of AlertDialog.Builder under its short name, with the short-named calls its
 * callers make (setView answers k, so calls chain on it): c sets the title, a the list adapter
 * and its click listener, d builds and shows.
 */
public class k extends AlertDialog.Builder {
    public k(Context context, int themeResId) {
        super(context, themeResId);
    }

    public k setView(View view) {
        super.setView(view);
        return this;
    }

    public k c(int titleId) {
        setTitle(titleId);
        return this;
    }

    public k a(ListAdapter adapter, DialogInterface.OnClickListener listener) {
        setAdapter(adapter, listener);
        return this;
    }

    public AlertDialog d() {
        return show();
    }
}
