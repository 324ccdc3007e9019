/*
 * Hosts a search screen whose fragment and result listeners come from a search controller chosen
 * by the launching intent. When "search_type_global" is true the search is global; otherwise it
 * covers the Chat passed as "extra_data". The controller is cleaned up in onDestroy, and BACK and
 * HOME key-downs are swallowed.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;


import androidx.fragment.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.sdk.ChatClient;
import com.belrazo.sdk.chat.controller.BaseSearchController;
import com.belrazo.sdk.chat.model.Chat;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.PermissionTimeoutListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.TodoActionListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.SearchChatClickListener;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks.FeedClickListener;

public class MEPSearchActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;

    public Chat chat;
    public BaseSearchController searchController;
    public boolean globalSearch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_binders);

        getApplicationContext();

        Intent intent = getIntent();
        chat = intent.getParcelableExtra("extra_data");
        // Defaults to false, so an intent without the flag searches within the given chat.
        globalSearch = intent.getBooleanExtra("search_type_global", false);
        if (globalSearch) {
            searchController = ChatClient.getClientDelegate().createGlobalSearchController();
        } else {
            searchController = ChatClient.getClientDelegate().createChatSearchController(chat);
        }
        // On recreation, such as after rotation, the fragment manager restores the earlier
        // fragment, and this check stops a second one being added into container_body.
        if (searchController != null && getSupportFragmentManager().findFragmentById(R.id.container_body) == null) {
            Fragment searchFragment = searchController.createSearchFragment();
            FragmentManager fragMgr = getSupportFragmentManager();
            FragmentTransaction transaction = fragMgr.beginTransaction();
            transaction.add(R.id.container_body, searchFragment, null);
            transaction.commit();
        }

        // Listeners are attached on every create because a new controller is built each time.
        if (searchController != null) {
            searchController.setOnMessageHistoryBeyondPermissionEventListener(new PermissionTimeoutListener(this));
            searchController.setOpenTodoActionListener(new TodoActionListener());
            searchController.setOpenChatActionListener(new SearchChatClickListener(this));
            searchController.setOpenFeedActionListener(new FeedClickListener(this));
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (searchController != null) {
            // Pairs with the controller created in onCreate.
            searchController.cleanup();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes BACK and HOME key-downs so this screen cannot be left by them; other keys get
        // default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
