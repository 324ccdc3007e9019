package com.belrazo.core;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int fragment_fast_out_extra_slow_in = 2130772005;

        private anim() {
        }
    }

    public static final class animator {
        public static int fragment_close_enter = 2130837511;
        public static int fragment_close_exit = 2130837512;
        public static int fragment_fade_enter = 2130837513;
        public static int fragment_fade_exit = 2130837514;
        public static int fragment_open_enter = 2130837515;
        public static int fragment_open_exit = 2130837516;

        private animator() {
        }
    }

    public static final class attr {
        public static int alpha = 2130968638;
        public static int aspectRatio = 2130968661;
        public static int autoFocus = 2130968666;
        public static int coordinatorLayoutStyle = 2130969002;
        public static int facing = 2130969232;
        public static int flash = 2130969279;
        public static int font = 2130969329;
        public static int fontProviderAuthority = 2130969331;
        public static int fontProviderCerts = 2130969332;
        public static int fontProviderFetchStrategy = 2130969334;
        public static int fontProviderFetchTimeout = 2130969335;
        public static int fontProviderPackage = 2130969336;
        public static int fontProviderQuery = 2130969337;
        public static int fontProviderSystemFontFamily = 2130969338;
        public static int fontStyle = 2130969339;
        public static int fontVariationSettings = 2130969340;
        public static int fontWeight = 2130969341;
        public static int keylines = 2130969498;
        public static int lStar = 2130969499;
        public static int layout_anchor = 2130969518;
        public static int layout_anchorGravity = 2130969519;
        public static int layout_behavior = 2130969520;
        public static int layout_dodgeInsetEdges = 2130969573;
        public static int layout_insetEdge = 2130969585;
        public static int layout_keyline = 2130969586;
        public static int nestedScrollViewStyle = 2130969850;
        public static int queryPatterns = 2130969958;
        public static int sb_handlerColor = 2130970020;
        public static int sb_horizontal = 2130970021;
        public static int sb_indicatorColor = 2130970022;
        public static int sb_indicatorTextColor = 2130970023;
        public static int shortcutMatchRequired = 2130970111;
        public static int statusBarBackground = 2130970204;
        public static int ttcIndex = 2130970470;

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light = 2131099679;
        public static int androidx_core_secondary_text_default_material_light = 2131099680;
        public static int colorPrimary = 2131099800;
        public static int colorPrimaryDark = 2131099801;
        public static int mxCommon2 = 2131100950;
        public static int mxCommon3 = 2131100952;
        public static int mxCommon9 = 2131100958;
        public static int mxGray = 2131100961;
        public static int notification_action_color_filter = 2131100988;
        public static int notification_icon_bg_color = 2131100990;
        public static int notification_material_background_media_default_color = 2131100991;
        public static int primary_text_default_material_dark = 2131101019;
        public static int ripple_material_light = 2131101033;
        public static int secondary_text_default_material_dark = 2131101036;
        public static int secondary_text_default_material_light = 2131101037;

        private color() {
        }
    }

    public static final class dimen {
        public static int action_bar_height = 2131165266;
        public static int camera_view_margin = 2131165319;
        public static int compat_button_inset_horizontal_material = 2131165381;
        public static int compat_button_inset_vertical_material = 2131165382;
        public static int compat_button_padding_horizontal_material = 2131165383;
        public static int compat_button_padding_vertical_material = 2131165384;
        public static int compat_control_corner_material = 2131165385;
        public static int compat_notification_large_icon_max_height = 2131165386;
        public static int compat_notification_large_icon_max_width = 2131165387;
        public static int notification_action_icon_size = 2131166707;
        public static int notification_action_text_size = 2131166708;
        public static int notification_big_circle_margin = 2131166709;
        public static int notification_content_margin_start = 2131166710;
        public static int notification_large_icon_height = 2131166711;
        public static int notification_large_icon_width = 2131166712;
        public static int notification_main_column_padding_top = 2131166713;
        public static int notification_media_narrow_margin = 2131166714;
        public static int notification_right_icon_size = 2131166715;
        public static int notification_right_side_padding_top = 2131166716;
        public static int notification_small_icon_background_padding = 2131166717;
        public static int notification_small_icon_size_as_large = 2131166718;
        public static int notification_subtext_size = 2131166719;
        public static int notification_top_pad = 2131166720;
        public static int notification_top_pad_large_text = 2131166721;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int annotation_laserpointer = 2131230901;
        public static int branding_button_bg = 2131231046;
        public static int default_scroll_handle_bottom = 2131231295;
        public static int default_scroll_handle_left = 2131231296;
        public static int default_scroll_handle_right = 2131231297;
        public static int default_scroll_handle_top = 2131231298;
        public static int file_type_contact = 2131231475;
        public static int file_type_contact_large = 2131231476;
        public static int file_type_default = 2131231477;
        public static int file_type_default_large = 2131231478;
        public static int file_type_doc = 2131231479;
        public static int file_type_eml = 2131231480;
        public static int file_type_html = 2131231481;
        public static int file_type_image = 2131231482;
        public static int file_type_image_large = 2131231483;
        public static int file_type_mp3 = 2131231484;
        public static int file_type_mp3_large = 2131231485;
        public static int file_type_mp4 = 2131231486;
        public static int file_type_mp4_large = 2131231487;
        public static int file_type_note = 2131231488;
        public static int file_type_note_large = 2131231489;
        public static int file_type_pdf = 2131231490;
        public static int file_type_pdf_large = 2131231491;
        public static int file_type_ppt = 2131231492;
        public static int file_type_ppt_large = 2131231493;
        public static int file_type_protected_pdf = 2131231494;
        public static int file_type_protected_pdf_large = 2131231495;
        public static int file_type_text = 2131231496;
        public static int file_type_text_large = 2131231497;
        public static int file_type_url = 2131231498;
        public static int file_type_url_large = 2131231499;
        public static int file_type_whiteboard = 2131231500;
        public static int file_type_whiteboard_large = 2131231501;
        public static int file_type_xls = 2131231502;
        public static int file_type_xls_large = 2131231503;
        public static int file_type_zip = 2131231504;
        public static int file_type_zip_large = 2131231505;
        public static int file_unknownfile = 2131231506;
        public static int max_camera_window = 2131232008;
        public static int mx_play_button = 2131232242;
        public static int notification_action_background = 2131232280;
        public static int notification_bg = 2131232281;
        public static int notification_bg_low = 2131232282;
        public static int notification_bg_low_normal = 2131232283;
        public static int notification_bg_low_pressed = 2131232284;
        public static int notification_bg_normal = 2131232285;
        public static int notification_bg_normal_pressed = 2131232286;
        public static int notification_icon_background = 2131232289;
        public static int notification_template_icon_bg = 2131232293;
        public static int notification_template_icon_low_bg = 2131232294;
        public static int notification_tile_bg = 2131232295;
        public static int notify_panel_notification_icon_bg = 2131232296;
        public static int play_button_normal = 2131232469;
        public static int play_button_pressed = 2131232470;
        public static int sign_localsigned_focus = 2131232723;

        private drawable() {
        }
    }

    public static final class ChatAdapter {
        public static int accessibility_action_clickable_span = 2131361827;
        public static int accessibility_custom_action_0 = 2131361828;
        public static int accessibility_custom_action_1 = 2131361829;
        public static int accessibility_custom_action_10 = 2131361830;
        public static int accessibility_custom_action_11 = 2131361831;
        public static int accessibility_custom_action_12 = 2131361832;
        public static int accessibility_custom_action_13 = 2131361833;
        public static int accessibility_custom_action_14 = 2131361834;
        public static int accessibility_custom_action_15 = 2131361835;
        public static int accessibility_custom_action_16 = 2131361836;
        public static int accessibility_custom_action_17 = 2131361837;
        public static int accessibility_custom_action_18 = 2131361838;
        public static int accessibility_custom_action_19 = 2131361839;
        public static int accessibility_custom_action_2 = 2131361840;
        public static int accessibility_custom_action_20 = 2131361841;
        public static int accessibility_custom_action_21 = 2131361842;
        public static int accessibility_custom_action_22 = 2131361843;
        public static int accessibility_custom_action_23 = 2131361844;
        public static int accessibility_custom_action_24 = 2131361845;
        public static int accessibility_custom_action_25 = 2131361846;
        public static int accessibility_custom_action_26 = 2131361847;
        public static int accessibility_custom_action_27 = 2131361848;
        public static int accessibility_custom_action_28 = 2131361849;
        public static int accessibility_custom_action_29 = 2131361850;
        public static int accessibility_custom_action_3 = 2131361851;
        public static int accessibility_custom_action_30 = 2131361852;
        public static int accessibility_custom_action_31 = 2131361853;
        public static int accessibility_custom_action_4 = 2131361854;
        public static int accessibility_custom_action_5 = 2131361855;
        public static int accessibility_custom_action_6 = 2131361856;
        public static int accessibility_custom_action_7 = 2131361857;
        public static int accessibility_custom_action_8 = 2131361858;
        public static int accessibility_custom_action_9 = 2131361859;
        public static int action0 = 2131361862;
        public static int action_container = 2131361883;
        public static int action_divider = 2131361885;
        public static int action_image = 2131361889;
        public static int action_text = 2131361898;
        public static int actions = 2131361901;
        public static int annotation_view = 2131361966;
        public static int async = 2131361979;
        public static int auto = 2131361985;
        public static int back = 2131361999;
        public static int background = 2131362001;
        public static int blocking = 2131362015;
        public static int bottom = 2131362017;
        public static int btn_max = 2131362133;
        public static int btn_play = 2131362156;
        public static int cache_bitmap_dirty_key = 2131362222;
        public static int cache_bitmap_key = 2131362223;
        public static int camera = 2131362240;
        public static int cancel_action = 2131362242;
        public static int chronometer = 2131362283;
        public static int dialog_button = 2131362429;
        public static int ds_annotation_view = 2131362472;
        public static int ds_attendee_container = 2131362473;
        public static int end = 2131362510;
        public static int end_padder = 2131362512;
        public static int fl_page_background = 2131362665;
        public static int forever = 2131362687;
        public static int fragment_container_view_tag = 2131362690;
        public static int front = 2131362695;
        public static int glide_custom_view_target_tag = 2131362701;
        public static int icon = 2131362755;
        public static int icon_group = 2131362758;
        public static int indicator = 2131362799;
        public static int info = 2131362803;
        public static int italic = 2131362828;
        public static int left = 2131363167;
        public static int line1 = 2131363175;
        public static int line3 = 2131363176;
        public static int media_actions = 2131363331;
        public static int none = 2131363456;
        public static int normal = 2131363457;
        public static int notification_background = 2131363462;
        public static int notification_main_column = 2131363463;
        public static int notification_main_column_container = 2131363464;
        public static int off = 2131363466;
        public static int on = 2131363469;
        public static int pager = 2131363549;
        public static int progress = 2131363616;
        public static int redEye = 2131363652;
        public static int report_drawn = 2131363657;
        public static int right = 2131363667;
        public static int right_icon = 2131363674;
        public static int right_side = 2131363677;
        public static int root = 2131363691;
        public static int spacer_bottom = 2131363817;
        public static int spacer_left = 2131363818;
        public static int spacer_right = 2131363819;
        public static int spacer_top = 2131363820;
        public static int special_effects_controller_view_tag = 2131363822;
        public static int start = 2131363840;
        public static int status_bar_latest_event_content = 2131363853;
        public static int tag_accessibility_actions = 2131363916;
        public static int tag_accessibility_clickable_spans = 2131363917;
        public static int tag_accessibility_heading = 2131363918;
        public static int tag_accessibility_pane_title = 2131363919;
        public static int tag_on_apply_window_listener = 2131363928;
        public static int tag_on_receive_content_listener = 2131363929;
        public static int tag_on_receive_content_mime_types = 2131363930;
        public static int tag_screen_reader_focusable = 2131363931;
        public static int tag_state_description = 2131363932;
        public static int tag_transition_group = 2131363934;
        public static int tag_unhandled_key_event_manager = 2131363935;
        public static int tag_unhandled_key_listeners = 2131363936;
        public static int tag_window_insets_animation_callback = 2131363937;
        public static int text = 2131363955;
        public static int text2 = 2131363957;
        public static int texture_view = 2131363988;
        public static int time = 2131363996;
        public static int title = 2131363999;
        public static int top = 2131364026;
        public static int torch = 2131364032;
        public static int view_tree_lifecycle_owner = 2131364402;
        public static int view_tree_on_back_pressed_dispatcher_owner = 2131364404;
        public static int view_tree_saved_state_registry_owner = 2131364405;
        public static int view_tree_view_model_store_owner = 2131364406;
        public static int visible_removing_fragment_view_tag = 2131364408;
        public static int webview = 2131364426;

        private ChatAdapter() {
        }
    }

    public static final class integer {
        public static int cancel_button_image_alpha = 2131427332;
        public static int status_bar_notification_info_maxnum = 2131427429;

        private integer() {
        }
    }

    public static final class layout {
        public static int binder_pager = 2131558473;
        public static int custom_dialog = 2131558500;
        public static int fragment_filesharing_view = 2131558607;
        public static int layout_camera_view = 2131558771;
        public static int layout_ds_page = 2131558786;
        public static int layout_image_page = 2131558802;
        public static int layout_location_page = 2131558810;
        public static int layout_media_page = 2131558812;
        public static int layout_top_layer = 2131558857;
        public static int layout_web_page = 2131558866;
        public static int notification_action = 2131559049;
        public static int notification_action_tombstone = 2131559050;
        public static int notification_media_action = 2131559051;
        public static int notification_media_cancel_action = 2131559052;
        public static int notification_template_big_media = 2131559053;
        public static int notification_template_big_media_custom = 2131559054;
        public static int notification_template_big_media_narrow = 2131559055;
        public static int notification_template_big_media_narrow_custom = 2131559056;
        public static int notification_template_custom_big = 2131559057;
        public static int notification_template_icon_group = 2131559058;
        public static int notification_template_lines_media = 2131559059;
        public static int notification_template_media = 2131559060;
        public static int notification_template_media_custom = 2131559061;
        public static int notification_template_part_chronometer = 2131559062;
        public static int notification_template_part_time = 2131559063;
        public static int texture_view = 2131559307;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2132018379;
        public static int status_bar_notification_info_overflow = 2132019216;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132083504;
        public static int TextAppearance_Compat_Notification_Info = 2132083505;
        public static int TextAppearance_Compat_Notification_Info_Media = 2132083506;
        public static int TextAppearance_Compat_Notification_Line2 = 2132083507;
        public static int TextAppearance_Compat_Notification_Line2_Media = 2132083508;
        public static int TextAppearance_Compat_Notification_Media = 2132083509;
        public static int TextAppearance_Compat_Notification_Time = 2132083510;
        public static int TextAppearance_Compat_Notification_Time_Media = 2132083511;
        public static int TextAppearance_Compat_Notification_Title = 2132083512;
        public static int TextAppearance_Compat_Notification_Title_Media = 2132083513;
        public static int Widget_CameraView = 2132084057;
        public static int Widget_Compat_NotificationActionContainer = 2132084058;
        public static int Widget_Compat_NotificationActionText = 2132084059;
        public static int Widget_Support_CoordinatorLayout = 2132084496;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] CameraView = {16843038, 2130968661, 2130968666, 2130969232, 2130969279};
        public static int CameraView_android_adjustViewBounds = 0;
        public static int CameraView_aspectRatio = 1;
        public static int CameraView_autoFocus = 2;
        public static int CameraView_facing = 3;
        public static int CameraView_flash = 4;
        public static int[] Capability = {2130969958, 2130970111};
        public static int Capability_queryPatterns = 0;
        public static int Capability_shortcutMatchRequired = 1;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130968638, 2130969499};
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] CoordinatorLayout = {2130969498, 2130970204};
        public static int[] CoordinatorLayout_Layout = {16842931, 2130969518, 2130969519, 2130969520, 2130969573, 2130969585, 2130969586};
        public static int CoordinatorLayout_Layout_android_layout_gravity = 0;
        public static int CoordinatorLayout_Layout_layout_anchor = 1;
        public static int CoordinatorLayout_Layout_layout_anchorGravity = 2;
        public static int CoordinatorLayout_Layout_layout_behavior = 3;
        public static int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;
        public static int CoordinatorLayout_Layout_layout_insetEdge = 5;
        public static int CoordinatorLayout_Layout_layout_keyline = 6;
        public static int CoordinatorLayout_keylines = 0;
        public static int CoordinatorLayout_statusBarBackground = 1;
        public static int[] FontFamily = {2130969331, 2130969332, 2130969333, 2130969334, 2130969335, 2130969336, 2130969337, 2130969338};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969329, 2130969339, 2130969340, 2130969341, 2130970470};
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] Fragment = {16842755, 16842960, 16842961};
        public static int[] FragmentContainerView = {16842755, 16842961};
        public static int FragmentContainerView_android_name = 0;
        public static int FragmentContainerView_android_tag = 1;
        public static int Fragment_android_id = 1;
        public static int Fragment_android_name = 0;
        public static int Fragment_android_tag = 2;
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ScrollBar = {2130970020, 2130970021, 2130970022, 2130970023};
        public static int ScrollBar_sb_handlerColor = 0;
        public static int ScrollBar_sb_horizontal = 1;
        public static int ScrollBar_sb_indicatorColor = 2;
        public static int ScrollBar_sb_indicatorTextColor = 3;

        private styleable() {
        }
    }
}
