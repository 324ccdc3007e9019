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
    public final int a;

    public e_2(int kind) {
        a = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i;
        switch (a) {
            case 0:
                return ((ViewPager.ItemInfo) obj).position - ((ViewPager.ItemInfo) obj2).position;
            case 1:
                return ((int[]) obj)[0] - ((int[]) obj2)[0];
            case 2:
                return ((View) obj).getTop() - ((View) obj2).getTop();
            case 3:
                return ((Comparable) obj).compareTo((Comparable) obj2);
            case 4:
                return Integer.signum(((Track) obj).getInfo().order - ((Track) obj2).getInfo().order);
            case 5:
                return Integer.signum(((Track) obj).getInfo().order - ((Track) obj2).getInfo().order);
            case 6:
                int i3 = ((RankedItem) obj).rank;
                int i4 = ((RankedItem) obj2).rank;
                if (i3 == i4) {
                    return 0;
                }
                if (i3 <= i4) {
                    return -1;
                }
                return 1;
            case 7:
                return Intrinsics.compare((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 8:
                return Intrinsics.compare((Integer) ((Map.Entry) obj).getKey(), (Integer) ((Map.Entry) obj2).getKey());
            case 9:
                return Float.compare(((FloatItem) obj).value, ((FloatItem) obj2).value);
            case 10:
                return Intrinsics.compare(((LongItem) obj).value, ((LongItem) obj2).value);
            case 11:
                return ((PositionItem) obj).position - ((PositionItem) obj2).position;
            case 12:
                return Intrinsics.compare(((IdItem) obj).id, ((IdItem) obj2).id);
            case 13:
                return Integer.compare(((ValueItem) obj).value, ((ValueItem) obj2).value);
            case 14:
                return Intrinsics.compare(100, 100);
            default:
                float z = ViewCompat.getZ((View) obj);
                float z2 = ViewCompat.getZ((View) obj2);
                if (z > z2) {
                    i = -1;
                } else if (z < z2) {
                    i = 1;
                } else {
                    i = 0;
                }
                return i;
        }
    }
}
