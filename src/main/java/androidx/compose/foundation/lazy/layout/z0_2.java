/*
 * Runs one of six composable bodies around the captured content lambda b, chosen by the kind a, as
 * a two-argument composable function that takes a composer and a change mask. Kinds 1, 3 and 4 ask
 * the composer whether to run and skip to the group's end otherwise. Kinds 0, 2 and the default
 * ignore the incoming mask and pass a fixed value from v_2.H to the callee. Kind 1 emits a column
 * layout node itself and invokes the content inside it.
 */
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;

import kotlin.jvm.functions.Function2;

public final class z0_2 implements Function2 {
    // Selects which composable body invoke() runs
    public final int a;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl b;

    /**
     * Any kind other than 0 through 4 runs the default body.
     */
    public z0_2(androidx.compose.runtime.internal.ComposableLambdaImpl content, int kind) {
        this.a = kind;
        this.b = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The caller's mask is read but discarded, and v_2.H(7) is passed instead.
                int updatedChanged = androidx.compose.runtime.v_2.H(7);
                m_2.c(this.b, composer, updatedChanged);
                return qr.b0_2.a;
            case 1:
                int columnChanged = ((Number) changedArg).intValue();
                Composer columnComposer = (Composer) composerArg;
                // With (changed & 3) == 2 the composer may skip this body. For example, changed =
                // 2 allows a skip, while changed = 3 forces execution.
                if (columnComposer.shouldExecute((columnChanged & 3) != 2, columnChanged & 1)) {
                    MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), columnComposer, 0);
                    int hashCode = columnComposer.getCompoundKeyHash();
                    CompositionLocalMap localMap = columnComposer.getCurrentCompositionLocalMap();
                    Modifier modifier = ComposedModifierKt.materializeModifier(columnComposer, Modifier.Companion);
                    m3.g_2.d2.getClass();
                    m3.x_2 nodeFactory = m3.f_2.b;
                    // startReusableNode must be balanced by the endNode call below. A new node is
                    // created while inserting, and the existing one is reused otherwise.
                    columnComposer.startReusableNode();
                    if (columnComposer.getInserting()) {
                        columnComposer.createNode(nodeFactory);
                    } else {
                        columnComposer.useNode();
                    }
                    // The measure policy, locals, compound key hash and modifier are applied to
                    // the node before the content runs. Each one is paired with its own setter
                    // from m3.f_2.
                    androidx.compose.runtime.v_2.E(columnComposer, measurePolicy, m3.f_2.e);
                    androidx.compose.runtime.v_2.E(columnComposer, localMap, m3.f_2.d);
                    androidx.compose.runtime.v_2.r(columnComposer, hashCode, m3.f_2.f);
                    androidx.compose.runtime.v_2.A(columnComposer, m3.f_2.g);
                    androidx.compose.runtime.v_2.E(columnComposer, modifier, m3.f_2.c);
                    // The content is invoked with ColumnScopeInstance, so it composes as the
                    // column's children.
                    this.b.invoke(ColumnScopeInstance.INSTANCE, columnComposer, 6);
                    columnComposer.endNode();
                } else {
                    columnComposer.skipToGroupEnd();
                }
                return qr.b0_2.a;
            case 2:
                Composer plainComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                int plainChanged = androidx.compose.runtime.v_2.H(7);
                app.ui.theme.AppTheme.ComposeTheme(this.b, plainComposer, plainChanged);
                return qr.b0_2.a;
            case 3:
                int providerChanged = ((Number) changedArg).intValue();
                Composer providerComposer = (Composer) composerArg;
                if (providerComposer.shouldExecute((providerChanged & 3) != 2, providerChanged & 1)) {
                    // The onBackground color is read from the current local scheme, and the value
                    // built from it is passed to v_2.a together with the content.
                    long colorValue = providerComposer.consume(app.anim.ColorSchemes.localScheme).onBackground;
                    androidx.compose.runtime.v_2.a(x1.ContentColors.a(colorValue), this.b, providerComposer, 8);
                    return qr.b0_2.a;
                }
                providerComposer.skipToGroupEnd();
                return qr.b0_2.a;
            case 4:
                int guardedChanged = ((Number) changedArg).intValue();
                Composer guardedComposer = (Composer) composerArg;
                if (guardedComposer.shouldExecute((guardedChanged & 3) != 2, guardedChanged & 1)) {
                    x1.j_2.e(this.b, guardedComposer, 0);
                    return qr.b0_2.a;
                }
                guardedComposer.skipToGroupEnd();
                return qr.b0_2.a;
            default:
                Composer fallbackComposer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // This works like kind 0 but passes v_2.H(1), and it calls x1.j_2.e as kind 4
                // does.
                int fallbackChanged = androidx.compose.runtime.v_2.H(1);
                x1.j_2.e(this.b, fallbackComposer, fallbackChanged);
                return qr.b0_2.a;
        }
    }

    /**
     * The middle argument is dropped, so this builds the same object as the two-argument
     * constructor.
     */
    public z0_2(androidx.compose.runtime.internal.ComposableLambdaImpl content, int ignored, int kind) {
        this.a = kind;
        this.b = content;
    }
}
