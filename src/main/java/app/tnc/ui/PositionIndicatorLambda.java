package app.tnc.ui;

import androidx.compose.runtime.Composer;

import java.util.List;

import app.dialog.ContentLambda;

import n2.h_2;

import app.anim.w1_2;
import app.anim.y1;

/**
 * Draws the indicator under the entry at index in the positions list it receives.
 */
public final class PositionIndicatorLambda implements es.d_2 {
    public final int index;

    public PositionIndicatorLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        Composer composer = (Composer) obj2;
        ((Integer) obj3).getClass();
        fs.k.f(list, "positions");
        y1 indicator = y1.a;
        // index must be within the positions list, or list.get throws IndexOutOfBoundsException.
        h_2 offset = new h_2(new ContentLambda((w1_2) list.get(this.index), 4));
        indicator.a(offset, 0.0F, u2.v_2.c(4279834905L), composer, 384, 2);
        return qr.b0_2.a;
    }
}
