/*
 * Text watcher that revalidates the fragment's remarks on every keystroke by passing the full
 * current text to validateRemarks from onTextChanged. The before and after hooks do nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.profile;

import android.text.Editable;
import android.text.TextWatcher;

public final class BinderNameWatcher implements TextWatcher {
    public final OutOfOfficeFragment fragment;

    public BinderNameWatcher(OutOfOfficeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        this.fragment.validateRemarks(text.toString());
    }
}
