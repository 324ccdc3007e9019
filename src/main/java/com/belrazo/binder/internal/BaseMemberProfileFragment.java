/*
 * Shows one member's profile (avatar, name, job status, email, phone numbers, units and shared
 * binders) and lets the viewer open a chat, start a meet or place a call. onCreate reads an
 * EntityVO from the "vo" argument, turns it into userObject and creates a UserPresenter for it.
 * onViewCreated binds and brands the views, wires click and copy-menu listeners, and then hands
 * the fragment to the presenter, which answers through the show* and navigate* methods. Tapping a
 * phone row goes either to a PBX call (makeCall2) or to the system dialer (callPhoneNumber). Each
 * path first asks for a runtime permission and parks its target in a pending field, and
 * onRequestPermissionsResult picks the parked target up again.
 */
package com.belrazo.binder.internal;

import android.Manifest;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.model.vo.InviteesVO;
import com.belrazo.binder.sdk.MXUIFeatureConfig;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.base.SimpleBarConfiguration;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.call.uc.PBXCallManager;
import com.belrazo.binder.ui.common.MXProgressHUD;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.ui.flaggr.Flaggr;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.profile.MemberProfileView;
import com.belrazo.binder.ui.profile.SharedBindersFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.ClipboardUtil;
import com.belrazo.binder.ui.util.UIDevice;
import com.belrazo.binder.ui.util.UserNameUtil;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.widget.MXAvatarImageView;
import com.belrazo.sdk.common.impl.UserImpl;
import com.belrazo.util.Log;

import java.util.List;

import org.parceler.Parcels;

public abstract class BaseMemberProfileFragment extends MXFragment implements MemberProfileView, View.OnClickListener, SimpleBarConfigurationFactory {
    private static final String TAG = "member_profile_fragment";

    /**
     * Request codes tell the permission results apart: this one belongs to the CALL_PHONE request
     * made before handing a number to the system dialer.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS_PHONE_CALL = 0x72;

    /**
     * Used for the RECORD_AUDIO request that guards both startCall and makeCall2; the result
     * handler uses pendingNumber to decide which of the two to resume.
     */
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 0x68;

    /**
     * Inflated by onCreateView into mRootView, which onViewCreated then searches for every view
     * below.
     */
    protected static final int LAYOUT = R.layout.fragment_member_profile;

    /**
     * The view fields from here on are filled in onViewCreated; most show* methods test them for
     * null before touching them.
     */
    public ImageView bigAvatarView;

    public MXAvatarImageView avatarView;

    public ImageView externalIndicatorView;

    public TextView nameView;

    public TextView statusView;

    public TextView emailView;

    public View emailHolder;

    public View phoneHolder;

    public View workPhoneHolder;

    public View extPhoneHolder;

    public TextView unitsView;

    public View unitsHolder;

    public TextView phoneView;

    public TextView workPhoneView;

    public TextView extPhoneView;

    public TextView removeFromContactsView;

    public TextView sharedBinderCountView;

    public AppCompatButton callButton;

    public AppCompatButton messageButton;

    public View sharedBindersLayout;

    public View callContainer;

    public View chatContainer;

    public View contactActionLayout;

    /**
     * Built once in onCreate from the arguments and null when no "vo" argument was given; the
     * click handlers return early in that case.
     */
    public UserObject userObject;

    /**
     * Created in onCreate, detached from the view in onDestroyView and cleaned up and nulled in
     * onDestroy, which is why callers test it for null.
     */
    public UserPresenter presenter;

    /**
     * Number of a PBX call waiting for RECORD_AUDIO; a non-empty value makes the permission result
     * replay makeCall2 instead of starting a meet.
     */
    public String pendingNumber;

    /**
     * Peer stored together with pendingNumber; it may be null, as for the mobile phone row, which
     * passes no peer.
     */
    public UserObject pendingCallUser;

    /**
     * Number held back while CALL_PHONE is requested, dialled again by the permission result.
     */
    private String pendingPhoneCallNumber;

