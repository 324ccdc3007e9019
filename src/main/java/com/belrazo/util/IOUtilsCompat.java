package com.belrazo.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

import org.apache.commons.io.IOUtils;

public class IOUtilsCompat
{

    public static void closeQuietly(final Closeable closeable)
    {
        IOUtils.closeQuietly(closeable);
    }

    /**
     * Reads the whole stream (left open) into an array: commons-io's IOUtils.toByteArray, which
     * buffers in 8192-byte steps and fails with an IOException past the largest array size.
     */
    public static byte[] toByteArray(final InputStream input) throws IOException
    {
        return IOUtils.toByteArray(input);
    }

    public static String toString(final InputStream input, final Charset charset) throws IOException
    {
        return IOUtils.toString(input, charset);
    }

    public static String toString(final URI uri, final Charset charset) throws IOException
    {
        return IOUtils.toString(uri, charset);
    }
}
