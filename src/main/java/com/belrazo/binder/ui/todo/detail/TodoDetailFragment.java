package com.belrazo.binder.ui.todo.detail;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.a_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.ContactItem;
import com.belrazo.binder.internal.ForwardBinderFragment;
import com.belrazo.binder.internal.TodoDetailLongClickListener;
import com.belrazo.binder.internal.CloseBarConfiguration2;
import com.belrazo.binder.internal.TodoDetailDateSetListener;
import com.belrazo.binder.internal.TodoAssigneeFragment;
import com.belrazo.binder.internal.TodoCommentsFragment;
import com.belrazo.binder.internal.TodoDueDateListener;
import com.belrazo.binder.internal.SelectionListener;
import com.belrazo.binder.internal.TodoMenuItemClickListener;
import com.belrazo.binder.internal.ActionSheetFragment;
import com.belrazo.binder.internal.TodoAttachmentListAdapter;
import com.belrazo.binder.internal.TodoDetailPresenterImpl;
import com.belrazo.binder.internal.TodoDescriptionEditFragment;
import com.belrazo.binder.internal.TodoDeleteConfirmListener2;
import com.belrazo.binder.internal.GlideRecycleListener;
import com.belrazo.binder.internal.TodoContextMenuListener;
import com.belrazo.binder.internal.TodoRemoveLongClickListener;
import com.belrazo.binder.model.entity.AbsTodo;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFile;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.chooser.file.SelectFilesFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.todo.TodoDetailActivity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.util.Log;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;


import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.londatiga.android.ActionItem;

