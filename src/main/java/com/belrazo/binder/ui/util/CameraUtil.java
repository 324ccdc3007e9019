/*
 * Starts photo capture, video capture and image cropping activities from a Fragment; results come
 * back through that fragment's onActivityResult. Before capturing, photo and video call
 * AndroidUtils.checkSelfPermission. When it returns true, they request CAMERA, plus
 * WRITE_EXTERNAL_STORAGE below Android R, and return without capturing, so the caller has to retry
 * after the permission result. A photo is written to a fixed file in the app temp folder, exposed
 * through a content URI that capture apps are allowed to write. Cropping hands the image to
 * CropImageActivity with a square aspect and a 200-pixel limit.
 */
package com.belrazo.binder.ui.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.util.Log;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Class for taking photo,video, cropping image.
 */
public class CameraUtil {
    /**
     * With a fixed name, each new photo overwrites the previous one in the temp folder.
     */
    public final static String FILENAME = "taken_picture.jpg";
    public static String APPLICATION_ID = null;

    /**
     * True when at least one activity resolves the bare action with MATCH_DEFAULT_ONLY, meaning an
     * implicit intent can start it.
     */
    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    public static void takePhoto(Fragment fragment, int requestCode) {
        if (fragment == null) {
            Log.e("CameraUtil", "takePhoto: cannot get activity!");
            return;
        }
        if (AndroidUtils.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA)) {
            Log.i("CameraUtil", "Request <CAMERA> permission");

            List<String> perms = new ArrayList<>();
            perms.add(Manifest.permission.CAMERA);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // Uses request code 105, not the caller's requestCode, so the permission result
            // handler must recognise 105 to retry the capture.
            fragment.requestPermissions(perms.toArray(new String[1]), 105);
        } else {
            // Stores the image in a file in the temp folder and passes the URI from FileUriParser
            // as EXTRA_OUTPUT.
            File file = new File(ApplicationDelegate.getTempFolder(), FILENAME);
            Uri uri = FileUriParser.fileToUri(ApplicationDelegate.getContext(), file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);

            Context context = ApplicationDelegate.getContext();
            List<ResolveInfo> resInfoList =
                    context.getPackageManager()
                            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            // Grants read and write on the output URI to every package that can handle the capture
            // intent, so whichever camera app runs can write the image there. The intent flags
            // below also carry the grant with the intent itself.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, uri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Returns silently when the fragment is null or no app handles video capture. The intent has
     * no EXTRA_OUTPUT, so the recording app picks where the video goes.
     */
    public static void takeVideo(Fragment fragment, int requestCode) {
        if (fragment == null)
            return;
        if (isIntentAvailable(ApplicationDelegate.getContext(),
                MediaStore.ACTION_VIDEO_CAPTURE) == false)
            return;
        if (AndroidUtils.checkSelfPermission(fragment.getActivity(), Manifest.permission.CAMERA)) {
            Log.i("CameraUtil", "Request <CAMERA> permission");

            List<String> perms = new ArrayList<>();
            perms.add(Manifest.permission.CAMERA);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                perms.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // The permission request, with code 106, is sent only when isAndroidM is true;
            // otherwise the call ends with neither a request nor a capture.
            if (AndroidUtils.isAndroidM()) {
                fragment.requestPermissions(perms.toArray(new String[1]), 106);
            }
        } else {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    public static void cropImage(Context context, Fragment fragment, String path) {
        cropImage(context, fragment, Uri.fromFile(new File(path)));
    }

    /**
     * The output always goes to a file named "cropped" in the cache directory, overwritten on each
     * crop. The result arrives with request code 6709, whatever the caller uses elsewhere. The
     * aspect_x and aspect_y values of 1 ask for a square, capped at 200 by 200.
     */
    public static void cropImage(Context context, Fragment fragment, Uri cropUri) {
        Uri outUri =
                Uri.fromFile(new File(context.getCacheDir(), "cropped"));
        int dimension = 200;
        Intent i = new Intent();
        i.setData(cropUri);
        i.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        i.putExtra("aspect_x", 1);
        i.putExtra("aspect_y", 1);
        i.putExtra("max_x", dimension);
        i.putExtra("max_y", dimension);
        i.setClass(context, CropImageActivity.class);
        fragment.startActivityForResult(i, 6709);
    }
}
