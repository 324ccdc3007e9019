package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public final class t_2 extends i_2 {
   @Override
   public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
      int flag = r0.a;
      p0_2.b(activity);
   }
}
