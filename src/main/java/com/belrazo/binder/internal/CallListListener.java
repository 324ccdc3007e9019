/*
 * Receives lists of calls, once when they arrive and again when they change.
 */
package com.belrazo.binder.internal;

import java.util.List;

public interface CallListListener {

    void	onCallsReceived(List calls);

    void	onCallsUpdated(List calls);
}
