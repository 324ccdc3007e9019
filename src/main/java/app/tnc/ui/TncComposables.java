/*
 * Holds a single composable lambda wrapping a v0_2 body; it is built once in the static
 * initializer and shared by every caller.
 */
package app.tnc.ui;

import androidx.compose.foundation.lazy.layout.v0_2;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class TncComposables {
    public static final ComposableLambdaImpl content;

    static {
        ComposableLambdaImpl composableBlock = new ComposableLambdaImpl(-693653813, false, new v0_2(2));
        content = composableBlock;
    }
}
