package g3;

/**
 * A flag holder: androidx.compose.runtime.f_2's case 2 writes the Boolean it is handed into c.
 */
public final class BooleanFlagHolder {
    public boolean c;
}
