/*
 * Supplies a fixed table of named int identifiers that other code reads by field name; it holds no
 * state and has no methods, so there is no call order to keep. Every field is public static final
 * int with a literal value, which makes each one a constant variable whose value is built into any
 * class that reads it when that class is compiled. Across all 887 fields the names run in
 * ascending character-code order and the values rise with them, each value distinct, from
 * 2131296257 up to 2131299905 with gaps between some neighbours. Readers can treat each value as
 * an opaque key to compare, store or use as a switch label.
 */
package com.jalnorex.video;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated and every field is read statically as R$id.name. Because readers take these values
 * in when they are compiled, changing a number here without recompiling every reader leaves those
 * readers holding the old number, and the two sides would then disagree.
 */
public final class R$id {
    /**
     * This is the lowest value in the table, 2131296257. Each field is a constant expression, so
     * it is legal as a case label; since no two fields share a value, a switch listing several of
     * them never fails on duplicate labels.
     */
    public static final int BOTTOM_END = 2131296257;
    public static final int BOTTOM_START = 2131296258;
    /**
     * Uppercase names come before lowercase ones because ordering follows character codes:
     * BOTTOM_START precedes BaseQuickAdapter_databinding_support since 'O' (79) is below 'a' (97),
     * and the lowercase run starts further down at accelerate.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296259;
    public static final int BaseQuickAdapter_dragging_support = 2131296260;
    public static final int BaseQuickAdapter_swiping_support = 2131296261;
    public static final int BaseQuickAdapter_viewholder_support = 2131296262;
    /**
     * The value jumps from 2131296262 to 2131296267, so 2131296263 through 2131296266 belong to no
     * field here. Adding or subtracting from one id to reach a neighbour can therefore give a
     * number no name carries; look each field up by name.
     */
    public static final int FixedBehind = 2131296267;
    public static final int FixedFront = 2131296268;
    public static final int ImageButton = 2131296269;
    public static final int MatchLayout = 2131296271;
    /**
     * NO_DEBUG is 2131296272 and SHOW_ALL 2131296276, leaving three values unused; SHOW_ALL,
     * SHOW_PATH and SHOW_PROGRESS then take 2131296276 through 2131296278 in name order.
     */
    public static final int NO_DEBUG = 2131296272;
    public static final int SHOW_ALL = 2131296276;
    public static final int SHOW_PATH = 2131296277;
    public static final int SHOW_PROGRESS = 2131296278;
    public static final int Scale = 2131296280;
    /**
     * TOP_END and TOP_START at 2131296281 and 2131296282 sit exactly 24 above BOTTOM_END and
     * BOTTOM_START, but that spacing comes only from sort position, so no formula should link the
     * two pairs.
     */
    public static final int TOP_END = 2131296281;
    public static final int TOP_START = 2131296282;
    /**
     * TextView (2131296283) and textView (2131299172) differ only in the case of one letter, yet
     * Java names are case-sensitive, so they are separate fields 2889 apart; Scale and scale
     * likewise differ by 2695.
     */
    public static final int TextView = 2131296283;
    public static final int Translate = 2131296284;
    /**
     * accelerate, the first lowercase name, is 2131296288; the three values after Translate at
     * 2131296284 are unused.
     */
    public static final int accelerate = 2131296288;
    public static final int accessibility_action_clickable_span = 2131296289;
    /**
     * These 32 fields, suffixes 0 to 31, fill 2131296290 through 2131296321 with no gap, but their
     * order is by character, not by number: _1 is 2131296291, _10 is 2131296292, _2 is 2131296302
     * and _9 is 2131296321. Code that needs the field for index n must name it or keep its own
     * table, because 2131296290 + n gives the wrong field for most n.
     */
    public static final int accessibility_custom_action_0 = 2131296290;
    public static final int accessibility_custom_action_1 = 2131296291;
    public static final int accessibility_custom_action_10 = 2131296292;
    public static final int accessibility_custom_action_11 = 2131296293;
    public static final int accessibility_custom_action_12 = 2131296294;
    public static final int accessibility_custom_action_13 = 2131296295;
    public static final int accessibility_custom_action_14 = 2131296296;
    public static final int accessibility_custom_action_15 = 2131296297;
    public static final int accessibility_custom_action_16 = 2131296298;
    public static final int accessibility_custom_action_17 = 2131296299;
    public static final int accessibility_custom_action_18 = 2131296300;
    public static final int accessibility_custom_action_19 = 2131296301;
    /**
     * _2 lands at 2131296302, after _19 at 2131296301, because every name starting with _1 sorts
     * before '2'; in turn _20 through _29 take 2131296303 to 2131296312 and _3 takes 2131296313.
     */
    public static final int accessibility_custom_action_2 = 2131296302;
    public static final int accessibility_custom_action_20 = 2131296303;
    public static final int accessibility_custom_action_21 = 2131296304;
    public static final int accessibility_custom_action_22 = 2131296305;
    public static final int accessibility_custom_action_23 = 2131296306;
    public static final int accessibility_custom_action_24 = 2131296307;
    public static final int accessibility_custom_action_25 = 2131296308;
    public static final int accessibility_custom_action_26 = 2131296309;
    public static final int accessibility_custom_action_27 = 2131296310;
    public static final int accessibility_custom_action_28 = 2131296311;
    public static final int accessibility_custom_action_29 = 2131296312;
    public static final int accessibility_custom_action_3 = 2131296313;
    public static final int accessibility_custom_action_30 = 2131296314;
    public static final int accessibility_custom_action_31 = 2131296315;
    public static final int accessibility_custom_action_4 = 2131296316;
    public static final int accessibility_custom_action_5 = 2131296317;
    public static final int accessibility_custom_action_6 = 2131296318;
    public static final int accessibility_custom_action_7 = 2131296319;
    public static final int accessibility_custom_action_8 = 2131296320;
    public static final int accessibility_custom_action_9 = 2131296321;
    /**
     * action0 at 2131296323 precedes action_bar because '0' (48) sorts below '_' (95); the value
     * 2131296322 between the two runs is unused.
     */
    public static final int action0 = 2131296323;
    /**
     * The seventeen action_ names from here through action_text fill 2131296324 to 2131296340 with
     * no gap.
     */
    public static final int action_bar = 2131296324;
    public static final int action_bar_activity_content = 2131296325;
    public static final int action_bar_container = 2131296326;
    public static final int action_bar_root = 2131296327;
    public static final int action_bar_spinner = 2131296328;
    public static final int action_bar_subtitle = 2131296329;
    public static final int action_bar_title = 2131296330;
    public static final int action_container = 2131296331;
    public static final int action_context_bar = 2131296332;
    public static final int action_divider = 2131296333;
    public static final int action_image = 2131296334;
    public static final int action_menu_divider = 2131296335;
    public static final int action_menu_presenter = 2131296336;
    public static final int action_mode_bar = 2131296337;
    public static final int action_mode_bar_stub = 2131296338;
    public static final int action_mode_close_button = 2131296339;
    public static final int action_text = 2131296340;
    /**
     * actions (2131296341) follows every action_ name because 's' (115) is above '_' (95);
     * 2131296342 is then skipped before the next field.
     */
    public static final int actions = 2131296341;
    public static final int activity_chooser_view_content = 2131296343;
    public static final int add = 2131296344;
    /**
     * add (2131296344) sorts before address because a name that is a prefix of another comes
     * first; 2131296345 through 2131296347 are unused.
     */
    public static final int address = 2131296348;
    public static final int adjust_height = 2131296349;
    public static final int adjust_width = 2131296350;
    public static final int alertTitle = 2131296352;
    public static final int aligned = 2131296353;
    public static final int all = 2131296354;
    public static final int always = 2131296356;
    /**
     * animateToEnd is 2131296373, so sixteen values, 2131296357 through 2131296372, lie unused
     * after always at 2131296356.
     */
    public static final int animateToEnd = 2131296373;
    public static final int animateToStart = 2131296374;
    /**
     * The six apply_ fields take 2131296388 through 2131296393 with no gap, apply_video directly
     * before apply_video_2 and apply_voice before apply_voice_2, again prefix first.
     */
    public static final int apply_anchor = 2131296388;
    public static final int apply_title = 2131296389;
    public static final int apply_video = 2131296390;
    public static final int apply_video_2 = 2131296391;
    public static final int apply_voice = 2131296392;
    public static final int apply_voice_2 = 2131296393;
    public static final int arc = 2131296394;
    public static final int asConfigured = 2131296397;
    public static final int async = 2131296398;
    public static final int author = 2131296406;
    public static final int auto = 2131296407;
    public static final int autoComplete = 2131296408;
    public static final int autoCompleteToEnd = 2131296409;
    public static final int autoCompleteToStart = 2131296410;
    public static final int automatic = 2131296412;
    /**
     * avatar is 2131296413 while avatar_name is 2131296426, so twelve unused values separate a
     * name from its longest neighbour here.
     */
    public static final int avatar = 2131296413;
    public static final int avatar_name = 2131296426;
    public static final int avatar_sign = 2131296427;
    public static final int back = 2131296428;
    public static final int barrier = 2131296440;
    public static final int baseline = 2131296441;
    /**
     * The four beauty_radio_ fields run 2131296443 to 2131296446 with no gap; 2131296442 after
     * baseline is unused.
     */
    public static final int beauty_radio_face_shape = 2131296443;
    public static final int beauty_radio_filter = 2131296444;
    public static final int beauty_radio_group = 2131296445;
    public static final int beauty_radio_skin_beauty = 2131296446;
    public static final int beginning = 2131296448;
    public static final int bg = 2131296449;
    public static final int bg_avatar = 2131296450;
    public static final int blocking = 2131296457;
    public static final int board_container = 2131296461;
    public static final int bottom = 2131296462;
    public static final int bounce = 2131296468;
    public static final int box_count = 2131296469;
    public static final int browser_actions_header_text = 2131296470;
    public static final int browser_actions_menu_item_icon = 2131296471;
    public static final int browser_actions_menu_item_text = 2131296472;
    public static final int browser_actions_menu_items = 2131296473;
    public static final int browser_actions_menu_view = 2131296474;
    /**
     * The 57 btn_ fields from here through btn_video_class span 2131296489 to 2131296627, a range
     * of 139 values of which only 57 are used, so most numbers inside that range belong to no
     * field here.
     */
    public static final int btn_accept = 2131296489;
    public static final int btn_back = 2131296494;
    public static final int btn_beauty = 2131296495;
    public static final int btn_buy = 2131296497;
    public static final int btn_camera = 2131296498;
    public static final int btn_cancel = 2131296499;
    public static final int btn_charge = 2131296500;
    public static final int btn_clear = 2131296505;
    public static final int btn_close = 2131296506;
    public static final int btn_collapsed = 2131296511;
    public static final int btn_collect = 2131296512;
    public static final int btn_comment = 2131296513;
    public static final int btn_confirm = 2131296516;
    public static final int btn_copy = 2131296518;
    public static final int btn_cover = 2131296519;
    public static final int btn_cut = 2131296520;
    public static final int btn_delete = 2131296522;
    public static final int btn_done = 2131296525;
    public static final int btn_expand = 2131296528;
    public static final int btn_face = 2131296529;
    public static final int btn_filter = 2131296532;
    public static final int btn_flash = 2131296533;
    public static final int btn_follow = 2131296534;
    public static final int btn_goods = 2131296545;
    public static final int btn_goods_add = 2131296546;
    public static final int btn_group = 2131296548;
    public static final int btn_like = 2131296556;
    public static final int btn_music = 2131296569;
    public static final int btn_music_volume = 2131296570;
    public static final int btn_next = 2131296573;
    public static final int btn_origin = 2131296576;
    public static final int btn_play = 2131296579;
    public static final int btn_pub = 2131296582;
    public static final int btn_refuse = 2131296588;
    public static final int btn_reload = 2131296589;
    public static final int btn_report = 2131296590;
    public static final int btn_save = 2131296591;
    public static final int btn_send = 2131296593;
    public static final int btn_share = 2131296598;
    public static final int btn_skip_img = 2131296601;
    /**
     * btn_special is 2131296603 and btn_special_1 to btn_special_4 follow as 2131296604 to
     * 2131296607, so btn_special_k equals 2131296603 + k for those four, only because each suffix
     * is a single digit.
     */
    public static final int btn_special = 2131296603;
    public static final int btn_special_1 = 2131296604;
    public static final int btn_special_2 = 2131296605;
    public static final int btn_special_3 = 2131296606;
    public static final int btn_special_4 = 2131296607;
    public static final int btn_special_cancel = 2131296608;
    /**
     * For the five speed fields btn_speed_k equals 2131296608 + k; for example btn_speed_3 is
     * 2131296611. The rule holds just for these shown names and should not be extended by
     * arithmetic.
     */
    public static final int btn_speed_1 = 2131296609;
    public static final int btn_speed_2 = 2131296610;
    public static final int btn_speed_3 = 2131296611;
    public static final int btn_speed_4 = 2131296612;
    public static final int btn_speed_5 = 2131296613;
    public static final int btn_start_record = 2131296616;
    public static final int btn_stickers = 2131296617;
    public static final int btn_sure = 2131296619;
    public static final int btn_upload = 2131296622;
    public static final int btn_use = 2131296623;
    public static final int btn_video_class = 2131296627;
    public static final int button = 2131296634;
    public static final int buttonPanel = 2131296635;
    /**
     * cancel, cancel_action, cancel_button and cancle take 2131296637 through 2131296640 with no
     * gap; cancle sorts last because 'l' is above 'e'.
     */
    public static final int cancel = 2131296637;
    public static final int cancel_action = 2131296638;
    public static final int cancel_button = 2131296639;
    public static final int cancle = 2131296640;
    public static final int center = 2131296648;
    public static final int center_horizontal = 2131296649;
    public static final int center_image = 2131296650;
    public static final int center_vertical = 2131296651;
    public static final int chain = 2131296652;
    /**
     * check is 2131296730, leaving 77 unused values, 2131296653 through 2131296729, after chain at
     * 2131296652.
     */
    public static final int check = 2131296730;
    public static final int checkbox = 2131296739;
    public static final int checked = 2131296740;
    /**
     * chip is 2131296741 and chip1 to chip3 follow as 2131296742 to 2131296744, so chipN equals
     * 2131296741 + N; chip_group comes next at 2131296745 because digits sort below '_'.
     */
    public static final int chip = 2131296741;
    public static final int chip1 = 2131296742;
    public static final int chip2 = 2131296743;
    public static final int chip3 = 2131296744;
    public static final int chip_group = 2131296745;
    public static final int chronometer = 2131296746;
    public static final int circle_center = 2131296748;
    /**
     * cl_all (2131296754) and cl_open_nocle (2131296762) both sort before clamp (2131296768)
     * because '_' (95) is below 'a' (97).
     */
    public static final int cl_all = 2131296754;
    public static final int cl_open_nocle = 2131296762;
    public static final int clamp = 2131296768;
    public static final int clear_text = 2131296771;
    public static final int clip_horizontal = 2131296773;
    public static final int clip_vertical = 2131296774;
    public static final int clockwise = 2131296775;
    public static final int coin = 2131296778;
    public static final int collapseActionView = 2131296784;
    public static final int column = 2131296786;
    public static final int column_reverse = 2131296787;
    /**
     * The ten com_ fields fill 2131296788 through 2131296797 with no gap, and comment_num takes
     * the very next value 2131296798 because '_' sorts below 'm'.
     */
    public static final int com_facebook_body_frame = 2131296788;
    public static final int com_facebook_button_xout = 2131296789;
    public static final int com_facebook_device_auth_instructions = 2131296790;
    public static final int com_facebook_fragment_container = 2131296791;
    public static final int com_facebook_login_fragment_progress_bar = 2131296792;
    public static final int com_facebook_smart_instructions_0 = 2131296793;
    public static final int com_facebook_smart_instructions_or = 2131296794;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131296795;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131296796;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131296797;
    public static final int comment_num = 2131296798;
    /**
     * confirm_button (2131296801) precedes confirmation_code (2131296802) because '_' (95) is
     * below 'a' (97) at the first differing character.
     */
    public static final int confirm = 2131296800;
    public static final int confirm_button = 2131296801;
    public static final int confirmation_code = 2131296802;
    /**
     * container is 2131296823 after twenty unused values, and container_1 and container_2 follow
     * as 2131296824 and 2131296825.
     */
    public static final int container = 2131296823;
    public static final int container_1 = 2131296824;
    public static final int container_2 = 2131296825;
    public static final int content = 2131296828;
    public static final int contentPanel = 2131296829;
    public static final int content_view = 2131296833;
    public static final int contiguous = 2131296834;
    /**
     * The control_ fields skip 2131296838, so control_body is 2131296837 and control_light_makeup
     * 2131296839 even though nothing sorts between them here.
     */
    public static final int control_beauty = 2131296836;
    public static final int control_body = 2131296837;
    public static final int control_light_makeup = 2131296839;
    public static final int control_makeup = 2131296840;
    public static final int control_prop = 2131296841;
    public static final int conversation_unread = 2131296852;
    public static final int coordinator = 2131296854;
    public static final int cos = 2131296855;
    public static final int cost_time = 2131296856;
    public static final int count = 2131296857;
    public static final int counterclockwise = 2131296858;
    public static final int cover = 2131296859;
    public static final int custom = 2131296863;
    public static final int customPanel = 2131296864;
    public static final int cut = 2131296865;
    public static final int cut_group = 2131296866;
    public static final int cyt_combination_makeup = 2131296867;
    public static final int cyt_custom_makeup = 2131296868;
    public static final int cyt_main = 2131296869;
    public static final int cyt_makeup_color = 2131296870;
    public static final int cyt_parent = 2131296871;
    public static final int dark = 2131296880;
    public static final int datePicker = 2131296884;
    public static final int date_picker_actions = 2131296885;
    public static final int decelerate = 2131296887;
    public static final int decelerateAndComplete = 2131296888;
    public static final int decor_content_parent = 2131296889;
    public static final int default_activity_button = 2131296890;
    public static final int deltaRelative = 2131296892;
    public static final int des = 2131296893;
    public static final int design_bottom_sheet = 2131296896;
    public static final int design_menu_item_action_area = 2131296897;
    public static final int design_menu_item_action_area_stub = 2131296898;
    public static final int design_menu_item_text = 2131296899;
    public static final int design_navigation_view = 2131296900;
    public static final int dialog_action_linear = 2131296902;
    public static final int dialog_button = 2131296913;
    public static final int dialog_cancel = 2131296919;
    /**
     * The four dialog_lottery_ fields take 2131296977, 2131296980, 2131296981 and 2131296992,
     * spread over sixteen values.
     */
    public static final int dialog_lottery_cancel = 2131296977;
    public static final int dialog_lottery_confirm = 2131296980;
    public static final int dialog_lottery_content = 2131296981;
    public static final int dialog_lottery_title = 2131296992;
    /**
     * dialog_select_album, 2131297028, is the first value above 2131297000; the 35 values from
     * 2131296993 to 2131297027 are unused.
     */
    public static final int dialog_select_album = 2131297028;
    public static final int dialog_shoot = 2131297029;
    public static final int dialog_simple_close = 2131297030;
    public static final int dialog_simple_content = 2131297031;
    public static final int dialog_simple_title = 2131297032;
    /**
     * The seven dialog_update_ fields fill 2131297035 through 2131297041 with no gap; determine at
     * 2131297037 precedes determine_mandatory at 2131297038, prefix first.
     */
    public static final int dialog_update_cancel = 2131297035;
    public static final int dialog_update_content = 2131297036;
    public static final int dialog_update_determine = 2131297037;
    public static final int dialog_update_determine_mandatory = 2131297038;
    public static final int dialog_update_img_top = 2131297039;
    public static final int dialog_update_ll = 2131297040;
    public static final int dialog_update_title = 2131297041;
    /**
     * disableHome is 2131297061, so nineteen values, 2131297042 through 2131297060, lie unused
     * after dialog_update_title.
     */
    public static final int disableHome = 2131297061;
    public static final int disjoint = 2131297064;
    public static final int display_always = 2131297065;
    public static final int done_text = 2131297066;
    /**
     * The six drag fields run 2131297068 to 2131297073 in the letter order D, E, L, R, S, U of
     * their suffixes.
     */
    public static final int dragDown = 2131297068;
    public static final int dragEnd = 2131297069;
    public static final int dragLeft = 2131297070;
    public static final int dragRight = 2131297071;
    public static final int dragStart = 2131297072;
    public static final int dragUp = 2131297073;
    public static final int dropdown_menu = 2131297074;
    public static final int dual = 2131297080;
    public static final int duration = 2131297081;
    /**
     * easeIn (2131297082) sorts before easeInOut (2131297083) as a prefix, and easeOut
     * (2131297084) follows since 'I' is below 'O'.
     */
    public static final int easeIn = 2131297082;
    public static final int easeInOut = 2131297083;
    public static final int easeOut = 2131297084;
    public static final int edit = 2131297085;
    public static final int edit_query = 2131297096;
    public static final int elastic = 2131297099;
    /**
     * empty_retry_view, empty_view and empty_view_tv take 2131297102, 2131297104 and 2131297105
     * with one value skipped; error_ below repeats that shape at 2131297120, 2131297122 and
     * 2131297123, and no_network_ has it without the skip.
     */
    public static final int empty_retry_view = 2131297102;
    public static final int empty_view = 2131297104;
    public static final int empty_view_tv = 2131297105;
    public static final int end = 2131297107;
    public static final int endToStart = 2131297108;
    public static final int end_padder = 2131297109;
    public static final int end_time = 2131297110;
    public static final int error_retry_view = 2131297120;
    public static final int error_view = 2131297122;
    public static final int error_view_tv = 2131297123;
    public static final int et_test = 2131297131;
    public static final int expand_activities_button = 2131297134;
    public static final int expand_collapse = 2131297135;
    public static final int expandable_text = 2131297136;
    public static final int expanded_menu = 2131297137;
    public static final int fa_head = 2131297143;
    public static final int faceUnityView = 2131297144;
    public static final int fade = 2131297152;
    /**
     * The four family_level_ and three family_star_ fields fill 2131297153 through 2131297159 as
     * one run of seven.
     */
    public static final int family_level_bg = 2131297153;
    public static final int family_level_icon = 2131297154;
    public static final int family_level_star = 2131297155;
    public static final int family_level_tv = 2131297156;
    public static final int family_star_center = 2131297157;
    public static final int family_star_left = 2131297158;
    public static final int family_star_right = 2131297159;
    /**
     * fill is 2131297203, leaving 43 unused values, 2131297160 through 2131297202, after
     * family_star_right.
     */
    public static final int fill = 2131297203;
    public static final int fill_horizontal = 2131297204;
    public static final int fill_vertical = 2131297205;
    public static final int filled = 2131297206;
    public static final int fixed = 2131297210;
    public static final int fl_top = 2131297231;
    public static final int flex_end = 2131297234;
    public static final int flex_start = 2131297236;
    public static final int flexbox_layout = 2131297237;
    public static final int flip = 2131297238;
    public static final int floating = 2131297239;
    public static final int footer = 2131297244;
    public static final int forever = 2131297245;
    public static final int fragment_container_view_tag = 2131297247;
    public static final int frame = 2131297249;
    public static final int frame_avatar = 2131297252;
    public static final int friend_pk = 2131297260;
    public static final int fyt_bottom_view = 2131297266;
    public static final int ghost_view = 2131297269;
    public static final int ghost_view_holder = 2131297270;
    public static final int gift_count = 2131297271;
    public static final int gift_group_count = 2131297274;
    public static final int gift_icon = 2131297279;
    public static final int glide_custom_view_target_tag = 2131297283;
    public static final int gone = 2131297298;
    public static final int goods_name = 2131297299;
    /**
     * group is 2131297306 and group_1 to group_3 follow as 2131297307 to 2131297309; group_divider
     * then jumps to 2131297325 over fifteen unused values.
     */
    public static final int group = 2131297306;
    public static final int group_1 = 2131297307;
    public static final int group_2 = 2131297308;
    public static final int group_3 = 2131297309;
    public static final int group_divider = 2131297325;
    public static final int group_function = 2131297327;
    public static final int group_special = 2131297350;
    public static final int guideline = 2131297366;
    public static final int hardware = 2131297374;
    public static final int header = 2131297375;
    public static final int header_title = 2131297376;
    public static final int history = 2131297379;
    public static final int home = 2131297380;
    public static final int homeAsUp = 2131297381;
    public static final int honorRequest = 2131297388;
    public static final int horizontal = 2131297389;
    public static final int icon = 2131297391;
    public static final int icon_group = 2131297393;
    public static final int icon_only = 2131297394;
    public static final int ifRoom = 2131297398;
    public static final int ignore = 2131297399;
    public static final int ignoreRequest = 2131297400;
    /**
     * imageView (2131297405) comes before image_close (2131297415) because 'V' (86) sorts below
     * '_' (95).
     */
    public static final int image = 2131297404;
    public static final int imageView = 2131297405;
    public static final int image_close = 2131297415;
    public static final int image_view_crop = 2131297431;
    public static final int image_view_logo = 2131297432;
    public static final int image_view_state_aspect_ratio = 2131297433;
    public static final int image_view_state_rotate = 2131297434;
    public static final int image_view_state_scale = 2131297435;
    public static final int img = 2131297436;
    public static final int img_check = 2131297444;
    public static final int indicator = 2131297472;
    public static final int indicator_container = 2131297473;
    public static final int info = 2131297474;
    public static final int inline = 2131297475;
    public static final int input = 2131297477;
    public static final int invisible = 2131297497;
    public static final int inward = 2131297498;
    public static final int italic = 2131297500;
    /**
     * The item_ fields are spread wide: item_cancel is 2131297545 and item_nine_iv 2131297630,
     * with 84 unused values between them.
     */
    public static final int item_attention_mr = 2131297538;
    public static final int item_cancel = 2131297545;
    public static final int item_nine_iv = 2131297630;
    public static final int item_selector_image = 2131297697;
    public static final int item_touch_helper_previous_elevation = 2131297706;
    /**
     * The 32 iv_ fields from here through iv_title span 2131297715 to 2131297901, 187 values in
     * all.
     */
    public static final int iv_add = 2131297715;
    public static final int iv_beauty_recover = 2131297740;
    public static final int iv_bg = 2131297742;
    public static final int iv_close = 2131297757;
    public static final int iv_colorful = 2131297760;
    public static final int iv_combination_line = 2131297761;
    public static final int iv_combination_makeup = 2131297762;
    public static final int iv_control = 2131297766;
    public static final int iv_country = 2131297768;
    public static final int iv_custom_back = 2131297772;
    public static final int iv_custom_back_line = 2131297773;
    public static final int iv_custom_class_line = 2131297774;
    public static final int iv_delete = 2131297775;
    public static final int iv_end_view = 2131297785;
    public static final int iv_follow = 2131297786;
    public static final int iv_game_cover = 2131297789;
    public static final int iv_gift = 2131297793;
    public static final int iv_guard_bg = 2131297802;
    public static final int iv_guard_icon = 2131297803;
    public static final int iv_image = 2131297823;
    public static final int iv_image_center = 2131297824;
    public static final int iv_image_game = 2131297825;
    public static final int iv_index = 2131297826;
    public static final int iv_indicator = 2131297827;
    public static final int iv_line = 2131297836;
    public static final int iv_live_anim = 2131297837;
    public static final int iv_noble_grade = 2131297857;
    public static final int iv_open_noble_shadow = 2131297858;
    public static final int iv_sex = 2131297887;
    public static final int iv_slider = 2131297890;
    public static final int iv_start_view = 2131297894;
    public static final int iv_title = 2131297901;
    public static final int jumpToEnd = 2131297914;
    public static final int jumpToStart = 2131297915;
    public static final int labeled = 2131297917;
    public static final int large = 2131297918;
    public static final int layout = 2131297919;
    public static final int layout_aspect_ratio = 2131297920;
    public static final int layout_rotate_wheel = 2131297922;
    public static final int layout_scale_wheel = 2131297923;
    public static final int left = 2131297933;
    public static final int leftToRight = 2131297934;
    public static final int left_image = 2131297938;
    public static final int left_view = 2131297940;
    public static final int length = 2131297941;
    public static final int light = 2131297953;
    public static final int like_num = 2131297954;
    public static final int line = 2131297955;
    /**
     * line is 2131297955, line1 2131297956, line3 2131297957 and linear 2131297958; there is no
     * line2, and line3 sits straight after line1, so a digit in a name says nothing about its
     * value.
     */
    public static final int line1 = 2131297956;
    public static final int line3 = 2131297957;
    public static final int linear = 2131297958;
    /**
     * listMode (2131297965) precedes list_item (2131297966) because 'M' (77) is below '_' (95).
     */
    public static final int listMode = 2131297965;
    public static final int list_item = 2131297966;
    public static final int little_title = 2131297967;
    /**
     * live_sign, 2131298006, is the first value above 2131298000, after 38 unused values following
     * little_title.
     */
    public static final int live_sign = 2131298006;
    /**
     * The eight ll_ fields from here through ll_name_sex span 2131298016 to 2131298105, 90 values
     * in all.
     */
    public static final int ll_all = 2131298016;
    public static final int ll_all_comment = 2131298017;
    public static final int ll_error = 2131298066;
    public static final int ll_holder = 2131298082;
    public static final int ll_input = 2131298088;
    public static final int ll_level_contain = 2131298092;
    public static final int ll_liveing = 2131298095;
    public static final int ll_name_sex = 2131298105;
    /**
     * load_failure at 2131298143 precedes the load_more_ names at 2131298144 to 2131298146, which
     * precede loading_ names because '_' is below 'i'.
     */
    public static final int load_failure = 2131298143;
    public static final int load_more_load_end_view = 2131298144;
    public static final int load_more_load_fail_view = 2131298145;
    public static final int load_more_loading_view = 2131298146;
    public static final int loading_progress = 2131298149;
    public static final int loading_text = 2131298150;
    public static final int loading_view = 2131298151;
    public static final int location = 2131298153;
    public static final int lottie_layer_name = 2131298186;
    public static final int lv_lianghao = 2131298189;
    public static final int lyt_beauty_recover = 2131298190;
    public static final int masked = 2131298201;
    /**
     * The nineteen material_ fields fill 2131298202 through 2131298220 with no gap.
     */
    public static final int material_clock_display = 2131298202;
    public static final int material_clock_face = 2131298203;
    public static final int material_clock_hand = 2131298204;
    public static final int material_clock_period_am_button = 2131298205;
    public static final int material_clock_period_pm_button = 2131298206;
    public static final int material_clock_period_toggle = 2131298207;
    public static final int material_hour_text_input = 2131298208;
    public static final int material_hour_tv = 2131298209;
    public static final int material_label = 2131298210;
    public static final int material_minute_text_input = 2131298211;
    public static final int material_minute_tv = 2131298212;
    public static final int material_textinput_timepicker = 2131298213;
    public static final int material_timepicker_cancel_button = 2131298214;
    public static final int material_timepicker_container = 2131298215;
    public static final int material_timepicker_edit_text = 2131298216;
    public static final int material_timepicker_mode_button = 2131298217;
    public static final int material_timepicker_ok_button = 2131298218;
    public static final int material_timepicker_view = 2131298219;
    public static final int material_value_index = 2131298220;
    public static final int media_actions = 2131298254;
    public static final int menu_crop = 2131298256;
    public static final int menu_loader = 2131298257;
    public static final int message = 2131298258;
    public static final int messenger_send_button = 2131298261;
    public static final int middle = 2131298264;
    public static final int middle_view = 2131298265;
    public static final int mini = 2131298267;
    public static final int mirror = 2131298268;
    public static final int money = 2131298273;
    public static final int month_grid = 2131298274;
    public static final int month_navigation_bar = 2131298275;
    public static final int month_navigation_fragment_toggle = 2131298276;
    public static final int month_navigation_next = 2131298277;
    public static final int month_navigation_previous = 2131298278;
    public static final int month_title = 2131298279;
    public static final int motion_base = 2131298282;
    /**
     * The 23 mtrl_ fields fill 2131298288 through 2131298310 with no gap.
     */
    public static final int mtrl_anchor_parent = 2131298288;
    public static final int mtrl_calendar_day_selector_frame = 2131298289;
    public static final int mtrl_calendar_days_of_week = 2131298290;
    public static final int mtrl_calendar_frame = 2131298291;
    public static final int mtrl_calendar_main_pane = 2131298292;
    public static final int mtrl_calendar_months = 2131298293;
    public static final int mtrl_calendar_selection_frame = 2131298294;
    public static final int mtrl_calendar_text_input_frame = 2131298295;
    public static final int mtrl_calendar_year_selector_frame = 2131298296;
    public static final int mtrl_card_checked_layer_id = 2131298297;
    public static final int mtrl_child_content_container = 2131298298;
    public static final int mtrl_internal_children_alpha_tag = 2131298299;
    public static final int mtrl_motion_snapshot_view = 2131298300;
    public static final int mtrl_picker_fullscreen = 2131298301;
    public static final int mtrl_picker_header = 2131298302;
    public static final int mtrl_picker_header_selection_text = 2131298303;
    public static final int mtrl_picker_header_title_and_selection = 2131298304;
    public static final int mtrl_picker_header_toggle = 2131298305;
    public static final int mtrl_picker_text_input_date = 2131298306;
    public static final int mtrl_picker_text_input_range_end = 2131298307;
    public static final int mtrl_picker_text_input_range_start = 2131298308;
    public static final int mtrl_picker_title_text = 2131298309;
    public static final int mtrl_view_tag_bottom_padding = 2131298310;
    /**
     * mul_sign is 2131298311 and multiply 2131298313, with 2131298312 unused; mul_sign comes first
     * because '_' (95) is below 't' (116).
     */
    public static final int mul_sign = 2131298311;
    public static final int multiply = 2131298313;
    public static final int music_class_recyclerView = 2131298314;
    public static final int music_name = 2131298315;
    public static final int name = 2131298317;
    public static final int navigation_bar_item_icon_view = 2131298321;
    public static final int navigation_bar_item_labels_group = 2131298322;
    public static final int navigation_bar_item_large_label_view = 2131298323;
    public static final int navigation_bar_item_small_label_view = 2131298324;
    public static final int navigation_header_container = 2131298325;
    public static final int never = 2131298328;
    public static final int never_display = 2131298329;
    public static final int no_data = 2131298336;
    public static final int no_data_container = 2131298339;
    /**
     * The three no_network_ fields take 2131298341 to 2131298343 with no value skipped.
     */
    public static final int no_network_retry_view = 2131298341;
    public static final int no_network_view = 2131298342;
    public static final int no_network_view_tv = 2131298343;
    public static final int none = 2131298348;
    public static final int normal = 2131298349;
    public static final int notification_background = 2131298354;
    public static final int notification_main_column = 2131298356;
    public static final int notification_main_column_container = 2131298357;
    public static final int nowrap = 2131298358;
    public static final int num = 2131298359;
    public static final int off = 2131298362;
    public static final int on = 2131298364;
    public static final int open_graph = 2131298365;
    public static final int outline = 2131298376;
    public static final int outward = 2131298377;
    public static final int packed = 2131298379;
    public static final int page = 2131298380;
    /**
     * page is 2131298380 and page_title 2131298382, skipping one value; the nine page_title names
     * then fill 2131298382 through 2131298390.
     */
    public static final int page_title = 2131298382;
    public static final int page_title_center_group = 2131298383;
    public static final int page_title_layout = 2131298384;
    public static final int page_title_left_group = 2131298385;
    public static final int page_title_left_icon = 2131298386;
    public static final int page_title_left_text = 2131298387;
    public static final int page_title_right_group = 2131298388;
    public static final int page_title_right_icon = 2131298389;
    public static final int page_title_right_text = 2131298390;
    public static final int parallax = 2131298391;
    /**
     * parent, parentPanel, parentRelative and parent_matrix run 2131298392 to 2131298395 in the
     * order 'P', 'R', '_' by character code.
     */
    public static final int parent = 2131298392;
    public static final int parentPanel = 2131298393;
    public static final int parentRelative = 2131298394;
    public static final int parent_matrix = 2131298395;
    public static final int password_toggle = 2131298396;
    public static final int path = 2131298397;
    public static final int pathRelative = 2131298398;
    public static final int pay_recyclerView = 2131298400;
    public static final int percent = 2131298405;
    public static final int pin = 2131298417;
    public static final int pk_avatar = 2131298426;
    public static final int pk_recommond = 2131298428;
    public static final int pk_rule = 2131298429;
    public static final int player_cloud_view = 2131298434;
    public static final int position = 2131298447;
    public static final int postLayout = 2131298448;
    public static final int price = 2131298456;
    public static final int price_origin = 2131298457;
    /**
     * progress is 2131298461 and progressVal 2131298464, skipping two values; progressbar ends the
     * run at 2131298469 because 'b' (98) sorts above '_' (95).
     */
    public static final int progress = 2131298461;
    public static final int progressVal = 2131298464;
    public static final int progress_bar = 2131298465;
    public static final int progress_circular = 2131298466;
    public static final int progress_horizontal = 2131298467;
    public static final int progress_view = 2131298468;
    public static final int progressbar = 2131298469;
    public static final int quadruple = 2131298486;
    public static final int radio = 2131298488;
    public static final int radio_beauty = 2131298490;
    public static final int radio_body = 2131298491;
    public static final int radio_group = 2131298492;
    public static final int radio_light_makeup = 2131298493;
    public static final int radio_makeup = 2131298494;
    public static final int radio_sticker = 2131298495;
    public static final int random_pk = 2131298496;
    public static final int range_slider = 2131298497;
    /**
     * rb_pk_15 (2131298520) comes before rb_pk_5 (2131298521) because '1' sorts below '5', so the
     * larger number in a name can have the smaller value.
     */
    public static final int rb_pk_15 = 2131298520;
    public static final int rb_pk_5 = 2131298521;
    /**
     * receive_audience is 2131298720, leaving 198 unused values, 2131298522 through 2131298719,
     * after rb_pk_5.
     */
    public static final int receive_audience = 2131298720;
    public static final int record_btn_view = 2131298724;
    public static final int record_progress_view = 2131298726;
    public static final int record_view = 2131298727;
    public static final int rectangles = 2131298730;
    /**
     * recyclerView is 2131298732 and recyclerView_2 is 2131298734, with 2131298733 unused between
     * them.
     */
    public static final int recyclerView = 2131298732;
    public static final int recyclerView_2 = 2131298734;
    public static final int recycler_combination = 2131298744;
    public static final int recycler_custom = 2131298745;
    public static final int recycler_custom_class = 2131298746;
    public static final int recycler_makeup_color = 2131298750;
    public static final int recycler_view = 2131298751;
    public static final int refreshLayout = 2131298794;
    public static final int refreshView = 2131298795;
    public static final int refreshView_search = 2131298798;
    public static final int repeat = 2131298808;
    public static final int restart = 2131298809;
    public static final int reverse = 2131298813;
    public static final int reverseSawtooth = 2131298814;
    public static final int right = 2131298819;
    public static final int rightToLeft = 2131298821;
    public static final int right_icon = 2131298825;
    public static final int right_image = 2131298826;
    public static final int right_side = 2131298827;
    public static final int right_view = 2131298829;
    public static final int rl_all = 2131298831;
    public static final int rl_apply_video = 2131298832;
    public static final int rl_apply_voice = 2131298833;
    public static final int rl_content = 2131298845;
    public static final int rl_number = 2131298862;
    public static final int rl_user_bg = 2131298882;
    public static final int root = 2131298913;
    public static final int rootView = 2131298914;
    public static final int rotate_scroll_wheel = 2131298921;
    /**
     * rounded, its two roundedImage names, row, row_index_key and row_reverse fill 2131298924
     * through 2131298929 as one run of six.
     */
    public static final int rounded = 2131298924;
    public static final int roundedImageLeft = 2131298925;
    public static final int roundedImageRight = 2131298926;
    public static final int row = 2131298927;
    public static final int row_index_key = 2131298928;
    public static final int row_reverse = 2131298929;
    public static final int rv_video_thumbnail = 2131298969;
    public static final int save = 2131298970;
    public static final int save_non_transition_alpha = 2131298971;
    public static final int save_overlay_view = 2131298972;
    public static final int sawtooth = 2131298973;
    public static final int scale = 2131298975;
    public static final int scale_scroll_wheel = 2131298976;
    public static final int screen = 2131298977;
    public static final int scrollIndicatorDown = 2131298979;
    public static final int scrollIndicatorUp = 2131298980;
    public static final int scrollView = 2131298981;
    public static final int scroll_view = 2131298982;
    public static final int scrollable = 2131298983;
    public static final int search_badge = 2131298985;
    public static final int search_bar = 2131298986;
    public static final int search_button = 2131298987;
    public static final int search_close_btn = 2131298988;
    public static final int search_edit_frame = 2131298989;
    public static final int search_go_btn = 2131298990;
    public static final int search_mag_icon = 2131298991;
    public static final int search_plate = 2131298993;
    public static final int search_src_text = 2131298994;
    public static final int search_voice_btn = 2131298995;
    /**
     * seekBar, 2131299005, is the first value above 2131299000, after nine unused values following
     * search_voice_btn.
     */
    public static final int seekBar = 2131299005;
    public static final int seek_bar = 2131299006;
    public static final int seek_bar_combination = 2131299007;
    public static final int seek_bar_custom = 2131299008;
    public static final int seek_bgm = 2131299009;
    public static final int select_dialog_listview = 2131299011;
    public static final int select_time = 2131299012;
    public static final int selected = 2131299014;
    public static final int selection_type = 2131299015;
    public static final int send = 2131299020;
    public static final int share_num = 2131299032;
    public static final int shortcut = 2131299038;
    public static final int showCustom = 2131299039;
    public static final int showHome = 2131299040;
    public static final int showTitle = 2131299041;
    public static final int sin = 2131299053;
    public static final int single = 2131299054;
    public static final int slide = 2131299056;
    public static final int small = 2131299057;
    public static final int snackbar_action = 2131299059;
    public static final int snackbar_text = 2131299060;
    public static final int software = 2131299063;
    public static final int space_around = 2131299064;
    public static final int space_between = 2131299065;
    public static final int space_evenly = 2131299066;
    public static final int spacer = 2131299067;
    public static final int special_effects_controller_view_tag = 2131299069;
    public static final int spline = 2131299070;
    public static final int split_action_bar = 2131299071;
    public static final int spread = 2131299072;
    public static final int spread_inside = 2131299073;
    public static final int square = 2131299074;
    public static final int src_atop = 2131299075;
    public static final int src_in = 2131299076;
    public static final int src_over = 2131299077;
    public static final int srl_classics_arrow = 2131299078;
    public static final int srl_classics_center = 2131299079;
    public static final int srl_classics_progress = 2131299080;
    public static final int srl_classics_title = 2131299081;
    public static final int srl_classics_update = 2131299082;
    /**
     * The nine ssdk_ fields fill 2131299084 through 2131299092 with no gap.
     */
    public static final int ssdk_sina_web_title_id = 2131299084;
    public static final int ssdk_sms_id_clCountry = 2131299085;
    public static final int ssdk_sms_id_et_put_identify = 2131299086;
    public static final int ssdk_sms_id_ivSearch = 2131299087;
    public static final int ssdk_sms_id_iv_clear = 2131299088;
    public static final int ssdk_sms_id_llSearch = 2131299089;
    public static final int ssdk_sms_id_llTitle = 2131299090;
    public static final int ssdk_sms_id_ll_back = 2131299091;
    public static final int ssdk_sms_id_tv_title = 2131299092;
    /**
     * start is 2131299095 and start_time 2131299101, so 2131299099 and 2131299100 lie unused after
     * startVertical.
     */
    public static final int standard = 2131299093;
    public static final int star = 2131299094;
    public static final int start = 2131299095;
    public static final int startHorizontal = 2131299096;
    public static final int startToEnd = 2131299097;
    public static final int startVertical = 2131299098;
    public static final int start_time = 2131299101;
    public static final int state_aspect_ratio = 2131299103;
    public static final int state_rotate = 2131299104;
    public static final int state_scale = 2131299105;
    public static final int staticLayout = 2131299106;
    public static final int staticPostLayout = 2131299107;
    public static final int status_bar_latest_event_content = 2131299108;
    public static final int status_hint_content = 2131299109;
    public static final int stop = 2131299111;
    public static final int stretch = 2131299112;
    public static final int submenuarrow = 2131299119;
    public static final int submit_area = 2131299120;
    public static final int sv_scroll = 2131299125;
    public static final int switch_compat = 2131299128;
    public static final int tabMode = 2131299130;
    /**
     * The thirteen tag_ fields fill 2131299138 through 2131299150 with no gap.
     */
    public static final int tag_accessibility_actions = 2131299138;
    public static final int tag_accessibility_clickable_spans = 2131299139;
    public static final int tag_accessibility_heading = 2131299140;
    public static final int tag_accessibility_pane_title = 2131299141;
    public static final int tag_on_apply_window_listener = 2131299142;
    public static final int tag_on_receive_content_listener = 2131299143;
    public static final int tag_on_receive_content_mime_types = 2131299144;
    public static final int tag_screen_reader_focusable = 2131299145;
    public static final int tag_state_description = 2131299146;
    public static final int tag_transition_group = 2131299147;
    public static final int tag_unhandled_key_event_manager = 2131299148;
    public static final int tag_unhandled_key_listeners = 2131299149;
    public static final int tag_window_insets_animation_callback = 2131299150;
    public static final int test = 2131299156;
    /**
     * The test_ fields skip 2131299159 and 2131299160, so the two checkbox names are 2131299157
     * and 2131299158 and the two radiobutton names 2131299161 and 2131299162.
     */
    public static final int test_checkbox_android_button_tint = 2131299157;
    public static final int test_checkbox_app_button_tint = 2131299158;
    public static final int test_radiobutton_android_button_tint = 2131299161;
    public static final int test_radiobutton_app_button_tint = 2131299162;
    public static final int text = 2131299165;
    public static final int text2 = 2131299166;
    public static final int textSpacerNoButtons = 2131299168;
    public static final int textSpacerNoTitle = 2131299169;
    public static final int textView = 2131299172;
    public static final int textView2 = 2131299173;
    /**
     * text_input_ and text_view_ names come before textinput_ names because '_' (95) is below 'i'
     * (105); together they fill 2131299177 through 2131299187.
     */
    public static final int text_input_end_icon = 2131299177;
    public static final int text_input_error_icon = 2131299178;
    public static final int text_input_start_icon = 2131299179;
    public static final int text_view_rotate = 2131299180;
    public static final int text_view_scale = 2131299181;
    public static final int textinput_counter = 2131299182;
    public static final int textinput_error = 2131299183;
    public static final int textinput_helper_text = 2131299184;
    public static final int textinput_placeholder = 2131299185;
    public static final int textinput_prefix_text = 2131299186;
    public static final int textinput_suffix_text = 2131299187;
    public static final int thumb = 2131299190;
    public static final int time = 2131299195;
    public static final int time_left = 2131299196;
    public static final int tip = 2131299197;
    public static final int title = 2131299198;
    public static final int titleDividerNoCustom = 2131299199;
    public static final int titleView = 2131299200;
    public static final int title_container = 2131299201;
    public static final int title_template = 2131299202;
    public static final int toast = 2131299205;
    public static final int toolbar = 2131299211;
    public static final int toolbar_title = 2131299212;
    public static final int top = 2131299213;
    public static final int topPanel = 2131299214;
    public static final int touch_outside = 2131299219;
    public static final int transition_current_scene = 2131299224;
    public static final int transition_layout_save = 2131299225;
    public static final int transition_position = 2131299226;
    public static final int transition_scene_layoutid_cache = 2131299227;
    public static final int transition_transform = 2131299228;
    public static final int triangle = 2131299229;
    public static final int triple = 2131299230;
    /**
     * The 38 tv_ fields from here through tv_x span 2131299262 to 2131299620, a range of 359
     * values.
     */
    public static final int tv_beauty_recover = 2131299262;
    public static final int tv_black = 2131299281;
    public static final int tv_cancel = 2131299294;
    public static final int tv_combination_makeup = 2131299313;
    public static final int tv_confirm = 2131299319;
    public static final int tv_content = 2131299323;
    public static final int tv_control = 2131299327;
    public static final int tv_desc = 2131299341;
    public static final int tv_empty = 2131299351;
    public static final int tv_follow = 2131299363;
    public static final int tv_gift_name = 2131299381;
    public static final int tv_grade = 2131299394;
    public static final int tv_guard_level = 2131299400;
    public static final int tv_id = 2131299409;
    public static final int tv_leave = 2131299428;
    public static final int tv_level_describe = 2131299435;
    public static final int tv_level_num = 2131299436;
    public static final int tv_level_title = 2131299437;
    public static final int tv_live = 2131299442;
    public static final int tv_look_home = 2131299451;
    public static final int tv_name = 2131299478;
    public static final int tv_no_data = 2131299487;
    public static final int tv_number = 2131299492;
    public static final int tv_open_noble = 2131299501;
    public static final int tv_persent_mark = 2131299506;
    public static final int tv_prompt = 2131299522;
    public static final int tv_refuse = 2131299536;
    public static final int tv_report = 2131299541;
    public static final int tv_right = 2131299544;
    public static final int tv_sence = 2131299552;
    public static final int tv_send_pk = 2131299555;
    public static final int tv_text = 2131299583;
    public static final int tv_times = 2131299588;
    public static final int tv_title = 2131299590;
    public static final int tv_url = 2131299600;
    public static final int tv_user_name = 2131299602;
    public static final int tv_win_record = 2131299617;
    public static final int tv_x = 2131299620;
    public static final int ucrop = 2131299626;
    public static final int ucrop_frame = 2131299627;
    public static final int ucrop_photobox = 2131299628;
    public static final int unchecked = 2131299629;
    public static final int uniform = 2131299631;
    public static final int unknown = 2131299632;
    public static final int unlabeled = 2131299633;
    public static final int up = 2131299634;
    public static final int useLogo = 2131299635;
    /**
     * userimage is 2131299733, leaving 97 unused values, 2131299636 through 2131299732, after
     * useLogo.
     */
    public static final int userimage = 2131299733;
    public static final int v_bg = 2131299735;
    public static final int v_bottom = 2131299736;
    public static final int v_light = 2131299739;
    public static final int v_round = 2131299743;
    public static final int vertical = 2131299751;
    public static final int video_class_name = 2131299754;
    public static final int video_container = 2131299755;
    public static final int video_cover = 2131299756;
    public static final int video_layout = 2131299761;
    public static final int video_loading = 2131299762;
    public static final int video_view = 2131299766;
    /**
     * viewPager (2131299773) precedes view_dismiss (2131299789) because 'P' (80) sorts below '_'
     * (95).
     */
    public static final int viewPager = 2131299773;
    public static final int view_dismiss = 2131299789;
    public static final int view_label_name = 2131299805;
    public static final int view_label_num = 2131299806;
    public static final int view_label_rl_main = 2131299807;
    public static final int view_offset_helper = 2131299821;
    public static final int view_overlay = 2131299823;
    public static final int view_tree_lifecycle_owner = 2131299836;
    public static final int view_tree_saved_state_registry_owner = 2131299837;
    public static final int view_tree_view_model_store_owner = 2131299838;
    public static final int visible = 2131299840;
    public static final int visible_removing_fragment_view_tag = 2131299841;
    public static final int waveload = 2131299859;
    public static final int webview_fl = 2131299861;
    public static final int wide = 2131299866;
    public static final int withText = 2131299890;
    public static final int withinBounds = 2131299891;
    public static final int wrap = 2131299892;
    /**
     * wrap_content and wrap_reverse precede the wrapper_ names because '_' is below 'p'; all six
     * take 2131299896 through 2131299901 with no gap.
     */
    public static final int wrap_content = 2131299896;
    public static final int wrap_reverse = 2131299897;
    public static final int wrapper_controls = 2131299898;
    public static final int wrapper_reset_rotate = 2131299899;
    public static final int wrapper_rotate_by_angle = 2131299900;
    public static final int wrapper_states = 2131299901;
    public static final int wv_web = 2131299904;
    /**
     * This is the highest value, 2131299905. The table spans 3649 values, of which its 887 fields
     * use 887, and the top value sits 16183742 below Integer.MAX_VALUE, so every value is a
     * positive int.
     */
    public static final int zero_corner_chip = 2131299905;

    /**
     * The sole constructor is private, which removes Java's implicit public default constructor
     * and leaves the class usable only through its static fields.
     */
    private R$id() {
    }
}
