/*
 * When any activity is created, asks ReportFragment's companion to inject its fragment into that
 * activity if needed.
 */
package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public final class ReportFragmentInjector extends EmptyActivityLifecycleCallbacks {
   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      ReportFragment.Companion flag = ReportFragment.Companion;
      flag.injectIfNeededIn(activity);
   }
}
