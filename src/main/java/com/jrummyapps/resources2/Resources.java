/*
 * Maps names to fixed int values, split across six nested holder classes for styles, strings,
 * layouts, ids, drawables and animations. Nothing here runs: there are no methods, and every field
 * is a public static final int set from an int literal. Java copies the value of such a constant
 * into any class that reads it at compile time, so a changed number reaches callers only once they
 * are recompiled. The holders share no state and need no call order; a caller picks a value by
 * class and name, such as Resources.Layout.dialog_main. The six classes use separate numeric
 * ranges, rising from Drawable through Layout, Anim, String and Style to Id.
 */
package com.jrummyapps.resources2;

/**
 * The outer class has no fields or methods of its own and only encloses the holders, so every
 * reference is two names deep, for example Resources.Style.HoloDark. The holders are static, so no
 * instance of Resources is ever needed. The fields are constant expressions, so they can serve as
 * case labels in a switch on an int. Two labels with the same value in one switch are a compile
 * error, which matters only if two names here ever end up with equal literals.
 */
public final class Resources {
    /**
     * Each nested class is its own namespace. The same field name in two classes gives two
     * separate constants, so Id.arrow_up and Drawable.arrow_up can differ.
     */
    public static final class Style {

        /**
         * ButtonHoloDark has the smallest Style value, 2131361792, and dark_transparent_ActionBar
         * the largest, 2131361989, so every Style value lies within 197 of the first. All of them
         * are positive and far below Integer.MAX_VALUE, 2147483647, so adding a small offset to
         * one in int arithmetic cannot overflow.
         */
        public static final int ButtonHoloDark = 2131361792;
        /**
         * HoloDark is ButtonHoloDark plus one: 2131361792 + 1 = 2131361793. The next declarations
         * keep that step of one up to TextAppearanceSpinnerItemHoloDark at 2131361806. The step
         * exists only in these literals, so code that moves from one style to the next by adding 1
         * would give a different style once any value here changed.
         */
        public static final int HoloDark = 2131361793;
        public static final int HoloDark_NoTitleBar = 2131361794;
        public static final int HoloDark_Wallpaper_NoTitleBar = 2131361795;
        public static final int ImageButtonHoloDark = 2131361796;
        public static final int ProgressBarHoloDark = 2131361797;
        public static final int RatingBarHoloDark = 2131361798;
        public static final int RatingBarSmallHoloDark = 2131361799;
        public static final int SeekBarHoloDark = 2131361800;
        /**
         * The three underscores in Sherlock___Theme are part of the identifier. A reference
         * written with any other number of underscores names no field in Style and does not
         * compile.
         */
        public static final int Sherlock___Theme = 2131361801;
        public static final int Sherlock___Theme_Light = 2131361802;
        public static final int SpinnerDropDownItemHoloDark = 2131361803;
        public static final int SpinnerHoloDark = 2131361804;
        public static final int SpinnerItemHoloDark = 2131361805;
        public static final int TextAppearanceSpinnerItemHoloDark = 2131361806;
        /**
         * Theme_Sherlock (2131361963), Theme_Sherlock_Light (2131361964),
         * Theme_Sherlock_Light_DarkActionBar (2131361965) and Theme_dark (2131361966) are
         * consecutive numbers, yet their declarations are far apart in this class. The order of
         * declarations carries no meaning for these constants, so a new entry can go anywhere
         * without moving any existing value.
         */
        public static final int Theme_Sherlock = 2131361963;
        public static final int Theme_Sherlock_Light = 2131361964;
        public static final int Theme_dark = 2131361966;
        /**
         * dark_DropDownNav, 2131361984, lies by value between dark_DropDownListView (2131361983)
         * and dark_PopupMenu (2131361985), though it is declared long before both. A value is
         * found by scanning the whole class, not by reading up to the first larger number.
         */
        public static final int dark_DropDownNav = 2131361984;
        /**
         * Style.Animations and its PopDownMenu and PopUpMenu variants are plain ints in the Style
         * namespace. No code ties them to the Anim class further down, so
         * Style.Animations_PopDownMenu and Anim.grow_from_top are two unrelated numbers of the
         * same int type.
         */
        public static final int Animations = 2131361867;
        public static final int Animations_PopDownMenu = 2131361868;
        public static final int Animations_PopUpMenu = 2131361873;
        public static final int CheckBoxHoloDark = 2131361878;
        public static final int CustomCirclePageIndicator = 2131361879;
        public static final int DarkTitlePageIndicator = 2131361880;
        /**
         * Each Dialog-prefixed style that has a _Light partner here sits one below it.
         * DialogBottomButton is 2131361881 and DialogBottomButton_Light is 2131361882;
         * DialogBottomButton_Transparent is 2131361883 and its _Light form is 2131361884. The
         * pattern belongs to these literals alone and gives no reason to compute one constant from
         * the other.
         */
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
         * DialogHorizontalProgress_Light is declared after the Text variants, but it holds
         * 2131361896. That is one above DialogHorizontalProgress at 2131361895 and one below
         * DialogHorizontalProgressMessage at 2131361897, so reading the declarations top to bottom
         * does not give them in numeric order.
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
        /**
         * Fill, Fill_Height and Fill_Width take 2131361919 through 2131361921, while Wrap is far
         * off at 2131361981. Names that look alike do not mean the numbers are near each other.
         */
        public static final int Fill = 2131361919;
        public static final int Fill_Height = 2131361920;
        public static final int Fill_Width = 2131361921;
        public static final int GridView = 2131361922;
        /**
         * The nine ValdaZaAppsTheme constants run without a gap from 2131361923 to 2131361931, in
         * the order they are declared. A name that differs only by a suffix such as _Holo or
         * _Holo_Solid is still its own constant. Picking the wrong one compiles and shows up only
         * where the value is used.
         */
        public static final int ValdaZaAppsTheme = 2131361923;
        public static final int ValdaZaAppsTheme_Holo = 2131361924;
        public static final int ValdaZaAppsTheme_Holo_Solid = 2131361925;
        public static final int ValdaZaAppsTheme_NoActionBar = 2131361926;
        public static final int ValdaZaAppsTheme_NoActionBar_TitlePager = 2131361927;
        public static final int ValdaZaAppsTheme_SlidingDarkPager = 2131361928;
        public static final int ValdaZaAppsTheme_SlidingMenu = 2131361929;
        public static final int ValdaZaAppsTheme_SlidingMenu_Solid = 2131361930;
        public static final int ValdaZaAppsTheme_TitlePager = 2131361931;
        public static final int ListView = 2131361932;
        public static final int ListViewHoloDark = 2131361933;
        public static final int ListViewHoloDark_White = 2131361934;
        public static final int ProgressBarHolo = 2131361936;
        public static final int RadioButtonHoloDark = 2131361937;
        public static final int ScrollableText = 2131361938;
        public static final int Sherlock___TextAppearance_Small = 2131361939;
        public static final int Sherlock___Widget_ActionBar = 2131361940;
        public static final int Sherlock___Widget_ActionMode = 2131361941;
        public static final int Sherlock___Widget_ActivityChooserView = 2131361942;
        public static final int Sherlock___Widget_Holo_DropDownItem = 2131361943;
        public static final int Sherlock___Widget_Holo_ListView = 2131361944;
        public static final int Sherlock___Widget_Holo_Spinner = 2131361945;
        public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131361946;
        public static final int SpinnerHoloDark_DropDown = 2131361947;
        public static final int TextAppearance_Sherlock = 2131361948;
        public static final int TextAppearance_Sherlock_Light_SearchResult = 2131361949;
        public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131361950;
        public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131361951;
        public static final int TextAppearance_Sherlock_Light_Small = 2131361952;
        public static final int TextAppearance_Sherlock_SearchResult = 2131361953;
        public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131361954;
        public static final int TextAppearance_Sherlock_SearchResult_Title = 2131361955;
        public static final int TextAppearance_Sherlock_Small = 2131361956;
        public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131361957;
        public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131361958;
        public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131361959;
        public static final int TextAppearance_TabPageIndicator = 2131361960;
        public static final int Theme_PageIndicatorDefaults = 2131361962;
        public static final int Theme_Sherlock_Light_DarkActionBar = 2131361965;
        public static final int Theme_dark_NoActionBar = 2131361967;
        public static final int Theme_dark_widget = 2131361968;
        /**
         * Widget (2131361969) and Widget_IconPageIndicator (2131361970) are adjacent values. An
         * underscore does not nest anything in Java, so Widget_IconPageIndicator is a field of
         * Style, not a member of Style.Widget.
         */
        public static final int Widget = 2131361969;
        public static final int Widget_IconPageIndicator = 2131361970;
        public static final int Widget_Sherlock_ActivityChooserView = 2131361971;
        public static final int Widget_Sherlock_Button_Small = 2131361972;
        public static final int Widget_Sherlock_DropDownItem_Spinner = 2131361973;
        public static final int Widget_Sherlock_Light_ActivityChooserView = 2131361974;
        public static final int Widget_Sherlock_Light_Button_Small = 2131361975;
        public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131361976;
        public static final int Widget_Sherlock_Light_ListPopupWindow = 2131361977;
        public static final int Widget_Sherlock_ListPopupWindow = 2131361978;
        public static final int Widget_Sherlock_TextView_SpinnerItem = 2131361979;
        public static final int Widget_TabPageIndicator = 2131361980;
        public static final int Wrap = 2131361981;
        public static final int dark_ActionBarTabStyle = 2131361982;
        public static final int dark_DropDownListView = 2131361983;
        public static final int dark_PopupMenu = 2131361985;
        public static final int dark_ProgressBar = 2131361986;
        public static final int dark_solid_ActionBar = 2131361987;
        public static final int dark_solid_ActionBar_HoloBar = 2131361988;
        public static final int dark_transparent_ActionBar = 2131361989;
        /**
         * Theme_Dialog (2131361807), Theme_Dialog_ICS (2131361808), Theme_Dialog_JB (2131361809),
         * Theme_Dialog_Light (2131361810) and Theme_Dialog_Light_ICS (2131361811) are consecutive
         * values. Their declarations are scattered through this later block, which jumps back and
         * forth by value from line to line.
         */
        public static final int Theme_Dialog_ICS = 2131361808;
        public static final int Theme_Dialog_Light = 2131361810;
        public static final int Theme_Dialog_JB = 2131361809;
        public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131361823;
        public static final int Sherlock___Theme_DarkActionBar = 2131361813;
        public static final int Widget_Sherlock_Light_ActionMode = 2131361851;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131361817;
        public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131361859;
        public static final int Theme_Dialog = 2131361807;
        public static final int Widget_Sherlock_ActionButton_Overflow = 2131361837;
        /**
         * The Animations styles fill 2131361867 to 2131361877. Animations comes first, then
         * PopDownMenu at 2131361868 with Center, Left, Reflect and Right at 2131361869 through
         * 2131361872. PopUpMenu follows at 2131361873, with the same four suffixes at 2131361874
         * through 2131361877.
         */
        public static final int Animations_PopDownMenu_Center = 2131361869;
        public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131361814;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131361818;
        public static final int Theme_Dialog_Light_ICS = 2131361811;
        public static final int Animations_PopUpMenu_Left = 2131361875;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131361820;
        public static final int Animations_PopDownMenu_Left = 2131361870;
        public static final int Widget_Sherlock_ActionMode = 2131361838;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131361819;
        public static final int Widget_Sherlock_ActionBar = 2131361830;
        public static final int Animations_PopDownMenu_Reflect = 2131361871;
        public static final int Widget_Sherlock_PopupMenu = 2131361861;
        public static final int Theme_Sherlock_NoActionBar = 2131361829;
        public static final int Widget_Sherlock_ActionBar_TabView = 2131361834;
        public static final int Theme_Sherlock_Light_NoActionBar = 2131361828;
        public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131361825;
        public static final int ToggleHoloDark = 2131361812;
        public static final int Animations_PopUpMenu_Right = 2131361877;
        public static final int Widget_Sherlock_ActionBar_Solid = 2131361831;
        public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131361821;
        public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131361857;
        public static final int Animations_PopUpMenu_Reflect = 2131361876;
        public static final int Widget_Sherlock_Light_ListView_DropDown = 2131361853;
        public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131361815;
        public static final int Animations_PopUpMenu_Center = 2131361874;
        public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131361816;
        public static final int Animations_PopDownMenu_Right = 2131361872;
        public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131361822;
        public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131361824;
        public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131361826;
        public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131361827;
        public static final int Widget_Sherlock_ActionBar_TabBar = 2131361832;
        public static final int Widget_Sherlock_ActionBar_TabText = 2131361833;
        public static final int Widget_Sherlock_ActionButton = 2131361835;
        public static final int Widget_Sherlock_ActionButton_CloseMode = 2131361836;
        /**
         * The Widget_Sherlock_Light action-bar, action-mode and popup constants form one run from
         * 2131361839 to 2131361859. It sits between the plain Widget_Sherlock group from
         * 2131361830 to 2131361838 and the rest of that group from 2131361860 to 2131361866. A
         * Light constant and its plain form are therefore well apart in these runs:
         * Widget_Sherlock_ActionBar is 2131361830 and Widget_Sherlock_Light_ActionBar is
         * 2131361839.
         */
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
        public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131361852;
        public static final int Widget_Sherlock_Light_PopupMenu = 2131361854;
        public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131361855;
        public static final int Widget_Sherlock_Light_ProgressBar = 2131361856;
        public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131361858;
        public static final int Widget_Sherlock_ListView_DropDown = 2131361860;
        public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131361862;
        public static final int Widget_Sherlock_ProgressBar = 2131361863;
        public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131361864;
        public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131361865;
        /**
         * Widget_Sherlock_Spinner_DropDown_ActionBar holds 2131361866, one below Style.Animations
         * at 2131361867. The two names have nothing in common, so being next to each other by
         * value says nothing about how two styles relate.
         */
        public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131361866;
    }

