/*
 * Serializable holder of public fields describing one shared file: its path or uri, MIME type,
 * pixel width and height, description, auto-rotate flag and a map of extras.
 */
package com.belrazo.binder.internal;

import android.net.Uri;

import java.io.Serializable;
import java.util.HashMap;

public final class SharedFileInfo implements Serializable {
    public String filePath;
    public HashMap extras;
    public boolean autoRotate;
    public String description;
    public Uri uri;
    public String mimeType;
    public int width;
    public int height;
}
