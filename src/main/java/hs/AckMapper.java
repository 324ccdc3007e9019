package hs;

/**
 * Where a document is read from (the PDF sources extend it), and the tag and stack-frame helpers of the log.
 */
public abstract class AckMapper {
    /** The log tag of an object: its class's simple name. */
    public static String tagOf(Object owner) {
        String name = owner.getClass().getSimpleName();
        return name.isEmpty() ? owner.getClass().getName() : name;
    }

    /** The log tag of an object, as the local log asks for it: {@link #tagOf}. */
    public static String tag(Object owner) {
        return tagOf(owner);
    }

    /** A mutable list holding only {@code element}. */
    public static java.util.List<String> listOfSingle(String element) {
        java.util.ArrayList<String> list = new java.util.ArrayList<>();
        list.add(element);
        return list;
    }

    /** True for frames of the logging code itself and of the VM, which a caller search skips. */
    public static boolean isInternalFrame(StackTraceElement element) {
        String cls = element.getClassName();
        return cls.startsWith("app.log.") || cls.startsWith("java.") || cls.startsWith("dalvik.") || cls.startsWith("jdk.");
    }

    /** "Class.method(File:line)" of a frame. */
    public static String describeFrame(StackTraceElement element) {
        return element.getClassName() + "." + element.getMethodName() + "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
    }
}