    /**
     * Inside Resources, and in any file that imports this nested class by its simple name, the
     * identifier String means this holder, not java.lang.String. Code in such a place that needs
     * text must write java.lang.String in full. The fields below are ints, and this class holds no
     * characters at all.
     */
    public static final class String {

        /**
         * download_failed (2131099755), download_finished (2131099756), download_in_progress
         * (2131099757) and downloading_file (2131099758) are four consecutive values with
         * scattered declarations. As plain ints, passing download_failed where download_finished
         * is meant compiles, and the two numbers differ by only one.
         */
        public static final int download_in_progress = 2131099757;
        public static final int tv_storage_label_system = 2131099967;
        /**
         * The abs__ strings fill 2131099668 to 2131099680 without a gap. The run starts at
         * abs__action_bar_home_description and ends at
         * abs__shareactionprovider_share_with_application. The double underscore must be written
         * exactly as it appears in each name.
         */
        public static final int abs__action_menu_overflow_description = 2131099670;
        public static final int download_failed = 2131099755;
        public static final int abs__activity_chooser_view_see_all = 2131099672;
        public static final int db_continue = 2131099705;
        public static final int ask_cancel_download = 2131099692;
        public static final int tst_download_no_longer_exists = 2131099940;
        public static final int abs__shareactionprovider_share_with_application = 2131099680;
        /**
         * The db_ strings lie between db_accept (2131099701) and db_yes (2131099721), but they do
         * not fill that span. For example, no String constant holds 2131099706 or 2131099707, so
         * counting up from db_accept does not list them.
         */
        public static final int db_yes = 2131099721;
        public static final int db_exit = 2131099708;
        public static final int abs__action_bar_up_description = 2131099669;
        public static final int db_cancel = 2131099703;
        public static final int db_close = 2131099704;
        public static final int abs__activitychooserview_choose_application = 2131099673;
        public static final int abs__action_bar_home_description = 2131099668;
        public static final int db_apply = 2131099702;
        public static final int db_no = 2131099713;
        public static final int minimize = 2131099860;
        public static final int please_wait = 2131099871;
        public static final int download_finished = 2131099756;
        public static final int db_login = 2131099711;
        /**
         * db_ok (2131099714) and db_okay (2131099715) are separate constants one apart, not
         * aliases. A stored value compared with one of them never matches the other.
         */
        public static final int db_okay = 2131099715;
        public static final int cancelled_download = 2131099694;
        public static final int db_save = 2131099717;
        public static final int db_quit = 2131099716;
        /**
         * tv_free (2131099962) and tv_used (2131099968) bracket the four tv_storage_label
         * constants. In numeric order those are internal, memory, sd and system, at 2131099964
         * through 2131099967.
         */
        public static final int tv_used = 2131099968;
        public static final int abs__shareactionprovider_share_with = 2131099679;
        public static final int abs__searchview_description_clear = 2131099674;
        public static final int tv_storage_label_sd = 2131099966;
        public static final int tv_storage_label_memory = 2131099965;
        public static final int abs__searchview_description_voice = 2131099678;
        public static final int tv_free = 2131099962;
        public static final int downloading_file = 2131099758;
        public static final int loading = 2131099856;
        public static final int abs__searchview_description_search = 2131099676;
        public static final int db_accept = 2131099701;
        public static final int abs__action_mode_done = 2131099671;
        public static final int db_ok = 2131099714;
        public static final int tv_storage_label_internal = 2131099964;
        public static final int abs__searchview_description_query = 2131099675;
        public static final int abs__searchview_description_submit = 2131099677;
        /**
         * tst_activity_not_found (2131099937) and tst_download_no_longer_exists (2131099940) are
         * the only tst_ constants here, three apart by value.
         */
        public static final int tst_activity_not_found = 2131099937;
    }

