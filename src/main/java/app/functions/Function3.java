package app.functions;

/**
 * A function of three arguments (Kotlin's Function3 under the name these classes use).
 */
public interface Function3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
