package com.sc.securewebview;

import app.secure.StringLookup;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int fadein;
        public static int fadeout;

        static {
            StringLookup.load(anim.class, 40);
        }

        private anim() {
        }
    }

    public static final class attr {
        public static int maximumHeight;

        static {
            StringLookup.load(attr.class, 42);
        }

        private attr() {
        }
    }

    public static final class color {
        public static int btn_background_tint;
        public static int button_text_color;
        public static int color_black;
        public static int color_black_lightest;
        public static int color_black_opacity80;
        public static int color_scb_blue;
        public static int color_white;
        public static int color_white_light;
        public static int color_white_lightest;
        public static int theme_light_color_blue;
        public static int theme_light_color_green;
        public static int theme_light_color_red;

        static {
            StringLookup.load(color.class, 8);
        }

        private color() {
        }
    }

    public static final class dimen {
        public static int dimen_100dp;
        public static int dimen_10dp;
        public static int dimen_12dp;
        public static int dimen_18dp;
        public static int dimen_24dp;
        public static int dimen_30dp;
        public static int dimen_65dp;
        public static int text_l;
        public static int text_m;
        public static int text_s;
        public static int text_xl;
        public static int text_xs;
        public static int text_xxl;
        public static int text_xxxl;

        static {
            StringLookup.load(dimen.class, 20);
        }

        private dimen() {
        }
    }

    public static final class drawable {
        public static int arrow_left_override;
        public static int btn_oneside_rounded_corner;
        public static int caret_left;
        public static int caret_right;
        public static int close_solid;
        public static int download;
        public static int info;
        public static int shape_rounded_all_surface_32;
        public static int x;

        static {
            StringLookup.load(drawable.class, 18);
        }

        private drawable() {
        }
    }

    public static final class font {
        public static int sc_prosper_sans_medium;
        public static int sc_prosper_sans_regular;

        static {
            StringLookup.load(font.class, 41);
        }

        private font() {
        }
    }

    public static final class id {
        public static int buttonsLayout;
        public static int constraintLayout;
        public static int frameLayout;
        public static int iconView;
        public static int linearLayout;
        public static int loadingView;
        public static int messageInfoLayout;
        public static int nav_secure_web;
        public static int pdf_preview_done;
        public static int pdf_preview_download;
        public static int pdf_preview_exit;
        public static int pdf_preview_item;
        public static int pdf_preview_list;
        public static int scrollViewWithMaxHeight;
        public static int secureWebViewFragment;
        public static int spinner;
        public static int titleView;
        public static int webbar;
        public static int webbar_back;
        public static int webbar_title;
        public static int webview_container;

        static {
            StringLookup.load(id.class, 14);
        }

        private id() {
        }
    }

    public static final class layout {
        public static int fragment_pdf_preview;
        public static int fragment_secure_webview;
        public static int layout_pdf_preview_item;
        public static int secure_web_rdcui_dialog_button;
        public static int secure_web_rdcui_dialog_divider;
        public static int secure_web_rdcui_dialog_fragment;

        static {
            StringLookup.load(layout.class, 24);
        }

        private layout() {
        }
    }

    public static final class navigation {
        public static int nav_secure_webview;

        static {
            StringLookup.load(navigation.class, 34);
        }

        private navigation() {
        }
    }

    public static final class raw {
        public static int standard_spinner;
        public static int trustmark_spinner;

        static {
            StringLookup.load(raw.class, 19);
        }

        private raw() {
        }
    }

    public static final class string {
        public static int deeplink_secure_webview;
        public static int formView_fileItemDialog_cancelText;
        public static int formView_fileItemDialog_fileText;
        public static int formView_fileItemDialog_openCameraText;
        public static int formView_fileItemDialog_photoLibraryText;
        public static int url_not_in_whitelist;

        static {
            StringLookup.load(string.class, 12);
        }

        private string() {
        }
    }

    public static final class style {
        public static int AnimationFadeInOut;
        public static int CommonRdcUiDialogMessageInfoStyle;
        public static int DialogButton;
        public static int dialog_fragment_full_screen;

        static {
            StringLookup.load(style.class, 23);
        }

        private style() {
        }
    }

    public static final class styleable {
        public static int[] ScrollViewWithMaxHeight;
        public static int ScrollViewWithMaxHeight_maximumHeight;

        static {
            ScrollViewWithMaxHeight = new int[]{2130969745};
        }

        private styleable() {
        }
    }

    public static final class xml {
        public static int config;

        static {
            StringLookup.load(xml.class, 48);
        }

        private xml() {
        }
    }
}