    /**
     * Returns null for a null peer; otherwise the user is identified by the entity's object id and
     * item id.
     */
    public UserObject toUserObject(EntityVO peer) {
        if (peer != null) {
            return new UserObject(peer.getObjectId(), peer.getItemId());
        }
        return null;
    }

    @Override
    public final void onLookupEmailSuccess(boolean isAdded) {
    }

    @Override
    public final void onLookupEmailFailed(int errorCode) {
    }

    @Override
    public SimpleBarConfiguration getBarConfiguration(boolean landscape) {
        return new ProfileActionBarConfig();
    }

    /**
     * The peer travels to the audio call screen wrapped in a UserImpl under the "call_peer_user"
     * extra.
     */
    @Override
    public final void navigateToCall(UserObject userObject) {
        Bundle extras = new Bundle();
        extras.putParcelable("call_peer_user", new UserImpl(userObject));
        Navigator.navigateToAudioCall(getContext(), null, extras);
    }

    /**
     * Only the invitees are passed on; the userObject argument is not used.
     */
    @Override
    public final void navigateToChat(InviteesVO inviteesVO, UserObject userObject) {
        Navigator.navigateToNewPrivateChat(getActivity(), inviteesVO);
    }

    @Override
    public final void navigateToMeet() {
        Navigator.navigateToMeet(getContext(), null);
    }

    /**
     * Both extras are optional: the peer key is left out when peer is null and the number key when
     * the number is empty, so the PBX screen gets whatever is known.
     */
    @Override
    public final void navigateToPBXCall(UserObject peer, String peerNumber) {
        Bundle bundle = new Bundle();
        if (peer != null) {
            bundle.putParcelable("call_peer_user", new UserImpl(peer));
        }
        if (!TextUtils.isEmpty(peerNumber)) {
            bundle.putString("call_peer_number", peerNumber);
        }
        Navigator.navigateToPBXCall(getContext(), null, bundle);
    }

    @Override
    public final void onRemoveSuccess() {
        UIDevice.destroyAdaptiveUI(getActivity());
    }

