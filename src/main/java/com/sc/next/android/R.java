package com.sc.next.android;

import app.secure.StringLookup;

public final class R {
  private R() {}

  public static final class Ids {
    public static int accept_btn;

    public static int back_btn;

    public static int bottom_ctas;

    public static int button_holder;

    public static int close_btn;

    public static int close_btn_fs;

    public static int content_loading;

    public static int content_loading_wrapper;

    public static int content_webview;

    public static int defaultFragment;

    public static int downloadBtn;

    public static int fragment_container_view;

    public static int fullscreen_header;

    public static int headerBackBtn;

    public static int headerCloseBtn;

    public static int headerTitle;

    public static int header_layout;

    public static int header_title;

    public static int left_btn_group;

    public static int loading_progress;

    public static int media_player_view;

    public static int nav_app;

    public static int nav_secure_web;

    public static int nav_starter;

    public static int primaryBtn;

    public static int reject_btn;

    public static int sc_core_webview;

    public static int sc_legacy_webview;

    public static int sc_sso_webview;

    public static int secondaryBtn;

    public static int secureWebViewFragment;

    public static int share_btn;

    public static int share_btn_fs;

    public static int standard_header;

    public static int tncHeader;

    public static int tncHeaderLayout;

    public static int tnc_content_layout;

    public static int tnc_pdf_compose_view;

    public static int tnc_webView_show;

    public static int tnc_webview_error_view;

    public static int to_legacy;

    public static int to_sso;

    public static int webview_error_desc;

    public static int webview_error_icon;

    public static int webview_error_refresh_btn;

    public static int webview_error_title;

    public static int webview_error_view;

    // Field values are filled in at class load time.
    static {
      StringLookup.loadResources(Ids.class, 4);
    }

    private Ids() {}
  }

  public static final class anim {
    public static int slide_down;

    public static int slide_out_bottom;

    public static int slide_up;

    static {
      StringLookup.loadResources(anim.class, 11);
    }

    private anim() {}
  }

  public static final class color {
    public static int globalBackgroundColo_unable;

    public static int globalBackgroundColor;

    public static int globalColorBlack;

    public static int globalColorBlackOpacity0;

    public static int globalColorBlue;

    public static int globalColorBlueDark;

    public static int globalColorBlueDarker;

    public static int globalColorBlueDarker2;

    public static int globalColorBlueLighter;

    public static int globalColorBlueLighter2;

    public static int globalColorBlueMedium;

    public static int globalColorBluePrimary;

    public static int globalColorGreen;

    public static int globalColorGreenDark;

    public static int globalColorGrey;

    public static int globalColorGrey60;

    public static int globalColorGrey80;

    public static int globalColorGreyBorder;

    public static int globalColorGreyLighter;

    public static int globalColorGreyLightest;

    public static int globalColorPrimary;

    public static int globalColorRed;

    public static int globalColorRed70;

    public static int globalColorWhite;

    public static int globalColorWhiteLighter;

    public static int globalDividerColor;

    public static int tnc_btn_primary_bg_color;

    public static int tnc_btn_primary_txt_color;

    public static int tnc_cta_btn_primary_text_color;

    public static int tnc_text_button_text_color;

    static {
      StringLookup.loadResources(color.class, 0);
    }

    private color() {}
  }

  public static final class dimen {
    public static int activity_horizontal_padding;

    static {
      StringLookup.loadResources(dimen.class, 32);
    }

    private dimen() {}
  }

  public static final class drawable {
    public static int common_web_view_arrow_left;

    public static int common_web_view_close;

    public static int common_web_view_load_fail;

    public static int common_web_view_refresh_border;

    public static int deeplink_present_bg;

    public static int ic_alarm;

    public static int ic_backbutton_black;

    public static int ic_close_x;

    public static int ic_dialog_button_prefix_default;

    public static int ic_dialog_button_prefix_white;

    public static int ic_falsh_off_solid;

    public static int ic_falsh_on_solid;

    public static int ic_help_illustration;

    public static int ic_illustration_notification;

    public static int ic_no_internet_illustration;

    public static int ic_push_notification_large;

    public static int ic_push_notification_small;

    public static int ic_upload_img;

    public static int ic_warning_circle_blue;

    public static int qr_scan_rectangle_status_blue;

    public static int qr_scan_rectangle_status_green;

    public static int scan_camera_slash;

    public static int scan_gear;

    public static int scb_logo_white;

    public static int tnc_arrow_down_gray;

    public static int tnc_arrows_clockwise;

    public static int tnc_caret_down;

    public static int tnc_caret_left;

    public static int tnc_check_circle_solid_green;

    public static int tnc_cta_btn_primary_bg;

    public static int tnc_cta_btn_secondary_bg;

    public static int tnc_download;

    public static int tnc_download_simple;

    public static int tnc_ring_shape_background;

    public static int tnc_shape_footer_button_holder;

    public static int tnc_share;

    public static int tnc_top_radius_rectangle_shape_selector_white;

    public static int tnc_x_solid;

    public static int webview_cta_dialog_title_background;

    static {
      StringLookup.loadResources(drawable.class, 10);
    }

    private drawable() {}
  }

  public static final class layout {
    public static int activity_main;

    public static int layout_webview_error_view;

    public static int layout_webview_header_fullscreen;

    public static int tnc_screen_header;

    public static int tnc_webview_dialog_fragment;

    public static int webview_with_cta_dialog;

    static {
      StringLookup.loadResources(layout.class, 27);
    }

    private layout() {}
  }

  public static final class navigation {
    public static int nav_graph;

    public static int nav_secure_webview;

    public static int nav_starter;

    static {
      StringLookup.loadResources(navigation.class, 29);
    }

    private navigation() {}
  }

  public static final class raw {
    public static int qr_scan_loading;

    public static int standard_spinner;

    public static int trustmark_spinner;

    public static int white_spinner;

    static {
      StringLookup.loadResources(raw.class, 9);
    }

    private raw() {}
  }

  public static final class string {
    public static int biometric_prompt_cancel;

    public static int biometric_prompt_description;

    public static int biometric_prompt_title;

    public static int com_google_firebase_crashlytics_mapping_file_id;

    public static int com_google_firebase_crashlytics_version_control_info;

    public static int deeplinkPath;

    public static int deeplinkScheme;

    public static int deeplink_detail;

    public static int deeplink_home;

    public static int devtool_network;

    public static int firebase_database_url;

    public static int gcm_defaultSenderId;

    public static int google_api_key;

    public static int google_app_id;

    public static int google_crash_reporting_api_key;

    public static int google_storage_bucket;

    public static int no;

    public static int project_id;

    public static int shortDeepLinkPath;

    public static int title;

    public static int tnc_agree;

    public static int tnc_continue;

    public static int tnc_download;

    public static int tnc_download_link;

    public static int tnc_scroll_down;

    public static int tnc_term_conditions;

    public static int yes;

    static {
      StringLookup.loadResources(string.class, 6);
    }

    private string() {}
  }

  public static final class style {
    public static int DialogAnimation;

    public static int NitroPrimaryButton;

    public static int NitroSecondaryButton;

    public static int TnCDialogAnimation;

    public static int full_screen_dialog;

    public static int full_screen_dialog_no_padding;

    static {
      StringLookup.loadResources(style.class, 17);
    }

    private style() {}
  }

  public static final class xml {
    public static int backup_rules;

    public static int config;

    public static int data_extraction_rules;

    public static int network_disable_security_config;

    public static int network_security_config;

    public static int socialsharing_filepaths;

    static {
      StringLookup.loadResources(xml.class, 21);
    }

    private xml() {}
  }
}
