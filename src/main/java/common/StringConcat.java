package common;

/**
 * Reads a state kept as a number (the run types of solver.runs: 1 none, 2 start, 3 end, 4 center;
 * 0 for none set) as its position in that order.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static int ordinal(int state) {
        return state - 1;
    }
}
