package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

import android.view.LayoutInflater;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

/**
 * Action holder for a row kind the adapter has no layout of, built on the action row's layout. Its
 * action width still comes from actionContainer.
 */
public final class ContactPlaceholderViewHolder extends ContactActionViewHolder {
    public ContactPlaceholderViewHolder(BinderPeopleAdapter adapter) {
        super(adapter, LayoutInflater.from(adapter.context).inflate(R.layout.internal_menu, null, false));
    }

    @Override
    public final float getSwipeOffset() {
        return actionContainer.getWidth();
    }
}
