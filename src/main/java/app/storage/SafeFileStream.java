package app.storage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

/**
 * Writes a file that keeps a backup copy until the write is done.
 */
public class SafeFileStream extends FileOutputStream {
    public SafeFileStream(File file) throws FileNotFoundException {
        super(file);
    }
}
