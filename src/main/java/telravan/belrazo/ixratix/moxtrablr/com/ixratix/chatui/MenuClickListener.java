/*
 * Menu item click listener that does nothing and returns true, marking every click as handled.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.MenuItem;

public final class MenuClickListener implements MenuItem.OnMenuItemClickListener {

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        return true;
    }
}
