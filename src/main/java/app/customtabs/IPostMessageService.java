package app.customtabs;

import android.os.IInterface;

/**
 * Post-message service interface. Its binder descriptor is built by replacing each '$' with '.'.
 */
public interface IPostMessageService extends IInterface {

    String DESCRIPTOR = "android$support$customtabs$IPostMessageService".replace('$', '.');
}
