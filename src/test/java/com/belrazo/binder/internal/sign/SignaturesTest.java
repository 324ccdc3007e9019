package com.belrazo.binder.internal.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ChooseSignerFragment;
import com.belrazo.binder.internal.DeclineSignFragment;
import com.belrazo.binder.internal.SdkUser;
import com.belrazo.binder.internal.SignDocListFragment;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.model.interactor.UserBindersInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.pageview.annotation.signature.SignatureEditFragment;
import com.belrazo.binder.ui.vo.BinderFileVO;
import com.belrazo.binder.ui.vo.BinderObjectVO;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Signatures: the signer picker lists the chat's members, a file declined with a reason is declined, and a drawn signature is saved as an image. */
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

    @Test
    public void signersAreTheMembersAndADeclinedFileIsDeclined() {
        new SdkUser("Bob", "Ray");
        String bobId = com.belrazo.binder.model.SdkFactory.getBinderSdk().getUserId();
        new SdkUser("Ann", "Lee");
        InviteesVO invitees = new InviteesVO();
        invitees.setUserIds(List.of(bobId));
        SdkUser.Result<UserBinder> started = new SdkUser.Result<>();
        new UserBindersInteractorImpl().startConversation(invitees, true, started);
        UserBinder chat = started.values.get(0);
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

    @Test
    public void aDrawnSignatureIsSavedAsAnImage() {
        new SdkUser("Ann", "Lee");
        SignatureEditFragment pad = (SignatureEditFragment) open(SignatureEditFragment.class, null);
        // a stroke wiped by Reset leaves nothing to save
        stroke(pad.signatureView, 40, 40, 200, 60);
        pad.getView().findViewById(R.id.btn_reset).performClick();
        assertTrue(pad.signatureView.getAllPoints().isEmpty());

        stroke(pad.signatureView, 40, 40, 200, 60);
        stroke(pad.signatureView, 60, 120, 220, 90);
        pad.getActivity().findViewById(R.id.btn_right_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(pad.getActivity()).getResultCode());
        File image = new File(shadowOf(pad.getActivity()).getResultIntent().getStringExtra("KEY_SIGN_FILE_PATH"));
        assertTrue(image.getName(), image.isFile() && image.length() > 0);
    }

    /** A finger drawn across the pad, from one point to another. */
    private static void stroke(View pad, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 6; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 6, y0 + (y1 - y0) * i / 6, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
