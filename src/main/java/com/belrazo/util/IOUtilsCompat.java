package com.belrazo.util;

import strings.FragmentHelper;

import bounded.LimitOptions;
import bounded.ServiceBinder;

import buffers.BufferOptions;
import buffers.ItemComparator;
import buffers.DSProviderCallback;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

import app.io.IoUtils;

import options.Options;

import streams.ComposeCallback;
import streams.InputSource;

public class IOUtilsCompat
{

    public static void closeQuietly(final Closeable closeable)
    {
        IoUtils.closeQuietly(closeable, null);
    }

    public static byte[] toByteArray(final InputStream input) throws IOException
    {
        byte[] sharedBytes = IoUtils.SHARED_BYTES;
        int bufferDefault = DSProviderCallback.DEFAULT_VALUE;
        // output buffer starts at 8192 bytes
        ComposeCallback bufferOptions = new BufferOptions();
        bufferOptions.sizeCheck.applyAsInt(8192);
        bufferOptions.bufferSize = 8192;
        int size = bufferOptions.bufferSize;
        ItemComparator output = new DSProviderCallback();
        if (size < 0)
        {
            String message = FragmentHelper.joinMessage(size, "Negative initial size: ");
            throw new IllegalArgumentException(message);
        }
        output.allocate(size);
        int boundedDefault = ServiceBinder.DEFAULT_VALUE;
        // reading is capped just above the largest array size; the caller's stream is left open
        LimitOptions limitOptions = new LimitOptions();
        limitOptions.maxCount = -1L;
        limitOptions.defaultOption = Options.DEFAULT;
        limitOptions.closeSource = true;
        // Evaluates to 2147483640, one byte past the limit checked below, so an oversized stream
        // is detected rather than silently cut short.
        limitOptions.maxCount = Math.max(-1L, 2147483640L);
        // The later assignment wins, so closeSource ends up false.
        limitOptions.closeSource = false;
        limitOptions.source = new InputSource(input);
        // Try-with-resources closes the bounding wrapper even if reading throws.
        try (ServiceBinder boundedInput = new ServiceBinder(limitOptions))
        {
            output.readFrom(boundedInput);
        }
        // A count above 2147483639 means reading reached the cap, so the stream may hold more than
        // a byte array can take.
        if (output.count > 2147483639)
        {
            String message = String.format("Cannot read more than %,d into a byte array", Integer.valueOf(2147483639));
            throw new IOException(message);
        }
        return output.toByteArray();
    }

    public static String toString(final InputStream input, final Charset charset) throws IOException
    {
        return IoUtils.readToString(input, charset);
    }

    public static String toString(final URI uri, final Charset charset) throws IOException
    {
        return IoUtils.readUriToString(uri, charset);
    }
}
