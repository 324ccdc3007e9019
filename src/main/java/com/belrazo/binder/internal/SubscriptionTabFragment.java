/*
 * Shows a subscriptions list in a left pane and a web app in a right pane. setScreenMode switches
 * between mode 1 (left only), 2 (right only) and 3 (both), chosen from device type, two-pane mode
 * and orientation. A list click reuses or creates one WebAppNewUrlFragment, gives it a new
 * WebAppPresenter for the item's subscription home URL, places it in the right pane and picks a
 * mode. Back presses and the web app's left-button callbacks move between modes. The pane fields
 * are saved in onSaveInstanceState and restored in onViewCreated.
 */
package com.belrazo.binder.internal;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.UserBinder;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.MXFragment;
import com.belrazo.binder.ui.conversation.DefaultBinderFragment;
import com.belrazo.binder.ui.eventbus.ActionEvent;
import com.belrazo.binder.ui.eventbus.BusProvider;
import com.belrazo.binder.ui.timeline.subscriptions.SubscriptionListFragment;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.webapp.WebAppJsBridge;
import com.belrazo.binder.ui.webapp.WebAppPresenter;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.core.webapp.WebAppManagerFactory;
import com.belrazo.util.Log;

import java.util.List;

/**
 * The fragment of binder tab.
 */
