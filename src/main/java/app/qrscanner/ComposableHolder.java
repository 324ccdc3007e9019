/*
 * Holds one shared composable lambda, created once at class load around an EmptyComposable body
 * and marked as not tracked.
 */
package app.qrscanner;

public abstract class ComposableHolder {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda;

    static {
        w3.EmptyComposable body = new w3.EmptyComposable(23);
        composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1485493536, false, body);
    }
}
