package net.londatiga.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.ActionItemCreator;

/**
 * One entry of an action menu or action sheet: its action id (a) and the string resource of its
 * title (b). Parcelable, so a sheet gets its items through its arguments.
 */
public class ActionItem implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ActionItemCreator();

    public final int a;
    public final int b;

    public ActionItem(int actionId, int titleRes) {
        this.a = actionId;
        this.b = titleRes;
    }

    public ActionItem(Parcel source) {
        this.a = source.readInt();
        this.b = source.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(a);
        dest.writeInt(b);
    }
}
