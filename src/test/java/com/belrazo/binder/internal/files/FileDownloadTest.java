package com.belrazo.binder.internal.files;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.files.DecoratedFile;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.isdk.core.FileServerStandIn;
import com.belrazo.sdk.ChatClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/** Files: a file downloaded from the chat's Files tab comes from the chat server over HTTPS, saved to Downloads with the bytes it was uploaded with. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FileDownloadTest {
    private ActivityController<BinderActivity> chatScreen;
    private FileServerStandIn server;
    private final SSLSocketFactory platformSockets = HttpsURLConnection.getDefaultSSLSocketFactory();

    @After
    public void signOut() {
        if (chatScreen != null) {
            chatScreen.destroy();
        }
        SdkUser.signOut();
        if (server != null) {
            server.stop();
        }
        HttpsURLConnection.setDefaultSSLSocketFactory(platformSockets);
        ChatClient.setupDomain("chat.test", null, null, null);
    }

    @Test
    public void downloadedFileHasTheBytesUploaded() throws Exception {
        new SdkUser("Ann", "Lee");
        // The chat server is the SDK's domain setting; the device trusts its certificate.
        server = FileServerStandIn.start();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.trustingSocketFactory());
        ChatClient.setupDomain(server.url(), null, null, null);
        UserBinder chat = SdkUser.newChat("Project");
        File upload = File.createTempFile("upload", ".pdf");
        Files.write(upload.toPath(), "%PDF-1.4 statement for March".getBytes(UTF_8));
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        importer.uploadResourceFile(null, upload.getPath(), "march.pdf", false, new SdkUser.Result<BinderFile>());

        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup();
        chatScreen.get().findViewById(R.id.btn_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilesFragment files = chatScreen.get().binderFragment.filesFragment;
        for (DecoratedFile file : files.filesAdapter.items) {
            if ("march.pdf".equals(file.getName())) {
                files.showFileActionMenu(file);
            }
        }
        // The file's menu: Download.
        ListView menu = files.fileMenuDialog.getListView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItemId(i) == 9) {
                menu.performItemClick(null, i, 9);
            }
        }
        // Its progress dialog stays up until the download ends.
        Dialog progress = ShadowDialog.getLatestDialog();
        for (long end = System.currentTimeMillis() + 10_000; progress.isShowing() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "march.pdf");
        assertEquals("%PDF-1.4 statement for March", new String(Files.readAllBytes(saved.toPath()), UTF_8));
    }
}
