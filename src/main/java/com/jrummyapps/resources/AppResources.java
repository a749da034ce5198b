/*
 * Holds integer handles for the program's resources, one nested class per kind: animations,
 * arrays, colors, drawables, view ids, layouts, strings, styles and XML. There are no methods, no
 * mutable state and no required call order; callers read a value such as
 * AppResources.LayoutResources.fb_main and pass that int wherever a resource handle is expected.
 * Each class takes its values from its own block of 65536 numbers. As a result, a value from one
 * class never equals a value from another, even where two classes share a field name. Every field
 * is a static final int set from a literal, so each is a compile-time constant that the Java
 * compiler copies into every class that reads it.
 */
package com.jrummyapps.resources;

/**
 * Final, and holds only nested classes, so nothing here is built or kept in step at runtime.
 * Because every constant below is inlined at compile time, a changed number reaches an already
 * compiled caller only when that caller is recompiled; until then it keeps the old number. All the
 * classes use plain int, so the compiler accepts a color constant where a drawable or layout one
 * is meant, and nothing in the types catches a value taken from the wrong class. Ordered by lowest
 * value, the blocks run Drawable, Layout, Animation, Xml, String, Style, Array, Color, Id.
 */
public final class AppResources {

  /**
   * Twenty-three constants that fill 2130968576 to 2130968598 with no gap and no repeat. The block
   * starts 65536 above the lowest layout value, 2130903040, so subtracting 2130968576 gives each
   * value an offset from 0 to 22. The lines are not in value order. The grow, pump, rail and
   * shrink names come first. The appear, disappear, push and slide names follow them, although
   * they hold offsets 0, 1, 10 to 13 and 21 to 22.
   */
  public static final class AnimationResources {
    /**
     * The six grow_from values run 2130968578 to 2130968583, one apart. Their names sort
     * alphabetically in the same order as their numbers, so grow_from_bottom at offset 2 is first
     * and grow_from_topright_to_bottomleft at offset 7 is last. Giving a new name a number already
     * held in this class would make the two names indistinguishable to any code that compares the
     * ints.
     */
    public static final int grow_from_bottom = 2130968578;
    public static final int grow_from_bottomleft_to_topright = 2130968579;
    public static final int grow_from_bottomright_to_topleft = 2130968580;
    public static final int grow_from_top = 2130968581;
    public static final int grow_from_topleft_to_bottomright = 2130968582;
    public static final int grow_from_topright_to_bottomleft = 2130968583;
    /**
     * pump_bottom and pump_top take offsets 8 and 9. Offsets 10 to 13, between pump_top and rail,
     * belong to the push_ fields declared further down, so the jump in this run of lines is
     * already filled.
     */
    public static final int pump_bottom = 2130968584;
    public static final int pump_top = 2130968585;
    /**
     * rail stands alone at 2130968590, offset 14. It is one above push_right_out (2130968589) and
     * one below shrink_from_bottom (2130968591).
     */
    public static final int rail = 2130968590;
    /**
     * The shrink_from names mirror the grow_from names suffix for suffix, and each is exactly 13
     * above its grow_from twin. For example, grow_from_top is 2130968581 and shrink_from_top is
     * 2130968581 + 13 = 2130968594. Likewise, grow_from_topright_to_bottomleft at 2130968583 pairs
     * with shrink_from_topright_to_bottomleft at 2130968596. The six shrink values run 2130968591
     * to 2130968596.
     */
    public static final int shrink_from_bottom = 2130968591;
    public static final int shrink_from_bottomleft_to_topright = 2130968592;
    public static final int shrink_from_bottomright_to_topleft = 2130968593;
    public static final int shrink_from_top = 2130968594;
    public static final int shrink_from_topleft_to_bottomright = 2130968595;
    public static final int shrink_from_topright_to_bottomleft = 2130968596;
    /**
     * appear holds 2130968576, the lowest value in this class, and disappear holds the next,
     * 2130968577. Being declared after the shrink fields changes nothing, because only the
     * literals fix the numbers, never a field's position in the source.
     */
    public static final int appear = 2130968576;
    public static final int disappear = 2130968577;
    /**
     * The four push_ values, 2130968586 to 2130968589, lie between pump_top (2130968585) and rail
     * (2130968590). push_left comes before push_right, and in and out alternate, so push_left_out
     * is push_left_in plus one and push_right_out is push_right_in plus one.
     */
    public static final int push_left_in = 2130968586;
    public static final int push_left_out = 2130968587;
    public static final int push_right_in = 2130968588;
    public static final int push_right_out = 2130968589;
    /**
     * slide_down and slide_up, 2130968597 and 2130968598, are the two highest animation values.
     * The next block up, the single XML value 2131034112, leaves 65513 numbers between them, from
     * 2130968599 to 2131034111, that no field holds.
     */
    public static final int slide_down = 2130968597;
    public static final int slide_up = 2130968598;
  }

  /**
   * Sixteen constants on 2131427328 to 2131427343, consecutive and declared in rising value order,
   * which here also matches ASCII name order. The block starts 65536 above the lowest style value,
   * 2131361792, and 65536 below the lowest color value, 2131492864. An offset is the value minus
   * 2131427328, so archive_type is 0 and time_formats_values is 15.
   */
  public static final class ArrayResources {
    /**
     * archive_type, compression_level and compression_tar take offsets 0, 1 and 2. None of the
     * three has a partner field ending in _values, unlike most of the names further down.
     */
    public static final int archive_type = 2131427328;
    public static final int compression_level = 2131427329;
    public static final int compression_tar = 2131427330;

    /**
     * Where a name has a twin ending in _values, the two are adjacent. date_formats is 2131427331
     * and date_formats_values is 2131427332. The same one-apart pairing holds, in the last three
     * digits, for fb_backpress_behavior (333/334), fb_list_mode (336/337), fb_toolbar_view
     * (338/339) and time_formats (342/343).
     */
    public static final int date_formats = 2131427331;
    public static final int date_formats_values = 2131427332;

    /**
     * fb_explore_archives, at 2131427335, is the only fb_ array without a _values twin. It sits
     * between the backpress pair and the list-mode pair because the numbers follow name order.
     */
    public static final int fb_backpress_behavior = 2131427333;
    public static final int fb_backpress_behavior_values = 2131427334;
    public static final int fb_explore_archives = 2131427335;
    public static final int fb_list_mode = 2131427336;
    public static final int fb_list_mode_values = 2131427337;
    public static final int fb_toolbar_view = 2131427338;
    public static final int fb_toolbar_view_values = 2131427339;

    /**
     * Here the _values twin comes first: file_sort_type_values is 2131427340 and file_sort_types
     * is 2131427341. In ASCII the underscore (95) after "file_sort_type" sorts before the letter s
     * (115). Name order and value order still agree, but the pair is reversed compared with
     * date_formats.
     */
    public static final int file_sort_type_values = 2131427340;
    public static final int file_sort_types = 2131427341;
    public static final int time_formats = 2131427342;
    public static final int time_formats_values = 2131427343;
  }

  /**
   * Sixty-eight constants that fill 2131492864 to 2131492931 with no gap. They fall into two runs
   * of lines: the first 47 fields, then a group of 21 whose values fill the holes left by the
   * first. The block starts 65536 above the lowest array value, 2131427328, and 65536 below the
   * lowest id value, 2131558400.
   */
  public static final class ColorResources {
    /**
     * The two abs__background fields take the two lowest values, 2131492864 and 2131492865. The
     * next field in this run, background_black, is 2131492870. The four values between, 2131492866
     * to 2131492869, belong to the abs__bright_foreground fields in the second group.
     */
    public static final int abs__background_holo_dark = 2131492864;
    public static final int abs__background_holo_light = 2131492865;
    public static final int background_black = 2131492870;
    public static final int background_light = 2131492871;
    /**
     * black is 2131492872 and dark_theme_text is 2131492881. The eight values between them,
     * 2131492873 to 2131492880, are the common_google_signin_btn_text state fields declared at the
     * bottom of this class.
     */
    public static final int black = 2131492872;
    public static final int dark_theme_text = 2131492881;
    /**
     * The nine default_*_indicator colors run 2131492882 to 2131492890 in name order. In the last
     * three digits: circle fill 882, page 883 and stroke 884; line selected 885 and unselected
     * 886; title footer 887, selected 888 and text 889; underline selected 890.
     */
    public static final int default_circle_indicator_fill_color = 2131492882;
    public static final int default_circle_indicator_page_color = 2131492883;
    public static final int default_circle_indicator_stroke_color = 2131492884;
    public static final int default_line_indicator_selected_color = 2131492885;
    public static final int default_line_indicator_unselected_color = 2131492886;
    public static final int default_title_indicator_footer_color = 2131492887;
    public static final int default_title_indicator_selected_color = 2131492888;
    public static final int default_title_indicator_text_color = 2131492889;
    public static final int default_underline_indicator_selected_color = 2131492890;
    public static final int fb_color_sel = 2131492891;
    public static final int holo = 2131492892;
    public static final int holo_color = 2131492893;
    public static final int ics = 2131492894;
    public static final int info_text_color = 2131492895;
    public static final int item_checked_holo = 2131492896;
    public static final int item_selected_holo = 2131492897;
    public static final int light_theme_text = 2131492898;
    public static final int link_text_color = 2131492899;
    public static final int pressed_dark = 2131492900;
    public static final int row_even_dark_theme = 2131492901;
    public static final int row_even_light_theme = 2131492902;
    public static final int row_odd_dark_theme = 2131492903;
    public static final int row_odd_light_theme = 2131492904;
    /**
     * Line order breaks from value order here in two places. title_divider_gray and
     * title_divider_holo (2131492906, 2131492907) come before success_text_color (2131492905).
     * transparent (2131492910) comes before translucent_black and translucent_grey (2131492908,
     * 2131492909).
     */
    public static final int title_divider_gray = 2131492906;
    public static final int title_divider_holo = 2131492907;
    public static final int success_text_color = 2131492905;
    public static final int transparent = 2131492910;
    public static final int translucent_black = 2131492908;
    public static final int translucent_grey = 2131492909;
    /**
     * The eight vpi__ colors take 2131492911 to 2131492918 in name order. With warning_text_color
     * at 919 and white at 920 they end the first run's rising numbers, and the second group's
     * abs__primary_text fields continue at 2131492921.
     */
    public static final int vpi__background_holo_dark = 2131492911;
    public static final int vpi__background_holo_light = 2131492912;
    public static final int vpi__bright_foreground_disabled_holo_dark = 2131492913;
    public static final int vpi__bright_foreground_disabled_holo_light = 2131492914;
    public static final int vpi__bright_foreground_holo_dark = 2131492915;
    public static final int vpi__bright_foreground_holo_light = 2131492916;
    public static final int vpi__bright_foreground_inverse_holo_dark = 2131492917;
    public static final int vpi__bright_foreground_inverse_holo_light = 2131492918;
    public static final int warning_text_color = 2131492919;
    public static final int white = 2131492920;
    /**
     * These two share their names with drawable constants but not their numbers.
     * DrawableResources.common_google_signin_btn_text_dark is 2130837715, while this one is
     * 2131492925, which is 655210 higher. The class a caller names decides which number it gets.
     */
    public static final int common_google_signin_btn_text_dark = 2131492925;
    public static final int common_google_signin_btn_text_light = 2131492926;

