/*
 * Declares a flat table of named int identifiers and nothing else: there are no methods, no
 * instance fields and no mutable state, so other code only reads these values by field name. The
 * values rise by one in declaration order, from ALT at 2131361792 to wrap_content at 2131362471,
 * and none is zero or negative. A caller can therefore treat 0 as "no id" without it matching any
 * field here. Most fields carry their value in the declaration, which makes them constant
 * variables that the Java compiler copies into each class that reads them. Seven fields are blank
 * and get their values in the static block at the end, so those seven are read at run time, and
 * the first such read initializes this class.
 */
package com.github.shadowsocks;

/**
 * Being final with no declared constructor, the class still gets Java's implicit public
 * no-argument constructor, so an instance can be created but holds nothing. Every field is static,
 * so code reaches each one through the class name, as in ViewIds.title. There is no behavior to
 * exercise here: the only things to keep right are that each name maps to its intended value and
 * that no two fields share a value.
 */
public final class ViewIds {

    /**
     * Names with capitals come first because declaration order follows character codes, in which
     * every upper-case letter sorts before the underscore and before every lower-case letter, and
     * the values climb with that order. ALT, the first name, holds the smallest value, 2131361792,
     * and each later field is exactly one larger. That lets a maintainer check any value by
     * counting fields from here, and check that a new field keeps both the order and the one-step
     * increase.
     */
    public final static int ALT = 2131361792;

    public final static int ARABIC = 2131361793;

    public final static int BENGALI = 2131361794;

    public final static int BOTTOM_END = 2131361795;

    public final static int BOTTOM_START = 2131361796;

    /**
     * CENTER and the lower-case center further down are separate fields, because Java names are
     * case sensitive. They hold 2131361797 and 2131361977, which differ by 180, so comparing an id
     * against the wrong one of the pair is simply false rather than a compile error.
     */
    public final static int CENTER = 2131361797;

    public final static int CHINESE_SIMPLIFIED = 2131361798;

    public final static int CHINESE_TRADITIONAL = 2131361799;

    public final static int CTRL = 2131361800;

    /**
     * ChasingDots comes after CTRL instead of near the start of the C names because the second
     * character decides the order: 'T' has a lower code than 'h'. All-capital and mixed-case names
     * are interleaved by that rule, so finding a name by eye means comparing character codes, not
     * reading alphabetically while ignoring case.
     */
    public final static int ChasingDots = 2131361801;

    public final static int Circle = 2131361802;

    /**
     * Content here and content further down differ only in case and hold 2131361803 and
     * 2131362012, 209 apart. Neither is an alias of the other.
     */
    public final static int Content = 2131361803;

    public final static int CubeGrid = 2131361804;

    public final static int DUTCH = 2131361805;

    public final static int DoubleBounce = 2131361806;

    public final static int ENGLISH = 2131361807;

    public final static int FIXED_LINE = 2131361808;

    public final static int FIXED_LINE_OR_MOBILE = 2131361809;

    public final static int FRENCH = 2131361810;

    public final static int FUNCTION = 2131361811;

    public final static int FadingCircle = 2131361812;

    public final static int FoldingCube = 2131361813;

    public final static int GERMAN = 2131361814;

    public final static int GUJARATI = 2131361815;

    public final static int HEBREW = 2131361816;

    public final static int HINDI = 2131361817;

    public final static int INDONESIA = 2131361818;

    public final static int ITALIAN = 2131361819;

    public final static int IconOnLeft = 2131361820;

    public final static int IconOnRight = 2131361821;

    public final static int ImageOnly = 2131361822;

    public final static int JAPANESE = 2131361823;

    public final static int KOREAN = 2131361824;

    /**
     * LEFT holds 2131361825, while the lower-case left further down holds 2131362197. Swapping one
     * for the other compiles cleanly but gives an id 372 away, so any equality check against the
     * other constant fails.
     */
    public final static int LEFT = 2131361825;

    public final static int LOCALE_NETWORK = 2131361826;

    public final static int LOCALE_NETWORK_SIM = 2131361827;

    public final static int LOCALE_ONLY = 2131361828;

    public final static int LOCALE_SIM = 2131361829;

    public final static int LOCALE_SIM_NETWORK = 2131361830;

    public final static int META = 2131361831;

    public final static int MOBILE = 2131361832;

    public final static int MultiplePulse = 2131361833;

    public final static int MultiplePulseRing = 2131361834;

    public final static int NETWORK_LOCALE = 2131361835;

    public final static int NETWORK_LOCALE_SIM = 2131361836;

    public final static int NETWORK_ONLY = 2131361837;

    public final static int NETWORK_SIM = 2131361838;

    public final static int NETWORK_SIM_LOCALE = 2131361839;

    public final static int PAGER = 2131361840;

    public final static int PERSONAL_NUMBER = 2131361841;

    public final static int PORTUGUESE = 2131361842;

    public final static int PREMIUM_RATE = 2131361843;

    public final static int PUNJABI = 2131361844;

    public final static int Pulse = 2131361845;

    public final static int PulseRing = 2131361846;