    /**
     * Layout declares 36 constants in two runs. The first runs from 2130903040 to 2130903065 and
     * the second from 2130903081 to 2130903090. No Layout constant holds a value between the two
     * runs, and abs__action_bar_home, declared last, has the smallest value.
     */
    public static final class Layout {

        /**
         * action_item (2130903061), action_item_horizontal (2130903062) and action_item_vertical
         * (2130903063) are consecutive, but they are declared in another order. The spelling
         * action_item also names Id.action_item, which has the different value 2131558463.
         */
        public static final int action_item_vertical = 2130903063;
        public static final int abs__search_dropdown_item_icons_2line = 2130903058;
        public static final int quickaction = 2130903085;
        public static final int rummy__pinned_section_header_holo = 2130903088;
        public static final int action_item_horizontal = 2130903062;
        public static final int sherlock_spinner_item = 2130903090;
        public static final int abs__action_bar_tab = 2130903041;
        public static final int abs__search_view = 2130903059;
        public static final int rummy__list_item_download = 2130903087;
        /**
         * linear_colorbar, lv_main, popup_horizontal, popup_vertical and quickaction hold
         * 2130903081 through 2130903085 in that order. The three rummy__ layouts follow at
         * 2130903086 through 2130903088, and the two sherlock_spinner layouts close the run.
         */
        public static final int lv_main = 2130903082;
        public static final int rummy__download_notification = 2130903086;
        public static final int abs__activity_chooser_view = 2130903048;
        public static final int abs__action_bar_tab_bar_view = 2130903042;
        public static final int abs__screen_simple_overlay_action_mode = 2130903057;
        public static final int action_item = 2130903061;
        public static final int linear_colorbar = 2130903081;
        public static final int popup_horizontal = 2130903083;
        public static final int abs__activity_chooser_view_list_item = 2130903049;
        public static final int abs__screen_simple = 2130903056;
        public static final int popup_vertical = 2130903084;
        public static final int abs__action_menu_item_layout = 2130903044;
        public static final int dialog_list_item = 2130903064;
        public static final int abs__list_menu_item_checkbox = 2130903050;
        public static final int abs__popup_menu_item_layout = 2130903053;
        public static final int abs__screen_action_bar_overlay = 2130903055;
        public static final int abs__screen_action_bar = 2130903054;
        /**
         * dialog_main, 2130903065, ends the first Layout run, one above dialog_list_item at
         * 2130903064.
         */
        public static final int dialog_main = 2130903065;
        /**
         * Layout.abs__action_mode_bar (2130903046) and Id.abs__action_mode_bar (2131558450) share
         * a name but not a value. Static imports of both on demand make the bare name ambiguous,
         * and the compiler rejects it wherever it is used.
         */
        public static final int abs__action_mode_bar = 2130903046;
        public static final int abs__simple_dropdown_hint = 2130903060;
        public static final int sherlock_spinner_dropdown_item = 2130903089;
        public static final int abs__list_menu_item_icon = 2130903051;
        public static final int abs__action_menu_layout = 2130903045;
        public static final int abs__list_menu_item_radio = 2130903052;
        public static final int abs__action_mode_close_item = 2130903047;
        public static final int abs__action_bar_title_item = 2130903043;
        public static final int abs__action_bar_home = 2130903040;
    }

