package com.sc.securewebview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.sc.next.android.MainActivity;
import com.sc.securewebview.jsbridge.PageBridge;
import com.sun.net.httpserver.HttpHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;

/**
 * The secure web view's file chooser and camera (FullscreenChromeClient, FileSystemManager): the page's
 * file input opens the chooser dialog, the picked item's permission is asked, then the camera or
 * picker runs and its file answers the page; the page's own camera request is granted once the user
 * allows the camera.
 */
@RunWith(RobolectricTestRunner.class)
public class FileChooserTest {
    private PageBridge page;
    private MainActivity activity;
    private ShadowActivity shadow;

    @BeforeClass
    public static void startServer() throws Exception {
        PageBridge.startServer(new String[0], new HttpHandler[0]);
    }

    @AfterClass
    public static void stopServer() {
        PageBridge.stopServer();
    }

    @Before
    public void openPage() {
        page = new PageBridge();
        activity = page.controller.get();
        shadow = Shadows.shadowOf(activity);
    }

    @After
    public void closePage() {
        page.close();
    }

    @Test
    public void chooserCameraAsksThePermissionThenAnswersTheCapturedImage() {
        // a device with a camera and a camera app
        Shadows.shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        Shadows.shadowOf(activity.getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        List<Uri[]> chosen = new ArrayList<>();
        // the page's own camera request was refused before
        page.engine.getWebChromeClient().onPermissionRequest(cameraRequest(new ArrayList<>()));
        answer(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);

        assertTrue(page.engine.getWebChromeClient().onShowFileChooser(page.webView, chosen::add, null));
        ShadowLooper.idleMainLooper();
        tap(activity.getString(R.string.formView_fileItemDialog_openCameraText));
        allow(Manifest.permission.CAMERA);

        Intent capture = shadow.getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals("com.example.camera", capture.getComponent().getPackageName());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri.class);
        shadow.receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(1, chosen.size());
        assertArrayEquals(new Uri[] {output}, chosen.get(0));
    }

    @Test
    public void chooserCameraRefusedAnswersNothingChosen() {
        Shadows.shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        List<Uri[]> chosen = new ArrayList<>();
        page.engine.getWebChromeClient().onShowFileChooser(page.webView, chosen::add, null);
        ShadowLooper.idleMainLooper();
        tap(activity.getString(R.string.formView_fileItemDialog_openCameraText));
        answer(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
        assertEquals(1, chosen.size());
        assertNull(chosen.get(0));
        assertNull(shadow.getNextStartedActivityForResult());
    }

    @Test
    public void chooserCameraWithoutACameraAppLeavesNoEmptyImage() {
        Shadows.shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        List<Uri[]> chosen = new ArrayList<>();
        page.engine.getWebChromeClient().onShowFileChooser(page.webView, chosen::add, null);
        ShadowLooper.idleMainLooper();
        tap(activity.getString(R.string.formView_fileItemDialog_openCameraText));
        allow(Manifest.permission.CAMERA);

        // no app takes the photo, so the image row made for it is removed again
        assertNull(shadow.getNextStartedActivityForResult());
        ShadowContentResolver resolver = Shadows.shadowOf(activity.getContentResolver());
        assertEquals(1, resolver.getInsertStatements().size());
        assertEquals(1, resolver.getDeletedUris().size());
    }

    @Test
    public void chooserFilePickIsAnsweredAndCancelAnswersNothingChosen() {
        List<Uri[]> chosen = new ArrayList<>();
        page.engine.getWebChromeClient().onShowFileChooser(page.webView, chosen::add, null);
        ShadowLooper.idleMainLooper();
        tap(activity.getString(R.string.formView_fileItemDialog_fileText));
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Uri picked = Uri.parse("content://docs/id.png");
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, chosen.get(0));

        page.engine.getWebChromeClient().onShowFileChooser(page.webView, chosen::add, null);
        ShadowLooper.idleMainLooper();
        tap(activity.getString(R.string.formView_fileItemDialog_cancelText));
        assertEquals(2, chosen.size());
        assertNull(chosen.get(1));
    }

    @Test
    public void pageCameraRequestIsGrantedOnceAllowedAndDeniedOtherwise() {
        List<String> answers = new ArrayList<>();
        page.engine.getWebChromeClient().onPermissionRequest(cameraRequest(answers));
        answer(Manifest.permission.CAMERA, PackageManager.PERMISSION_DENIED);
        page.engine.getWebChromeClient().onPermissionRequest(cameraRequest(answers));
        allow(Manifest.permission.CAMERA);
        assertEquals(List.of("deny", "grant " + PermissionRequest.RESOURCE_VIDEO_CAPTURE), answers);

        page.engine.getWebChromeClient().onPermissionRequest(new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse(PageBridge.prefix);
            }

            @Override
            public String[] getResources() {
                return new String[] {PermissionRequest.RESOURCE_AUDIO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                answers.add("grant audio");
            }

            @Override
            public void deny() {
                answers.add("deny audio");
            }
        });
        assertEquals("deny audio", answers.get(2));
    }

    private static PermissionRequest cameraRequest(List<String> answers) {
        return new PermissionRequest() {
            @Override
            public Uri getOrigin() {
                return Uri.parse(PageBridge.prefix);
            }

            @Override
            public String[] getResources() {
                return new String[] {PermissionRequest.RESOURCE_VIDEO_CAPTURE};
            }

            @Override
            public void grant(String[] resources) {
                answers.add("grant " + String.join(",", resources));
            }

            @Override
            public void deny() {
                answers.add("deny");
            }
        };
    }

    /** The user allows the permission the app just asked for, as the system's dialog answers. */
    private void allow(String permission) {
        Shadows.shadowOf(activity.getApplication()).grantPermissions(permission);
        answer(permission, PackageManager.PERMISSION_GRANTED);
    }

    /** The system's permission dialog (started as an activity) answers with the user's choice. */
    private void answer(String permission, int result) {
        Intent dialog = shadow.getNextStartedActivityForResult().intent;
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, dialog.getAction());
        String[] names = {permission};
        assertArrayEquals(names, shadow.getLastRequestedPermission().requestedPermissions);
        shadow.receiveResult(dialog, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[] {result}));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the chooser dialog's item with this text. */
    private void tap(String item) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NavHostFragment) {
                DialogFragment dialog = (DialogFragment) fragment.getChildFragmentManager()
                        .findFragmentByTag("SelectFileDialog");
                button(dialog.getDialog().getWindow().getDecorView(), item).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no nav host");
    }

    private static Button button(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = button(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