    /**
     * The three title-bar buttons all close the screen, message and meet go through the presenter,
     * and the phone rows choose between a PBX call and the system dialer.
     */
    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (R.IdResources.btn_left_image == id) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (R.IdResources.btn_right_text == id) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (R.IdResources.btn_left_text == id) {
            UIDevice.destroyAdaptiveUI(getActivity());
        } else if (R.IdResources.btn_message == id) {
            if (presenter != null)
                presenter.startChat();
        } else if (R.IdResources.btn_meet == id) {
            // A meet is started only when checkMeetPreconditions returns null; any other result
            // blocks it.
            if (LiveMeetManager.getInst().checkMeetPreconditions(null) == null) {
                if (presenter != null)
                    presenter.startMeet(false);
            }
        } else if (R.IdResources.phone_holder == id) {
            // Nothing happens on one's own profile or without a user. The choice here depends on
            // whether SIP is configured for the signed-in profile, not on the peer, and no peer is
            // passed, so the PBX call carries only the number.
            if (userObject == null || userObject.isMyself()) return;
            if (MyProfileInteractorImpl.getInstance().isSIPConfigured()) {
                makeCall2(null, userObject.getPhoneNum());
            } else {
                Log.w(TAG, "onMakeAPhoneCall: SIP disabled!");
                callPhoneNumber(userObject.getPhoneNum());
            }
        } else if (R.IdResources.btn_call == id) {
            startCall();
        } else if (R.IdResources.work_phone_holder == id) {
            if (userObject == null || userObject.isMyself()) return;
            // For work and extension numbers, the PBX manager decides per peer whether SIP calling
            // is enabled, and the peer goes along with the number.
            boolean isSIPCallEnabled = PBXCallManager.getInstance().isSIPCallEnabled(userObject);
            UserObject peer = userObject;
            if (isSIPCallEnabled) {
                makeCall2(peer, peer.getWorkPhoneNum());
            } else {
                callPhoneNumber(peer.getWorkPhoneNum());
            }
        } else if (R.IdResources.ext_phone_holder == id) {
            if (userObject == null || userObject.isMyself()) return;
            boolean isSIPCallEnabled = PBXCallManager.getInstance().isSIPCallEnabled(userObject);
            UserObject peer = userObject;
            if (isSIPCallEnabled) {
                makeCall2(peer, peer.getExtPhoneNum());
            } else {
                callPhoneNumber(peer.getExtPhoneNum());
            }
        } else if (R.IdResources.rl_shared_binders == id) {
            // An EntityVO is rebuilt from the current user and passed under "vo", the same key
            // onCreate reads, so the shared binders screen gets the same member.
            if (userObject == null) {
                return;
            }
            Bundle args = new Bundle();
            EntityVO vo = new EntityVO();
            vo.setObjectId(userObject.getObjectId());
            vo.setItemId(userObject.getId());
            args.putParcelable("vo", Parcels.wrap(vo));
            UIDevice.showAdaptiveUI(getActivity(), Navigator.getActivity(8), SharedBindersFragment.class.getName(), args, "shared_binders_fragment");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, peer stays null and userObject becomes null, yet the presenter is
        // still created and initialized with it.
        Bundle args = getArguments();
        EntityVO peer = null;
        if (args != null) {
            peer = (EntityVO) Parcels.unwrap(args.getParcelable("vo"));
        }
        userObject = toUserObject(peer);
        presenter = new UserPresenter();
        presenter.initialize(userObject);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept in mRootView because onViewCreated looks up all its views through that
        // field rather than through the view parameter.
        mRootView = inflater.inflate(LAYOUT, container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        callContainer = mRootView.findViewById(R.IdResources.call_container);
        int meetColor = OrgBranding.getInstance().getMeetColor();
        // The branding color is applied in the way each drawable type needs: the paint of a
        // ShapeDrawable, or the fill of a GradientDrawable or ColorDrawable. A background of any
        // other type keeps its own color.
        Drawable callBackground = callContainer.getBackground();
        if (callBackground instanceof ShapeDrawable) {
            ((ShapeDrawable) callBackground).getPaint().setColor(meetColor);
        } else if (callBackground instanceof GradientDrawable) {
            ((GradientDrawable) callBackground).setColor(meetColor);
        } else if (callBackground instanceof ColorDrawable) {
            ((ColorDrawable) callBackground).setColor(meetColor);
        }
        chatContainer = mRootView.findViewById(R.IdResources.chat_container);
        int brandingColor = OrgBranding.getInstance().getBrandingColor();
        Drawable chatBackground = chatContainer.getBackground();
        if (chatBackground instanceof ShapeDrawable) {
            ((ShapeDrawable) chatBackground).getPaint().setColor(brandingColor);
        } else if (chatBackground instanceof GradientDrawable) {
            ((GradientDrawable) chatBackground).setColor(brandingColor);
        } else if (chatBackground instanceof ColorDrawable) {
            ((ColorDrawable) chatBackground).setColor(brandingColor);
        }

        avatarView = mRootView.findViewById(R.IdResources.iv_avatar);
        bigAvatarView = view.findViewById(R.IdResources.iv_big_avatar);
        nameView = mRootView.findViewById(R.IdResources.tv_name);
        externalIndicatorView = mRootView.findViewById(R.IdResources.external_indicator);
        statusView = mRootView.findViewById(R.IdResources.tv_status);
        emailView = mRootView.findViewById(R.IdResources.tv_email);
        // Probes whether any activity can handle a mailto VIEW intent; only then is the email text
        // turned into a clickable, linkified address.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("mailto:xxxxxxxxxx@xxxxxxx.xxx"));
        boolean canSendEmail = UIDevice.isIntentAvailable(getActivity(), intent);
        if (canSendEmail) {
            emailView.setLinksClickable(true);
            emailView.setAutoLinkMask(Linkify.EMAIL_ADDRESSES);
            emailView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            emailView.setLinksClickable(false);
        }
        emailHolder = mRootView.findViewById(R.IdResources.email_holder);

        phoneHolder = mRootView.findViewById(R.IdResources.phone_holder);
        phoneHolder.setOnClickListener(this);
        // Each phone row registers a context menu with its own item id, 101, 102 or 103, so
        // onContextItemSelected can copy the matching text.
        phoneHolder.setOnCreateContextMenuListener(new CopyContextMenuListener(101));

        workPhoneHolder = mRootView.findViewById(R.IdResources.work_phone_holder);
        workPhoneHolder.setOnClickListener(this);
        workPhoneHolder.setOnCreateContextMenuListener(new CopyContextMenuListener(102));

        extPhoneHolder = mRootView.findViewById(R.IdResources.ext_phone_holder);
        extPhoneHolder.setOnClickListener(this);
        extPhoneHolder.setOnCreateContextMenuListener(new CopyContextMenuListener(103));

        unitsHolder = mRootView.findViewById(R.IdResources.units_holder);

        unitsView = mRootView.findViewById(R.IdResources.tv_units);
        phoneView = mRootView.findViewById(R.IdResources.tv_phone);
        workPhoneView = mRootView.findViewById(R.IdResources.tv_work_phone);
        extPhoneView = mRootView.findViewById(R.IdResources.tv_ext_phone);

        removeFromContactsView = mRootView.findViewById(R.IdResources.tv_remove_from_contacts);
        // The remove-from-contacts entry is always hidden on this screen.
        removeFromContactsView.setVisibility(View.GONE);

        sharedBinderCountView = mRootView.findViewById(R.IdResources.tv_shared_binder_count);

        // This is the button that starts a meet: it is labelled Meet, and its click goes to
        // startCall, which calls presenter.startMeet(true).
        callButton = mRootView.findViewById(R.IdResources.btn_call);
        callButton.setText(ApplicationDelegate.getString(R.string.Meet));
        // Text and icon colors follow the meet foreground color, with mxCommon5 as the second
        // color; tintButtonDrawables uses mxCommon5 for the disabled state.
        ColorStateList callButtonTextColor = AndroidUtils.createTextColorSelector(OrgBranding.getInstance().getMeetForegroundColor(),
                getContext().getColor(R.color.mxCommon5));
        callButton.setTextColor(callButtonTextColor);
        tintButtonDrawables(callButton, OrgBranding.getInstance().getMeetForegroundColor());
        callButton.setOnClickListener(this);

        messageButton = mRootView.findViewById(R.IdResources.btn_message);
        ColorStateList textColor = AndroidUtils.createTextColorSelector(OrgBranding.getInstance().getBrandingForegroundColor(),
                getContext().getColor(R.color.mxCommon5));
        messageButton.setTextColor(textColor);
        tintButtonDrawables(messageButton, OrgBranding.getInstance().getBrandingForegroundColor());
        messageButton.setOnClickListener(this);

        contactActionLayout = mRootView.findViewById(R.IdResources.contact_profile_action_layout);
        // On one's own profile the whole contact action block is hidden.
        if (userObject != null && userObject.isMyself()) {
            contactActionLayout.setVisibility(View.GONE);
        }

        sharedBindersLayout = mRootView.findViewById(R.IdResources.rl_shared_binders);
        sharedBindersLayout.setOnClickListener(this);

        // The presenter is handed the fragment only after every field above is bound, so show*
        // callbacks made from onViewCreate find their views.
        if (presenter != null) {
            presenter.onViewCreate(this);
        }
    }

    @Override
    public final void onDestroyView() {
        // The presenter's reference to this fragment is cleared before the views go away, while
        // the presenter itself lives on until onDestroy.
        if (presenter != null) {
            presenter.view = null;
        }
        super.onDestroyView();
    }

    @Override
    public final void onDestroy() {
        // Cleanup and nulling happen together; the null checks in the click and call methods
        // depend on this.
        if (presenter != null) {
            presenter.cleanup();
            presenter = null;
        }
        super.onDestroy();
    }

    @Override
    public final void showMemberProfile(UserObject userObject) {
        // For the avatar, no user gives the plain default; a user without a picture4x URL gives
        // the default with initials; a URL is loaded into the small avatar and also set on the big
        // avatar, whose background is cleared.
        if (avatarView != null) {
            if (userObject == null) {
                avatarView.loadAvatarPicture(R.drawable.user_default_avatar, null, null);
            } else {
                String url = userObject.getPicture4x();
                if (TextUtils.isEmpty(url)) {
                    String displayName = UserNameUtil.getInitials(userObject);
                    avatarView.loadAvatarPicture(R.drawable.user_default_avatar, null, displayName);
                } else {
                    String displayName = UserNameUtil.getInitials(userObject);
                    avatarView.loadAvatarPicture(R.drawable.user_default_avatar, url, displayName);

                    bigAvatarView.setBackgroundDrawable(null);
                    bigAvatarView.setImageURI(Uri.parse(url));
                }
            }
        }
        // The external badge is hidden only when there is no user; it is shown when the presenter
        // allows it and the flag is on, and otherwise its visibility is left unchanged.
        if (externalIndicatorView != null) {
            if (userObject == null) {
                externalIndicatorView.setVisibility(View.GONE);
            } else if (presenter.canShowExt(userObject) && Flaggr.getInstance().isEnabled(R.bool.enable_external_indicator)) {
                externalIndicatorView.setVisibility(View.VISIBLE);
            }
        }
        String name = UserNameUtil.getDisplayName(userObject);
        boolean isDisabled = userObject.isDisabled();
        // A disabled user's name is greyed and wrapped in the "disabled" string format, which
        // receives the display name as its argument.
        if (nameView != null) {
            if (isDisabled) {
                nameView.setTextColor(ApplicationDelegate.getColor(R.color.mxCommon5));
                nameView.setText(getResources().getString(R.string.disabled, name));
            } else {
                nameView.setText(name);
            }
        }

        String org = userObject.getOrgName();
        String title = userObject.getJobTitle();

        // Job title and org are joined as title, then " | ", then org when both exist, for example
        // "Manager | Sales". When only one exists, it is shown alone, and when both are empty the
        // status line is hidden.
        if (statusView != null) {
            if (TextUtils.isEmpty(org) && TextUtils.isEmpty(title)) {
                statusView.setVisibility(View.GONE);
            } else {
                String status = "";
                if (!TextUtils.isEmpty(org) && !TextUtils.isEmpty(title)) {
                    status = title + " | " + org;
                } else if (!TextUtils.isEmpty(org)) {
                    status += org;
                } else {
                    status += title;
                }
                statusView.setText(status);
                statusView.setVisibility(View.VISIBLE);
            }
        }
        // On one's own profile the call and chat containers are hidden.
        boolean isMyself = userObject.isMyself();
        callContainer.setVisibility(isMyself ? View.GONE : View.VISIBLE);
        chatContainer.setVisibility(isMyself ? View.GONE : View.VISIBLE);

        // A disabled user gets both buttons disabled. Otherwise only the call button changes: it
        // is enabled when the user has a non-empty user id, while the message button is left as it
        // was.
        if (userObject.isDisabled()) {
            messageButton.setEnabled(false);
            callButton.setEnabled(false);
        } else {
            boolean accepted = !TextUtils.isEmpty(userObject.getUserId());
            if (callButton != null)
                callButton.setEnabled(accepted);
        }

        String email = userObject.getEmail();
        if (emailHolder != null) {
            // Each contact row is hidden when its value is empty and shown with the value
            // otherwise; the email and both phone rows follow the same pattern.
            if (TextUtils.isEmpty(email)) {
                emailHolder.setVisibility(View.GONE);
            } else {
                emailHolder.setVisibility(View.VISIBLE);
                emailView.setText(email);
            }
        }

        String phone = userObject.getPhoneNum();
        if (phoneHolder != null) {
            if (TextUtils.isEmpty(phone)) {
                phoneHolder.setVisibility(View.GONE);
            } else {
                phoneHolder.setVisibility(View.VISIBLE);
                phoneView.setText(phone);
            }
        }

        String workPhone = userObject.getWorkPhoneNum();
        if (workPhoneHolder != null) {
            if (TextUtils.isEmpty(workPhone)) {
                workPhoneHolder.setVisibility(View.GONE);
            } else {
                workPhoneHolder.setVisibility(View.VISIBLE);
                workPhoneView.setText(workPhone);
            }
        }

        // The extension is only shown for members of the own org when SIP is configured
        if (!TextUtils.isEmpty(userObject.getOrgId())
                && TextUtils.equals(userObject.getOrgId(), MyProfileInteractorImpl.getInstance().getOrgId())
                && MyProfileInteractorImpl.getInstance().isSIPConfigured()) {
            String extPhone = userObject.getExtPhoneNum();
            if (extPhoneHolder != null) {
                if (TextUtils.isEmpty(extPhone)) {
                    extPhoneHolder.setVisibility(View.GONE);
                } else {
                    extPhoneHolder.setVisibility(View.VISIBLE);
                    extPhoneView.setText(extPhone);
                }
            }
        } else {
            if (extPhoneHolder != null)
                extPhoneHolder.setVisibility(View.GONE);
        }

        // The online dot needs both the user's online state and the online-indicator feature to be
        // enabled.
        boolean isOnline = userObject.isOnline() && MXUIFeatureConfig.hasOnLineIndicator();
        if (avatarView != null) {
            avatarView.setIndicatorVisible(isOnline);
        }

        userObject.getType();
    }

    @Override
    public final void showUnits(String units) {
        Log.i(TAG, "showUnits() called with: units = {}", units);
        // Empty units leave the units holder as it is, so it keeps whatever visibility the layout
        // gave it.
        if (!TextUtils.isEmpty(units)) {
            unitsHolder.setVisibility(View.VISIBLE);
            if (unitsView != null) {
                unitsView.setText(units);
            }
        }
    }

    @Override
    public final void showSharedBinders(List data) {
        if (sharedBindersLayout != null) {
            sharedBindersLayout.setVisibility(data == null || data.isEmpty() ? View.GONE : View.VISIBLE);
        }
        if (sharedBinderCountView != null) {
            sharedBinderCountView.setText("" + (data == null ? 0 : data.size()));
        }
    }

    @Override
    public final void showAudioCallProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Connecting));
    }

    @Override
    public final void showStartMeetProgress() {
        MXProgressHUD.show(getActivity(), ApplicationDelegate.getString(R.string.Starting));
    }

    @Override
    public final void showCallFailedAlert() {
        UIDevice.showCallFailedAlert(getContext());
    }

    /**
     * Despite its name, this starts a meet with the user. If RECORD_AUDIO is still being
     * requested, the pending PBX fields are cleared so the permission result falls through to
     * startCall again. Without a permission helper the check is skipped.
     */
    public final void startCall() {
        if (userObject == null) {
            Log.w(TAG, "clickOnCall: mUserObject is null!");
            return;
        }
        if (LiveMeetManager.getInst().checkMeetPreconditions(null) == null) {
            if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_ASK_PERMISSIONS)) {
                pendingCallUser = null;
                pendingNumber = null;
                return;
            }

            if (presenter != null)
                presenter.startMeet(true);
        }
    }

    /**
     * When RECORD_AUDIO is not granted yet, the peer and number are stored before returning so the
     * permission result can replay this call. A null peer is allowed and reaches the presenter as
     * is.
     */
    public final void makeCall2(UserObject peer, String number) {
        if (LiveMeetManager.getInst().checkMeetPreconditions(null) == null) {
            if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_ASK_PERMISSIONS)) {
                pendingCallUser = peer;
                pendingNumber = number;
                return;
            }
            Log.i(TAG, "makeCall(), peer={}, number={}", peer, number);
            if (presenter != null)
                presenter.startPBXCall(peer, number);
        }
    }

    /**
     * The number must be non-null because it is trimmed into a tel: URI for ACTION_CALL. While
     * CALL_PHONE is being requested, the number waits in pendingPhoneCallNumber.
     */
    public final void callPhoneNumber(String phoneNumber) {
        if (mPermissionHelper != null && !mPermissionHelper.checkAndRequestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CODE_ASK_PERMISSIONS_PHONE_CALL)) {
            pendingPhoneCallNumber = phoneNumber;
            return;
        }
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber.trim()));
        startActivity(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Any result that checkPermissionsResult rejects drops the action; the pending fields stay
        // as they were.
        if (!checkPermissionsResult(permissions, grantResults)) {
            return;
        }

        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            // A non-empty pending number means the request came from makeCall2, which is replayed
            // and now passes the permission check; otherwise the request came from startCall.
            if (!TextUtils.isEmpty(pendingNumber)) {
                makeCall2(pendingCallUser, pendingNumber);
                pendingNumber = null;
                pendingCallUser = null;
            } else {
                startCall();
            }
        } else if (requestCode == REQUEST_CODE_ASK_PERMISSIONS_PHONE_CALL) {
            // The CALL_PHONE result dials the number that was held back when the permission was
            // requested.
            if (pendingPhoneCallNumber != null) {
                String number = pendingPhoneCallNumber;
                // The field is cleared before dialing, so callPhoneNumber can store the number
                // again if it has to ask once more.
                pendingPhoneCallNumber = null;
                callPhoneNumber(number);
            }
        }
    }

    @Override
    public final boolean onContextItemSelected(MenuItem item) {

        // Item ids match the ones passed to the context menu listeners of the phone holders
        switch (item.getItemId()) {
            case 101: {
                // After copying, the handler returns false rather than consuming the selection.
                ClipboardUtil.copyToClipboard(getContext(), phoneView.getText());
                return false;
            }
            case 102: {
                ClipboardUtil.copyToClipboard(getContext(), workPhoneView.getText());
                return false;
            }
            case 103: {
                ClipboardUtil.copyToClipboard(getContext(), extPhoneView.getText());
                return false;
            }
        }
        return super.onContextItemSelected(item);
    }

    /**
     * The enabled state maps to the given color and every other state to mxCommon5. Each of the
     * four compound drawables (left, top, right, bottom) is tinted only when present.
     */
    public final void tintButtonDrawables(Button button, int color) {
        Drawable[] compoundDrawables = button.getCompoundDrawables();
        if (compoundDrawables == null) {
            return;
        }
        int[] colors = new int[]{
                color,
                getContext().getColor(R.color.mxCommon5)
        };
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{android.R.attr.state_enabled},
                        new int[]{}
                },
                colors
        );
        if (compoundDrawables.length > 0) {
            Drawable drawable = compoundDrawables[0];
            if (drawable != null) {
                AndroidUtils.tint(drawable, colorStateList);
            }
        }
        if (compoundDrawables.length > 1) {
            Drawable drawable = compoundDrawables[1];
            if (drawable != null) {
                AndroidUtils.tint(drawable, colorStateList);
            }
        }
        if (compoundDrawables.length > 2) {
            Drawable drawable = compoundDrawables[2];
            if (drawable != null) {
                AndroidUtils.tint(drawable, colorStateList);
            }
        }
        if (compoundDrawables.length > 3) {
            Drawable drawable = compoundDrawables[3];
            if (drawable != null) {
                AndroidUtils.tint(drawable, colorStateList);
            }
        }
    }
}
