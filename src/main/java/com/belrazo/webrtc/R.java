package com.belrazo.webrtc;

public final class R {
    private R() {
    }

    /**
     * Strings.
     */
    public static final class string {
        private string() {
        }

        public static int app_name = 2132018379;
    }
}
