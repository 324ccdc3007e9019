/*
 * A three-argument callback that draws a tab indicator through TabIndicators.indicator for the
 * captured tab index, given the list of positions.
 */
package app.tnc.ui;

import androidx.compose.runtime.Composer;

import java.util.List;


public final class PositionIndicatorLambda implements es.d_2 {
    public final int index;

    public PositionIndicatorLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object c(Object listArg, Object composerArg, Object changedArg) {
        List list = (List) listArg;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        fs.k.f(list, "positions");
        // The long constant is passed unchanged on every call, and changedArg is not forwarded.
        TabIndicators.indicator(list, this.index, 4279834905L, composer);
        return qr.b0_2.a;
    }
}