    /**
     * Id values run from abs__action_menu_divider, 2131558400, to empty_space2, 2131558634. That
     * whole range lies above every value in the other five classes here, so no Id constant equals
     * any of them.
     */
    public static final class Id {
        /**
         * Id constants are declared in name order, and that is not value order. abs__action_bar is
         * 2131558445, one above abs__action_bar_container at 2131558444, which is declared on the
         * next line.
         */
        public static final int abs__action_bar = 2131558445;
        public static final int abs__action_bar_container = 2131558444;
        public static final int abs__action_bar_subtitle = 2131558430;
        public static final int abs__action_bar_title = 2131558429;
        public static final int abs__action_context_bar = 2131558446;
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
        /**
         * arrow_up and arrow_down also exist in Drawable with other numbers. Using one in place
         * of the other compiles without complaint, because both are plain int.
         */
        public static final int arrow_down = 2131558614;
        public static final int arrow_up = 2131558613;
        /**
         * triangle, underline, bottom and top hold 2131558425 through 2131558428 in that numeric
         * order, even though name order places them far apart in this list.
         */
        public static final int bottom = 2131558427;
        public static final int checkbox = 2131558468;
        public static final int checkbox_layout = 2131558467;
        public static final int date = 2131558627;
        /**
         * From dialog_button_divider (2131558495) and dialog_buttons (2131558496) the button ids
         * step upward. negative_dialog_button is 2131558497, negative_button_divider 2131558498,
         * neutral_dialog_button 2131558499, positive_button_divider 2131558500 and
         * positive_dialog_button 2131558501.
         */
        public static final int dialog_button_divider = 2131558495;
        public static final int dialog_buttons = 2131558496;
        public static final int dialog_checkbox = 2131558494;
        public static final int dialog_edittext = 2131558493;
        public static final int dialog_gridview = 2131558492;
        public static final int dialog_listview = 2131558491;
        public static final int dialog_message = 2131558481;
        public static final int dialog_progress_indeterminate = 2131558483;
        public static final int dialog_webview = 2131558490;
        /**
         * none, listMode, normal and tabMode hold 2131558408 through 2131558411. disableHome,
         * homeAsUp, showCustom, showHome, showTitle, useLogo and wrap_content follow at 2131558412
         * through 2131558418.
         */
        public static final int disableHome = 2131558412;
        public static final int edit_query = 2131558451;
        public static final int empty_listview_layout = 2131558607;
        public static final int empty_space = 2131558633;
        public static final int empty_space2 = 2131558634;
        public static final int filename = 2131558626;
        public static final int footer = 2131558617;
        public static final int freeStorageText = 2131558606;
        public static final int gridview = 2131558553;
        public static final int header2 = 2131558615;
        public static final int homeAsUp = 2131558413;
        /**
         * horizontal_progress_bar (2131558486), horizontal_progress_percent (2131558487),
         * horizontal_progress_count (2131558488) and horizontal_progress_message (2131558489) are
         * consecutive in that order, which is not their name order here.
         * layout_horizontal_progress sits just below them at 2131558485.
         */
        public static final int horizontal_progress_bar = 2131558486;
        public static final int horizontal_progress_count = 2131558488;
        public static final int horizontal_progress_message = 2131558489;
        public static final int horizontal_progress_percent = 2131558487;
        public static final int icon = 2131558466;
        public static final int icon_holder = 2131558625;
        public static final int info = 2131558630;
        public static final int iv_icon = 2131558464;
        public static final int label = 2131558470;
        /**
         * layout_dialog_title (2131558472) and layout_dialog_view (2131558479) bracket
         * title_divider, title_icon, title_progress, title_checkbox, title_text and subtitle_text
         * at 2131558473 through 2131558478. scroll_dialog_message and dialog_message follow at
         * 2131558480 and 2131558481.
         */
        public static final int layout_dialog_title = 2131558472;
        public static final int layout_dialog_view = 2131558479;
        public static final int layout_horizontal_progress = 2131558485;
        public static final int layout_indeterminate_progress = 2131558482;
        public static final int linearbar = 2131558602;
        public static final int listMode = 2131558409;
        public static final int listview = 2131558507;
        public static final int listview_emptytext = 2131558609;
        public static final int listview_progress = 2131558608;
        public static final int main = 2131558538;
        public static final int negative_button_divider = 2131558498;
        public static final int negative_dialog_button = 2131558497;
        public static final int neutral_dialog_button = 2131558499;
        public static final int none = 2131558408;
        public static final int normal = 2131558410;
        /**
         * The notif_ ids take 2131558618 through 2131558624. notif_icon_background, declared after
         * notif_icon, is the lowest of them and sits one below it.
         */
        public static final int notif_icon = 2131558619;
        public static final int notif_icon_background = 2131558618;
        public static final int notif_msg = 2131558621;
        public static final int notif_msg_right = 2131558624;
        public static final int notif_progress = 2131558622;
        public static final int notif_small_msg = 2131558623;
        public static final int notif_time = 2131558620;
        public static final int positive_button_divider = 2131558500;
        public static final int positive_dialog_button = 2131558501;
        public static final int progress_indeterminate_message = 2131558484;
        public static final int radiobutton = 2131558469;
        public static final int scroll = 2131558616;
        public static final int scroll_dialog_message = 2131558480;
        public static final int scroller = 2131558611;
        /**
         * section_header_text (2131558631) is one below section_header_divider (2131558632).
         * empty_space and empty_space2 follow at 2131558633 and 2131558634, the two largest Id
         * values.
         */
        public static final int section_header_divider = 2131558632;
        public static final int section_header_text = 2131558631;
        public static final int showCustom = 2131558414;
        public static final int showHome = 2131558415;
        public static final int showTitle = 2131558416;
        public static final int site = 2131558628;
        public static final int small_message = 2131558610;
        public static final int storageChartLabel = 2131558605;
        public static final int storage_color_bar = 2131558603;
        public static final int sublabel = 2131558471;
        public static final int subtitle_text = 2131558478;
        public static final int tabMode = 2131558411;
        public static final int title_checkbox = 2131558476;
        public static final int title_divider = 2131558473;
        public static final int title_icon = 2131558474;
        public static final int title_progress = 2131558475;
        public static final int title_text = 2131558477;
        public static final int top = 2131558428;
        public static final int tracks = 2131558612;
        public static final int triangle = 2131558425;
        public static final int tv_title = 2131558465;
        public static final int underline = 2131558426;
        public static final int useLogo = 2131558417;
        public static final int usedStorageText = 2131558604;
        public static final int website_icon = 2131558629;
        public static final int wrap_content = 2131558418;
    }

