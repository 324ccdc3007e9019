package resourcefs;

import okio.Path;
import okio.internal.ZipEntry;

/** One entry of a jar on the class path, as okio's zip reader reads it from the central directory. */
public final class ArchiveEntry {
    public final ZipEntry entry;

    public ArchiveEntry(ZipEntry entry) {
        this.entry = entry;
    }

    public Path getCanonicalPath() {
        return entry.getCanonicalPath();
    }

    public long getOffset() {
        return entry.getOffset();
    }
}
