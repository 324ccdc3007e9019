package ezvcard.parameter;

/**
 * The case classes of one parameter type: its constants are the public static fields of that type
 * declared in the type itself.
 */
public class ParameterCaseClasses {
    public final Class<?> a;

    public ParameterCaseClasses(Class<?> type) {
        this.a = type;
    }
}
