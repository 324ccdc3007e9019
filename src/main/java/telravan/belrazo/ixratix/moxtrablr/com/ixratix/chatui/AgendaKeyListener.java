package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Hides the soft keyboard when Enter is pressed in the agenda input of a ScheduleMeetFragment2.
 */
public final class AgendaKeyListener implements View.OnKeyListener {
    public final ScheduleMeetFragment2 fragment;

    public AgendaKeyListener(ScheduleMeetFragment2 fragment) {
        this.fragment = fragment;
    } // AgendaKeyListener()

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Enter hides the soft keyboard
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER) {
            fragment.inputMethodManager.hideSoftInputFromWindow(fragment.agendaInput.getWindowToken(), 0);
            return true;
        }
        // Key-up events and all other keys return false, so the view still handles them normally.
        return false;
    } // onKey()

} // AgendaKeyListener
