package androidx.compose.runtime;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/**
 * Small functions of no arguments under one short name; kind selects the body. Kinds 2, 3 and 4
 * produce a fragment's navigation arguments (its arguments bundle, which must have been set).
 */
public final class p1_2 implements Function0 {
    public final Object target;
    public final int kind;

    public p1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 2:
            case 3:
            case 4: {
                Fragment fragment = (Fragment) target;
                Bundle arguments = fragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                throw new IllegalStateException("Fragment " + fragment + " has null arguments");
            }
            default:
                throw new UnsupportedOperationException("no function of kind " + kind);
        }
    }
}
