/*
 * Renders the binder screen's header on top of BinderFragment: title, cover, member count,
 * external badge, and back, search and call buttons, and routes their clicks. Back defers to a
 * customizer listener if one is set, otherwise finishes the activity, or on a tablet in another
 * host flips mIsExpanded and swaps the expand and collapse icon. The call button builds a meet
 * popup once, with options enabled per the presenter; its items dismiss it and start an audio call
 * or schedule a meet. Views are bound in onViewCreated, so every update method null-checks them.
 * The fragment registers with the default EventBus in onCreate and unregisters on save or destroy.
 */
package com.belrazo.binder.ui.conversation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderObject;
import com.belrazo.binder.sdk.MXUICustomizer;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpPresenter;
import com.belrazo.binder.ui.branding.OrgBranding;
import com.belrazo.binder.ui.common.Navigator;
import com.belrazo.binder.internal.UriScheme;
import com.belrazo.binder.ui.meet.LiveMeetManager;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.BinderUtil;
import com.belrazo.binder.ui.util.MXTypefaceUtils;
import com.belrazo.binder.ui.widget.BinderCoverContainer;
import com.belrazo.util.Log;

public class DefaultBinderFragment extends BinderFragment {

    public BinderCoverContainer coverContainer;
    public ImageView externalIcon;
    public TextView membersCountView;
    public ImageButton backButton;
    public TextView titleView;
    public ImageButton callButton;
    public RelativeLayout titleLayout;
    public PopupWindow meetPopupWindow;
    /**
     * Pane state for a tablet outside BinderActivity, toggled by back. It starts false, so the
     * first onViewCreated there shows the expand icon.
     */
    boolean mIsExpanded;

