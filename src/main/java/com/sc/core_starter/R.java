package com.sc.core_starter;

import app.secure.StringLookup;

public final class R {
    private R() {
    }

    public static final class id {
        public static int defaultFragment;
        public static int nav_starter;

        static {
            StringLookup.loadFields(id.class, 22);
        }

        private id() {
        }
    }

    public static final class navigation {
        public static int nav_starter;

        static {
            StringLookup.loadFields(navigation.class, 39);
        }

        private navigation() {
        }
    }
}