    /**
     * RIGHT (2131361847) and right (2131362316) follow the same pattern as LEFT and left: same
     * word, different case, unrelated values 469 apart.
     */
    public final static int RIGHT = 2131361847;

    public final static int RUSSIAN = 2131361848;

    public final static int RotatingCircle = 2131361849;

    public final static int RotatingPlane = 2131361850;

    public final static int SHARED_COST = 2131361851;

    public final static int SHIFT = 2131361852;

    public final static int SIM_LOCALE = 2131361853;

    public final static int SIM_LOCALE_NETWORK = 2131361854;

    public final static int SIM_NETWORK = 2131361855;

    public final static int SIM_NETWORK_LOCALE = 2131361856;

    public final static int SIM_ONLY = 2131361857;

    public final static int SPANISH = 2131361858;

    public final static int SWEDISH = 2131361859;

    public final static int SYM = 2131361860;

    public final static int TOLL_FREE = 2131361861;

    public final static int TOP_END = 2131361862;

    public final static int TOP_START = 2131361863;

    public final static int TURKISH = 2131361864;

    public final static int ThreeBounce = 2131361865;

    /**
     * Title holds 2131361866, but title near the end of the file holds 2131362426. title_text,
     * toolbar_title, textView_title and tvTitle are further distinct fields, so the spelling
     * chosen decides which of several different values a reader gets.
     */
    public final static int Title = 2131361866;

    public final static int UAN = 2131361867;

    public final static int UKRAINIAN = 2131361868;

    /**
     * UNKNOWN (2131361869) and unknown (2131362455) are two fields, not one. A check for "unknown"
     * must name the one the other side of the comparison uses, since the values differ by 586.
     */
    public final static int UNKNOWN = 2131361869;

    public final static int VOICEMAIL = 2131361870;

    public final static int VOIP = 2131361871;

    public final static int WanderingCubes = 2131361872;

    public final static int Wave = 2131361873;

    /**
     * Lower-case names start directly after Wave because the underscore and the lower-case letters
     * have higher codes than any capital. accessibility_action_clickable_span takes 2131361874,
     * one more than Wave's 2131361873, so the capital and lower-case runs form one unbroken
     * sequence.
     */
    public final static int accessibility_action_clickable_span = 2131361874;

    /**
     * From here through accessibility_custom_action_9 the declarations write public static final
     * instead of public final static. Java treats the two modifier orders identically, so neither
     * form changes how a field is stored or read.
     */
    public static final int accessibility_custom_action_0 = 2131361875;

    public static final int accessibility_custom_action_1 = 2131361876;

    /**
     * The numeric suffixes sort as text, not as numbers: after _0 and _1 come _10 through _19, and
     * only then _2. Code that builds an id as accessibility_custom_action_0 plus n therefore gets
     * the wrong field for most n. For n = 2 it gets 2131361877, which is _10, not _2. Each of
     * these ids must be looked up by its own name.
     */
    public static final int accessibility_custom_action_10 = 2131361877;

    public static final int accessibility_custom_action_11 = 2131361878;

    public static final int accessibility_custom_action_12 = 2131361879;

    public static final int accessibility_custom_action_13 = 2131361880;

    public static final int accessibility_custom_action_14 = 2131361881;

    public static final int accessibility_custom_action_15 = 2131361882;

    public static final int accessibility_custom_action_16 = 2131361883;

    public static final int accessibility_custom_action_17 = 2131361884;

    public static final int accessibility_custom_action_18 = 2131361885;

    public static final int accessibility_custom_action_19 = 2131361886;

    /**
     * _2 holds 2131361887, twelve above _0 rather than two, because _1 and the ten names _10 to
     * _19 all sort before it.
     */
    public static final int accessibility_custom_action_2 = 2131361887;

    public static final int accessibility_custom_action_20 = 2131361888;

    public static final int accessibility_custom_action_21 = 2131361889;

    public static final int accessibility_custom_action_22 = 2131361890;

    public static final int accessibility_custom_action_23 = 2131361891;

    public static final int accessibility_custom_action_24 = 2131361892;

    public static final int accessibility_custom_action_25 = 2131361893;

    public static final int accessibility_custom_action_26 = 2131361894;

    public static final int accessibility_custom_action_27 = 2131361895;

    public static final int accessibility_custom_action_28 = 2131361896;

    public static final int accessibility_custom_action_29 = 2131361897;

    /**
     * _3 sits 23 above _0 for the same reason. Checked across all 32 suffixes, only _0 and _1 land
     * where plain addition of the suffix would put them.
     */
    public static final int accessibility_custom_action_3 = 2131361898;

    public static final int accessibility_custom_action_30 = 2131361899;

    public static final int accessibility_custom_action_31 = 2131361900;

    public static final int accessibility_custom_action_4 = 2131361901;

    public static final int accessibility_custom_action_5 = 2131361902;

    public static final int accessibility_custom_action_6 = 2131361903;

    public static final int accessibility_custom_action_7 = 2131361904;

    public static final int accessibility_custom_action_8 = 2131361905;

    public static final int accessibility_custom_action_9 = 2131361906;

