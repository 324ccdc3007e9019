package ziparchive;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.ZipOutputStream;

/**
 * Writes a zip archive to a file, entry by entry, deflated at compressionLevel (0-9; -1 is the
 * default level).
 */
public class ZipArchiveWriter extends ZipOutputStream {
    public int compressionLevel = Deflater.DEFAULT_COMPRESSION;

    public ZipArchiveWriter(File file) throws IOException {
        super(new FileOutputStream(file));
    }

    public void putEntry(ZipArchiveItem entry) throws IOException {
        setLevel(compressionLevel);
        putNextEntry(entry);
    }
}
