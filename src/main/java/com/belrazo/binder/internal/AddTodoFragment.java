package com.belrazo.binder.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.branding.widget.BrandingImageButton;
import com.belrazo.binder.ui.todo.creation.TodoCreationPresenter;
import com.belrazo.binder.ui.todo.creation.TodoCreationView;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class AddTodoFragment extends MvpFragment<TodoCreationPresenter> implements TodoCreationView {

    public UserBinder userBinder;
    public ImageView sortIcon;
    public AutoMentionedTextView inputText;
    public BrandingImageButton sendButton;
    public ParticipantListAdapter2 mentionAdapter;
    /**
     * Set from outside before onViewCreated runs; it is passed as-is as the sort icon's click
     * listener.
     */
    public TodoListFragment sortClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments holding a Parcels-wrapped UserBinderVO under the key "UserBinderVO";
        // without them this line throws.
        UserBinderVO binder = Parcels.unwrap(getArguments().getParcelable("UserBinderVO"));
        userBinder = binder.toUserBinder();
        // Starts empty; reloadBinderMembers and reloadBots fill it later.
        mentionAdapter = new ParticipantListAdapter2(getActivity(), new ArrayList<>());
        mPresenter = new TodoCreationPresenterImpl();
        // The presenter is created and initialized here, before any view exists; it only gets the
        // view in onViewCreated.
        mPresenter.initialize(userBinder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_add_todo, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup rootView = view.findViewById(R.id.layout_todo_creation_root);
        sortIcon = (ImageView) view.findViewById(R.id.iv_sort);
        inputText = (AutoMentionedTextView) view.findViewById(R.id.et_input);
        // The adapter must already exist from onCreate, since the input shows its suggestions from
        // it.
        inputText.setAdapter(mentionAdapter);
        inputText.setOnAutoMentionedListener(new MentionFilterListener5(this));
        sendButton = (BrandingImageButton) view.findViewById(R.id.btn_send);
        sortIcon.setOnClickListener(sortClickListener);
        inputText.addTextChangedListener(new SearchTextWatcher(this));
        sendButton.setOnClickListener(new AddTodoClickListener(this));
        // Called last so the presenter sees a view whose controls and listeners are all in place.
        mPresenter.onViewCreate(this);
    }

    @Override
    public void reloadBinderMembers(List userList) {
        MentionedPeopleUtil.addBinderMembers(mentionAdapter, userList);
    }

    @Override
    public void reloadBots(List botList) {
        MentionedPeopleUtil.addBots(mentionAdapter, botList);
    }

    @Override
    public void updateViews() {
        // A missing presenter counts as read-only, so the input and send button are hidden rather
        // than left usable.
        boolean canWrite = mPresenter != null && mPresenter.canWrite();
        inputText.setVisibility(canWrite? View.VISIBLE: View.GONE);
        sendButton.setVisibility(canWrite? View.VISIBLE: View.GONE);
    }

    @Override
    public void updateViewsAfterRoleChange() {
        updateViews();
    }
}
