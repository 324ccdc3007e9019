package app.locals;

/** The value Locals.defaults gives where no composition provides one. */
public final class DefaultLocalValue {
    public static final DefaultLocalValue INSTANCE = new DefaultLocalValue();

    private DefaultLocalValue() {
    }
}