public class TodoDetailFragment extends MvpFragment<TodoDetailPresenter> implements TodoDetailView,
        SimpleBarConfigurationFactory,
        View.OnClickListener, TodoAttachmentAdapter$OnActionsListener,
        TextView.OnEditorActionListener, SelectionListener {

    private static final String TAG = "TodoDetailFragment";

    /**
     * Zero marks an unset due date or reminder time; refreshTodoDetails compares both values
     * against it to choose between a formatted date and a prompt string.
     */
    public static final int DEFAULT_VALUE = 0;

    public View headerView;

    public MXAvatarImageView assigneeAvatar;

    public TextView assigneeView;

    public TextView reminderView;

    public TextView noteView;

    public TextView deleteTopicView;

    public TextView deleteDescriptionView;

    public TextView createDate;

    public ListView listView;

    public View addCommentView;

    public View deleteItem;

    public CheckBox completedCheckBox;

    public CheckBox favoriteCheckBox;

    public TextView titleText;

    public EditText titleEdit;

    // sender name and avatar
    public MXAvatarImageView senderAvatar;

    public TextView senderName;

    public AppCompatTextView activityDescription;

    public TextView activitiesCount;

    public View footerView;

    /**
     * Created lazily in onViewCreated or refreshTodoDetails and only when still null, so the same
     * adapter and its attachment list outlive a recreated view.
     */
    public TodoAttachmentListAdapter referenceAdapter;

    public TextView dueDateView;

    /**
     * Rebuilt from mBinderId whenever the ids change and before each file or page navigation; only
     * its object id is set here.
     */
    public BinderObject binderObject;

    public BinderTodo todo;

    String mBinderId;

    String mTodoObjectId;

    /**
     * Starts true and is recomputed from binderObject.canWrite() whenever a binder object is
     * built, so before that point every control counts as writable.
     */
    public boolean canWrite = true;

    /**
     * When non-null, hideTodoDetails calls its onClose so the hosting screen closes together with
     * this view.
     */
    public TodoDetailActivity detailActivity;

    String mTodoId;
    public interface OnOpenTodoListener {
        void openTodo(AbsTodo todo, boolean showKeyboard);
    }

    /**
     * Ignores defaultColor and hands back a new CloseBarConfiguration2 on every call.
     */
    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean defaultColor) {
        return new CloseBarConfiguration2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        or.FragmentStateTracker.track(this);
        Log.d(TAG, "onCreate");
        // Arguments are read only on a fresh start; with a saved state the three id fields keep
        // whatever values they already hold.
        if (savedInstanceState == null && getArguments() != null) {
            mTodoId = getArguments().getString("todo_id", null);
            mBinderId = getArguments().getString("binder_id", null);
            mTodoObjectId = getArguments().getString("todo_object_id", null);
        }
        if (!TextUtils.isEmpty(mTodoId) && mBinderId != null) {
            todo = new BinderTodo();
            todo.setId(mTodoId);
            todo.setObjectId(mTodoObjectId);
            binderObject = new BinderObject();
            binderObject.setObjectId(mBinderId);
            canWrite = binderObject.canWrite();
        }

        mPresenter = new TodoDetailPresenterImpl();
        mPresenter.initialize(todo);
        // The start-from tag is also forwarded unchanged to the binder chooser and file chooser,
        // so it follows the user through those screens.
        mPresenter.setStartFromTag(getArguments().getInt("arg_start_from_tag"));
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        if (nextAnim <= 0) {
            return null;
        }
        Animation a = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        a.setAnimationListener(new TodoDetailAnimationListener(this, enter));
        return a;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mRootView = inflater.inflate(R.layout.fragment_task_details, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh ui when resume
        if (todo != null) {
            updateEnabledStates();
        }
    }

    /**
     * Clears the ids so a later onCreate or refresh does not reuse the closed item.
     */
    @Override
    public void onViewClosed() {
        mTodoId = null;
        mTodoObjectId = null;
        mBinderId = null;
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        Log.d(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.details_content);
        // Header and footer views are added below before setAdapter is called, which is the order
        // ListView expects for extra rows.
        listView.setRecyclerListener(new GlideRecycleListener());
        listView.setOnCreateContextMenuListener(new TodoContextMenuListener(this));

        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.task_detailview_header, null);
        // assignee
        assigneeView = (TextView) headerView.findViewById(R.id.tv_set_assignee);
        assigneeAvatar = (MXAvatarImageView) headerView.findViewById(R.id.riv_assignee_avatar);
        assigneeView.setOnClickListener(this);
        // due date
        dueDateView = (TextView) headerView.findViewById(R.id.tv_task_due_date);
        dueDateView.setOnClickListener(this);
        // Long clicks on the due date and reminder go to separate listeners; refreshTodoDetails
        // decides when each view is long-clickable.
        dueDateView.setOnLongClickListener(new TodoRemoveLongClickListener(this));
        // reminder date
        reminderView = (TextView) headerView.findViewById(R.id.tv_reminder_me);
        reminderView.setOnClickListener(this);
        reminderView.setOnLongClickListener(new TodoDetailLongClickListener(this));
        listView.addHeaderView(headerView);

        // comment views
        addCommentView = view.findViewById(R.id.tv_add_comment);
        addCommentView.setOnClickListener(this);

        View view1 = view.findViewById(R.id.last_comment_container);
        view1.setOnClickListener(this);

        // title views
        titleText = (TextView) view.findViewById(R.id.title_text);
        titleText.setOnClickListener(this);
        titleEdit = (EditText) view.findViewById(R.id.title_edit);
        titleEdit.setOnEditorActionListener(this);

        // footer views
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.task_detailview_footer, null);
        // The footer holds the creator line, note, copy or move entry and delete item; it is
        // passed as a selectable row with "FOOTER" as its data.
        listView.addFooterView(footerView, "FOOTER", true);

        deleteDescriptionView = (TextView) footerView.findViewById(R.id.tv_delete_description);
        deleteTopicView = (TextView) footerView.findViewById(R.id.tv_delete_topic);
        deleteItem = footerView.findViewById(R.id.delete_item);
        deleteItem.setOnClickListener(this);
        noteView = (TextView) footerView.findViewById(R.id.tv_task_note);
        noteView.setOnClickListener(this);
        TextView copyOrMove = (TextView) footerView.findViewById(R.id.tv_task_copy_or_move);
        copyOrMove.setOnClickListener(this);
        completedCheckBox = (CheckBox) view.findViewById(R.id.chk_task_completed);
        favoriteCheckBox = (CheckBox) view.findViewById(R.id.chk_task_favorite);
        favoriteCheckBox.setOnClickListener(this);
        completedCheckBox.setOnClickListener(this);

        // sender avatar and name
        senderAvatar = (MXAvatarImageView) view.findViewById(R.id.iv_sender_avatar);
        senderName = (TextView) view.findViewById(R.id.tv_sender_name);
        activityDescription = (AppCompatTextView) view.findViewById(R.id.tv_activity_description);
        createDate = (TextView) view.findViewById(R.id.tv_create_date);
        activitiesCount = (TextView) view.findViewById(R.id.tv_activities_number);
        // The adapter may already exist from an earlier view of this fragment, so it is reused
        // rather than replaced.
        if (referenceAdapter == null) {
            referenceAdapter = new TodoAttachmentListAdapter(this);
        }
        if (listView != null) {
            listView.setAdapter(referenceAdapter);
        }
        // The presenter gets this view only after every field above is bound, because its
        // callbacks write into those views.
        TodoDetailPresenter p = mPresenter;
        p.onViewCreate(this);
        if (todo != null) {
            refreshTodoDetails();
        }
        Fragment fragment = getFragmentManager().findFragmentByTag("action_sheet");
        if (fragment instanceof ActionSheetFragment) {
            // remove an action sheet left over from before
            fragment.getFragmentManager().executePendingTransactions();
            FragmentManager sheetManager = fragment.getFragmentManager();
            a_2 transaction = new a_2(sheetManager);
            transaction.e(fragment);
            transaction.k();
        }
    }

    @Override
    public void showTodoDetails(BinderTodo todo) {
        this.todo = todo;
        mTodoId = todo.getId();
        mTodoObjectId = this.todo.getObjectId();
        mBinderId = this.todo.getBinderId();
        binderObject = new BinderObject();
        binderObject.setObjectId(mBinderId);
        canWrite = binderObject.canWrite();
        refreshTodoDetails();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        or.FragmentStateTracker.save(this);
    }

    /**
     * Any title still being edited is committed before the hosting activity is told to close.
     */
    @Override
    public void hideTodoDetails() {
        resetTitleState();
        if (detailActivity != null) {
            detailActivity.onClose();
        }
    }

    /**
     * Fills the sender row from the newest feed and always updates the count; with a null feed the
     * avatar, name, text and date keep their previous values. For example a feedsCount of 3
     * selects the quantity string for 3 and formats it with 3.
     */
    @Override
    public void showActivities(BinderFeed lastFeed, int feedsCount) {

        if (lastFeed != null) {
            UserObject actor = lastFeed.getActor();
            String imageUrl = null;
            if (actor != null) {
                imageUrl = actor.getPicture();
            }
            // set avatar
            if (senderAvatar != null) {
                // Passes the default avatar drawable and the actor's initials alongside the
                // picture URL; imageUrl stays null when the feed has no actor.
                senderAvatar.loadAvatarPicture(
                        R.drawable.user_default_avatar,
                        imageUrl, ContactItem.getInitials(actor));
            }
            // set name
            String userName = UserNameUtil.getActorFirstName(actor);
            if (!TextUtils.isEmpty(userName) && senderName != null) {
                senderName.setText(userName);
            }
            // set activity description
            if (lastFeed.getType() == 605) {
                BinderComment comment = lastFeed.getTodoComment();
                if (comment != null) {
                    String message = comment.getText();
                    if (!TextUtils.isEmpty(message) && activityDescription != null) {
                        activityDescription.setText(message);
                    }
                }
            } else {
                String binderDescription = BinderUtil.getTodoActivityDescription(lastFeed);
                if (!TextUtils.isEmpty(binderDescription) && activityDescription != null) {
                    activityDescription.setText(binderDescription);
                }
            }
            if (createDate != null) {
                createDate.setText(AndroidUtils.formatRelativeTimeStampString(ApplicationDelegate.getContext(), lastFeed.getTimestamp()));
            }
        }
        activitiesCount.setText(ApplicationDelegate.getQuantityString(R.plurals.activities, feedsCount, feedsCount));

    }

    /**
     * A null list empties the adapter; otherwise the adapter's contents are replaced wholesale
     * before the list is told to redraw.
     */
    @Override
    public void showReferences(List<BinderReference> references) {
        referenceAdapter.attachments.clear();
        if (references != null) {
            referenceAdapter.attachments.addAll(references);
        }
        referenceAdapter.notifyDataSetChanged();
    }

    /**
     * A gone titleText means the inline editor is open; the editor is hidden and committed, and
     * the plain title is shown again even when commitTitleEdit kept editing because the new text
     * was empty.
     */
    public void resetTitleState() {
        if (referenceAdapter != null) {
            referenceAdapter.notifyDataSetChanged();
        }
        if (titleText != null && titleText.getVisibility() == View.GONE) {
            if (titleEdit != null) {
                titleEdit.setVisibility(View.GONE);
                commitTitleEdit();
            }
            titleText.setVisibility(View.VISIBLE);
        }
    }

    public void updateEnabledStates() {
        if (titleText != null) {
            titleText.setEnabled(canWrite && !todo.isCompleted());
        }
        if (titleEdit != null) {
            titleEdit.setEnabled(canWrite && !todo.isCompleted());
        }
        if (assigneeAvatar != null) {
            assigneeAvatar.setEnabled(canWrite && !todo.isCompleted());
        }
        if (assigneeView != null) {
            assigneeView.setEnabled(canWrite && !todo.isCompleted());
        }
        if (reminderView != null) {
            reminderView.setEnabled(canWrite && !todo.isCompleted());
        }
        if (completedCheckBox != null) {
            completedCheckBox.setEnabled(canWrite);
        }
        if (favoriteCheckBox != null) {
            favoriteCheckBox.setEnabled(canWrite && !todo.isCompleted());
        }
        if (dueDateView != null) {
            dueDateView.setEnabled(canWrite && !todo.isCompleted());
        }
        if (referenceAdapter != null) {
            // The adapter keeps its own disabled flag, which is set from write access alone and
            // not from the completed state.
            referenceAdapter.disabled = !canWrite;
            referenceAdapter.notifyDataSetChanged();
        }
        if (deleteItem != null) {
            deleteItem.setEnabled(canWrite);
        }
        if (deleteTopicView != null) {
            deleteTopicView.setEnabled(canWrite);
        }
        if (deleteDescriptionView != null) {
            deleteDescriptionView.setEnabled(canWrite);
        }
        if (addCommentView != null) {
            addCommentView.setVisibility(!canWrite ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * The text is trimmed before comparing, so "  Buy milk " against a stored "Buy milk" sends no
     * update but still closes the editor and hides the keyboard.
     */
    public void commitTitleEdit() {
        if (titleEdit != null) {
            String newTitle = titleEdit.getText().toString().trim();
            String oldTitle = todo.getName();
            // an empty title keeps the editor open
            if (!TextUtils.isEmpty(newTitle)) {
                if (!TextUtils.equals(oldTitle, newTitle)) {
                    mPresenter.updateName(newTitle);
                }
                titleEdit.setVisibility(View.GONE);
                titleText.setVisibility(View.VISIBLE);
                UIDevice.hideSoftKeyboard(titleEdit.getContext(), titleEdit);
            }
        }
    }

    public void refreshTodoDetails() {
        Log.d(TAG, "showTaskDetails");
        if (todo == null) return;

        // update title view
        String title = todo.getName();
        if (titleText != null) {
            if (!TextUtils.isEmpty(title)) {
                titleText.setText(title);
            }
            // The strike-through flag is added or removed with bit operations so the other paint
            // flags of the title stay as they are.
            if (todo.isCompleted()) {
                titleText.setPaintFlags(titleText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                titleText.setPaintFlags(titleText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        if (titleEdit != null) {
            if (!TextUtils.isEmpty(title)) {
                titleEdit.setText(title);
            } else {
                titleEdit.setText(R.string.Unknown);
            }
        }
        if (referenceAdapter == null) {
            referenceAdapter = new TodoAttachmentListAdapter(this);
        }
        if (listView != null) {
            listView.setAdapter(referenceAdapter);
        }

        List<BinderReference> references = todo.getReferences();
        referenceAdapter.attachments.clear();
        if (references != null) {
            referenceAdapter.attachments.addAll(references);
        }
        referenceAdapter.notifyDataSetChanged();

        // creator and creation time
        final String timeStamp = AndroidUtils.formatTimeStampString(ApplicationDelegate.getContext(), todo.getCreatedTime(), false);
        if (todo.getCreator() != null) {
            String binderText = ApplicationDelegate.
                    getString(R.string.Created_by,
                            UserNameUtil.getActorFirstName(todo.getCreator()),
                            timeStamp);
            // This view is dereferenced without a null check, so refreshTodoDetails must not run
            // before onViewCreated has bound the footer.
            deleteDescriptionView.setText(binderText);
        }
        deleteDescriptionView.setVisibility(View.VISIBLE);

        // update due_date view
        if (dueDateView != null) {
            // A due date of 0 shows the prompt string; any other value is formatted by
            // AndroidUtils.formatDueDate.
            if (todo.getDueDate() != DEFAULT_VALUE) {
                title = AndroidUtils.formatDueDate(todo.getDueDate());
                dueDateView.setText(title);
            } else {
                dueDateView.setText(R.string.Set_due_date);
            }
            dueDateView.setVisibility(View.GONE);
            dueDateView.setVisibility(View.VISIBLE);
            dueDateView.setEnabled(!todo.isCompleted());
            dueDateView.setLongClickable(!todo.isCompleted() && todo.getDueDate() != 0);
        }

        // reminder view
        long reminder = todo.getReminderTime();
        if (reminderView != null) {
            if (reminder != DEFAULT_VALUE) {
                title = AndroidUtils.formatRelativeTimeStampString(ApplicationDelegate.getContext(), reminder);
                reminderView.setText(title);
            } else {
                reminderView.setText(R.string.Remind_me);
            }
            reminderView.setVisibility(View.GONE);
            reminderView.setVisibility(View.VISIBLE);
            reminderView.setEnabled(!todo.isCompleted());
            // Unlike the due date, the reminder stays long-clickable whenever one is set, even on
            // a completed item.
            reminderView.setLongClickable(reminder != DEFAULT_VALUE);
        }

        // description view
        String description = todo.getNote();
        if (noteView != null) {
            noteView.setText(description);
        }

        // assignee
        assigneeView.setVisibility(View.GONE);
        BinderMember assignee = todo.getAssignee();
        // A member with an empty id counts as unassigned and falls through to the Assign_to
        // prompt.
        if (assignee != null && !TextUtils.isEmpty(assignee.getId())) {
            assigneeAvatar.setVisibility(View.GONE);
            // Teams always use the fixed team drawable and the team name; people get their picture
            // with initials as fallback and their member name.
            if (assignee.isTeam()) {
                assigneeAvatar.setAvatarPictureResource(R.drawable.mx_team_avatar);
                assigneeView.setText(assignee.getTeamName());
            } else {
                String imageUrl = assignee.getPicture();
                // load avatar
                assigneeAvatar.loadAvatarPicture(R.drawable.user_default_avatar,
                        imageUrl, ContactItem.getInitials(assignee));
                assigneeView.setText(assignee.getName());
            }

            assigneeAvatar.setVisibility(View.VISIBLE);
        } else {
            assigneeView.setText(R.string.Assign_to);
            // Resource 0 clears the previous assignee image before the avatar is hidden.
            assigneeAvatar.setAvatarPictureResource(0);
            assigneeAvatar.setVisibility(View.GONE);
        }
        assigneeView.setVisibility(View.VISIBLE);
        assigneeView.setEnabled(!todo.isCompleted());

        // completed
        completedCheckBox.setChecked(todo.isCompleted());
        Log.d(TAG, "task.isCompleted()=" + todo.isCompleted());
        // favorite
        favoriteCheckBox.setChecked(todo.isMarked());
        favoriteCheckBox.setEnabled(!todo.isCompleted());

        // Runs last so canWrite is applied over the completed-only flags set above; a read-only
        // binder disables the due date even when the item is open.
        updateEnabledStates();
    }

    @Override
    public boolean isCompleted() {
        return todo != null && todo.isCompleted();
    }

    /**
     * Callback type with separate hooks for the start of the enter animation and the end of the
     * exit animation.
     */
    public interface OnAnimationActionCallback {

        void onEnterAnimationStarted();

        void onExitAnimationEnded();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any open title editor is committed before acting on the tapped view, so a click
        // elsewhere never leaves an unsaved title behind.
        resetTitleState();
        if (R.id.btn_right_text == id) {
            UIDevice.destroyAdaptiveUI(getActivity(), this);
        } else if (R.id.tv_add_comment == id || R.id.last_comment_container == id) {
            final Bundle args = new Bundle();
            args.putString("todo_id", todo.getId());
            args.putString("todo_object_id", todo.getObjectId());
            args.putString("binder_id", todo.getBinderId());
            if (R.id.tv_add_comment == id) {
                args.putBoolean("openKeyboard", true);
            } else {
                args.putBoolean("openKeyboard", false);
            }
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                    TodoCommentsFragment.class.getName(), args);
        } else if (R.id.tv_set_assignee == id) {
            if (!todo.isCompleted()) {
                Bundle args = new Bundle();
                args.putString("todo_id", todo.getId());
                args.putString("todo_object_id", todo.getObjectId());
                args.putString("binder_id", todo.getBinderId());
                UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                        TodoAssigneeFragment.class.getName(), args);
            }
        } else if (R.id.chk_task_completed == id) {
            mPresenter.completeTodo(completedCheckBox.isChecked());
        } else if (R.id.chk_task_favorite == id) {
            mPresenter.flagTodo(favoriteCheckBox.isChecked());
        } else if (R.id.delete_item == id) {
            mPresenter.onDeleteClick();
        } else if (R.id.tv_reminder_me == id) {
            if (!todo.isCompleted()) {
                resetTitleState();
                Calendar now = Calendar.getInstance();
                if (todo.getReminderTime() > 0) {
                    now.setTimeInMillis(todo.getReminderTime());
                }
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        new TodoDueDateListener(this, now),
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH));
                dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
            }
        } else if (R.id.tv_task_due_date == id) {
            if (todo != null && !todo.isCompleted()) {
                resetTitleState();
                Calendar now = Calendar.getInstance();
                if (todo.getDueDate() > 0) {
                    now.setTimeInMillis(todo.getDueDate());
                }
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        new TodoDetailDateSetListener(this, now),
                        now.get(Calendar.YEAR),
                        now.get(Calendar.MONTH),
                        now.get(Calendar.DAY_OF_MONTH));
                dpd.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
            }
        } else if (R.id.title_text == id) {
            if (!todo.isCompleted()) {
                if (referenceAdapter != null) {
                    referenceAdapter.notifyDataSetChanged();
                }
                if (titleText != null) {
                    titleText.setVisibility(View.GONE);
                }
                if (titleEdit != null) {
                    titleEdit.setVisibility(View.VISIBLE);
                    titleEdit.requestFocus();
                    titleEdit.setSelection(titleEdit.getText().length());
                    UIDevice.showSoftKeyboard(getActivity().getBaseContext(), titleEdit);
                }
            }
        } else if (R.id.tv_task_note == id) {
            Bundle args = new Bundle();
            args.putString("todo_id", todo.getId());
            args.putString("todo_object_id", todo.getObjectId());
            args.putString("binder_id", todo.getBinderId());
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                    TodoDescriptionEditFragment.class.getName(), args);
        } else if (R.id.tv_task_copy_or_move == id) {
            final List<ActionItem> actions = new ArrayList<>();
            actions.add(new ActionItem(0, R.string.Copy_to));
            if (canWrite) {
                actions.add(new ActionItem(1, R.string.Move_to));
            }
            // Phones with the action sheet flag enabled get an action sheet; tablets, or phones
            // with the flag off, get a PopupMenu anchored on the tapped view.
            if (!AndroidUtils.isTablet(ApplicationDelegate.getContext()) &&
                    Flaggr.getInstance().isEnabled(R.bool.enable_action_sheet)) {
                FragmentActivity activity = getActivity();
                FragmentManager fragmentManager = getFragmentManager();
                ArrayList<ActionItem> sheetItems = new ArrayList<>();
                String cancelTitle = ApplicationDelegate.getString(R.string.Cancel);
                sheetItems.addAll(actions);
                Bundle args = new Bundle();
                args.putString("cancel_button_title", cancelTitle);
                args.putParcelableArrayList("other_buttons", sheetItems);
                args.putBoolean("cancelable_ontouchoutside", true);
                ActionSheetFragment sheet = (ActionSheetFragment) Fragment.instantiate(activity,
                        ActionSheetFragment.class.getName(), args);
                // The sheet reports its choice to onItemSelected through this fragment.
                sheet.listener = this;
                // show the sheet only when it is not already showing
                if (sheet.dismissing) {
                    sheet.dismissing = false;
                    a_2 transaction = new a_2(fragmentManager);
                    transaction.d(0, sheet, "action_sheet", 1);
                    transaction.c(null);
                    transaction.l(true, true);
                }
            } else {
                PopupMenu popup = new PopupMenu(getActivity(), v);
                for (int i = 0; i < actions.size(); i++) {
                    ActionItem item = actions.get(i);
                    popup.getMenu().add(0, item.a, 0, item.b);
                }
                popup.setOnMenuItemClickListener(new TodoMenuItemClickListener(this));
                popup.show();
            }
        }
    }

    /**
     * Selections from the action sheet arrive here with the id of the chosen action item.
     */
    @Override
    public void onItemSelected(int which) {
        onCopyOrMoveSelected(which);
    }

    @Override
    public void onItemClicked(BinderFile file) {
        Log.d(TAG, "onItemClicked: file = {}", file);
        binderObject = new BinderObject();
        binderObject.setObjectId(mBinderId);
        Navigator.navigateToPageView(getActivity(), binderObject, file);
    }

    @Override
    public void onItemClicked(BinderPage page) {
        Log.d(TAG, "onItemClicked: page = {}", page);
        binderObject = new BinderObject();
        binderObject.setObjectId(mBinderId);
        Navigator.navigateToPageView(getActivity(), binderObject, page);
    }

    @Override
    public void onDismiss() {

    }

    /**
     * Only a done action commits the title; returning false leaves the event unconsumed so the
     * default editor handling still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (UIDevice.isActionDone(actionId, event)) {
            commitTitleEdit();
        }
        return false;
    }

    @Override
    public void showCopySuccessMessage() {
        Toast.makeText(getActivity(), R.string.Forwarded_successfully, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showMoveSuccessMessage() {
        Toast.makeText(getActivity(), R.string.Move_successfully, Toast.LENGTH_LONG).show();
    }

    /**
     * Only group 2, item 0 is handled; the delete request goes to the presenter, and super is
     * called in both paths.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getGroupId() != 2 || item.getItemId() != 0) {
            // only the delete item of the attachment context menu is handled here
            return super.onContextItemSelected(item);
        }

        // For example, with two attachments a press on list position 3 gives actualPosition 2, the
        // second attachment, while position 1 gives 0, the add-file row, and deletes nothing.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // the list has one header view before the attachments
        int actualPosition = info.position - 1;
        Log.d(TAG, "onContextItemSelected try to delete dataPostion=" + actualPosition);
        // The position is checked against the attachment list before the adapter is asked for the
        // item: adapter position 0 is the add-file row, attachments sit at 1..size.
        if (actualPosition >= 1 && actualPosition < referenceAdapter.attachments.size() + 1) {    // make sure position is within range
            BinderReference ref = (BinderReference) referenceAdapter.getItem(actualPosition);
            mPresenter.deleteAttachment(ref);
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Item id 1 means move; every other id, including the copy item 0, is treated as a copy.
     */
    public void onCopyOrMoveSelected(int which) {
        boolean move = which == 1;
        mPresenter.onCopyOrMove(move);
    }

    /**
     * The binder chooser is opened with action id 110, the start-from tag carried over, and the
     * current binder hidden from the list.
     */
    @Override
    public void showBinderSelectView() {
        final Bundle args = new Bundle();
        args.putInt("action_id", 110);
        args.putInt("arg_start_from_tag", getArguments().getInt("arg_start_from_tag"));
        // hide current binder
        args.putBoolean("show_current_binder", false);
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                ForwardBinderFragment.class, args);
    }

    @Override
    public void showDeleteConfirmDialog() {
        MXAlertDialog.showConfirmDialog(ApplicationDelegate.getContext(),
                null,
                ApplicationDelegate.getString(R.string.Do_you_want_to_delete_the_to_do_item),
                R.string.Delete,
                new TodoDeleteConfirmListener2(this));
    }

    @Override
    public void onAddFileClick(View v) {
        if (todo == null || todo.isCompleted()) {
            return;
        }

        Bundle args = new Bundle();
        args.putInt("action_id", 113);
        args.putString("binder_id", mBinderId);
        args.putInt("arg_start_from_tag", getArguments().getInt("arg_start_from_tag"));
        UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                SelectFilesFragment.class, args);
    }
}
