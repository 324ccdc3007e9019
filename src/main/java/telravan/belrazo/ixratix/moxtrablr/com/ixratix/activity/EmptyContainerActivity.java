/*
 * Hosts any single fragment named by class in the intent and handles back for it. launch builds
 * the intent from a fragment class name and an argument bundle, and onCreate instantiates that
 * class with the remaining extras as its arguments. Back finishes the activity once the fragment
 * back stack is empty.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.activity;


import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.R;

public class EmptyContainerActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_empty_container);
        Intent intent = this.getIntent();
        // With no intent the activity finishes and no fragment is created.
        if (intent == null) {
            this.finish();
        } else if (savedInstanceState == null) {
            String fragmentName = intent.getStringExtra("fragment_name");
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The fragment name is removed so that only the caller's arguments reach the
                // fragment.
                extras.remove("fragment_name");
            }

            Fragment fragment = Fragment.instantiate(this, fragmentName);
            if (extras != null) {
                fragment.setArguments(extras);
            }

            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // The fragment is added into R.id.root_view without a back stack entry, so back with
            // nothing else stacked finishes the activity.
            transaction.add(R.id.root_view, fragment, (String)null);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final void onBackPressed() {
    FragmentManager fragmentManager = this.getSupportFragmentManager();
        // When fm.getBackStackEntryCount() is not positive, the activity finishes instead of using the default back
        // handling.
        if (fragmentManager.getBackStackEntryCount() <= 0) {
            this.finish();
        } else {
            super.onBackPressed();
        }
    }

    public static void launch(Context context, Bundle args, String fragmentName) {
        if (context != null) {
            Intent intent = new Intent(context, EmptyContainerActivity.class);
            if (!TextUtils.isEmpty(fragmentName)) {
                intent.putExtra("fragment_name", fragmentName);
            }

            if (args != null) {
                // The launch_mode value is used as intent flags and removed from the caller's
                // bundle before the rest is copied into the extras.
                if (args.containsKey("launch_mode")) {
                    intent.addFlags(args.getInt("launch_mode", Intent.FLAG_ACTIVITY_NEW_TASK));
                    args.remove("launch_mode");
                }

                intent.putExtras(args);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 on its first press (repeat count 0) is routed to onBackPressed; repeats and
        // other keys go to the default handling.
        if (keyCode == 4 && event.getRepeatCount() == 0) {
            this.onBackPressed();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
