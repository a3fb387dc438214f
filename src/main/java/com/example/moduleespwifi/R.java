package com.example.moduleespwifi;

public final class R {
	private R() {}

	public static final class string {
		private string() {}

		public static final int about_app_version = 2131427328;
		public static final int about_esptouch_version = 2131427329;
		public static final int app_name = 2131427330;
		public static final int bssid_title = 2131427332;
		public static final int configure_result_failed = 2131427334;
		public static final int configure_result_failed_port = 2131427335;
		public static final int configure_result_success = 2131427336;
		public static final int configure_result_success_item = 2131427337;
		public static final int configure_wifi_change_message = 2131427338;
		public static final int configuring_message = 2131427339;
		public static final int confirm = 2131427340;
		public static final int device_count_title = 2131427341;
		public static final int location_disable_message = 2131427343;
		public static final int menu_item_about = 2131427344;
		public static final int no_wifi_connection = 2131427372;
		public static final int package_broadcast = 2131427373;
		public static final int package_multicast = 2131427374;
		public static final int password_title = 2131427375;
		public static final int ssid_title = 2131427429;
		public static final int wifi_5g_message = 2131427431;

    }
}
