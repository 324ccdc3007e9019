/*
 * Contract for modules that adjust the starter navigation graph. By default an initializer has no
 * dependencies, does nothing in initialize, and has priority 10000.
 */
package com.sc.core_starter.initializer;

import android.content.Context;

import com.sc.core_starter.SCModulesNavHostFragment;
import com.sc.next.android.MainApplication;

import java.util.List;

import kotlin.collections.EmptyList;

import androidx.navigation.NavGraph;

public interface Initializer {
    default List dependencies(MainApplication application) {
        return EmptyList.INSTANCE;
    }

    default void initialize(Context context, SCModulesNavHostFragment scModuleNavHostFragment, NavGraph graph) {

    }

    default int priority() {
        return 10000;
    }
}