public class SubscriptionTabFragment extends MXFragment implements DefaultBinderFragment.ChatPageFragmentLeftBtnCallback,
        MXActivity.IBackPressedListener, SubscriptionListFragment.ActionListener {
    /**
     * Zero matches no case in setScreenMode, which ignores it.
     */
    public static final int DEFAULT_SCREEN_MODE = 0;
    /**
     * Bundle keys under which onSaveInstanceState stores, and onViewCreated restores, the four
     * pane state fields.
     */
    private static final String LAST_BINDER_ID = "LastBinderId";
    private static final String PANE_OPENED = "IsBinderOpenedInSinglePane";
    private static final String LANDSCAPE_MODE = "ScreenModeInLandscape";
    private static final String LAST_MODE = "LastScreenMode";

    public View leftView; // for left pane
    public View rightView; // for right pane
    /**
     * A single web app fragment, created on the first item click and reused afterwards; onResume
     * also adjusts its action bar.
     */
    public WebAppNewUrlFragment binderFragment;

    /**
     * onItemClicked sets this to the clicked item's appHomeUrl, and the event handler compares
     * binder ids against it.
     */
    public String lastBinderId;
    /**
     * Within this class it is only restored from the bundle or cleared on collapse.
     */
    public boolean singlePaneOpened;
    /**
     * Mirrors the mode applied while in two-pane mode; onViewCreated resets it to 3 outside
     * two-pane mode, and onBack checks it for 2.
     */
    public int screenModeInLandscape;
    /**
     * Used as the web app fragment's back listener; the local presenter in onItemClicked shadows
     * this field.
     */
    public final WebAppBackListener presenter = new WebAppBackListener(this);
    /**
     * Starts at 3 and records every mode setScreenMode actually applies; onResume reads it to set
     * the left button.
     */
    public int lastScreenMode = 3;

    /**
     * Screen modes: 1 shows only the left pane, 2 only the right pane, 3 both panes.
     */
    public final void setScreenMode(final int mode) {
        // leftView is looked up in onViewCreated, but rightView is only found on tablets, so
        // elsewhere this method changes nothing.
        if (rightView == null || leftView == null) {
            return;
        }
        switch (mode) {
            case 2:
                rightView.setVisibility(View.VISIBLE);
                leftView.setVisibility(View.GONE);
                break;
            case 1: {
                rightView.setVisibility(View.GONE);
                leftView.setVisibility(View.VISIBLE);
                // With only the left pane shown, the list container stretches to its parent's full
                // width.
                View sliding_fragment = leftView.findViewById(R.id.left_fragment);
                int waw = ViewGroup.LayoutParams.MATCH_PARENT;
                sliding_fragment.getLayoutParams().width = waw;
                break;
            }
            case 3: {
                rightView.setVisibility(View.VISIBLE);
                leftView.setVisibility(View.VISIBLE);
                // With both panes shown, the list width goes back to the
                // left_sliding_or_pane_min_width dimension, undoing the full width set by mode 1.
                leftView.findViewById(R.id.left_fragment).getLayoutParams().width = (int) getResources()
                        .getDimension(R.dimen.left_sliding_or_pane_min_width);
                break;
            }
            // Any other value, including DEFAULT_SCREEN_MODE, leaves the mode fields untouched.
            default: return;
        }
        lastScreenMode = mode;
        // screenModeInLandscape only follows changes made in two-pane mode, which lets onBack tell
        // whether the right pane was expanded there.
        if (AndroidUtils.isTwoPaneMode(getActivity())) {
            screenModeInLandscape = mode;
        }
        MXActivity mxAct = (MXActivity) getActivity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusProvider.getInstance().d(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_tab_binders, container, false);
        return mRootView;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        AndroidUtils.isTablet(getActivity());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        leftView = mRootView.findViewById(R.id.left_layout);
        // Missing mode keys default to 3, so a bundle without them restores the two-pane layout.
        if (savedInstanceState != null) {
            singlePaneOpened = savedInstanceState.getBoolean(PANE_OPENED);
            lastBinderId = savedInstanceState.getString(LAST_BINDER_ID);
            screenModeInLandscape = savedInstanceState
                    .getInt(LANDSCAPE_MODE, 3);
            lastScreenMode = savedInstanceState
                    .getInt(LAST_MODE, 3);
        }
        // Outside two-pane mode, a restored landscape mode is discarded in favour of both panes.
        if (!AndroidUtils.isTwoPaneMode(getActivity())) {
            screenModeInLandscape = 3;
        }
        if (AndroidUtils.isTablet(getActivity())) {
            rightView = mRootView.findViewById(R.id.right_layout);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the fragment resumes, the web app's left button is made to match the last mode:
        // hidden for both panes, and a text-less chevron for the right pane alone. Mode 1 leaves
        // it as is.
        if (binderFragment != null && binderFragment.isAdded()) {
            if (lastScreenMode == 3) {
                Log.d("bu0", "hideActionBarBack: " + binderFragment);
                binderFragment.actionBar.hideLeftButton();
            } else if (lastScreenMode  == 2) {
                Log.d("bu0", "showActionBarBackWithText: " + binderFragment);
                ActionBarView actionBar = binderFragment.actionBar;
                actionBar.setLeftChevronButton(0, null);
                actionBar.leftTextButton.setText("");
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        BusProvider.getInstance().f(this);
    }

    /**
     * Returns whether the press was consumed. On a tablet in two-pane mode with landscape mode 2,
     * it returns to both panes. On a tablet outside two-pane mode with the right pane shown, it
     * returns to the list alone. On any other device it returns false.
     */
    @Override
    public final boolean onBack() {
        boolean isHandled = false;
        if (AndroidUtils.isTablet(getActivity())) {
            if (AndroidUtils.isTwoPaneMode(getActivity())
                    && screenModeInLandscape == 2) {
                setScreenMode(3);
                isHandled = true;
            }

            if (!isHandled && !AndroidUtils.isTwoPaneMode(getActivity())) {
                if (rightView != null && rightView.isShown()) {
                    setScreenMode(1);
                    return true;
                }
            }
        }
        return isHandled;
    }

    /**
     * Expanding always shows only the right pane, whatever the layout.
     */
    @Override
    public final void onLeftBtnClickedExpand() {
        setScreenMode(2);
    }

    @Override
    public final void onLeftBtnClickedCollapse() {
        // Collapsing returns to the list alone outside two-pane mode, and to both panes inside it.
        if(!AndroidUtils.isTwoPaneMode(getActivity())) {
            setScreenMode(1);
            singlePaneOpened = false;
        } else {
            setScreenMode(3);
        }
    }

    @Override
    public final void onSwitchToTimeline() {
        // no-op
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the same four fields that onViewCreated reads back.
        outState.putString(LAST_BINDER_ID, lastBinderId);
        outState.putBoolean(PANE_OPENED, singlePaneOpened);
        outState.putInt(LANDSCAPE_MODE, screenModeInLandscape);
        outState.putInt(LAST_MODE, lastScreenMode);
    }

    @org.greenrobot.eventbus.Subscribe
    public void onSubscribeEvent(ActionEvent event) {
        // Only non-phone devices react, and of ids 187 and 135, id 187 is only logged.
        if (!AndroidUtils.isPhone(getActivity())) {
            // Tablet
            switch (event.getId()) {
                case 187:
                    Log.i("bb", "onSubscribeEvent: ACTION_REMOVE_LAST_BINDER_ON_TABLET");
                    break;
                case 135:
                    // Event 135 carries a list of UserBinder. The loop stops at the first binder
                    // whose id equals lastBinderId, and each visited id must be non-null because
                    // equals is called on it.
                    List<UserBinder> binders = (List<UserBinder>) event.getSource();
                    if (binders != null && !binders.isEmpty()) {
                        // Look for the binder opened in the right pane
                        for (int i = 0; i < binders.size(); i++) {
                            UserBinder binder = binders.get(i);
                            if (binder.getBinderId().equals(lastBinderId)) {
                                break;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onItemClicked(String appHomeUrl) {
        // The fragment and its back listener are set once; later clicks reuse them.
        if (binderFragment == null) {
            binderFragment = new WebAppNewUrlFragment();
            binderFragment.backListener = presenter;
        }
        BoolStringsHolder args = new BoolStringsHolder(true,
                ApplicationDelegate.getInstance().getSubscriptionAppHomeUrl(appHomeUrl),
                ApplicationDelegate.getString(com.belrazo.binder.R.string.Subscriptions), "");
        // A new presenter and JavaScript bridge are built on every click, even when the fragment
        // is reused, so each click loads the current item's URL.
        WebAppPresenter presenter = new WebAppPresenter(args, WebAppManagerFactory.getInstance().getSortedSubscriptionAppManager());
        presenter.postMessageListener = new WebAppJsBridge(binderFragment);
        binderFragment.setPresenter(presenter);
        // Add the web app fragment to the right pane, or replace or re-show it there
        FragmentManager fragmentManager = super.getRetainedChildFragmentManager();
        // If the right pane is empty or the fragment is not yet added, it is added; if another
        // fragment is there, it is replaced; if it is already there, it is shown with animation.
        Fragment current = FragmentUtil.findFragmentById(fragmentManager, R.id.right_layout);
        if (current != null && binderFragment.isAdded()) {
            if (binderFragment != current) {
                FragmentUtil.replaceFragmentById(fragmentManager, binderFragment, null, "binder_fragment",
                        R.id.right_layout);
            } else {
                FragmentUtil.showFragmentWithAnimation(fragmentManager, binderFragment, -1);
            }
        } else {
            FragmentUtil.addFragmentById(fragmentManager, binderFragment, null, "binder_fragment",
                    R.id.right_layout);
        }

        // Both panes appear only in two-pane landscape, with the left button hidden; otherwise the
        // web app takes the screen and shows a chevron button with its text cleared.
        if (AndroidUtils.isTwoPaneMode(getActivity()) && getActivity().getResources().getConfiguration()
                .orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setScreenMode(3);
            Log.d("bu0", "hideActionBarBack: " + binderFragment);
            binderFragment.actionBar.hideLeftButton();
        } else {
            setScreenMode(2);
            Log.d("bu0", "showActionBarBackWithText: " + binderFragment);
            ActionBarView actionBar = binderFragment.actionBar;
            actionBar.setLeftChevronButton(0, null);
            actionBar.leftTextButton.setText("");
        }
        Log.d("bb", "updateRightFragment, isTwoPaneMode: "
                + (AndroidUtils.isTwoPaneMode(getActivity())
                && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE));
        lastBinderId = appHomeUrl;
    }
}
