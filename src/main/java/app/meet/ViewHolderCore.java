package app.meet;

/**
 * A view holder bound to a state record.
 */
public class ViewHolderCore {
    public final Object stateRecord;

    public ViewHolderCore(Object stateRecord) {
        this.stateRecord = stateRecord;
    }
}
