package com.belrazo.binder.ui.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * HTTP callback to handle downloading task
 */
public final class HttpsDownloadCallback implements Callback {
    public final HttpsDownloadUtil.OnDownloadListener listener;
    public final String directory;
    public final String fileName;

    public HttpsDownloadCallback(HttpsDownloadUtil.OnDownloadListener listener,
                                 String directory, String fileName) {
        this.listener = listener;
        this.directory = directory;
        this.fileName = fileName;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (listener != null) {
            listener.onDownloadFailed(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {

        InputStream is = null;
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        // 储存下载文件的目录
        File dir = new File(directory);
        // Creates the target directory along with any missing parents.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try {
            is = response.body().byteStream();
            long total = response.body().contentLength();
            fos = new FileOutputStream(file);
            long sum = 0;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                sum += len;
                // Progress is a percentage of the content length, e.g. 1024 of 4096 bytes gives
                // 25.
                int progress = (int) (sum * 1.0f / total * 100);
                if (listener != null) {
                    listener.onDownloading(progress);
                }
            }
            fos.flush();
            // 下载完成
            if (listener != null) {
                listener.onDownloadSuccess(file);
            }
        } catch (Exception e) {
            if (listener != null) {
                listener.onDownloadFailed(e);
            }
        } finally {
            // Close errors are ignored; success or failure has already been reported.
            try {
                if (is != null)
                    is.close();
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
        }
    }
}
