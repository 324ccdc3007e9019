package com.belrazo.binder.ui.webclip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import com.belrazo.binder.internal.CropRectView;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.conversation.BinderActivityTest;
import com.belrazo.binder.ui.vo.UserBinderVO;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The web clipper opened from a chat: a page typed into its address bar and bookmarked becomes a file of the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebClipTest {

    @After
    public void signOut() {
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    @Test
    public void bookmarkedPageBecomesAFileOfTheChat() {
        UserBinder chat = BinderActivityTest.newChat("Clips");
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        BinderActivity host = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup().get();
        Bundle fromChat = new Bundle();
        fromChat.putString("REQUEST_FROM", "CHAT");

        // the chat's add-file entry "web clip" (action 10)
        host.binderFragment.onFileEntryClick(10, null, fromChat);

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebClipActivity screen = Robolectric.buildActivity(WebClipActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebClipFragment clipper = (WebClipFragment) screen.getTopFragment();
        clipper.addressEdit.setText("example.com/prices");
        clipper.addressEdit.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertEquals("https://example.com/prices", shadowOf(clipper.webView).getLastLoadedUrl());
        clipper.bookmarkButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board, null, null);
        List<BinderFile> listed = new ArrayList<>();
        files.subscribeSubFiles(null, new Interactor.Callback<List<BinderFile>>() {
            @Override public void onCompleted(List<BinderFile> found) { listed.addAll(found); }
            @Override public void onError(int code, String message) { }
        });
        assertEquals(1, listed.size());
        assertEquals("https://example.com/prices", SdkFactory.getBinderSdk()
                .getPropertyStringValue(listed.get(0).getObjectId(), listed.get(0).getId(), "url"));
        files.cleanup();
    }

    @Test
    public void aTouchThatCreatesTheClipHandlesDragsTheNewRectangleWithoutJumpingAHandleToTheFinger() {
        CropRectView overlay = new CropRectView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        overlay.setBounds(new Rect(0, 0, 400, 300));
        overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        Point first = new Point(overlay.points[0]);
        Point last = new Point(overlay.points[4]);
        overlay.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 15, 0));
        assertEquals(new Point(first.x + 10, first.y + 5), overlay.points[0]);
        assertEquals(new Point(last.x + 10, last.y + 5), overlay.points[4]);
    }
}