    /**
     * action0 comes before actionIcon, which comes before action_bar, because digits have lower
     * codes than capitals and capitals lower than the underscore. The same rule places actions
     * after action_text, since 's' follows '_'.
     */
    public final static int action0 = 2131361907;

    public final static int actionIcon = 2131361908;

    public final static int action_bar = 2131361909;

    public final static int action_bar_activity_content = 2131361910;

    public final static int action_bar_container = 2131361911;

    public final static int action_bar_root = 2131361912;

    public final static int action_bar_spinner = 2131361913;

    public final static int action_bar_subtitle = 2131361914;

    public final static int action_bar_title = 2131361915;

    public final static int action_container = 2131361916;

    public final static int action_context_bar = 2131361917;

    public final static int action_divider = 2131361918;

    public final static int action_fragment = 2131361919;

    public final static int action_fragment_background = 2131361920;

    public final static int action_fragment_root = 2131361921;

    public final static int action_image = 2131361922;

    public final static int action_menu_divider = 2131361923;

    public final static int action_menu_presenter = 2131361924;

    public final static int action_mode_bar = 2131361925;

    public final static int action_mode_bar_stub = 2131361926;

    public final static int action_mode_close_button = 2131361927;

    public final static int action_text = 2131361928;

    public final static int actions = 2131361929;

    public final static int activated = 2131361930;

    public final static int activity_chooser_view_content = 2131361931;

    public final static int activity_mock = 2131361932;

    public final static int add = 2131361933;

    public final static int adjust_height = 2131361934;

    public final static int adjust_width = 2131361935;

    public final static int alertTitle = 2131361936;

    public final static int alignBounds = 2131361937;

    public final static int alignMargins = 2131361938;

    public final static int all = 2131361939;

    public final static int always = 2131361940;

    public final static int async = 2131361941;

    public final static int auto = 2131361942;

    public final static int automatic = 2131361943;

    public final static int background = 2131361944;

    public final static int background_container = 2131361945;

    public final static int background_imagein = 2131361946;

    public final static int background_imageout = 2131361947;

    public final static int bar1 = 2131361948;

    public final static int bar2 = 2131361949;

    public final static int bar3 = 2131361950;

    public final static int barrier = 2131361951;

    public final static int beginning = 2131361952;

    public final static int bg_tn = 2131361953;

    public final static int blocking = 2131361954;

    public final static int bottom = 2131361955;

    public final static int bottom_spacer = 2131361956;

    public final static int box_count = 2131361957;

    public final static int browse_container_dock = 2131361958;

    public final static int browse_dummy = 2131361959;

    public final static int browse_frame = 2131361960;

    public final static int browse_grid = 2131361961;

    public final static int browse_grid_dock = 2131361962;

    public final static int browse_headers = 2131361963;

    public final static int browse_headers_dock = 2131361964;

    public final static int browse_headers_root = 2131361965;

    public final static int browse_title_group = 2131361966;

    public final static int browser_actions_header_text = 2131361967;

    public final static int browser_actions_menu_item_icon = 2131361968;

    public final static int browser_actions_menu_item_text = 2131361969;

    public final static int browser_actions_menu_items = 2131361970;

    public final static int browser_actions_menu_view = 2131361971;

    public final static int button = 2131361972;

    public final static int buttonPanel = 2131361973;

    public final static int button_start = 2131361974;

    public final static int cancel_action = 2131361975;

    public final static int cancel_button = 2131361976;

    public final static int center = 2131361977;

    public final static int center_horizontal = 2131361978;

    public final static int center_vertical = 2131361979;

    public final static int chains = 2131361980;

    public final static int checkbox = 2131361981;

    public final static int checked = 2131361982;

    public final static int chip = 2131361983;

    public final static int chip1 = 2131361984;

    public final static int chip2 = 2131361985;

    public final static int chip3 = 2131361986;

    public final static int chip_group = 2131361987;

    public final static int choose_line = 2131361988;

    public final static int chronometer = 2131361989;

    public final static int clear_text = 2131361990;

    public final static int clip_horizontal = 2131361991;

    public final static int clip_vertical = 2131361992;

    /**
     * close has no value in its declaration and gets 2131361993 in the static block, filling the
     * slot between clip_vertical at 2131361992 and collapseActionView at 2131361994. Unlike its
     * neighbours it is not a constant expression. It cannot serve as a case label in a switch
     * statement or as an annotation element, and reading it from another class runs ViewIds'
     * initialization first.
     */
    public final static int close;

    public final static int collapseActionView = 2131361994;

    public final static int column = 2131361995;

    /**
     * The ten com_-prefixed fields from here to 2131362005 sort between column and confirm by the
     * usual character-code rule ('l' before 'm', 'm' before 'n'). The prefix is only part of the
     * name: they belong to the same ascending run and are read like any other field.
     */
    public final static int com_facebook_body_frame = 2131361996;

    public final static int com_facebook_button_xout = 2131361997;

    public final static int com_facebook_device_auth_instructions = 2131361998;

    public final static int com_facebook_fragment_container = 2131361999;

    public final static int com_facebook_login_fragment_progress_bar = 2131362000;

