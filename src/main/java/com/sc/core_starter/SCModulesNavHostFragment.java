package com.sc.core_starter;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.navigation.b_2;
import androidx.navigation.fragment.NavHostFragment;

import com.sc.core_starter.initializer.Initializer;

import java.util.ArrayList;
import java.util.Iterator;

import of.t_2;

import registry.InitializerRegistry;

import app.secure.StringLookup;

import tb.a_2;

import u8.u_2;
import u8.v_2;
import u8.x_2;

public class SCModulesNavHostFragment extends NavHostFragment {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        v_2 controller = ((b_2) C().h.getValue()).b(R.navigation.nav_starter);
        t_2 wrapper = controller.g;
        InitializerRegistry registry = InitializerRegistry.instance;
        Context context = getContext();
        ArrayList initializers = (ArrayList) registry.initializers;
        // The size is read once, so initializers added during the loop are not run.
        int size = initializers.size();
        int index = 0;
        // Runs every registered initializer in list order, with the same context and controller.
        // This happens before the start destination check below.
        while (index < size) {
            Object element = initializers.get(index);
            index++;
            Initializer initializer = (Initializer) element;
            initializer.initialize(context, this, controller);
        }
        x_2 model = C();
        // no start destination set: pick the first destination matching the deep link
        if (wrapper.b == 0) {
            Uri uri = Uri.parse(StringLookup.get(1660));
            Iterator iterator = controller.iterator();
            Object match;
            u_2 destination;
            do {
                if (!iterator.hasNext()) {
                    match = null;
                    break;
                }
                match = iterator.next();
                destination = (u_2) match;
            } while (destination.d(new a_2(uri, null, null, 4)) == null);
            u_2 found = (u_2) match;
            // Uses -1 when no destination matches the link.
            wrapper.q(found != null ? found.b.a : -1);
        }
        // Runs last, so the controller passed on already carries the initializers' changes and the
        // chosen start destination.
        model.b.q(controller, null);
    }
}
