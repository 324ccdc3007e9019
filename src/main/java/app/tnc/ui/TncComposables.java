package app.tnc.ui;

import androidx.compose.foundation.lazy.layout.v0_2;

import composables.ComposableBlock;

public abstract class TncComposables {
    public static final ComposableBlock content;

    static {
        // One shared block, built once when the class is first loaded.
        ComposableBlock composableBlock = new ComposableBlock(-693653813, false, new v0_2(2));
        content = composableBlock;
    }
}
