package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public final class t_2 extends EmptyActivityLifecycleCallbacks {
   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      ReportFragment.Companion flag = ReportFragment.Companion;
      flag.injectIfNeededIn(activity);
   }
}
