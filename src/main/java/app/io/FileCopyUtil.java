package app.io;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * File copy and delete helpers: a stream or file copied to a file (its folder made), a file or
 * folder deleted without errors, an output stream opened on a file.
 */
public final class FileCopyUtil {
    /** Byte units for display sizes, each 1024 times the one before. */
    public static final BigInteger ONE_KB = BigInteger.valueOf(1024);
    public static final BigInteger ONE_MB = ONE_KB.multiply(ONE_KB);
    public static final BigInteger ONE_GB = ONE_MB.multiply(ONE_KB);
    public static final BigInteger ONE_TB = ONE_GB.multiply(ONE_KB);
    public static final BigInteger ONE_PB = ONE_TB.multiply(ONE_KB);
    public static final BigInteger ONE_EB = ONE_PB.multiply(ONE_KB);
    public static final BigInteger ONE_ZB = ONE_EB.multiply(ONE_KB);
    public static final BigInteger ONE_YB = ONE_ZB.multiply(ONE_KB);
    public static final BigInteger ONE_RB = ONE_YB.multiply(ONE_KB);
    public static final BigInteger ONE_QB = ONE_RB.multiply(ONE_KB);

    private FileCopyUtil() {
    }

    public static void copyFile(File source, File target) throws IOException {
        copyFile(source, target, true, StandardCopyOption.REPLACE_EXISTING);
    }

    /** Copies source to target; createParents first makes target's folder. */
    public static void copyFile(File source, File target, boolean createParents, CopyOption... options) throws IOException {
        c_2.c(source, target, createParents, options);
    }

    /** Copies the stream to the file, replacing it, and closes the stream. */
    public static void copyInputStreamToFile(InputStream in, File target) throws IOException {
        try (InputStream input = in) {
            File parent = target.getAbsoluteFile().getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            Files.copy(input, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public static void copyStream(InputStream in, File target) throws IOException {
        copyInputStreamToFile(in, target);
    }

    /** Opens the file for writing (appending when append is set), making its folder first. */
    public static OutputStream openOutputStream(File file, boolean append) throws IOException {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        return new FileOutputStream(file, append);
    }

    /** Deletes a file or a folder with its contents; returns whether it is gone. Never throws. */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Deletes the file; a folder's contents go too when recursive is set. */
    public static boolean delete(File file, boolean recursive) {
        if (recursive) {
            return deleteFile(file);
        }
        return file != null && file.delete();
    }
}
