/*
 * Rebuilds TransactionDocDetailResponse.DataBean objects, singly or as arrays, from an Android
 * Parcel.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements the raw Parcelable.Creator, so these DataBean return types are legal covariant
 * overrides.
 */
public final class TransactionDocDetailCreator implements Parcelable.Creator {

    @Override
    public TransactionDocDetailResponse.DataBean createFromParcel(Parcel parcel) {
        return new TransactionDocDetailResponse.DataBean(parcel);
    }

    @Override
    public TransactionDocDetailResponse.DataBean[] newArray(int size) {
        return new TransactionDocDetailResponse.DataBean[size];
    }

}
