package telravan.belrazo.ixratix.moxtrablr.com.ixratix.callbacks2;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.network.BaseApiCallback;

public final class DefaultCallback extends BaseApiCallback {
}
