package app.qualifier;

/**
 * The qualifier of a scope: definitions made for the scope are registered under it.
 */
public final class ScopeQualifier implements QualifierKey {
    public final String value;

    public ScopeQualifier(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ScopeQualifier && value.equals(((ScopeQualifier) other).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
