/*
 * Koin component that takes its Koin from the global context, so Koin must be started before
 * getKoin is called; it also holds app-wide static references.
 */
package app.registry;

import app.dialog.BottomDialogFragment;
import app.session.ServiceProvider;

import com.sc.next.android.MainActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

public final class AppKoinComponent implements KoinComponent {

    public static final Lazy LOCK;

    static {
        AppKoinComponent component = new AppKoinComponent();
        // Built over a private instance of this class; SYNCHRONIZED mode makes concurrent first
        // reads run the provider only once.
        LOCK = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceProvider(component, 12));
    }

    public static BottomDialogFragment service;
    public static boolean initialized;

    public static MainActivity mainActivity;

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
