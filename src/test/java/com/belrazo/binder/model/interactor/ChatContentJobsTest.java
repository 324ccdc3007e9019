package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderFolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderSignatureElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.isdk.BinderSdkConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** What the chat screens put in a chat (files, e-signatures, to-do flows) through their interactors, on the stand-in core. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChatContentJobsTest {
    private UserBinder chat;
    private BinderObject board;
    private final List<String> told = new ArrayList<>();

    @Before
    public void signInWithAChat() {
        BinderSdkConfig config = new BinderSdkConfig();
        config.domainUrl = "https://chat.test";
        config.cachePath = System.getProperty("java.io.tmpdir");
        SdkFactory.getBinderSdk().init(config);
        String email = UUID.randomUUID() + "@example.com";
        new LoginInteractorImpl().register(email, "Ann", "Lee", "secret1", "UTC", new ModelJobsTest.Result<>());
        new LoginInteractorImpl().loginWithEmail(email, "secret1", new ModelJobsTest.Result<>());
        ModelJobsTest.Result<UserBinder> created = new ModelJobsTest.Result<>();
        new UserBindersInteractorImpl().createBinder("Project", created);
        chat = created.values.get(0);
        board = new BinderObject();
        board.setObjectId(chat.getBinderId());
    }

    @After
    public void signOut() {
        ModelJobsTest.signOutProfile();
    }

    private BinderFile upload(String name) throws Exception {
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        ModelJobsTest.Result<BinderFile> uploaded = new ModelJobsTest.Result<>();
        importer.uploadResourceFile(null, File.createTempFile("upload", ".pdf").getPath(), name, false, uploaded);
        return uploaded.values.get(0);
    }

    @Test
    public void uploadedFileShowsInTheChatsFilesAndUnknownChatGetsNoUpload() throws Exception {
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board, AccountJobsTest.recorder(BinderFileFolderInteractor.OnBinderFileFolderCallback.class, told), null);
        files.subscribeSubFiles(null, new ModelJobsTest.Result<>());

        assertEquals("report.pdf", upload("report.pdf").getName());
        assertTrue(told.contains("onBinderFilesCreated"));
        files.cleanup();

        BinderObject unknown = new BinderObject();
        unknown.setObjectId("no-such-chat");
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(unknown);
        ModelJobsTest.Result<BinderFile> refused = new ModelJobsTest.Result<>();
        assertNull(importer.uploadResourceFile(null, File.createTempFile("upload", ".pdf").getPath(), "x.pdf", false, refused));
        assertTrue(refused.values.isEmpty());
    }

    @Test
    public void fileMovedIntoAFolderIsListedThereAndDeletedFromIt() throws Exception {
        BinderFile report = upload("report.pdf");
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board, AccountJobsTest.recorder(BinderFileFolderInteractor.OnBinderFileFolderCallback.class, told), null);
        ModelJobsTest.Result<BinderFolder> folder = new ModelJobsTest.Result<>();
        files.createFolder("Reports", null, folder);

        ModelJobsTest.Result<Void> moved = new ModelJobsTest.Result<>();
        files.moveFiles(List.of(report), folder.values.get(0), chat, moved);
        assertEquals(1, moved.values.size());
        ModelJobsTest.Result<List<BinderFile>> inFolder = new ModelJobsTest.Result<>();
        files.subscribeSubFiles(folder.values.get(0), inFolder);
        assertEquals(List.of(report.getId()), ids(inFolder.values.get(0)));

        ModelJobsTest.Result<Void> deleted = new ModelJobsTest.Result<>();
        files.deleteFiles(List.of(report), deleted);
        assertEquals(1, deleted.values.size());
        assertTrue(told.contains("onBinderFilesDeleted"));
        ModelJobsTest.Result<List<BinderFile>> left = new ModelJobsTest.Result<>();
        files.subscribeSubFiles(folder.values.get(0), left);
        assertTrue(left.values.get(0).isEmpty());
        files.cleanup();
    }

    private static List<String> ids(List<BinderFile> files) {
        List<String> ids = new ArrayList<>();
        for (BinderFile f : files) {
            ids.add(f.getId());
        }
        return ids;
    }

    @Test
    public void signatureFileMadeFromAFileIsListedAndSubmittedAndAnUnknownOneIsRefused() throws Exception {
        BinderFile original = upload("contract.pdf");
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board, null, AccountJobsTest.recorder(BinderFileFolderInteractor.OnSignatureFileCallback.class, told));
        files.subscribeSignatureFiles(new ModelJobsTest.Result<>());
        BinderInteractorImpl binder = new BinderInteractorImpl();
        binder.load(chat, new ModelJobsTest.Result<>());

        ModelJobsTest.Result<SignatureFile> created = new ModelJobsTest.Result<>();
        binder.createSignatureFile(original, false, created);
        SignatureFile signature = created.values.get(0);
        assertNotNull(signature.getId());
        assertTrue(told.contains("onSignatureFilesCreated"));

        ModelJobsTest.Result<Void> submitted = new ModelJobsTest.Result<>();
        binder.submitSignatureFile(signature, submitted);
        assertEquals(1, submitted.values.size());
        assertTrue(told.contains("onSignatureFilesUpdated"));

        SignatureFile unknown = new SignatureFile();
        unknown.setId("no-such-signature");
        ModelJobsTest.Result<Void> refused = new ModelJobsTest.Result<>();
        binder.submitSignatureFile(unknown, refused);
        assertEquals(404, refused.errorCode);
        files.cleanup();
    }

    @Test
    public void signatureMadeFromAnUploadedPdfHasItsNameAndPagesAndItsSigneeSignsItOnceStarted() throws Exception {
        File contract = File.createTempFile("contract", ".pdf");
        Files.write(contract.toPath(), "%PDF-1.4\n1 0 obj << /Type /Page /MediaBox [0 0 612 792] >> endobj\n"
                .getBytes(StandardCharsets.ISO_8859_1));
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        ModelJobsTest.Result<BinderFile> uploaded = new ModelJobsTest.Result<>();
        importer.uploadResourceFile(null, contract.getPath(), "contract.pdf", false, uploaded);
        BinderInteractorImpl binder = new BinderInteractorImpl();
        binder.load(chat, new ModelJobsTest.Result<>());
        ModelJobsTest.Result<SignatureFile> created = new ModelJobsTest.Result<>();
        binder.createSignatureFile(uploaded.values.get(0), false, created);
        SignatureFile signature = created.values.get(0);
        assertEquals("contract.pdf", signature.getName());
        assertEquals(1, signature.getPageCount());
        ModelJobsTest.Result<Void> done = new ModelJobsTest.Result<>();
        binder.updateSignatureFile(signature, "Lease", null, done);
        assertEquals("Lease", signature.getName());
        assertEquals("Project", board.getName());

        // prepared: a signature field on its page, given to Ann (made its signee); then its signing starts
        PageProfileInteractorImpl page = new PageProfileInteractorImpl();
        page.init(signature.getFirstPage(), null);
        ModelJobsTest.Result<BinderPageElement> field = new ModelJobsTest.Result<>();
        page.createSignatureElement("<image/>", 0, field);
        BinderSignatureElement element = (BinderSignatureElement) field.values.get(0);
        assertNotNull(element.getId());
        page.assignSignatureElementTo(element, board.getMembers().get(0), done);
        binder.finalizeSignatureFile(signature, done);
        // in Ann's to-sign list, as SignDocListPresenterImpl makes it
        assertEquals(20, signature.getSignStatus());
        assertTrue(signature.getCurrentSignee().getActor().isMyself());

        element.setLocalSigned(true);
        page.signElement(element, "<image signed=\"yes\"/>", null, null, done);
        assertTrue(element.isSigned());
        binder.submitSignatureFile(signature, done);
        assertEquals(5, done.values.size());
        assertEquals(30, signature.getSignStatus());
    }

    @Test
    public void signeesAddedToASignatureAreReorderedAndReadBackInTheNewOrder() {
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        ModelJobsTest.Result<BinderFile> whiteboard = new ModelJobsTest.Result<>();
        importer.createWhiteboardFile(null, 0, 0, "Form", false, whiteboard);
        BinderInteractorImpl binder = new BinderInteractorImpl();
        binder.load(chat, new ModelJobsTest.Result<>());
        ModelJobsTest.Result<SignatureFile> created = new ModelJobsTest.Result<>();
        binder.createSignatureFile(whiteboard.values.get(0), false, created);
        SignatureFile signature = created.values.get(0);

        // as the pager adds a signee given by email: through the signature's first page
        PageProfileInteractorImpl page = new PageProfileInteractorImpl();
        page.init(signature.getFirstPage(), null);
        ModelJobsTest.Result<BinderSignee> signees = new ModelJobsTest.Result<>();
        page.createSignee("first@example.com", signees);
        page.createSignee("second@example.com", signees);
        BinderSignee first = signees.values.get(0), second = signees.values.get(1);
        assertEquals(List.of(first, second), signature.getOrderedSignees());

        ModelJobsTest.Result<Void> reordered = new ModelJobsTest.Result<>();
        binder.reorderSignees(List.of(second, first), signature, reordered);
        assertEquals(1, reordered.values.size());
        assertEquals(List.of(second, first), signature.getOrderedSignees());
        assertEquals(second, signature.getCurrentSignee());
    }

    @Test
    public void annotationDrawnOnAWhiteboardPageIsListedChangedAndErased() {
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        ModelJobsTest.Result<BinderFile> whiteboard = new ModelJobsTest.Result<>();
        importer.createWhiteboardFile(null, 0, 0, "Sketch", false, whiteboard);
        PageProfileInteractorImpl page = new PageProfileInteractorImpl();
        page.init(whiteboard.values.get(0).getFirstPage(), AccountJobsTest.recorder(PageProfileInteractor.OnBinderPageCallback.class, told));
        page.subscribeElements(new ModelJobsTest.Result<>());
        ModelJobsTest.Result<Void> renamed = new ModelJobsTest.Result<>();
        page.rename("Cover", renamed);
        assertEquals(1, renamed.values.size());
        assertEquals("Cover", whiteboard.values.get(0).getFirstPage().getName());

        ModelJobsTest.Result<BinderPageElement> drawn = new ModelJobsTest.Result<>();
        page.createElement("<line x1=\"0\" y1=\"0\" x2=\"10\" y2=\"10\"/>", 1, drawn);
        BinderPageElement line = drawn.values.get(0);
        assertTrue(told.contains("onPageElementsCreated"));
        ModelJobsTest.Result<List<BinderPageElement>> listed = new ModelJobsTest.Result<>();
        page.subscribeElements(listed);
        assertEquals(line.getId(), listed.values.get(0).get(0).getId());

        page.updateElement(line, "<line x1=\"0\" y1=\"0\" x2=\"20\" y2=\"20\"/>", new ModelJobsTest.Result<>());
        assertTrue(line.getSvgTag().contains("x2=\"20\""));
        assertTrue(told.contains("onPageElementsUpdated"));

        page.deleteElement(line, new ModelJobsTest.Result<>());
        assertTrue(told.contains("onPageElementsDeleted"));
        ModelJobsTest.Result<List<BinderPageElement>> erased = new ModelJobsTest.Result<>();
        page.subscribeElements(erased);
        assertTrue(erased.values.get(0).isEmpty());
        page.cleanup();
    }

    @Test
    public void todoIsRenamedGivenADueDateAssignedAndCompleted() {
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        ModelJobsTest.Result<BinderTodo> created = new ModelJobsTest.Result<>();
        feeds.createTodo("Pay the invoice", null, null, created);
        BinderTodo todo = created.values.get(0);
        TodoProfileInteractorImpl profile = new TodoProfileInteractorImpl();
        profile.init(todo, null);

        ModelJobsTest.Result<Void> done = new ModelJobsTest.Result<>();
        profile.updateName("Pay the rent", done);
        long due = System.currentTimeMillis() + 86_400_000L;
        profile.setDueDate(due, done);
        BinderMember ann = board.getMembers().get(0);
        profile.assignTo(ann, done);
        profile.markCompleted(true, done);
        assertEquals(4, done.values.size());
        assertEquals("Pay the rent", todo.getName());
        assertEquals(due, todo.getDueDate());
        assertEquals(ann.getId(), todo.getAssignee().getId());
        assertTrue(todo.isCompleted());
        profile.cleanup();
        feeds.cleanup();
    }

    @Test
    public void bookmarkedFlowIsReadBackAndItsSubscriberIsTold() {
        BinderInteractorImpl binder = new BinderInteractorImpl();
        binder.load(chat, new ModelJobsTest.Result<>());
        ModelJobsTest.Result<BinderFlow> todo = new ModelJobsTest.Result<>();
        binder.createTodo("Pay the invoice", null, null, todo);
        BinderFlow flow = todo.values.get(0);

        BinderFlowInteractorImpl flows = new BinderFlowInteractorImpl();
        flows.init(flow, AccountJobsTest.recorder(BinderFlowInteractor.OnBinderFlowCallback.class, told), null, null, null);
        flows.subscribe(new ModelJobsTest.Result<>());
        ModelJobsTest.Result<Void> bookmarked = new ModelJobsTest.Result<>();
        flows.setBookmarked(true, bookmarked);
        assertEquals(1, bookmarked.values.size());
        assertTrue(flow.isBookmarked());
        assertTrue(told.contains("onBinderFlowUpdated"));
        flows.cleanup();

        BinderFlow unknown = new BinderFlow();
        unknown.setId("no-such-flow");
        unknown.setObjectId(flow.getObjectId());
        flows.init(unknown, null, null, null, null);
        ModelJobsTest.Result<Void> refused = new ModelJobsTest.Result<>();
        flows.setBookmarked(true, refused);
        assertEquals(404, refused.errorCode);
    }

    @Test
    public void renamedFileKeepsItsNewName() throws Exception {
        BinderFile report = upload("report.pdf");
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board, AccountJobsTest.recorder(BinderFileFolderInteractor.OnBinderFileFolderCallback.class, told), null);
        files.subscribeSubFiles(null, new ModelJobsTest.Result<>());
        ModelJobsTest.Result<Void> renamed = new ModelJobsTest.Result<>();
        files.renameFile(report, "summary.pdf", renamed);
        assertEquals(1, renamed.values.size());
        assertEquals("summary.pdf", report.getName());
        assertTrue(told.contains("onBinderFilesUpdated"));
        files.cleanup();
    }

    @Test
    public void todoFlowGetsADueDateAndIsCompletedOnlyWhileATodo() {
        BinderInteractorImpl binder = new BinderInteractorImpl();
        binder.load(chat, new ModelJobsTest.Result<>());
        ModelJobsTest.Result<BinderFlow> todo = new ModelJobsTest.Result<>();
        binder.createTodo("Pay the invoice", null, null, todo);
        BinderFlow flow = todo.values.get(0);
        BinderFlowInteractorImpl flows = new BinderFlowInteractorImpl();
        flows.init(flow, null, null, null, null);

        ModelJobsTest.Result<Void> done = new ModelJobsTest.Result<>();
        long due = System.currentTimeMillis() + 86_400_000L;
        flows.setDueDate(due, done);
        flows.setCompleted(true, done);
        assertEquals(2, done.values.size());
        assertEquals(due, flow.getDueDate());
        assertTrue(flow.isCompleted());

        flows.makeTodo(false, "Pay the invoice", null, done);
        ModelJobsTest.Result<Void> refused = new ModelJobsTest.Result<>();
        flows.setCompleted(false, refused);
        assertEquals(500, refused.errorCode);
        flows.makeTodo(true, "Pay it", null, done);
        flows.setCompleted(false, done);
        assertEquals(5, done.values.size());
        assertEquals("Pay it", flow.getName());
        assertFalse(flow.isCompleted());
    }

    @Test
    public void todoFlowKeepsTheDescriptionItWasCreatedWith() {
        BinderInteractorImpl binder = new BinderInteractorImpl();
        binder.load(chat, new ModelJobsTest.Result<>());
        ModelJobsTest.Result<BinderFlow> todo = new ModelJobsTest.Result<>();
        binder.createTodo("Pay the invoice", "Before Friday", null, todo);
        assertEquals("Before Friday", todo.values.get(0).getNote());
    }

    @Test
    public void todoAssignedToMeIsInMyTodos() {
        BinderFeedsInteractorImpl feeds = new BinderFeedsInteractorImpl();
        feeds.init(board, null);
        ModelJobsTest.Result<BinderTodo> created = new ModelJobsTest.Result<>();
        feeds.createTodo("Pay the invoice", null, null, created);
        feeds.createTodo("Call the bank", null, null, created);
        TodoProfileInteractorImpl profile = new TodoProfileInteractorImpl();
        profile.init(created.values.get(1), null);
        profile.assignTo(board.getMembers().get(0), new ModelJobsTest.Result<>());

        MyTodoListInteractorImpl mine = new MyTodoListInteractorImpl();
        mine.init();
        ModelJobsTest.Result<List<AbsTodo>> listed = new ModelJobsTest.Result<>();
        mine.retrieveTodoList(listed);
        assertEquals(1, listed.values.get(0).size());
        assertEquals("Call the bank", listed.values.get(0).get(0).getName());
        profile.cleanup();
        feeds.cleanup();
    }
}
