/*
 * Converts a picker or capture result into one Message with what 1011 and a source-specific arg1,
 * then hands it to a new CoverDownloadListener together with the caller's PageSourceCallback.
 * Results other than RESULT_OK are ignored, as are request codes the switch does not list. Most
 * cases put an empty SharedFileInfo or MediaInfo in obj and the whole result Intent in the bundle
 * under "data". The photo-capture case fills filePath instead, and the multi-pick case stores a
 * list of Intents. The remaining helpers build timestamped image File paths in the app cache
 * directory.
 */
package com.belrazo.binder.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import app.io.FileCopyUtil;

import com.belrazo.binder.internal.MediaInfo;
import com.belrazo.binder.internal.SharedFileInfo;
import com.belrazo.binder.internal.StringHelper;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.util.Log;

import util.HashUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Turns activity results from picking or capturing content into message 1011, run by
 * CoverDownloadListener. The request code picks arg1: 2→6, 3→1, 5→4, 6→5, 7→2, 8→7 and 10→8.
 */
public class PageSourceHelper {

    /**
     * The pattern, in the default locale and time zone, gives eight date digits, an underscore and
     * six time digits, so generated names change once per second. It is shared by the capture case
     * and createTempImageFile.
     */
    public static final SimpleDateFormat FILE_NAME_GENERATOR = new SimpleDateFormat("yyyyMMdd_HHmmss");

    /**
     * Every path that sends a message uses a fresh CoverDownloadListener. break and return behave
     * the same here because nothing follows the switch.
     */
    public static void onActivityResult(Context context, PageSourceCallback pageSourceCallback, int requestCode, int resultCode, final Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 2: {
                    Message msg = Message.obtain(null, 1011);
                    msg.arg1 = 6;
                    // Left empty; the bundle carries the picked Intent for the listener to read.
                    SharedFileInfo f = new SharedFileInfo();
                    msg.obj = f;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    msg.setData(bundle);
                    new CoverDownloadListener(context, pageSourceCallback).execute(msg);
                }
                break;
                case 3: {
                    Log.d("PageSourceHelper", "onTakePhotoRequest()");
                    Message msg = Message.obtain(null, 1011);
                    msg.arg1 = 1;
                    SharedFileInfo f = new SharedFileInfo();
                    // The Intent is not read in this case. The image comes from the fixed-name
                    // file in ApplicationDelegate's temp folder and is copied to "IMG_",
                    // timestamp, ".jpg" in the same folder, so later writes to the fixed name
                    // leave the copy intact.
                    File tempFile = new File(ApplicationDelegate.getTempFolder(), "taken_picture.jpg");
                    String name = HashUtils.concat("IMG_", FILE_NAME_GENERATOR.format(new Date()), ".jpg");
                    File newFile = new File(ApplicationDelegate.getTempFolder(), name);
                    try {
                        FileCopyUtil.copyFile(tempFile, newFile);
                        f.filePath = newFile.getAbsolutePath();
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    msg.obj = f;
                    new CoverDownloadListener(context, pageSourceCallback).execute(msg);
                }
                break;
                case 5: {
                    Message msg = Message.obtain(null, 1011);
                    msg.arg1 = 4;
                    // data may be null here; the message is still sent, with a null "data" entry.
                    MediaInfo f = new MediaInfo();
                    msg.obj = f;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    msg.setData(bundle);
                    new CoverDownloadListener(context, pageSourceCallback).execute(msg);
                }
                break;
                case 6: {
                    // A null Intent or a null URI ends the case after at most a log line; no
                    // message is sent.
                    if (data == null) {
                        return;
                    }

                    if (data.getData() == null) {
                        Log.e("PageSourceHelper", "onTakeVideoRequest(), it does not work well on some devices.");
                        return;
                    }
                    Message msg = Message.obtain(null, 1011);
                    msg.arg1 = 5;
                    MediaInfo f = new MediaInfo();
                    msg.obj = f;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    msg.setData(bundle);
                    new CoverDownloadListener(context, pageSourceCallback).execute(msg);
                }
                break;
                case 7: {
                    // Null data still sends a message, with an empty list. Each URI is wrapped in
                    // its own bare Intent, and obj stays null in this case.
                    ArrayList<Intent> list = new ArrayList<>();
                    if (data != null) {
                        List<Uri> uris = MXFileUtil.getUriListFromIntent(data);
                        Log.d("PageSourceHelper", "onPickPhotosViaSAFRequest(), uriList={}", uris);
                        for (Uri uri : uris) {
                            Intent intent = new Intent();
                            intent.setData(uri);
                            list.add(intent);
                        }
                    }
                    Message msg = Message.obtain(null, 1011);
                    msg.arg1 = 2;
                    Bundle bundle = new Bundle();
                    // The list goes in as a Serializable under the same "data" key that the other
                    // cases use for a single Intent.
                    bundle.putSerializable("data", list);
                    // Missing data and a missing "key_original_size" extra both give false.
                    boolean originalSize = data != null && data.getBooleanExtra("key_original_size", false);
                    bundle.putBoolean("original_size", originalSize);
                    msg.setData(bundle);
                    new CoverDownloadListener(context, pageSourceCallback).execute(msg);
                    return;
                }
                case 10: {
                    onGeoLocationRequest(context, data, pageSourceCallback);
                    return;
                }
                case 8: {
                    // Uses the same guards as the video case: nothing is sent without both the
                    // Intent and its URI.
                    if (data == null) {
                        return;
                    }
                    if (data.getData() == null) {
                        Log.e("PageSourceHelper", "onInsertPictureRequest(), it does not work well on some devices.");
                        return;
                    }

                    Message msg = Message.obtain(null, 1011);
                    msg.arg1 = 7;
                    SharedFileInfo f = new SharedFileInfo();
                    msg.obj = f;
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", data);
                    msg.setData(bundle);
                    new CoverDownloadListener(context, pageSourceCallback).execute(msg);
                    return;
                }
            }
        }
    }

    /**
     * Can also be called directly. A null Intent is dropped; otherwise the Intent is sent under
     * "data", as in the pick cases.
     */
    public static void onGeoLocationRequest(Context context, Intent data, PageSourceCallback pageSourceCallback) {
        if (data == null) {
            return;
        }

        Message msg = Message.obtain(null, 1011);
        msg.arg1 = 8;
        SharedFileInfo f = new SharedFileInfo();
        msg.obj = f;
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", data);
        msg.setData(bundle);
        new CoverDownloadListener(context, pageSourceCallback).execute(msg);
    }

    /**
     * Resolves to the app's cache directory through ApplicationDelegate's context;
     * createTempImageFile builds its paths here.
     */
    public static File getTempFolder() {
        return ApplicationDelegate.getContext().getCacheDir();
    }

    /**
     * Create a temporary image file
     *
     * @return image file
     */
    public static File createTempImageFile() {
        // Only a File path is built; nothing is created on disk. Two calls within the same second
        // return the same path.
        String fileName = FILE_NAME_GENERATOR.format(new Date());
        return createTempImageFile(fileName);
    }

    /**
     * Create a temporary image file
     *
     * @param name base file name
     * @return image file
     */
    public static File createTempImageFile(String name) {
        // TextUtils.isEmpty is true for null as well as "", so both are rejected.
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("base name must be non-empty.");
        }
        // The ".jpg" suffix is added here, so callers pass only the base name.
        name = StringHelper.combine(name, ".jpg");
        return new File(getTempFolder(), name);
    }

    /**
     * Receives the processed message; the helper passes it to each CoverDownloadListener it
     * creates.
     */
    public interface PageSourceCallback {
        void onPostExecute(Message msg);
    }
}