    /**
     * The second group holds three stretches: 2131492866 to 2131492869 (abs__bright_foreground),
     * 2131492921 to 2131492931 (abs__primary_text, ics_text_button, text_button and the two vpi__
     * themes), and 2131492873 to 2131492880 (the eight signin states below). Together with the
     * first group, this covers every value from 2131492864 to 2131492931 once.
     */
    public static final int abs__bright_foreground_disabled_holo_dark = 2131492866;
    public static final int abs__bright_foreground_disabled_holo_light = 2131492867;
    public static final int abs__bright_foreground_holo_dark = 2131492868;
    public static final int abs__bright_foreground_holo_light = 2131492869;
    public static final int abs__primary_text_disable_only_holo_dark = 2131492921;
    public static final int abs__primary_text_disable_only_holo_light = 2131492922;
    public static final int abs__primary_text_holo_dark = 2131492923;
    public static final int abs__primary_text_holo_light = 2131492924;
    public static final int ics_text_button_dark_theme = 2131492927;
    public static final int ics_text_button_light_theme = 2131492928;
    public static final int text_button = 2131492929;
    public static final int vpi__dark_theme = 2131492930;
    public static final int vpi__light_theme = 2131492931;
    /**
     * The eight signin state values are declared in falling order, from 2131492880 down to
     * 2131492873. The four light states take 877 to 880 and the four dark states take 873 to 876.
     * Within each set, default is lowest, then disabled and focused, with pressed highest.
     */
    public static final int common_google_signin_btn_text_light_pressed = 2131492880;
    public static final int common_google_signin_btn_text_light_focused = 2131492879;
    public static final int common_google_signin_btn_text_light_disabled = 2131492878;
    public static final int common_google_signin_btn_text_light_default = 2131492877;
    public static final int common_google_signin_btn_text_dark_pressed = 2131492876;
    public static final int common_google_signin_btn_text_dark_focused = 2131492875;
    public static final int common_google_signin_btn_text_dark_disabled = 2131492874;
    public static final int common_google_signin_btn_text_dark_default = 2131492873;
  }

