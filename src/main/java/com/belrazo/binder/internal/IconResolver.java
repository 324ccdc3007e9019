package com.belrazo.binder.internal;

import android.content.Context;

import com.belrazo.binder.R;

import java.util.HashMap;

/**
 * Icons of the file browser: a drawable per lower-case extension, and the loader that brings
 * picture, video and APK thumbnails into the rows.
 */
public final class IconResolver {
    public static final HashMap<String, Integer> extensionIcons = new HashMap<>();
    public final Context context;
    public final ImageLoader imageLoader;

    public IconResolver(Context context) {
        this.context = context;
        this.imageLoader = new ImageLoader(context, this);
    }

    private static void add(int icon, String... extensions) {
        for (String extension : extensions) {
            extensionIcons.put(extension, icon);
        }
    }

    static {
        add(R.drawable.file_audio, "mp3", "wma", "wav", "mid", "m4a", "amr", "ogg", "aac", "flac");
        add(R.drawable.file_video, "mp4", "wmv", "mpeg", "m4v", "3gp", "3gpp", "3g2", "asf", "avi", "mkv", "mov", "webm");
        add(R.drawable.file_image, "jpg", "jpeg", "gif", "png", "bmp", "wbmp", "webp");
        add(R.drawable.file_text, "txt", "log", "xml", "ini", "lrc");
        add(R.drawable.file_word, "doc", "docx");
        add(R.drawable.file_ppoint, "ppt", "pptx");
        add(R.drawable.file_excel, "xls", "xlsx");
        add(R.drawable.file_pdf, "pdf");
        add(R.drawable.file_zip, "zip", "rar");
    }
}
