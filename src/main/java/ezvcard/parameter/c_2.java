package ezvcard.parameter;

/**
 * The case classes of one parameter type: its constants are the public static fields of that type
 * declared in the type itself.
 */
public class c_2 {
    public final Class<?> a;

    public c_2(Class<?> type) {
        this.a = type;
    }
}
