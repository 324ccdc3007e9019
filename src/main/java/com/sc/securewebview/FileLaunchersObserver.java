package com.sc.securewebview;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.webview.core.FileSystemManager;

/**
 * Watches the secure web view fragment's view: when the view is destroyed, the file chooser's
 * launchers registered for it (permission, camera, picker) are dropped; the next view registers
 * new ones.
 */
public final class FileLaunchersObserver implements DefaultLifecycleObserver {
    private final FileSystemManager manager;

    public FileLaunchersObserver(FileSystemManager manager) {
        this.manager = manager;
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        manager.permissionCallback = null;
        manager.cameraCallback = null;
        manager.fileCallback = null;
    }
}
