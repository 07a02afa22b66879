/*
 * Holds fixed integer ids for views and strings in nested classes, so code can refer to them by
 * name; as compile-time constants they are inlined wherever they are used.
 */
package com.cs.ui;

public final class ResourceIds {
	public static final class ViewIds{
		public static final int left_slider =2131099704;
		public static final int botton_slider = 2131099662;
		public static final int adbaner_view = 2131099656;
		public static final int camLayout = 2131099670;
	}
	public static final class StringIds{
		public static final int app_name = 2131361799;
		public final static int exit = 2131361830;
		public final static int file_saved = 2131361832;
		public final static int dialog_button = 2131361826;
		public final static int error_file_saved = 2131361828;
	}

}
