package app.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.CopyOption;
import java.nio.file.Files;

/**
 * File helpers the compiled code calls: copy one file to another, read a file as UTF-8 text.
 */
public final class c_2 {
    private c_2() {
    }

    /**
     * Copies source to target with the given options; createParents first makes target's folder.
     */
    public static void c(File source, File target, boolean createParents, CopyOption... options) throws IOException {
        File parent = target.getAbsoluteFile().getParentFile();
        if (createParents && parent != null) {
            parent.mkdirs();
        }
        Files.copy(source.toPath(), target.toPath(), options);
    }

    public static String i(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
