package com.belrazo.binder.ui.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;

/**
 * A cache of files on disk, bounded in bytes, that drops its least recently used entries
 * (DiskLruCacheTrimTask). Each entry holds valueCount files named by DiskLruCacheEntry; a journal
 * in the directory records the clean, dirty and removed entries.
 */
public final class DiskLruCache {
    static final String JOURNAL_FILE = "journal";
    static final String JOURNAL_FILE_TMP = "journal.tmp";

    public final File directory;
    public final int valueCount;
    public long maxSize;
    public long size;
    public Writer journalWriter;
    public int redundantOpCount;
    public final LinkedHashMap<String, DiskLruCacheEntry> lruEntries = new LinkedHashMap<>(0, 0.75f, true);

    public DiskLruCache(File directory, int valueCount, long maxSize) throws IOException {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
        directory.mkdirs();
        rebuildJournal();
    }

    /**
     * Deletes the entry's files unless it is being edited; returns whether it was removed.
     */
    public synchronized boolean remove(String key) throws IOException {
        DiskLruCacheEntry entry = lruEntries.get(key);
        if (entry == null || entry.currentEditor != null) {
            return false;
        }
        for (int i = 0; i < valueCount; i++) {
            File file = entry.getCleanFile(i);
            if (file.exists() && !file.delete()) {
                throw new IOException("failed to delete " + file);
            }
            size -= entry.lengths[i];
            entry.lengths[i] = 0;
        }
        redundantOpCount++;
        journalWriter.append("REMOVE ").append(key).append('\n');
        journalWriter.flush();
        lruEntries.remove(key);
        return true;
    }

    /**
     * Writes a journal holding only the current entries, replacing the old one.
     */
    public synchronized void rebuildJournal() throws IOException {
        if (journalWriter != null) {
            journalWriter.close();
        }
        File tmp = new File(directory, JOURNAL_FILE_TMP);
        Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.US_ASCII));
        try {
            writer.write("libcore.io.DiskLruCache\n1\n" + valueCount + "\n\n");
            for (DiskLruCacheEntry entry : lruEntries.values()) {
                if (entry.currentEditor != null) {
                    writer.write("DIRTY " + entry.key + '\n');
                } else {
                    StringBuilder line = new StringBuilder("CLEAN ").append(entry.key);
                    for (long length : entry.lengths) {
                        line.append(' ').append(length);
                    }
                    writer.write(line.append('\n').toString());
                }
            }
        } finally {
            writer.close();
        }
        File journal = new File(directory, JOURNAL_FILE);
        if (!tmp.renameTo(journal)) {
            throw new IOException("failed to write " + journal);
        }
        journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(journal, true), StandardCharsets.US_ASCII));
    }

    /**
     * Edits the values of one entry; its streams (CacheEditorOutputStream) set hasErrors on a
     * failed write.
     */
    public final class Editor {
        public final DiskLruCacheEntry entry;
        public boolean hasErrors;

        public Editor(DiskLruCacheEntry entry) {
            this.entry = entry;
        }
    }
}
