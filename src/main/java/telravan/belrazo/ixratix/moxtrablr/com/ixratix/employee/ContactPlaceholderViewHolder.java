package telravan.belrazo.ixratix.moxtrablr.com.ixratix.employee;

/**
 * Action holder built with no row view. Its action width still comes from actionContainer.
 */
public final class ContactPlaceholderViewHolder extends ContactActionViewHolder {
    public ContactPlaceholderViewHolder(BinderPeopleAdapter adapter) {
        super(adapter, null);
    }

    @Override
    public final float getSwipeOffset() {
        return actionContainer.getWidth();
    }
}
