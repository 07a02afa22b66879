/*
 * Holds fixed int constants, grouped by resource kind, that the splash screen passes to
 * setContentView, findViewById and getString in place of generated resource fields. The nested
 * classes only hold values and nothing here is computed. Each constant must therefore equal the id
 * that the packaged resource table gives the same name, or the lookups find a different resource
 * or none.
 */
package com.cs.cssplash;

public final class AppResources {
	
	/**
	 * Layout ids. ScreenActivity passes cs_activity_main to setContentView, and a value that names
	 * no layout makes that call throw, which onCreate catches and reports through onOffline.
	 */
	public static final class LayoutResources {
		public static final int cs_activity_main = 2131230720;
		public static final int notification_action = 2131230727;
		public static final int notification_action_tombstone = 2131230728;
		public static final int notification_media_action = 2131230729;
		public static final int notification_media_cancel_action = 2131230730;
		public static final int notification_template_big_media = 2131230731;
		public static final int notification_template_big_media_custom = 2131230732;
		public static final int notification_template_big_media_narrow = 2131230733;
		public static final int notification_template_big_media_narrow_custom = 2131230734;
		public static final int notification_template_custom_big = 2131230735;
		public static final int notification_template_icon_group = 2131230736;
		public static final int notification_template_lines_media = 2131230737;
		public static final int notification_template_media = 2131230738;
		public static final int notification_template_media_custom = 2131230739;
		public static final int notification_template_part_chronometer = 2131230740;
		public static final int notification_template_part_time = 2131230741;
	}

	/**
	 * View ids for findViewById. The splash looks up txtview and txtLoading and calls methods on
	 * the results without a null check, so a stale value here ends in a NullPointerException
	 * inside onCreate's try block and then the onOffline path.
	 */
	public static final class IdResources {
		public static final int action0 = 2131099649;
		public static final int action_container = 2131099650;
		public static final int action_divider = 2131099651;
		public static final int action_image = 2131099652;
		public static final int action_text = 2131099653;
		public static final int actions = 2131099654;
		public static final int adjust_height = 2131099657;
		public static final int adjust_width = 2131099658;
		public static final int async = 2131099659;
		public static final int auto = 2131099660;
		public static final int blocking = 2131099661;
		public static final int cancel_action = 2131099671;
		public static final int chronometer = 2131099672;
		public static final int dark = 2131099674;
		public static final int end_padder = 2131099675;
		public static final int forever = 2131099677;
		public static final int icon = 2131099679;
		public static final int icon_group = 2131099681;
		public static final int icon_only = 2131099682;
		public static final int info = 2131099684;
		public static final int italic = 2131099685;
		public static final int light = 2131099705;
		public static final int line1 = 2131099706;
		public static final int line3 = 2131099707;
		public static final int media_actions = 2131099714;
		public static final int none = 2131099716;
		public static final int normal = 2131099717;
		public static final int notification_background = 2131099718;
		public static final int notification_main_column = 2131099719;
		public static final int notification_main_column_container = 2131099720;
		public static final int right_icon = 2131099722;
		public static final int right_side = 2131099723;
		public static final int rootLayout = 2131099724;
		public static final int standard = 2131099728;
		public static final int status_bar_latest_event_content = 2131099729;
		public static final int text = 2131099730;
		public static final int text2 = 2131099731;
		public static final int time = 2131099733;
		public static final int title = 2131099734;
		/**
		 * Distinct from StringResources.txtLoading: this one names the view and the other names
		 * its text, and the two share a name but not a value.
		 */
		public static final int txtLoading = 2131099746;
		public static final int txtview = 2131099747;
		public static final int wide = 2131099748;
	}

	/**
	 * String ids for getString. app_name becomes the splash title and txtLoading the loading line;
	 * a value with no string behind it makes getString throw inside onCreate's try block.
	 */
	public static final class StringResources {
		public static final int admob_inter_splass = 2131361795;
		public static final int app_name = 2131361799;
		public static final int common_google_play_services_enable_button = 2131361805;
		public static final int common_google_play_services_enable_text = 2131361806;
		public static final int common_google_play_services_enable_title = 2131361807;
		public static final int common_google_play_services_install_button = 2131361808;
		public static final int common_google_play_services_install_text = 2131361809;
		public static final int common_google_play_services_install_title = 2131361810;
		public static final int common_google_play_services_notification_channel_name = 2131361811;
		public static final int common_google_play_services_notification_ticker = 2131361812;
		public static final int common_google_play_services_unknown_issue = 2131361813;
		public static final int common_google_play_services_unsupported_text = 2131361814;
		public static final int common_google_play_services_update_button = 2131361815;
		public static final int common_google_play_services_update_text = 2131361816;
		public static final int common_google_play_services_update_title = 2131361817;
		public static final int common_google_play_services_updating_text = 2131361818;
		public static final int common_google_play_services_wear_update_text = 2131361819;
		public static final int common_open_on_phone = 2131361820;
		public static final int common_signin_button_text = 2131361821;
		public static final int common_signin_button_text_long = 2131361822;
		public static final int dialog_button = 2131361826;
		public static final int exit = 2131361830;
		public static final int status_bar_notification_info_overflow = 2131361861;
		/**
		 * onCreate resolves this string and sets it before setting the title, so if it has no
		 * string the title text is never set.
		 */
		public static final int txtLoading = 2131361863;
	}
}
