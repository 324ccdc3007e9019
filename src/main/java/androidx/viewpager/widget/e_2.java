/*
 * Implements a Comparator whose ordering is picked by the int given at construction, so one class
 * can serve many sort sites. compare switches on that mode and casts both arguments to the type
 * the mode expects, so a mismatched argument throws ClassCastException. Modes 0 to 13 compare a
 * single field or key in ascending order. Mode 14 reports every pair as equal. Any other value
 * orders Views by descending Z elevation.
 */
package androidx.viewpager.widget;

import android.view.View;

import androidx.core.view.ViewCompat;

import h9.FloatItem;
import h9.LongItem;

import java.util.Comparator;
import java.util.Map;

import kc.RankedItem;

import n4.PositionItem;

import nu.IdItem;

import o4.ValueItem;

import kotlin.jvm.internal.Intrinsics;

import zl.Track;

public final class e_2 implements Comparator {
    /**
     * Selects the branch used by compare; it is fixed for the life of the instance.
     */
    public final int a;

    public e_2(int kind) {
        a = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        int order;
        switch (a) {
            case 0:
                return ((ViewPager.ItemInfo) left).position - ((ViewPager.ItemInfo) right).position;
            case 1:
                return ((int[]) left)[0] - ((int[]) right)[0];
            case 2:
                return ((View) left).getTop() - ((View) right).getTop();
            case 3:
                return ((Comparable) left).compareTo((Comparable) right);
            case 4:
                // Integer.signum reduces the difference to -1, 0 or 1.
                return Integer.signum(((Track) left).getInfo().order - ((Track) right).getInfo().order);
            case 5:
                return Integer.signum(((Track) left).getInfo().order - ((Track) right).getInfo().order);
            case 6:
                int leftRank = ((RankedItem) left).rank;
                int rightRank = ((RankedItem) right).rank;
                if (leftRank == rightRank) {
                    return 0;
                }
                // Equal ranks have already returned, so this test is true only when leftRank is
                // strictly smaller.
                if (leftRank <= rightRank) {
                    return -1;
                }
                return 1;
            case 7:
                return Intrinsics.compare((Integer) ((Map.Entry) left).getKey(), (Integer) ((Map.Entry) right).getKey());
            case 8:
                return Intrinsics.compare((Integer) ((Map.Entry) left).getKey(), (Integer) ((Map.Entry) right).getKey());
            case 9:
                return Float.compare(((FloatItem) left).value, ((FloatItem) right).value);
            case 10:
                return Intrinsics.compare(((LongItem) left).value, ((LongItem) right).value);
            case 11:
                return ((PositionItem) left).position - ((PositionItem) right).position;
            case 12:
                return Intrinsics.compare(((IdItem) left).id, ((IdItem) right).id);
            case 13:
                return Integer.compare(((ValueItem) left).value, ((ValueItem) right).value);
            case 14:
                // Compares the constant 100 with itself, so this mode returns 0 for every pair and
                // a stable sort keeps input order.
                return Intrinsics.compare(100, 100);
            default:
                // Higher Z sorts first: with Z values 4 and 2 the result is -1, so the raised view
                // comes before the lower one.
                float leftZ = ViewCompat.getZ((View) left);
                float rightZ = ViewCompat.getZ((View) right);
                if (leftZ > rightZ) {
                    order = -1;
                } else if (leftZ < rightZ) {
                    order = 1;
                } else {
                    order = 0;
                }
                return order;
        }
    }
}