    public final static int com_facebook_smart_instructions_0 = 2131362001;

    public final static int com_facebook_smart_instructions_or = 2131362002;

    public final static int com_facebook_tooltip_bubble_view_bottom_pointer = 2131362003;

    public final static int com_facebook_tooltip_bubble_view_text_body = 2131362004;

    public final static int com_facebook_tooltip_bubble_view_top_pointer = 2131362005;

    public final static int confirm = 2131362006;

    public final static int confirm_button = 2131362007;

    public final static int confirmation_code = 2131362008;

    public final static int connect = 2131362009;

    public final static int container = 2131362010;

    public final static int container_list = 2131362011;

    public final static int content = 2131362012;

    public final static int contentPanel = 2131362013;

    public final static int content_container = 2131362014;

    public final static int content_fragment = 2131362015;

    public final static int content_frame = 2131362016;

    public final static int content_text = 2131362017;

    public final static int control_bar = 2131362018;

    public final static int controls_card = 2131362019;

    public final static int controls_card_right_panel = 2131362020;

    public final static int controls_container = 2131362021;

    public final static int controls_dock = 2131362022;

    public final static int coordinator = 2131362023;

    public final static int country = 2131362024;

    public final static int countryCodeHolder = 2131362025;

    public final static int country_recycler = 2131362026;

    public final static int country_recyclerView = 2131362027;

    public final static int current_time = 2131362028;

    public final static int custom = 2131362029;

    public final static int customPanel = 2131362030;

    public final static int cut = 2131362031;

    public final static int dark = 2131362032;

    public final static int date_picker_actions = 2131362033;

    public final static int decor_content_parent = 2131362034;

    public final static int default_activity_button = 2131362035;

    public final static int description = 2131362036;

    public final static int description_dock = 2131362037;

    public final static int design_bottom_sheet = 2131362038;

    public final static int design_menu_item_action_area = 2131362039;

    public final static int design_menu_item_action_area_stub = 2131362040;

    public final static int design_menu_item_text = 2131362041;

    public final static int design_navigation_view = 2131362042;

    public final static int details_background_view = 2131362043;

    public final static int details_fragment_root = 2131362044;

    public final static int details_frame = 2131362045;

    public final static int details_overview = 2131362046;

    public final static int details_overview_actions = 2131362047;

    public final static int details_overview_actions_background = 2131362048;

    public final static int details_overview_description = 2131362049;

    public final static int details_overview_image = 2131362050;

    public final static int details_overview_right_panel = 2131362051;

    public final static int details_root = 2131362052;

    public final static int details_rows_dock = 2131362053;

    public final static int dialog_bg = 2131362054;

    public final static int dialog_button = 2131362055;

    public final static int dimensions = 2131362056;

    public final static int direct = 2131362057;

    public final static int disableHome = 2131362058;

    public final static int display_always = 2131362059;

    public final static int dropdown_menu = 2131362060;

    public final static int dummy = 2131362061;

    /**
     * dwebview gets 2131362062 in the static block, between dummy at 2131362061 and
     * editText_search at 2131362063. Another class that reads dwebview fetches it from this class
     * at run time, so a changed assignment reaches that reader without recompiling it. A changed
     * inline value such as dummy's reaches only readers compiled afterwards, because Java copied
     * the old constant into them.
     */
    public final static int dwebview;

    public final static int editText_search = 2131362063;

    public final static int edit_query = 2131362064;

    public final static int emailET = 2131362065;

    public final static int end = 2131362066;

    public final static int end_padder = 2131362067;

    public final static int enterAlways = 2131362068;

    public final static int enterAlwaysCollapsed = 2131362069;

    /**
     * entry gets 2131362070 in the static block, between enterAlwaysCollapsed at 2131362069 and
     * error_frame at 2131362071. title_entry, also blank, holds 2131362429. The shared word in the
     * names implies no numeric link between the two.
     */
    public final static int entry;

    public final static int error_frame = 2131362071;

    public final static int exitUntilCollapsed = 2131362072;

    public final static int expand_activities_button = 2131362073;

    public final static int expanded_menu = 2131362074;

    public final static int extra = 2131362075;

    public final static int extra_badge = 2131362076;

    public final static int fade = 2131362077;

    public final static int fade_out_edge = 2131362078;

    public final static int fastscroll = 2131362079;

    public final static int fill = 2131362080;

    public final static int fill_horizontal = 2131362081;

    public final static int fill_vertical = 2131362082;

    public final static int filled = 2131362083;

    public final static int findPasswordButton = 2131362084;

    public final static int first = 2131362085;

    public final static int first_view = 2131362086;

    public final static int fitToContents = 2131362087;

    public final static int fixed = 2131362088;

    public final static int flClickShield = 2131362089;

    public final static int flIconContainer = 2131362090;

    public final static int foreground_container = 2131362091;

    public final static int forever = 2131362092;

    public final static int fragment_holder = 2131362093;

    public final static int ghost_view = 2131362094;

    public final static int ghost_view_holder = 2131362095;

    public final static int glide_custom_view_target_tag = 2131362096;

    public final static int gone = 2131362097;

