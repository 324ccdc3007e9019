package com.sc.next.android.initializer;

import app.log.Logger2;
import app.secure.StringLookup;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.g1_2;
import androidx.navigation.b_2;

import com.sc.core_starter.SCModulesNavHostFragment;
import com.sc.core_starter.initializer.Initializer;
import com.sc.next.android.MainApplication;
import com.sc.next.android.R;

import fs.k;

import java.util.List;

import kw.a_2;

import u8.u_2;
import u8.v_2;

import w8.g_2;

public final class AppInitializer implements Initializer {

    @Override
    public final int priority() {
        return 100;
    }

    @Override
    public final List dependencies(final MainApplication application) {
        g1_2 moduleDefinition = new g1_2(13);
        a_2 module = new a_2();
        moduleDefinition.invoke(module);
        return hs.a_2.F(module);
    }

    @Override
    public final void initialize(
        final Context context, final SCModulesNavHostFragment fragment, final v_2 navHostController
    ) {

        // The graph must be set on the controller before its destinations can be iterated below.
        navHostController.f(((b_2) fragment.C().h.getValue()).b(R.navigation.nav_graph));
        u_2 homeDestination = null;
        g_2 iterator = (g_2) navHostController.iterator();

        // Takes the first destination that matches the home deeplink; later matches are ignored.
        while (iterator.hasNext()) {
            u_2 destination = (u_2) iterator.next();
            // With a null context nothing can match, so the loop ends without choosing a home
            // destination.
            if (context == null) {
                continue;
            }

            String deeplink = context.getString(R.string.deeplink_home);
            k.e(deeplink, StringLookup.get(747));
            Uri parse = Uri.parse(deeplink);
            destination.getClass();
            k.f(parse, StringLookup.get(748));
            if (destination.d(new tb.a_2(parse, null, null, 4)) != null) {
                homeDestination = destination;
                break;
            }
        }

        // If no destination matched, the graph keeps its own start destination.
        if (homeDestination != null) {
            Logger2.debug(new StringBuilder(StringLookup.get(749)).append(homeDestination).toString(), new Object[0], (Throwable) null, 12);

            // The matching destination's id becomes the new start destination.
            int it = homeDestination.b.a;
            navHostController.g.q(it);
        }
    }
}
