package lambdas;

import android.app.Activity;

import com.sc.core_starter.initializer.Initializer;
import com.sc.next.android.MainApplication;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;

import registry.InitializerRegistry;
import starter.AppStarter;

/**
 * Two start-up functions: kind 1, the application's Koin declaration (target: its AppStarter):
 * the application as Koin's Android context, then the modules each registered initializer
 * depends on, in the initializers' order; kind 2, the main activity's observer of the
 * events.EventStore (target: the activity), which runs each posted action on the activity.
 */
public final class AppLambdas implements Function1 {
    public final Object target;
    public final int kind;

    public AppLambdas(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        if (kind == 1) {
            KoinApplication koinApplication = (KoinApplication) value;
            InitializerRegistry registry = (InitializerRegistry) ((AppStarter) target).registry;
            MainApplication application = (MainApplication) registry.application;
            KoinExtKt.androidContext(koinApplication, application);
            List modules = new ArrayList();
            for (Object initializer : registry.initializers) {
                modules.addAll(((Initializer) initializer).dependencies(application));
            }
            koinApplication.modules(modules);
            return Unit.INSTANCE;
        }
        if (value instanceof Function1) {
            ((Function1) value).invoke((Activity) target);
        }
        return Unit.INSTANCE;
    }
}
