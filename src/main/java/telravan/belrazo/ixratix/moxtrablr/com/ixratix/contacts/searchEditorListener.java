/*
 * Hides the soft keyboard on any editor action in the search field, then returns false so the text
 * view still runs its default action handling.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.contacts;

import android.view.KeyEvent;
import android.widget.TextView;

import com.belrazo.binder.ui.util.AndroidUtils;

public final class searchEditorListener implements TextView.OnEditorActionListener {
    public final ContactSelectListener listener;

    public searchEditorListener(ContactSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        AndroidUtils.hideSoftKeyboard(listener.getContext(), v);
        return false;
    }
}
