package com.belrazo.binder.internal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderChecklist;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.model.entity.BinderTodo;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.widget.BrandingStateImageView;
import com.belrazo.binder.ui.customization.Branding;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.BaseFlowDetailsViewHolder$OnItemClickListener;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.AutoMentionedTextView;
import com.belrazo.binder.ui.widget.ExpandableTextView;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;

public abstract class TodoFlowViewHolder extends BaseViewHolder implements View.OnClickListener {
    public BrandingStateImageView assigneeIcon;
    public View assignLayout;
    public TextView assignNameView;
    public AutoMentionedTextView titleView;
    public TextView actorNameView;
    public ViewGroup attachmentLayout;
    public TextView attachmentCount;
    public final ViewGroup binderNameLayout;
    public final TextView binderNameView;
    public CheckBox completedCheckBox;
    public BrandingStateImageView descriptionIcon;
    public EditText descriptionEdit;
    public ExpandableTextView descriptionView;
    public TextView dateTimeView;
    public BrandingStateImageView dueDateIcon;
    public View dueDateLayout;
    public TextView dueDateText;
    public boolean enabled;
    /**
     * Set true in the constructor and again at the end of each title focus change that does not
     * return early.
     */
    public boolean focusHandled;
    /**
     * The flow currently bound. onItemClick and onClick guard against null, but
     * onTitleFocusChanged and getFlowName use it directly, so a flow must be set before the title
     * can lose focus.
     */
    public BinderFlow flow;
    public BrandingStateImageView priorityIcon;
    public View priorityLayout;
    public TextView priorityText;
    public ViewGroup checklistLayout;
    /**
     * May be null; every dispatch in this class checks for it before calling.
     */
    public final BaseFlowDetailsViewHolder$OnItemClickListener itemClickListener;
    public View remindLayout;
    public TextView checklistCount;
    public TextView checklistName;
    /**
     * When set, the next click on the description is consumed once and the flag is cleared,
     * instead of switching to the editor.
     */
    public boolean skipDescriptionClick;
    public final boolean todoEnabled;
    /**
     * Tracks whether the title holds focus; onTitleFocusChanged updates it.
     */
    public boolean titleFocused;
    public MXAvatarImageView assignAvatar;
    public BrandingStateImageView checklistIcon;
    public EntityBase entity;
    public ParticipantListAdapter2 helper;
    public final LinearLayout todoLayout;
    public BrandingStateImageView remindIcon;
    public TextView remindText;
    public LinearLayout ownerInfoLayout;
    public RelativeLayout descriptionLayout;
    public FragmentActivity activity;
    /**
     * Used for strings, colors and resources. onTitleFocusChanged casts it to Activity, so it must
     * be an Activity for that path to work.
     */
    public final Context context;
    public final NameAndTimeTextView nameAndTime;
    /**
     * Chooses, in onItemClick, whether the binder name row is shown and filled or hidden.
     */
    public boolean showBinderName;

