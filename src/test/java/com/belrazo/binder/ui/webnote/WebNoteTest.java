package com.belrazo.binder.ui.webnote;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.os.Bundle;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.interactor.BinderFileFolderInteractorImpl;
import com.belrazo.binder.model.interactor.Interactor;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.conversation.BinderActivity;
import com.belrazo.binder.ui.conversation.BinderActivityTest;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A web note written in the note editor of a chat and saved becomes a file of the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebNoteTest {

    @After
    public void signOut() {
        MyProfileInteractorImpl.getInstance().logout(null);
    }

    @Test
    public void savedNoteIsReturnedAndAddedToTheChatsFiles() {
        UserBinder chat = BinderActivityTest.newChat("Notes");
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom(chat);
        BinderActivity host = Robolectric.buildActivity(BinderActivity.class,
                new Intent().putExtra("UserBinderVO", Parcels.wrap(vo))).setup().get();
        Bundle fromChat = new Bundle();
        fromChat.putString("REQUEST_FROM", "CHAT");

        // the chat's add-file entry "web note" (action 7)
        host.binderFragment.onFileEntryClick(7, null, fromChat);

        Intent started = shadowOf(host).getNextStartedActivity();
        WebNoteActivity screen = Robolectric.buildActivity(WebNoteActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WEditorFragment editor = (WEditorFragment) screen.getTopFragment();
        screen.findViewById(R.id.btn_right_text).performClick();
        // what the editor page's script hands back to the save button's saveHtml call
        editor.new CWJavaScriptInterface(screen).saveHtml("<html><body contenteditable=\"true\"><p>Shopping list</p></body></html>");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("Shopping list", shadowOf(screen).getResultIntent().getStringExtra("file_name"));
        BinderObject board = new BinderObject();
        board.setObjectId(chat.getBinderId());
        BinderFileFolderInteractorImpl files = new BinderFileFolderInteractorImpl();
        files.init(board, null, null);
        List<String> names = new ArrayList<>();
        files.subscribeSubFiles(null, new Interactor.Callback<List<BinderFile>>() {
            @Override public void onCompleted(List<BinderFile> listed) {
                for (BinderFile f : listed) {
                    names.add(f.getName());
                }
            }
            @Override public void onError(int code, String message) { }
        });
        assertEquals(List.of("Shopping list"), names);
        files.cleanup();
    }
}