    /**
     * Blank lines inside the class are only visual breaks and do not group or order anything.
     */
    public static final class Drawable {

        /**
         * abs__item_background_holo_light (2130837564) is one above abs__item_background_holo_dark
         * (2130837563). In this class a light name and its dark partner are often neighbours by
         * value, but the declarations are scattered, so a partner must be found by its name.
         */
        public static final int abs__item_background_holo_light = 2130837564;
        public static final int edit_text_holo_dark = 2130837734;
        public static final int list_focused_holo = 2130837802;
        public static final int scrubber_primary_holo = 2130837867;
        public static final int list_selector_holo_dark = 2130837810;
        public static final int ratingbar_full_filled_holo_dark = 2130837857;
        public static final int progress_secondary_dark = 2130837830;
        public static final int abs__spinner_ab_pressed_holo_light = 2130837602;
        public static final int abs__progress_medium_holo = 2130837584;
        public static final int list_selector_background_transition_holo_dark = 2130837806;
        public static final int abs__list_activated_holo = 2130837565;
        public static final int ic_action_download = 2130837781;
        public static final int vpi__tab_indicator = 2130837937;
        public static final int menu_dropdown_panel_dark = 2130837812;
        public static final int abs__ab_solid_dark_holo = 2130837516;
        public static final int btn_check_on_holo_light = 2130837653;
        public static final int abs__item_background_holo_dark = 2130837563;
        public static final int ab_stacked_solid_dark = 2130837507;
        public static final int bg_repeat_dark_theme = 2130837628;
        public static final int abs__spinner_ab_holo_dark = 2130837599;
        public static final int list_divider_holo_dark = 2130837800;
        public static final int abs__cab_background_bottom_holo_light = 2130837536;
        public static final int abs__search_dropdown_dark = 2130837589;
        public static final int list_pressed_holo_dark = 2130837804;
        public static final int abs__search_dropdown_light = 2130837590;
        public static final int textfield_disabled_focused_holo_dark = 2130837930;
        public static final int trans = 2130837936;
        public static final int abs__list_selector_disabled_holo_dark = 2130837574;
        public static final int action_item_selected = 2130837622;
        public static final int btn_radio_off_holo_light = 2130837671;
        public static final int scrubber_progress_horizontal_holo_dark = 2130837868;
        public static final int abs__list_focused_holo = 2130837568;
        public static final int btn_check_on_disabled_focused_holo_dark = 2130837646;
        public static final int ratingbar_full_empty_holo_dark = 2130837856;
        public static final int tab_selected_dark = 2130837893;
        public static final int btn_default_pressed_holo_dark = 2130837661;
        public static final int abs__btn_cab_done_focused_holo_light = 2130837530;
        public static final int scrubber_track_holo_dark = 2130837870;
        public static final int tab_selected_focused_dark = 2130837894;
        public static final int pressed_background_dark = 2130837819;
        public static final int ic_stat_alert = 2130837797;
        public static final int progress_primary_dark = 2130837828;
        public static final int abs__tab_selected_holo = 2130837605;
        public static final int btn_check_off_focused_holo_dark = 2130837640;
        public static final int list_selector_holo_light = 2130837811;
        public static final int abs__menu_dropdown_panel_holo_dark = 2130837578;
        public static final int abs__spinner_48_inner_holo = 2130837591;
        public static final int indicator = 2130837798;
        public static final int tab_indicator_ab_dark = 2130837892;
        public static final int tab_selected_pressed_dark = 2130837895;
        public static final int vpi__tab_unselected_holo = 2130837942;
        public static final int action_item_btn = 2130837621;
        public static final int spinner_ab_pressed_dark = 2130837875;
        public static final int abs__ic_clear = 2130837543;
        public static final int abs__ic_clear_normal = 2130837546;
        public static final int ratingbar_small_holo_dark = 2130837859;
        public static final int btn_radio_on_disabled_holo_light = 2130837677;
        public static final int btn_default_focused_holo_dark = 2130837658;
        public static final int abs__btn_cab_done_default_holo_dark = 2130837527;
        public static final int abs__cab_background_top_holo_light = 2130837538;

