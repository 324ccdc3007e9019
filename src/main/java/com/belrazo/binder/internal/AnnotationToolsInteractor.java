/*
 * Builds and persists the list of annotation tools and which of them are turned on. A static table
 * shared by all instances holds tool ids 0 to 10, each marked true; every constructor call puts
 * the same entries again. load makes one ActiveTool per marked id, all off at first, then turns on
 * the ids listed in the private "annotation_tools" preferences. save writes the ids of enabled
 * tools back to the same key. initialize must be called before load or save, since both read the
 * context that cleanup clears.
 */
package com.belrazo.binder.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.belrazo.binder.ui.pageview.annotation.tools.ToolsInteractor;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class AnnotationToolsInteractor implements ToolsInteractor {
    /**
     * Keyed by tool id; a true value makes load include that tool. It is static, so every instance
     * reads and writes the same table.
     */
    public static final SparseBooleanArray enabledTools;

    /**
     * Set by initialize and cleared by cleanup; load and save use it directly.
     */
    public Context context;

    static {
        enabledTools = new SparseBooleanArray();
    }

    public AnnotationToolsInteractor() {
        new ArrayList<>();
        AnnotationToolsInteractor.enabledTools.put(0, true);
        AnnotationToolsInteractor.enabledTools.put(1, true);
        AnnotationToolsInteractor.enabledTools.put(2, true);
        AnnotationToolsInteractor.enabledTools.put(3, true);
        AnnotationToolsInteractor.enabledTools.put(4, true);
        AnnotationToolsInteractor.enabledTools.put(5, true);
        AnnotationToolsInteractor.enabledTools.put(6, true);
        AnnotationToolsInteractor.enabledTools.put(7, true);
        AnnotationToolsInteractor.enabledTools.put(8, true);
        AnnotationToolsInteractor.enabledTools.put(9, true);
        AnnotationToolsInteractor.enabledTools.put(10, true);
    }

    @Override
    public final void cleanup() {
        this.context = null;
    }

    @Override
    public final void initialize(final Context context) {
        this.context = context;
    }

    @Override
    public final List load() {
        final ArrayList<ActiveTool> activeTools = new ArrayList<ActiveTool>();
        // get(i) looks up by key while keyAt(i) reads by index; with the keys 0 to 10 put by the
        // constructor, the two match.
        for (int i = 0; i < AnnotationToolsInteractor.enabledTools.size(); ++i) {
            if (AnnotationToolsInteractor.enabledTools.get(i)) {
                activeTools.add(new ActiveTool(AnnotationToolsInteractor.enabledTools.keyAt(i),
                        false));
            }
        }
        final SharedPreferences sharedPreferences =
                this.context.getSharedPreferences("annotation_tools", Context.MODE_PRIVATE);
        if (sharedPreferences != null) {
            String string = sharedPreferences.getString("ids", "");
            if (TextUtils.isEmpty((CharSequence) string)) {
                // A missing or empty saved value falls back to this default set of ids.
                string = "3;2;0;1;4;";
            }
            // String.split drops trailing empty strings, so the default "3;2;0;1;4;" gives five
            // parts and turns on tools 3, 2, 0, 1 and 4, while the list keeps key order 0 to 10.
            final String[] split = string.split(";");
            if (split.length > 0) {
                for (final String s : split) {
                    for (final ActiveTool t : activeTools) {
                        // Integer.valueOf throws NumberFormatException on a part that is not a
                        // number; an id with no matching tool, such as -1, is ignored.
                        if (t.id == Integer.valueOf(s)) {
                            t.enabled = true;
                            break;
                        }
                    }
                }
            }
        }
        return activeTools;
    }

    @Override
    public final void save(final List list) {
        final SharedPreferences sharedPreferences =
                this.context.getSharedPreferences("annotation_tools", Context.MODE_PRIVATE);
        if (sharedPreferences == null) {
            return;
        }
        if (list == null) {
            return;
        }

        final SharedPreferences.Editor edit = sharedPreferences.edit();
        final StringBuffer sb = new StringBuffer();
        for (final ActiveTool activeTool : (List<ActiveTool>) list) {
            if (activeTool.enabled) {
                // Each id is followed by ";", so enabled tools 0 and 3 are stored as "0;3;".
                sb.append(activeTool.id).append(";");
            }
        }
        Log.d("k21", "save(), ids = " + sb);
        // An empty list stores "-1", which load parses but matches to no tool, so a saved empty
        // list does not fall back to the default.
        if (list.isEmpty()) {
            sb.append(-1);
        }
        edit.putString("ids", sb.toString());
        edit.commit();
    }
}
