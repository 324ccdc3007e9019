/*
 * Parceler wrapper that flattens a RepeatEntity into an Android Parcel and rebuilds it. Both
 * directions share an IdentityCollection, so an object met twice is stored once and later
 * references carry only its id. Field order is fixed: id, end date, end type, select-day count and
 * days, frequency, interval. Read must mirror write exactly, or later fields come out shifted.
 */
package com.belrazo.binder.ui.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrazo.binder.internal.RepeatEntityCreator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class RepeatEntity$$Parcelable
        implements Parcelable, ParcelWrapper<com.belrazo.binder.ui.calendar.RepeatEntity> {

    /**
     * Entity held by this wrapper; getParcel hands it back as is.
     */
    private com.belrazo.binder.ui.calendar.RepeatEntity repeatEntity;
    public static final Parcelable.Creator<RepeatEntity$$Parcelable> CREATOR =
            new RepeatEntityCreator();

    public RepeatEntity$$Parcelable(com.belrazo.binder.ui.calendar.RepeatEntity entity) {
        repeatEntity = entity;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map for each top-level write means shared objects are tracked only
        // within this one entity graph.
        write(repeatEntity, parcel, flags, new IdentityCollection());
    }

    public static void write(com.belrazo.binder.ui.calendar.RepeatEntity entity,
            android.os.Parcel parcel,
            int flags,
            org.parceler.IdentityCollection identityMap) {
        // getKey returns -1 for an entity not yet seen, while an entity already seen is written as
        // its id alone.
        int identity = identityMap.getKey(entity);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(entity));
            // Dates go through Java serialization, so a null end date is carried as null and read
            // back as null.
            parcel.writeSerializable(entity.getEndDate());
            parcel.writeInt(entity.getEndType());
            // A count of -1 marks a null list, distinct from an empty list, which is written as 0.
            if (entity.getSelectDays() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(entity.getSelectDays().size());
                for (java.lang.String day : entity.getSelectDays()) {
                    parcel.writeString(day);
                }
            }
            parcel.writeInt(entity.getFreqType());
            // getInterval turns values at or below 0 into 1, so an unset interval of 0 is written
            // as 1.
            parcel.writeInt(entity.getInterval());
        }
    }

    @Override
    public com.belrazo.binder.ui.calendar.RepeatEntity getParcel() {
        return repeatEntity;
    }

    public static com.belrazo.binder.ui.calendar.RepeatEntity read(
            android.os.Parcel parcel, org.parceler.IdentityCollection identityMap) {
        // The leading int is the identity; a known id returns the entity already built, keeping
        // shared references shared.
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id belongs to an entity still being built, so meeting it again means an
            // instance loop.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException(
                        "An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (RepeatEntity) identityMap.get(identity);
            }
        } else {
            // Reserving an id and storing the entity before its fields are read lets a nested
            // reference resolve to this same object.
            int key = identityMap.reserve();
            RepeatEntity entity = new RepeatEntity();
            identityMap.put(key, entity);
            entity
                    .setEndDate((java.util.Date) parcel.readSerializable());
            entity
                    .setEndType(parcel.readInt());
            // A size of -1 restores a null list and 0 gives an empty list; for a size of 2, two
            // strings are read in order.
            int size = parcel.readInt();
            java.util.ArrayList<String> list;
            if (size < 0) {
                list = null;
            } else {
                list = new java.util.ArrayList<>(size);
                int remaining = size;
                while (remaining > 0) {
                    list.add(parcel.readString());
                    --remaining;
                }
            }
            entity
                    .setSelectDays(list);
            entity
                    .setFreqType(parcel.readInt());
            entity
                    .setInterval(parcel.readInt());
            identityMap.put(identity, entity);
            return entity;
        }
    }
}
