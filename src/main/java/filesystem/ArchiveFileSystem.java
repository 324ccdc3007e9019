package filesystem;

import java.util.LinkedHashMap;
import java.util.Map;

import okio.FileSystem;
import okio.ForwardingFileSystem;
import okio.Path;
import okio.ZipFileSystem;
import okio.internal.ZipEntry;

import resourcefs.ArchiveEntry;

/** A zip archive read as a read-only file system over its indexed entries (okio's ZipFileSystem). */
public final class ArchiveFileSystem extends ForwardingFileSystem {
    public ArchiveFileSystem(Path zipPath, FileSystem fileSystem, Map<Path, ArchiveEntry> index) {
        super(new ZipFileSystem(zipPath, fileSystem, entries(index), null));
    }

    private static Map<Path, ZipEntry> entries(Map<Path, ArchiveEntry> index) {
        Map<Path, ZipEntry> entries = new LinkedHashMap<>();
        for (Map.Entry<Path, ArchiveEntry> e : index.entrySet()) {
            entries.put(e.getKey(), e.getValue().entry);
        }
        return entries;
    }
}
