/*
 * Supplies the helper objects an AuthViewModel passes to LazyFactory.lazy, with one factory per
 * helper. The type fixed at construction picks what invoke builds, and each call builds a new
 * object.
 */
package app.biometric2;

import app.functions.Action;

import auth.AuthStateHolder;
import auth.BiometricAction;

import prompt.BaseRetrofitCallback;

/***
 * Creates the helpers of an {@link AuthViewModel} for {@link LazyFactory#lazy}, selected by type.
 */
public final class BiometricProviderFactory implements Action {
    public final AuthViewModel owner;
    public BiometricProviderFactory(AuthViewModel owner, int __type) {
        this.__type = __type;
        this.owner = owner;
    }
    public final int __type;
    @Override public Object invoke() {
        Object value;
        switch(__type) {
            case 0:
                value = new BaseRetrofitCallback(new AuthStateHolder(owner));
                break;
            case 1:
                value = new BiometricAction(owner, 3);
                break;
            // Any type other than 0 or 1, such as 2, lands here.
            default:
                value = new BiometricAction(owner, 2);
                break;
        }
        return value;
    }
}
