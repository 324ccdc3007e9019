/*
 * Binds one row of a flow feed list. The constructor looks up the child views, any of which may be
 * absent from a given row layout, and attaches click listeners. onItemClick then gets the
 * DecoratedFeed at a position from the adapter and fills the views according to the feed's view
 * type. Comment, audio and transcript rows show the actor through bindActor, file rows go through
 * bindFileInfo, and operation rows pick an icon and info text from the raw feed type. Clicks are
 * routed by view id in onClick, which reads the DecoratedFeed that binding stored as the clicked
 * view's tag.
 */
package com.belrazo.binder.internal;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderComment;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.entity.BinderReference;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.BinderSignee;
import com.belrazo.binder.model.entity.EntityBase;
import com.belrazo.binder.model.entity.FlowReference;
import com.belrazo.binder.model.entity.SignatureFile;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.bbcode.FlexibleRichTextView;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.util.BinderCommentUtil;
import com.belrazo.binder.ui.util.BinderFeedUtil;
import com.belrazo.binder.ui.util.BinderFlowUtil;
import com.belrazo.binder.ui.util.BinderReferenceUtil;
import com.belrazo.binder.ui.util.DateFormatUtil;
import com.belrazo.binder.ui.util.FlowReferenceUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.binder.ui.widget.NameAndTimeTextView;
import com.belrazo.util.Log;