        /**
         * The quickaction_ drawables occupy 2130837840 through 2130837851.
         * quickaction_bottom_frame is 2130837842, between quickaction_arrow_up (2130837841) and
         * quickaction_slider_background (2130837843). quickaction_arrow_up is not the same
         * constant as Drawable.arrow_up.
         */
        public static final int quickaction_bottom_frame = 2130837842;
        public static final int btn_rating_star_off_pressed_holo_dark = 2130837686;
        public static final int btn_toggle_on_pressed_holo_dark = 2130837700;
        public static final int abs__progress_bg_holo_light = 2130837581;
        public static final int popup = 2130837818;
        public static final int btn_radio_off_disabled_focused_holo_light = 2130837665;
        public static final int switch_bg_focused_holo_dark = 2130837883;
        public static final int tab_unselected_focused_dark = 2130837896;
        public static final int abs__list_selector_holo_light = 2130837577;
        public static final int abs__progress_bg_holo_dark = 2130837580;
        public static final int btn_radio_on_holo_dark = 2130837680;
        public static final int abs__ic_cab_done_holo_dark = 2130837541;
        public static final int switch_track_holo_dark = 2130837890;
        public static final int btn_check_holo_dark = 2130837634;
        public static final int dialog_bg_ics = 2130837726;
        public static final int abs__btn_cab_done_holo_light = 2130837532;
        public static final int btn_check_off_disabled_holo_light = 2130837639;
        public static final int vpi__tab_unselected_pressed_holo = 2130837943;
        public static final int btn_radio_off_disabled_holo_dark = 2130837666;
        public static final int abs__btn_cab_done_holo_dark = 2130837531;
        public static final int gv_border_black = 2130837778;
        public static final int abs__cab_background_bottom_holo_dark = 2130837535;
        public static final int progress_horizontal_holo_dark = 2130837824;
        public static final int tab_unselected_pressed_dark = 2130837897;
        public static final int ab_transparent_dark = 2130837508;
        public static final int abs__tab_selected_pressed_holo = 2130837606;
        public static final int abs__btn_cab_done_default_holo_light = 2130837528;
        public static final int btn_radio_on_disabled_focused_holo_dark = 2130837674;
        public static final int list_focused_dark = 2130837801;
        public static final int abs__list_longpressed_holo = 2130837569;
        public static final int progress_bg_holo_dark = 2130837821;
        public static final int abs__tab_indicator_ab_holo = 2130837603;
        public static final int list_longpressed_holo = 2130837803;
        public static final int abs__ab_share_pack_holo_dark = 2130837514;
        public static final int ratingbar_full_holo_dark = 2130837858;

        /**
         * abs__toast_frame, 2130837620, is the largest abs__ value in Drawable. The smallest is
         * abs__ab_bottom_solid_dark_holo at 2130837509.
         */
        public static final int abs__toast_frame = 2130837620;
        public static final int progress_horizontal_dark = 2130837823;
        public static final int quickaction_slider_btn_selected = 2130837848;
        public static final int btn_check_on_pressed_holo_light = 2130837655;
        public static final int btn_check_off_disabled_holo_dark = 2130837638;
        public static final int activated_background_holo_dark = 2130837623;
        public static final int quickaction_top_frame = 2130837851;
        public static final int spinner_ab_default_dark = 2130837872;
        public static final int btn_radio_off_focused_holo_light = 2130837669;
        public static final int abs__ab_bottom_solid_light_holo = 2130837511;
        public static final int quickaction_arrow_up = 2130837841;
        public static final int abs__ic_go = 2130837551;

        public static final int abs__list_divider_holo_dark = 2130837566;
        public static final int btn_radio_on_pressed_holo_light = 2130837683;
        public static final int btn_check_off_pressed_holo_light = 2130837645;
        public static final int btn_toggle_on_normal_holo_dark = 2130837699;
        public static final int ab_solid_dark_holo = 2130837506;
        public static final int switch_inner_holo_dark = 2130837885;
        public static final int btn_check_off_pressed_holo_dark = 2130837644;
        public static final int menu_hardkey_panel_dark = 2130837813;
        /**
         * dialog_bg_ics (2130837726), dialog_full_holo_dark (2130837727) and
         * dialog_full_holo_light (2130837728) are consecutive. Their declarations sit in three
         * separate places in the class.
         */
        public static final int dialog_full_holo_dark = 2130837727;
        public static final int btn_rating_star_on_normal_holo_dark = 2130837688;
        public static final int vpi__tab_selected_pressed_holo = 2130837940;
        public static final int abs__progress_primary_holo_dark = 2130837585;
        public static final int btn_check_on_disabled_holo_light = 2130837649;
        public static final int switch_thumb_pressed_holo_dark = 2130837889;
        public static final int btn_check_on_pressed_holo_dark = 2130837654;
        public static final int abs__ab_bottom_solid_dark_holo = 2130837509;
        public static final int abs__list_selector_holo_dark = 2130837576;
        public static final int abs__progress_primary_holo_light = 2130837586;
        public static final int btn_radio_off_holo_dark = 2130837670;
        public static final int btn_radio_holo_dark = 2130837662;
        public static final int quickaction_slider_btn_pressed = 2130837847;
        public static final int quickcontact_drop_shadow = 2130837852;
        public static final int rate_star_small_on_holo_dark = 2130837855;
        public static final int vpi__tab_unselected_focused_holo = 2130837941;
        public static final int btn_radio_on_holo_light = 2130837681;
        public static final int list_pressed_holo_light = 2130837805;
        public static final int abs__progress_horizontal_holo_light = 2130837583;
        public static final int switch_bg_disabled_holo_dark = 2130837882;
        public static final int btn_default_disabled_focused_holo_dark = 2130837656;
        /**
         * The btn_default holo_dark drawables run from 2130837656 to 2130837661 in the order
         * disabled_focused, disabled, focused, holo_dark, normal, pressed. That order differs from
         * the order of their declarations.
         */
        public static final int btn_default_normal_holo_dark = 2130837660;

