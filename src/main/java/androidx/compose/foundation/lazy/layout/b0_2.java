/*
 * Stores one composable call with its arguments so it can run later as a two-argument callback
 * taking a Composer and change flags. kind picks which of eight calls invoke makes, and receiver,
 * argument and extra are cast to the types that call needs, so a mismatch throws
 * ClassCastException. Five kinds forward the stored changed value with bit 1 set through v_2.H;
 * kind 0 passes v_2.H(1), kind 3 sets the bit after v_2.H, and kind 2 builds a session-idle dialog
 * itself and may skip.
 */
package androidx.compose.foundation.lazy.layout;

import app.functions.Action;
import actions.ScopedContent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import app.dialog.BottomDialogConfig;
import app.dialog.BottomDialogKt2;
import app.dialog.BottomDialogType;
import app.dialog.ProgressCtaButtonKt;
import app.dialog.ProgressCtaButtonState;
import app.settings2.I18nHolder;
import app.session.SessionIdleManager;
import layouts.HostState;
import layouts.HostsKt;
import styling.Decoration;
import surfaces.Panels;
import timers.CountdownTicker;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function2;

// Composable callback; the kind selects which content is composed.
public final class b0_2 implements Function2 {
    /**
     * Values 0 to 6 have their own cases; any other value reaches the Host branch.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;
    public final Object extra;
    /**
     * Flags recorded at creation; invoke forwards this stored value rather than the incoming
     * flags, and kind 2 passes it into the dialog config.
     */
    public final int changed;

