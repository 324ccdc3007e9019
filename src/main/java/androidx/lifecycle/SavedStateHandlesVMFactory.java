/*
 * Ignores the requested class and the extras, and builds a new SavedStateHandlesVM on every call.
 */
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;
import kotlin.reflect.KClass;

public final class SavedStateHandlesVMFactory implements ViewModelProvider.Factory {
   @Override
   public final ViewModel create(KClass modelClass, CreationExtras extras) {
      return new SavedStateHandlesVM();
   }
}
