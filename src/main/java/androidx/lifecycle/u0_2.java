package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;

public final class u0_2 implements ViewModelProvider.Factory {
   @Override
   public final ViewModel create(KClass modelClass, CreationExtras extras) {
      return new SavedStateHandlesVM();
   }
}
