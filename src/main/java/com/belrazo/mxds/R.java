package com.belrazo.mxds;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 2132018379;

        private string() {
        }
    }
}
