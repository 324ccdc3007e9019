/*
 * Shows live-meeting chat in a list backed by ChatMessageAdapter and routes user input to a
 * LiveChatPresenterImpl. The presenter is created and registered on EventBus in onCreate.
 * onViewCreated then builds the adapter and wires the send button and text field, and only after
 * that calls presenter.onViewCreate(this), so the presenter's notify and setListItems calls find
 * an adapter in place. Sent text goes to presenter.sendMessage, and a context-menu item copies a
 * message. onDestroyView detaches the view from the presenter, and onDestroy unregisters the
 * presenter and drops it.
 */
package com.belrazo.binder.ui.meet.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BaseMvpFragment;
import com.belrazo.binder.internal.ChatEditorActionListener;
import com.belrazo.binder.internal.ChatMessageAdapter;
import com.belrazo.binder.internal.ClearButtonVisibilityWatcher2;
import com.belrazo.binder.internal.EventBus;
import com.belrazo.binder.internal.LiveChatContextMenuListener;
import com.belrazo.binder.internal.LiveChatPresenterImpl;
import com.belrazo.binder.model.entity.MxChatMessage;
import com.belrazo.binder.ui.common.EnhancedArrayAdapter;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.meetsdk.ChatMessage;

import java.util.List;

public class LiveChatFragment extends BaseMvpFragment implements View.OnClickListener, View.OnLongClickListener, LiveChatView {
    public static final int COPY_MENU_ORDER = 0;
    public ChatMessageAdapter chatAdapter;
    /**
     * Supplies the long-press context menu for list rows; the chosen item comes back through
     * onContextItemSelected.
     */
    public final LiveChatContextMenuListener contextMenuListener = new LiveChatContextMenuListener(this);
    public EditText inputField;
    public LiveChatPresenterImpl presenter;

    public interface OnLiveChatEventListener {
        void onChatWindowClosed(View view);
    }

    @Override
    public final void notifyItemRemoved(List removedItems) {
        // Each removed item is cast to MxChatMessage before removal, so an item of another
        // ChatMessage type throws ClassCastException; with no adapter yet, the call is ignored.
        List<ChatMessage> list = removedItems;
        if (this.chatAdapter != null) {
            if (list != null) {
                for (ChatMessage item : list) {
                    this.chatAdapter.remove((MxChatMessage) item);
                }
            }
        }
    }

    @Override
    public final void notifyItemUpdated(List updatedItems) {
        // The updated items themselves are ignored; the whole list is redrawn from the adapter's
        // current contents.
        EnhancedArrayAdapter enhancedArrayAdapter = this.chatAdapter;
        if (enhancedArrayAdapter != null) {
            enhancedArrayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void notifyItemsAdded(List addedItems) {
        List<ChatMessage> list = addedItems;
        if (this.chatAdapter != null) {
            if (list != null) {
                for (ChatMessage item : list) {
                    this.chatAdapter.add((MxChatMessage) item);
                }
            }
        }
    }

    @Override
    public final void setListItems(List objects) {
        List<ChatMessage> list = objects;
        // Appends rather than replaces, so existing rows stay; a null or empty list changes
        // nothing.
        if (list != null && !objects.isEmpty()) {
            // Turns off change notification during the loop, so a batch of, say, 20 messages is
            // redrawn once by the call below rather than once per add.
            this.chatAdapter.setNotifyOnChange(false);
            for (ChatMessage object : list) {
                this.chatAdapter.add((MxChatMessage) object);
            }
            this.chatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Removes the row separators from the chat list.
        super.getListView().setDivider(null);
        this.chatAdapter = new ChatMessageAdapter(getContext());
        super.getListView().setAdapter(this.chatAdapter);
        super.getListView().setOnCreateContextMenuListener(this.contextMenuListener);
        ImageButton sendButton = (ImageButton) root.findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        this.inputField = (EditText) root.findViewById(R.id.et_comments);
        this.inputField.addTextChangedListener(new ClearButtonVisibilityWatcher2(sendButton));
        this.inputField.setOnEditorActionListener(new ChatEditorActionListener(this, sendButton));
        LiveChatPresenterImpl liveChatPresenterImpl = this.presenter;
        if (liveChatPresenterImpl != null) {
            liveChatPresenterImpl.onViewCreate(this);
        }
    }

    @Override
    public final void onClick(View v) {
        // The keyboard is hidden on every send click, even when the field is empty. Only non-empty
        // text reaches the presenter, and that text is cleared from the field even when no
        // presenter exists.
        if (v.getId() == R.id.btn_send) {
            AndroidUtils.hideSoftKeyboard(v.getContext(), v);
            CharSequence message = this.inputField.getText();
            if (!(message == null || message.length() == 0)) {
                LiveChatPresenterImpl liveChatPresenterImpl = this.presenter;
                if (liveChatPresenterImpl != null) {
                    liveChatPresenterImpl.sendMessage(message.toString());
                }
                this.inputField.setText("");
            }
        }
    }

    @Override
    public final boolean onLongClick(View v) {
        // Returns true to consume long clicks without doing anything else.
        return true;
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        MxChatMessage msg = null;
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // The position lookup is guarded, so a bad position or a failed cast leaves msg null; that
        // returns false and leaves the menu event unhandled.
        try {
            msg = (MxChatMessage) super.getListView().getItemAtPosition(info.position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (msg == null) {
            return false;
        }
        // Order 0 equals COPY_MENU_ORDER and copies the message text; every selection still goes
        // on to the superclass afterwards.
        if (item.getOrder() == 0) {
            ClipboardUtil.copyToClipboard(getContext(), msg.getMessage());
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = new LiveChatPresenterImpl();
        EventBus.register(this.presenter);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(R.layout.fragment_live_chat, container, false);
        return this.mRootView;
    }

    @Override
    public final void onDestroyView() {
        if (this.presenter != null) {
            // The presenter outlives the view: only its view reference is cleared here, so it
            // holds nothing from the destroyed view, while its EventBus registration stays until
            // onDestroy.
            this.presenter.view = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // The keyboard is hidden before teardown, while the activity and view references are still
        // available.
        AndroidUtils.hideSoftKeyboard(getActivity(), getView());
        if (this.presenter != null) {
            // Unregistering before nulling ends EventBus delivery to this presenter; onCreate
            // creates and registers a fresh one for a new fragment instance.
            EventBus.unregister(this.presenter);
            this.presenter = null;
        }
        super.onDestroy();
    }
}
