/*
 * Holds integer constants, grouped into five nested holder classes, for any code that needs a
 * fixed number for a named item. Nothing here runs or changes at runtime: every member is a public
 * static final int with a literal initializer, so each is a compile-time constant that javac
 * copies into any class that reads it. Within each nested class the values rise strictly from top
 * to bottom, and no value repeats within a class or appears in more than one class. A changed
 * number therefore reaches other classes only once they are recompiled too.
 */
package com.cs.exitdialog;

/**
 * Declared final, so it cannot be subclassed, and it has no fields of its own, so callers always
 * qualify a constant through its nested class; for example Resources.Colors.red yields 2130903063.
 * Because the members are compile-time constants, they can also serve as case labels in a switch
 * over an int.
 */
public final class Resources {
    /**
     * Holds 25 constants with values from 2130903040 to 2130903067 in ascending order. The
     * sequence skips 2130903041, 2130903043 and 2130903046, so code that steps from the first
     * value to the last by adding one would meet numbers that match no member.
     */
    public static final class Colors {
        public static final int all_play_apps_color                                 = 2130903040;
        public static final int background_color_pressed                            = 2130903042;
        public static final int black_transparent_15                                = 2130903044;
        public static final int boder_play                                          = 2130903045;
        /**
         * This name also appears in Drawables with the value 2131034122, so the enclosing class
         * decides which number a caller gets; writing Drawables instead of Colors still compiles
         * but passes a different value.
         */
        public static final int common_google_signin_btn_text_dark                  = 2130903047;
        public static final int common_google_signin_btn_text_dark_default          = 2130903048;
        public static final int common_google_signin_btn_text_dark_disabled         = 2130903049;
        public static final int common_google_signin_btn_text_dark_focused          = 2130903050;
        public static final int common_google_signin_btn_text_dark_pressed          = 2130903051;
        /**
         * The light group, 2130903052 through 2130903056, mirrors the dark group above it name for
         * name, and each group of five is numbered consecutively with no gap.
         */
        public static final int common_google_signin_btn_text_light                 = 2130903052;
        public static final int common_google_signin_btn_text_light_default         = 2130903053;
        public static final int common_google_signin_btn_text_light_disabled        = 2130903054;
        public static final int common_google_signin_btn_text_light_focused         = 2130903055;
        public static final int common_google_signin_btn_text_light_pressed         = 2130903056;
        public static final int common_google_signin_btn_tint                       = 2130903057;
        public static final int gray_dark                                           = 2130903058;
        public static final int notification_action_color_filter                    = 2130903059;
        public static final int notification_icon_bg_color                          = 2130903060;
        public static final int notification_material_background_media_default_color = 2130903061;
        public static final int primary_text_default_material_dark                  = 2130903062;
        public static final int red                                                 = 2130903063;
        public static final int ripple_material_light                               = 2130903064;
        public static final int secondary_text_default_material_dark                = 2130903065;
        public static final int secondary_text_default_material_light               = 2130903066;
        /**
         * Highest value in this class; Drawables starts at 2131034112, well above it, so the
         * Colors and Drawables ranges do not overlap.
         */
        public static final int white                                               = 2130903067;
    }

