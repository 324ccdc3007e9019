package androidx.compose.runtime;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The app's copy of the runtime's top-level helpers the generated composable code calls (node
 * updaters, changed-flag updates, state factories and effects), each handing on to the served
 * runtime. f2_2 extends it.
 */
public class v_2 {
    /** Sets a node property when inserting or when the value differs from the remembered one. */
    public static void E(Composer composer, Object value, Function2 block) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, block);
        }
    }

    /** The node's composite key hash, set like E. */
    public static void r(Composer composer, Integer keyHash, Function2 block) {
        E(composer, keyHash, block);
    }

    /** Runs block on the current node at every composition of the node. */
    public static void A(Composer composer, Function1 block) {
        composer.apply(Unit.INSTANCE, (node, unit) -> {
            block.invoke(node);
            return Unit.INSTANCE;
        });
    }

    /** The changed flags a restarted composable passes on. */
    public static int H(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    public static MutableState x(Object value) {
        return SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy());
    }

    public static MutableFloatState t(float value) {
        return PrimitiveSnapshotStateKt.mutableFloatStateOf(value);
    }

    public static MutableIntState u(int value) {
        return SnapshotIntStateKt.mutableIntStateOf(value);
    }

    /** The coroutine scope of the composition, to be remembered by the caller. */
    public static CoroutineScope l(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    public static MutableState C(Object value, Composer composer) {
        return (MutableState) SnapshotStateKt.rememberUpdatedState(value, composer, 0);
    }

    public static State j(StateFlow flow, Composer composer) {
        return SnapshotStateKt.collectAsState(flow, EmptyCoroutineContext.INSTANCE, composer, 0, 0);
    }

    public static State y(Composer composer, Object initial, Function2 producer) {
        return SnapshotStateKt.produceState(initial, producer, composer, 0);
    }

    public static void a(ProvidedValue value, Function2 content, Composer composer, int changed) {
        CompositionLocalKt.CompositionLocalProvider(value, content, composer, changed);
    }

    public static void c(Object key, Function1 effect, Composer composer) {
        EffectsKt.DisposableEffect(key, effect, composer, 0);
    }

    public static void d(Composer composer, Object key, Function2 block) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    public static void e(Object key1, Object key2, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(key1, key2, block, composer, 0);
    }

    public static void f(Function0 effect, Composer composer) {
        EffectsKt.SideEffect(effect, composer, 0);
    }

    /**
     * Takes a value out of the slot a walk over a group's slots found it in (the composer's
     * removeData): the slot must still hold it, or the table is out of sync.
     */
    public static void D(SlotWriter writer, int slot, Object value) {
        Object held = writer.clear(slot);
        if (held != value) {
            throw new ComposeRuntimeError("Slot table is out of sync (expected " + value + ", got " + held + ")");
        }
    }
}
