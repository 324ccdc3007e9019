/*
 * Zero-argument producer over a lazily resolved ViewModelStoreOwner: variant 0 returns the owner's
 * ViewModelStore, and every other variant returns the owner's default creation extras.
 */
package app.qrscanner;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

public final class ViewModelProviderLambda extends Lambda<Object> implements es.a_2 {
    public final int variant;
    public final Object viewModelLazy;

    public ViewModelProviderLambda(Lazy lazy, int i) {
        super(0);
        this.variant = i;
        this.viewModelLazy = lazy;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // Reading the lazy on each call costs little after the first, since the Lazy keeps
                // the owner it resolved.
                return ((ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue()).getViewModelStore();
            default:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) this.viewModelLazy).getValue();
                // An owner without HasDefaultViewModelProviderFactory gets CreationExtras.Empty
                // instead of null, so callers always receive extras.
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
    }
}
