package app.registry;

import app.biometric2.LazyFactory;
import app.dialog.BottomDialogFragment;
import app.koin.KoinComponent;
import app.koin.KoinContext;
import app.koin.KoinScope;
import app.lazy.LazyMode;
import app.session.ServiceProvider;

import com.sc.next.android.MainActivity;

public final class AppKoinComponent implements KoinComponent {

    /**
     * LOCK is assigned exactly once, in the static block below, using a fresh component.
     */
    public static final Object LOCK;

    static {
        AppKoinComponent component = new AppKoinComponent();
        LOCK = LazyFactory.lazy(LazyMode.SYNCHRONIZED, new ServiceProvider(component, 12));
    }

    public static BottomDialogFragment service;
    public static boolean initialized;

    public static MainActivity mainActivity;

    @Override
    public KoinScope getKoin() {
        // Every instance resolves from the same global scope, whichever instance asks.
        return KoinContext.getGlobalScope();
    }
}
