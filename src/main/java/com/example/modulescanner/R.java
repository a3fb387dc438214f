package com.example.modulescanner;

public final class R {

    public static final class array {
        public static final int country_codes = 2130771968;
        public static final int preferences_front_light_options = 2130771969;
        public static final int preferences_front_light_values = 2130771970;

        private array() {
        }
    }

    public static final class color {
        public static final int possible_result_points = 2130968579;
        public static final int qrcode_square_corner = 2130968581;
        public static final int result_view = 2130968582;
        public static final int viewfinder_frame = 2130968586;
        public static final int viewfinder_mask = 2130968587;

        private color() {
        }
    }

    public static final class drawable {
        public static final int qr_scan_line = 2131099666;
        public static final int mm_title_back_btn = 2131099648;
        public static final int scan_flashlight = 2131099667;
        public static final int scan_flashlight_normal = 2131099668;
        public static final int scan_flashlight_pressed = 2131099669;

        private drawable() {
        }
    }

    public static final class id {
        public static final int about_version_code = 2131165184;
        public static final int auto_focus = 2131165192;
        public static final int decode = 2131165203;
        public static final int decode_failed = 2131165204;
        public static final int decode_succeeded = 2131165205;
        public static final int encode_failed = 2131165206;
        public static final int encode_succeeded = 2131165207;
        public static final int gridview = 2131165210;
        public static final int include1 = 2131165213;
        public static final int launch_product_query = 2131165216;
        public static final int preview_view = 2131165224;
        public static final int qrcode_bitmap = 2131165225;
        public static final int quit = 2131165226;
        public static final int restart_preview = 2131165227;
        public static final int result = 2131165228;
        public static final int return_scan_result = 2131165229;
        public static final int search_book_contents_failed = 2131165232;
        public static final int search_book_contents_succeeded = 2131165233;
        public static final int split = 2131165234;
        public static final int webview = 2131165243;
        public static final int button1 = 2131165196;
        public static final int button_back = 2131165197;
        public static final int cancelView = 2131165198;
        public static final int capture_flashlight = 2131165200;
        public static final int capture_top_hint = 2131165201;
        public static final int textview_title = 2131165238;
        public static final int viewfinder_view = 2131165241;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_capture = 2131296256;
        public static final int activity_main = 2131296257;
        public static final int activity_title = 2131296258;

        private layout() {
        }
    }

    public static final class raw {
        public static final int beep = 2131361792;

        private raw() {
        }
    }

    public static final class string {
        public static final int app_name = 2131427330;
        public static final int hello_world = 2131427342;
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
        public static final int wifi_changing_network = 2131427432;

        private string() {
        }
    }

    public static final class xml {
        public static final int preferences = 2131623936;

        private xml() {
        }
    }

    private R() {
    }
}
