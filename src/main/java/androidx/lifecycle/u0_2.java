package androidx.lifecycle;

import extras.ModelExtras;
import jvm.ClassReference;

public final class u0_2 implements e1_2 {
   @Override
   public final b1_2 c(ClassReference modelClass, ModelExtras extras) {
      return new x0_2();
   }
}
