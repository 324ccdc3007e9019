/*
 * Hides the soft keyboard when Enter is pressed in the schedule detail screen; all other keys pass
 * through.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.KeyEvent;
import android.view.View;

public final class TimeKeyListener implements View.OnKeyListener {

    public final ScheduleDetailFragment fragment;

    public TimeKeyListener(ScheduleDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        boolean handled;
        // Enter pressed: hide the keyboard
        if (event.getAction() != KeyEvent.ACTION_DOWN || keyCode != KeyEvent.KEYCODE_ENTER) {
            handled = false;
        } else {
            // The agenda input's window token is used, whichever view got the key.
            this.fragment.inputMethodManager.hideSoftInputFromWindow(this.fragment.agendaInput.getWindowToken(), 0);
            handled = true;
        }

        return handled;
    }

}