    public final static int grid_frame = 2131362098;

    public final static int group_divider = 2131362099;

    public final static int groups = 2131362100;

    public final static int guidance_breadcrumb = 2131362101;

    public final static int guidance_container = 2131362102;

    public final static int guidance_description = 2131362103;

    public final static int guidance_icon = 2131362104;

    public final static int guidance_title = 2131362105;

    public final static int guidedactions_activator_item = 2131362106;

    public final static int guidedactions_content = 2131362107;

    public final static int guidedactions_content2 = 2131362108;

    public final static int guidedactions_item_checkmark = 2131362109;

    public final static int guidedactions_item_chevron = 2131362110;

    public final static int guidedactions_item_content = 2131362111;

    public final static int guidedactions_item_description = 2131362112;

    public final static int guidedactions_item_icon = 2131362113;

    public final static int guidedactions_item_title = 2131362114;

    public final static int guidedactions_list = 2131362115;

    public final static int guidedactions_list2 = 2131362116;

    public final static int guidedactions_list_background = 2131362117;

    public final static int guidedactions_list_background2 = 2131362118;

    public final static int guidedactions_root = 2131362119;

    public final static int guidedactions_root2 = 2131362120;

    public final static int guidedactions_sub_list = 2131362121;

    public final static int guidedactions_sub_list_background = 2131362122;

    public final static int guidedstep_background = 2131362123;

    public final static int guidedstep_background_view_root = 2131362124;

    public final static int guidedstep_root = 2131362125;

    public final static int hardware = 2131362126;

    public final static int hideable = 2131362127;

    public final static int home = 2131362128;

    public final static int homeAsUp = 2131362129;

    public final static int horizontal = 2131362130;

    public final static int hot_line = 2131362131;

    public final static int hot_line_vew = 2131362132;

    public final static int hours = 2131362133;

    public final static int hovercard_panel = 2131362134;

    public final static int ic_share = 2131362135;

    public final static int icon = 2131362136;

    public final static int icon_country = 2131362137;

    public final static int icon_frame = 2131362138;

    public final static int icon_group = 2131362139;

    public final static int icon_lock = 2131362140;

    public final static int icon_only = 2131362141;

    public final static int ifRoom = 2131362142;

    public final static int image = 2131362143;

    public final static int imageView_arrow = 2131362144;

    public final static int image_flag = 2131362145;

    public final static int img_clear_query = 2131362146;

    public final static int img_dismiss = 2131362147;

    public final static int info = 2131362148;

    public final static int infoOver = 2131362149;

    public final static int infoUnder = 2131362150;

    public final static int infoUnderWithExtra = 2131362151;

    public final static int info_field = 2131362152;

    public final static int initial = 2131362153;

    public final static int inline = 2131362154;

    public final static int invisible = 2131362155;

    public final static int italic = 2131362156;

    public final static int item = 2131362157;

    public final static int item_touch_helper_previous_elevation = 2131362158;

    /**
     * ivIcon (2131362159) and iv_icon (2131362160) differ only by an underscore and the case of
     * one letter. They are adjacent but distinct values, so code holding one never equals the
     * other.
     */
    public final static int ivIcon = 2131362159;

    public final static int iv_icon = 2131362160;

    public final static int label = 2131362161;

    public final static int labeled = 2131362162;

    public final static int large = 2131362163;

    public final static int largeLabel = 2131362164;

    public final static int lb_action_button = 2131362165;

    public final static int lb_control_closed_captioning = 2131362166;

    public final static int lb_control_fast_forward = 2131362167;

    public final static int lb_control_fast_rewind = 2131362168;

    public final static int lb_control_high_quality = 2131362169;

    public final static int lb_control_more_actions = 2131362170;

    public final static int lb_control_picture_in_picture = 2131362171;

    public final static int lb_control_play_pause = 2131362172;

    public final static int lb_control_repeat = 2131362173;

    public final static int lb_control_shuffle = 2131362174;

    public final static int lb_control_skip_next = 2131362175;

    public final static int lb_control_skip_previous = 2131362176;

    public final static int lb_control_thumbs_down = 2131362177;

    public final static int lb_control_thumbs_up = 2131362178;

    public final static int lb_details_description_body = 2131362179;

    public final static int lb_details_description_subtitle = 2131362180;

    public final static int lb_details_description_title = 2131362181;

    public final static int lb_focus_animator = 2131362182;

    public final static int lb_guidedstep_background = 2131362183;

    public final static int lb_parallax_source = 2131362184;

    public final static int lb_results_frame = 2131362185;

    public final static int lb_row_container_header_dock = 2131362186;

    public final static int lb_search_bar = 2131362187;

    public final static int lb_search_bar_badge = 2131362188;

    public final static int lb_search_bar_items = 2131362189;

    public final static int lb_search_bar_speech_orb = 2131362190;

    public final static int lb_search_frame = 2131362191;

    public final static int lb_search_text_editor = 2131362192;

    public final static int lb_shadow_focused = 2131362193;

    public final static int lb_shadow_impl = 2131362194;

    public final static int lb_shadow_normal = 2131362195;

    public final static int lb_slide_transition_value = 2131362196;

