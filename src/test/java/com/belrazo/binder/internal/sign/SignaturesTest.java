package com.belrazo.binder.internal.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.am.svg.SvgElement;
import com.am.svg.SvgSignSignatureElement;
import com.belrazo.binder.R;
import com.belrazo.binder.internal.AnonymousSignSuccessFragment;
import com.belrazo.binder.internal.ChooseSignerFragment;
import com.belrazo.binder.internal.DecoratedFeed;
import com.belrazo.binder.internal.DeclineSignFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.SignDocListFragment;
import com.belrazo.binder.internal.SignFlowDetailsPresenter;
import com.belrazo.binder.internal.SignatureFileDetailsFragment;
import com.belrazo.binder.internal.SignatureFileViewHolder;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPageElement;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.FileImportInteractorImpl;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.interactor.PageProfileInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.pageview.AnnotationView;
import com.belrazo.binder.ui.annotation.pageview.layer.SvgLayer;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.files2.FilesFragment;
import com.belrazo.binder.ui.page.image.ImagePageContainer;
import com.belrazo.binder.ui.page.image.ImagePagePresenterImpl;
import com.belrazo.binder.ui.pageview.PagerActivity;
import com.belrazo.binder.ui.pageview.PagerFragmentImpl;
import com.belrazo.binder.ui.pageview.SignActionBarView;
import com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditFragment;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Signatures: the signer picker lists the chat's members, a file declined with a reason is declined, a started file's
 * details (from the Files tab) list its signees and decline it with a reason, a signee signs their field in the viewer
 * and submits (the viewer then shows the file signed), the result after signing without an account says so, and a
 * signature drawn and saved is the user's own; a sign field placed while preparing is drawn as one, and deleted it is
 * no one's to sign; a sign notice in the chat links the signed file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SignaturesTest {
    private final List<ActivityController<MXStackActivity>> screens = new ArrayList<>();

    @After
    public void signOut() {
        for (ActivityController<MXStackActivity> screen : screens) {
            screen.destroy();
        }
        SdkUser.signOut();
    }

    private Fragment open(Class<? extends Fragment> fragment, Bundle args) {
        ActivityController<MXStackActivity> screen = Robolectric.buildActivity(MXStackActivity.class, new Intent()
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_CLAZZ, fragment.getName())
                .putExtra(MXStackActivity.EXTRA_PRIMARY_FRAGMENT_ARGS, args)).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get().getSupportFragmentManager().findFragmentByTag(MXStackActivity.TAG_PRIMARY_FRAGMENT);
    }

    /** Ann's chat with Bob. */
    private static UserBinder annsChatWithBob() {
        String bobId = new SdkUser("Bob", "Ray").id;
        new SdkUser("Ann", "Lee");
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(bobId));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        return started.values.get(0);
    }

    /** The fields the file's signees have to sign. */
    private static int fieldsToSign(SignatureFile file) {
        int count = 0;
        for (BinderSignee signee : file.getOrderedSignees()) {
            count += signee.getElementCount();
        }
        return count;
    }

    /** A photo uploaded to the chat, a signature file made of it, being prepared. */
    private static SignatureFile preparedSignatureFile(UserBinder chat, BinderInteractorImpl binder) throws Exception {
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File photo = File.createTempFile("lease", ".png");
        Files.write(photo.toPath(), png.toByteArray());
        FileImportInteractorImpl importer = new FileImportInteractorImpl();
        importer.init(board);
        SdkUser.Result<BinderFile> uploaded = new SdkUser.Result<>();
        importer.uploadResourceFile(null, photo.getPath(), "lease.png", false, uploaded);
        binder.init(null);
        binder.load(chat, null);
        SdkUser.Result<SignatureFile> created = new SdkUser.Result<>();
        binder.createSignatureFile(uploaded.values.get(0), false, created);
        return created.values.get(0);
    }

    /** A photo uploaded to the chat, a signature file made of it with a field for each member (the user first), started. */
    private static SignatureFile startedSignatureFile(UserBinder chat, List<BinderPageElement> fields) throws Exception {
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderInteractorImpl binder = new BinderInteractorImpl();
        SignatureFile file = preparedSignatureFile(chat, binder);
        PageProfileInteractorImpl page = new PageProfileInteractorImpl();
        page.init(file.getFirstPage(), null);
        List<BinderMember> members = new ArrayList<>(board.getMembers());
        members.sort((a, b) -> Boolean.compare(b.isMyself(), a.isMyself()));
        for (BinderMember member : members) {
            SdkUser.Result<BinderPageElement> field = new SdkUser.Result<>();
            page.createSignatureElement("<image/>", 60, field);
            page.assignSignatureElementTo(field.values.get(0), member, new SdkUser.Result<>());
            fields.add(field.values.get(0));
        }
        binder.finalizeSignatureFile(file, new SdkUser.Result<>());
        binder.cleanup();
        return file;
    }

    @Test
    public void signersAreTheMembersAndADeclinedFileIsDeclined() {
        UserBinder chat = annsChatWithBob();
        BinderInteractorImpl board = new BinderInteractorImpl();
        board.init(null);
        board.load(chat, null);
        BinderFile original = new BinderFile();
        original.setObjectId(chat.getBinderId());
        original.setId("Icontract");
        SdkUser.Result<SignatureFile> created = new SdkUser.Result<>();
        board.createSignatureFile(original, false, created);
        board.cleanup();
        SignatureFile file = created.values.get(0);

        // Choose a signer: the chat's members are listed; picking one closes the picker.
        BinderFileVO fileVo = new BinderFileVO();
        fileVo.copyFrom(file);
        Bundle args = new Bundle();
        args.putString("binder_id", chat.getBinderId());
        args.putParcelable("BinderFileVO", Parcels.wrap(fileVo));
        ChooseSignerFragment signers = (ChooseSignerFragment) open(ChooseSignerFragment.class, args);
        List<String> names = new ArrayList<>();
        for (Object user : signers.contactAdapter.items) {
            names.add(((UserObject) user).getName());
        }
        assertTrue(names.toString(), names.contains("Bob Ray") && names.contains("Ann Lee"));
        signers.onItemClick(signers.listView, null, names.indexOf("Bob Ray") + signers.listView.getHeaderViewsCount(), 0);
        assertTrue(signers.getActivity().isFinishing());

        // Decline: the list screen opens the decline screen for the file; its reason comes back and is sent.
        UserBinderVO chatVo = new UserBinderVO();
        chatVo.copyFrom(chat);
        Bundle listArgs = new Bundle();
        listArgs.putParcelable("UserBinderVO", Parcels.wrap(chatVo));
        SignDocListFragment list = (SignDocListFragment) open(SignDocListFragment.class, listArgs);
        list.selectedFile = file;
        BinderObjectVO boardVo = new BinderObjectVO();
        boardVo.copyFrom(((com.belrazo.binder.ui.files.sign.SignDocListPresenter) list.presenter).getBinderObject());
        Bundle declineArgs = new Bundle(listArgs);
        declineArgs.putParcelable("KEY_SIGN_FILE", file);
        declineArgs.putParcelable("BinderObjectVO", Parcels.wrap(boardVo));
        DeclineSignFragment decline = (DeclineSignFragment) open(DeclineSignFragment.class, declineArgs);
        decline.reasonInput.setText("Wrong amount");
        decline.getActivity().findViewById(R.id.btn_right_text).performClick();
        Intent result = shadowOf(decline.getActivity()).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(decline.getActivity()).getResultCode());
        list.onActivityResult(125, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, file.getSignStatus());
    }

    /** The signers the picker hands on. */
    public static final class Chosen {
        final List<Object> heard = new ArrayList<>();

        @Subscribe
        public void on(ActionEvent event) {
            if (event.getId() == ActionEvent.ACTION_INVITEE_MEMBERS_TO_ASSIGN_FIELD) {
                heard.add(event.getSource());
            }
        }
    }

    /** The signer picker for a new signature file in the chat. */
    private ChooseSignerFragment signerPicker(UserBinder chat) {
        BinderInteractorImpl board = new BinderInteractorImpl();
        board.init(null);
        board.load(chat, null);
        BinderFile original = new BinderFile();
        original.setObjectId(chat.getBinderId());
        original.setId("Icontract");
        SdkUser.Result<SignatureFile> created = new SdkUser.Result<>();
        board.createSignatureFile(original, false, created);
        board.cleanup();
        BinderFileVO fileVo = new BinderFileVO();
        fileVo.copyFrom(created.values.get(0));
        Bundle args = new Bundle();
        args.putString("binder_id", chat.getBinderId());
        args.putParcelable("BinderFileVO", Parcels.wrap(fileVo));
        return (ChooseSignerFragment) open(ChooseSignerFragment.class, args);
    }

    @Test
    public void aSignerPickedWhileTheInviteRowShowsIsTheOneHandedOn() {
        ChooseSignerFragment signers = signerPicker(annsChatWithBob());

        // typing a name adds the invite row above the list
        signers.onSearchQueryChanged("Bob");
        assertEquals(1, signers.listView.getHeaderViewsCount());
        int bob = -1;
        for (int i = 0; i < signers.contactAdapter.items.size(); i++) {
            bob = "Bob Ray".equals(((UserObject) signers.contactAdapter.items.get(i)).getName()) ? i : bob;
        }
        Chosen chosen = new Chosen();
        BusProvider.getInstance().d(chosen);
        try {
            signers.onItemClick(signers.listView, null, bob + signers.listView.getHeaderViewsCount(), 0);
        } finally {
            BusProvider.getInstance().f(chosen);
        }
        assertEquals(1, chosen.heard.size());
        assertEquals("Bob Ray", ((UserObject) chosen.heard.get(0)).getName());
    }

    @Test
    public void signersListedAgainAfterASearchIsClearedAreListedOnce() throws InterruptedException {
        ChooseSignerFragment signers = signerPicker(annsChatWithBob());
        int listed = signers.contactAdapter.items.size();

        signers.onSearchQueryChanged("Bob");
        signers.onSearchQueryChanged("");
        // the cleared search shows the whole list again once its filter is done
        for (int i = 0; i < 100 && signers.contactAdapter.items != signers.contactAdapter.originalItems; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        signers.presenter.showSignerUsers();
        assertEquals(listed, signers.contactAdapter.items.size());
    }

    @Test
    public void startedFileDetailsFromTheFilesTabListItsSigneesAndDeclineWithAReasonDeclinesIt() throws Exception {
        UserBinder chat = annsChatWithBob();
        SignatureFile file = startedSignatureFile(chat, new ArrayList<>());
        // The chat's Files tab: the file's "Sign Activities" opens its details.
        UserBinderVO chatVo = new UserBinderVO();
        chatVo.copyFrom(chat);
        BinderActivity chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(chatVo))).setup().get();
        chatScreen.findViewById(R.id.btn_files).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FilesFragment files = chatScreen.binderFragment.filesFragment;
        for (int i = 0; i < files.filesAdapter.items.size(); i++) {
            if (files.filesAdapter.getFile(i).isSignFolder()) { // the files to sign, opened
                RecyclerView.ViewHolder row = files.filesAdapter.createViewHolder(files.recyclerView, files.filesAdapter.getItemViewType(i));
                files.filesAdapter.bindViewHolder(row, i);
                row.itemView.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < files.filesAdapter.items.size(); i++) {
            if (files.filesAdapter.getFile(i).getSource() instanceof SignatureFile) {
                files.onFileMenuItemSelected(files.filesAdapter.getFile(i), 3);
            }
        }
        ActivityController<MXStackActivity> screen = Robolectric.buildActivity(MXStackActivity.class,
                shadowOf(chatScreen).getNextStartedActivity()).setup();
        screens.add(screen);
        shadowOf(Looper.getMainLooper()).idle();
        SignatureFileViewHolder header = (SignatureFileViewHolder) ((SignatureFileDetailsFragment) screen.get().getTopFragment()).header;
        assertEquals("lease.png", header.titleView4.getText().toString());
        List<String> signees = new ArrayList<>();
        for (int i = 0; i < header.signeeListLayout.getChildCount(); i++) {
            View row = header.signeeListLayout.getChildAt(i);
            signees.add(((TextView) row.findViewById(R.id.tv_name)).getText() + ": " + ((TextView) row.findViewById(R.id.tv_status)).getText());
        }
        assertEquals(List.of("Ann Lee: YOUR TURN", "Bob Ray: WAITING TO SIGN"), signees);

        // Decline, with a reason entered on the decline screen: the file is declined.
        header.declineButton.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen.get()).getNextStartedActivityForResult();
        ActivityController<MXStackActivity> decline = Robolectric.buildActivity(MXStackActivity.class, asked.intent).setup();
        screens.add(decline);
        shadowOf(Looper.getMainLooper()).idle();
        ((DeclineSignFragment) decline.get().getTopFragment()).reasonInput.setText("Wrong amount");
        decline.get().findViewById(R.id.btn_right_text).performClick();
        shadowOf(screen.get()).receiveResult(asked.intent, shadowOf(decline.get()).getResultCode(), shadowOf(decline.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, file.getSignStatus());
    }

    @Test
    public void closedFileDetailsStopWatchingTheSignatureFiles() throws Exception {
        new SdkUser("Ann", "Lee");
        SignatureFile file = startedSignatureFile(SdkUser.newChat("Lease"), new ArrayList<>());
        BinderFileVO fileVo = new BinderFileVO();
        fileVo.copyFrom(file);
        fileVo.setSignFile(true);
        Bundle args = new Bundle();
        args.putParcelable("BinderFileVO", Parcels.wrap(fileVo));
        SignatureFileDetailsFragment details = (SignatureFileDetailsFragment) open(SignatureFileDetailsFragment.class, args);
        BinderFileFolderInteractorImpl signatureFiles = ((SignFlowDetailsPresenter) details.mPresenter).bf;
        assertNotNull(signatureFiles.signatureFilesListenerId);

        screens.remove(screens.size() - 1).destroy();
        assertNull(signatureFiles.signatureFilesListenerId);
    }

    @Test
    public void aSignNoticesFileNameInTheChatOpensTheSignedFile() throws Exception {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Lease");
        SignatureFile file = startedSignatureFile(chat, new ArrayList<>());
        UserBinderVO chatVo = new UserBinderVO();
        chatVo.copyFrom(chat);
        ActivityController<BinderActivity> chatScreen = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(chatVo))).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // the sign notice's row links the file's name; tapped, the viewer opens the signed file
        ListView list = chatScreen.get().binderFragment.chatFragment.listView;
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof DecoratedFeed && ((DecoratedFeed) list.getItemAtPosition(i)).feed.getType() == 1200) {
                TextView notice = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_chat_row_sign);
                assertEquals("lease.png", notice.getText().toString());
                ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class)[0].onClick(notice);
            }
        }
        Intent opened = shadowOf(chatScreen.get()).getNextStartedActivity();
        assertTrue(opened.getBooleanExtra("view_sign_file", false));
        assertEquals(file.getId(), ((BinderFileVO) Parcels.unwrap(opened.getParcelableExtra(PagerActivity.ARG_ENTITY_FILE))).getItemId());
        chatScreen.destroy();
    }

    @Test
    public void theResultAfterSigningWithoutAnAccountSaysTheDocumentIsSigned() {
        // As the viewer opens it once an anonymous signer has signed.
        Activity viewer = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle signed = new Bundle();
        signed.putBoolean("key_sign_or_decline", false);
        Navigator.navigateToStack(viewer, AnonymousSignSuccessFragment.class, signed);
        ActivityController<MXStackActivity> screen = Robolectric.buildActivity(MXStackActivity.class,
                shadowOf(viewer).getNextStartedActivity()).setup();
        Application app = RuntimeEnvironment.getApplication();
        screens.add(screen);
        AnonymousSignSuccessFragment result = (AnonymousSignSuccessFragment) screen.get().getTopFragment();
        assertEquals(app.getString(R.string.You_signed_this_document), result.tipsTitle.getText().toString());
        assertEquals(app.getString(R.string.The_sender_will_be_notified), result.signResultText.getText().toString());
        assertTrue(result.tipsText.getText().length() > 0 && result.tipsTitle.getParent() == result.tipsLayout);
    }

    @Test
    @Config(application = shield.ProtectedApplication.class) // the viewer's first-commit R ids are filled on attach
    public void signeeOpensTheStartedFileInTheViewerSignsTheirFieldAndSubmitsIt() throws Exception {
        new SdkUser("Ann", "Lee");
        UserBinder chat = SdkUser.newChat("Lease");
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        List<BinderPageElement> fields = new ArrayList<>();
        SignatureFile file = startedSignatureFile(chat, fields);

        // Ann opens it in the viewer to sign (as the chat's sign request does) on her field, not signed yet.
        Application app = RuntimeEnvironment.getApplication();
        Navigator.navigateToSignAtFile(app, board, file, false);
        ActivityController<PagerActivity> viewer = Robolectric.buildActivity(PagerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PagerFragmentImpl pager = (PagerFragmentImpl) viewer.get().pagerFragment;
        ImagePagePresenterImpl shown = ((ImagePageContainer) pager.getPrimaryFragment().getPageContainer()).presenter;
        String fieldId = fields.get(0).getId();
        assertTrue(shown.elements.containsKey(fieldId));
        assertFalse(pager.isAllElementSigned(null));

        // She signs it (her signature saved for her field, which the viewer has selected: that completes her fields), then
        // Finish and Submit: the file is signed.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        File signature = File.createTempFile("signature", ".png");
        Files.write(signature.toPath(), png.toByteArray());
        pager.getPrimaryFragment().onSignatureSaved(signature.getPath());
        shadowOf(Looper.getMainLooper()).idle();
        pager.showActionBarRightButton(pager.isAllElementSigned(fieldId));
        View finish = pager.actionPanel.signActionBar.rightTextButton;
        assertTrue(finish.isShown());
        finish.performClick();
        Intent confirmAsked = shadowOf(app).getNextStartedActivity();
        // a device starts the alert only as a declared screen
        assertNotNull(app.getPackageManager().resolveActivity(confirmAsked, 0));
        ActivityController<MXAlertDialog> confirm = Robolectric.buildActivity(MXAlertDialog.class, confirmAsked).setup();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30, file.getSignStatus());
        // The viewer then shows it as signed: its sign bar offers the more menu, no SIGN button.
        ActivityController<PagerActivity> signedView = Robolectric.buildActivity(PagerActivity.class,
                shadowOf(viewer.get()).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        SignActionBarView bar = ((PagerFragmentImpl) signedView.get().pagerFragment).actionPanel.signActionBar;
        assertTrue(bar.rightImageButton.isShown() && !bar.rightTextButton.isShown());
        signedView.destroy();
        confirm.destroy();
        viewer.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(application = shield.ProtectedApplication.class) // the viewer's first-commit R ids are filled on attach
    public void signFieldPutOnAPageWhilePreparingIsDrawnAsOneAndDeletedWithItsSigneesCount() throws Exception {
        UserBinder chat = annsChatWithBob();
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderInteractorImpl binder = new BinderInteractorImpl();
        SignatureFile file = preparedSignatureFile(chat, binder);
        Application app = RuntimeEnvironment.getApplication();
        Navigator.navigateToContinuePrepareSignAtFile(app, board, file, false);
        ActivityController<PagerActivity> viewer = Robolectric.buildActivity(PagerActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PagerFragmentImpl pager = (PagerFragmentImpl) viewer.get().pagerFragment;
        ImagePageContainer page = (ImagePageContainer) pager.getPrimaryFragment().getPageContainer();
        SvgLayer layer = ((AnnotationView) page.findViewById(com.belrazo.core.R.ChatAdapter.annotation_view)).svgLayer;
        BinderMember bob = null;
        for (BinderMember member : board.getMembers()) {
            bob = member.isMyself() ? bob : member;
        }

        // A signature field for Bob, placed on the page as the sign tool hands it to the page's layer: kept and
        // drawn as a signature field, his to sign.
        AnnotationDataMgr.getInstance().setAssignee(bob);
        SvgSignSignatureElement placed = new SvgSignSignatureElement();
        placed.setUniqueId("field1");
        placed.setX(10);
        placed.setY(10);
        placed.setWidth(120);
        placed.setHeight(40);
        layer.addSvg(placed, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, layer.svgImage.getElements().size());
        SvgElement field = layer.svgImage.getElements().get(0);
        assertTrue(field instanceof SvgSignSignatureElement);
        assertEquals(1, fieldsToSign(file));

        // Deleted (as the field's Delete does): gone from the page, and no one's to sign.
        layer.removeSvg(field.getUniqueId());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, layer.svgImage.getElements().size());
        assertFalse(page.presenter.elements.containsKey(field.getUniqueId()));
        assertEquals(0, fieldsToSign(file));
        binder.cleanup();
        viewer.destroy();
    }

    @Test
    public void signatureDrawnAndSavedIsTheUsersOwn() {
        new SdkUser("Ann", "Lee");
        SignatureEditFragment editor = (SignatureEditFragment) open(SignatureEditFragment.class, new Bundle());
        // A stroke drawn on the pad, then Done: the signature is stored, and the user has one now.
        View pad = editor.signatureView;
        for (int[] point : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 60}, {MotionEvent.ACTION_UP, 120}}) {
            MotionEvent touch = MotionEvent.obtain(0, point[1], point[0], point[1], 20 + point[1] / 4f, 0);
            pad.dispatchTouchEvent(touch);
        }
        editor.getActivity().findViewById(R.id.btn_right_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(editor.getActivity()).getResultCode());
        assertTrue(MyProfileInteractorImpl.getInstance().hasSignature());
    }

    @Test
    public void penSizeBarDraggedOneStepUpDrawsOneSizeThicker() {
        new SdkUser("Ann", "Lee");
        SignatureEditFragment editor = (SignatureEditFragment) open(SignatureEditFragment.class, new Bundle());
        int size = editor.strokeWidth;
        SeekBar bar = editor.penPanel.seekBar;
        // the user drags the bar from where it stands one step up
        editor.penPanel.onProgressChanged(bar, bar.getProgress() + 1, true);
        assertEquals(size + 1, editor.strokeWidth);
    }
}
