package com.belrazo.binder.ui.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import ziparchive.ZipArchiveItem;
import ziparchive.ZipArchiveWriter;

public class ZipFileUtil {

    /**
     * Does nothing for a null or empty array, and null entries are skipped. Any error ends the
     * loop and is only logged, and the archive is then closed without finish().
     */
    public static void compressFiles(final File[] files, final File zipFile) {
        if (files == null || files.length <= 0) {
            return;
        }
        ZipArchiveWriter zos = null;
        try {
            zos = new ZipArchiveWriter(zipFile);
            zos.compressionLevel = 3;
            for (File file : files) {
                if (file != null) {
                    ZipArchiveItem zipAry = new ZipArchiveItem(file, file.getName());
                    zos.putEntry(zipAry);

                    InputStream is = null;
                    try {
                        is = new BufferedInputStream(new FileInputStream(file));
                        // Copies the file through a 5120-byte buffer.
                        byte[] bData = new byte[1024 * 5];
                        int read = 0;
                        while ((read = is.read(bData)) != -1) {
                            zos.write(bData, 0, read);
                        }
                        zos.closeEntry();
                    } catch (Exception e) {
                        // Wrapping sends the error to the outer catch, which stops the remaining
                        // files.
                        throw new RuntimeException(e);
                    } finally {
                        if (is != null) {
                            is.close();
                        }

                    }
                }
            }
            zos.finish();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (zos != null) {
                    zos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