  /**
   * Four hundred forty constants that fill 2130837504 to 2130837943 with no gap. This is the
   * lowest block in the class, so an offset is the value minus 2130837504, running from 0 to 439.
   * The main run of lines rises by one per line in ASCII name order, except at two holes. After
   * check_mark (703) it jumps to dialog_bg_ics (726), and after fb_jar (755) it jumps to fb_pdf
   * (757). The 23 lines after that run fill exactly those holes.
   */
  public static final class DrawableResources {
    /**
     * ab_bottom_solid_dark is offset 0. ASCII puts the ab_ names before the abs__ names, because
     * after "ab" the underscore (95) sorts before s (115). That is why the five ab_ drawables take
     * 2130837504 to 2130837508, ahead of the abs__ run.
     */
    public static final int ab_bottom_solid_dark = 2130837504;
    public static final int ab_solid_dark = 2130837505;
    public static final int ab_solid_dark_holo = 2130837506;
    public static final int ab_stacked_solid_dark = 2130837507;
    public static final int ab_transparent_dark = 2130837508;
    /**
     * The abs__ drawables fill the unbroken range 2130837509 to 2130837620, 112 values, from
     * abs__ab_bottom_solid_dark_holo to abs__toast_frame. The next field, action_item_btn,
     * continues at 2130837621.
     */
    public static final int abs__ab_bottom_solid_dark_holo = 2130837509;
    public static final int abs__ab_bottom_solid_inverse_holo = 2130837510;
    public static final int abs__ab_bottom_solid_light_holo = 2130837511;
    public static final int abs__ab_bottom_transparent_dark_holo = 2130837512;
    public static final int abs__ab_bottom_transparent_light_holo = 2130837513;
    public static final int abs__ab_share_pack_holo_dark = 2130837514;
    public static final int abs__ab_share_pack_holo_light = 2130837515;
    public static final int abs__ab_solid_dark_holo = 2130837516;
    public static final int abs__ab_solid_light_holo = 2130837517;
    public static final int abs__ab_solid_shadow_holo = 2130837518;
    public static final int abs__ab_stacked_solid_dark_holo = 2130837519;
    public static final int abs__ab_stacked_solid_light_holo = 2130837520;
    public static final int abs__ab_stacked_transparent_dark_holo = 2130837521;
    public static final int abs__ab_stacked_transparent_light_holo = 2130837522;
    public static final int abs__ab_transparent_dark_holo = 2130837523;
    public static final int abs__ab_transparent_light_holo = 2130837524;
    public static final int abs__activated_background_holo_dark = 2130837525;
    public static final int abs__activated_background_holo_light = 2130837526;
    public static final int abs__btn_cab_done_default_holo_dark = 2130837527;
    public static final int abs__btn_cab_done_default_holo_light = 2130837528;
    public static final int abs__btn_cab_done_focused_holo_dark = 2130837529;
    public static final int abs__btn_cab_done_focused_holo_light = 2130837530;
    public static final int abs__btn_cab_done_holo_dark = 2130837531;
    public static final int abs__btn_cab_done_holo_light = 2130837532;
    public static final int abs__btn_cab_done_pressed_holo_dark = 2130837533;
    public static final int abs__btn_cab_done_pressed_holo_light = 2130837534;
    public static final int abs__cab_background_bottom_holo_dark = 2130837535;
    public static final int abs__cab_background_bottom_holo_light = 2130837536;
    public static final int abs__cab_background_top_holo_dark = 2130837537;
    public static final int abs__cab_background_top_holo_light = 2130837538;
    public static final int abs__ic_ab_back_holo_dark = 2130837539;
    public static final int abs__ic_ab_back_holo_light = 2130837540;
    public static final int abs__ic_cab_done_holo_dark = 2130837541;
    public static final int abs__ic_cab_done_holo_light = 2130837542;
    public static final int abs__ic_clear = 2130837543;
    public static final int abs__ic_clear_disabled = 2130837544;
    public static final int abs__ic_clear_holo_light = 2130837545;
    public static final int abs__ic_clear_normal = 2130837546;
    public static final int abs__ic_clear_search_api_disabled_holo_light = 2130837547;
    public static final int abs__ic_clear_search_api_holo_light = 2130837548;
    public static final int abs__ic_commit_search_api_holo_dark = 2130837549;
    public static final int abs__ic_commit_search_api_holo_light = 2130837550;
    public static final int abs__ic_go = 2130837551;
    public static final int abs__ic_go_search_api_holo_light = 2130837552;
    public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837553;
    public static final int abs__ic_menu_moreoverflow_holo_light = 2130837554;
    public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837555;
    public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837556;
    public static final int abs__ic_menu_share_holo_dark = 2130837557;
    public static final int abs__ic_menu_share_holo_light = 2130837558;
    public static final int abs__ic_search = 2130837559;
    public static final int abs__ic_search_api_holo_light = 2130837560;
    public static final int abs__ic_voice_search = 2130837561;
    public static final int abs__ic_voice_search_api_holo_light = 2130837562;
    public static final int abs__item_background_holo_dark = 2130837563;
    public static final int abs__item_background_holo_light = 2130837564;
    public static final int abs__list_activated_holo = 2130837565;
    public static final int abs__list_divider_holo_dark = 2130837566;
    public static final int abs__list_divider_holo_light = 2130837567;
    public static final int abs__list_focused_holo = 2130837568;
    public static final int abs__list_longpressed_holo = 2130837569;
    public static final int abs__list_pressed_holo_dark = 2130837570;
    public static final int abs__list_pressed_holo_light = 2130837571;
    public static final int abs__list_selector_background_transition_holo_dark = 2130837572;
    public static final int abs__list_selector_background_transition_holo_light = 2130837573;
    public static final int abs__list_selector_disabled_holo_dark = 2130837574;
    public static final int abs__list_selector_disabled_holo_light = 2130837575;
    public static final int abs__list_selector_holo_dark = 2130837576;
    public static final int abs__list_selector_holo_light = 2130837577;
    public static final int abs__menu_dropdown_panel_holo_dark = 2130837578;
    public static final int abs__menu_dropdown_panel_holo_light = 2130837579;
    public static final int abs__progress_bg_holo_dark = 2130837580;
    public static final int abs__progress_bg_holo_light = 2130837581;
    public static final int abs__progress_horizontal_holo_dark = 2130837582;
    public static final int abs__progress_horizontal_holo_light = 2130837583;
    public static final int abs__progress_medium_holo = 2130837584;
    public static final int abs__progress_primary_holo_dark = 2130837585;
    public static final int abs__progress_primary_holo_light = 2130837586;
    public static final int abs__progress_secondary_holo_dark = 2130837587;
    public static final int abs__progress_secondary_holo_light = 2130837588;
    public static final int abs__search_dropdown_dark = 2130837589;
    public static final int abs__search_dropdown_light = 2130837590;
    public static final int abs__spinner_48_inner_holo = 2130837591;
    public static final int abs__spinner_48_outer_holo = 2130837592;
    public static final int abs__spinner_ab_default_holo_dark = 2130837593;
    public static final int abs__spinner_ab_default_holo_light = 2130837594;
    public static final int abs__spinner_ab_disabled_holo_dark = 2130837595;
    public static final int abs__spinner_ab_disabled_holo_light = 2130837596;
    public static final int abs__spinner_ab_focused_holo_dark = 2130837597;
    public static final int abs__spinner_ab_focused_holo_light = 2130837598;
    public static final int abs__spinner_ab_holo_dark = 2130837599;
    public static final int abs__spinner_ab_holo_light = 2130837600;
    public static final int abs__spinner_ab_pressed_holo_dark = 2130837601;
    public static final int abs__spinner_ab_pressed_holo_light = 2130837602;
    public static final int abs__tab_indicator_ab_holo = 2130837603;
    public static final int abs__tab_selected_focused_holo = 2130837604;
    public static final int abs__tab_selected_holo = 2130837605;
    public static final int abs__tab_selected_pressed_holo = 2130837606;
    public static final int abs__tab_unselected_pressed_holo = 2130837607;
    public static final int abs__textfield_search_default_holo_dark = 2130837608;
    public static final int abs__textfield_search_default_holo_light = 2130837609;
    public static final int abs__textfield_search_right_default_holo_dark = 2130837610;
    public static final int abs__textfield_search_right_default_holo_light = 2130837611;
    public static final int abs__textfield_search_right_selected_holo_dark = 2130837612;
    public static final int abs__textfield_search_right_selected_holo_light = 2130837613;
    public static final int abs__textfield_search_selected_holo_dark = 2130837614;
    public static final int abs__textfield_search_selected_holo_light = 2130837615;
    public static final int abs__textfield_searchview_holo_dark = 2130837616;
    public static final int abs__textfield_searchview_holo_light = 2130837617;
    public static final int abs__textfield_searchview_right_holo_dark = 2130837618;
    public static final int abs__textfield_searchview_right_holo_light = 2130837619;
    public static final int abs__toast_frame = 2130837620;
    /**
     * action_item_btn at 2130837621 follows directly after abs__toast_frame (620). From here the
     * run rises one per line to vpi__tab_unselected_pressed_holo at 2130837943, apart from the two
     * holes filled at the end of the class.
     */
    public static final int action_item_btn = 2130837621;
    public static final int action_item_selected = 2130837622;
    public static final int activated_background_holo_dark = 2130837623;
    public static final int ad = 2130837624;
    public static final int appicon = 2130837625;
    public static final int arrow_down = 2130837626;
    public static final int arrow_up = 2130837627;
    public static final int bg_repeat_dark_theme = 2130837628;
    public static final int btn_cancel = 2130837629;
    public static final int btn_cancel_default = 2130837630;
    public static final int btn_cancel_disabled = 2130837631;
    public static final int btn_cancel_pressed = 2130837632;
    public static final int btn_cancel_selected = 2130837633;
    public static final int btn_check_holo_dark = 2130837634;
    public static final int btn_check_holo_light = 2130837635;
    public static final int btn_check_off_disabled_focused_holo_dark = 2130837636;
    public static final int btn_check_off_disabled_focused_holo_light = 2130837637;
    public static final int btn_check_off_disabled_holo_dark = 2130837638;
    public static final int btn_check_off_disabled_holo_light = 2130837639;
    public static final int btn_check_off_focused_holo_dark = 2130837640;
    public static final int btn_check_off_focused_holo_light = 2130837641;
    public static final int btn_check_off_holo_dark = 2130837642;
    public static final int btn_check_off_holo_light = 2130837643;
    public static final int btn_check_off_pressed_holo_dark = 2130837644;
    public static final int btn_check_off_pressed_holo_light = 2130837645;
    public static final int btn_check_on_disabled_focused_holo_dark = 2130837646;
    public static final int btn_check_on_disabled_focused_holo_light = 2130837647;
    public static final int btn_check_on_disabled_holo_dark = 2130837648;
    public static final int btn_check_on_disabled_holo_light = 2130837649;
    public static final int btn_check_on_focused_holo_dark = 2130837650;
    public static final int btn_check_on_focused_holo_light = 2130837651;
    public static final int btn_check_on_holo_dark = 2130837652;
    public static final int btn_check_on_holo_light = 2130837653;
    public static final int btn_check_on_pressed_holo_dark = 2130837654;
    public static final int btn_check_on_pressed_holo_light = 2130837655;
    public static final int btn_default_disabled_focused_holo_dark = 2130837656;
    public static final int btn_default_disabled_holo_dark = 2130837657;
    public static final int btn_default_focused_holo_dark = 2130837658;
    public static final int btn_default_holo_dark = 2130837659;
    public static final int btn_default_normal_holo_dark = 2130837660;
    public static final int btn_default_pressed_holo_dark = 2130837661;
    public static final int btn_radio_holo_dark = 2130837662;
    public static final int btn_radio_holo_light = 2130837663;
    public static final int btn_radio_off_disabled_focused_holo_dark = 2130837664;
    public static final int btn_radio_off_disabled_focused_holo_light = 2130837665;
    public static final int btn_radio_off_disabled_holo_dark = 2130837666;
    public static final int btn_radio_off_disabled_holo_light = 2130837667;
    public static final int btn_radio_off_focused_holo_dark = 2130837668;
    public static final int btn_radio_off_focused_holo_light = 2130837669;
    public static final int btn_radio_off_holo_dark = 2130837670;
    public static final int btn_radio_off_holo_light = 2130837671;
    public static final int btn_radio_off_pressed_holo_dark = 2130837672;
    public static final int btn_radio_off_pressed_holo_light = 2130837673;
    public static final int btn_radio_on_disabled_focused_holo_dark = 2130837674;
    public static final int btn_radio_on_disabled_focused_holo_light = 2130837675;
    public static final int btn_radio_on_disabled_holo_dark = 2130837676;
    public static final int btn_radio_on_disabled_holo_light = 2130837677;
    public static final int btn_radio_on_focused_holo_dark = 2130837678;
    public static final int btn_radio_on_focused_holo_light = 2130837679;
    public static final int btn_radio_on_holo_dark = 2130837680;
    public static final int btn_radio_on_holo_light = 2130837681;
    public static final int btn_radio_on_pressed_holo_dark = 2130837682;
    public static final int btn_radio_on_pressed_holo_light = 2130837683;
    public static final int btn_rating_star_off_focused_holo_dark = 2130837684;
    public static final int btn_rating_star_off_normal_holo_dark = 2130837685;
    public static final int btn_rating_star_off_pressed_holo_dark = 2130837686;
    public static final int btn_rating_star_on_focused_holo_dark = 2130837687;
    public static final int btn_rating_star_on_normal_holo_dark = 2130837688;
    public static final int btn_rating_star_on_pressed_holo_dark = 2130837689;
    public static final int btn_toggle_holo_dark = 2130837690;
    public static final int btn_toggle_off_disabled_focused_holo_dark = 2130837691;
    public static final int btn_toggle_off_disabled_holo_dark = 2130837692;
    public static final int btn_toggle_off_focused_holo_dark = 2130837693;
    public static final int btn_toggle_off_normal_holo_dark = 2130837694;
    public static final int btn_toggle_off_pressed_holo_dark = 2130837695;
    public static final int btn_toggle_on_disabled_focused_holo_dark = 2130837696;
    public static final int btn_toggle_on_disabled_holo_dark = 2130837697;
    public static final int btn_toggle_on_focused_holo_dark = 2130837698;
    public static final int btn_toggle_on_normal_holo_dark = 2130837699;
    public static final int btn_toggle_on_pressed_holo_dark = 2130837700;
    public static final int btn_transparent = 2130837701;
    public static final int btn_transparent_pressed = 2130837702;
    /**
     * check_mark is 2130837703 and the next line, dialog_bg_ics, is 2130837726. The 22 values
     * between them, 2130837704 to 2130837725, are held by common_full_open_on_phone and the
     * common_google_signin and common_ic fields at the end of the class. By name those fields
     * belong here, since "ch" < "co" < "di".
     */
    public static final int check_mark = 2130837703;
    public static final int dialog_bg_ics = 2130837726;
    public static final int dialog_full_holo_dark = 2130837727;
    public static final int dialog_full_holo_light = 2130837728;
    public static final int edit = 2130837729;
    public static final int edit_text_black = 2130837730;
    public static final int edit_text_disabled_black = 2130837731;
    public static final int edit_text_disabled_focused_black = 2130837732;
    public static final int edit_text_focused_black = 2130837733;
    public static final int edit_text_holo_dark = 2130837734;
    public static final int edit_text_holo_light = 2130837735;
    public static final int edit_text_normal_black = 2130837736;
    public static final int fastscroll_thumb_default_holo = 2130837737;
    public static final int fastscroll_thumb_holo = 2130837738;
    public static final int fastscroll_thumb_pressed_holo = 2130837739;
    /**
     * The fb_ icons run from fb_audio at 2130837740 to fb_zip at 2130837773, thirty-four values.
     * One of them, fb_notification_icon at 2130837756, is declared apart near the end of the
     * class. By name it sits between fb_jar (755) and fb_pdf (757), and its number matches that
     * place.
     */
    public static final int fb_audio = 2130837740;
    public static final int fb_audio_folder = 2130837741;
    public static final int fb_back = 2130837742;
    public static final int fb_csv = 2130837743;
    public static final int fb_database = 2130837744;
    public static final int fb_detailed_list = 2130837745;
    public static final int fb_doc_folder = 2130837746;
    public static final int fb_docx = 2130837747;
    public static final int fb_download_folder = 2130837748;
    public static final int fb_file = 2130837749;
    public static final int fb_folder = 2130837750;
    public static final int fb_font = 2130837751;
    public static final int fb_font_folder = 2130837752;
    public static final int fb_home = 2130837753;
    public static final int fb_image = 2130837754;
    public static final int fb_jar = 2130837755;
    /**
     * fb_pdf is 2130837757, two above fb_jar. The one value between them belongs to
     * fb_notification_icon.
     */
    public static final int fb_pdf = 2130837757;
    public static final int fb_pic_folder = 2130837758;
    public static final int fb_properties = 2130837759;
    public static final int fb_rar = 2130837760;
    public static final int fb_script = 2130837761;
    public static final int fb_sdcard = 2130837762;
    public static final int fb_simple_grid = 2130837763;
    public static final int fb_simple_list = 2130837764;
    public static final int fb_system = 2130837765;
    public static final int fb_system_folder = 2130837766;
    public static final int fb_tar = 2130837767;
    public static final int fb_txt = 2130837768;
    public static final int fb_video = 2130837769;
    public static final int fb_video_folder = 2130837770;
    public static final int fb_web = 2130837771;
    public static final int fb_xls = 2130837772;
    public static final int fb_zip = 2130837773;
    public static final int footer_bg = 2130837774;
    public static final int grid_selector_background = 2130837775;
    public static final int grid_selector_background_focus = 2130837776;
    public static final int grid_selector_background_pressed = 2130837777;
    public static final int gv_border_black = 2130837778;
    public static final int gv_border_light = 2130837779;
    public static final int header_black = 2130837780;
    /**
     * The ic_ drawables take 2130837781 to 2130837797, ending with the two quickaction check
     * states (795, 796) and ic_stat_alert (797). ic_menu_date_desc (784) is separated from
     * ic_menu_sort_date_asc (788) because the names differ before "date", which puts ic_menu_more,
     * ic_menu_save and ic_menu_search between them.
     */
    public static final int ic_action_download = 2130837781;
    public static final int ic_action_save = 2130837782;
    public static final int ic_launcher_root_browser = 2130837783;
    public static final int ic_menu_date_desc = 2130837784;
    public static final int ic_menu_more = 2130837785;
    public static final int ic_menu_save = 2130837786;
    public static final int ic_menu_search = 2130837787;
    public static final int ic_menu_sort_date_asc = 2130837788;
    public static final int ic_menu_sort_name_asc = 2130837789;
    public static final int ic_menu_sort_name_desc = 2130837790;
    public static final int ic_menu_sort_size_asc = 2130837791;
    public static final int ic_menu_sort_size_desc = 2130837792;
    public static final int ic_menu_sort_type_asc = 2130837793;
    public static final int ic_menu_sort_type_desc = 2130837794;
    public static final int ic_quickaction_checked = 2130837795;
    public static final int ic_quickaction_unchecked = 2130837796;
    public static final int ic_stat_alert = 2130837797;
    public static final int indicator = 2130837798;
    public static final int list_activated_holo = 2130837799;
    public static final int list_divider_holo_dark = 2130837800;
    public static final int list_focused_dark = 2130837801;
    public static final int list_focused_holo = 2130837802;
    public static final int list_longpressed_holo = 2130837803;
    public static final int list_pressed_holo_dark = 2130837804;
    public static final int list_pressed_holo_light = 2130837805;
    public static final int list_selector_background_transition_holo_dark = 2130837806;
    public static final int list_selector_background_transition_holo_light = 2130837807;
    public static final int list_selector_disabled_holo_dark = 2130837808;
    public static final int list_selector_disabled_holo_light = 2130837809;
    public static final int list_selector_holo_dark = 2130837810;
    public static final int list_selector_holo_light = 2130837811;
    public static final int menu_dropdown_panel_dark = 2130837812;
    public static final int menu_hardkey_panel_dark = 2130837813;
    public static final int menu_item_background = 2130837814;
    public static final int new_indicator = 2130837815;
    public static final int path_separator = 2130837816;
    public static final int pattern_dark_theme = 2130837817;
    public static final int popup = 2130837818;
    public static final int pressed_background_dark = 2130837819;
    public static final int progress_bg_dark = 2130837820;
    public static final int progress_bg_holo_dark = 2130837821;
    public static final int progress_bg_holo_light = 2130837822;
    public static final int progress_horizontal_dark = 2130837823;
    public static final int progress_horizontal_holo_dark = 2130837824;
    public static final int progress_horizontal_holo_light = 2130837825;
    public static final int progress_indeterminate_horizontal_holo_dark = 2130837826;
    public static final int progress_indeterminate_horizontal_holo_light = 2130837827;
    public static final int progress_primary_dark = 2130837828;
    public static final int progress_primary_holo = 2130837829;
    public static final int progress_secondary_dark = 2130837830;
    public static final int progress_secondary_holo = 2130837831;
    /**
     * The eight progressbar_indeterminate_holo frames are consecutive and directly follow
     * progress_secondary_holo (2130837831). Frame N is therefore 2130837831 + N: holo1 is
     * 2130837832, holo5 is 2130837836 and holo8 is 2130837839. The formula holds only while the
     * frames stay one apart. Name and value order agree because the digits 1 to 8 sort as single
     * characters.
     */
    public static final int progressbar_indeterminate_holo1 = 2130837832;
    public static final int progressbar_indeterminate_holo2 = 2130837833;
    public static final int progressbar_indeterminate_holo3 = 2130837834;
    public static final int progressbar_indeterminate_holo4 = 2130837835;
    public static final int progressbar_indeterminate_holo5 = 2130837836;
    public static final int progressbar_indeterminate_holo6 = 2130837837;
    public static final int progressbar_indeterminate_holo7 = 2130837838;
    public static final int progressbar_indeterminate_holo8 = 2130837839;
    /**
     * The quickaction_ drawables take twelve values, 2130837840 to 2130837851. The five slider_btn
     * fields take 844 to 848, the two grips 849 and 850, and quickaction_top_frame closes the set
     * at 851.
     */
    public static final int quickaction_arrow_down = 2130837840;
    public static final int quickaction_arrow_up = 2130837841;
    public static final int quickaction_bottom_frame = 2130837842;
    public static final int quickaction_slider_background = 2130837843;
    public static final int quickaction_slider_btn = 2130837844;
    public static final int quickaction_slider_btn_normal = 2130837845;
    public static final int quickaction_slider_btn_on = 2130837846;
    public static final int quickaction_slider_btn_pressed = 2130837847;
    public static final int quickaction_slider_btn_selected = 2130837848;
    public static final int quickaction_slider_grip_left = 2130837849;
    public static final int quickaction_slider_grip_right = 2130837850;
    public static final int quickaction_top_frame = 2130837851;
    public static final int quickcontact_drop_shadow = 2130837852;
    public static final int rate_star_small_half_holo_dark = 2130837853;
    public static final int rate_star_small_off_holo_dark = 2130837854;
    public static final int rate_star_small_on_holo_dark = 2130837855;
    public static final int ratingbar_full_empty_holo_dark = 2130837856;
    public static final int ratingbar_full_filled_holo_dark = 2130837857;
    public static final int ratingbar_full_holo_dark = 2130837858;
    public static final int ratingbar_small_holo_dark = 2130837859;
    public static final int romtoolbox_ad = 2130837860;
    public static final int romtoolbox_ad_pressed = 2130837861;
    public static final int scrubber_control_disabled_holo = 2130837862;
    public static final int scrubber_control_focused_holo = 2130837863;
    public static final int scrubber_control_normal_holo = 2130837864;
    public static final int scrubber_control_pressed_holo = 2130837865;
    public static final int scrubber_control_selector_holo_dark = 2130837866;
    public static final int scrubber_primary_holo = 2130837867;
    public static final int scrubber_progress_horizontal_holo_dark = 2130837868;
    public static final int scrubber_secondary_holo = 2130837869;
    public static final int scrubber_track_holo_dark = 2130837870;
    public static final int selectable_background_dark = 2130837871;
    public static final int spinner_ab_default_dark = 2130837872;
    public static final int spinner_ab_disabled_dark = 2130837873;
    public static final int spinner_ab_focused_dark = 2130837874;
    public static final int spinner_ab_pressed_dark = 2130837875;
    public static final int spinner_background_ab_dark = 2130837876;
    public static final int spinner_background_holo_dark = 2130837877;
    public static final int spinner_default_holo_dark = 2130837878;
    public static final int spinner_disabled_holo_dark = 2130837879;
    public static final int spinner_focused_holo_dark = 2130837880;
    public static final int spinner_pressed_holo_dark = 2130837881;
    public static final int switch_bg_disabled_holo_dark = 2130837882;
    public static final int switch_bg_focused_holo_dark = 2130837883;
    public static final int switch_bg_holo_dark = 2130837884;
    public static final int switch_inner_holo_dark = 2130837885;
    public static final int switch_thumb_activated_holo_dark = 2130837886;
    public static final int switch_thumb_disabled_holo_dark = 2130837887;
    public static final int switch_thumb_holo_dark = 2130837888;
    public static final int switch_thumb_pressed_holo_dark = 2130837889;
    public static final int switch_track_holo_dark = 2130837890;
    public static final int sym_def_app_icon = 2130837891;
    public static final int tab_indicator_ab_dark = 2130837892;
    public static final int tab_selected_dark = 2130837893;
    public static final int tab_selected_focused_dark = 2130837894;
    public static final int tab_selected_pressed_dark = 2130837895;
    public static final int tab_unselected_focused_dark = 2130837896;
    public static final int tab_unselected_pressed_dark = 2130837897;
    public static final int table = 2130837898;
    /**
     * The tb_ drawables take twenty-seven consecutive values, 2130837899 to 2130837925, from
     * tb_add to tb_view. StringResources has its own tb_ set of 34 names, and the names differ in
     * places: tb_multi_sel and tb_deselect here, tb_multi and tb_unselect there. The two sets
     * cannot be matched one to one by name, and shared names such as tb_copy hold unrelated
     * numbers in each class.
     */
    public static final int tb_add = 2130837899;
    public static final int tb_back = 2130837900;
    public static final int tb_bookmark = 2130837901;
    public static final int tb_cancel = 2130837902;
    public static final int tb_compress = 2130837903;
    public static final int tb_copy = 2130837904;
    public static final int tb_delete = 2130837905;
    public static final int tb_deselect = 2130837906;
    public static final int tb_extract = 2130837907;
    public static final int tb_filter = 2130837908;
    public static final int tb_jump = 2130837909;
    public static final int tb_move = 2130837910;
    public static final int tb_multi_sel = 2130837911;
    public static final int tb_next = 2130837912;
    public static final int tb_ownership = 2130837913;
    public static final int tb_permissions = 2130837914;
    public static final int tb_prefs = 2130837915;
    public static final int tb_refresh = 2130837916;
    public static final int tb_rename = 2130837917;
    public static final int tb_search = 2130837918;
    public static final int tb_select = 2130837919;
    public static final int tb_send = 2130837920;
    public static final int tb_share = 2130837921;
    public static final int tb_sort = 2130837922;
    public static final int tb_symlink = 2130837923;
    public static final int tb_up = 2130837924;
    public static final int tb_view = 2130837925;
    public static final int textfield_activated_holo_dark = 2130837926;
    public static final int textfield_activated_holo_light = 2130837927;
    public static final int textfield_default_holo_dark = 2130837928;
    public static final int textfield_default_holo_light = 2130837929;
    public static final int textfield_disabled_focused_holo_dark = 2130837930;
    public static final int textfield_disabled_focused_holo_light = 2130837931;
    public static final int textfield_disabled_holo_dark = 2130837932;
    public static final int textfield_disabled_holo_light = 2130837933;
    public static final int textfield_focused_holo_dark = 2130837934;
    public static final int textfield_focused_holo_light = 2130837935;
    public static final int trans = 2130837936;
    /**
     * The vpi__tab fields close the block: vpi__tab_indicator is 2130837937 and
     * vpi__tab_unselected_pressed_holo, at 2130837943, is the highest drawable value. The layout
     * block begins at 2130903040, 65097 numbers higher.
     */
    public static final int vpi__tab_indicator = 2130837937;
    public static final int vpi__tab_selected_focused_holo = 2130837938;
    public static final int vpi__tab_selected_holo = 2130837939;
    public static final int vpi__tab_selected_pressed_holo = 2130837940;
    public static final int vpi__tab_unselected_focused_holo = 2130837941;
    public static final int vpi__tab_unselected_holo = 2130837942;
    public static final int vpi__tab_unselected_pressed_holo = 2130837943;
    /**
     * common_full_open_on_phone, 2130837704, is the first of the 22 values that fill the hole
     * after check_mark.
     */
    public static final int common_full_open_on_phone = 2130837704;

