/*
 * Contact row holder that also keeps the call, chat and schedule button views, and reports its
 * swipe distance as the width of the inherited action container.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.View;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.swipe.SwipeItemView;

public class ContactActionViewHolder extends ContactBaseViewHolder implements SwipeItemView {
    public final View callButton;
    public final View chatButton;
    public final View scheduleButton;

    public ContactActionViewHolder(BinderPeopleAdapter adapter, View view) {
        super(adapter, view);

        callButton = view.findViewById(R.id.call);
        chatButton = view.findViewById(R.id.chat);
        scheduleButton = view.findViewById(R.id.schedule);

    }

    /**
     * The width is zero until the row has been laid out.
     */
    @Override
    public float getSwipeOffset() {
        return actionContainer.getWidth();
    }
}
