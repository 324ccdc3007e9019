package com.belrazo.binder.ui.util;

import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;

/**
 * A {@code Cache.Editor}'s output stream which marks the editor as failed when
 * an IOException occurs.
 */
public final class CacheEditorOutputStream extends FilterOutputStream {
    public final DiskLruCache.Editor editor;

    public CacheEditorOutputStream(DiskLruCache.Editor editor, FileOutputStream out) {
        super(out);
        this.editor = editor;
    }

    /**
     * Forwards the whole buffer in one call; FilterOutputStream's default would write it one byte
     * at a time. Errors are not thrown, only recorded in editor.hasErrors.
     */
    @Override
    public void write(byte[] buffer, int offset, int length) {
        try {
            out.write(buffer, offset, length);
        } catch (IOException e) {
            editor.hasErrors = true;
        }
    }

    /**
     * Like every method here, this swallows the IOException, so the hasErrors flag is the only
     * trace of a failure.
     */
    @Override
    public void write(int oneByte) {
        try {
            out.write(oneByte);
        } catch (IOException e) {
            editor.hasErrors = true;
        }
    }

    @Override
    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            editor.hasErrors = true;
        }
    }

    /**
     * A failed close is recorded the same way as a failed write.
     */
    @Override
    public void close() {
        try {
            out.close();
        } catch (IOException e) {
            editor.hasErrors = true;
        }
    }
}
