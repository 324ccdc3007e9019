package tk;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A generic type kept at run time (Gson's TypeToken under the name the app's classes use): a subclass
 * such as {@code class X extends TypeToken<List<Y>>} captures {@code List<Y>} in type; the other
 * constructor takes the type as given.
 */
public class TypeToken<T> {
    public final Type type;

    protected TypeToken() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new IllegalStateException("TypeToken must be created with a type argument");
        }
        this.type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
    }

    public TypeToken(Type type) {
        this.type = type;
    }

    public final Type getType() {
        return type;
    }
}
