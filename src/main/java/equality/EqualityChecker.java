package equality;

import java.util.Arrays;

/**
 * Builds an equals() result field by field: it stays true while every appended pair is equal.
 */
public class EqualityChecker {
    public boolean isEquals = true;

    public EqualityChecker append(Object lhs, Object rhs) {
        if (!isEquals || lhs == rhs) {
            return this;
        }
        if (lhs == null || rhs == null) {
            isEquals = false;
        } else if (lhs.getClass().isArray() && rhs.getClass().isArray()) {
            isEquals = Arrays.deepEquals(new Object[]{lhs}, new Object[]{rhs});
        } else {
            isEquals = lhs.equals(rhs);
        }
        return this;
    }
}
