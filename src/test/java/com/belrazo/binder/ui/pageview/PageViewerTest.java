package com.belrazo.binder.ui.pageview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;

import com.am.svg.SvgElement;
import com.am.svg.SvgImageElement;
import com.belrazo.binder.R;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.pageview.AnnotationView;
import com.belrazo.binder.internal.ActionItem2;
import com.belrazo.binder.internal.ClipShareFragment;
import com.belrazo.binder.internal.PdfViewerFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.TextAvatarDrawable;
import com.belrazo.binder.internal.UnknownFilePage;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.clip2.FloatingWindowService;
import com.belrazo.binder.ui.clip2.RecordService;
import com.belrazo.binder.ui.clip2.ScreenCaptureStandIn;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.importer.FileImportFragment;
import com.belrazo.binder.ui.page.PageFragment;
import com.belrazo.binder.ui.page.image.ImagePageContainer;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.binder.ui.page.media.MediaPageContainer;
import com.belrazo.binder.ui.page.pdf.PdfPageContainer;
import com.belrazo.binder.ui.player.PlayerActivity;
import app.io.DisplayNameUtils;
import com.belrazo.binder.ui.vo.UserBinderVO;

import com.github.barteksc.pdfviewer.PDFView;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSettings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The importer and page viewer: a whiteboard picked in the chat's add-file menu is made, opens on its page, shown
 * full size in the pager, and keeps what is drawn on it, a shape selected on it getting its selection menu; an
 * uploaded PDF, photo or video opens on its page (the video's play button gives the player its address); the clip
 * camera shows in its floating window, and a clip records the screen through the record service (clip2); a recorded
 * clip's Play gives the player its content address.
 */
@RunWith(RobolectricTestRunner.class)
// The program's application is a shield.ProtectedApplication: on attach it fills the first-commit R ids.
@Config(application = shield.ProtectedApplication.class)
public class PageViewerTest {
    private ActivityController<BinderActivity> chat;
    private ActivityController<PagerActivity> viewer;

    @After
    public void signOut() throws ReflectiveOperationException {
        forgetFileProviderRoots();
        if (viewer != null) {
            viewer.destroy();
        }
        if (chat != null) {
            chat.destroy();
        }
        SdkUser.signOut();
    }

    private static FileImportFragment find(List<Fragment> fragments) {
        for (Fragment f : fragments) {
            FileImportFragment found = f instanceof FileImportFragment ? (FileImportFragment) f
                    : find(f.getChildFragmentManager().getFragments());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Forgets the roots androidx's FileProvider keeps by authority: each test's device has folders of its own. */
    private static void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }

    /** A whiteboard picked in a new chat's add-file menu, opened in the page viewer. */
    private PagerFragmentImpl openWhiteboard() {
        new SdkUser("Ann", "Lee");
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(SdkUser.newChat("Project"));
        chat = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The chat's add-file menu (the importer under its input) lists the whiteboard entry.
        FileImportFragment addMenu = find(chat.get().getSupportFragmentManager().getFragments());
        ActionItem2 whiteboard = null;
        for (ActionItem2 item : addMenu.adapter.items) {
            if (item.itemId == 6) {
                whiteboard = item;
            }
        }

        whiteboard.listener.onClick(new View(chat.get()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(chat.get()).getNextStartedActivity();
        viewer = Robolectric.buildActivity(PagerActivity.class, started).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return (PagerFragmentImpl) viewer.get().pagerFragment;
    }

    @Test
    public void whiteboardPickedInTheChatsAddMenuOpensOnItsPageAndKeepsALineDrawnOnIt() {
        PagerFragmentImpl pager = openWhiteboard();
        assertEquals(1, pager.pagerAdapter.getCount());
        BinderPage page = (BinderPage) pager.pagerAdapter.getPage(0);
        assertEquals(0, page.getType());
        PageFragment shown = pager.getPrimaryFragment();
        assertTrue(shown.getPageContainer() instanceof ImagePageContainer);
        assertEquals(page, shown.getPageContainer().getTag());
        // The page is laid out across the screen, not squeezed to nothing under the panels.
        View pageView = shown.getPageContainer();
        assertEquals(pager.getView().getHeight(), pageView.getHeight());
        assertTrue(pageView.isShown() && pageView.getHeight() > 0);

        // A line drawn on the page (the annotation view hands it to its model) is kept on the page.
        ImagePagePresenterImpl annotations = ((ImagePageContainer) shown.getPageContainer()).presenter;
        SdkUser.Result<Void> drawn = new SdkUser.Result<>();
        annotations.createElement("line1", "<line x1=\"0\" y1=\"0\" x2=\"10\" y2=\"10\"/>", 1, null, null, drawn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, annotations.elements.size());
        assertEquals("<line x1=\"0\" y1=\"0\" x2=\"10\" y2=\"10\"/>",
                annotations.elements.values().iterator().next().getSvgTag());

        // Selected, the line gets the selection menu over the page: bring to front and delete, no edit.
        pager.showSelectContextMenu(new RectF(0, 0, 10, 10), ShapeDrawStyle.Line, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pager.selectContextMenu.isShowing());
        assertEquals(View.VISIBLE, pager.bringToFrontButton.getVisibility());
        assertEquals(View.GONE, pager.editButton.getVisibility());
        assertEquals(View.VISIBLE, pager.selectContextMenuView.findViewById(R.id.btnDelete).getVisibility());
    }

    @Test
    public void lineDrawnOnAPageTellsItsDrawerOnceKept() {
        PagerFragmentImpl pager = openWhiteboard();
        ImagePagePresenterImpl annotations = ((ImagePageContainer) pager.getPrimaryFragment().getPageContainer()).presenter;
        SdkUser.Result<Void> drawn = new SdkUser.Result<>();
        annotations.createElement("line1", "<line x1=\"0\" y1=\"0\" x2=\"10\" y2=\"10\"/>", 1, null, null, drawn);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, drawn.values.size());
    }

    @Test
    public void linesDeletedTogetherComeBackOnUndo() {
        PagerFragmentImpl pager = openWhiteboard();
        ImagePageContainer shown = (ImagePageContainer) pager.getPrimaryFragment().getPageContainer();
        ImagePagePresenterImpl annotations = shown.presenter;
        annotations.createElement("line1", "<line x1=\"0\" y1=\"0\" x2=\"10\" y2=\"10\"/>", 1, null, null, new SdkUser.Result<Void>());
        annotations.createElement("line2", "<line x1=\"20\" y1=\"0\" x2=\"30\" y2=\"10\"/>", 1, null, null, new SdkUser.Result<Void>());
        shadowOf(Looper.getMainLooper()).idle();
        AnnotationView page = shown.findViewById(com.belrazo.core.R.ChatAdapter.annotation_view);
        List<String> ids = new java.util.ArrayList<>();
        for (SvgElement line : page.svgLayer.svgImage.getElements()) {
            ids.add(line.getUniqueId());
        }
        assertEquals(2, ids.size());

        // Both lines selected and deleted at once, then Undo.
        page.svgLayer.removeSvg(ids);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, annotations.elements.size());
        page.undo();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, annotations.elements.size());
        assertEquals(2, page.svgLayer.svgImage.getElements().size());
    }

    /** The image drawn on the viewer's page: the bytes of the file its one image element draws from. */
    private static byte[] drawnImage(PagerFragmentImpl pager) throws Exception {
        ImagePageContainer shown = (ImagePageContainer) pager.getPrimaryFragment().getPageContainer();
        List<SvgElement> drawn = ((AnnotationView) shown.findViewById(com.belrazo.core.R.ChatAdapter.annotation_view)).svgLayer.svgImage.getElements();
        assertEquals(1, drawn.size());
        return Files.readAllBytes(new File(((SvgImageElement) drawn.get(0)).getLocalLink()).toPath());
    }

    @Test
    public void photoPutOnAPageIsDrawnThereAndAgainWhenThePageIsOpenedAgain() throws Exception {
        PagerFragmentImpl pager = openWhiteboard();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), png.toByteArray());

        // The photo as the picture tool places it (its file, named by its href), handed to the page's layer.
        SvgImageElement placed = new SvgImageElement();
        placed.setUniqueId("photo1");
        placed.setX(10);
        placed.setY(10);
        placed.setWidth(64);
        placed.setHeight(48);
        placed.setLocalLink(photo.getPath());
        placed.setHref(DisplayNameUtils.toHref(photo.getPath()));
        ImagePageContainer shown = (ImagePageContainer) pager.getPrimaryFragment().getPageContainer();
        ((AnnotationView) shown.findViewById(com.belrazo.core.R.ChatAdapter.annotation_view)).svgLayer.addSvg(placed, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(png.toByteArray(), drawnImage(pager));

        // The page opened again in the viewer draws it from the page's element.
        BinderPage page = (BinderPage) pager.pagerAdapter.getPage(0);
        viewer.destroy();
        BinderObject board = new BinderObject();
        board.setObjectId(page.getObjectId());
        Navigator.navigateToPageView(chat.get(), board, page);
        viewer = Robolectric.buildActivity(PagerActivity.class, shadowOf(chat.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(png.toByteArray(), drawnImage((PagerFragmentImpl) viewer.get().pagerFragment));
    }

    @Test
    public void whiteboardFileOpenedForEditingFromTheChatOpensOnItsPage() {
        BinderPage page = (BinderPage) openWhiteboard().pagerAdapter.getPage(0);
        viewer.destroy();
        BinderObject board = new BinderObject();
        board.setObjectId(page.getObjectId());
        // the chat's Edit on a file message: the file (not a page) handed to the viewer
        Navigator.navigateToEditAtPageView(chat.get(), board, page.getFile(), false);
        viewer = Robolectric.buildActivity(PagerActivity.class, shadowOf(chat.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page, ((PagerFragmentImpl) viewer.get().pagerFragment).pagerAdapter.getPage(0));
    }

    /** A file of these bytes uploaded into a new chat (as its add-file menu does), opened by the Navigator (the Files tab's tap). */
    private PagerFragmentImpl openUpload(String name, byte[] bytes) throws Exception {
        new SdkUser("Ann", "Lee");
        UserBinder project = SdkUser.newChat("Project");
        File upload = File.createTempFile("upload", name);
        Files.write(upload.toPath(), bytes);
        BinderObject board = new BinderObject();
        board.setObjectId(project.getBinderId());
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        SdkUser.Result<BinderFile> uploaded = new SdkUser.Result<>();
        importer.uploadResourceFile(null, upload.getPath(), name, false, uploaded);
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(project);
        chat = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();

        Navigator.navigateToPageView(chat.get(), board, uploaded.values.get(0));
        viewer = Robolectric.buildActivity(PagerActivity.class, shadowOf(chat.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PagerFragmentImpl pager = (PagerFragmentImpl) viewer.get().pagerFragment;
        assertEquals(1, pager.pagerAdapter.getCount());
        return pager;
    }

    @Test
    public void uploadedPdfOpenedByTheNavigatorShowsItsPage() throws Exception {
        String pdf = "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 612 792] >> endobj\n%%EOF\n";
        PagerFragmentImpl pager = openUpload("march.pdf", pdf.getBytes(StandardCharsets.UTF_8));

        // Its one page is shown from the PDF the server keeps.
        PdfPageContainer page = (PdfPageContainer) pager.getPrimaryFragment().getPageContainer();
        assertTrue(page.isShown());
        assertEquals(pdf, new String(Files.readAllBytes(new File(page.backgroundPath).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aShownPdfPageClosesItsDocumentWhenItLeavesTheScreen() throws Exception {
        String pdf = "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 612 792] >> endobj\n%%EOF\n";
        PagerFragmentImpl pager = openUpload("march.pdf", pdf.getBytes(StandardCharsets.UTF_8));
        PdfPageContainer page = (PdfPageContainer) pager.getPrimaryFragment().getPageContainer();
        for (int i = 0; i < 500 && (page.renderTask == null || page.renderTask.getStatus() != AsyncTask.Status.FINISHED); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(page.pdfReader.document);

        ((ViewGroup) page.getParent()).removeView(page);
        assertNull(page.pdfReader.document);
    }

    /** The password typed in the viewer's password dialog, and View. */
    private void enterPassword(PagerFragmentImpl pager, String password) {
        AlertDialogFragment asked = (AlertDialogFragment) pager.getChildFragmentManager().findFragmentByTag("enter_password_dlg");
        ((EditText) asked.getDialog().findViewById(R.id.editText)).setText(password);
        ((AlertDialog) asked.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordPdfOpensInTheViewerWithItsPasswordAndNotWithAWrongOne() throws Exception {
        // A PDF whose user password is march24 (standard security handler, 128-bit RC4).
        PagerFragmentImpl pager = openUpload("march.pdf", getClass().getResourceAsStream("locked.pdf").readAllBytes());

        // Its page: no preview, and Enter password, which asks for it.
        UnknownFilePage page = (UnknownFilePage) pager.getPrimaryFragment().getPageContainer();
        assertEquals(View.VISIBLE, page.enterPasswordButton.getVisibility());
        page.enterPasswordButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The PDF downloaded does not open with a wrong one: it is asked for again.
        enterPassword(pager, "march25");
        AppSession.await(() -> pager.getChildFragmentManager().findFragmentByTag("enter_password_dlg") != null);
        assertNull(shadowOf(viewer.get()).getNextStartedActivity());
        Fragment again = pager.getChildFragmentManager().findFragmentByTag("enter_password_dlg");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Title_Incorrect_Password),
                again.getArguments().getCharSequence(AlertDialogFragment.ARG_TITLE).toString());

        enterPassword(pager, "march24");
        AppSession.await(() -> shadowOf(viewer.get()).peekNextStartedActivity() != null);
        Intent opened = shadowOf(viewer.get()).getNextStartedActivity();
        assertEquals(PdfViewerFragment.class.getName(), opened.getStringExtra("primary_fragment_clazz"));
        ActivityController<MXStackActivity> pdf = Robolectric.buildActivity(MXStackActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((PDFView) pdf.get().findViewById(R.id.pdf_view)).getPageCount());
        pdf.destroy();
    }

    @Test
    public void contactCardWithoutAFormattedNameShowsItsInitials() throws Exception {
        // A contact card whose name is given in parts only (N, no FN).
        String card = "BEGIN:VCARD\nVERSION:3.0\nN:Lee;Ann;;;\nTEL:+15550100\nEND:VCARD\n";
        PagerFragmentImpl pager = openUpload("ann.vcf", card.getBytes(StandardCharsets.UTF_8));

        UnknownFilePage page = (UnknownFilePage) pager.getPrimaryFragment().getPageContainer();
        AppSession.await(() -> page.contactAvatar.getDrawable() instanceof TextAvatarDrawable);
        assertEquals("AL", ((TextAvatarDrawable) page.contactAvatar.getDrawable()).text);
    }

    @Test
    public void uploadedPhotoOpensOnItsImagePage() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        PagerFragmentImpl pager = openUpload("crack-wall.png", png.toByteArray());

        // One image page of the photo's size, shown from the photo the server keeps.
        BinderPage page = (BinderPage) pager.pagerAdapter.getPage(0);
        assertEquals(10, page.getType());
        assertEquals(64L, page.getWidth());
        assertEquals(48L, page.getHeight());
        ImagePageContainer shown = (ImagePageContainer) pager.getPrimaryFragment().getPageContainer();
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(new File(shown.presenter.backgroundPath).toPath()));
    }

    @Test
    public void uploadedVideoOpensOnItsVideoPageWhosePlayButtonPlaysIt() throws Exception {
        byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        PagerFragmentImpl pager = openUpload("walkthrough.mp4", mp4);

        BinderPage page = (BinderPage) pager.pagerAdapter.getPage(0);
        assertEquals(30, page.getType());
        assertEquals("walkthrough.mp4", page.getVectorName());
        MediaPageContainer shown = (MediaPageContainer) pager.getPrimaryFragment().getPageContainer();
        shown.findViewById(com.belrazo.core.R.ChatAdapter.btn_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The player is given the page's address, which holds the video uploaded.
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(page.getVectorUrl(), player.getData().toString());
        assertArrayEquals(mp4, Files.readAllBytes(new File(player.getData().getPath()).toPath()));
    }

    @Test
    public void clipCameraTurnedOnShowsInTheFloatingWindowUntilMaximized() {
        // The device: a front camera, the camera permission, leave to draw over other apps.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowSettings.setCanDrawOverlays(true);
        // As on a device, unbinding tells the connection nothing (only a crashed service does).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // The system's binding to the floating window service hands on the binder the service gives.
        ServiceController<FloatingWindowService> service = Robolectric.buildService(FloatingWindowService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FloatingWindowService.class),
                service.get().new FloatingWindowBinder());
        PagerFragmentImpl pager = openWhiteboard();

        // The clip panel's video button turns the camera on.
        pager.actionPanel.clipCameraController.videoOnClickListener.onClick(new View(viewer.get()));
        service.get().onBind(shadowOf(app).getNextStartedService()); // the bind's intent, as the system hands it on
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service.get(), pager.floatingWindowService);
        assertTrue(service.get().floatingWindow.attached);
        assertTrue(service.get().isCameraOpened());
        assertEquals(0, service.get().getCameraFacing());

        // Its maximize button swaps the floating window for the full-screen camera.
        service.get().floatingWindow.rootView.findViewById(com.belrazo.core.R.ChatAdapter.btn_max).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(service.get().floatingWindow != null && service.get().floatingWindow.attached);
        assertEquals(pager.actionPanel.getCameraView(), pager.fullScreenCameraView);
        assertTrue(pager.fullScreenCameraView.isCameraOpened());
    }

    @Test
    public void screenCaptureAllowedForAClipGoesToTheRecordServiceWhichRecordsTheScreenWithIt() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // The system's binding to the record service hands on the binder the service gives.
        ServiceController<RecordService> service = Robolectric.buildService(RecordService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RecordService.class),
                service.get().onBind(new Intent(app, RecordService.class)));
        PagerFragmentImpl pager = openWhiteboard();

        // The clip panel's record button binds the service and asks the user to allow screen capture.
        pager.actionPanel.clipCameraController.startClickListener.onClick(new View(viewer.get()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(service.get(), pager.recordService);
        Intent consent = shadowOf(viewer.get()).getNextStartedActivityForResult().intent;
        ScreenCaptureStandIn capture = new ScreenCaptureStandIn();
        shadowOf(viewer.get()).receiveResult(consent, android.app.Activity.RESULT_OK, capture.grant());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(capture, service.get().mediaProjection.getProjection());

        // With it the service records the screen (a surface the projection mirrors into) and the microphone,
        // once at a time, and keeps the projection for the next clip when stopped.
        String clip = new File(app.getCacheDir(), "clip.mp4").getPath();
        assertTrue(service.get().startRecord(clip));
        ShadowMediaRecorder recorder = shadowOf(service.get().mediaRecorder);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(MediaRecorder.VideoSource.SURFACE, recorder.getVideoSource());
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(clip, recorder.getOutputPath());
        assertFalse(service.get().startRecord(clip));
        assertTrue(service.get().stopRecord());
        assertFalse(service.get().isRunning());
        assertTrue(capture.isValid());
        // The projection ends with the service.
        service.destroy();
        assertFalse(capture.isValid());
    }

    @Test
    public void recordedClipsPlayButtonPlaysItThroughItsContentAddress() throws Exception {
        PagerFragmentImpl pager = openWhiteboard();
        // The app's data folder on this test's device (the delegate keeps the one made in the first test run).
        ApplicationDelegate.getInstance().createAppDataFolder(RuntimeEnvironment.getApplication());
        forgetFileProviderRoots();
        // The clip the recorder wrote where the viewer had it written: the app's data folder (external files).
        File clip = new File(ApplicationDelegate.getInstance().getAppDataFolder(), "record/note1.mp4");
        clip.getParentFile().mkdirs();
        byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'};
        Files.write(clip.toPath(), mp4);
        assertTrue(clip.getPath().startsWith(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath()));
        pager.onRecordStopped(clip.getPath(), System.currentTimeMillis());
        ActivityController<MXStackActivity> share = Robolectric.buildActivity(MXStackActivity.class,
                shadowOf(viewer.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Play gives the player the clip's content address, which reads the clip.
        SdkUser.find(share.get().getSupportFragmentManager().getFragments(), ClipShareFragment.class)
                .getView().findViewById(R.id.image_play).performClick();
        Intent player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("content", player.getData().getScheme());
        try (java.io.InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(player.getData())) {
            assertArrayEquals(mp4, in.readAllBytes());
        }
        share.destroy();
    }

    @Test
    public void aPageReadForItsElementsAgainKeepsOneSubscriptionUntilTheViewerCloses() throws Exception {
        PagerFragmentImpl pager = openWhiteboard();
        BinderPage page = (BinderPage) pager.pagerAdapter.getPage(0);
        long before = pageElementSubscriptions();
        pager.presenter.getPageElements(page);
        pager.presenter.getPageElements(page);
        assertEquals(before + 1, pageElementSubscriptions());
        viewer.pause().stop().destroy();
        viewer = null;
        assertEquals(0, pageElementSubscriptions());
    }

    /** The SDK's live subscriptions to a page's elements. */
    private static long pageElementSubscriptions() throws ReflectiveOperationException {
        java.lang.reflect.Field listeners = com.belrazo.isdk.impl.MxBinderSdkImpl.class.getDeclaredField("mLongRequestListeners");
        listeners.setAccessible(true);
        return ((java.util.Map<?, ?>) listeners.get(com.belrazo.binder.model.SdkFactory.getBinderSdk())).values().stream()
                .filter(l -> l instanceof com.belrazo.binder.model.interactor.PageElementsListener).count();
    }
}
