package com.bumptech.glide;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.GroupSourceInformation;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.SlotTableReader;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

import app.wrapper.LibraryMembers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Static helpers under the app's short name: M loads a drawable resource as a Compose painter,
 * G gives the intercepted form of a continuation (the one that resumes on its dispatcher), X the
 * path of a slot-table position, g the composition trace of a slot writer's group.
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
     * The trace of a group being written (legacy x_2's trace kind): from the group up through its
     * parent and theirs to the root, each group's recorded source information (SlotWriter's private
     * sourceInformationOf, by name), or its key when none was recorded, paired with the data offset
     * asked in it; only the innermost group has one.
     */
    public static List g(SlotWriter writer, Integer dataOffset, int group, int parent) {
        List<Pair<Object, Integer>> trace = new ArrayList<>();
        Integer offset = dataOffset;
        int current = group;
        int up = parent;
        while (current >= 0) {
            GroupSourceInformation info = (GroupSourceInformation) LibraryMembers.call(SlotWriter.class, writer,
                    "sourceInformationOf", new Class[]{int.class}, current);
            Object frame = info != null && info.getSourceInformation() != null
                    ? info.getSourceInformation() : Integer.valueOf(writer.groupKey(current));
            trace.add(new Pair<>(frame, offset));
            offset = null;
            current = up;
            up = current >= 0 ? writer.parent(current) : -1;
        }
        return trace;
    }

    /**
     * The path of a group (and slot) in a slot table: the keys of the groups from the table's root
     * down to the group, then the slot's index when the position is one of its slots.
     */
    public static ArrayList X(SlotTableReader reader, int group, Integer slot) {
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
