/*
 * Hosts a stack of fragments inside one activity: onCreate inflates the stack layout, builds the
 * first fragment from a class name and argument bundle carried by the launching Intent, and
 * registers a back-press callback. Back navigation lets the top fragment intercept first, then
 * pops the fragment back stack, and finishes the activity once one entry or fewer remains. Intent
 * extras also pick a full-screen theme on tablets and decide whether a touch outside a focused
 * input field clears its focus and hides the keyboard.
 */
package com.belrazo.binder.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;

import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.internal.BackPressCallback;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.base.SimpleBarConfigurationFactory;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.widget.ActionBarView;
import com.belrazo.binder.ui.widget.ClearFocusInterface;

public class MXStackActivity extends MXActivity {

    /**
     * Holds the fully qualified class name of the first fragment, which addPrimaryFragmentToStack
     * instantiates by reflection together with the bundle stored under
     * EXTRA_PRIMARY_FRAGMENT_ARGS.
     */
    public static final String EXTRA_PRIMARY_FRAGMENT_CLAZZ = "primary_fragment_clazz";

    public static final String EXTRA_PRIMARY_FRAGMENT_ARGS = "primary_fragment_args";

    public static final String EXTRA_FORCE_FULLSCREEN = "force_fullscreen";

    /**
     * Read by dispatchTouchEvent from inside the fragment-args bundle, not from the Intent's
     * top-level extras.
     */
    public static final String EXTRA_NEED_CLEAR_FOCUS_FOR_EDITTEXT =
            "extra_need_clear_focus_for_edittext";

    /**
     * The first fragment is pushed under this tag and looked up by it again after the activity is
     * recreated.
     */
    public static final String TAG_PRIMARY_FRAGMENT = "fragment_tag_primary";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setTheme must come before super.onCreate so the theme is in place before any view is
        // inflated; only full-screen launches on tablets switch theme.
        if (isFullScreen() && AndroidUtils.isTablet(this)) {
            setTheme(R.style.MXTheme);
        }
        super.onCreate(savedInstanceState);

        // Touches outside the activity's window do not finish it.
        setFinishOnTouchOutside(false);

        // Kept in mRootView so onPause can hide the keyboard against it.
        mRootView = getLayoutInflater().inflate(R.layout.activity_stack, null);

        setContentView(mRootView);

        mActionBar = (ActionBarView) findViewById(R.IdResources.action_bar);
        mViewStub = (ViewStub) findViewById(R.IdResources.view_stub);

