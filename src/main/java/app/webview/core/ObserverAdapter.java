package app.webview.core;

import androidx.compose.foundation.lazy.layout.d_2;
import androidx.lifecycle.Observer;

import app.supplier.BoolCallback;

import animation.EffectHandler;

import kotlin.Function;

import kotlin.jvm.internal.FunctionAdapter;

import kotlin.jvm.functions.Function1;

/**
 * Adapter that bridges an observer interface (Observer)
 * with a Kotlin [Function1] callback.
 */
public final class ObserverAdapter implements Observer, FunctionAdapter {

    /**
     * The delegate function that will be invoked when the observed value changes.
     */
    public final Function1 function;
    /**
     * kind selects which delegate type function is cast to in every method. A mismatched kind
     * fails with ClassCastException at call time.
     */
    public final int kind;

    public ObserverAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * Invoked when the observed value changes.
     * Passes the value to the delegate function.
     */
    @Override
    public final void onChanged(Object value) {
        // Every kind simply forwards the value, and the only difference is the cast.
        switch (this.kind) {
            case 0:
                ((d_2) function).invoke(value);
                return;
            case 1:
                ((BoolCallback) function).invoke(value);
                return;
            default:
                ((EffectHandler) function).invoke(value);
                return;
        }
    }

    /**
     * Compares this adapter with another object for equality.
     * Equal when the other object is also an observer and function adapter
     * whose delegate equals this delegate.
     */
    @Override
    public final boolean equals(Object other) {
        switch (this.kind) {
            case 0:
                // Both interfaces are required. Any other object, including a bare function, is
                // never equal.
                if (other instanceof Observer) {
                    if (other instanceof FunctionAdapter) {
                        // Comparison goes through the other side's getFunctionDelegate, so two adapters
                        // wrapping equal functions are equal even when their kinds differ.
                        return ((d_2) function).equals(((FunctionAdapter) other).getFunctionDelegate());
                    }
                }
                return false;
            case 1:
                if (other instanceof Observer) {
                    if (other instanceof FunctionAdapter) {
                        return ((BoolCallback) function).equals(((FunctionAdapter) other).getFunctionDelegate());
                    }
                }
                return false;
            default:
                if (other instanceof Observer) {
                    if (other instanceof FunctionAdapter) {
                        return ((EffectHandler) function).equals(((FunctionAdapter) other).getFunctionDelegate());
                    }
                }
                return false;
        }
    }

    /**
     * Provides the delegate function for cross-comparison.
     */
    @Override
    public final Function getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return (d_2) this.function;
            case 1:
                return (BoolCallback) this.function;
            default:
                return (EffectHandler) this.function;
        }
    }

    /**
     * Returns the hash code based on the delegate to maintain consistent equality.
     */
    @Override
    public final int hashCode() {
        // The hash is the delegate's own, so it agrees with equals, which compares delegates.
        switch (this.kind) {
            case 0:
                return ((d_2) this.function).hashCode();
            case 1:
                return ((BoolCallback) this.function).hashCode();
            default:
                return ((EffectHandler) this.function).hashCode();
        }
    }
}
