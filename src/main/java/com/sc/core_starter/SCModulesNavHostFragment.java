/*
 * Navigation host that inflates the starter graph, lets each registered Initializer adjust it in
 * list order, and then installs it on its controller. If the graph still has no start destination,
 * it picks the first destination that matches a fixed deep-link URI.
 */
package com.sc.core_starter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import com.sc.core_starter.initializer.Initializer;

import java.util.ArrayList;
import java.util.Iterator;

import registry.InitializerRegistry;

import app.secure.StringLookup;


public class SCModulesNavHostFragment extends NavHostFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavGraph controller = getNavController().getNavInflater().inflate(R.navigation.nav_starter);
        // wrapper and controller refer to the same graph object, so initializer changes are
        // visible through both.
        NavGraph wrapper = controller;
        InitializerRegistry registry = InitializerRegistry.instance;
        Context context = getContext();
        ArrayList initializers = (ArrayList) registry.initializers;
        // The size is read once before the loop, so entries added to the list while it runs are
        // not visited.
        int size = initializers.size();
        int index = 0;
        while (index < size) {
            Object element = initializers.get(index);
            index++;
            Initializer initializer = (Initializer) element;
            initializer.initialize(context, this, controller);
        }
        NavController model = getNavController();
        // no start destination set: pick the first destination matching the deep link
        if (wrapper.getStartDestinationId() == 0) {
            Uri uri = Uri.parse(StringLookup.get(1660));
            Iterator iterator = controller.iterator();
            Object match;
            NavDestination destination;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
                destination = (NavDestination) match;
            } while (destination.matchDeepLink(new NavDeepLinkRequest(uri, null, null)) == null);
            NavDestination found = (NavDestination) match;
            // When no destination matches, -1 is set as the start id.
            wrapper.setStartDestination(found != null ? found.getId() : -1);
        }
        // setGraph runs last, so the controller receives the graph after all initializer edits and
        // the choice of start destination.
        model.setGraph(controller, null);
    }
}
