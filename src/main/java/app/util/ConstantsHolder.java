package app.util;

public abstract class ConstantsHolder {

    /**
     * Single shared DefaultConstants instance, created when this class first initializes.
     */
    public static final DefaultConstants INSTANCE = new DefaultConstants();
}
