/*
 * Hides the group chat fragment's alert message after any change to the watched text. INVISIBLE
 * keeps the message's space in the layout, so nothing shifts. The other two hooks do nothing.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class TextVisibilityWatcher implements TextWatcher {


    public final NewGroupChatFragment presenter;

    public TextVisibilityWatcher(final NewGroupChatFragment newGroupChatFragment) {
        this.presenter = newGroupChatFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.presenter.alertMessage.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }
}