    public final static int left = 2131362197;

    public final static int light = 2131362198;

    public final static int line1 = 2131362199;

    public final static int line3 = 2131362200;

    public final static int line_icon = 2131362201;

    public final static int line_name = 2131362202;

    public final static int line_view = 2131362203;

    public final static int linear_flag_border = 2131362204;

    public final static int linear_flag_holder = 2131362205;

    public final static int list = 2131362206;

    public final static int listMode = 2131362207;

    public final static int list_item = 2131362208;

    public final static int listtt = 2131362209;

    public final static int llAlertBackground = 2131362210;

    public final static int llButtonContainer = 2131362211;

    public final static int loginButton = 2131362212;

    public final static int logo = 2131362213;

    public final static int lottie_first = 2131362214;

    public final static int lottie_layer_name = 2131362215;

    public final static int main = 2131362216;

    public final static int mainOnly = 2131362217;

    public final static int mainText = 2131362218;

    public final static int main_icon = 2131362219;

    public final static int main_image = 2131362220;

    public final static int masked = 2131362221;

    public final static int maxLines = 2131362222;

    public final static int mediaItemActionsContainer = 2131362223;

    public final static int mediaItemDetails = 2131362224;

    public final static int mediaItemDuration = 2131362225;

    public final static int mediaItemName = 2131362226;

    public final static int mediaItemNumberViewFlipper = 2131362227;

    public final static int mediaItemRow = 2131362228;

    public final static int mediaListHeader = 2131362229;

    public final static int mediaRowSelector = 2131362230;

    public final static int mediaRowSeparator = 2131362231;

    public final static int media_actions = 2131362232;

    public final static int message = 2131362233;

    public final static int messenger_send_button = 2131362234;

    public final static int middle = 2131362235;

    public final static int mini = 2131362236;

    public final static int month_grid = 2131362237;

    public final static int month_navigation_bar = 2131362238;

    public final static int month_navigation_fragment_toggle = 2131362239;

    public final static int month_navigation_next = 2131362240;

    public final static int month_navigation_previous = 2131362241;

    public final static int month_title = 2131362242;

    public final static int more_actions_dock = 2131362243;

    public final static int mtrl_calendar_day_selector_frame = 2131362244;

    public final static int mtrl_calendar_days_of_week = 2131362245;

    public final static int mtrl_calendar_frame = 2131362246;

    public final static int mtrl_calendar_main_pane = 2131362247;

    public final static int mtrl_calendar_months = 2131362248;

    public final static int mtrl_calendar_selection_frame = 2131362249;

    public final static int mtrl_calendar_text_input_frame = 2131362250;

    public final static int mtrl_calendar_year_selector_frame = 2131362251;

    public final static int mtrl_card_checked_layer_id = 2131362252;

    public final static int mtrl_child_content_container = 2131362253;

    public final static int mtrl_internal_children_alpha_tag = 2131362254;

    public final static int mtrl_picker_fullscreen = 2131362255;

    public final static int mtrl_picker_header = 2131362256;

    public final static int mtrl_picker_header_selection_text = 2131362257;

    public final static int mtrl_picker_header_title_and_selection = 2131362258;

    public final static int mtrl_picker_header_toggle = 2131362259;

    public final static int mtrl_picker_text_input_date = 2131362260;

    public final static int mtrl_picker_text_input_range_end = 2131362261;

    public final static int mtrl_picker_text_input_range_start = 2131362262;

    public final static int mtrl_picker_title_text = 2131362263;

    public final static int multiply = 2131362264;

    public final static int mv = 2131362265;

    public final static int native_ad_view = 2131362266;

    public final static int navigation_header_container = 2131362267;

    public final static int navigator_container = 2131362268;

    public final static int never = 2131362269;

    public final static int never_display = 2131362270;

    public final static int noScroll = 2131362271;

    public final static int no_sure = 2131362272;

    public final static int none = 2131362273;

    public final static int normal = 2131362274;

    public final static int notification_background = 2131362275;

    public final static int notification_main_column = 2131362276;

    public final static int notification_main_column_container = 2131362277;

    public final static int off = 2131362278;

    public final static int on = 2131362279;

    public final static int onboarding_fragment_root = 2131362280;

    public final static int open_graph = 2131362281;

    public final static int outline = 2131362282;

    public final static int packed = 2131362283;

    public final static int page = 2131362284;

    public final static int page_container = 2131362285;

    public final static int page_indicator = 2131362286;

    public final static int parallax = 2131362287;

    public final static int parent = 2131362288;

    public final static int parentPanel = 2131362289;

    public final static int parent_matrix = 2131362290;

    public final static int password = 2131362291;

    public final static int password_toggle = 2131362292;

    public final static int paused = 2131362293;

    public final static int paymentBoxViewPager = 2131362294;

    public final static int pbProgress = 2131362295;

    public final static int peekHeight = 2131362296;

    public final static int percent = 2131362297;

    public final static int picker = 2131362298;

    public final static int pin = 2131362299;

    public final static int playback_controls_dock = 2131362300;

    public final static int playback_fragment_background = 2131362301;

