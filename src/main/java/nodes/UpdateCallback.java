package nodes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.window.DialogProperties;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * A restart block by kind; 2: composes the dialog window com.bumptech.glide.f_2.a again with its
 * dismiss action, properties and content, when its scope is invalidated.
 */
public final class UpdateCallback implements Function2 {
    public final Function0 action;
    public final DialogProperties properties;
    public final ComposableLambdaImpl content;
    public final int changed;
    public final int kind;

    public UpdateCallback(Function0 action, DialogProperties properties, ComposableLambdaImpl content, int changed, int kind) {
        this.action = action;
        this.properties = properties;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object changedObject) {
        com.bumptech.glide.f_2.a(androidx.compose.runtime.v_2.H(this.changed | 1), (Composer) composer, this.action,
                this.content, this.properties);
        return kotlin.Unit.INSTANCE;
    }
}
