/*
 * Value object pairing a coroutine Mutex with an optional Subscriber; equality, hash and text form
 * all cover both fields, and a null subscriber is allowed.
 */
package app.dependency;

import app.check.Intrinsics;
import app.subscription.Subscriber;
import kotlinx.coroutines.sync.Mutex;

public final class Dependency {


    public final Mutex mutex;

    /**
     * This field is mutable and is part of equals and hashCode, so reassigning it while the object
     * sits in a hash-based collection changes its hash.
     */
    public Subscriber subscriber;

    public Dependency(Mutex mutex) {
        this.mutex = mutex;
        this.subscriber = null;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Dependency)) return false;

        Dependency dependency = (Dependency) other;
        if(!this.mutex.equals(dependency.mutex)) return false;
        if(!Intrinsics.areEqual(this.subscriber, dependency.subscriber)) return false;
        return true;

    }

    @Override
    public int hashCode() {
        int result = mutex.hashCode();
        result = 31 * result + (subscriber == null ? 0 : subscriber.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Dependency(mutex=" + mutex + ", subscriber=" + subscriber + ")";
    }


}