    public final static int playback_fragment_root = 2131362302;

    public final static int playback_progress = 2131362303;

    public final static int playing = 2131362304;

    public final static int preferenceDivider = 2131362305;

    public final static int progress_bar = 2131362306;

    public final static int progress_circular = 2131362307;

    public final static int progress_horizontal = 2131362308;

    /**
     * question gets 2131362309 in the static block, completing the run between progress_horizontal
     * at 2131362308 and radio at 2131362310. A read of question made while ViewIds is still being
     * initialized, as can happen in a cycle of static initializers, sees Java's int default of 0
     * instead. Fields with inline constant values are set before any such read, so they never show
     * 0 that way.
     */
    public final static int question;

    public final static int radio = 2131362310;

    /**
     * recyclerView (2131362311) and recycler_view (2131362313) are separate fields, with
     * recycler_countryDialog between them. Likewise country_recycler and country_recyclerView hold
     * 2131362026 and 2131362027, so each near-identical spelling picks its own id.
     */
    public final static int recyclerView = 2131362311;

    public final static int recycler_countryDialog = 2131362312;

    public final static int recycler_view = 2131362313;

    public final static int restart = 2131362314;

    public final static int reverse = 2131362315;

    public final static int right = 2131362316;

    public final static int right_icon = 2131362317;

    public final static int right_side = 2131362318;

    public final static int rlClickConsumer = 2131362319;

    public final static int rl_holder = 2131362320;

    public final static int rl_query_holder = 2131362321;

    public final static int rl_title = 2131362322;

    /**
     * root gets 2131362323 below, one above rl_title's 2131362322 and one below rounded's
     * 2131362324. As a blank final it must be assigned exactly once in the static block. Dropping
     * its assignment there, or assigning it a second time, is a compile error, and the same holds
     * for each of the other six blank fields.
     */
    public final static int root;

    public final static int rounded = 2131362324;

    public final static int row_content = 2131362325;

    public final static int row_header = 2131362326;

    public final static int row_header_description = 2131362327;

    public final static int save_non_transition_alpha = 2131362328;

    public final static int save_overlay_view = 2131362329;

    public final static int scale = 2131362330;

    public final static int scale_frame = 2131362331;

    public final static int screen = 2131362332;

    public final static int scroll = 2131362333;

    public final static int scrollIndicatorDown = 2131362334;

    public final static int scrollIndicatorUp = 2131362335;

    public final static int scrollView = 2131362336;

    public final static int scrollable = 2131362337;

    public final static int search_badge = 2131362338;

    public final static int search_bar = 2131362339;

    public final static int search_button = 2131362340;

    public final static int search_close_btn = 2131362341;

    public final static int search_edit_frame = 2131362342;

    public final static int search_go_btn = 2131362343;

    public final static int search_mag_icon = 2131362344;

    public final static int search_orb = 2131362345;

    public final static int search_plate = 2131362346;

    public final static int search_src_text = 2131362347;

    public final static int search_voice_btn = 2131362348;

    public final static int secondary_controls_dock = 2131362349;

    public final static int seekbar = 2131362350;

    public final static int seekbar_value = 2131362351;

    public final static int select_dialog_listview = 2131362352;

    public final static int selected = 2131362353;

    public final static int separate_time = 2131362354;

    public final static int separator = 2131362355;

    public final static int server = 2131362356;

    public final static int serviceSwitch = 2131362357;

    public final static int shortcut = 2131362358;

    public final static int showCustom = 2131362359;

    public final static int showHome = 2131362360;

    public final static int showTime = 2131362361;

    public final static int showTitle = 2131362362;

    public final static int signupButton = 2131362363;

    public final static int skipCollapsed = 2131362364;

    public final static int slide = 2131362365;

    public final static int small = 2131362366;

    public final static int smallLabel = 2131362367;

    public final static int snackbar_action = 2131362368;

    public final static int snackbar_text = 2131362369;

    public final static int snap = 2131362370;

    public final static int snapMargins = 2131362371;

    public final static int software = 2131362372;

    public final static int spacer = 2131362373;

    public final static int spin_kit = 2131362374;

    public final static int spinner = 2131362375;

    public final static int splashLottie = 2131362376;

    public final static int split_action_bar = 2131362377;

    public final static int spread = 2131362378;

    public final static int spread_inside = 2131362379;

    public final static int src_atop = 2131362380;

    public final static int src_in = 2131362381;

    public final static int src_over = 2131362382;

    public final static int standard = 2131362383;

    public final static int start = 2131362384;

    public final static int status_bar_latest_event_content = 2131362385;

    public final static int statusbarutil_fake_status_bar_view = 2131362386;

    public final static int statusbarutil_translucent_view = 2131362387;

    public final static int stretch = 2131362388;

    public final static int subIcon = 2131362389;

    public final static int subText = 2131362390;

    public final static int submenuarrow = 2131362391;

    public final static int submit_area = 2131362392;

    public final static int sure = 2131362393;

    public final static int switchWidget = 2131362394;

    public final static int tabMode = 2131362395;

