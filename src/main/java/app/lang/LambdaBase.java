package app.lang;

/**
 * Base of the app's function objects (Kotlin's Lambda): a function with a fixed arity.
 */
public abstract class LambdaBase extends kotlin.jvm.internal.Lambda {
    public LambdaBase(int arity) {
        super(arity);
    }
}
