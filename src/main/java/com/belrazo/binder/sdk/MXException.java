/*
 * Defines the SDK's checked exception base and nested subtypes for specific failures. The three
 * with protected constructors carry a null message, so getMessage returns null for them, while the
 * last two carry fixed text.
 */
package com.belrazo.binder.sdk;

public class MXException extends Exception {
    public MXException(String string) {
        super(string);
    }

    public static class InvalidParameter extends MXException {
        protected InvalidParameter() {
            super(null);
        }
    }

    public static class Unauthorized extends MXException {
        protected Unauthorized() {
            super(null);
        }
    }

    public static class AccountDifferent extends MXException {
        protected AccountDifferent() {
            super(null);
        }
    }

    public static class AccountManagerIsNotValid extends MXException {
        public AccountManagerIsNotValid() {
            super("MXAccountManager is not valid.Make sure createInstance is called!");
        }
    }

    public static class OpenChatEventListenerMissed extends MXException{
        public OpenChatEventListenerMissed() {
            // Thrown by MXUICustomizer.setForceTablet when no OpenChatEventListener is registered.
            super("OpenChatEventListener is missed. It is required for the API!");
        }
    }
}