    /**
     * Declared out of place but numbered in place: 2130837756 is the single value between fb_jar
     * and fb_pdf.
     */
    public static final int fb_notification_icon = 2130837756;
    /**
     * The signin drawables form four sets of five: a base name, then its disabled, focused, normal
     * and pressed states, one apart. icon_dark is 2130837705 with states 706 to 709, and
     * icon_light is 710 with states 711 to 714. text_dark is 715 with states 716 to 719, and
     * text_light is 720 with states 721 to 724. common_ic_googleplayservices takes 725, the last
     * value before dialog_bg_ics. These lines mostly run downward in value, so read the numbers
     * rather than the order.
     */
    public static final int common_google_signin_btn_text_dark = 2130837715;
    public static final int common_google_signin_btn_text_light = 2130837720;
    public static final int common_ic_googleplayservices = 2130837725;
    public static final int common_google_signin_btn_text_light_pressed = 2130837724;
    public static final int common_google_signin_btn_text_light_normal = 2130837723;
    public static final int common_google_signin_btn_text_light_focused = 2130837722;
    public static final int common_google_signin_btn_text_light_disabled = 2130837721;
    public static final int common_google_signin_btn_text_dark_pressed = 2130837719;
    public static final int common_google_signin_btn_text_dark_normal = 2130837718;
    public static final int common_google_signin_btn_text_dark_focused = 2130837717;
    public static final int common_google_signin_btn_text_dark_disabled = 2130837716;
    public static final int common_google_signin_btn_icon_light_pressed = 2130837714;
    public static final int common_google_signin_btn_icon_light_normal = 2130837713;
    public static final int common_google_signin_btn_icon_light_focused = 2130837712;
    public static final int common_google_signin_btn_icon_light_disabled = 2130837711;
    public static final int common_google_signin_btn_icon_dark_pressed = 2130837709;
    public static final int common_google_signin_btn_icon_dark_normal = 2130837708;
    public static final int common_google_signin_btn_icon_dark_focused = 2130837707;
    public static final int common_google_signin_btn_icon_dark_disabled = 2130837706;
    /**
     * The two icon bases, 2130837705 and 2130837710, are declared last, although each is the
     * lowest of its set of five.
     */
    public static final int common_google_signin_btn_icon_dark = 2130837705;
    public static final int common_google_signin_btn_icon_light = 2130837710;
  }