    /**
     * Holds 51 constants from 2131034112 to 2131034167 in ascending order. The first 27 are
     * consecutive, 2131034112 through 2131034138; after that the numbers 2131034139, 2131034140,
     * 2131034151, 2131034154 and 2131034155 are skipped.
     */
    public static final class Drawables {
        public static final int common_full_open_on_phone                       = 2131034112;
        public static final int common_google_signin_btn_icon_dark              = 2131034113;
        public static final int common_google_signin_btn_icon_dark_focused      = 2131034114;
        public static final int common_google_signin_btn_icon_dark_normal       = 2131034115;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2131034116;
        public static final int common_google_signin_btn_icon_disabled          = 2131034117;
        public static final int common_google_signin_btn_icon_light             = 2131034118;
        public static final int common_google_signin_btn_icon_light_focused     = 2131034119;
        public static final int common_google_signin_btn_icon_light_normal      = 2131034120;
        public static final int common_google_signin_btn_icon_light_normal_background = 2131034121;
        /**
         * Same name as a member of Colors but a different value, 2131034122 against 2130903047;
         * renaming the member in one class leaves the other untouched.
         */
        public static final int common_google_signin_btn_text_dark              = 2131034122;
        public static final int common_google_signin_btn_text_dark_focused      = 2131034123;
        public static final int common_google_signin_btn_text_dark_normal       = 2131034124;
        public static final int common_google_signin_btn_text_dark_normal_background = 2131034125;
        public static final int common_google_signin_btn_text_disabled          = 2131034126;
        public static final int common_google_signin_btn_text_light             = 2131034127;
        public static final int common_google_signin_btn_text_light_focused     = 2131034128;
        public static final int common_google_signin_btn_text_light_normal      = 2131034129;
        public static final int common_google_signin_btn_text_light_normal_background = 2131034130;
        public static final int drawable_button_selector_normal                 = 2131034131;
        public static final int drawable_button_selector_pressed                = 2131034132;
        public static final int drawable_dialog_in_stroke                       = 2131034133;
        public static final int drawable_main_layout                            = 2131034134;
        public static final int drawable_play_selector                          = 2131034135;
        public static final int drawable_shape_new_text                         = 2131034136;
        public static final int drawable_titlebar                               = 2131034137;
        public static final int drawable_yes_no_background_selector             = 2131034138;
        /**
         * The values 2131034139 and 2131034140 are skipped before this entry, so the numbering is
         * not dense from here on, and code must not derive one member's value from another by
         * counting positions in this list.
         */
        public static final int googleg_disabled_color_18                       = 2131034141;
        public static final int googleg_standard_color_18                       = 2131034142;
        public static final int ic_action_more                                  = 2131034143;
        public static final int ic_cancel                                       = 2131034144;
        public static final int ic_five_star                                    = 2131034145;
        public static final int ic_four_starts                                  = 2131034146;
        public static final int ic_info                                         = 2131034147;
        public static final int ic_loading                                      = 2131034148;
        public static final int ic_more                                         = 2131034149;
        public static final int ic_play_google                                  = 2131034150;
        /**
         * Another skipped value, 2131034151, comes before this entry; by this point the offset
         * from 2131034112 is 40, yet this is only the 38th member.
         */
        public static final int ic_three_starts                                 = 2131034152;
        public static final int img_not_found                                   = 2131034153;
        public static final int notification_action_background                  = 2131034156;
        public static final int notification_bg                                 = 2131034157;
        public static final int notification_bg_low                             = 2131034158;
        public static final int notification_bg_low_normal                      = 2131034159;
        public static final int notification_bg_low_pressed                     = 2131034160;
        public static final int notification_bg_normal                          = 2131034161;
        public static final int notification_bg_normal_pressed                  = 2131034162;
        public static final int notification_icon_background                    = 2131034163;
        public static final int notification_template_icon_bg                   = 2131034164;
        public static final int notification_template_icon_low_bg               = 2131034165;
        public static final int notification_tile_bg                            = 2131034166;
        public static final int notify_panel_notification_icon_bg               = 2131034167;
    }

