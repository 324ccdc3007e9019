package androidx.lifecycle;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import app.geocode.AddressInfo;
import app.geocode.LocationGeocoder;

import com.sc.next.android.geolocation.GeoLocationManager;
import com.sc.next.android.geolocation.LocationType;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * A coroutine block picked by kind. Kind 6 (the location bridge call, BranchingSuspendLambda kind
 * 7, run on the IO dispatcher): the device's location from the handler's location provider (its
 * current fix, else the last one), reverse-geocoded by the same provider into the bridge's
 * GeoLocation; a fix from satellites is GPS, any other NETWORK.
 */
public final class LocationLookupBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object a;
    public final Object b;
    public int label;
    public Location location;

    public LocationLookupBlock(Object first, Object second, Continuation completion, int kind) {
        super(2, completion);
        this.a = first;
        this.b = second;
        this.kind = kind;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LocationLookupBlock(this.a, this.b, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LocationLookupBlock) create(scope, (Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        Context context = (Context) this.a;
        LocationGeocoder provider = (LocationGeocoder) this.b;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                this.label = 1;
                result = provider.getCurrentLocation2(context, this);
                if (result == suspended) {
                    return suspended;
                }
                // fall through: the fix is at hand
            case 1:
                ResultKt.throwOnFailure(result);
                this.location = (Location) result;
                this.label = 2;
                result = provider.reverseGeocode(context, this.location.getLatitude(), this.location.getLongitude(), this);
                if (result == suspended) {
                    return suspended;
                }
                // fall through: the address is at hand
            case 2: {
                ResultKt.throwOnFailure(result);
                AddressInfo address = (AddressInfo) result;
                Location fix = this.location;
                LocationType type = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? LocationType.GPS : LocationType.NETWORK;
                return new GeoLocationManager.GeoLocation(fix.getLatitude(), fix.getLongitude(), address.getFullAddress(),
                        address.getCity(), address.getRegion(), address.getCountryCode(), type);
            }
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
