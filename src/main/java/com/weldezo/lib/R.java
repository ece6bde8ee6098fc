package com.weldezo.lib;

public final class R {
	public static final class drawable {
		public static final int ic_launcher = 0x7f0200e0;
	}

	public static final class string {
		/**
		 * 应用程序名称
		 */
		public static final int app_name = 0x7f060000;
	}

	public static final class style {

		/**
		 * 应用程序主题
		 */
		public static final int AppTheme = 0x7f070001;

		/**
		 * 应用程序基础主题
		 */
		public static final int AppBaseTheme = 0x7f070000;

	}

}
