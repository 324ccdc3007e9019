package resourcefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.BufferedSource;
import okio.Path;
import okio.internal.ZipEntry;
import okio.internal.ZipFilesKt;

/** The central-directory side of reading a jar on the class path, on okio's zip reader. */
public final class ZipFiles {
    private ZipFiles() {
    }

    public static String hex(int value) {
        return "0x" + Integer.toHexString(value);
    }

    /** Reads the central directory file header at the source's position. */
    public static ArchiveEntry readEntry(BufferedSource source) throws IOException {
        return new ArchiveEntry(ZipFilesKt.readEntry(source));
    }

    /**
     * Indexes the entries by path, shortest first, adding the directories the archive doesn't list
     * so that every entry is a child of its parent, up to the root.
     */
    public static Map<Path, ArchiveEntry> buildIndex(List<ArchiveEntry> entries) {
        Path root = Path.get("/");
        Map<Path, ArchiveEntry> index = new LinkedHashMap<>();
        index.put(root, directory(root));
        List<ArchiveEntry> sorted = new ArrayList<>(entries);
        sorted.sort(Comparator.comparing(ArchiveEntry::getCanonicalPath));
        for (ArchiveEntry entry : sorted) {
            ArchiveEntry replaced = index.put(entry.getCanonicalPath(), entry);
            if (replaced != null && replaced.entry.isDirectory()) {
                entry.entry.getChildren().addAll(replaced.entry.getChildren());
            }
        }
        for (ArchiveEntry entry : sorted) {
            Path child = entry.getCanonicalPath();
            Path parent = child.parent();
            while (parent != null) {
                ArchiveEntry parentEntry = index.get(parent);
                if (parentEntry != null) {
                    if (!parentEntry.entry.getChildren().contains(child)) {
                        parentEntry.entry.getChildren().add(child);
                    }
                    break;
                }
                parentEntry = directory(parent);
                index.put(parent, parentEntry);
                parentEntry.entry.getChildren().add(child);
                child = parent;
                parent = child.parent();
            }
        }
        return index;
    }

    private static ArchiveEntry directory(Path path) {
        return new ArchiveEntry(new ZipEntry(path, true, "", -1L, -1L, -1L, -1, null, -1L));
    }
}