    /**
     * Holds 70 constants from 2131099648 to 2131099748 in ascending order, with many skipped
     * numbers: the span covers 101 values, so 31 of them have no name here.
     */
    public static final class Ids {
        /**
         * The only name in this class that begins with an upper-case letter; Java accepts it as a
         * field name, so callers reference it exactly as written, Resources.Ids.LinearLayout2.
         */
        public static final int LinearLayout2                    = 2131099648;
        public static final int action0                          = 2131099649;
        public static final int action_container                 = 2131099650;
        public static final int action_divider                   = 2131099651;
        public static final int action_image                     = 2131099652;
        public static final int action_text                      = 2131099653;
        public static final int actions                          = 2131099654;
        public static final int adjust_height                    = 2131099657;
        public static final int adjust_width                     = 2131099658;
        public static final int async                            = 2131099659;
        public static final int auto                             = 2131099660;
        public static final int blocking                         = 2131099661;
        public static final int btnClose                         = 2131099666;
        public static final int btnNo                            = 2131099667;
        public static final int btnYes                           = 2131099668;
        public static final int cancel_action                    = 2131099671;
        public static final int chronometer                      = 2131099672;
        public static final int dark                             = 2131099674;
        public static final int end_padder                       = 2131099675;
        public static final int forever                          = 2131099677;
        public static final int glide_custom_view_target_tag     = 2131099678;
        public static final int icon                             = 2131099679;
        public static final int iconBtnOther                     = 2131099680;
        public static final int icon_group                       = 2131099681;
        public static final int icon_only                        = 2131099682;
        public static final int info                             = 2131099684;
        public static final int italic                           = 2131099685;
        public static final int item_touch_helper_previous_elevation = 2131099686;
        /**
         * ivApp1 and ivApp2 take consecutive values, 2131099687 and 2131099688, while the next
         * member, ivBtnCancel, jumps to 2131099690 and leaves 2131099689 unnamed.
         */
        public static final int ivApp1                           = 2131099687;
        public static final int ivApp2                           = 2131099688;
        public static final int ivBtnCancel                      = 2131099690;
        public static final int ivBtnInfo                        = 2131099691;
        public static final int ivProgramImg                     = 2131099692;
        public static final int ivStars                          = 2131099693;
        public static final int layoutItem                       = 2131099694;
        public static final int light                            = 2131099705;
        public static final int line1                            = 2131099706;
        public static final int line3                            = 2131099707;
        public static final int lytBtnOther                      = 2131099709;
        public static final int lytProg1MAHAdsExtDlg             = 2131099710;
        public static final int lytProg2MAHAdsExtDlg             = 2131099711;
        public static final int lytProgsPanel                    = 2131099712;
        public static final int mah_ads_dlg_scroll               = 2131099713;
        public static final int media_actions                    = 2131099714;
        public static final int none                             = 2131099716;
        public static final int normal                           = 2131099717;
        public static final int notification_background          = 2131099718;
        public static final int notification_main_column         = 2131099719;
        public static final int notification_main_column_container = 2131099720;
        public static final int right_icon                       = 2131099722;
        public static final int right_side                       = 2131099723;
        public static final int rvProgram                        = 2131099725;
        public static final int standard                         = 2131099728;
        public static final int status_bar_latest_event_content  = 2131099729;
        public static final int text                             = 2131099730;
        public static final int text2                            = 2131099731;
        public static final int time                             = 2131099733;
        public static final int title                            = 2131099734;
        /**
         * tvApp1 through tvTitle fill 2131099735 to 2131099745 with no gap, eleven consecutive
         * values.
         */
        public static final int tvApp1                           = 2131099735;
        public static final int tvApp2                           = 2131099736;
        public static final int tvMoreApps                       = 2131099737;
        public static final int tvNew                            = 2131099738;
        public static final int tvNew1                           = 2131099739;
        public static final int tvNew2                           = 2131099740;
        public static final int tvOpenInstall                    = 2131099741;
        public static final int tvProgramDesc                    = 2131099742;
        public static final int tvProgramName                    = 2131099743;
        public static final int tvQuestionTxt                    = 2131099744;
        public static final int tvTitle                          = 2131099745;
        /**
         * Largest value in this class; it stays below the first value of Layouts, 2131230724, so
         * the two ranges cannot clash.
         */
        public static final int wide                             = 2131099748;
    }