    /**
     * General form: the caller supplies kind and three slots whose types must match that kind's
     * branch.
     */
    public b0_2(int changed, int kind, Object receiver, Object argument, Object extra) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Kind 0 shortcut that puts the provider in receiver; the trailing int is not stored.
     */
    public b0_2(LazyLayoutItemProvider lazyItemProvider, Object argument, int changed, Object extra, int unused) {
        this.kind = 0;
        this.receiver = lazyItemProvider;
        this.argument = argument;
        this.changed = changed;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    LazyLayoutItemProvider provider = (LazyLayoutItemProvider) this.receiver;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedChanged = androidx.compose.runtime.v_2.H(1);
                    // Hands the provider and stored values to m_2.d; the incoming flags are
                    // dropped after the null check.
                    m_2.d(provider, this.argument, this.changed, this.extra, composer, updatedChanged);
                    break;
                }
            case 1:
                {
                    x0_2 state = (x0_2) this.receiver;
                    ComposableLambdaImpl block = (ComposableLambdaImpl) this.extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedChanged = androidx.compose.runtime.v_2.H(this.changed | 1);
                    state.SaveableStateProvider(this.argument, block, composer, updatedChanged);
                    break;
                }
            case 2:
                {
                    SessionIdleManager session = (SessionIdleManager) this.receiver;
                    String template = (String) this.argument;
                    AppCompatActivity activity = (AppCompatActivity) this.extra;
                    Composer composer = (Composer) composerArg;
                    int dirty = (Integer) changedArg;
                    // Same skip test as elsewhere: low bits exactly 2 with forceFlag 0 let the
                    // composer skip.
                    boolean shouldCompose = (dirty & 3) != 2;
                    int forceFlag = dirty & 1;
                    Composer composerImpl = composer;
                    if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                        // Seconds left until the session expires, never negative.
                        long remaining = (session.computeDeadline() - ((Number) session.currentTime.invoke()).longValue()) / 1000;
                        // For example, a deadline of 90500 ms and a current time of 60000 give
                        // 30500/1000 = 30, truncated toward zero.
                        Long secondsLeft = remaining < 0L ? 0L : remaining;
                        boolean sessionChanged = composerImpl.changedInstance(session);
                        Object ticker = composerImpl.rememberedValue();
                        Object empty = Composer.Companion.getEmpty();
                        // The ticker is rebuilt only when the session instance changes or the slot
                        // is still empty, so it survives recompositions; the remembered-value
                        // reads must keep this order because each takes the next slot.
                        if (sessionChanged || ticker == empty) {
                            ticker = new CountdownTicker(session, null, 6);
                            composerImpl.updateRememberedValue(ticker);
                        }
                        // Each literal {countdown} in the template is replaced, case-sensitively,
                        // with the long read from the state that v_2.y returns for secondsLeft and
                        // the ticker.
                        String message = StringsKt.replace(template, "{countdown}",
                                String.valueOf(((Number) androidx.compose.runtime.v_2.y(composerImpl, secondsLeft, (Function2) ticker)
                                .getValue()).longValue()), false);
                        String title = I18nHolder.manager.translate("sessionIdle.label.title");
                        // Maps button translation keys to action ids; Kotlin's mapOf keeps
                        // insertion order, so logout comes before stayLogin.
                        Map buttons = MapsKt.mapOf(new Pair("sessionIdle.button.logout", "logout"),
                                new Pair("sessionIdle.button.stayLogin", "stayLogin"));
                        Intrinsics.checkNotNullParameter(activity, "<this>");
                        // Screens whose smallest width is 600 dp or more count as tablets, e.g.
                        // 600 gives Tablet and 411 gives Phone.
                        BottomDialogType deviceType = activity.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? BottomDialogType.Tablet
                                : BottomDialogType.Phone;
                        Integer changedValue = this.changed;
                        boolean sessionChangedAgain = composerImpl.changedInstance(session);
                        Object onButton = composerImpl.rememberedValue();
                        // Second remembered slot, rebuilt under the same rule as the ticker so the
                        // button handler follows the current session.
                        if (sessionChangedAgain || onButton == empty) {
                            onButton = new w_2(session, 8);
                            composerImpl.updateRememberedValue(onButton);
                        }
                        Function1 function = (Function1) onButton;
                        BottomDialogKt2.BottomDialog(new BottomDialogConfig(title, message, changedValue, buttons, function, null, deviceType, 164), composerImpl, 0);
                    } else {
                        // When skipped, neither remembered slot is read and the earlier dialog
                        // content stays in place.
                        composerImpl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ComposableLambdaImpl block = (ComposableLambdaImpl) this.receiver;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    // Unlike the other kinds, bit 1 is set on the result of v_2.H rather than on
                    // the stored flags before the call.
                    int updatedChanged = androidx.compose.runtime.v_2.H(this.changed) | 1;
                    block.invoke(this.argument, this.extra, composer, updatedChanged);
                    break;
                }
            case 4:
                {
                    ProgressCtaButtonState state = (ProgressCtaButtonState) this.receiver;
                    Action action = (Action) this.argument;
                    Modifier modifier = (Modifier) this.extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    ProgressCtaButtonKt.ProgressCtaButton(state, action, modifier, composer, androidx.compose.runtime.v_2.H(this.changed | 1));
                    break;
                }
            case 5:
                {
                    SaveableStateHolder handler = (SaveableStateHolder) this.receiver;
                    ComposableLambdaImpl block = (ComposableLambdaImpl) this.extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updatedChanged = androidx.compose.runtime.v_2.H(this.changed | 1);
                    // The lambda becomes the content passed to the state holder together with the
                    // key in argument.
                    handler.SaveableStateProvider(this.argument, (Function2) block, composer, updatedChanged);
                    break;
                }
            case 6:
                {
                    Modifier modifier = (Modifier) this.receiver;
                    Decoration decoration = (Decoration) this.argument;
                    ComposableLambdaImpl block = (ComposableLambdaImpl) this.extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    Panels.Panel(modifier, decoration, block, composer, androidx.compose.runtime.v_2.H(this.changed | 1));
                    break;
                }
            default:
                {
                    HostState state = (HostState) this.receiver;
                    Modifier modifier = (Modifier) this.argument;
                    ScopedContent content = (ScopedContent) this.extra;
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // Covers kind 7 and any unlisted kind, composing Host with the stored state,
                    // modifier and content.
                    HostsKt.Host(state, modifier, content, composer, androidx.compose.runtime.v_2.H(this.changed | 1));
                    break;
                }
        }
        // Every branch that breaks ends here; kind 2 returns the same Unit directly.
        return Unit.INSTANCE;
    }
}
