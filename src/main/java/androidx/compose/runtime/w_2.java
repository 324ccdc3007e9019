package androidx.compose.runtime;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.qrscanner.PermissionDialogs;
import app.qrscanner.PermissionsState;
import app.social.SocialSharingPlugin;

import com.alnonia.mss.sdk.TopicItem;
import com.alnonia.mss.sdk.TopicSelector;
import com.sc.next.android.jshandler.ModalBridgeHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Two-argument lambda bodies merged into one class; kind selects the body invoke runs:
 * 6 and 14 start a share chooser intent for the given request code through the bridge of a
 * ModalBridgeHandler or SocialSharingPlugin, 8 through the capturing fragment; 10 draws the
 * composable content held in a State; 18 toggles a topic cell of a TopicSelector and tells its
 * selection listener; 20 restarts PermissionDialogs.PermissionContent; 21 hands out the captured
 * instance as a Koin definition. Kinds 4 and 7 (the session idle dialog, the long-live token
 * manager's popup shown on an activity) are not written here.
 */
public final class w_2 implements Function2 {
    public final Object capture;
    public final int kind;
    public final int changed;

    public w_2(Object capture, int kind) {
        this.capture = capture;
        this.kind = kind;
        this.changed = 0;
    }

    public w_2(int changed, int kind, Object capture) {
        this.capture = capture;
        this.kind = kind;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        switch (this.kind) {
            case 6: {
                ModalBridgeHandler handler = (ModalBridgeHandler) this.capture;
                handler.bridge.startActivityForResult(handler, (Intent) a, ((Number) b).intValue());
                return Unit.INSTANCE;
            }
            case 8:
                ((Fragment) this.capture).startActivityForResult((Intent) a, ((Number) b).intValue());
                return Unit.INSTANCE;
            case 10: {
                Composer composer = (Composer) a;
                int flags = ((Number) b).intValue();
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    ((Function2) ((State) this.capture).getValue()).invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 14: {
                SocialSharingPlugin plugin = (SocialSharingPlugin) this.capture;
                plugin.bridge.startActivityForResult(plugin, (Intent) a, ((Number) b).intValue());
                return Unit.INSTANCE;
            }
            case 18: {
                // The cell is selected when its label is; selecting the cell's root view selects the
                // label with it. The listener then sees the new selection.
                TopicSelector selector = (TopicSelector) this.capture;
                int index = ((Number) a).intValue();
                TopicItem item = (TopicItem) selector.items.get(index);
                ((View) b).setSelected(!item.label.isSelected());
                Function1 listener = selector.selectionListener;
                if (listener != null) {
                    listener.invoke(index);
                }
                return Unit.INSTANCE;
            }
            case 20:
                PermissionDialogs.PermissionContent((PermissionsState) this.capture, (Composer) a,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                return this.capture;
            default:
                throw new UnsupportedOperationException("w_2 kind " + this.kind);
        }
    }
}
