package app.qrscanner;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Supplies the view model store (variant 0) and the creation extras (variant 1) from the same
 * lazily produced owner. Each call forces that lazy value.
 */
public final class ViewModelProviderLambda extends fs.l_2 implements es.a_2 {
    public final int variant;
    public final Object viewModelLazy;

    public ViewModelProviderLambda(qr.h_2 lazy, int i) {
        super(0);
        this.variant = i;
        this.viewModelLazy = lazy;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ((ViewModelStoreOwner) ((qr.h_2) this.viewModelLazy).getValue()).getViewModelStore();
            default:
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((qr.h_2) this.viewModelLazy).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                // Owners without a default factory fall back to h6.a_2.b.
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : h6.a_2.b;
        }
    }
}