        // Must run after mActionBar is assigned, because it may hide the action bar.
        addPrimaryFragmentToStack(savedInstanceState);
        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
        // Registering with this activity as lifecycle owner ties the callback to the activity's
        // lifecycle, so it is removed once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, new BackPressCallback(this));
    }

    public void addPrimaryFragmentToStack(Bundle savedInstanceState) {

        Fragment primaryFragment = null;

        // On first creation the fragment is built from the Intent; after recreation the fragment
        // manager has already restored it, so it is only found by tag and not added a second time.
        if (savedInstanceState == null) {
            final Intent intent = getIntent();

            if (intent != null) {

                final String fragmentClazz = intent.getStringExtra(EXTRA_PRIMARY_FRAGMENT_CLAZZ);
                final Bundle fragArgs = intent.getBundleExtra(EXTRA_PRIMARY_FRAGMENT_ARGS);

                // A missing or empty class name leaves the stack empty and primaryFragment null.
                if (TextUtils.isEmpty(fragmentClazz) == false) {
                    primaryFragment = Fragment.instantiate(this, fragmentClazz, fragArgs);
                    push(primaryFragment, TAG_PRIMARY_FRAGMENT);
                }
            }

        } else {
            final FragmentManager fm = getSupportFragmentManager();
            primaryFragment = FragmentUtil.findFragmentByTag(fm, TAG_PRIMARY_FRAGMENT);
        }

        // A null fragment also fails instanceof, so the action bar is hidden when there is no
        // first fragment or it does not implement SimpleBarConfigurationFactory.
        if (!(primaryFragment instanceof SimpleBarConfigurationFactory)) {
            mActionBar.setVisibility(View.GONE);
        }
    }


    public void showRootView() {
        FragmentManager fm = getSupportFragmentManager();
        final int count = fm.getBackStackEntryCount();
        // Makes count minus one pop() calls to leave only the bottom entry; for example, 4 entries
        // lead to 3 calls.
        if (count > 1) {
            for (int i = 1; i < count; i++) {
                pop();
            }
        }
    }

    public boolean isFullScreen() {
        Intent intent = super.getIntent();
        if (intent != null) {
            return intent.getBooleanExtra(EXTRA_FORCE_FULLSCREEN, false);
        }
        return false;
    }

    @Override
    public boolean isNeedSetStatusBarColor() {
        // Tablets never get the status bar color set, whatever the parent class decides.
        if (AndroidUtils.isTablet(this)) {
            return false;
        }
        return super.isNeedSetStatusBarColor();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The flag is read again from the Intent on every touch event, from inside the
        // fragment-args bundle.
        boolean needClearFocus = false;
        Intent intent = super.getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra(EXTRA_PRIMARY_FRAGMENT_ARGS);
            if (bundle != null) {
                needClearFocus = bundle.getBoolean(EXTRA_NEED_CLEAR_FOCUS_FOR_EDITTEXT, false);
            }
        }

        if (needClearFocus) {
            // On ACTION_DOWN the keyboard is hidden if the touch lands outside the focused field,
            // and the event is still delivered through the normal path.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isShouldHideInput(v, ev)) {
                    AndroidUtils.hideSoftKeyboard(this, v);
                }
                return super.dispatchTouchEvent(ev);
            }
            // Other actions go straight to the window and then to onTouchEvent, rather than
            // through super.dispatchTouchEvent.
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Only focused views that implement ClearFocusInterface are checked; for any other view
        // the keyboard is left alone.
        if ((v != null) && (v instanceof ClearFocusInterface)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Window coordinates of the view's bounds are compared with the touch point using
            // strict bounds; for a view at left 100 with width 200, right is 300, so a touch at x
            // 300 counts as outside.
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                // Turning focusability off clears the field's current focus, and
                // setFocusableInTouchMode(true) then makes it focusable again so a later tap can
                // focus it.
                v.setFocusable(false);
                v.setFocusableInTouchMode(true);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar configuration is applied again on every resume, not only on creation.
        attachConfiguration();
    }

    @Override
    public void onPause() {
        super.onPause();

        // mRootView is set in onCreate, so the null check covers a pause before it was assigned.
        if (mRootView != null) {
            AndroidUtils.hideSoftKeyboard(this, mRootView);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onSystemBackStackChanged() {
        // Applies the bar configuration for the new top fragment first, then lets that fragment
        // react if it implements IBackStackChangedListener.
        super.attachConfiguration();

        // Special case for some special fragment's onBackStackChanged event process
        Fragment top = getSupportFragmentManager().findFragmentById(R.IdResources.layout_stack);
        if (top instanceof IBackStackChangedListener) {
            ((IBackStackChangedListener) top).onBackStackChanged();
        }
    }

    public boolean isBackOnLeft() {
        // True only when the action bar exists and its left chevron is shown.
        if (mActionBar != null && mActionBar.leftChevronShown) {
            return true;
        }
        return false;
    }

    public ActionBarView getActionBarView() {
        return mActionBar;
    }

  public Fragment getTopFragment() {
    return findFragmentById(R.IdResources.layout_stack);
  }

  @Override
    public void onBackPressed() {
        final Fragment top = getTopFragment();

        boolean dispatch = true;
        // Give the fragment a change to intercept back-pressed event first.
        if (top instanceof IBackPressedListener) {
            // onBack returns true when the fragment has handled the event; dispatch then becomes
            // false and nothing else happens.
            dispatch = !((IBackPressedListener) top).onBack();
        }

        if (dispatch) {
            FragmentManager fm = super.getSupportFragmentManager();
            if (fm != null) {
                // With more than one entry the top fragment is popped; with one or zero the
                // activity finishes, so the first fragment is never popped to leave an empty
                // screen.
                if (fm.getBackStackEntryCount() > 1) {
                    fm.popBackStack();
                } else {
                  finish();
                  if (AndroidUtils.isTablet(this)) { // remove animations
                      // Passing 0 for both animations turns off the closing transition on tablets.
                      overridePendingTransition(0,0);
                  }
                }
            }
        }
    }
}
