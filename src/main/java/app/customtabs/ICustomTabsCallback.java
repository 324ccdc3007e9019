package app.customtabs;

import android.os.IInterface;

/**
 * Callback binder interface. Its descriptor is built by replacing each '$' with '.'.
 */
public interface ICustomTabsCallback extends IInterface {

    String DESCRIPTOR = "android$support$customtabs$ICustomTabsCallback".replace('$','.');
}