    public TodoFlowViewHolder(Context context, View view, BaseFlowDetailsViewHolder$OnItemClickListener onItemClickListener, boolean todoEnabled, int i) {
        super(view, true);
        this.enabled = true;
        this.skipDescriptionClick = false;
        this.showBinderName = false;
        this.focusHandled = true;
        this.titleFocused = false;
        this.context = context;
        this.todoEnabled = todoEnabled;
        this.itemClickListener = onItemClickListener;
        this.nameAndTime = (NameAndTimeTextView) view.findViewById(R.id.tv_name_and_time);
        this.binderNameLayout = (ViewGroup) view.findViewById(R.id.layout_binder_name);
        TextView textView = (TextView) view.findViewById(R.id.tv_binder_name);
        this.binderNameView = textView;
        // The binder name is wired here, independent of the editable state; its click goes to
        // onBinderClick.
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        bindViews(view);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_flow_todo);
        this.todoLayout = linearLayout;
        if (linearLayout != null) {
            linearLayout.setOnLongClickListener(new ConsumeLongClickListener3());
            this.todoLayout.setVisibility(View.GONE);
        }
    }

    @Override // com.belrazo.binder.internal.BaseViewHolder
    public void onItemLongClick(View view, int position) {
    }

    /**
     * Zero means no reminder, so the icon is disabled and the text cleared. Any other value is
     * formatted by AndroidUtils.formatRemindDate into the remind_me_on string. Either way, the
     * row's enabled state follows isEditable.
     */
    public final void setRemindDate(long remindTime) {
        if (remindTime != 0) {
            this.remindIcon.setEnabled(true);
            this.remindText.setText(this.context.getString(R.string.remind_me_on, AndroidUtils.formatRemindDate(remindTime)));
        } else {
            this.remindIcon.setEnabled(false);
            this.remindText.setText("");
        }
        this.remindLayout.setEnabled(isEditable());
    }

    public String getFlowName() {
        return this.flow.getName();
    }

    /**
     * Public and non-final, so subclasses can change it. Every enable decision here goes through
     * it except the completion checkbox, which reads enabled directly.
     */
    public boolean isEditable() {
        return this.enabled;
    }

    /**
     * Stores the flag, enables or disables the title and the description editor, then reapplies
     * click listeners so the rows match the new state.
     */
    public void setEditable(boolean editable) {
        this.enabled = editable;
        AutoMentionedTextView autoMentionedTextView = this.titleView;
        if (autoMentionedTextView != null) {
            autoMentionedTextView.setEnabled(isEditable());
        }
        EditText editText = this.descriptionEdit;
        if (editText != null) {
            editText.setEnabled(isEditable());
        }
        updateClickListeners();
    }

    public final void updateClickListeners() {
        CheckBox checkBox = this.completedCheckBox;
        if (checkBox == null) {
            return;
        }
        checkBox.setEnabled(this.enabled);
        // Attachments and the checklist row stay clickable in both states; only the checkbox and
        // the editing rows depend on the flag.
        this.attachmentLayout.setOnClickListener(this);
        if (this.enabled) {
            this.completedCheckBox.setOnClickListener(this);
        } else {
            this.completedCheckBox.setOnClickListener(null);
        }
        this.checklistLayout.setOnClickListener(this);
        // Editable mode wires the due date, priority, assignee and remind rows and enables the
        // title and description. Read-only mode removes those listeners and disables the same
        // views.
        if (isEditable()) {
            this.dueDateLayout.setOnClickListener(this);
            this.priorityLayout.setOnClickListener(this);
            this.assignLayout.setOnClickListener(this);
            this.remindLayout.setOnClickListener(this);
            this.titleView.setEnabled(true);
            // A new FocusSoftInputListener is attached on each editable call.
            this.titleView.setOnFocusChangeListener(new FocusSoftInputListener(this));
            this.descriptionEdit.setEnabled(true);
            this.descriptionView.setEnabled(true);
            return;
        }
        this.dueDateLayout.setOnClickListener(null);
        this.priorityLayout.setOnClickListener(null);
        this.assignLayout.setOnClickListener(null);
        this.remindLayout.setOnClickListener(null);
        this.titleView.setEnabled(false);
        // Read-only also drops the title's focus listener; the editable path above sets it again.
        this.titleView.setOnFocusChangeListener(null);
        this.descriptionEdit.setEnabled(false);
        this.descriptionView.setEnabled(false);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        BaseFlowDetailsViewHolder$OnItemClickListener listener = this.itemClickListener;
        int id = view.getId();
        if (id == R.id.tv_binder_name) {
            if (listener != null) {
                listener.onBinderClick(view);
            }
            return;
        }
        // todo actions only apply to flows that carry the todo flag
        BinderFlow binderFlow = this.flow;
        if (binderFlow != null && !binderFlow.hasTodoFlag()) {
            return;
        }
        if (id == R.id.chk_task_completed) {
            if (listener != null) {
                // A CompoundButton toggles before its click listener runs, so this passes the new
                // state; for example, true when the user has just ticked the box.
                listener.onCompleteTodo(this.completedCheckBox.isChecked());
            }
        } else if (id == R.id.layout_priority) {
            if (listener != null) {
                listener.onSetPriority();
            }
        } else if (id == R.id.layout_assign) {
            if (listener != null) {
                listener.onSetAssignee();
            }
        } else if (id == R.id.layout_remind_me) {
            if (listener != null) {
                listener.onSetReminderDate();
            }
        } else if (id == R.id.layout_due_date) {
            if (listener != null) {
                listener.onSetDueDate();
            }
        } else if (id == R.id.layout_add_checklist) {
            if (listener != null) {
                listener.onChecklistClick();
            }
        } else if (id == R.id.layout_attachment) {
            if (listener != null) {
                listener.onAttachmentItemClick();
            }
        } else if (id == R.id.tv_todo_des) {
            // A pending skip consumes exactly one click and leaves the read-only text showing.
            if (this.skipDescriptionClick) {
                this.skipDescriptionClick = false;
                return;
            }
            // Swaps the read-only text for the editor, puts the cursor after the existing text and
            // opens the soft keyboard.
            ExpandableTextView expandableTextView = this.descriptionView;
            if (expandableTextView != null) {
                expandableTextView.setVisibility(View.GONE);
            }
            EditText editText = this.descriptionEdit;
            if (editText != null) {
                editText.setVisibility(View.VISIBLE);
                this.descriptionEdit.requestFocus();
                EditText editText2 = this.descriptionEdit;
                editText2.setSelection(editText2.getText().length());
                AndroidUtils.showSoftKeyboard(this.descriptionEdit.getContext(), this.descriptionEdit);
            }
        }
    }

    /**
     * Read only in onItemClick, which takes the binder id from it when it is a BinderTodo.
     */
    public void setEntity(EntityBase entityBase) {
        this.entity = entityBase;
    }

    @Override // com.belrazo.binder.internal.BaseViewHolder
    public void onItemClick(int position) {
        TextView textView;
        if (Branding.getInstance().hasTodo()) {
            if (Flaggr.getInstance().isEnabled(R.bool.enable_todo_option) && this.todoEnabled) {
                BinderFlow binderFlow = this.flow;
                if (binderFlow != null) {
                    setCompleted(binderFlow.isCompleted());
                    if (this.flow.hasTodoFlag()) {
                        LinearLayout linearLayout = this.todoLayout;
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        LinearLayout linearLayout2 = this.todoLayout;
                        if (linearLayout2 != null) {
                            linearLayout2.setVisibility(View.GONE);
                        }
                    }
                    // A marked flow shows the Important label with the icon enabled; an unmarked
                    // flow clears the label.
                    if (this.flow.isMarked()) {
                        this.priorityIcon.setEnabled(true);
                        this.priorityText.setText(this.context.getResources().getString(R.string.Important));
                    } else {
                        this.priorityIcon.setEnabled(false);
                        this.priorityText.setText("");
                    }
                    this.priorityLayout.setEnabled(isEditable());
                    setDueDate(this.flow.getDueDate());
                    setAssignee(this.flow.getAssignee());
                    setRemindDate(this.flow.getReminderTime());
                    String name = this.flow.getName();
                    AutoMentionedTextView autoMentionedTextView = this.titleView;
                    if (autoMentionedTextView != null) {
                        // An empty name leaves the title's current text in place instead of
                        // clearing it.
                        if (!TextUtils.isEmpty(name)) {
                            this.titleView.setText(name);
                        }
                        this.titleView.setEnabled(isEditable());
                    }
                    if (this.flow != null) {
                        // The checklist row is shown for any bound flow. With no checklist, its
                        // enabled state follows isEditable; with an existing checklist, it stays
                        // enabled.
                        BinderChecklist lastChecklist = this.flow.getLastChecklist();
                        ViewGroup viewGroup = this.checklistLayout;
                        if (viewGroup != null) {
                            viewGroup.setVisibility(View.VISIBLE);
                        }
                        if (lastChecklist == null) {
                            this.checklistIcon.setEnabled(false);
                            TextView textView2 = this.checklistName;
                            if (textView2 != null) {
                                textView2.setText("");
                            }
                            TextView textView3 = this.checklistCount;
                            if (textView3 != null) {
                                textView3.setText("");
                            }
                        } else {
                            this.checklistIcon.setEnabled(true);
                            if (this.flow != null) {
                                textView = this.checklistName;
                                if (textView != null) {
                                    textView.setText(this.flow.getLastChecklist().getName());
                                }
                                TextView textView4 = this.checklistCount;
                                if (textView4 != null) {
                                    // Shows completed tasks over total tasks; for example, 2
                                    // completed of 5 gives 2/5.
                                    textView4.setText(this.flow.getTotalCompletedTaskCount() + "/" + this.flow.getTotalTaskCount());
                                }
                            }
                        }
                        this.checklistLayout.setEnabled(lastChecklist == null ? isEditable() : true);
                    }
                    // The count is written in both branches, so a hidden attachment row still
                    // holds 0 when there are no references.
                    int size = this.flow.getReferences().size();
                    if (size > 0) {
                        ViewGroup viewGroup2 = this.attachmentLayout;
                        if (viewGroup2 != null) {
                            viewGroup2.setVisibility(View.VISIBLE);
                        }
                        TextView textView5 = this.attachmentCount;
                        if (textView5 != null) {
                            textView5.setText(String.valueOf(size));
                        }
                    } else {
                        ViewGroup viewGroup3 = this.attachmentLayout;
                        if (viewGroup3 != null) {
                            viewGroup3.setVisibility(View.GONE);
                        }
                        TextView textView6 = this.attachmentCount;
                        if (textView6 != null) {
                            textView6.setText(String.valueOf(size));
                        }
                    }
                    setDescription(this.flow.getNote());
                    // Listeners are applied last so they match the editable state of the rows just
                    // bound.
                    updateClickListeners();
                }
            }
        }
        if (this.showBinderName) {
            ViewGroup viewGroup4 = this.binderNameLayout;
            if (viewGroup4 != null) {
                viewGroup4.setVisibility(View.VISIBLE);
            }
            if (this.binderNameView != null) {
                // A new BinderObject that carries only a binder id is built for the title lookup.
                // The id comes from the entity when it is a BinderTodo, otherwise from the flow,
                // and stays unset when neither is available.
                BinderObject binderObject = new BinderObject();
                EntityBase entityBase = this.entity;
                if (entityBase == null || !(entityBase instanceof BinderTodo)) {
                    BinderFlow binderFlow2 = this.flow;
                    if (binderFlow2 != null) {
                        binderObject.setObjectId(binderFlow2.getBinderId());
                    }
                } else {
                    binderObject.setObjectId(((BinderTodo) entityBase).getBinderId());
                }
                this.binderNameView.setText(BinderUtil.getDisplayTitle(binderObject));
                return;
            }
            return;
        }
        ViewGroup viewGroup5 = this.binderNameLayout;
        if (viewGroup5 != null) {
            viewGroup5.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the name and the formatted time on the view's fields, calls buildText once both are
     * set, then invalidate requests a redraw.
     */
    public final void bindActorTime(UserObject userObject, long time) {
        String actorFullName = UserNameUtil.getActorFullName(userObject);
        NameAndTimeTextView nameAndTimeTextView = this.nameAndTime;
        if (nameAndTimeTextView != null) {
            String formatTime = DateFormatUtil.formatTime(time);
            nameAndTimeTextView.name = actorFullName;
            nameAndTimeTextView.time = formatTime;
            nameAndTimeTextView.buildText();
            nameAndTimeTextView.invalidate();
        }
    }

    public final void bindViews(View view) {
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.chk_task_completed);
        this.completedCheckBox = checkBox;
        if (checkBox != null) {
            checkBox.setClickable(false);
        }
        this.ownerInfoLayout = (LinearLayout) view.findViewById(R.id.layout_todo_owner_info);
        this.actorNameView = (TextView) view.findViewById(R.id.tv_todo_actor_name);
        this.dateTimeView = (TextView) view.findViewById(R.id.tv_todo_date_time);
        this.descriptionLayout = (RelativeLayout) this.itemView.findViewById(R.id.layout_description);
        this.descriptionIcon = (BrandingStateImageView) view.findViewById(R.id.iv_des_icon);
        this.descriptionEdit = (EditText) this.itemView.findViewById(R.id.ed_todo_des);
        ExpandableTextView expandableTextView = (ExpandableTextView) this.itemView.findViewById(R.id.tv_todo_des);
        this.descriptionView = expandableTextView;
        if (expandableTextView != null) {
            expandableTextView.setLongClickable(false);
            this.descriptionView.setExpandListener(new ExpandStateListener(this));
        }
        // Initial state: the read-only description is visible and clickable, and the editor stays
        // hidden until a description click swaps them.
        RelativeLayout relativeLayout = this.descriptionLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
        }
        ExpandableTextView expandableTextView2 = this.descriptionView;
        if (expandableTextView2 != null) {
            expandableTextView2.setVisibility(View.VISIBLE);
            this.descriptionView.setOnClickListener(this);
        }
        EditText editText = this.descriptionEdit;
        if (editText != null) {
            editText.setVisibility(View.GONE);
            this.descriptionEdit.setOnFocusChangeListener(new TodoDescriptionFocusListener(this));
        }
        AutoMentionedTextView autoMentionedTextView = (AutoMentionedTextView) view.findViewById(R.id.tv_todo_title);
        this.titleView = autoMentionedTextView;
        if (autoMentionedTextView != null) {
            autoMentionedTextView.setOnFocusChangeListener(new FocusSoftInputListener(this));
        }
        this.priorityLayout = view.findViewById(R.id.layout_priority);
        this.priorityIcon = (BrandingStateImageView) view.findViewById(R.id.iv_priority_icon);
        this.priorityText = (TextView) view.findViewById(R.id.tv_priority);
        this.dueDateLayout = view.findViewById(R.id.layout_due_date);
        this.dueDateIcon = (BrandingStateImageView) view.findViewById(R.id.iv_due_date_icon);
        this.dueDateText = (TextView) view.findViewById(R.id.tv_due_date);
        this.assignLayout = view.findViewById(R.id.layout_assign);
        this.assigneeIcon = (BrandingStateImageView) view.findViewById(R.id.iv_assignee_icon);
        this.assignAvatar = (MXAvatarImageView) view.findViewById(R.id.iv_assign_avatar);
        this.assignNameView = (TextView) view.findViewById(R.id.tv_assign_name);
        this.remindLayout = view.findViewById(R.id.layout_remind_me);
        this.remindIcon = (BrandingStateImageView) view.findViewById(R.id.iv_remind_icon);
        this.remindText = (TextView) view.findViewById(R.id.tv_remind);
        this.checklistLayout = (ViewGroup) view.findViewById(R.id.layout_add_checklist);
        this.checklistIcon = (BrandingStateImageView) view.findViewById(R.id.iv_checklist_icon);
        this.checklistName = (TextView) view.findViewById(R.id.tv_checklist_name);
        this.checklistCount = (TextView) view.findViewById(R.id.tv_checklist_count);
        this.attachmentLayout = (ViewGroup) view.findViewById(R.id.layout_attachment);
        this.attachmentCount = (TextView) view.findViewById(R.id.tv_attachment_count);
    }

    /**
     * Null or empty text becomes an empty string in both views. The description icon is enabled
     * only for non-empty text.
     */
    public final void setDescription(String description) {
        ExpandableTextView expandableTextView = this.descriptionView;
        if (expandableTextView != null) {
            if (TextUtils.isEmpty(description)) {
                description = "";
            }
            expandableTextView.setText(description);
            this.descriptionView.setEnabled(isEditable());
        }
        EditText editText = this.descriptionEdit;
        if (editText != null) {
            editText.setText(TextUtils.isEmpty(description) ? "" : description);
            this.descriptionEdit.setEnabled(isEditable());
        }
        BrandingStateImageView brandingStateImageView = this.descriptionIcon;
        if (brandingStateImageView != null) {
            if (TextUtils.isEmpty(description)) {
                brandingStateImageView.setEnabled(false);
            } else {
                brandingStateImageView.setEnabled(true);
            }
        }
    }

    public final void setCompleted(boolean completed) {
        CheckBox checkBox = this.completedCheckBox;
        if (checkBox != null) {
            checkBox.setVisibility(View.VISIBLE);
            this.completedCheckBox.setChecked(completed);
            this.completedCheckBox.setClickable(true);
        }
        AutoMentionedTextView autoMentionedTextView = this.titleView;
        if (autoMentionedTextView != null) {
            // strike through the title of a completed todo
            if (completed) {
                // OR sets only the strike-through bit.
                autoMentionedTextView.setPaintFlags(autoMentionedTextView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                // Only the strike-through bit is cleared and the other paint flags are kept.
                autoMentionedTextView.setPaintFlags(autoMentionedTextView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }
        View view = this.priorityLayout;
        if (view != null) {
            view.setEnabled(!completed);
        }
    }

    /**
     * Values of zero or below mean no due date. Otherwise the date is formatted into due_x and
     * drawn in the danger color when it is today or DateFormatUtil.isPassed returns true, and in
     * the normal flow text color in other cases.
     */
    public final void setDueDate(long dueDate) {
        if (dueDate > 0) {
            this.dueDateIcon.setEnabled(true);
            this.dueDateText.setText(this.context.getString(R.string.due_x, AndroidUtils.formatDueDate(dueDate)));
            if (DateUtils.isToday(dueDate) || DateFormatUtil.isPassed(dueDate)) {
                this.dueDateText.setTextColor(this.context.getResources().getColor(R.color.mxColorDanger));
            } else {
                this.dueDateText.setTextColor(this.context.getResources().getColor(R.color.flow_text_color_1));
            }
        } else {
            this.dueDateIcon.setEnabled(false);
            this.dueDateText.setText("");
        }
        this.dueDateLayout.setEnabled(isEditable());
    }

    /**
     * A team shows the team avatar and team name. A person shows their picture with initials and
     * the Assigned_to_ text. Null brings back the plain icon, clears the name, sets the avatar to
     * resource 0 and hides it.
     */
    public final void setAssignee(BinderMember binderMember) {
        if (binderMember != null) {
            this.assigneeIcon.setEnabled(true);
            // The icon gives way to the avatar but keeps its space.
            this.assigneeIcon.setVisibility(View.INVISIBLE);
            this.assignAvatar.setVisibility(View.VISIBLE);
            if (binderMember.isTeam()) {
                this.assignAvatar.setAvatarPictureResource(R.drawable.mx_team_avatar);
                this.assignNameView.setText(binderMember.getTeamName());
            } else {
                this.assignAvatar.loadAvatarPicture(R.drawable.user_default_avatar, binderMember.getPicture(), ContactItem.getInitials(binderMember));
                this.assignNameView.setText(ApplicationDelegate.getString(R.string.Assigned_to_, binderMember.getName()));
            }
        } else {
            this.assigneeIcon.setEnabled(false);
            this.assigneeIcon.setVisibility(View.VISIBLE);
            this.assignNameView.setText("");
            this.assignAvatar.setAvatarPictureResource(0);
            this.assignAvatar.setVisibility(View.GONE);
        }
        this.assignLayout.setEnabled(isEditable());
    }

    public void onTitleFocusChanged(View view, boolean hasFocus) {
        if (!hasFocus && !((Activity) this.context).isFinishing()) {
            String title = this.titleView.getText().toString();
            if (TextUtils.isEmpty(title)) {
                // Queues the alert on the current thread's looper, so it runs after this focus
                // callback returns.
                new Handler().post(new ShowTodoAlertRunnable(this, view));
                return;
            }
            if (!this.flow.hasTodoFlag()) {
                BaseFlowDetailsViewHolder$OnItemClickListener baseFlowDetailsViewHolder$OnItemClickListener = this.itemClickListener;
                if (baseFlowDetailsViewHolder$OnItemClickListener != null) {
                    baseFlowDetailsViewHolder$OnItemClickListener.onMakeTodo(title);
                }
            } else if (!TextUtils.equals(title, getFlowName())) {
                BaseFlowDetailsViewHolder$OnItemClickListener baseFlowDetailsViewHolder$OnItemClickListener2 = this.itemClickListener;
                if (baseFlowDetailsViewHolder$OnItemClickListener2 != null) {
                    baseFlowDetailsViewHolder$OnItemClickListener2.onUpdateTodoName(title);
                }
            }
        }
        if (hasFocus) {
            this.titleFocused = true;
        } else {
            this.titleFocused = false;
        }
        this.focusHandled = true;
    }
}
