// Stands in for the app shield's hidden-string table under its other (short) name: see StringLookup.
package app.secure;

public final class aa_2 {
    private aa_2() {
    }

    public static String a(int id) {
        return StringLookup.lookup(id);
    }
}
