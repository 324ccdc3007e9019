/*
 * Fragment showing a to-do's comment feed with an input box that supports @-mentions. onCreate
 * builds the mention adapter and presenter and initializes the presenter with the to-do.
 * onViewCreated then wires the list, send button and input, and hands itself to the presenter as
 * its view. The presenter pushes data back through setMentionedMemberList and showActivities, and
 * sends new comments through createComment. Long-pressing a comment offers Edit and Delete to its
 * author for thirty minutes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.base.MvpPresenter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.belrazo.binder.R;
import com.belrazo.binder.model.SdkFactory;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.TeamMember;
import com.belrazo.binder.model.entity.UserTeam;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.todo.detail.comment.TodoCommentsPresenter;
import com.belrazo.binder.ui.todo.detail.comment.TodoCommentsView;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.widget.EmojiconAutoMentionedTextView;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class TodoCommentsFragment extends BaseTodoFragment<TodoCommentsPresenter>
        implements SimpleBarConfigurationFactory, View.OnLongClickListener, TodoCommentsView,
        View.OnClickListener {
    /**
     * Used as the menu group id for the long-press popup items.
     */
    public final static int DEFAULT_REQUEST = 0;
    public TodoFeedAdapter adapter;
    public ListView listView;
    public EmojiconAutoMentionedTextView commentEditText;
    public ParticipantListAdapter2 mentionAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is kept on the base fragment as well as returned.
        mRootView = inflater.inflate(R.layout.fragment_task_comments, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d("gx0", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        listView = view.findViewById(android.R.id.list);
        listView.setDivider(null);

        // The adapter starts empty; showActivities fills it later through its feeds list.
        ArrayList<BinderFeed> feeds = new ArrayList<BinderFeed>();
        adapter = new TodoFeedAdapter(feeds, getActivity(), this);
        listView.setAdapter(adapter);

        Button btnSend = view.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(new ActionClickListener(this));

        commentEditText = view.findViewById(R.id.edt_send_comment);
        // mentionAdapter already exists here because onCreate runs before the view is created.
        commentEditText.setAdapter(mentionAdapter);
        commentEditText.setOnAutoMentionedListener(new MentionFilterListener2(this));
        commentEditText.addTextChangedListener(new ClearButtonVisibilityWatcher(btnSend));

        View writeLayout = view.findViewById(R.id.layout_send_comment);
        // The write area is shown only when canWrite is set; otherwise the comments are read-only.
        writeLayout.setVisibility(canWrite ? View.VISIBLE : View.GONE);

        // The presenter is attached last, once every view it may update is in place.
        mPresenter.onViewCreate(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments, or no "openKeyboard" key, the keyboard stays closed.
        boolean toOpenKeyboard = getArguments() != null && getArguments().getBoolean("openKeyboard", false);
        if (toOpenKeyboard) {
            commentEditText.requestFocus();
            AndroidUtils.showSoftKeyboard(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d("gx0", "onCreate");
        super.onCreate(savedInstanceState);
        mentionAdapter = new ParticipantListAdapter2(getActivity(), new ArrayList<BinderMember>());
        // The presenter is created and initialized before any view exists, so it must not touch
        // the view until onViewCreate.
        mPresenter = new TodoCommentsPresenterImpl();
        mPresenter.initialize(todo);
    }

    @Override
    public void onDestroy() {
        Log.d("gx0", "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onResume() {
        Log.d("gx0", "onResume");
        super.onResume();
        // Rotation is locked while resumed and unlocked in onPause, so the two calls must stay
        // paired.
        AndroidUtils.lockScreenRotation(true, getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        AndroidUtils.lockScreenRotation(false, getActivity());
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new ActivitiesBarConfiguration();
    }

    @Override
    public void setMentionedMemberList(List<BinderMember> mentionedMemberList) {
        // Per-change notification is turned off so the list is refreshed once after all additions.
        // The input list loses its null entries, so the caller's list must support removal. A team
        // is added itself, followed by each of its members other than the current user. A single
        // member is added unless it is the current user. No deduplication is done, so someone in
        // two teams appears twice.
        if (mentionAdapter != null) {
            mentionAdapter.setNotifyOnChange(false);
            mentionAdapter.clear();
            if (mentionedMemberList != null) {
                for (Iterator<BinderMember> it = mentionedMemberList.iterator(); it.hasNext(); ) {
                    BinderMember member = it.next();
                    if (member == null) {
                        it.remove();
                        continue;
                    }
                    if (member.isTeam()) {
                        mentionAdapter.addEntity(member);
                        UserTeam userTeam = member.getTeam();
                        if (userTeam != null) {
                            List<TeamMember> teamDuddies = userTeam.getMembers();
                            if (teamDuddies != null) {
                                for (TeamMember duddy : teamDuddies) {
                                    if (duddy != null
                                            && !duddy.isMyself()) {
                                        mentionAdapter.addEntity(duddy);
                                    }
                                }
                            }
                        }
                    } else {
                        if (!member.isMyself()) {
                            mentionAdapter.addEntity(member);
                        }
                    }
                }
            }
            mentionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showActivities(List<BinderFeed> activitys) {
        BinderFeed feed;
        // adapter.feeds holds the same feed objects as the input, so toggling caching on the input
        // also affects the feeds being sorted. Caching stays on only while rowHelper compares
        // them.
        adapter.feeds.clear();
        adapter.feeds.addAll(activitys);
        for (Iterator<BinderFeed> it = activitys.iterator(); it.hasNext(); ) {
            feed = it.next();
            feed.setCacheEnabled(true);
        }
        Collections.sort(adapter.feeds, adapter.rowHelper);
        for (Iterator<BinderFeed> it = activitys.iterator(); it.hasNext(); ) {
            feed = it.next();
            feed.setCacheEnabled(false);
        }

        // One notification after the sort, so the list redraws once in its final order.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the right-text bar button is handled; clicks from any other view are ignored.
        if (v.getId() == R.id.btn_right_text) {
            UIDevice.destroyAdaptiveUI(getActivity());
        }
    }

    /**
     * Empty input is ignored, and text is not trimmed, so whitespace-only comments are sent. With
     * no to-do the text is kept. After a send, the input is cleared and the keyboard hidden.
     */
    public final void sendComment() {
        if (commentEditText == null) {
            return;
        }
        String comment = commentEditText.getText().toString();
        if (!comment.isEmpty()) {
            if (todo == null) {
                return;
            }
            mPresenter.createComment(comment);
            commentEditText.setText("");
            UIDevice.hideSoftKeyboard(commentEditText.getContext(), commentEditText);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The popup is shown even when neither item is added, which happens for a null tag or for
        // someone else's comment.
        PopupMenu popupMenu = new PopupMenu(getContext(), v);
        BinderComment comment = (BinderComment) v.getTag();
        // Edit and Delete need the current user as commenter and an age of at most 1000*60*30 =
        // 1,800,000 ms. A comment 29 minutes old gets both items; one 31 minutes old gets neither.
        if (comment != null
                && TextUtils.equals(comment.getCommenter().getUserId(),
                SdkFactory.getBinderSdk().getUserId())
                && System.currentTimeMillis() - comment.getCreatedTime() <= 1000 * 60 * 30L) {
            popupMenu.getMenu().add(DEFAULT_REQUEST, 1, 0, R.string.Edit);
        }
        if (comment != null
                && TextUtils.equals(comment.getCommenter().getUserId(),
                SdkFactory.getBinderSdk().getUserId())
                && System.currentTimeMillis() - comment.getCreatedTime() <= 1000 * 60 * 30L) {
            popupMenu.getMenu().add(DEFAULT_REQUEST, 2, 0, R.string.Delete);
        }
        popupMenu.setOnMenuItemClickListener(new CommentMenuItemListener(this, comment));
        popupMenu.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    /**
     * Both static accessors return the same presenter and exist only to expose it to other
     * classes.
     */
    public static MvpPresenter getPresenterForResult(TodoCommentsFragment owner) {
        return owner.mPresenter;
    }

    public static MvpPresenter getPresenterForView(TodoCommentsFragment owner) {
        return owner.mPresenter;
    }
}