    /**
     * Holds 18 constants and, unlike the other classes, uses every number from 2131230724 to
     * 2131230741 exactly once. Here alone, a member's value equals 2131230724 plus its position
     * counted from zero: layout_exit_dialog, third in the list, is 2131230724 + 2 = 2131230726.
     */
    public static final class Layouts {
        public static final int layout_app_item                 = 2131230724;
        public static final int layout_apps_dialog              = 2131230725;
        public static final int layout_exit_dialog              = 2131230726;
        public static final int notification_action             = 2131230727;
        public static final int notification_action_tombstone   = 2131230728;
        public static final int notification_media_action       = 2131230729;
        public static final int notification_media_cancel_action = 2131230730;
        public static final int notification_template_big_media = 2131230731;
        public static final int notification_template_big_media_custom = 2131230732;
        public static final int notification_template_big_media_narrow = 2131230733;
        public static final int notification_template_big_media_narrow_custom = 2131230734;
        public static final int notification_template_custom_big = 2131230735;
        public static final int notification_template_icon_group = 2131230736;
        public static final int notification_template_lines_media = 2131230737;
        public static final int notification_template_media     = 2131230738;
        public static final int notification_template_media_custom = 2131230739;
        public static final int notification_template_part_chronometer = 2131230740;
        public static final int notification_template_part_time = 2131230741;
    }

    /**
     * Holds 43 constants from 2131361796 to 2131361875 in ascending order; the span covers 80
     * numbers, so 37 are left without a name.
     */
    public static final class Strings {
        public static final int app                                             = 2131361796;
        public static final int app_name                                        = 2131361799;
        public static final int bowscope                                        = 2131361802;
        public static final int childrenscreenlocker                            = 2131361803;
        /**
         * The common_google_play_services group occupies 2131361805 through 2131361819 without a
         * gap, fifteen consecutive values, and the numbering continues unbroken through
         * 2131361822.
         */
        public static final int common_google_play_services_enable_button       = 2131361805;
        public static final int common_google_play_services_enable_text         = 2131361806;
        public static final int common_google_play_services_enable_title        = 2131361807;
        public static final int common_google_play_services_install_button      = 2131361808;
        public static final int common_google_play_services_install_text        = 2131361809;
        public static final int common_google_play_services_install_title       = 2131361810;
        public static final int common_google_play_services_notification_channel_name = 2131361811;
        public static final int common_google_play_services_notification_ticker = 2131361812;
        public static final int common_google_play_services_unknown_issue       = 2131361813;
        public static final int common_google_play_services_unsupported_text    = 2131361814;
        public static final int common_google_play_services_update_button       = 2131361815;
        public static final int common_google_play_services_update_text         = 2131361816;
        public static final int common_google_play_services_update_title        = 2131361817;
        public static final int common_google_play_services_updating_text       = 2131361818;
        public static final int common_google_play_services_wear_update_text    = 2131361819;
        public static final int common_open_on_phone                            = 2131361820;
        public static final int common_signin_button_text                       = 2131361821;
        public static final int common_signin_button_text_long                  = 2131361822;
        public static final int drunkcamera                                     = 2131361827;
        public static final int fieldglassesxx                                  = 2131361831;
        public static final int infraredcamera                                  = 2131361839;
        public static final int lupa                                            = 2131361841;
        public static final int moaspottingscopefree                            = 2131361844;
        public static final int nightvision                                     = 2131361846;
        public static final int puntomira                                       = 2131361854;
        public static final int relaxingsounds                                  = 2131361857;
        public static final int spyglass                                        = 2131361860;
        public static final int status_bar_notification_info_overflow           = 2131361861;
        public static final int telescopesxx                                    = 2131361862;
        /**
         * txt_apps through txt_want_exit take nine consecutive values, 2131361865 to 2131361873,
         * and only 2131361874 separates the last of them from zoommax.
         */
        public static final int txt_apps                                        = 2131361865;
        public static final int txt_button_exit                                 = 2131361866;
        public static final int txt_button_stay                                 = 2131361867;
        public static final int txt_close                                       = 2131361868;
        public static final int txt_install                                     = 2131361869;
        public static final int txt_new                                         = 2131361870;
        public static final int txt_recomended                                  = 2131361871;
        public static final int txt_retry                                       = 2131361872;
        public static final int txt_want_exit                                   = 2131361873;
        /**
         * Largest value in the file, 2131361875, is still well inside the int range:
         * Integer.MAX_VALUE, 2147483647, is 16121772 higher, so every constant here is positive
         * and none needs a long.
         */
        public static final int zoommax                                         = 2131361875;
    }

}
