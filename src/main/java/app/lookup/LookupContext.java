package app.lookup;

import org.koin.core.logger.Logger;
import app.parameters.InjectedParameters;
import app.qualifier.QualifierKey;
import app.scopes.ResolutionScope;
import app.types.TypeKey;

/**
 * One lookup: what is wanted (type, qualifier, parameters), from which scope, and its log.
 */
public class LookupContext {
    public final Object logger;
    public final Object scope;
    public final Object type;
    public final Object qualifier;
    public final Object parameters;
    public final Object debugName;

    public LookupContext(Logger logger, ResolutionScope scope, TypeKey type, QualifierKey qualifier, InjectedParameters parameters) {
        this.logger = logger;
        this.scope = scope;
        this.type = type;
        this.qualifier = qualifier;
        this.parameters = parameters;
        this.debugName = "'" + type + "'" + (qualifier == null ? "" : " with qualifier '" + qualifier.getValue() + "'");
    }
}