        public static final int textfield_focused_holo_dark = 2130837934;
        public static final int selectable_background_dark = 2130837871;
        public static final int quickaction_arrow_down = 2130837840;
        public static final int gv_border_light = 2130837779;
        public static final int abs__tab_unselected_pressed_holo = 2130837607;
        public static final int btn_toggle_off_focused_holo_dark = 2130837693;
        public static final int quickaction_slider_grip_left = 2130837849;
        public static final int btn_toggle_on_focused_holo_dark = 2130837698;
        public static final int progress_bg_dark = 2130837820;
        public static final int abs__btn_cab_done_focused_holo_dark = 2130837529;
        public static final int abs__ic_commit_search_api_holo_dark = 2130837549;
        public static final int btn_radio_on_disabled_holo_dark = 2130837676;
        public static final int btn_transparent_pressed = 2130837702;
        public static final int rate_star_small_half_holo_dark = 2130837853;
        public static final int btn_check_on_disabled_holo_dark = 2130837648;
        public static final int btn_radio_off_pressed_holo_dark = 2130837672;
        public static final int textfield_disabled_holo_dark = 2130837932;
        public static final int fastscroll_thumb_holo = 2130837738;
        /**
         * ab_bottom_solid_dark, 2130837504, is the smallest Drawable value and the smallest in
         * this file. Drawable values end at 2130837943, below every Layout value, which start at
         * 2130903040.
         */
        public static final int ab_bottom_solid_dark = 2130837504;
        public static final int abs__ic_search_api_holo_light = 2130837560;
        public static final int switch_bg_holo_dark = 2130837884;
        public static final int switch_thumb_disabled_holo_dark = 2130837887;
        public static final int btn_default_disabled_holo_dark = 2130837657;
        public static final int scrubber_control_selector_holo_dark = 2130837866;
        public static final int list_selector_disabled_holo_dark = 2130837808;
        public static final int btn_toggle_off_disabled_holo_dark = 2130837692;
        public static final int abs__cab_background_top_holo_dark = 2130837537;
        public static final int progress_secondary_holo = 2130837831;
        public static final int pattern_dark_theme = 2130837817;
        public static final int btn_radio_off_disabled_holo_light = 2130837667;
        public static final int btn_toggle_off_normal_holo_dark = 2130837694;
        public static final int btn_toggle_on_disabled_holo_dark = 2130837697;
        public static final int abs__ab_transparent_dark_holo = 2130837523;
        /**
         * The eight progressbar_indeterminate_holo constants hold 2130837832 for holo1 up to
         * 2130837839 for holo8, so holo1 + 3 = 2130837835 = holo4. The rise with the suffix comes
         * only from these literals. Naming each frame keeps code working if a value changes, where
         * arithmetic from holo1 would not.
         */
        public static final int progressbar_indeterminate_holo4 = 2130837835;
        public static final int list_selector_background_transition_holo_light = 2130837807;
        public static final int spinner_disabled_holo_dark = 2130837879;
        public static final int btn_rating_star_on_focused_holo_dark = 2130837687;
        public static final int scrubber_control_normal_holo = 2130837864;
        public static final int switch_thumb_holo_dark = 2130837888;
        public static final int progressbar_indeterminate_holo7 = 2130837838;
        public static final int abs__ic_clear_search_api_disabled_holo_light = 2130837547;
        public static final int abs__spinner_48_outer_holo = 2130837592;
        public static final int btn_check_off_focused_holo_light = 2130837641;
        public static final int btn_radio_on_focused_holo_light = 2130837679;
        public static final int btn_toggle_holo_dark = 2130837690;
        /**
         * For each textfield_ state, the holo_dark form is one below the holo_light form. The
         * pairs run from textfield_activated at 2130837926 and 2130837927 to textfield_focused at
         * 2130837934 and 2130837935.
         */
        public static final int textfield_activated_holo_dark = 2130837926;
        /**
         * Drawable.arrow_up and Id.arrow_up share a name but are different constants, so keep the
         * class prefix when both are in scope.
         */
        public static final int arrow_up = 2130837627;
        public static final int progressbar_indeterminate_holo8 = 2130837839;
        public static final int progress_indeterminate_horizontal_holo_light = 2130837827;
        public static final int abs__list_pressed_holo_light = 2130837571;
        public static final int abs__ab_solid_shadow_holo = 2130837518;
        public static final int fastscroll_thumb_pressed_holo = 2130837739;
        public static final int progressbar_indeterminate_holo6 = 2130837837;
        public static final int vpi__tab_selected_holo = 2130837939;
        public static final int textfield_disabled_focused_holo_light = 2130837931;
        public static final int btn_default_holo_dark = 2130837659;
        public static final int progress_indeterminate_horizontal_holo_dark = 2130837826;
        public static final int scrubber_control_disabled_holo = 2130837862;
        public static final int btn_radio_off_disabled_focused_holo_dark = 2130837664;
        public static final int abs__spinner_ab_default_holo_light = 2130837594;
        public static final int scrubber_secondary_holo = 2130837869;
        public static final int progressbar_indeterminate_holo2 = 2130837833;
        public static final int textfield_activated_holo_light = 2130837927;
        public static final int abs__spinner_ab_holo_light = 2130837600;
        public static final int abs__progress_secondary_holo_dark = 2130837587;
        public static final int spinner_default_holo_dark = 2130837878;
        public static final int quickaction_slider_grip_right = 2130837850;
        public static final int abs__spinner_ab_pressed_holo_dark = 2130837601;
        public static final int btn_rating_star_on_pressed_holo_dark = 2130837689;
        public static final int progress_primary_holo = 2130837829;
        public static final int spinner_focused_holo_dark = 2130837880;
        public static final int abs__activated_background_holo_light = 2130837526;
        public static final int abs__progress_secondary_holo_light = 2130837588;
        public static final int quickaction_slider_btn_normal = 2130837845;
        public static final int btn_radio_off_pressed_holo_light = 2130837673;
        public static final int btn_toggle_off_pressed_holo_dark = 2130837695;
        public static final int quickaction_slider_background = 2130837843;
        public static final int btn_transparent = 2130837701;
        public static final int progressbar_indeterminate_holo1 = 2130837832;
        public static final int abs__ab_bottom_transparent_dark_holo = 2130837512;
        public static final int abs__ic_voice_search_api_holo_light = 2130837562;
        public static final int abs__ic_menu_share_holo_light = 2130837558;
        public static final int btn_check_off_disabled_focused_holo_light = 2130837637;
        public static final int progressbar_indeterminate_holo3 = 2130837834;
        /**
         * Drawable.arrow_down (2130837626) is one below Drawable.arrow_up (2130837627). In Id the
         * pair is the other way round: arrow_up is 2131558613 and arrow_down is 2131558614.
         */
        public static final int arrow_down = 2130837626;
        public static final int abs__ic_menu_moreoverflow_normal_holo_dark = 2130837555;
        public static final int fastscroll_thumb_default_holo = 2130837737;
        public static final int textfield_default_holo_dark = 2130837928;
        public static final int edit_text_holo_light = 2130837735;
        public static final int abs__spinner_ab_disabled_holo_light = 2130837596;
        public static final int btn_check_holo_light = 2130837635;
        public static final int abs__list_pressed_holo_dark = 2130837570;
        public static final int progress_horizontal_holo_light = 2130837825;
        public static final int spinner_pressed_holo_dark = 2130837881;
        public static final int btn_radio_off_focused_holo_dark = 2130837668;
        public static final int abs__tab_selected_focused_holo = 2130837604;
        public static final int switch_thumb_activated_holo_dark = 2130837886;
        public static final int abs__list_selector_disabled_holo_light = 2130837575;
        public static final int abs__ab_bottom_solid_inverse_holo = 2130837510;
        public static final int btn_rating_star_off_focused_holo_dark = 2130837684;
        /**
         * From ab_solid_dark (2130837505) to the end of the class, each declaration has a larger
         * value than the one before. The earlier lines are in no numeric order, and neither part
         * affects any lookup.
         */
        public static final int ab_solid_dark = 2130837505;
        public static final int abs__ab_bottom_transparent_light_holo = 2130837513;
        public static final int abs__ab_share_pack_holo_light = 2130837515;
        public static final int abs__ab_solid_light_holo = 2130837517;
        public static final int abs__ab_stacked_solid_dark_holo = 2130837519;
        public static final int abs__ab_stacked_solid_light_holo = 2130837520;
        public static final int abs__ab_stacked_transparent_dark_holo = 2130837521;
        public static final int abs__ab_stacked_transparent_light_holo = 2130837522;
        public static final int abs__ab_transparent_light_holo = 2130837524;
        public static final int abs__activated_background_holo_dark = 2130837525;
        public static final int abs__btn_cab_done_pressed_holo_dark = 2130837533;
        public static final int abs__btn_cab_done_pressed_holo_light = 2130837534;
        public static final int abs__ic_ab_back_holo_dark = 2130837539;
        public static final int abs__ic_ab_back_holo_light = 2130837540;
        public static final int abs__ic_cab_done_holo_light = 2130837542;
        public static final int abs__ic_clear_disabled = 2130837544;
        public static final int abs__ic_clear_holo_light = 2130837545;
        public static final int abs__ic_clear_search_api_holo_light = 2130837548;
        public static final int abs__ic_commit_search_api_holo_light = 2130837550;
        public static final int abs__ic_go_search_api_holo_light = 2130837552;
        public static final int abs__ic_menu_moreoverflow_holo_dark = 2130837553;
        public static final int abs__ic_menu_moreoverflow_holo_light = 2130837554;
        public static final int abs__ic_menu_moreoverflow_normal_holo_light = 2130837556;
        public static final int abs__ic_menu_share_holo_dark = 2130837557;
        public static final int abs__ic_search = 2130837559;
        public static final int abs__ic_voice_search = 2130837561;
        public static final int abs__list_divider_holo_light = 2130837567;
        public static final int abs__list_selector_background_transition_holo_dark = 2130837572;
        public static final int abs__list_selector_background_transition_holo_light = 2130837573;
        public static final int abs__menu_dropdown_panel_holo_light = 2130837579;
        public static final int abs__progress_horizontal_holo_dark = 2130837582;
        public static final int abs__spinner_ab_default_holo_dark = 2130837593;
        public static final int abs__spinner_ab_disabled_holo_dark = 2130837595;
        public static final int abs__spinner_ab_focused_holo_dark = 2130837597;
        public static final int abs__spinner_ab_focused_holo_light = 2130837598;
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
        public static final int btn_check_off_disabled_focused_holo_dark = 2130837636;
        public static final int btn_check_off_holo_dark = 2130837642;
        public static final int btn_check_off_holo_light = 2130837643;
        public static final int btn_check_on_disabled_focused_holo_light = 2130837647;
        public static final int btn_check_on_focused_holo_dark = 2130837650;
        public static final int btn_check_on_focused_holo_light = 2130837651;
        public static final int btn_check_on_holo_dark = 2130837652;
        public static final int btn_radio_holo_light = 2130837663;
        public static final int btn_radio_on_disabled_focused_holo_light = 2130837675;
        public static final int btn_radio_on_focused_holo_dark = 2130837678;
        public static final int btn_radio_on_pressed_holo_dark = 2130837682;
        public static final int btn_rating_star_off_normal_holo_dark = 2130837685;
        public static final int btn_toggle_off_disabled_focused_holo_dark = 2130837691;
        public static final int btn_toggle_on_disabled_focused_holo_dark = 2130837696;
        public static final int dialog_full_holo_light = 2130837728;
        public static final int list_activated_holo = 2130837799;
        public static final int list_selector_disabled_holo_light = 2130837809;
        public static final int new_indicator = 2130837815;
        public static final int progress_bg_holo_light = 2130837822;
        public static final int progressbar_indeterminate_holo5 = 2130837836;
        public static final int quickaction_slider_btn = 2130837844;
        public static final int quickaction_slider_btn_on = 2130837846;
        public static final int rate_star_small_off_holo_dark = 2130837854;
        public static final int scrubber_control_focused_holo = 2130837863;
        public static final int scrubber_control_pressed_holo = 2130837865;
        public static final int spinner_ab_disabled_dark = 2130837873;
        public static final int spinner_ab_focused_dark = 2130837874;
        public static final int spinner_background_ab_dark = 2130837876;
        public static final int spinner_background_holo_dark = 2130837877;
        public static final int textfield_default_holo_light = 2130837929;
        public static final int textfield_disabled_holo_light = 2130837933;
        public static final int textfield_focused_holo_light = 2130837935;
        /**
         * The vpi__ drawables take the top of the Drawable range, 2130837937 through 2130837943.
         * vpi__tab_selected_focused_holo sits at 2130837938, just below vpi__tab_selected_holo at
         * 2130837939.
         */
        public static final int vpi__tab_selected_focused_holo = 2130837938;
    }