  /**
   * Two hundred thirty-five constants that fill 2131558400 to 2131558634, the highest block in the
   * class. They are listed in strict ASCII name order: uppercase letters sort before the
   * underscore, which sorts before lowercase. Line order therefore says nothing about value. The
   * lowest is abs__action_menu_divider (2131558400, offset 0) and the highest is empty_space2
   * (2131558634, offset 234).
   */
  public static final class IdResources {
    public static final int abs__action_bar = 2131558445;
    public static final int abs__action_bar_container = 2131558444;
    public static final int abs__action_bar_subtitle = 2131558430;
    public static final int abs__action_bar_title = 2131558429;
    public static final int abs__action_context_bar = 2131558446;
    /**
     * The abs__ ids hold 2131558400 to 2131558405, and then 2131558429 to 2131558462. The one
     * exception in that second range is edit_query, a name without the prefix, at 2131558451.
     */
    public static final int abs__action_menu_divider = 2131558400;
    public static final int abs__action_menu_presenter = 2131558401;
    public static final int abs__action_mode_bar = 2131558450;
    public static final int abs__action_mode_bar_stub = 2131558449;
    public static final int abs__action_mode_close_button = 2131558433;
    public static final int abs__activity_chooser_view_content = 2131558434;
    public static final int abs__checkbox = 2131558441;
    public static final int abs__content = 2131558447;
    public static final int abs__default_activity_button = 2131558437;
    public static final int abs__expand_activities_button = 2131558435;
    public static final int abs__home = 2131558402;
    public static final int abs__icon = 2131558439;
    public static final int abs__image = 2131558436;
    public static final int abs__imageButton = 2131558431;
    public static final int abs__list_item = 2131558438;
    public static final int abs__progress_circular = 2131558403;
    public static final int abs__progress_horizontal = 2131558404;
    public static final int abs__radio = 2131558442;
    public static final int abs__search_badge = 2131558453;
    public static final int abs__search_bar = 2131558452;
    public static final int abs__search_button = 2131558454;
    public static final int abs__search_close_btn = 2131558459;
    public static final int abs__search_edit_frame = 2131558455;
    public static final int abs__search_go_btn = 2131558461;
    public static final int abs__search_mag_icon = 2131558456;
    public static final int abs__search_plate = 2131558457;
    public static final int abs__search_src_text = 2131558458;
    public static final int abs__search_voice_btn = 2131558462;
    public static final int abs__shortcut = 2131558443;
    public static final int abs__split_action_bar = 2131558448;
    public static final int abs__submit_area = 2131558460;
    public static final int abs__textButton = 2131558432;
    public static final int abs__title = 2131558440;
    public static final int abs__up = 2131558405;
    public static final int action_item = 2131558463;
    public static final int add_bookmark = 2131558506;
    /**
     * adjust_height (2131558406) opens a run of 23 values, 2131558406 to 2131558428, held by short
     * names scattered through the list. In value order they are adjust_height, adjust_width, none,
     * listMode, normal, tabMode, disableHome, homeAsUp, showCustom, showHome, showTitle, useLogo,
     * wrap_content, icon_only, standard, wide, auto, dark, light, triangle, underline, bottom and
     * top.
     */
    public static final int adjust_height = 2131558406;
    public static final int adjust_width = 2131558407;
    public static final int archive_compr_spinner = 2131558515;
    public static final int archive_name = 2131558513;
    public static final int archive_type_spinner = 2131558514;
    /**
     * arrow_down and arrow_up here (2131558614, 2131558613) are separate constants from the
     * drawables with the same names (2130837626, 2130837627). Here arrow_up is the lower of the
     * two, while among the drawables arrow_down is.
     */
    public static final int arrow_down = 2131558614;
    public static final int arrow_up = 2131558613;
    public static final int auto = 2131558422;
    public static final int bookmark_label = 2131558504;
    public static final int bottom = 2131558427;
    public static final int btm_toolbar = 2131558552;
    public static final int btn_divider = 2131558546;
    public static final int btns = 2131558543;
    public static final int cancel_filter = 2131558549;
    /**
     * The caption and lbl ids interleave on 2131558518 to 2131558537. In the last three digits:
     * captionName 518, captionLocation 519, lblName 520, captionPermissions 521, lblLocation 522,
     * and so on up to lblMD5 536 and lblSymlink 537. The two sets appear far apart in this listing
     * only because of their prefixes.
     */
    public static final int captionGroup = 2131558529;
    public static final int captionLocation = 2131558519;
    public static final int captionMD5 = 2131558533;
    public static final int captionMime = 2131558531;
    public static final int captionName = 2131558518;
    public static final int captionOwner = 2131558527;
    public static final int captionPermissions = 2131558521;
    public static final int captionSize = 2131558523;
    public static final int captionSymlink = 2131558535;
    public static final int captionTimestamp = 2131558525;
    public static final int checkbox = 2131558468;
    public static final int checkbox_layout = 2131558467;
    /**
     * The permission checkboxes interleave with the row ids on 2131558572 to 2131558593. In order:
     * row1 572, chkUser Read, Write and Execute 573 to 575, row2 576, chkGroup 577 to 579, row3
     * 580, chkOthers 581 to 583, and special_perms_layout 584. Then come row4 585, row4a 586,
     * chkSetuid 587, row4b 588, chkSetgid 589, row4c 590, chkSticky 591, perm_string 592 and
     * perm_mode 593.
     */
    public static final int chkGroupExecute = 2131558579;
    public static final int chkGroupRead = 2131558577;
    public static final int chkGroupWrite = 2131558578;
    public static final int chkOthersExecute = 2131558583;
    public static final int chkOthersRead = 2131558581;
    public static final int chkOthersWrite = 2131558582;
    public static final int chkSetgid = 2131558589;
    public static final int chkSetuid = 2131558587;
    public static final int chkSticky = 2131558591;
    public static final int chkUserExecute = 2131558575;
    public static final int chkUserRead = 2131558573;
    public static final int chkUserWrite = 2131558574;
    /**
     * column1 to column4 are 2131558568 to 2131558571, directly below row1 at 572.
     */
    public static final int column1 = 2131558568;
    public static final int column2 = 2131558569;
    public static final int column3 = 2131558570;
    public static final int column4 = 2131558571;
    public static final int dark = 2131558423;
    public static final int date = 2131558627;
    public static final int default_ad = 2131558566;
    public static final int dialog_button_divider = 2131558495;
    public static final int dialog_buttons = 2131558496;
    public static final int dialog_checkbox = 2131558494;
    public static final int dialog_edittext = 2131558493;
    public static final int dialog_gridview = 2131558492;
    public static final int dialog_listview = 2131558491;
    /**
     * The dialog layout ids fill 2131558472 to 2131558501, from layout_dialog_title to
     * positive_dialog_button. The dialog_ names themselves take 481, 483 and 490 to 496. The
     * title, progress, divider and button ids fill the rest of that range.
     */
    public static final int dialog_message = 2131558481;
    public static final int dialog_progress_indeterminate = 2131558483;
    public static final int dialog_webview = 2131558490;
    public static final int disableHome = 2131558412;
    public static final int edit_query = 2131558451;
    public static final int empty_listview_layout = 2131558607;
    public static final int empty_space = 2131558633;
    public static final int empty_space2 = 2131558634;
    public static final int et_filename = 2131558599;
    public static final int et_filter = 2131558550;
    public static final int et_location = 2131558596;
    public static final int fb_home = 2131558554;
    public static final int file_date = 2131558560;
    public static final int file_icon = 2131558557;
    public static final int file_info = 2131558561;
    public static final int file_info_layout = 2131558559;
    public static final int file_name = 2131558558;
    public static final int filename = 2131558626;
    public static final int filter = 2131558544;
    public static final int folder_name = 2131558555;
    public static final int footer = 2131558617;
    /**
     * The storage ids are consecutive in a value order unlike their name order: linearbar
     * 2131558602, storage_color_bar 603, usedStorageText 604, storageChartLabel 605,
     * freeStorageText 606.
     */
    public static final int freeStorageText = 2131558606;
    public static final int gridview = 2131558553;
    public static final int group = 2131558511;
    public static final int header2 = 2131558615;
    public static final int homeAsUp = 2131558413;
    /**
     * By value the horizontal_progress ids go bar 2131558486, percent 487, count 488, message 489.
     * This differs from their name order here, which is bar, count, message, percent.
     */
    public static final int horizontal_progress_bar = 2131558486;
    public static final int horizontal_progress_count = 2131558488;
    public static final int horizontal_progress_message = 2131558489;
    public static final int horizontal_progress_percent = 2131558487;
    public static final int hsv_btm_toolbar = 2131558551;
    public static final int hsv_toolbar = 2131558564;
    public static final int hsv_top_toolbar = 2131558539;
    public static final int icon = 2131558466;
    public static final int icon_holder = 2131558625;
    public static final int icon_only = 2131558419;
    public static final int indicator = 2131558563;
    public static final int info = 2131558630;
    public static final int iv_icon = 2131558464;
    public static final int label = 2131558470;
    public static final int layout_dialog_title = 2131558472;
    public static final int layout_dialog_view = 2131558479;
    public static final int layout_horizontal_progress = 2131558485;
    public static final int layout_indeterminate_progress = 2131558482;
    public static final int lblGroup = 2131558532;
    public static final int lblLocation = 2131558522;
    public static final int lblMD5 = 2131558536;
    public static final int lblMime = 2131558534;
    public static final int lblName = 2131558520;
    public static final int lblOwner = 2131558530;
    public static final int lblPermissions = 2131558524;
    public static final int lblSize = 2131558526;
    public static final int lblSymlink = 2131558537;
    public static final int lblTimestamp = 2131558528;
    public static final int light = 2131558424;
    public static final int linear_colorbar = 2131558548;
    public static final int linearbar = 2131558602;
    public static final int listMode = 2131558409;
    public static final int listview = 2131558507;
    public static final int listview_emptytext = 2131558609;
    public static final int listview_progress = 2131558608;
    public static final int location_layout = 2131558595;
    public static final int location_title = 2131558594;
    public static final int main = 2131558538;
    public static final int name = 2131558567;
    public static final int name_title = 2131558598;
    public static final int navigation_bar = 2131558542;
    public static final int navigation_bar_hsv = 2131558541;
    public static final int negative_button = 2131558547;
    public static final int negative_button_divider = 2131558498;
    public static final int negative_dialog_button = 2131558497;
    public static final int neutral_dialog_button = 2131558499;
    public static final int no_results = 2131558508;
    public static final int none = 2131558408;
    public static final int normal = 2131558410;
    /**
     * The notif_ ids take 2131558618 to 2131558624 in this value order: icon_background, icon,
     * time, msg, progress, small_msg, msg_right.
     */
    public static final int notif_icon = 2131558619;
    public static final int notif_icon_background = 2131558618;
    public static final int notif_msg = 2131558621;
    public static final int notif_msg_right = 2131558624;
    public static final int notif_progress = 2131558622;
    public static final int notif_small_msg = 2131558623;
    public static final int notif_time = 2131558620;
    public static final int owner = 2131558509;
    public static final int pager = 2131558562;
    public static final int path_seperator = 2131558556;
    public static final int perm_mode = 2131558593;
    public static final int perm_string = 2131558592;
    public static final int pick_folder = 2131558597;
    public static final int positive_button = 2131558545;
    public static final int positive_button_divider = 2131558500;
    public static final int positive_dialog_button = 2131558501;
    public static final int progress_bar = 2131558505;
    public static final int progress_indeterminate_message = 2131558484;
    public static final int radiobutton = 2131558469;
    public static final int relativeLayout1 = 2131558517;
    public static final int row1 = 2131558572;
    public static final int row2 = 2131558576;
    public static final int row3 = 2131558580;
    public static final int row4 = 2131558585;
    public static final int row4a = 2131558586;
    public static final int row4b = 2131558588;
    public static final int row4c = 2131558590;
    public static final int scroll = 2131558616;
    public static final int scrollView1 = 2131558516;
    public static final int scroll_dialog_message = 2131558480;
    public static final int scroller = 2131558611;
    public static final int search_bar = 2131558600;
    public static final int section_header_divider = 2131558632;
    public static final int section_header_text = 2131558631;
    public static final int showCustom = 2131558414;
    public static final int showHome = 2131558415;
    public static final int showTitle = 2131558416;
    public static final int site = 2131558628;
    public static final int small_message = 2131558610;
    public static final int special_perms_layout = 2131558584;
    public static final int spinGroup = 2131558512;
    public static final int spinOwner = 2131558510;
    public static final int standard = 2131558420;
    public static final int storageChartLabel = 2131558605;
    public static final int storage_color_bar = 2131558603;
    public static final int sublabel = 2131558471;
    public static final int subtitle_text = 2131558478;
    public static final int tabMode = 2131558411;
    public static final int text_editor_icon = 2131558503;
    public static final int text_field = 2131558601;
    public static final int title_checkbox = 2131558476;
    public static final int title_divider = 2131558473;
    public static final int title_icon = 2131558474;
    public static final int title_progress = 2131558475;
    public static final int title_text = 2131558477;
    public static final int titlebar = 2131558502;
    public static final int toolbar = 2131558565;
    public static final int top = 2131558428;
    public static final int top_toolbar = 2131558540;
    public static final int tracks = 2131558612;
    public static final int triangle = 2131558425;
    public static final int tv_title = 2131558465;
    public static final int underline = 2131558426;
    public static final int useLogo = 2131558417;
    public static final int usedStorageText = 2131558604;
    public static final int website_icon = 2131558629;
    public static final int wide = 2131558421;
    /**
     * wrap_content, last by name, holds 2131558418, inside the 23-value run that starts at
     * adjust_height.
     */
    public static final int wrap_content = 2131558418;
  }

