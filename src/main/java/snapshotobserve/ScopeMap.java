package snapshotobserve;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import scatter.ObjectIntCounts;

/**
 * One observer's record of which scopes read which values: the scope being observed now
 * (currentScope, in pass currentToken), its counts, each scope's counts and each value's scopes.
 */
public final class ScopeMap {
    public Object currentScope;
    public int currentToken;
    public ObjectIntCounts counts;
    public final Map<Object, ObjectIntCounts> scopeCounts = new HashMap<>();
    public final Map<Object, Set<Object>> valueScopes = new HashMap<>();

    /** Records that scope read value in pass token. */
    public void recordRead(Object value, int token, Object scope, ObjectIntCounts counts) {
        Integer previous = counts.put(value, token);
        if (previous == null || previous != token) {
            valueScopes.computeIfAbsent(value, k -> new LinkedHashSet<>()).add(scope);
        }
    }

    /** The scopes that read value. */
    public Set<Object> scopesOf(Object value) {
        Set<Object> scopes = valueScopes.get(value);
        return scopes != null ? scopes : new LinkedHashSet<>();
    }
}
