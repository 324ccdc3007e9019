package com.belrazo.binder.internal;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import java.util.Map;

/**
 * The loader's worker: on each request it loads the thumbnails of the views still waiting (a
 * sampled bitmap for pictures, a frame for videos, the package icon for APKs) into the shared
 * targets, then tells the loader's handler (message 2) to bind them.
 */
public final class ImageLoaderThread extends Thread {
    public final ImageLoader loader;
    private boolean requested;

    public ImageLoaderThread(ImageLoader loader) {
        super("FileIconLoader");
        this.loader = loader;
        setDaemon(true);
    }

    public final synchronized void requestLoading() {
        requested = true;
        notifyAll();
    }

    @Override
    public void run() {
        while (true) {
            synchronized (this) {
                while (!requested) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                requested = false;
            }
            for (Map.Entry<android.widget.ImageView, TimedEntry> entry : loader.pendingRequests.entrySet()) {
                TimedEntry request = entry.getValue();
                ImageTarget target = ImageLoader.loadingCache.get(request.name);
                if (target == null || target.priority != 0) {
                    continue;
                }
                // 1 while loading, 2 once the data is in.
                target.priority = 1;
                target.setData(load(request));
                target.priority = 2;
            }
            loader.handler.sendEmptyMessage(2);
        }
    }

    private Object load(TimedEntry request) {
        String path = request.name;
        switch (request.listener) {
            case Picture:
                return BitmapDecoder.decodeSampledFromFile(path);
            case Video:
                Bitmap frame = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                return frame;
            case Apk:
                PackageManager pm = loader.context.getPackageManager();
                PackageInfo info = pm.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
                if (info == null || info.applicationInfo == null) {
                    return null;
                }
                ApplicationInfo appInfo = info.applicationInfo;
                appInfo.sourceDir = path;
                appInfo.publicSourceDir = path;
                return appInfo.loadIcon(pm);
            default:
                return null;
        }
    }
}
