package com.sc.mobile.android.market;

import app.secure.StringLookup;

/**
 * Resource identifiers of the market module.
 */
public final class R {
    // Not instantiable.
    private R() {}

    public static final class color {
        public static int app_resource_btn_primary_bg_color;
        public static int app_resource_btn_primary_txt_color;
        public static int app_resource_dialog_button_background;
        public static int app_resource_secondary_tab_text_color;
        public static int app_resource_theme_color_black;
        public static int app_resource_theme_color_white;
        public static int app_resource_theme_color_white_light;
        public static int app_resource_theme_color_white_lighter;
        public static int app_resource_ic_launcher_background;
        public static int app_resource_theme_light_color_blue;
        public static int app_resource_theme_light_color_blue_dark;
        public static int app_resource_theme_light_color_grey;
        public static int app_resource_theme_light_color_grey_lightest;
        public static int app_resource_bottom_navigation_text_color;

        public static int app_resource_secondary_tab_background_color;
        public static int app_resource_dialog_text_color;

        static {
            StringLookup.initFields(color.class, 16);
        }

        private color() {}
    }
    public static final class dimen {
        public static int app_resource_text_xxxl;
        public static int app_resource_text_xxl;
        public static int app_resource_text_xl;
        public static int app_resource_text_l;
        public static int app_resource_text_m;
        public static int app_resource_text_s;
        public static int app_resource_text_xs;

        static {
            StringLookup.initFields(dimen.class, 36);
        }

        private dimen() {}
    }
    public static final class drawable {
        public static int app_resource_ic_launcher_splash_screen;
        public static int app_resource_ic_launcher;
        public static int app_resource_ic_launcher_round;
        public static int app_resource_ic_push_notification_large;
        public static int app_resource_ic_push_notification_small;

        static {
            StringLookup.initFields(drawable.class, 38);
        }

        private drawable() {}
    }
    public static final class mipmap {
        public static int app_resource_ic_launcher_round;

        static {
            StringLookup.initFields(mipmap.class, 35);
        }

        private mipmap() {}
    }
    public static final class string {
        public static int app_resource_app_name;

        static {
            StringLookup.initFields(string.class, 47);
        }

        private string() {}
    }
    public static final class style {
        public static int app_resource_Theme_App_Starting;
        public static int app_resource_Theme_ProtonDialogFullScreen;
        public static int app_resource_TextAppearance_Proton_H1;
        public static int app_resource_TextAppearance_Proton_H2;
        public static int app_resource_TextAppearance_Proton_H3;
        public static int app_resource_TextAppearance_Proton_H4;
        public static int app_resource_TextAppearance_Proton_H5;
        public static int app_resource_TextAppearance_Proton_H6;
        public static int app_resource_TextAppearance_Proton_Body;
        public static int app_resource_TextAppearance_Proton_Caption1;
        public static int app_resource_TextAppearance_Proton_Subtitle;
        public static int app_resource_TextAppearance_Proton_TextButton;
        public static int app_resource_ThemeActionBar;
        public static int app_resource_PrimaryButton;
        public static int app_resource_Widget_App_BottomNavigationView;
        public static int app_resource_PillShapeAppearance;
        public static int app_resource_SecondaryTab;
        public static int app_resource_SecondaryTabShapeOverlay;
        public static int AppTheme;
        public static int app_resource_Theme_Night_Theme_Nia;
        public static int Theme_Proton;

        static {
            StringLookup.initFields(style.class, 1);
        }

        private style() {}
    }
    public static final class font {
        public static int sc_prosper_sans;
        public static int sc_prosper_sans_bold;
        public static int sc_prosper_sans_medium;
        public static int sc_prosper_sans_regular;

        static {
            StringLookup.initFields(font.class, 13);
        }

        private font() {}
    }
}
