/*
 * Shows the details of one meet on the shared flow-details screen. A MeetFlowItemViewHolder header
 * displays the meet, its owner, participants and recordings, while a MeetFlowPresenter loads data
 * and calls back through the view methods here. When no initial flow is given, onCreate sets
 * initPending, and onViewCreated later has the presenter load the meet binder held in baseObject;
 * a calendar launch fills that binder from the arguments. A recording's more button stores its id
 * and a pending flag, which the next context menu uses to add Share and Copy to. Starting or
 * joining returns the meet as the activity result and finishes.
 */
package com.belrazo.binder.internal;

import com.belrazo.binder.ui.flow.meet.MeetFlowViewHolder$OnMeetFlowListener;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderMember;
import com.belrazo.binder.model.entity.BinderResource;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.model.interactor.BinderInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.flow.meet.MeetFlowDetailsView;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.MXAlertDialog;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.UserBinderVO;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcels;

public class MeetDetailsFragment
    extends AbsFlowDetailsFragment<MeetFlowPresenter, UserBinder, MeetFlowItemViewHolder>
    implements MeetFlowDetailsView, MeetFlowViewHolder$OnMeetFlowListener {

    public static final int NONE = 0;
    /**
     * Header holder created in createHeader. The update methods below write into its views and
     * skip their work while it is null.
     */
    public MeetFlowItemViewHolder meetView;
    /**
     * Set by onMoreClick and cleared by populateContextMenu, so the recording items appear only in
     * the menu opened right after a more tap.
     */
    public boolean moreMenuPending = false;
    /**
     * Id of the recording whose more button was tapped last. Both context menu actions look the
     * recording up by this id.
     */
    public String selectedRecordId = null;
    /**
     * True when onCreate found no initial flow. onViewCreated then starts the binder load itself.
     */
    public boolean initPending = false;

    @Override
    public final void initHeaderViews(View v) {
        super.initHeaderViews(v);

        if (bookmarkButton != null) {
            // Hide the bookmark button in meet view
            bookmarkButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean canWriteBinder() {
        // Meets opened from the calendar are always writable
        if (getArguments().containsKey("arg_meet_from_calendar")) {
            return true;
        } else {
            return super.canWriteBinder();
        }
    }


    @Override
    public final TodoFlowViewHolder createHeader() {
        // Inflated without a parent, so the XML root's layout params are not applied. The holder
        // receives this fragment in both of its last two arguments.
        View v =
                LayoutInflater.from(getActivity()).inflate(R.layout.layout_meet_details, null, false);
        meetView = new MeetFlowItemViewHolder(getContext(), v, this, this);
        return meetView;
    }


    @Override
    public final String getBinderId2() {
        // Prefers the initial flow's binder id, then the meet binder's id, and falls back to an
        // empty string rather than null.
        if (initialFlow != null) { return initialFlow.getBinderId(); }
        if (baseObject != null) { return ((UserBinder) baseObject).getBinderId(); }
        return "";
    }

    @Override
    public final FlowDetailsPresenter createPresenter() {
        return new MeetFlowPresenter();
    }

    @Override
    public final void navigateToCall(BinderMember user) {
        // The member is wrapped in a UserImpl so that it can travel as a parcelable under
        // call_peer_user to the audio call screen.
        final Bundle data = new Bundle();
        UserImpl impl = new UserImpl(user);
        data.putParcelable("call_peer_user", impl);
        Navigator.navigateToAudioCall(getContext(), null, data);
    }

    @Override
    public final void navigateToMeet(String meetId) {
        Bundle bundle = new Bundle();
        Navigator.navigateToMeet(getContext(), bundle);
    }

    @Override
    public final void onClickPositive(AlertDialogFragment dialog) {
        // The dialog tag tells which confirmation was accepted. The single and recurring delete
        // dialogs lead to the same deleteMeet call, and any other tag is ignored.
        String tag = dialog.getTag();
        if ("delete_confirm_dlg".equals(tag)) {
            if (mPresenter != null) {
                MeetFlowPresenter presenterNow = mPresenter;
                // Deletion is skipped without notice when the presenter has no meets interactor or
                // no meet loaded.
                if (presenterNow.userMeetsInteractor != null && presenterNow.baseObject != null) {
                    Log.i("a80", "deleteMeet");
                    presenterNow.userMeetsInteractor.deleteMeet((UserBinder) presenterNow.baseObject,
                            new EmptyBinderCallback());
                }
            }
        } else if ("delete_recurring_meet_confirm_dlg".equals(tag)) {
            if (mPresenter != null) {
                MeetFlowPresenter presenterNow = mPresenter;
                if (presenterNow.userMeetsInteractor != null && presenterNow.baseObject != null) {
                    Log.i("a80", "deleteMeet");
                    presenterNow.userMeetsInteractor.deleteMeet((UserBinder) presenterNow.baseObject,
                            new EmptyBinderCallback());
                }
            }
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {
        // Share and Copy to options of a meet recording
        if (item.getGroupId() == 11) {
            // Item ids match those added in populateContextMenu: 1 is Share and 2 is Copy to. The
            // base handler still runs afterwards for every item, these two included.
            switch (item.getItemId()) {
                case 1:
                    if (mPresenter != null) {
                        MeetFlowPresenter presenterNow = mPresenter;
                        if (presenterNow.binderInteractor != null) {
                            // If no recording with the stored id exists any more, Share does
                            // nothing.
                            BinderResource recording = getRecordResource(this.selectedRecordId);
                            if (recording != null) {
                                presenterNow.binderInteractor.fetchPublicViewUrl(recording,
                                        new MeetPublicViewUrlCallback(presenterNow));
                            }
                        }
                    }
                    break;

                case 2:
                    // Opens the binder picker with only folders shown and the current binder
                    // hidden. The UserBinderVO argument is forwarded unchanged, along with the
                    // recording id from the last more tap.
                    Bundle bundle = new Bundle();
                    bundle.putInt("action_id", 107);
                    bundle.putBoolean("only_show_folders", true);
                    bundle.putBoolean("show_current_binder", false);
                    bundle.putString("action_type", "action_copy");
                    bundle.putParcelable("UserBinderVO",
                            getArguments().getParcelable("UserBinderVO"));
                    bundle.putString("record_id", selectedRecordId);
                    UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8),
                            SelectBinderFragment.class.getName(), bundle, "select_binder_fragment");
                    break;
            }
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public final void onCopyBoardResourceSuccess() {
        UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Copied_Successfully);
    }

    @Override
    public final void onCopyBoardResourceFailed(int errorCode, String errorMessage) {
        // Error code 110 gets its own page-limit message; every other code shows the generic
        // forward failure.
        if (errorCode == 110) {
            UIDevice.showLongToast(ApplicationDelegate.getContext(),
                    R.string.You_have_reached_the_limit_on_the_number_of_pages_allowed_in_a_binder);
        } else {
            UIDevice.showLongToast(ApplicationDelegate.getContext(), R.string.Failed_to_forward);
        }
    }

    @Override
    public final void showProgressWithMsg() {
        // No progress HUD is shown once the fragment is detached.
        if (!isDetached()) {
            MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Copying));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an initial flow the meet must be loaded directly, and onViewCreated does that
        // once the view exists.
        if (initialFlow == null) {
            this.initPending = true;
        }
        // A meet opened from the calendar is passed in the arguments
        if (getArguments().containsKey("arg_meet_from_calendar")) {
            //Get the meet argument to the baseObject
            UserBinderVO vo =
                    Parcels.unwrap(getArguments().getParcelable("arg_meet_from_calendar"));
            // Overwrites baseObject, so every later cast of it to UserBinder sees the calendar
            // meet.
            baseObject = vo.toUserBinder();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is disabled for meets, both as a flag and in its state.
        if (header != null) {
            header.enabled = false;
            header.setEditable(false);
        }
        // No flow was passed in, so load the meet binder itself
        if (initPending) {
            if (mPresenter != null) {
                MeetFlowPresenter presenterNow = mPresenter;
                // The presenter must hold baseObject first, because the load call below reads it
                // from the presenter.
                presenterNow.baseObject = baseObject;
                if (presenterNow.baseObject != null) {
                    // The callback is registered through init before load is called.
                    presenterNow.binderInteractor2.init(new MeetFlowBinderCallback(presenterNow));
                    presenterNow.binderInteractor2.load((UserBinder) presenterNow.baseObject, null);
                } else {
                    Log.w("a80", "onBinderLoadSuccess: no base object!");
                }
            }
            if (adapter != null) {
                // Clearing the items and notifying the adapter shows an empty list instead of
                // stale entries.
                adapter.items = null;
                adapter.notifyDataSetChanged();
            }
            if (meetView != null) {
                // Keeps the header's entity in step with baseObject, which onCreate may have
                // replaced from the calendar arguments.
                meetView.entity = baseObject;
            }
        }
    }

    @Override
    public final void onDeleteMeetClick(View v) {
        // Cannot delete if meet session is in progress
        if (((UserBinder) baseObject).isMeetStarted() && !((UserBinder) baseObject).isMeetEnded()) {
            UIDevice.showToastMessage(getActivity(), getString(R.string.Meet_In_Progress));
        } else {
            // A meet is blocked from deletion only while it is started and not ended. An
            // unfinished recurring meet gets its own message and tag; any other meet gets the
            // standard prompt. The tag later picks the branch in onClickPositive.
            if (baseObject != null && ((UserBinder) baseObject).isRecurringMeet() && !((UserBinder) baseObject).isMeetEnded()) {
                AlertDialogFragment.Builder builder =
                        new AlertDialogFragment.Builder(getActivity());
                builder.setMessage(ApplicationDelegate
                        .getString(R.string.Msg_delete_recurring_meet));
                builder.setPositiveButton(R.string.Confirm, this);
                builder.setNegativeButton(R.string.Cancel, this);
                showDialog(builder.create(), "delete_recurring_meet_confirm_dlg");
            } else {
                AlertDialogFragment.Builder builder =
                        new AlertDialogFragment.Builder(getActivity());
                builder.setMessage(ApplicationDelegate
                        .getString(R.string.Do_you_want_to_delete_this_scheduled_meeting_));
                builder.setPositiveButton(R.string.Delete, this);
                builder.setNegativeButton(R.string.Cancel, this);
                showDialog(builder.create(), "delete_confirm_dlg");
            }
        }
    }

    @Override
    public final void onEditMeetClick(View v) {
        // The meet is copied into a UserBinderVO and wrapped with Parceler so it can go into the
        // edit fragment's arguments.
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom((UserBinder) baseObject);

        Bundle bundle = new Bundle();
        bundle.putParcelable("UserBinderVO", Parcels.wrap(vo));
        // With no binderObject, key_binder_id is stored as null.
        String binderId = binderObject != null ? binderObject.getObjectId() : null;
        bundle.putString("key_binder_id", binderId);
        UIDevice.showAdaptiveUI(getActivity(), MXStackActivity.class,
                MeetFlowEditFragment.class.getName(), bundle, "g80");
    }

    @Override
    public final void onMoreClick(View v, String recordId) {
        // Only records state. The menu is built later in populateContextMenu, which reads and
        // clears this flag.
        moreMenuPending = true;
        selectedRecordId = recordId;
    }

    @Override
    public final void onParticipantCellClick() {
        Bundle bundle = new Bundle();
        UserBinderVO vo = new UserBinderVO();
        vo.copyFrom((UserBinder) baseObject);
        bundle.putParcelable("UserBinderVO", Parcels.wrap(vo));
        UIDevice.pushFragment(getActivity(), MeetParticipantsFragment.class, bundle, true,
                "r90");
    }


    /**
     * Returns the first meet recording whose id matches, searching the presenter interactor's meet
     * record resources. It returns null when the interactor is missing or nothing matches.
     * mPresenter must be set, and recordId must not be null, since equals is called on it.
     */
    private BinderResource getRecordResource(String recordId) {
        BinderResource recording = null;
        List<BinderResource> records = new ArrayList<>();
        BinderInteractorImpl interactor = mPresenter.binderInteractor;
        if (interactor != null) {
            records = interactor.getAllMeetRecordResources();
        }

        for (BinderResource resource : records) {
            if (recordId.equals(resource.getId())) {
                recording = resource;
                break;
            }
        }

        return recording;
    }

    @Override
    public final void onPlayRecord(View v, String recordId) {
        // A missing recording and a missing URL are only logged; in both cases the user sees
        // nothing.
        BinderResource recording = getRecordResource(recordId);
        if (recording != null) {
            String url = recording.getUrl();
            if (url != null) {
                UIDevice.playVideo(getActivity(), url);
            } else {
                Log.e("u70", "PLAY_MEET_RECORDING, uri is null");
            }
        } else {
            Log.e("u70", "PLAY_MEET_RECORDING, recording is null");
        }
    }


    @Override
    public final void onStartMeetClick(View v) {
        // The view's tag must hold a non-null Integer: 2 joins the meet and 1 starts it, and any
        // other value does nothing.
        final int action = (Integer) v.getTag();
        if (action == 2) {
            // While LiveMeetManager reports a meet in progress, an alert is shown instead of
            // joining.
            if (LiveMeetManager.isMeetInProgress()) {
                MXAlertDialog.showAlert(ApplicationDelegate.getContext(),
                        ApplicationDelegate.getString(R.string.Msg_Unable_Join_Meet), null);
                return;
            }
            Intent data = new Intent();
            UserBinderVO vo = new UserBinderVO();
            vo.copyFrom((UserBinder) baseObject);
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_meet_from_calendar", Parcels.wrap(vo));
            // The key is spelled join_meer_flag and must match its reader exactly. It is true for
            // a join here and false in the start branch below.
            data.putExtra("join_meer_flag", true);
            data.putExtras(bundle);

            if (mPresenter != null) {
                mPresenter.cleanup();
            }

            // The meet is handed back to the calling activity as the result, and this screen
            // closes.
            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        } else if (action == 1) {
            if (LiveMeetManager.isMeetInProgress()) {
                MXAlertDialog.showAlert(ApplicationDelegate.getContext(),
                        ApplicationDelegate.getString(R.string.Msg_Unable_Start_Meet), null);
                return;
            }

            Intent data = new Intent();
            UserBinderVO vo = new UserBinderVO();
            vo.copyFrom((UserBinder) baseObject);
            Bundle bundle = new Bundle();
            bundle.putParcelable("arg_meet_from_calendar", Parcels.wrap(vo));
            data.putExtra("join_meer_flag", false);
            data.putExtras(bundle);

            if (mPresenter != null) {
                mPresenter.cleanup();
            }

            getActivity().setResult(Activity.RESULT_OK, data);
            getActivity().finish();
        }
    }

    @Override
    public final void onShareLinkClick(View v) {
        // The link text is carried in the clicked view's tag; a null or empty tag copies nothing.
        String text = (String) v.getTag();
        if (!TextUtils.isEmpty(text)) {
            ClipboardUtil.copyToClipboard(getContext(), text);
        }
    }

    @Override
    public final void onPublicViewUrlSuccess(String url) {
        // Stop loading
        MXProgressHUD.dismiss();
        UIDevice.shareText(ApplicationDelegate.getContext(), null, url);
    }

    @Override
    public final void onPublicViewUrlFailed() {
        // Stop loading
        MXProgressHUD.dismiss();
        UIDevice.showLongToast(ApplicationDelegate.getContext(),
                R.string.Public_share_link_is_not_ready_yet_please_try_later);
    }

    @Override
    public final void populateContextMenu(ContextMenu menu) {
        // Adds the recording items once per more tap, because the flag is cleared here. Group 11
        // and item ids 1 and 2 must match the checks in onContextItemSelected.
        if (moreMenuPending) {
            moreMenuPending = false;
            menu.add(11, 1, 0,
                    R.string.Share);
            menu.add(11, 2, 0,
                    R.string.Copy_to);
        }
    }

    @Override
    public final void showCallFailedAlert() {
        UIDevice.showCallFailedAlert(getContext());
    }

    @Override
    public final void showMeetParticipant(List<BinderMember> memberList) {
        // Nothing happens without a header, or with a null or empty member list.
        if (meetView != null && memberList != null && !memberList.isEmpty()) {
            if (meetView.avatarLayout != null) {
                meetView.avatarLayout.setOnClickListener(new ParticipantCellClickListener(meetView));
            }

            if (!memberList.isEmpty()) {
                // The avatar strip update is posted to the layout's queue, so it runs later on the
                // UI thread rather than inline.
                meetView.avatarLayout
                        .post(new AvatarStripUpdater(meetView, memberList));
            }
        }
    }

    @Override
    public final void updateUI() {
        // Only adapter position 0 is rebound.
        adapter.notifyItemChanged(0);
    }

    @Override
    public final void updateMeetOwner(BinderMember owner) {
        if (meetView != null) {
            Log.i("t80", "setCreatorName");
            TextView actorNameView = meetView.actorNameView;
            // A null owner clears the creator line. Otherwise the line shows the owner's full name
            // in the by_whom string.
            if (owner == null) {
                if (actorNameView != null) {
                    actorNameView.setText("");
                }
            } else {
                if (actorNameView != null) {
                    String fullName = UserNameUtil.getActorFullName(owner);
                    actorNameView.setText(
                            ApplicationDelegate.getString(R.string.by_whom, fullName));
                }
            }
        }
    }

    @Override
    public final void updateAutoRecordingState(boolean isEnded) {
        if (meetView != null) {
            // mPresenter must be set here. A missing interactor is treated as having no
            // recordings.
            BinderInteractorImpl interactor = mPresenter.binderInteractor;
            List<BinderResource> resources = interactor != null
                    ? interactor.getAllMeetRecordResources()
                    : new ArrayList<>();
            if (meetView.recordLayout != null) {
                // The row list is rebuilt from scratch on each call: one inflated row per
                // recording, with its name in the branding color and its own play and more
                // listeners.
                if (!resources.isEmpty()) {
                    meetView.recordsLayout.removeAllViews();
                    meetView.recordLayout.setVisibility(View.VISIBLE);
                    for (BinderResource resource : resources) {
                        View itemView = LayoutInflater.from(meetView.context)
                                .inflate(R.layout.layout_meet_record_item, null);
                        TextView infoView = (TextView) itemView.findViewById(R.id.tv_record_info);
                        ImageView playView = (ImageView) itemView.findViewById(R.id.iv_play);
                        ImageView moreView = (ImageView) itemView.findViewById(R.id.iv_record_more);
                        infoView.setText(resource.getName());
                        infoView.setTextColor(OrgBranding.getInstance().getBrandingColor());
                        playView.setOnClickListener(new MeetRecordClickListener(meetView, resource));
                        moreView.setOnClickListener(new MeetMoreClickListener(meetView, resource));
                        meetView.recordsLayout.addView(itemView);
                    }
                } else {
                    // With no recordings, an ended meet shows a single row without buttons and
                    // keeps the section visible, while a meet not yet ended hides the whole
                    // section.
                    if (isEnded) {
                        // Placeholder row without play and more buttons
                        meetView.recordsLayout.removeAllViews();
                        View itemView = LayoutInflater.from(meetView.context)
                                .inflate(R.layout.layout_meet_record_item, null);
                        ImageView playView = (ImageView) itemView.findViewById(R.id.iv_play);
                        ImageView moreView = (ImageView) itemView.findViewById(R.id.iv_record_more);
                        playView.setVisibility(View.GONE);
                        moreView.setVisibility(View.GONE);
                        meetView.recordsLayout.addView(itemView);
                        meetView.recordLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    meetView.recordLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void updateInputBoxVisibility() {
        // Comments on meets follow the enable_comment_on_meet flag. When it is on, the base class
        // decides the input box's visibility; when it is off, the box is hidden.
        if (Flaggr.getInstance().isEnabled(R.bool.enable_comment_on_meet)) {
            super.updateInputBoxVisibility();
        } else {
            if (inputBoxLayout != null) {
                inputBoxLayout.setVisibility(View.GONE);
            }
        }

    }
}
