/*
 * Writes a one-off dump of the device log to a file by running the logcat tool and copying its
 * standard output.
 */
package com.belrazo.binder.ui.util;

import org.apache.commons.io.IOUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class LogcatUtil {

    public static void fetch(File outputFile) throws IOException {
        // Overwrite mode, so each fetch replaces the previous content of the file.
        OutputStream output = new FileOutputStream(outputFile, false);
        byte[] buf = new byte[2048];
        InputStream is = null;
        try {
            // -d prints the buffered log and exits, so the read loop reaches end of stream; -v
            // time adds timestamps, and *:D keeps debug level and above for every tag.
            Process logcat = Runtime.getRuntime().exec("logcat -d -v time *:D");
            is = logcat.getInputStream();
            int len = is.read(buf);
            while (len != -1) {
                output.write(buf, 0, len);
                len = is.read(buf);
            }
            output.flush();
        } finally {
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(output);
        }
    }
}