  /**
   * Fifty-one constants that fill 2130903040 to 2130903090 with no gap, starting 65536 above the
   * lowest drawable value. The first 35 lines cover 2130903040 to 2130903065, then 2130903081 and
   * 2130903083 to 2130903090. The last 16 lines, the fb_ layouts and lv_main, supply the remaining
   * 2130903066 to 2130903080 and 2130903082.
   */
  public static final class LayoutResources {
    public static final int abs__action_bar_home = 2130903040;
    public static final int abs__action_bar_tab = 2130903041;
    public static final int abs__action_bar_tab_bar_view = 2130903042;
    public static final int abs__action_bar_title_item = 2130903043;
    public static final int abs__action_menu_item_layout = 2130903044;
    public static final int abs__action_menu_layout = 2130903045;
    public static final int abs__action_mode_bar = 2130903046;
    public static final int abs__action_mode_close_item = 2130903047;
    public static final int abs__activity_chooser_view = 2130903048;
    public static final int abs__activity_chooser_view_list_item = 2130903049;
    public static final int abs__list_menu_item_checkbox = 2130903050;
    public static final int abs__list_menu_item_icon = 2130903051;
    public static final int abs__list_menu_item_radio = 2130903052;
    public static final int abs__popup_menu_item_layout = 2130903053;
    public static final int abs__screen_action_bar = 2130903054;
    public static final int abs__screen_action_bar_overlay = 2130903055;
    public static final int abs__screen_simple = 2130903056;
    public static final int abs__screen_simple_overlay_action_mode = 2130903057;
    public static final int abs__search_dropdown_item_icons_2line = 2130903058;
    public static final int abs__search_view = 2130903059;
    public static final int abs__simple_dropdown_hint = 2130903060;
    public static final int action_item = 2130903061;
    public static final int action_item_horizontal = 2130903062;
    public static final int action_item_vertical = 2130903063;
    public static final int dialog_list_item = 2130903064;
    public static final int dialog_main = 2130903065;
    /**
     * linear_colorbar jumps from dialog_main (2130903065) to 2130903081. By ASCII name the fb_
     * layouts belong between them, and their values, 066 to 080, match that place.
     * IdResources.linear_colorbar is a different constant, 2131558548.
     */
    public static final int linear_colorbar = 2130903081;
    public static final int popup_horizontal = 2130903083;
    public static final int popup_vertical = 2130903084;
    public static final int quickaction = 2130903085;
    /**
     * popup_horizontal (083), popup_vertical (084) and quickaction (085) are followed by the three
     * rummy__ layouts at 086 to 088. The two sherlock_spinner layouts, 089 and 090, are the
     * highest layout values.
     */
    public static final int rummy__download_notification = 2130903086;
    public static final int rummy__list_item_download = 2130903087;
    public static final int rummy__pinned_section_header_holo = 2130903088;
    public static final int sherlock_spinner_dropdown_item = 2130903089;
    public static final int sherlock_spinner_item = 2130903090;
    /**
     * The fifteen fb_ layouts run one apart in name order, from fb_bookmarks (2130903066) to
     * fb_text_editor (2130903080).
     */
    public static final int fb_bookmarks = 2130903066;
    public static final int fb_change_owner = 2130903067;
    public static final int fb_dialog_archive = 2130903068;
    public static final int fb_file_properties = 2130903069;
    public static final int fb_filelist = 2130903070;
    public static final int fb_folder_path = 2130903071;
    public static final int fb_list_item_db = 2130903072;
    public static final int fb_list_item_file = 2130903073;
    public static final int fb_main = 2130903074;
    public static final int fb_menu_item = 2130903075;
    public static final int fb_permissions = 2130903076;
    public static final int fb_pick_location = 2130903077;
    public static final int fb_search = 2130903078;
    public static final int fb_simple_tabs = 2130903079;
    public static final int fb_text_editor = 2130903080;
    /**
     * lv_main, 2130903082, is the only value between linear_colorbar (081) and popup_horizontal
     * (083). This matches where "lv" falls by name, between "linear" and "popup".
     */
    public static final int lv_main = 2130903082;
  }

