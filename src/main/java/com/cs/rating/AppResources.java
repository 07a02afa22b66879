/*
 * Groups fixed integer resource ids by kind for the rating dialog code, which passes them to
 * Android resource lookups such as getString and the dialog's setters.
 */
package com.cs.rating;

/**
 * Each value must match the id that the app's own resource table assigns. A mismatch would load a
 * different resource or raise a not-found error at lookup time.
 */
public final class AppResources {

    public static final class DrawableIds {

	public static final int ic_star = 2131034151;

    }

    public static final class MiscIds {
    	
        public static final int btn_welcome_normal = 2130903046;
        public static final int gray_dark = 2130903058;        
    }

    public static final class LayoutIds {

	public static final int dialog_standard = 2131230722;

	public static final int dialog_standard_vertical = 2131230723;

	public static final int view_color_area = 2131230742;

	public static final int view_title_and_message = 2131230743;

    }

    public static final class DialogIds {

	public static final int ld_btn_neutral = 2131099696;

	public static final int ld_btn_no = 2131099697;

	public static final int ld_btn_yes = 2131099698;

	public static final int ld_color_area = 2131099699;

	public static final int ld_icon = 2131099700;

	public static final int ld_message = 2131099701;

	public static final int ld_title = 2131099702;

	public static final int ld_top_title = 2131099703;

    }

    /**
     * AppRater uses these for the app name, the dialog title and message, and the three button
     * labels; the rate id serves as both the title and the positive button label.
     */
    public static final class StringIds {

	public static final int app_name = 2131361799;

        public static final int noremind = 2131361847;
        public static final int rate = 2131361855;
        public static final int rate_desc1 = 2131361856;
        public static final int remind = 2131361858;

    }
}