public final class FlowItemViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Position that gets the highlighted background in onItemClick. It is set from the
     * constructor's pos argument, and a value of 0 means no position is highlighted.
     */
    public int selectedPosition;
    public final NameAndTimeTextView nameAndTimeView;
    public final FlexibleRichTextView commentView;
    public final TextView attachmentNameView;
    /**
     * Receives audio-comment and attachment clicks from onClick. It is assigned from the
     * constructor's first adapter argument.
     */
    public final FlowItemsAdapter clickListener;
    /**
     * Supplies the DecoratedFeed for a position in onItemClick. It comes from the constructor's
     * second adapter argument and need not be the same instance as clickListener.
     */
    public final FlowItemsAdapter adapter;
    public final TextView dateTimeView;
    /**
     * Built over the whole itemView and used only by the audio comment branch, which binds it with
     * the full DecoratedFeed.
     */
    public final AudioFeedViewHolder attachmentHolder;
    public final MXAvatarImageView avatarView;
    public final TextView deleteInfoView;
    public final ImageView attachmentIcon;
    public final ImageView operationIcon;
    public final TextView infoView;
    public final TextView subInfoView;
    public final LinearLayout playLayout;
    public final TextView actorNameView;
    public final ProgressBar progressBar;

    /**
     * Any findViewById result may be null when the layout lacks that id, so each listener and
     * style is applied only when its view exists. The pos argument overwrites the 0 assigned
     * first, so selectedPosition ends up equal to pos.
     */
    public FlowItemViewHolder(View itemView, final FlowItemsAdapter flowItemsAdapter, FlowItemsAdapter adapter, int pos) {
        super(itemView, true);
        this.selectedPosition = 0;
        clickListener = flowItemsAdapter;
        this.adapter = adapter;
        nameAndTimeView = (NameAndTimeTextView) itemView.findViewById(R.IdResources.tv_name_and_time);
        avatarView = (MXAvatarImageView) itemView.findViewById(R.IdResources.iv_avatar);
        actorNameView = (TextView) itemView.findViewById(R.IdResources.tv_actor_name);
        dateTimeView = (TextView) itemView.findViewById(R.IdResources.tv_date_time);
        commentView = (FlexibleRichTextView) itemView.findViewById(R.IdResources.tv_comment);

        // The play button is kept only as a local. onClick recognises it by its id rather than
        // through a field.
        final ImageView playButton = (ImageView) itemView.findViewById(R.IdResources.iv_play_btn);
        progressBar = (ProgressBar) itemView.findViewById(R.IdResources.pb_sending);
        attachmentHolder = new AudioFeedViewHolder(itemView);
        operationIcon = (ImageView) itemView.findViewById(R.IdResources.iv_operation);
        infoView = (TextView) itemView.findViewById(R.IdResources.tv_info);
        subInfoView = (TextView) itemView.findViewById(R.IdResources.tv_sub_info);
        deleteInfoView = (TextView) itemView.findViewById(R.IdResources.tv_delete_info);


        attachmentIcon = (ImageView) itemView.findViewById(R.IdResources.iv_attachment);
        attachmentNameView = (TextView) itemView.findViewById(R.IdResources.tv_attachment_name);
        // The attachment name is clickable so that onClick can pass the DecoratedFeed tagged on it
        // to onAttachmentClick.
        if (attachmentNameView != null) {
            attachmentNameView.setOnClickListener(this);
        }
        playLayout = (LinearLayout) itemView.findViewById(R.IdResources.btn_play_layout);

        selectedPosition = pos;
        if (playButton != null) {
            playButton.setOnClickListener(this);
        }
        // Long clicks on the attachment name, and on the comment text below, are each given a
        // ViewLongClickForwarder built around itemView.
        if (attachmentNameView != null) {
            attachmentNameView.setOnLongClickListener(new ViewLongClickForwarder(itemView));
        }
        if (playLayout != null) {
            playLayout.setOnClickListener(this);
        }

        // Comment text uses the flow text color and the primary color for links. View clicks
        // inside it go to a LinkClickListener built on itemView.
        if (commentView != null) {
            commentView.setTextColor(ApplicationDelegate.getColor(R.color.flow_text_color_1));
            commentView.setLinkTextColor(ApplicationDelegate.getColor(R.color.mxColorPrimary));
            commentView.setButtonStyle(FlexibleRichTextView.NORMAL_STYLE);
            commentView.setLinkifyMask(3);
            commentView.setOnViewClickListener(new LinkClickListener(itemView));
            commentView.setOnLongClickListener(new ViewLongClickForwarder(itemView));
        }
    }

    /**
     * Rebinds the holder's views for the feed at position. When the item has no feed, the method
     * returns after the background and tag updates and leaves every other view as it was.
     */
    @Override
    public final void onItemClick(int position) {
        // For example, with selectedPosition 3 only position 3 gets flow_list_item_bg. With
        // selectedPosition 0 no position is highlighted, position 0 included. Every other row has
        // its background drawable cleared to null.
        if (position == selectedPosition && selectedPosition != 0) {
            itemView.setBackgroundResource(R.drawable.flow_list_item_bg);
        } else {
            itemView.setBackgroundDrawable(null);
        }
        DecoratedFeed item = adapter.getItem(position);
        // The tag lets onClick recover this item when the attachment name is tapped.
        if (attachmentNameView != null) {
            attachmentNameView.setTag(item);
        }
        /* refresh views */
        BinderFeed feed = item.feed;
        if (feed == null) return;

        long timestamp = feed.getTimestamp();
        if (dateTimeView != null) {
            dateTimeView.setText(DateFormatUtil.formatTime(timestamp));
        }
        // Info text is reset to the flow text color on every bind. Operation rows then switch it
        // to black, and certain types switch it again to the danger color.
        if (infoView != null) {
            infoView.setTextColor(ApplicationDelegate.getColor(R.color.flow_text_color_1));
        }

        // Both fields of the combined name-and-time view are assigned directly, and updateLayout
        // and invalidate are called only after both are set.
        if (nameAndTimeView != null) {
            String name = BinderFeedUtil.getActorFullName(feed);
            nameAndTimeView.name = name;
            nameAndTimeView.time = DateFormatUtil.formatTime(feed.getTimestamp());
            nameAndTimeView.updateLayout();
            nameAndTimeView.invalidate();
        }

        // The view type from FlowItemsAdapter.getFeedViewType selects the branch. Any value not
        // listed leaves all type-specific views untouched.
        switch (FlowItemsAdapter.getFeedViewType(feed)) {
            case 104: // file posted by the actor
                bindFileInfo(feed);
                break;
            case 102: // comment
                BinderComment comment = BinderFeedUtil.getComment(feed);
                bindActor(feed);
                if (commentView != null && comment != null) {
                    String commentStr = BinderCommentUtil.getComment(comment);
                    // An edited comment gets the edit marker string appended through
                    // StringHelper.combine before the text is set.
                    if (comment.isModified()) {
                        commentStr = StringHelper.combine(commentStr, "~!@#_EDIT_TAG_~!@#");
                    }
                    commentView.setText(commentStr);
                }
                break;
            case 105: // operation
                /** operation to show a icon */
                if (playLayout != null) {
                    playLayout.setVisibility(View.GONE);
                    playLayout.setTag(item);
                }
                if (subInfoView != null) {
                    subInfoView.setVisibility(View.GONE);
                }
                // Maps the raw feed type to an operation icon. For a type with no case, resId
                // stays 0 and setImageResource is skipped, so the icon keeps whatever image it
                // already had.
                int resId = 0;
                switch (feed.getType()) {
                    case 104:
                    case 262:
                    case 638:
                        resId = R.drawable.ic_delete_msg;
                        break;
                    case 230:
                    case 271:
                        resId = R.drawable.ic_annotation;
                        break;
                    case 240:
                    case 270:
                    case 1202:
                        resId = R.drawable.ic_flow_modify;
                        break;
                    case 602:
                    case 780:
                    case 781:
                        resId = R.drawable.ic_flow_modify;
                        break;
                    case 604:
                    case 624:
                        resId = R.drawable.ic_flow_todo_assignee;
                        break;
                    case 607:
                    case 610:
                    case 622:
                    case 623:
                        resId = R.drawable.ic_calendar;
                        break;
                    case 609:
                    case 626:
                        resId = R.drawable.ic_flow_todo_reopened;
                        break;
                    case 608:
                    case 625:
                        resId = R.drawable.ic_flow_todo_completed;
                        break;
                    case 627:
                        resId = R.drawable.ic_flow_enable;
                        break;
                    case 628:
                        resId = R.drawable.ic_flow_disable;
                        break;
                    case 606:
                    case 640:
                    case 641:
                    case 642:
                    case 645:
                    case 646:
                    case 647:
                        resId = R.drawable.ic_flow_remove_attachment;
                        break;
                    case 800:
                    case 802:
                        resId = R.drawable.ic_flow_start_meeting;
                        break;
                    case 803:
                        resId = R.drawable.ic_flow_end_meeting;
                        break;
                    case 806:
                        resId = R.drawable.ic_flow_rename_meeting;
                        break;
                    case 801:
                        resId = R.drawable.ic_flow_reschedule_meeting;
                        break;
                    case 804:
                        resId = R.drawable.ic_flow_meeting_recording;
                        break;
                    case 805:
                        resId = R.drawable.ic_flow_canceled_meet;
                        break;
                    case 650:
                    case 651:
                    case 652:
                    case 656:
                    case 657:
                    case 660:
                    case 661:
                    case 662:
                    case 666:
                    case 667:
                    case 670:
                    case 671:
                    case 672:
                    case 676:
                    case 677:
                    case 680:
                    case 681:
                    case 682:
                    case 684:
                    case 687:
                    case 690:
                    case 691:
                    case 692:
                    case 694:
                    case 697:
                    case 710:
                    case 711:
                    case 712:
                    case 714:
                    case 717:
                        resId = R.drawable.ic_check_list;
                        break;
                    case 1200: {
                        // A sign status of 40 selects the declined icon. Any other status, or a
                        // missing signature file, selects the signed icon.
                        SignatureFile file = feed.getSignatureFile();
                        if (file == null || file.getSignStatus() != 40) {
                            resId = R.drawable.ic_flow_signed;
                        } else {
                            resId = R.drawable.ic_flow_declined;
                        }
                    }
                    break;
                }
                if (operationIcon != null && resId != 0) {
                    operationIcon.setImageResource(resId);
                }
                // Operation text defaults to black here. The next switch may override this with
                // the danger color for types 610 and 623.
                if (infoView != null) {
                    infoView.setTextColor(ApplicationDelegate.getColor(R.color.color_black));
                }
                // Second pass over the feed type for per-type extras: 804 shows the play layout,
                // 610 and 623 recolor the info text, and 1200 may show a decline reason.
                switch (feed.getType()) {
                    case 804:
                        if (playLayout != null) {
                            playLayout.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 610:
                    case 623:
                        if (infoView != null) {
                            infoView.setTextColor(ApplicationDelegate.getColor(R.color.mxColorDanger));
                        }
                        break;
                    case 1200: {
                        SignatureFile file = feed.getSignatureFile();
                        // When a 1200 feed has no signature file, the method returns before the
                        // info text is set, so infoView keeps its earlier text.
                        if (file == null) {
                            return;
                        }
                        if (file.getSignStatus() == 40) {
                            BinderSignee signee = feed.getSignee();
                            if (subInfoView != null && signee != null) {
                                // Only a file with sign status 40 shows the signee's reason,
                                // wrapped in double quotes; for example, a reason of abc is shown
                                // as "abc". An empty or null reason hides the sub info line. If
                                // the signee is null, the line keeps the GONE state set earlier.
                                String reason = signee.getDeclineReason();
                                if (!TextUtils.isEmpty(reason)) {
                                    reason = "\"" + reason + "\"";
                                    subInfoView.setText(reason);
                                    subInfoView.setVisibility(View.VISIBLE);
                                } else {
                                    subInfoView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
                // The operation text is parsed with Html.fromHtml, so markup returned by
                // getOperationInfo is rendered rather than shown literally.
                String info = BinderFlowUtil.getOperationInfo(feed);
                if (infoView != null) {
                    infoView.setText(Html.fromHtml(info));
                }
                break;
            case 106: // file from an operation
                // File-from-operation rows set the operation text as plain text without HTML
                // parsing, then bind the file details.
                String operationTitle = BinderFlowUtil.getOperationInfo(feed);
                if (infoView != null) {
                    infoView.setText(operationTitle);
                }
                bindFileInfo(feed);
                break;
            case 103: // audio comment
                bindActor(feed);
                // Audio rows pass the whole DecoratedFeed, not only the feed, to the audio holder.
                if (null != attachmentHolder) {
                    attachmentHolder.bind(item);
                }
                break;
            case 107: // voice comment transcript
                bindActor(feed);
                if (commentView != null) {
                    // Transcript rows put the text from getTransFeedContent into the comment view.
                    commentView.setText(BinderFlowUtil.getTransFeedContent(feed));
                }
                break;
        }
    }

    /**
     * Shows the actor's avatar and full name. With no actor, the picture passed is null and
     * getInitials still receives the null actor, while loadAvatarPicture is given the default
     * avatar resource.
     */
    public final void bindActor(BinderFeed feed) {
        UserObject actor = feed.getActor();
        final String picture = actor != null ? actor.getPicture() : null;
        if (avatarView != null) {
            String initials = UserNameUtil.getInitials(actor);
            avatarView.loadAvatarPicture(R.drawable.user_default_avatar, picture, initials);
        }
        if (null != actorNameView) {
            actorNameView.setText(BinderFeedUtil.getActorFullName(feed));
        }
    }

    /**
     * Row long clicks do nothing here. Long clicks on the comment and attachment name go through
     * the forwarders set in the constructor.
     */
    @Override
    public final void onItemLongClick(View v, int position) {
    }

    /**
     * Dispatches by view id. The item comes from the view's tag and is null when the tag is not a
     * DecoratedFeed. Play button and attachment name clicks go to clickListener, and the play
     * layout passes the meeting recording URL to UIDevice.playVideo.
     */
    @Override
    public void onClick(View v) {
        DecoratedFeed item = null;
        Object tag = v.getTag();
        if (tag instanceof DecoratedFeed) {
            item = (DecoratedFeed) tag;
        }
        int id = v.getId();
        if (id == R.IdResources.iv_play_btn) {
            if (clickListener != null) {
                clickListener.onAudioCommentClick(v, item);
            }
        } else if (id == R.IdResources.tv_attachment_name) {
            if (clickListener != null) {
                clickListener.onAttachmentClick(v, item);
            }
        } else if (id == R.IdResources.btn_play_layout) {
            // Follows the chain meet, recording resource and URL in turn. It logs which link was
            // null instead of playing.
            UserBinder meetBoard = item.feed.getMeet();
            if (meetBoard != null) {
                BinderResource recording = meetBoard.getMeetRecordResource();
                if (recording != null) {
                    String uri = recording.getUrl();
                    if (uri != null) {
                        UIDevice.playVideo(ApplicationDelegate.getContext(), uri);
                    } else {
                        Log.e("xv", "PLAY_MEET_RECORDING, uri is null");
                    }
                } else {
                    Log.e("xv", "PLAY_MEET_RECORDING, recording is null");
                }
            } else {
                Log.e("xv", "PLAY_MEET_RECORDING, meetBoard is null");
            }
        }
    }

    /**
     * Binds the actor, file name, sent or pending state, and deleted state for rows that carry a
     * file.
     */
    public final void bindFileInfo(BinderFeed feed) {
        bindActor(feed);
        EntityBase entity = null;
        boolean isDeleted = false;
        if (feed.getType() == 606) {
            BinderReference todoReference = feed.getTodoReference();
            entity = todoReference;
            if (null != entity) {
                isDeleted = todoReference.isDeleted();
            }
        } else {
            FlowReference flowReference = feed.getFlowReference();
            entity = flowReference;
            if (null != entity) {
                isDeleted = flowReference.isDeleted();
            }
        }
        if (null != entity) {
            String fileName = null;
            if (entity instanceof FlowReference) {
                fileName = FlowReferenceUtil.getFileName((FlowReference) entity);
            } else if (entity instanceof BinderReference) {
                fileName = BinderReferenceUtil.getFileName((BinderReference) entity);
            }
            // An empty file name leaves the previous text in place instead of clearing it.
            if (attachmentNameView != null && !TextUtils.isEmpty(fileName)) {
                attachmentNameView.setText(fileName);
            }
        }
        // When isServerFeed returns true, the attachment icon is shown and the progress bar
        // hidden. Otherwise the progress bar is shown in the icon's place.
        boolean isSending = feed.isServerFeed();
        if (isSending) {
            if (attachmentIcon != null) {
                attachmentIcon.setVisibility(View.VISIBLE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            if (attachmentIcon != null) {
                attachmentIcon.setVisibility(View.GONE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        // Deleted files show the delete notice and the mxCommon5 color. Other files hide the
        // notice and use the organization branding color.
        if (isDeleted) {
            if (deleteInfoView != null) {
                deleteInfoView.setVisibility(View.VISIBLE);
            }
            if (attachmentNameView != null) {
                attachmentNameView.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon5));
            }
        } else {
            if (deleteInfoView != null) {
                deleteInfoView.setVisibility(View.GONE);
            }
            if (attachmentNameView != null) {
                attachmentNameView.setTextColor(OrgBranding.getInstance().getBrandingColor());
            }
        }
    }

}
