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
