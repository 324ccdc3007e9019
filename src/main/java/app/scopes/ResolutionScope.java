package app.scopes;

import app.qualifier.QualifierKey;
import app.qualifier.ScopeQualifier;
import java.util.ArrayList;

/**
 * A scope of definitions: its qualifier, source object, parameter stack and linked scopes.
 */
public class ResolutionScope {
    public final String id;
    public final QualifierKey qualifier;
    public final boolean isRoot;
    public ScopeQualifier scopeQualifier;
    public Object source;
    public ThreadLocal parameterStack;
    public final ArrayList linkedScopes = new ArrayList();

    public ResolutionScope(QualifierKey qualifier, String id, boolean isRoot) {
        this.qualifier = qualifier;
        this.id = id;
        this.isRoot = isRoot;
    }
}
