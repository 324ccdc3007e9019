package app.extensions;

import app.extractor.MediaExtractor;
import java.lang.reflect.Constructor;

/**
 * Loads an optional extractor extension by class name.
 */
public class ExtensionLoader {
    private final String className;
    private final Class<?>[] parameterTypes;

    public ExtensionLoader(String className, Class<?>... parameterTypes) {
        this.className = className;
        this.parameterTypes = parameterTypes;
    }

    /** The extension's constructor; ClassNotFoundException when the extension is not there. */
    public Constructor loadConstructor() throws ClassNotFoundException, NoSuchMethodException {
        Class<?> type = Class.forName(className).asSubclass(MediaExtractor.class);
        return type.getConstructor(parameterTypes);
    }
}