  /**
   * Three hundred twenty-three constants spread over the 324 numbers from 2131099648 to
   * 2131099971. No field here holds 2131099698, which lies between cb_set_default_app (697) and
   * create_calendar_message (699). Lines follow ASCII name order, and values rise with them from
   * the abs__ fields (2131099668) on. The exception is the common_ fields: they sit by name
   * between cb_ and create_, but take the lowest values, 2131099648 to 2131099667.
   */
  public static final class StringResources {
    /**
     * The abs__ strings take thirteen values, 2131099668 to 2131099680. They start right after the
     * last common_ string, common_signin_button_text_long at 667.
     */
    public static final int abs__action_bar_home_description = 2131099668;
    public static final int abs__action_bar_up_description = 2131099669;
    public static final int abs__action_menu_overflow_description = 2131099670;
    public static final int abs__action_mode_done = 2131099671;
    public static final int abs__activity_chooser_view_see_all = 2131099672;
    public static final int abs__activitychooserview_choose_application = 2131099673;
    public static final int abs__searchview_description_clear = 2131099674;
    public static final int abs__searchview_description_query = 2131099675;
    public static final int abs__searchview_description_search = 2131099676;
    public static final int abs__searchview_description_submit = 2131099677;
    public static final int abs__searchview_description_voice = 2131099678;
    public static final int abs__shareactionprovider_share_with = 2131099679;
    public static final int abs__shareactionprovider_share_with_application = 2131099680;
    public static final int ac_size = 2131099681;
    public static final int accept = 2131099682;
    public static final int androidio__storage_permission_error = 2131099683;
    public static final int androidio__storage_permission_message = 2131099684;
    public static final int androidio__storage_permission_title = 2131099685;
    public static final int apk_file = 2131099686;
    public static final int app_name = 2131099687;
    public static final int archive_compression = 2131099688;
    public static final int archive_create = 2131099689;
    public static final int archive_format = 2131099690;
    public static final int archive_name = 2131099691;
    public static final int ask_cancel_download = 2131099692;
    public static final int bookmark = 2131099693;
    public static final int cancelled_download = 2131099694;
    public static final int cb_execute_script = 2131099695;
    public static final int cb_never_show_again = 2131099696;
    public static final int cb_set_default_app = 2131099697;
    /**
     * The twenty common_ strings run one apart from 2131099648 to 2131099667. They are the lowest
     * string values, although they appear about a tenth of the way down the list.
     */
    public static final int common_google_play_services_enable_button = 2131099648;
    public static final int common_google_play_services_enable_text = 2131099649;
    public static final int common_google_play_services_enable_title = 2131099650;
    public static final int common_google_play_services_install_button = 2131099651;
    public static final int common_google_play_services_install_text_phone = 2131099652;
    public static final int common_google_play_services_install_text_tablet = 2131099653;
    public static final int common_google_play_services_install_title = 2131099654;
    public static final int common_google_play_services_notification_ticker = 2131099655;
    public static final int common_google_play_services_unknown_issue = 2131099656;
    public static final int common_google_play_services_unsupported_text = 2131099657;
    public static final int common_google_play_services_unsupported_title = 2131099658;
    public static final int common_google_play_services_update_button = 2131099659;
    public static final int common_google_play_services_update_text = 2131099660;
    public static final int common_google_play_services_update_title = 2131099661;
    public static final int common_google_play_services_updating_text = 2131099662;
    public static final int common_google_play_services_updating_title = 2131099663;
    public static final int common_google_play_services_wear_update_text = 2131099664;
    public static final int common_open_on_phone = 2131099665;
    public static final int common_signin_button_text = 2131099666;
    public static final int common_signin_button_text_long = 2131099667;
    /**
     * create_calendar_message is 2131099699, two above cb_set_default_app (2131099697). No string
     * field holds the number between them.
     */
    public static final int create_calendar_message = 2131099699;
    public static final int create_calendar_title = 2131099700;
    /**
     * The 21 db_ strings take 2131099701 to 2131099721 in name order. For example, db_ok is 714
     * and db_okay is 715, because "db_ok" is a prefix of "db_okay" and sorts first.
     */
    public static final int db_accept = 2131099701;
    public static final int db_apply = 2131099702;
    public static final int db_cancel = 2131099703;
    public static final int db_close = 2131099704;
    public static final int db_continue = 2131099705;
    public static final int db_delete = 2131099706;
    public static final int db_execute = 2131099707;
    public static final int db_exit = 2131099708;
    public static final int db_install = 2131099709;
    public static final int db_keep_both = 2131099710;
    public static final int db_login = 2131099711;
    public static final int db_minimize = 2131099712;
    public static final int db_no = 2131099713;
    public static final int db_ok = 2131099714;
    public static final int db_okay = 2131099715;
    public static final int db_quit = 2131099716;
    public static final int db_save = 2131099717;
    public static final int db_select = 2131099718;
    public static final int db_uninstall = 2131099719;
    public static final int db_view = 2131099720;
    public static final int db_yes = 2131099721;
    public static final int debug_menu_ad_information = 2131099722;
    public static final int debug_menu_creative_preview = 2131099723;
    public static final int debug_menu_title = 2131099724;
    public static final int debug_menu_troubleshooting = 2131099725;
    public static final int decline = 2131099726;
    /**
     * The dm_ strings run 2131099727 to 2131099754 and the dt_ strings 2131099759 to 2131099773.
     * The four download strings, 755 to 758, sit between the two sets both by name and by value.
     * Pairs such as dm_apk_handler (727) and dt_apk_handler (759) are separate constants, 32
     * apart.
     */
    public static final int dm_apk_handler = 2131099727;
    public static final int dm_attached = 2131099728;
    public static final int dm_attached_mutli = 2131099729;
    public static final int dm_compressing = 2131099730;
    public static final int dm_confirm_delete = 2131099731;
    public static final int dm_confirm_delete_sel_files = 2131099732;
    public static final int dm_copying = 2131099733;
    public static final int dm_creating_archive = 2131099734;
    public static final int dm_creating_shortcut = 2131099735;
    public static final int dm_delete_bookmark = 2131099736;
    public static final int dm_deleting = 2131099737;
    public static final int dm_download_utils = 2131099738;
    public static final int dm_error_extracting = 2131099739;
    public static final int dm_executing_script = 2131099740;
    public static final int dm_extracted_to = 2131099741;
    public static final int dm_moving = 2131099742;
    public static final int dm_no_activity_for_file = 2131099743;
    public static final int dm_overwrite_file = 2131099744;
    public static final int dm_please_enter_name = 2131099745;
    public static final int dm_prompt_savefile = 2131099746;
    public static final int dm_rename = 2131099747;
    public static final int dm_renaming = 2131099748;
    public static final int dm_script_handler = 2131099749;
    public static final int dm_script_output = 2131099750;
    public static final int dm_set_ownership = 2131099751;
    public static final int dm_set_ownership_error = 2131099752;
    public static final int dm_set_permission_error = 2131099753;
    public static final int dm_shortcut_failed = 2131099754;
    public static final int download_failed = 2131099755;
    public static final int download_finished = 2131099756;
    public static final int download_in_progress = 2131099757;
    public static final int downloading_file = 2131099758;
    public static final int dt_apk_handler = 2131099759;
    public static final int dt_confirm_delete = 2131099760;
    public static final int dt_confirm_overwrite = 2131099761;
    public static final int dt_copying_files = 2131099762;
    public static final int dt_download_utils = 2131099763;
    public static final int dt_downloading_utils = 2131099764;
    public static final int dt_error = 2131099765;
    public static final int dt_error_extracting = 2131099766;
    public static final int dt_extracted_to = 2131099767;
    public static final int dt_extracting = 2131099768;
    public static final int dt_file_picker = 2131099769;
    public static final int dt_folder_picker = 2131099770;
    public static final int dt_script_handler = 2131099771;
    public static final int dt_script_output = 2131099772;
    public static final int dt_unlock_features = 2131099773;
    public static final int execute = 2131099774;
    public static final int exit_first_attempt = 2131099775;
    public static final int exit_second_attempt = 2131099776;
    public static final int explore_rar_files = 2131099777;
    public static final int explore_tar_files = 2131099778;
    public static final int explore_zip_files = 2131099779;
    public static final int extract = 2131099780;
    public static final int fb_bottom_toolbar = 2131099781;
    public static final int fb_detailed_listview = 2131099782;
    public static final int fb_filter_hint = 2131099783;
    public static final int fb_n_compress_complete = 2131099784;
    public static final int fb_n_copy_complete = 2131099785;
    public static final int fb_n_delete_complete = 2131099786;
    public static final int fb_n_execute_script_complete = 2131099787;
    public static final int fb_n_extract_complete = 2131099788;
    public static final int fb_n_move_complete = 2131099789;
    public static final int fb_n_shortcut_complete = 2131099790;
    public static final int fb_no_results = 2131099791;
    public static final int fb_parent_folder = 2131099792;
    public static final int fb_pc_appearance = 2131099793;
    public static final int fb_pc_other = 2131099794;
    public static final int fb_pc_sorting = 2131099795;
    public static final int fb_pc_startup = 2131099796;
    /**
     * The fb_ps_ strings take 18 values, 2131099797 to 2131099814, and the fb_pt_ strings take 19
     * values, 2131099815 to 2131099833. For names shared by both sets, the distance starts at 18:
     * fb_ps_date_format is 798 and fb_pt_date_format is 816.
     */
    public static final int fb_ps_add_parent_folder = 2131099797;
    public static final int fb_ps_date_format = 2131099798;
    public static final int fb_ps_default_sort_type = 2131099799;
    public static final int fb_ps_enable_fast_scroll = 2131099800;
    public static final int fb_ps_explore_archives = 2131099801;
    public static final int fb_ps_explore_database_files = 2131099802;
    public static final int fb_ps_home_directory = 2131099803;
    public static final int fb_ps_home_directory_p1 = 2131099804;
    public static final int fb_ps_home_directory_p2 = 2131099805;
    public static final int fb_ps_list_folders_first = 2131099806;
    public static final int fb_ps_list_view = 2131099807;
    public static final int fb_ps_save_backup_on_file_edit = 2131099808;
    public static final int fb_ps_show_hidden_files = 2131099809;
    public static final int fb_ps_show_image_thumbnails = 2131099810;
    public static final int fb_ps_show_navigation_bar = 2131099811;
    public static final int fb_ps_show_storage_bar = 2131099812;
    public static final int fb_ps_time_format = 2131099813;
    public static final int fb_ps_toolbar_view = 2131099814;
    public static final int fb_pt_add_parent_folder = 2131099815;
    public static final int fb_pt_date_format = 2131099816;
    public static final int fb_pt_default_sort_type = 2131099817;
    public static final int fb_pt_enable_fast_scroll = 2131099818;
    public static final int fb_pt_explore_archives = 2131099819;
    public static final int fb_pt_explore_database_files = 2131099820;
    public static final int fb_pt_home_directory = 2131099821;
    public static final int fb_pt_home_directory_p1 = 2131099822;
    public static final int fb_pt_home_directory_p2 = 2131099823;
    public static final int fb_pt_list_folders_first = 2131099824;
    public static final int fb_pt_list_view = 2131099825;
    /**
     * fb_pt_on_back_pressed_behavior, 2131099826, has no fb_ps_ counterpart. Every fb_pt_ name
     * after it is therefore 19 above its fb_ps_ twin instead of 18. For example,
     * fb_ps_save_backup_on_file_edit is 808 and fb_pt_save_backup_on_file_edit is 827.
     */
    public static final int fb_pt_on_back_pressed_behavior = 2131099826;
    public static final int fb_pt_save_backup_on_file_edit = 2131099827;
    public static final int fb_pt_show_hidden_files = 2131099828;
    public static final int fb_pt_show_image_thumbnails = 2131099829;
    public static final int fb_pt_show_navigation_bar = 2131099830;
    public static final int fb_pt_show_storage_bar = 2131099831;
    public static final int fb_pt_time_format = 2131099832;
    public static final int fb_pt_toolbar_view = 2131099833;
    public static final int fb_remove_toolbar = 2131099834;
    public static final int fb_searching = 2131099835;
    public static final int fb_simple_gridview = 2131099836;
    public static final int fb_simple_listview = 2131099837;
    public static final int fb_top_toolbar = 2131099838;
    /**
     * The seven fbj_ strings, 2131099839 to 2131099845, follow fb_top_toolbar (838). They come
     * after it because "fb_" sorts before "fbj", the underscore (95) being below j (106).
     */
    public static final int fbj_docuemnts = 2131099839;
    public static final int fbj_downloads = 2131099840;
    public static final int fbj_external_storage = 2131099841;
    public static final int fbj_music = 2131099842;
    public static final int fbj_pictures = 2131099843;
    public static final int fbj_system_root = 2131099844;
    public static final int fbj_videos = 2131099845;
    public static final int fi_is_ra = 2131099846;
    public static final int filename = 2131099847;
    public static final int folders_first = 2131099848;
    public static final int group = 2131099849;
    public static final int group_label = 2131099850;
    public static final int i_ra = 2131099851;
    public static final int i_rtp = 2131099852;
    public static final int ignore_backpressed = 2131099853;
    public static final int image_file = 2131099854;
    public static final int is_rtp = 2131099855;
    public static final int loading = 2131099856;
    public static final int location_label = 2131099857;
    public static final int md5_label = 2131099858;
    public static final int mime_label = 2131099859;
    public static final int minimize = 2131099860;
    public static final int music_file = 2131099861;
    public static final int name_label = 2131099862;
    public static final int new_file = 2131099863;
    public static final int new_folder = 2131099864;
    public static final int open = 2131099865;
    public static final int others = 2131099866;
    public static final int owner = 2131099867;
    public static final int owner_label = 2131099868;
    public static final int paste = 2131099869;
    public static final int permissions_label = 2131099870;
    public static final int please_wait = 2131099871;
    public static final int processed_files = 2131099872;
    public static final int read = 2131099873;
    public static final int rename_success = 2131099874;
    /**
     * The six root_check__ strings are consecutive, 2131099875 to 2131099880, and lie between
     * rename_success (874) and the sort labels.
     */
    public static final int root_check__not_rooted = 2131099875;
    public static final int root_check__rooted_and_denied = 2131099876;
    public static final int root_check__rooted_and_disabled = 2131099877;
    public static final int root_check__rooted_and_granted = 2131099878;
    public static final int root_check__rooted_only_adb = 2131099879;
    public static final int root_check__rooted_only_apps = 2131099880;
    /**
     * The eight sort labels, s_date_asc to s_type_desc, take 2131099881 to 2131099888 in name
     * order, with asc before desc for each key. The sorting icons in DrawableResources
     * (ic_menu_sort_*) are a separate set of numbers.
     */
    public static final int s_date_asc = 2131099881;
    public static final int s_date_desc = 2131099882;
    public static final int s_name_asc = 2131099883;
    public static final int s_name_desc = 2131099884;
    public static final int s_size_asc = 2131099885;
    public static final int s_size_desc = 2131099886;
    public static final int s_type_asc = 2131099887;
    public static final int s_type_desc = 2131099888;
    public static final int script_file = 2131099889;
    public static final int search_hint = 2131099890;
    public static final int setgid = 2131099891;
    public static final int setuid = 2131099892;
    public static final int size_label = 2131099893;
    public static final int special_perms = 2131099894;
    public static final int sticky = 2131099895;
    public static final int store_picture_message = 2131099896;
    public static final int store_picture_title = 2131099897;
    public static final int symlink_label = 2131099898;
    /**
     * The 34 tb_ strings run 2131099899 to 2131099932 in name order, from tb_archive to tb_view.
     * tb_open (915) and tb_open_as (916) stay adjacent because one name is a prefix of the other.
     */
    public static final int tb_archive = 2131099899;
    public static final int tb_back = 2131099900;
    public static final int tb_bookmark = 2131099901;
    public static final int tb_cancel = 2131099902;
    public static final int tb_compress = 2131099903;
    public static final int tb_copy = 2131099904;
    public static final int tb_create = 2131099905;
    public static final int tb_delete = 2131099906;
    public static final int tb_exit = 2131099907;
    public static final int tb_filter = 2131099908;
    public static final int tb_home = 2131099909;
    public static final int tb_jump = 2131099910;
    public static final int tb_move = 2131099911;
    public static final int tb_multi = 2131099912;
    public static final int tb_new = 2131099913;
    public static final int tb_next = 2131099914;
    public static final int tb_open = 2131099915;
    public static final int tb_open_as = 2131099916;
    public static final int tb_ownership = 2131099917;
    public static final int tb_paste = 2131099918;
    public static final int tb_permissions = 2131099919;
    public static final int tb_prefs = 2131099920;
    public static final int tb_properties = 2131099921;
    public static final int tb_refresh = 2131099922;
    public static final int tb_rename = 2131099923;
    public static final int tb_search = 2131099924;
    public static final int tb_select = 2131099925;
    public static final int tb_send = 2131099926;
    public static final int tb_share = 2131099927;
    public static final int tb_shortcut = 2131099928;
    public static final int tb_sort = 2131099929;
    public static final int tb_unselect = 2131099930;
    public static final int tb_up = 2131099931;
    public static final int tb_view = 2131099932;
    public static final int text_file = 2131099933;
    public static final int timestamp_label = 2131099934;
    public static final int title_file_search = 2131099935;
    public static final int title_rootbrowser = 2131099936;
    /**
     * The 25 tst_ strings take 2131099937 to 2131099961. The twelve tst_success_ names, 950 to
     * 961, close the run.
     */
    public static final int tst_activity_not_found = 2131099937;
    public static final int tst_added_to_bookmarks = 2131099938;
    public static final int tst_cancelled_extracting = 2131099939;
    public static final int tst_download_no_longer_exists = 2131099940;
    public static final int tst_execute_script_complete = 2131099941;
    public static final int tst_failed_load_activity = 2131099942;
    public static final int tst_failed_saving = 2131099943;
    public static final int tst_file_does_not_exist = 2131099944;
    public static final int tst_no_file_found = 2131099945;
    public static final int tst_none_selected = 2131099946;
    public static final int tst_on_back_pressed = 2131099947;
    public static final int tst_operation_failed = 2131099948;
    public static final int tst_saved_file = 2131099949;
    public static final int tst_success_compress = 2131099950;
    public static final int tst_success_copy = 2131099951;
    public static final int tst_success_delete = 2131099952;
    public static final int tst_success_extract = 2131099953;
    public static final int tst_success_move = 2131099954;
    public static final int tst_success_multi_compress = 2131099955;
    public static final int tst_success_multi_copy = 2131099956;
    public static final int tst_success_multi_delete = 2131099957;
    public static final int tst_success_multi_move = 2131099958;
    public static final int tst_success_ownership = 2131099959;
    public static final int tst_success_perms = 2131099960;
    public static final int tst_success_shortcut = 2131099961;
    public static final int tv_free = 2131099962;
    public static final int tv_no_bookmarks = 2131099963;
    public static final int tv_storage_label_internal = 2131099964;
    public static final int tv_storage_label_memory = 2131099965;
    public static final int tv_storage_label_sd = 2131099966;
    public static final int tv_storage_label_system = 2131099967;
    public static final int tv_used = 2131099968;
    public static final int video_file = 2131099969;
    public static final int write = 2131099970;
    /**
     * zip_file, 2131099971, is the highest string value. The next block up starts at 2131361792.
     */
    public static final int zip_file = 2131099971;
  }

