// Stands in for the app shield's hidden-string table (outside native code that can't be had here).
// The hidden strings stay hidden: every lookup returns an opaque token made from its number
// ("s" + number), never a plain text of the original; a setting "shield.lookup.<number>" (a system
// property) gives the answer in its place where one is set (StartTest sets the initializer prefix, 640, to
// an empty one; FirstPageTest also points the page's address and allowed prefixes at its local page
// server). The class-filling calls give hidden String fields such tokens too; on R classes they fill each resource id from the packaged resources by
// field name (the numbers the R files were written with can't be pinned by the build's aapt).
package app.secure;

import android.content.Context;
import android.content.res.Resources;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StringLookup {
    /** The first-commit R classes, filled again once the application's context is known. */
    private static final String[] R_CLASSES = {
        "androidx.cardview.R", "com.alnonia.mss.sdk.R", "com.belrazo.core.R", "com.belrazo.internalsdk.core.R",
        "com.belrazo.mxds.R", "com.belrazo.mxtp.R", "com.belrazo.mxtracer.R", "com.belrazo.mxvideo.R",
        "com.belrazo.webrtc.R", "com.sc.core_logger.R", "com.sc.core_starter.R", "com.sc.core_utils.R",
        "com.sc.mobile.android.market.R", "com.sc.next.android.R", "com.sc.next.belrazo.R", "com.sc.retail.frm.R",
        "com.sc.securewebview.R", "com.tortazo.threatmetrix.android.compose.R",
    };

    private static Context context;
    private static final List<Class<?>> pending = new ArrayList<>();

    private StringLookup() {
    }

    public static String lookup(int id) {
        return System.getProperty("shield.lookup." + id, "s" + id);
    }

    public static String get(int id) {
        return lookup(id);
    }

    public static String strLookup(int id) {
        return lookup(id);
    }

    public static void initFields(Class<?> owner, int group) {
        fill(owner, group);
    }

    public static void load(Class<?> owner, int group) {
        fill(owner, group);
    }

    public static void loadFields(Class<?> owner, int group) {
        fill(owner, group);
    }

    public static void loadResources(Class<?> owner, int group) {
        fill(owner, group);
    }

    public static void loadStrings(Class<?> owner, int group) {
        fill(owner, group);
    }

    public static void initClass(Class<?> owner, int group) {
        fill(owner, group);
    }

    public static void register(Class<?> owner, int group) {
        fill(owner, group);
    }

    /** Called by the application on attach: fills every first-commit R class from the packaged resources. */
    public static synchronized void attach(Context base) {
        context = base.getApplicationContext() != null ? base.getApplicationContext() : base;
        for (Class<?> owner : new ArrayList<>(pending)) {
            fillResources(owner);
        }
        pending.clear();
        for (String name : R_CLASSES) {
            try {
                for (Class<?> type : Class.forName(name, true, StringLookup.class.getClassLoader()).getDeclaredClasses()) {
                    fillResources(type);
                }
            } catch (ClassNotFoundException | LinkageError e) {
                // that R class is not in this build
            }
        }
    }

    private static void fill(Class<?> owner, int group) {
        Class<?> outer = owner.getDeclaringClass();
        if (outer != null && outer.getSimpleName().equals("R")) {
            synchronized (StringLookup.class) {
                if (context == null) {
                    pending.add(owner);
                } else {
                    fillResources(owner);
                }
            }
            return;
        }
        for (Field field : owner.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                try {
                    field.setAccessible(true);
                    if (field.get(null) == null && !Modifier.isFinal(field.getModifiers())) {
                        field.set(null, "s" + group + "." + field.getName());
                    }
                } catch (ReflectiveOperationException | RuntimeException e) {
                    // left unset
                }
            }
        }
    }

    /** Resource type of an R inner class: its simple name ("Ids" and com.belrazo.core's "ChatAdapter" hold the ids). */
    private static String typeOf(Class<?> owner) {
        String type = owner.getSimpleName();
        return type.equals("Ids") || type.equals("ChatAdapter") ? "id" : type;
    }

    private static int identifier(Resources resources, String name, String type) {
        String packageName = context.getPackageName();
        if (name.startsWith("android_")) {
            int id = resources.getIdentifier(name.substring(8), type, "android");
            if (id != 0) {
                return id;
            }
        }
        int id = resources.getIdentifier(name, type, packageName);
        // the build's aapt has no navigation type: the graphs are packaged as xml resources
        return id == 0 && type.equals("navigation") ? resources.getIdentifier(name, "xml", packageName) : id;
    }

    private static void fillResources(Class<?> owner) {
        Resources resources = context.getResources();
        String type = typeOf(owner);
        if (type.equals("styleable")) {
            fillStyleable(owner, resources);
            return;
        }
        for (Field field : owner.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || field.getType() != int.class) {
                continue;
            }
            int id = identifier(resources, field.getName(), type);
            if (id != 0) {
                try {
                    field.setAccessible(true);
                    field.setInt(null, id);
                } catch (IllegalAccessException e) {
                    // left as written
                }
            }
        }
    }

    /** Rebuilds each int[] from its attr names: the fields NAME_attr hold the attr's index in NAME. */
    private static void fillStyleable(Class<?> owner, Resources resources) {
        Map<String, Field> arrays = new LinkedHashMap<>();
        for (Field field : owner.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int[].class) {
                arrays.put(field.getName(), field);
            }
        }
        try {
            for (Map.Entry<String, Field> entry : arrays.entrySet()) {
                Field array = entry.getValue();
                array.setAccessible(true);
                int[] ids = (int[]) array.get(null);
                int size = ids == null ? 0 : ids.length;
                Map<Integer, String> attrs = new LinkedHashMap<>();
                for (Field field : owner.getDeclaredFields()) {
                    String prefix = entry.getKey() + "_";
                    if (field.getType() == int.class && field.getName().startsWith(prefix)
                            && !arrays.containsKey(field.getName())) {
                        field.setAccessible(true);
                        int index = field.getInt(null);
                        attrs.put(index, field.getName().substring(prefix.length()));
                        size = Math.max(size, index + 1);
                    }
                }
                int[] filled = ids == null ? new int[size] : java.util.Arrays.copyOf(ids, size);
                for (Map.Entry<Integer, String> attr : attrs.entrySet()) {
                    int id = identifier(resources, attr.getValue(), "attr");
                    if (id != 0) {
                        filled[attr.getKey()] = id;
                    }
                }
                if (!Modifier.isFinal(array.getModifiers())) {
                    array.set(null, filled);
                } else if (ids != null) {
                    System.arraycopy(filled, 0, ids, 0, ids.length);
                }
            }
        } catch (IllegalAccessException e) {
            // left as written
        }
    }
}
