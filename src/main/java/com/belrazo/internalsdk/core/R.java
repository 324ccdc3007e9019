package com.belrazo.internalsdk.core;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name;

        private string() {
        }

        static {
            app_name = 2132018379;
        }
    }
}
