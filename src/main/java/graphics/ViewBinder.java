package graphics;

/**
 * The rounding check of the integer maths helpers (app.imageanalysis.MiscUtils, as Guava's IntMath
 * makes it): with rounding mode UNNECESSARY, a result that had to be rounded is an error.
 */
public final class ViewBinder {
    private ViewBinder() {
    }

    public static void check(boolean exact) {
        if (!exact) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }
}