    /**
     * Anim values start at appear, 2130968576, with disappear one above it. The range lies above
     * every Layout value and below every String value in this file.
     */
    public static final class Anim {

        public static final int appear = 2130968576;
        public static final int disappear = 2130968577;
        /**
         * rail is declared third but holds 2130968590, above pump_top at 2130968585. No Anim
         * constant holds 2130968586 through 2130968589.
         */
        public static final int rail = 2130968590;
        /**
         * Each grow_ constant is 13 below the shrink_ constant with the same suffix. For example,
         * grow_from_bottom is 2130968578 and shrink_from_bottom is 2130968591, since 2130968591 −
         * 13 = 2130968578. That offset is a coincidence of these literals and not a rule a caller
         * can rely on.
         */
        public static final int grow_from_bottom = 2130968578;
        public static final int grow_from_bottomleft_to_topright = 2130968579;
        public static final int grow_from_bottomright_to_topleft = 2130968580;
        public static final int grow_from_top = 2130968581;
        public static final int grow_from_topleft_to_bottomright = 2130968582;
        public static final int grow_from_topright_to_bottomleft = 2130968583;
        /**
         * pump_bottom (2130968584) and pump_top (2130968585) are adjacent. They sit directly above
         * grow_from_topright_to_bottomleft at 2130968583.
         */
        public static final int pump_bottom = 2130968584;
        public static final int pump_top = 2130968585;
        public static final int shrink_from_bottom = 2130968591;
        public static final int shrink_from_bottomleft_to_topright = 2130968592;
        public static final int shrink_from_bottomright_to_topleft = 2130968593;
        public static final int shrink_from_top = 2130968594;
        public static final int shrink_from_topleft_to_bottomright = 2130968595;
        /**
         * shrink_from_topright_to_bottomleft, 2130968596, is the largest Anim value.
         */
        public static final int shrink_from_topright_to_bottomleft = 2130968596;
    }
}