  /**
   * This class runs from 2131361792 to 2131361989. That is four bands above StringResources:
   * 2131099648 + 4 × 65536 = 2131361792. The listing follows neither name order nor numeric order.
   * ButtonHoloDark, listed in the middle, is the lowest value at 2131361792. ValdaZaAppsTheme_Holo
   * (2131361924) is listed after ValdaZaAppsTheme_TitlePager (2131361931) but is numerically below
   * it.
   */
  public static final class StyleResources {
    /**
     * The nine ValdaZaAppsTheme styles fill 2131361923 to 2131361931 and follow directly after
     * GridView (2131361922). This breaks the name order that the upper range otherwise keeps:
     * ListView, the next name after GridView by value, resumes at 2131361932.
     */
    public static final int ValdaZaAppsTheme = 2131361923;
    public static final int ValdaZaAppsTheme_NoActionBar = 2131361926;
    public static final int ValdaZaAppsTheme_NoActionBar_TitlePager = 2131361927;
    public static final int ValdaZaAppsTheme_SlidingDarkPager = 2131361928;
    public static final int ValdaZaAppsTheme_SlidingMenu = 2131361929;
    public static final int ValdaZaAppsTheme_SlidingMenu_Solid = 2131361930;
    public static final int ValdaZaAppsTheme_TitlePager = 2131361931;
    /**
     * These two, 2131361924 and 2131361925, fall between ValdaZaAppsTheme (2131361923) and
     * ValdaZaAppsTheme_NoActionBar (2131361926).
     */
    public static final int ValdaZaAppsTheme_Holo = 2131361924;
    public static final int ValdaZaAppsTheme_Holo_Solid = 2131361925;
    /**
     * The eight dark_ styles hold the eight highest values, 2131361982 to 2131361989, although
     * they are declared near the top. In ASCII a lowercase d (100) sorts after every uppercase
     * letter, so by name they come after Wrap (2131361981), which is where their numbers put them.
     */
    public static final int dark_ActionBarTabStyle = 2131361982;
    public static final int dark_DropDownListView = 2131361983;
    public static final int dark_DropDownNav = 2131361984;
    public static final int dark_PopupMenu = 2131361985;
    public static final int dark_ProgressBar = 2131361986;
    public static final int dark_solid_ActionBar = 2131361987;
    public static final int dark_solid_ActionBar_HoloBar = 2131361988;
    public static final int dark_transparent_ActionBar = 2131361989;
    /**
     * Animations and its ten children take 2131361867 to 2131361877. PopDownMenu and its four
     * variants come before PopUpMenu and its four, and each set runs Center, Left, Reflect, Right
     * by name and by value.
     */
    public static final int Animations = 2131361867;
    public static final int Animations_PopDownMenu = 2131361868;
    public static final int Animations_PopDownMenu_Center = 2131361869;
    public static final int Animations_PopDownMenu_Left = 2131361870;
    public static final int Animations_PopDownMenu_Reflect = 2131361871;
    public static final int Animations_PopDownMenu_Right = 2131361872;
    public static final int Animations_PopUpMenu = 2131361873;
    public static final int Animations_PopUpMenu_Center = 2131361874;
    public static final int Animations_PopUpMenu_Left = 2131361875;
    public static final int Animations_PopUpMenu_Reflect = 2131361876;
    public static final int Animations_PopUpMenu_Right = 2131361877;
    public static final int ButtonHoloDark = 2131361792;
    public static final int CheckBoxHoloDark = 2131361878;
    public static final int CustomCirclePageIndicator = 2131361879;
    public static final int DarkTitlePageIndicator = 2131361880;
    public static final int DialogBottomButton = 2131361881;
    public static final int DialogBottomButton_Light = 2131361882;
    public static final int DialogBottomButton_Transparent = 2131361883;
    public static final int DialogBottomButton_Transparent_Light = 2131361884;
    public static final int DialogButtonDivider = 2131361885;
    public static final int DialogButtonDivider_Light = 2131361886;
    public static final int DialogButtonDividers = 2131361887;
    public static final int DialogButtonDividers_Light = 2131361888;
    public static final int DialogCheckBox = 2131361889;
    public static final int DialogCheckBox_Light = 2131361890;
    public static final int DialogEditText = 2131361891;
    public static final int DialogEditText_Light = 2131361892;
    public static final int DialogGridView = 2131361893;
    public static final int DialogGridView_Light = 2131361894;
    public static final int DialogHorizontalProgress = 2131361895;
    public static final int DialogHorizontalProgressMessage = 2131361897;
    public static final int DialogHorizontalProgressMessage_Light = 2131361898;
    public static final int DialogHorizontalProgressText = 2131361899;
    public static final int DialogHorizontalProgressText_Light = 2131361900;
    /**
     * The DialogHorizontalProgress family runs 2131361895 to 2131361900: the base at 895, its
     * _Light at 896, Message at 897 and 898, and Text at 899 and 900.
     * DialogHorizontalProgress_Light is declared after the Text lines, but its number sits just
     * above the base.
     */
    public static final int DialogHorizontalProgress_Light = 2131361896;
    public static final int DialogIcon = 2131361901;
    public static final int DialogIndeterminateProgress = 2131361902;
    public static final int DialogListView = 2131361903;
    public static final int DialogListView_Light = 2131361904;
    public static final int DialogMessageText = 2131361905;
    public static final int DialogMessageText_Light = 2131361906;
    public static final int DialogProgressMessage = 2131361907;
    public static final int DialogProgressMessage_Light = 2131361908;
    public static final int DialogRadioButton = 2131361909;
    public static final int DialogRadioButton_Light = 2131361910;
    public static final int DialogSubtitle = 2131361911;
    public static final int DialogSubtitle_Light = 2131361912;
    public static final int DialogTitleDivider = 2131361913;
    public static final int DialogTitleProgress = 2131361914;
    public static final int DialogTitleText = 2131361915;
    public static final int DialogTitleText_Light = 2131361916;
    public static final int DialogWebView = 2131361917;
    public static final int EditTextHoloDark = 2131361918;
    public static final int Fill = 2131361919;
    public static final int Fill_Height = 2131361920;
    public static final int Fill_Width = 2131361921;
    public static final int GridView = 2131361922;
    /**
     * HoloDark (2131361793) and its two children (794 and 795) belong to the lowest run,
     * 2131361792 to 2131361812. That run's 21 names go in name order from ButtonHoloDark to
     * ToggleHoloDark, but they are spread through this listing.
     */
    public static final int HoloDark = 2131361793;
    public static final int HoloDark_NoTitleBar = 2131361794;
    public static final int HoloDark_Wallpaper_NoTitleBar = 2131361795;
    public static final int ImageButtonHoloDark = 2131361796;
    public static final int ListView = 2131361932;
    public static final int ListViewHoloDark = 2131361933;
    public static final int ListViewHoloDark_White = 2131361934;
    public static final int MainButton = 2131361935;
    public static final int ProgressBarHolo = 2131361936;
    public static final int ProgressBarHoloDark = 2131361797;
    public static final int RadioButtonHoloDark = 2131361937;
    public static final int RatingBarHoloDark = 2131361798;
    public static final int RatingBarSmallHoloDark = 2131361799;
    public static final int ScrollableText = 2131361938;
    public static final int SeekBarHoloDark = 2131361800;
    public static final int Sherlock___TextAppearance_Small = 2131361939;
    /**
     * Sherlock___Theme (2131361801) and Sherlock___Theme_Light (802) are in the lowest run.
     * Sherlock___Theme_DarkActionBar, declared between them, is 2131361813 and starts a second
     * run, 813 to 866. That run takes in part of the TextAppearance_Sherlock styles and most of
     * the Widget_Sherlock styles.
     */
    public static final int Sherlock___Theme = 2131361801;
    public static final int Sherlock___Theme_DarkActionBar = 2131361813;
    public static final int Sherlock___Theme_Light = 2131361802;
    public static final int Sherlock___Widget_ActionBar = 2131361940;
    public static final int Sherlock___Widget_ActionMode = 2131361941;
    public static final int Sherlock___Widget_ActivityChooserView = 2131361942;
    public static final int Sherlock___Widget_Holo_DropDownItem = 2131361943;
    public static final int Sherlock___Widget_Holo_ListView = 2131361944;
    public static final int Sherlock___Widget_Holo_Spinner = 2131361945;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131361946;
    public static final int SpinnerDropDownItemHoloDark = 2131361803;
    public static final int SpinnerHoloDark = 2131361804;
    public static final int SpinnerHoloDark_DropDown = 2131361947;
    public static final int SpinnerItemHoloDark = 2131361805;
    public static final int TextAppearanceSpinnerItemHoloDark = 2131361806;
    /**
     * TextAppearance_Sherlock (2131361948) and the names sharing its prefix are split between the
     * second run (814 to 827) and the upper range (948 to 959). For example,
     * TextAppearance_Sherlock_Widget_PopupMenu is 825, but
     * TextAppearance_Sherlock_Widget_DropDownItem is 958.
     */
    public static final int TextAppearance_Sherlock = 2131361948;
    public static final int TextAppearance_Sherlock_Light_SearchResult = 2131361949;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131361950;
    public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131361951;
    public static final int TextAppearance_Sherlock_Light_Small = 2131361952;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131361814;
    public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131361815;
    public static final int TextAppearance_Sherlock_SearchResult = 2131361953;
    public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131361954;
    public static final int TextAppearance_Sherlock_SearchResult_Title = 2131361955;
    public static final int TextAppearance_Sherlock_Small = 2131361956;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131361816;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131361817;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131361818;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131361819;
    public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131361820;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131361821;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131361822;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131361823;
    public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131361824;
    public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131361957;
    public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131361958;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131361825;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131361826;
    public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131361827;
    public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131361959;
    public static final int TextAppearance_TabPageIndicator = 2131361960;
    /**
     * Theme_Dialog and its four variants are consecutive, 2131361807 to 2131361811, inside the
     * lowest run, in the order ICS, JB, Light, Light_ICS.
     */
    public static final int Theme_Dialog = 2131361807;
    public static final int Theme_Dialog_ICS = 2131361808;
    public static final int Theme_Dialog_JB = 2131361809;
    public static final int Theme_Dialog_Light = 2131361810;
    public static final int Theme_Dialog_Light_ICS = 2131361811;
    public static final int Theme_IAPTheme = 2131361961;
    public static final int Theme_PageIndicatorDefaults = 2131361962;
    /**
     * Theme_Sherlock (2131361963), Theme_Sherlock_Light (964) and
     * Theme_Sherlock_Light_DarkActionBar (965) are in the upper range.
     * Theme_Sherlock_Light_NoActionBar and Theme_Sherlock_NoActionBar, however, are 828 and 829 in
     * the second run. A shared prefix does not mean nearby numbers here.
     */
    public static final int Theme_Sherlock = 2131361963;
    public static final int Theme_Sherlock_Light = 2131361964;
    public static final int Theme_Sherlock_Light_DarkActionBar = 2131361965;
    public static final int Theme_Sherlock_Light_NoActionBar = 2131361828;
    public static final int Theme_Sherlock_NoActionBar = 2131361829;
    public static final int Theme_dark = 2131361966;
    public static final int Theme_dark_NoActionBar = 2131361967;
    public static final int Theme_dark_widget = 2131361968;
    public static final int ToggleHoloDark = 2131361812;
    public static final int Widget = 2131361969;
    public static final int Widget_IconPageIndicator = 2131361970;
    /**
     * The Widget_Sherlock styles from ActionBar (2131361830) to Spinner_DropDown_ActionBar (866)
     * run one apart. The nine others with that prefix, such as Widget_Sherlock_ActivityChooserView
     * at 971, sit in the upper range from 971 to 979.
     */
    public static final int Widget_Sherlock_ActionBar = 2131361830;
    public static final int Widget_Sherlock_ActionBar_Solid = 2131361831;
    public static final int Widget_Sherlock_ActionBar_TabBar = 2131361832;
    public static final int Widget_Sherlock_ActionBar_TabText = 2131361833;
    public static final int Widget_Sherlock_ActionBar_TabView = 2131361834;
    public static final int Widget_Sherlock_ActionButton = 2131361835;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131361836;
    public static final int Widget_Sherlock_ActionButton_Overflow = 2131361837;
    public static final int Widget_Sherlock_ActionMode = 2131361838;
    public static final int Widget_Sherlock_ActivityChooserView = 2131361971;
    public static final int Widget_Sherlock_Button_Small = 2131361972;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131361973;
    public static final int Widget_Sherlock_Light_ActionBar = 2131361839;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131361840;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131361841;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131361842;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131361843;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131361844;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131361845;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131361846;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131361847;
    public static final int Widget_Sherlock_Light_ActionButton = 2131361848;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131361849;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131361850;
    public static final int Widget_Sherlock_Light_ActionMode = 2131361851;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131361852;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131361974;
    public static final int Widget_Sherlock_Light_Button_Small = 2131361975;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131361976;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131361977;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131361853;
    public static final int Widget_Sherlock_Light_PopupMenu = 2131361854;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131361855;
    public static final int Widget_Sherlock_Light_ProgressBar = 2131361856;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131361857;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131361858;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131361859;
    public static final int Widget_Sherlock_ListPopupWindow = 2131361978;
    public static final int Widget_Sherlock_ListView_DropDown = 2131361860;
    public static final int Widget_Sherlock_PopupMenu = 2131361861;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131361862;
    public static final int Widget_Sherlock_ProgressBar = 2131361863;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131361864;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131361865;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131361866;
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131361979;
    public static final int Widget_TabPageIndicator = 2131361980;
    /**
     * Wrap, 2131361981, is the highest value among names that begin with an uppercase letter. The
     * dark_ styles continue at 982.
     */
    public static final int Wrap = 2131361981;
  }

  /**
   * A block with a single constant, 65536 above the lowest animation value and 65536 below the
   * lowest string value, 2131099648.
   */
  public static final class XmlResources {
    /**
     * Holds 2131034112, the lowest number of its block, so its offset within the block is 0.
     */
    public static final int root_browser_preferences = 2131034112;
  }
}