    /**
     * The tag_ fields are plain ints like every other field here. Java does not stop two final
     * fields from holding the same number, so a duplicated value would compile silently and make
     * two names compare equal. Distinctness rests only on each declaration keeping its own slot in
     * the ascending run.
     */
    public final static int tag_accessibility_actions = 2131362396;

    public final static int tag_accessibility_clickable_spans = 2131362397;

    public final static int tag_accessibility_heading = 2131362398;

    public final static int tag_accessibility_pane_title = 2131362399;

    public final static int tag_screen_reader_focusable = 2131362400;

    public final static int tag_transition_group = 2131362401;

    public final static int tag_unhandled_key_event_manager = 2131362402;

    public final static int tag_unhandled_key_listeners = 2131362403;

    public final static int test_checkbox_android_button_tint = 2131362404;

    public final static int test_checkbox_app_button_tint = 2131362405;

    public final static int text = 2131362406;

    public final static int text2 = 2131362407;

    public final static int textEnd = 2131362408;

    public final static int textSpacerNoButtons = 2131362409;

    public final static int textSpacerNoTitle = 2131362410;

    public final static int textStart = 2131362411;

    public final static int textView_code = 2131362412;

    public final static int textView_countryName = 2131362413;

    public final static int textView_noresult = 2131362414;

    public final static int textView_selectedCountry = 2131362415;

    public final static int textView_title = 2131362416;

    public final static int text_input_end_icon = 2131362417;

    public final static int text_input_start_icon = 2131362418;

    public final static int textinput_counter = 2131362419;

    public final static int textinput_error = 2131362420;

    public final static int textinput_helper_text = 2131362421;

    public final static int textinput_prefix_text = 2131362422;

    public final static int textinput_suffix_text = 2131362423;

    public final static int thumbs_row = 2131362424;

    public final static int time = 2131362425;

    public final static int title = 2131362426;

    public final static int titleDividerNoCustom = 2131362427;

    public final static int title_badge = 2131362428;

    /**
     * title_entry gets 2131362429 in the static block, between title_badge at 2131362428 and
     * title_orb at 2131362430. Its value is unrelated to entry's even though the names overlap.
     */
    public final static int title_entry;

    public final static int title_orb = 2131362430;

    public final static int title_template = 2131362431;

    /**
     * title_text gets 2131362432 in the static block, between title_template at 2131362431 and
     * toolbar at 2131362433. Like the other blank fields, it cannot be used where Java demands a
     * constant expression.
     */
    public final static int title_text;

    public final static int toolbar = 2131362433;

    public final static int toolbar_title = 2131362434;

    public final static int top = 2131362435;

    public final static int topPanel = 2131362436;

    public final static int total_time = 2131362437;

    public final static int touch_outside = 2131362438;

    /**
     * transitionPosition (2131362439) and transition_position (2131362442) are two fields three
     * apart, with transition_current_scene and transition_layout_save between them. Choosing the
     * camel-case or underscore spelling picks a different value.
     */
    public final static int transitionPosition = 2131362439;

    public final static int transition_current_scene = 2131362440;

    public final static int transition_layout_save = 2131362441;

    public final static int transition_position = 2131362442;

    public final static int transition_scene_layoutid_cache = 2131362443;

    public final static int transition_transform = 2131362444;

    public final static int transport_row = 2131362445;

    public final static int triggerDelayKey = 2131362446;

    public final static int triggerLastTimeKey = 2131362447;

    public final static int tvText = 2131362448;

    public final static int tvTitle = 2131362449;

    public final static int tv_desc = 2131362450;

    public final static int tv_header_line = 2131362451;

    public final static int txtConnect = 2131362452;

    public final static int unchecked = 2131362453;

    public final static int uniform = 2131362454;

    public final static int unknown = 2131362455;

    public final static int unlabeled = 2131362456;

    public final static int up = 2131362457;

    public final static int useLogo = 2131362458;

    public final static int vAlertContentContainer = 2131362459;

    public final static int vertical = 2131362460;

    public final static int video_surface = 2131362461;

    public final static int video_surface_container = 2131362462;

    public final static int view_line = 2131362463;

    public final static int view_offset_helper = 2131362464;

    public final static int viewheight = 2131362465;

    public final static int visible = 2131362466;

    public final static int web_view = 2131362467;

    public final static int wide = 2131362468;

    public final static int withText = 2131362469;

    public final static int wrap = 2131362470;

    /**
     * wrap_content closes the run at 2131362471, the largest value in the file, and wrap, one
     * below it, is a separate field. Every value lies far below Integer.MAX_VALUE, so adding a
     * small offset to any of them cannot overflow an int.
     */
    public final static int wrap_content = 2131362471;

    // Assigned here rather than inline so these are not compile-time constants
    static {
        // The seven assignments do not depend on each other or on any other field, so their order
        // within the block does not change the result. Each value is exactly the one missing
        // between its neighbours in declaration order, which keeps the file's one-step sequence
        // intact.
        close = 2131361993;
        dwebview = 2131362062;
        entry = 2131362070;
        question = 2131362309;
        root = 2131362323;
        title_entry = 2131362429;
        title_text = 2131362432;
    }
}