    @Override
    public final void initView() {
        super.initView();
        updateViews();
    }

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A tablet, or any host other than BinderActivity, inflates through a clone of the
        // inflater themed with MXTheme. A phone inside BinderActivity uses the activity's own
        // theme.
        if (AndroidUtils.isTablet(getActivity()) || !(getActivity() instanceof BinderActivity)) {
            Context context = new ContextThemeWrapper(getActivity(), R.style.MXTheme);
            LayoutInflater newInflater = inflater.cloneInContext(context);
            mRootView = newInflater.inflate(R.layout.fragment_binder_default, container, false);
        } else {
            mRootView = inflater.inflate(R.layout.fragment_binder_default, container, false);
        }
        return mRootView;
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // After this, the fragment receives no EventBus events, because onCreate is what registers
        // it.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The isRegistered guard skips the call when onSaveInstanceState has already unregistered.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // The popup was built with this fragment passed in. Dismiss it and drop the reference
        // when the fragment is destroyed.
        if (meetPopupWindow != null && meetPopupWindow.isShowing()) {
            meetPopupWindow.dismiss();
            // Showing the popup dimmed the window to 0.5, so full opacity is restored along with
            // the dismiss.
            AndroidUtils.backgroundAlpha(getActivity(), 1.0f);
        }
        meetPopupWindow = null;
    }

    @Override
    public final void onClick(View v) {
        int vId = v.getId();
        if (R.IdResources.btn_back == vId) {
            View.OnClickListener backBtnListener = MXUICustomizer.getOnChatExpandButtonListener();
            AndroidUtils.hideSoftKeyboard(v.getContext(), v);
            if (backBtnListener != null) {
                // The customizer listener gets a newly created View, not the clicked button.
                View fakeView = new View(getActivity());
                backBtnListener.onClick(fakeView);
            } else {
                // On a phone or inside BinderActivity back closes the screen; a tablet in another
                // host toggles the pane.
                if (AndroidUtils.isPhone(getActivity()) || (getActivity() instanceof BinderActivity)) {
                    AndroidUtils.hideSoftKeyboard(v.getContext(), v);
                    // When the provider's user agent equals this literal and this activity is the
                    // task root, the timeline opens first, so finishing does not leave the app
                    // with no screen beneath.
                    if ("Example Android".equals(ApplicationDelegate.getInstance().getBizServerFactory().getProvider().getUserAgent())) {
                        if (getActivity().isTaskRoot()) {
                            Navigator.navigateToTimeline(getContext(), null);
                        }
                    }
                    getActivity().finish();
                } else {
                    // Example: when expanded is true, a press shows the expand icon and sets it to
                    // false; the next press shows collapse and sets it to true. Icons change only
                    // on tablets.
                    if (mIsExpanded) {
                        if (AndroidUtils.isTablet(getActivity())) {
                            int expandIcon = R.drawable.pages_thumb_expand;
                            if (backButton != null && expandIcon > 0) {
                                backButton.setImageResource(expandIcon);
                            }
                        }
                        mIsExpanded = false;
                    } else {
                        if (AndroidUtils.isTablet(getActivity())) {
                            int collapseIcon = R.drawable.pages_thumb_collapse;
                            if (backButton != null && collapseIcon > 0) {
                                backButton.setImageResource(collapseIcon);
                            }
                        }
                        mIsExpanded = true;
                    }
                }
            }

        } else if (R.IdResources.layout_title == vId) {
            // hide keyboard
            AndroidUtils.hideSoftKeyboard(v.getContext(), v);
        } else if (R.IdResources.btn_search == vId) {
            if (binder != null) {
                // The search is scoped by an object that carries only the binder id.
                BinderObject filter = new BinderObject();
                filter.setObjectId(binder.getBinderId());
                Navigator.navigateToBinderSearch(getActivity(), filter);
            } else {
                Log.w("binder_fragment", "openBinderSearch: <mUserBinder> must not be null!");
            }

        } else if (R.IdResources.btn_call == vId) {
            // The popup is built on the first press and reused afterwards. Its enabled options are
            // fixed at that moment and do not follow later presenter changes.
            PopupWindow window = this.meetPopupWindow;
            if (window == null) {
                MvpPresenter mvpPresenter = mPresenter;
                boolean isMeetNowEnable = false;
                if (mvpPresenter != null) {
                    isMeetNowEnable = ((BinderPresenter) mvpPresenter).isMeetNowEnable();
                }
                MvpPresenter mvpPresenter2 = mPresenter;
                boolean isScheduleMeetEnable = false;
                if (mvpPresenter2 != null) {
                    isScheduleMeetEnable = ((BinderPresenter) mvpPresenter2).isScheduleMeetEnable();
                }

                // The fragment is passed to the popup, and the popup's item ids item_meet_now and
                // item_schedule_meet are handled further down in this same onClick.
                PopupWindow meetPopupWindow = AndroidUtils.getMeetPopupWindows(getActivity(), isMeetNowEnable, isScheduleMeetEnable, false, this);
                this.meetPopupWindow = meetPopupWindow;
                window = meetPopupWindow;
            }
            if (window != null) {
                // The window is dimmed to half opacity while the popup shows; onDestroy restores
                // it to 1.0 if the popup is still up.
                AndroidUtils.backgroundAlpha(getActivity(), 0.5f);
                window.showAsDropDown(v);
            }
        } else if (R.IdResources.item_meet_now == vId) {
            Log.d("binder_fragment", "sip call");
            PopupWindow popupWindow = this.meetPopupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            // A null result from checkMeetPreconditions means no blocking condition. The call
            // starts now only if the permission check returns true; otherwise the grant arrives in
            // onRequestPermissionsResult under code 104.
            if (LiveMeetManager.getInst().checkMeetPreconditions(null) == null
                    && AndroidUtils.requestAudioRecordPermission(getActivity(), this, 104)
                    && mPresenter != null) {
                mPresenter.startAudioCall();
            }
        } else if ((R.IdResources.item_schedule_meet == vId)) {
            PopupWindow popupWindow = this.meetPopupWindow;
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (mPresenter != null) {
                mPresenter.preScheduleMeet();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleLayout = view.findViewById(R.IdResources.layout_title);

        callButton = view.findViewById(R.IdResources.btn_call);
        callButton.setOnClickListener(this);

        ImageButton searchButton = view.findViewById(R.IdResources.btn_search);
        searchButton.setOnClickListener(this);

        titleView = view.findViewById(R.IdResources.tv_title);
        // The title is limited to one line and ends in an ellipsis when too long.
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setHorizontallyScrolling(true);
        MXTypefaceUtils.applyBoldFont(getContext(), titleView);
        titleView.setLines(1);
        if (AndroidUtils.isTablet(getActivity())) {
            titleView.setGravity(Gravity.CENTER);
        }

        backButton = view.findViewById(R.IdResources.btn_back);
        backButton.setOnClickListener(this);
        coverContainer =  view.findViewById(R.IdResources.binder_cover);
        externalIcon =  view.findViewById(R.IdResources.iv_external);
        membersCountView =  view.findViewById(R.IdResources.tv_members_count);
        ImageView arrowRight =  view.findViewById(R.IdResources.iv_arrow_right);
        // With nav customization on, the bar and its icons take the nav colours; otherwise the bar
        // takes the branding foreground colour and the icons the branding filter. The title colour
        // is set only in the nav branch.
        if (OrgBranding.getInstance().isNavCustomizeEnabled()) {
            view.findViewById(R.IdResources.action_bar).setBackgroundColor(OrgBranding.getInstance().getNavBgColor());
            backButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            titleView.setTextColor(OrgBranding.getInstance().getNavFgColor());
            searchButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            callButton.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
            arrowRight.setColorFilter(OrgBranding.getInstance().getNavFgColorFilter());
        } else {
            view.findViewById(R.IdResources.action_bar).setBackgroundColor(OrgBranding.getInstance().getBrandingForegroundColor());
            backButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            searchButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            callButton.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
            arrowRight.setColorFilter(OrgBranding.getInstance().getBrandingColorFilter());
        }
        // On a tablet inside BinderActivity, the collapse icon is always shown. In any other host,
        // the icon follows mIsExpanded, which survives view recreation while the fragment instance
        // lives.
        if (AndroidUtils.isTablet(getActivity())) {
            if (getActivity() instanceof BinderActivity) {
                int iconId = R.drawable.pages_thumb_collapse;
                if (backButton != null && iconId > 0) {
                    backButton.setImageResource(iconId);
                }
            } else {
                if (mIsExpanded) {
                    int iconId = R.drawable.pages_thumb_collapse;
                    if (backButton != null && iconId > 0) {
                        backButton.setImageResource(iconId);
                    }
                } else {
                    int iconId = R.drawable.pages_thumb_expand;
                    if (backButton != null && iconId > 0) {
                        backButton.setImageResource(iconId);
                    }
                }
            }
        }
    }

    @Override
    public final void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public final void setBinderCover(String path) {
        if (coverContainer != null) {
            coverContainer.showBorder(false);
            // The raw path is given the file URI prefix before parsing, so it must be a local file
            // path.
            Uri coverUri = Uri.parse(UriScheme.FILE.withPrefix(path));
            coverContainer.showThumbnail(coverUri);
        }
    }

    @Override
    public final void showBinderSetting(boolean def) {
        if (titleLayout != null) {
            titleLayout.setOnClickListener(def ? DefaultBinderFragment.this : null);
        }
    }

    @Override
    public final void updateMembersCount(int count) {
        if (membersCountView != null) {
            membersCountView.setVisibility(View.VISIBLE);
            // The count is passed both to pick the plural form and as the format argument. For
            // example, 1 selects the singular form and 5 selects the other form with 5 filled in.
            membersCountView.setText(getResources().getQuantityString(R.plurals.members,count,count));
        }
    }

    @Override
    public final void updateViews() {
        if (binder != null && titleView != null) {
            titleView.setText(BinderUtil.getDisplayTitle(binder));
        }

        if (coverContainer != null) {
            coverContainer.showBorder(false);
            // showCover runs even when binder is null; what it shows then is up to
            // BinderCoverContainer.
            coverContainer.showCover(binder);
        }

        if(binder != null) {
            // Conversations hide the member count entirely, while other binders show it through
            // updateMembersCount.
            if(binder.isConversation()) {
                if (membersCountView != null)
                    membersCountView.setVisibility(View.GONE);
            } else {
                updateMembersCount(binder.getMemberCount());
            }
        }

        if (externalIcon != null) {
            externalIcon.setVisibility(binder != null && binder.isExternal() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void updateCallButton(boolean enable) {
        if (callButton != null) {
            callButton.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Code 104 matches the request made from the meet-now item. Only the first grant result is
        // checked, and on success the same precondition and permission gate runs before starting
        // the call.
        if (requestCode == 104) {
            if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (LiveMeetManager.getInst().checkMeetPreconditions(null) == null
                        && AndroidUtils.requestAudioRecordPermission(getActivity(), this, 104)) {
                    if (mPresenter != null) {
                        mPresenter.startAudioCall();
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public interface ChatPageFragmentLeftBtnCallback {
        void onLeftBtnClickedCollapse();

        void onLeftBtnClickedExpand();
    }
}
