/*
 * Observable that pushes an int to all registered observers each time notifyChanged is called.
 */
package com.belrazo.binder.internal;

import java.util.Observable;

public final class IntObservable extends Observable {

    public void notifyChanged(int value) {
        // notifyObservers sends nothing unless setChanged is called first.
        setChanged();
        notifyObservers(value);
    }
}
