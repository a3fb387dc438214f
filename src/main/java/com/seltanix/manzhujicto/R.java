package com.seltanix.manzhujicto;

public final class R {
    private R() {}

    public static final class array {
        private array() {}

        public static final int country_codes = 2130771968;
        public static final int preferences_front_light_options = 2130771969;
        public static final int preferences_front_light_values = 2130771970;
    }

    public static final class attr {
        private attr() {}

        public static final int font = 2130837504;
        public static final int fontProviderAuthority = 2130837505;
        public static final int fontProviderCerts = 2130837506;
        public static final int fontProviderFetchStrategy = 2130837507;
        public static final int fontProviderFetchTimeout = 2130837508;
        public static final int fontProviderPackage = 2130837509;
        public static final int fontProviderQuery = 2130837510;
        public static final int fontStyle = 2130837511;
        public static final int fontWeight = 2130837512;
    }

    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = 2130903040;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = 2130968576;
        public static final int notification_icon_bg_color = 2130968577;
        public static final int notification_material_background_media_default_color = 2130968578;
        public static final int possible_result_points = 2130968579;
        public static final int primary_text_default_material_dark = 2130968580;
        public static final int qrcode_square_corner = 2130968581;
        public static final int result_view = 2130968582;
        public static final int ripple_material_light = 2130968583;
        public static final int secondary_text_default_material_dark = 2130968584;
        public static final int secondary_text_default_material_light = 2130968585;
        public static final int viewfinder_frame = 2130968586;
        public static final int viewfinder_mask = 2130968587;
    }

    public static final class dimen {
        private dimen() {}

        public static final int compat_button_inset_horizontal_material = 2131034112;
        public static final int compat_button_inset_vertical_material = 2131034113;
        public static final int compat_button_padding_horizontal_material = 2131034114;
        public static final int compat_button_padding_vertical_material = 2131034115;
        public static final int compat_control_corner_material = 2131034116;
        public static final int notification_action_icon_size = 2131034117;
        public static final int notification_action_text_size = 2131034118;
        public static final int notification_big_circle_margin = 2131034119;
        public static final int notification_content_margin_start = 2131034120;
        public static final int notification_large_icon_height = 2131034121;
        public static final int notification_large_icon_width = 2131034122;
        public static final int notification_main_column_padding_top = 2131034123;
        public static final int notification_media_narrow_margin = 2131034124;
        public static final int notification_right_icon_size = 2131034125;
        public static final int notification_right_side_padding_top = 2131034126;
        public static final int notification_small_icon_background_padding = 2131034127;
        public static final int notification_small_icon_size_as_large = 2131034128;
        public static final int notification_subtext_size = 2131034129;
        public static final int notification_top_pad = 2131034130;
        public static final int notification_top_pad_large_text = 2131034131;
    }

    public static final class drawable {
        private drawable() {}

        public static final int mm_title_back_btn = 2131099648;
        public static final int mm_title_back_focused_9 = 2131099649;
        public static final int mm_title_back_normal_9 = 2131099650;
        public static final int mm_title_back_pressed_9 = 2131099651;
        public static final int mmtitle_bg_alpha_9 = 2131099652;
        public static final int mo_webview_back = 2131099653;
        public static final int notification_action_background = 2131099654;
        public static final int notification_bg = 2131099655;
        public static final int notification_bg_low = 2131099656;
        public static final int notification_bg_low_normal = 2131099657;
        public static final int notification_bg_low_pressed = 2131099658;
        public static final int notification_bg_normal = 2131099659;
        public static final int notification_bg_normal_pressed = 2131099660;
        public static final int notification_icon_background = 2131099661;
        public static final int notification_template_icon_bg = 2131099662;
        public static final int notification_template_icon_low_bg = 2131099663;
        public static final int notification_tile_bg = 2131099664;
        public static final int notify_panel_notification_icon_bg = 2131099665;
        public static final int qr_scan_line = 2131099666;
        public static final int scan_flashlight = 2131099667;
        public static final int scan_flashlight_normal = 2131099668;
        public static final int scan_flashlight_pressed = 2131099669;
        public static final int uz_copyright = 2131099670;
        public static final int uz_icon = 2131099671;
        public static final int uz_pull_down_refresh_arrow = 2131099672;
        public static final int uz_splash_bg = 2131099673;
    }

    public static final class id {
        private id() {}

        public static final int about_version_code = 2131165184;
        public static final int action0 = 2131165185;
        public static final int action_container = 2131165186;
        public static final int action_divider = 2131165187;
        public static final int action_image = 2131165188;
        public static final int action_text = 2131165189;
        public static final int actions = 2131165190;
        public static final int async = 2131165191;
        public static final int auto_focus = 2131165192;
        public static final int bar_btn = 2131165193;
        public static final int bar_text = 2131165194;
        public static final int blocking = 2131165195;
        public static final int button1 = 2131165196;
        public static final int button_back = 2131165197;
        public static final int cancelView = 2131165198;
        public static final int cancel_action = 2131165199;
        public static final int capture_flashlight = 2131165200;
        public static final int capture_top_hint = 2131165201;
        public static final int chronometer = 2131165202;
        public static final int decode = 2131165203;
        public static final int decode_failed = 2131165204;
        public static final int decode_succeeded = 2131165205;
        public static final int encode_failed = 2131165206;
        public static final int encode_succeeded = 2131165207;
        public static final int end_padder = 2131165208;
        public static final int forever = 2131165209;
        public static final int gridview = 2131165210;
        public static final int icon = 2131165211;
        public static final int icon_group = 2131165212;
        public static final int include1 = 2131165213;
        public static final int info = 2131165214;
        public static final int italic = 2131165215;
        public static final int launch_product_query = 2131165216;
        public static final int line1 = 2131165217;
        public static final int line3 = 2131165218;
        public static final int media_actions = 2131165219;
        public static final int normal = 2131165220;
        public static final int notification_background = 2131165221;
        public static final int notification_main_column = 2131165222;
        public static final int notification_main_column_container = 2131165223;
        public static final int preview_view = 2131165224;
        public static final int qrcode_bitmap = 2131165225;
        public static final int quit = 2131165226;
        public static final int restart_preview = 2131165227;
        public static final int result = 2131165228;
        public static final int return_scan_result = 2131165229;
        public static final int right_icon = 2131165230;
        public static final int right_side = 2131165231;
        public static final int search_book_contents_failed = 2131165232;
        public static final int search_book_contents_succeeded = 2131165233;
        public static final int split = 2131165234;
        public static final int status_bar_latest_event_content = 2131165235;
        public static final int text = 2131165236;
        public static final int text2 = 2131165237;
        public static final int textview_title = 2131165238;
        public static final int time = 2131165239;
        public static final int title = 2131165240;
        public static final int viewfinder_view = 2131165241;
        public static final int web_view = 2131165242;
        public static final int webview = 2131165243;
    }

    public static final class integer {
        private integer() {}

        public static final int cancel_button_image_alpha = 2131230720;
        public static final int status_bar_notification_info_maxnum = 2131230721;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_capture = 2131296256;
        public static final int activity_main = 2131296257;
        public static final int activity_title = 2131296258;
        public static final int mo_webview_actionbar_layout = 2131296259;
        public static final int mo_webview_main_activity = 2131296260;
        public static final int notification_action = 2131296261;
        public static final int notification_action_tombstone = 2131296262;
        public static final int notification_media_action = 2131296263;
        public static final int notification_media_cancel_action = 2131296264;
        public static final int notification_template_big_media = 2131296265;
        public static final int notification_template_big_media_custom = 2131296266;
        public static final int notification_template_big_media_narrow = 2131296267;
        public static final int notification_template_big_media_narrow_custom = 2131296268;
        public static final int notification_template_custom_big = 2131296269;
        public static final int notification_template_icon_group = 2131296270;
        public static final int notification_template_lines_media = 2131296271;
        public static final int notification_template_media = 2131296272;
        public static final int notification_template_media_custom = 2131296273;
        public static final int notification_template_part_chronometer = 2131296274;
        public static final int notification_template_part_time = 2131296275;
    }

    public static final class raw {
        private raw() {}

        public static final int beep = 2131361792;
    }

    public static final class string {
        private string() {}

        public static final int about_app_version = 2131427328;
        public static final int about_esptouch_version = 2131427329;
        public static final int app_name = 2131427330;
        public static final int back = 2131427331;
        public static final int bssid_title = 2131427332;
        public static final int cancel = 2131427333;
        public static final int configure_result_failed = 2131427334;
        public static final int configure_result_failed_port = 2131427335;
        public static final int configure_result_success = 2131427336;
        public static final int configure_result_success_item = 2131427337;
        public static final int configure_wifi_change_message = 2131427338;
        public static final int configuring_message = 2131427339;
        public static final int confirm = 2131427340;
        public static final int device_count_title = 2131427341;
        public static final int hello_world = 2131427342;
        public static final int location_disable_message = 2131427343;
        public static final int menu_item_about = 2131427344;
        public static final int menu_settings = 2131427345;
        public static final int msg_bulk_mode_scanned = 2131427346;
        public static final int msg_camera_framework_bug = 2131427347;
        public static final int msg_default_format = 2131427348;
        public static final int msg_default_meta = 2131427349;
        public static final int msg_default_mms_subject = 2131427350;
        public static final int msg_default_status = 2131427351;
        public static final int msg_default_time = 2131427352;
        public static final int msg_default_type = 2131427353;
        public static final int msg_encode_contents_failed = 2131427354;
        public static final int msg_error = 2131427355;
        public static final int msg_google_books = 2131427356;
        public static final int msg_google_product = 2131427357;
        public static final int msg_intent_failed = 2131427358;
        public static final int msg_invalid_value = 2131427359;
        public static final int msg_redirect = 2131427360;
        public static final int msg_sbc_book_not_searchable = 2131427361;
        public static final int msg_sbc_failed = 2131427362;
        public static final int msg_sbc_no_page_returned = 2131427363;
        public static final int msg_sbc_page = 2131427364;
        public static final int msg_sbc_results = 2131427365;
        public static final int msg_sbc_searching_book = 2131427366;
        public static final int msg_sbc_snippet_unavailable = 2131427367;
        public static final int msg_share_explanation = 2131427368;
        public static final int msg_share_text = 2131427369;
        public static final int msg_sure = 2131427370;
        public static final int msg_unmount_usb = 2131427371;
        public static final int no_wifi_connection = 2131427372;
        public static final int package_broadcast = 2131427373;
        public static final int package_multicast = 2131427374;
        public static final int password_title = 2131427375;
        public static final int preferences_actions_title = 2131427376;
        public static final int preferences_auto_focus_title = 2131427377;
        public static final int preferences_auto_open_web_title = 2131427378;
        public static final int preferences_bulk_mode_summary = 2131427379;
        public static final int preferences_bulk_mode_title = 2131427380;
        public static final int preferences_copy_to_clipboard_title = 2131427381;
        public static final int preferences_custom_product_search_summary = 2131427382;
        public static final int preferences_custom_product_search_title = 2131427383;
        public static final int preferences_decode_1D_industrial_title = 2131427384;
        public static final int preferences_decode_1D_product_title = 2131427385;
        public static final int preferences_decode_Aztec_title = 2131427386;
        public static final int preferences_decode_Data_Matrix_title = 2131427387;
        public static final int preferences_decode_PDF417_title = 2131427388;
        public static final int preferences_decode_QR_title = 2131427389;
        public static final int preferences_device_bug_workarounds_title = 2131427390;
        public static final int preferences_disable_barcode_scene_mode_title = 2131427391;
        public static final int preferences_disable_continuous_focus_summary = 2131427392;
        public static final int preferences_disable_continuous_focus_title = 2131427393;
        public static final int preferences_disable_exposure_title = 2131427394;
        public static final int preferences_disable_metering_title = 2131427395;
        public static final int preferences_front_light_auto = 2131427396;
        public static final int preferences_front_light_off = 2131427397;
        public static final int preferences_front_light_on = 2131427398;
        public static final int preferences_front_light_summary = 2131427399;
        public static final int preferences_front_light_title = 2131427400;
        public static final int preferences_general_title = 2131427401;
        public static final int preferences_invert_scan_summary = 2131427402;
        public static final int preferences_invert_scan_title = 2131427403;
        public static final int preferences_name = 2131427404;
        public static final int preferences_orientation_title = 2131427405;
        public static final int preferences_play_beep_title = 2131427406;
        public static final int preferences_remember_duplicates_summary = 2131427407;
        public static final int preferences_remember_duplicates_title = 2131427408;
        public static final int preferences_result_title = 2131427409;
        public static final int preferences_scanning_title = 2131427410;
        public static final int preferences_search_country = 2131427411;
        public static final int preferences_supplemental_summary = 2131427412;
        public static final int preferences_supplemental_title = 2131427413;
        public static final int preferences_vibrate_title = 2131427414;
        public static final int prompt = 2131427415;
        public static final int result_address_book = 2131427416;
        public static final int result_calendar = 2131427417;
        public static final int result_email_address = 2131427418;
        public static final int result_geo = 2131427419;
        public static final int result_isbn = 2131427420;
        public static final int result_product = 2131427421;
        public static final int result_sms = 2131427422;
        public static final int result_tel = 2131427423;
        public static final int result_text = 2131427424;
        public static final int result_uri = 2131427425;
        public static final int result_wifi = 2131427426;
        public static final int sbc_name = 2131427427;
        public static final int scan_text = 2131427428;
        public static final int ssid_title = 2131427429;
        public static final int status_bar_notification_info_overflow = 2131427430;
        public static final int wifi_5g_message = 2131427431;
        public static final int wifi_changing_network = 2131427432;
    }

    public static final class style {
        private style() {}

        public static final int AppTheme = 2131492864;
        public static final int TextAppearance_Compat_Notification = 2131492865;
        public static final int TextAppearance_Compat_Notification_Info = 2131492866;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2131492867;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131492868;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2131492869;
        public static final int TextAppearance_Compat_Notification_Media = 2131492870;
        public static final int TextAppearance_Compat_Notification_Time = 2131492871;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2131492872;
        public static final int TextAppearance_Compat_Notification_Title = 2131492873;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2131492874;
        public static final int Widget_Compat_NotificationActionContainer = 2131492875;
        public static final int Widget_Compat_NotificationActionText = 2131492876;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] FontFamily = { 2130837505, 2130837506, 2130837507, 2130837508, 2130837509, 2130837510 };
        public static final int[] FontFamilyFont = { 2130837504, 2130837511, 2130837512 };
        public static final int FontFamilyFont_font = 0;
        public static final int FontFamilyFont_fontStyle = 1;
        public static final int FontFamilyFont_fontWeight = 2;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
    }

    public static final class xml {
        private xml() {}

        public static final int preferences = 2131623936;
    }
}
