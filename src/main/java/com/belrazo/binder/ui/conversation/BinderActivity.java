/*
 * Hosts one BinderFragment in the binder_container slot and keeps it in step with the launching
 * intent. In onCreate, the fragment restored by the fragment manager is reused unless the
 * UserBinderVO in its arguments differs from the one in the intent, in which case a fresh
 * DefaultBinderFragment replaces it. onNewIntent stores the new intent and recreates the activity,
 * so that comparison runs again. Activity results and back presses are passed to the fragment
 * first, and phones are held in portrait when auto-rotate is off.
 */
package com.belrazo.binder.ui.conversation;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.base.MXActivity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.binder.ui.util.FragmentUtil;
import com.belrazo.binder.ui.vo.EntityVO;
import com.belrazo.binder.ui.vo.UserBinderVO;

import org.parceler.Parcels;

/**
 * The fragment reference is looked up or rebuilt in each onCreate and may be null before that
 * runs.
 */
public class BinderActivity extends MXActivity {
    public static final int DEFAULT_CODE = 0;
    public BinderFragment binderFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_conversation);

        binderFragment =
                (BinderFragment) FragmentUtil.findFragmentById(getSupportFragmentManager(),
                        R.IdResources.binder_container);

        // Example: the restored fragment's arguments hold binder A and a new intent carries binder
        // B, so this turns true and the fragment is replaced rather than reused.
        boolean needRecreate = false;

        Intent intent = getIntent();
        if (intent != null) {
            EntityVO oldVo = null;
            if (binderFragment != null && binderFragment.getArguments() != null) {
                oldVo =
                        (UserBinderVO) Parcels.unwrap(binderFragment.getArguments().getParcelable(
                                "UserBinderVO"));
            }

            UserBinderVO newVo = Parcels.unwrap(intent.getParcelableExtra("UserBinderVO"));
            // The fragment is kept when either value is absent on the old side or both values are
            // equal.
            if (oldVo != null && !oldVo.equals(newVo)) {
                needRecreate = true;
            }
        }

        // A null fragment means nothing was restored, so it is added. A stale one is replaced so
        // that only one fragment sits under the "binder_fragment" tag.
        if (binderFragment == null || needRecreate) {
            binderFragment =
                    (BinderFragment) Fragment
                            .instantiate(this, DefaultBinderFragment.class.getName());

            Bundle args = new Bundle();
            if (intent != null) {
                // The intent extras are copied whole, so the new fragment's arguments carry the
                // same "UserBinderVO" key that the next onCreate compares.
                args.putAll(intent.getExtras());
            }

            if (needRecreate) {
                FragmentUtil.replaceFragmentById(getSupportFragmentManager(), binderFragment, args,
                        "binder_fragment", R.IdResources.binder_container);
            } else {
                FragmentUtil.addFragmentById(getSupportFragmentManager(), binderFragment, args,
                        "binder_fragment", R.IdResources.binder_container);
            }
        }

    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        // setIntent must run before recreate, otherwise onCreate would still compare against the
        // old intent.
        setIntent(newIntent);
        recreate();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (null != binderFragment) {
            binderFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // A true return from onBack means the fragment consumed the press, and the activity stays
        // open.
        if (null != binderFragment && binderFragment.onBack()) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Tablets and devices with auto-rotate on keep the new orientation. Only phones with
        // rotation disabled are forced back to portrait.
        if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT
                && AndroidUtils.isPhone(BinderActivity.this) && !isAutoRotate()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

}
