package com.belrazo.binder.internal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderFlow;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.interactor.BinderFeedsInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.textmessage.TextMessageFlowDetailsView;
import com.belrazo.binder.ui.flow.textmessage.TextMessageViewHolder$OnCheckedChangeListener;
import com.belrazo.binder.ui.flow.textmessage.TextMessageViewHolder$OnMxButtonListener;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.MentionedPeopleUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.vo.BinderFeedVO;
import com.belrazo.core.audio.MediaPlayerHelper;
import com.belrazo.util.Log;

import org.parceler.Parcels;

public class TextMessageDetailsFragment extends AbsFlowDetailsFragment <
        TextMessageFlowDetailsPresenter,
        BinderComment,
        TalkCommentViewHolder>
        implements
        TextMessageFlowDetailsView,
        TextMessageViewHolder$OnMxButtonListener,
        TextMessageViewHolder$OnCheckedChangeListener {

    /**
     * Used both as the menu item order and as the edit fragment's request code.
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set from the BinderFeedVO argument in onCreate or through setFeed. Message button handling
     * does nothing while it is null.
     */
    public BinderFeed feed;

    @Override
    public final void setFeed(BinderFeed feed) {
        this.feed = feed;
    }

    /**
     * The edit screen's text becomes the message's (its feed's comment). Does nothing when there is
     * no presenter. The mentioned user ids come from matching the message text against the mention
     * helper's members.
     */
    public final void sendComment(String message) {
        if (mPresenter != null) {
            mPresenter.updateFeedText(feed, message, MentionedPeopleUtil.getMentionedUserIds(message, mentionAdapter.getOriginalValues()));
        }
    }

    @Override
    public final void onCheckedChange(CompoundButton buttonView, boolean isChecked) {
        setTodoChecked(isChecked);
    }

    @Override
    public final void hideTodoViews() {
    }

    @Override
    public final TalkCommentViewHolder createHeader() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated without a parent, so no container layout params are applied at this point.
        View view = inflater.inflate(R.layout.layout_text_message_details, null, false);

        // The holder gets this fragment as both of its listeners, and todoPresenter links it back
        // to this fragment.
        TalkCommentViewHolder vholder = new TalkCommentViewHolder(getContext(), view, this, this);
        vholder.todoPresenter = this;
        return vholder;
    }

    @Override
    public final void initHeaderViews(View header) {
        super.initHeaderViews(header);
        if (todoLabel != null) {
            todoLabel.setVisibility(View.GONE);
        }

        if (todoSwitch != null) {
            todoSwitch.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // Group 20 holds this fragment's context menu items
        if (item.getGroupId() == 20) {
            switch (item.getItemId()) {
                case 1002: {
                    // With the flag on, deletion waits for a confirmation dialog whose buttons
                    // report to this fragment. With the flag off, deletion starts at once and does
                    // not depend on this fragment's baseObject.
                    if (Flaggr.getInstance().isEnabled(R.bool.enable_show_delete_message)) {
                        if (baseObject == null) {
                            break;
                        }
                        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(getActivity());
                        String title = ApplicationDelegate.getString(R.string.Delete_Message);
                        String message = ApplicationDelegate.getString(R.string.Delete_this_message_and_any_associated_replies);
                        builder.setTitle(title);
                        builder.setMessage(message);
                        builder.setPositiveButton(R.string.Delete, this);
                        builder.setNegativeButton(R.string.Cancel, this);
                        Bundle extras = new Bundle();
                        // The dialog carries the object id and item id of the message being
                        // deleted.
                        extras.putString("objectId", baseObject.getObjectId());
                        extras.putString("itemId", baseObject.getId());
                        builder.setExtras(extras);
                        super.showDialog(builder.create(), "delete_base_obj_dlg");
                    } else {
                        onDeleteBaseObjectConfirmed();
                    }
                    break;
                }

                case 1001: {
                    BinderComment feed = (BinderComment) baseObject;
                    if (feed != null) {
                        TextMessageEditFragment fragment = new TextMessageEditFragment();
                        // This fragment becomes the target with request code 0. Edit type 2 and
                        // the current comment text seed the edit screen.
                        fragment.setTargetFragment(this, DEFAULT_VALUE);

                        Bundle bundle = new Bundle();
                        bundle.putString("flow_text_message", BinderCommentUtil.getComment(feed));
                        bundle.putInt("flow_edit_type", 2);

                        UIDevice.pushFragment(getActivity(), fragment, bundle, true, "tv0");
                    }
                    break;
                }

                case 1004: {
                    BinderComment feed = (BinderComment) baseObject;
                    if (feed == null) {
                        break;
                    }
                    String text = "";
                    // Rich text is forwarded when it is present, and plain text otherwise.
                    if (!TextUtils.isEmpty(feed.getRichText())) {
                        text = feed.getRichText();
                    } else {
                        text = feed.getText();
                    }
                    Bundle args = new Bundle();
                    args.putBoolean("show_create_binder", Flaggr.getInstance().isEnabled(R.bool.enable_create_binder));
                    args.putBoolean("show_current_binder", false);
                    args.putString("data", text);
                    // The link preview is passed along only when the chat configuration enables
                    // URL previews.
                    if (chatConfig != null && chatConfig.isUrlPreviewEnabled()) {
                        args.putString("url_preview", feed.getURLPreview());
                    }
                    args.putInt("action_id", 179);
                    UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), ForwardBinderFragment.class.getName(), args, "forward_binder_fragment");
                    break;
                }

                case 1003: {
                    BinderComment feed = (BinderComment) baseObject;
                    if (feed == null) {
                        break;
                    }
                    String text = BinderCommentUtil.getNormalComment(feed);
                    ClipboardUtil.copyToClipboard(getActivity(), text);
                    break;
                }
                case 1025: {
                    TextMessageFlowDetailsPresenter presenter = mPresenter;
                    // Uses the presenter's base object, not this fragment's. Nothing happens if
                    // that object or the interactor is missing.
                    EntityBase base = presenter.baseObject;
                    if (base != null) {
                        BinderFeedsInteractorImpl interactor = presenter.feedsInteractor;
                        if (interactor != null) {
                            interactor.deleteURLPreview((BinderComment) base, new DeleteUrlPreviewCallback());
                        }
                    }
                    break;
                }
            }
        }
        // Every selection, whether handled above or not, still reaches the base class.
        return super.onContextItemSelected(item);
    }

    @Override
    public final void populateContextMenu(ContextMenu menu) {
        // Audio messages get no forward or copy items.
        if (!BinderCommentUtil.isAudioComment((BinderComment) baseObject)) {
            menu.add(20, 1004, DEFAULT_VALUE, getString(R.string.Copy_to));
            menu.add(20, 1003, DEFAULT_VALUE, getString(R.string.Copy));
        }
        // Both limits default to 30 minutes (1,800,000 ms) unless a chat configuration supplies
        // them. A value of -1 means no limit.
        int updateTime = 30 * 60 * 1000;
        int deleteTime = 30 * 60 * 1000;
        if (chatConfig != null) {
            updateTime = chatConfig.getModifyExpireTime();
        }
        if (chatConfig != null) {
            deleteTime = chatConfig.getDeleteExpireTime();
        }
        if (BinderCommentUtil.canRemoveLinkPreview((BinderComment) baseObject) && chatConfig != null && chatConfig.isUrlPreviewDeleteEnabled()) {
            menu.add(20, 1025, DEFAULT_VALUE, getString(R.string.Remove_Link_Preview));
        }
        // Edit and delete need write access and apply only to the current user's own message.
        if (canWriteBinder()) {
            BinderComment feed = (BinderComment) baseObject;
            if (feed != null) {
                if (feed.getCommenter().isMyself()) {
                    // For example, with a 1,800,000 ms limit, a message created 600,000 ms ago
                    // gets Edit, while one created 2,000,000 ms ago does not.
                    if (!BinderCommentUtil.isAudioComment((BinderComment) baseObject) && (updateTime == -1 || System.currentTimeMillis() - ((BinderComment) baseObject).getCreatedTime() <= updateTime)) {
                        menu.add(20, 1001, DEFAULT_VALUE, getString(R.string.Edit));
                    }

                    // Audio messages can still be deleted, under the separate delete limit.
                    if (deleteTime == -1 || System.currentTimeMillis() - ((BinderComment) baseObject).getCreatedTime() <= deleteTime) {
                        menu.add(20, 1002, DEFAULT_VALUE, getString(R.string.Delete));
                    }
                }
            }
        }
    }

    @Override
    public final void onDeleteBaseObjectConfirmed() {
        // Also called directly by the delete item when confirmation is off. It deletes the
        // presenter's base object and silently skips if the presenter, the object or the
        // interactor is missing.
        TextMessageFlowDetailsPresenter presenter = mPresenter;
        if (presenter != null) {
            EntityBase base = presenter.baseObject;
            if (base != null) {
                BinderFeedsInteractorImpl interactor = presenter.feedsInteractor;
                if (interactor != null) {
                    interactor.deleteComment((BinderComment) base, new DeleteCommentCallback4());
                }
            }
        }
    }

    @Override
    public final TextMessageFlowDetailsPresenter createPresenter() {
        return new TextMessageFlowDetailsPresenter();
    }

    @Override
    public final void updateInputBoxVisibility() {
        // Without the work flow flag, the reply input box is hidden instead of following the base
        // rule.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_work_flow)) {
            super.updateInputBoxVisibility();
        } else {
            if (this.inputBoxLayout != null) {
                this.inputBoxLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onMxButtonClick(View v) {
        if (feed != null) {
            Log.e("kv0", "MxButton:" + v.getTag(R.id.tag_key_1) + " -- " + v.getTag(R.id.tag_key_2));
            // Tag keys 1 to 4 carry the button type, postback, API URL and payload as strings.
            String type = (String) v.getTag(R.id.tag_key_1);
            String postback = (String) v.getTag(R.id.tag_key_2);
            String api_url = (String) v.getTag(R.id.tag_key_3);
            String api_payload = (String) v.getTag(R.id.tag_key_4);
            if ("bot_account_link".equals(type)) {
                TextMessageFlowDetailsPresenter presenter = mPresenter;
                if (presenter != null) {
                    // Progress is shown before the token request, and the callback receives the
                    // presenter.
                    presenter.showProgress();
                    BinderFeedsInteractorImpl interactor = presenter.feedsInteractor;
                    if (interactor != null) {
                        interactor.createWebAppToken(feed, new BotAutoLinkCallback(presenter));
                    }
                }
            } else if ("bot_postback".equals(type)) {
                TextMessageFlowDetailsPresenter presenter = mPresenter;
                if (presenter != null) {
                    // The postback is sent together with the application's domain URL.
                    presenter.botPostBack(feed, api_url, postback, api_payload,
                        ApplicationDelegate.getInstance().getDomainUrl());
                }
            } else if ("callback".equals(type)) {
                // callback buttons need no handling here
            }
        }
    }

    @Override
    public final void onDiscardRecording() {
        Log.i("kv0", "onDiscardRecording");
        TextMessageFlowDetailsPresenter presenter = mPresenter;
        if (presenter != null) {
            // Only the presenter's pendingFeed is cleared; nothing else is reset.
            presenter.pendingFeed = null;
        }
    }

    @Override
    public final void stopPlayback() {
        super.stopPlayback();
        // The message header sits at adapter position 0. Only its player is stopped, and only
        // while it is playing.
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(0);
        if (holder instanceof TalkCommentViewHolder) {
            TalkCommentViewHolder viewHolder = (TalkCommentViewHolder) holder;
            MediaPlayerHelper player = viewHolder.audioPlayerHelper;
            if (player != null && player.isPlaying()) {
                if (viewHolder.audioPlayerHelper != null) {
                    viewHolder.audioPlayerHelper.stop();
                    viewHolder.audioPlayerHelper.reset();
                }
                // After stop and reset, audioStateA is marked before the view refresh, and
                // audioStateB is cleared after it.
                viewHolder.audioStateA.startOffset = 1;
                viewHolder.updateAudioView();
                viewHolder.audioStateB = null;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ElapsedTimeView inputBox = this.inputBox;
        // Skipped when the base class has provided no input box.
        if (inputBox != null)
            inputBox.inputText.setHint(R.string.Write_a_reply);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be non-null here. The Parceler-wrapped BinderFeedVO is unwrapped and
        // converted to a BinderFeed.
        if (getArguments().containsKey("BinderFeedVO")) {
            BinderFeedVO feed = Parcels.unwrap(getArguments().getParcelable("BinderFeedVO"));
            this.setFeed(feed.toBinderFeed());
        }
        TextMessageFlowDetailsPresenter presenter = mPresenter;
        // The feed reaches the presenter only if a presenter exists after super.onCreate.
        if (presenter != null && feed != null) {
            presenter.feed = feed;
        }

    }

    @Override
    public final void onFlowDataReady(BinderFlow flow) {
        // After base handling, the presenter subscribes to all feeds. A missing interactor only
        // logs a warning, and a missing presenter does nothing.
        super.onFlowDataReady(flow);
        TextMessageFlowDetailsPresenter presenter = mPresenter;
        if (presenter != null) {
            BinderFeedsInteractorImpl interactor = presenter.feedsInteractor;
            if (interactor != null) {
                interactor.subscribeAllFeeds(new BinderCommentFeedCallback(presenter));
                return;
            }
            Log.w("qv0", "subscribeFeeds: no base object!");
        }
    }
}
