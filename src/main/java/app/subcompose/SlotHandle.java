package app.subcompose;

/**
 * A handle on one precomposed slot.
 */
public class SlotHandle {
    public final Object slotId;

    public SlotHandle(Object slotId) {
        this.slotId = slotId;
    }
}
