/*
 * Merges the app's inflated navigation graph into the host graph and makes the first destination
 * that matches the home deep link its start destination. The framework behind the Initializer
 * contract reads the priority and the Koin module list, then calls initialize with the context,
 * host fragment and graph.
 */
package com.sc.next.android.initializer;

import app.log.Logger2;
import app.secure.StringLookup;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.g1_2;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import com.sc.core_starter.SCModulesNavHostFragment;
import com.sc.core_starter.initializer.Initializer;
import com.sc.next.android.MainApplication;
import com.sc.next.android.R;

import fs.k;

import java.util.Iterator;
import java.util.List;

import org.koin.core.module.Module;



public final class AppInitializer implements Initializer {

    @Override
    public final int priority() {
        // A fixed ordering value reported to the initializer framework; how it is compared with
        // other initializers is decided by the caller.
        return 100;
    }

    @Override
    public final List dependencies(final MainApplication application) {
        // The module is built by running the g1_2 definition (constructed with 13) against an
        // empty Koin Module, and the returned list holds that one module.
        g1_2 moduleDefinition = new g1_2(13);
        Module module = new Module();
        moduleDefinition.invoke(module);
        return hs.a_2.F(module);
    }

    @Override
    public final void initialize(
        final Context context, final SCModulesNavHostFragment fragment, final NavGraph navHostController
    ) {

        // All destinations of nav_graph are added into the passed graph, so the search below
        // covers them too.
        navHostController.addAll(fragment.getNavController().getNavInflater().inflate(R.navigation.nav_graph));
        NavDestination homeDestination = null;
        Iterator<NavDestination> iterator = navHostController.iterator();

        while (iterator.hasNext()) {
            NavDestination destination = iterator.next();
            // With a null context no deep link can be read, so every destination is skipped and
            // the start destination stays unchanged.
            if (context == null) {
                continue;
            }

            String deeplink = context.getString(R.string.deeplink_home);
            k.e(deeplink, StringLookup.get(747));
            Uri parse = Uri.parse(deeplink);
            destination.getClass();
            k.f(parse, StringLookup.get(748));
            // A non-null match means the destination accepts the home deep link URI with no action
            // or MIME type; only the first such destination in iteration order is used.
            if (destination.matchDeepLink(new NavDeepLinkRequest(parse, null, null)) != null) {
                homeDestination = destination;
                break;
            }
        }

        // If nothing matched, the graph keeps the start destination it already had.
        if (homeDestination != null) {
            Logger2.debug(new StringBuilder(StringLookup.get(749)).append(homeDestination).toString(), new Object[0], (String) null, 12);

            int it = homeDestination.getId();
            navHostController.setStartDestination(it);
        }
    }
}
