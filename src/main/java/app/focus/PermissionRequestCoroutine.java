package app.focus;

import kotlin.jvm.functions.Function2;

import app.modifier.ModifierNode;

/**
 * The focus target of a modifier chain: it holds the chain's focus state and takes focus when
 * asked, handing the previous and the new state to its change callback.
 */
public final class PermissionRequestCoroutine extends ModifierNode {
    /** Takes focus whenever asked. */
    public static final int FOCUSABILITY_ALWAYS = 1;
    /** Never takes focus. */
    public static final int FOCUSABILITY_NEVER = 2;

    public final int focusability;
    public final Function2 onFocusChange;
    public FocusStateValue focusState = FocusStateValue.INACTIVE;

    public PermissionRequestCoroutine() {
        this(0, null, 3);
    }

    /**
     * Bits 0 and 1 of defaults stand for the parameters left out: focusability then takes
     * FOCUSABILITY_ALWAYS, and the node has no change callback.
     */
    public PermissionRequestCoroutine(int focusability, Function2 onFocusChange, int defaults) {
        this.focusability = (defaults & 1) != 0 ? FOCUSABILITY_ALWAYS : focusability;
        this.onFocusChange = (defaults & 2) != 0 ? null : onFocusChange;
    }

    /**
     * Moves focus here from the given direction; false when this target never takes focus.
     */
    public final Boolean requestFocus(int direction) {
        if (this.focusability == FOCUSABILITY_NEVER) {
            return Boolean.FALSE;
        }
        FocusStateValue previous = this.focusState;
        this.focusState = FocusStateValue.ACTIVE;
        if (previous != FocusStateValue.ACTIVE && this.onFocusChange != null) {
            this.onFocusChange.invoke(previous, this.focusState);
        }
        return Boolean.TRUE;
    }

    public final FocusStateValue getFocusState() {
        return this.focusState;
    }

    /**
     * Checks again that this target may hold its focus (the focus invalidation, AudioTaskFunction
     * kind 5): a target that never takes focus gives it up, and its change callback hears it.
     */
    public final void invalidateFocus() {
        if (this.focusability == FOCUSABILITY_NEVER && this.focusState != FocusStateValue.INACTIVE) {
            FocusStateValue previous = this.focusState;
            this.focusState = FocusStateValue.INACTIVE;
            if (this.onFocusChange != null) {
                this.onFocusChange.invoke(previous, this.focusState);
            }
        }
    }
}
