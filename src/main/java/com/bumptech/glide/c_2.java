package com.bumptech.glide;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.m2_2;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Static helpers under the app's short name: M loads a drawable resource as a Compose painter,
 * G gives the intercepted form of a continuation (the one that resumes on its dispatcher), X the
 * path of a slot-table position.
 */
public final class c_2 {
    private c_2() {
    }

    public static Painter M(int id, Composer composer, int changed) {
        return PainterResources_androidKt.painterResource(id, composer, changed);
    }

    public static Continuation G(Continuation continuation) {
        return IntrinsicsKt.intercepted(continuation);
    }

    /**
     * The path of a group (and slot) in a slot table: the keys of the groups from the table's root
     * down to the group, then the slot's index when the position is one of its slots.
     */
    public static ArrayList X(m2_2 reader, int group, Integer slot) {
        ArrayList path = new ArrayList();
        for (int current = group; current >= 0; current = reader.parent(current)) {
            path.add(0, reader.groupKey(current));
        }
        if (slot != null) {
            path.add(slot);
        }
        return path;
    }
}
