package app.inappbrowser;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The URL field's key listener: Enter loads the typed address in the browser.
 */
public final class BackKeyListener implements View.OnKeyListener {
    public final InAppBrowser browser;

    public BackKeyListener(InAppBrowser browser) {
        this.browser = browser;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
            browser.navigate(((TextView) view).getText().toString());
            return true;
        }
        return false;
    }
}
