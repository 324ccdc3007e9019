package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The app's copy of the lifecycle extensions its callers use: d, the coroutine scope of an owner's
 * lifecycle (LifecycleScope, one per lifecycle, cancelled when it is destroyed); f, a view model's scope; b,
 * the saved-state handle for a view model's creation extras.
 */
public final class LifecycleScopes {
   private static final Map<Lifecycle, WeakReference<LifecycleScope>> SCOPES = new WeakHashMap<>();

   private LifecycleScopes() {
   }

   public static synchronized LifecycleScope d(LifecycleOwner owner) {
      Lifecycle lifecycle = owner.getLifecycle();
      WeakReference<LifecycleScope> ref = SCOPES.get(lifecycle);
      LifecycleScope scope = ref != null ? ref.get() : null;
      if (scope == null) {
         scope = new LifecycleScope(lifecycle, SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain().getImmediate()));
         SCOPES.put(lifecycle, new WeakReference<>(scope));
         if (lifecycle.getCurrentState().compareTo(Lifecycle.State.INITIALIZED) >= 0) {
            lifecycle.addObserver(scope);
         }
      }
      return scope;
   }

   public static CoroutineScope f(ViewModel viewModel) {
      return ViewModelKt.getViewModelScope(viewModel);
   }

   public static SavedStateHandle b(CreationExtras extras) {
      return SavedStateHandleSupport.createSavedStateHandle(extras);
   }
}
