/*
 * Opens a popup menu anchored to the tapped calendar button. It offers up to two schedule actions,
 * chosen by the flags given at construction, and hands item clicks to ScheduleMenuItemListener.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public final class MenuButtonClickListener implements View.OnClickListener {
    public final CalendarFragment host;
    public final boolean showFirstItem;
    public final boolean showSecondItem;

    public MenuButtonClickListener(CalendarFragment calendarFragment, boolean showFirstItem, boolean showSecondItem) {
        this.host = calendarFragment;
        this.showFirstItem = showFirstItem;
        this.showSecondItem = showSecondItem;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu popupMenu = new PopupMenu(this.host.getActivity(), view);
        Menu menu = popupMenu.getMenu();
        if (this.showFirstItem) {
            // The item IDs matter: ScheduleMenuItemListener treats ID 1 as the first action and ID
            // 0 as the second. Both items share group 1 and order 0.
            menu.add(1, 1, 0, R.string.CAL_TAB_ITEM1);
        }
        if (this.showSecondItem) {
            menu.add(1, 0, 0, R.string.CAL_TAB_ITEM2);
        }
        popupMenu.setOnMenuItemClickListener(new ScheduleMenuItemListener(this));
        popupMenu.show();
    }
}
