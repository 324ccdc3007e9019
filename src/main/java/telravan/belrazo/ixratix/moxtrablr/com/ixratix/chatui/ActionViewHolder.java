/*
 * A session-list row holder whose view type decides which swipe actions (call, settings, unread)
 * are shown and how far the row swipes open. The constructor maps the view type to three
 * visibility flags and a count of action buttons, then shows or hides each action view present in
 * the layout. getSwipeOffset turns that count into pixels using the adapter's fragment context.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.chatui;

import android.view.View;

import com.belrazo.binder.ui.util.UIDevice;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.SwipeItemView;

public final class ActionViewHolder extends SessionViewHolder implements SwipeItemView {
    public final ActionAdapter adapter;
    public final boolean callVisible;
    public final boolean settingsVisible;
    /**
     * This is the number of visible action buttons. In every listed case it equals the number of
     * true flags, and it is the only non-final field.
     */
    public int swipeUnits;
    public final boolean unreadVisible;

    public ActionViewHolder(ActionAdapter actionAdapter, View view, int viewType) {
        super(actionAdapter, view);
        this.adapter = actionAdapter;
        // It is set before the switch so that the default branch, which assigns only the flags,
        // leaves it at zero.
        this.swipeUnits = 0;
        View callView = view.findViewById(R.id.action_call);
        View settingsView = view.findViewById(R.id.action_settings);
        View unreadView = view.findViewById(R.id.action_unread);
        // Types 0 and 4 show no actions. Type 3 and any other unlisted type fall to default and
        // also get no actions and zero swipe units.
        switch (viewType) {
            case 0:
            case 4:
                this.swipeUnits = 0;
                this.callVisible = false;
                this.settingsVisible = false;
                this.unreadVisible = false;
                break;
            case 1:
                this.swipeUnits = 2;
                this.callVisible = true;
                this.settingsVisible = true;
                this.unreadVisible = false;
                break;
            case 2:
                this.swipeUnits = 3;
                this.callVisible = true;
                this.settingsVisible = true;
                this.unreadVisible = true;
                break;
            case 5:
                this.swipeUnits = 1;
                this.callVisible = false;
                this.settingsVisible = false;
                this.unreadVisible = true;
                break;
            case 6:
                this.swipeUnits = 1;
                this.callVisible = true;
                this.settingsVisible = false;
                this.unreadVisible = false;
                break;
            case 7:
                this.swipeUnits = 2;
                this.callVisible = false;
                this.settingsVisible = true;
                this.unreadVisible = true;
                break;
            case 8:
                this.swipeUnits = 1;
                this.callVisible = false;
                this.settingsVisible = true;
                this.unreadVisible = false;
                break;
            default:
                this.callVisible = false;
                this.settingsVisible = false;
                this.unreadVisible = false;
                break;
        }
        // findViewById returns null when the layout has no such id, so each action view is checked
        // before its visibility is set. A hidden action uses GONE and takes no space.
        if (unreadView != null) {
            unreadView.setVisibility(this.unreadVisible ? View.VISIBLE : View.GONE);
        }
        if (callView != null) {
            callView.setVisibility(this.callVisible ? View.VISIBLE : View.GONE);
        }
        if (settingsView != null) {
            settingsView.setVisibility(this.settingsVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override // telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.SwipeItemView
    public final float getSwipeOffset() {
        // The offset is units times dip2px of 80. For example, type 2 gives 3 × dip2px(80), and
        // types 0 and 4 give an offset of 0.
        return this.swipeUnits * UIDevice.dip2px(this.adapter.fragment.context, 80.0f);
    }
}
