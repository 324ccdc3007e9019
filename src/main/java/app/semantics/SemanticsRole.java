package app.semantics;

/**
 * The accessibility role of an interactive element, by number in Compose's Role order (Button 0,
 * Checkbox 1, Switch 2, RadioButton 3, Tab 4, Image 5, DropdownList 6). Two roles are equal when
 * their numbers are.
 */
public final class SemanticsRole {
    public static final SemanticsRole BUTTON = new SemanticsRole(0);
    public static final SemanticsRole CHECKBOX = new SemanticsRole(1);
    public static final SemanticsRole SWITCH = new SemanticsRole(2);
    public static final SemanticsRole RADIO_BUTTON = new SemanticsRole(3);
    public static final SemanticsRole TAB = new SemanticsRole(4);
    public static final SemanticsRole IMAGE = new SemanticsRole(5);
    public static final SemanticsRole DROPDOWN_LIST = new SemanticsRole(6);

    public final int value;

    public SemanticsRole(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof SemanticsRole && ((SemanticsRole) other).value == this.value;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.value);
    }
}
