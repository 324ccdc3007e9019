package app.focus;

/**
 * A direction focus moves in: 1 next, 2 previous, 3 left, 4 right, 5 up, 6 down.
 */
public final class FocusDirection {
    public final int value;

    public FocusDirection(int value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FocusDirection && ((FocusDirection) other).value == this.value;
    }

    @Override
    public final int hashCode() {
        return this.value;
    }
}
