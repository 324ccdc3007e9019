package com.belrazo.binder;

/**
 * Both fields start empty and are not final, so they can be assigned at runtime.
 */
public class SDKConstant {
    /**
     * The binder email domain
     */
    public static String BINDER_EMAIL_DOMAIN = "";

    /**
     * The board domain URL
     */
    public static String BOARD_DOMAIN_URL = "";

}
