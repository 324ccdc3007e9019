package ziparchive;

import java.io.File;
import java.util.zip.ZipEntry;

/**
 * An entry of a zip archive made from a file: named as given (a directory's name ends with "/"),
 * dated by the file's last change.
 */
public class ZipArchiveItem extends ZipEntry {
    public ZipArchiveItem(File inputFile, String entryName) {
        super(inputFile.isDirectory() && !entryName.endsWith("/") ? entryName + "/" : entryName);
        if (inputFile.isFile()) {
            setSize(inputFile.length());
        }
        setTime(inputFile.lastModified());
    }
}
