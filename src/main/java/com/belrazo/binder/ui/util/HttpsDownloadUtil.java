package com.belrazo.binder.ui.util;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file at a time over HTTP(S) into a directory, reporting progress (percent),
 * success and failure to an OnDownloadListener on the main thread. cancelDownload stops the
 * running download.
 */
public class HttpsDownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    private static HttpsDownloadUtil instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile Thread current;

    public static synchronized HttpsDownloadUtil get() {
        if (instance == null) {
            instance = new HttpsDownloadUtil();
        }
        return instance;
    }

    public void download(final String url, final String directory, final String fileName, final OnDownloadListener listener) {
        cancelDownload();
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(directory);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                final File file = new File(dir, fileName);
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    long total = conn.getContentLengthLong();
                    try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(file)) {
                        byte[] buf = new byte[2048];
                        long sum = 0;
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            if (Thread.currentThread().isInterrupted()) {
                                throw new IOException("Canceled");
                            }
                            os.write(buf, 0, len);
                            sum += len;
                            if (total > 0) {
                                final int progress = (int) (sum * 100 / total);
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (listener != null) listener.onDownloading(progress);
                                    }
                                });
                            }
                        }
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onDownloadSuccess(file);
                        }
                    });
                } catch (final Exception e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) listener.onDownloadFailed(e);
                        }
                    });
                } finally {
                    if (conn != null) conn.disconnect();
                }
            }
        }, "HttpsDownload");
        current = t;
        t.start();
    }

    private void post(Runnable r) {
        mainHandler.post(r);
    }

    public void cancelDownload() {
        Thread t = current;
        current = null;
        if (t != null) {
            t.interrupt();
        }
    }
}
