package camera;

/**
 * Reads states as their numbers.
 */
public final class StringConcat {
    private StringConcat() {
    }

    /** The ordinal of an enum state, or -1 for none. */
    public static int ordinalOf(Object state) {
        return state instanceof Enum ? ((Enum<?>) state).ordinal() : -1;
    }
}
