package com.example.modulecustomwebview;

public final class R {
	private R() {}

	public static final class drawable {
		private drawable() {}

		public static final int mo_webview_back = 0x7f060005;
	}

	public static final class id {
		private id() {}

		public static final int bar_btn = 2131165193;
		public static final int bar_text = 2131165194;
		public static final int web_view = 2131165242;
	}

	public static final class layout {
		private layout() {}

		public static final int mo_webview_actionbar_layout = 2131296259;
		public static final int mo_webview_main_activity = 2131296260;
	}

	public static final class string {
		private string() {}

		public static final int app_name = 2131427330;
	}
}
