/*
 * Holds Android mipmap resource identifiers as public static final int constants, one per image or
 * animation frame, with no methods and no state beyond the constants. A caller reads a field to
 * get the int that Android resource APIs take, so nothing here loads or checks an image. Values
 * follow the string order of the field names rather than declaration order or numeric suffix, so a
 * frame sequence is not always reachable by adding an index to its first field. Because each field
 * is a compile-time constant, Java copies its value into a class that reads it when that class is
 * compiled, so a changed value reaches it only after recompiling.
 */
package com.jalnorex.main;

/**
 * Declared final and given a private constructor at the end, so it cannot be subclassed or
 * instantiated; its fields are reached statically as R$mipmap.name.
 */
public final class R$mipmap {

    /**
     * Its value 2131624835 falls between bg_user_details_noble (2131624757) and family_admin_bg
     * (2131625033), which matches where "default_place_img" sorts by name; being declared first
     * carries no meaning for the number.
     */
    public static final int default_place_img = 2131624835;

    /**
     * pk01 to pk19 hold 19 consecutive values, 2131627064 to 2131627082, so pk01 + (n - 1) gives
     * pkNN for n from 1 to 19; one step past pk19, 2131627083, is pk_blue_000141, so an index
     * beyond 19 lands in another set.
     */
    public static final int pk01 = 2131627064;

    public static final int pk02 = 2131627065;

    public static final int pk03 = 2131627066;

    public static final int pk04 = 2131627067;

    public static final int pk05 = 2131627068;

    public static final int pk06 = 2131627069;

    public static final int pk07 = 2131627070;

    public static final int pk08 = 2131627071;

    public static final int pk09 = 2131627072;

    public static final int pk10 = 2131627073;

    public static final int pk11 = 2131627074;

    public static final int pk12 = 2131627075;

    public static final int pk13 = 2131627076;

    public static final int pk14 = 2131627077;

    public static final int pk15 = 2131627078;

    public static final int pk16 = 2131627079;

    public static final int pk17 = 2131627080;

    public static final int pk18 = 2131627081;

    public static final int pk19 = 2131627082;

    /**
     * Declared among the pk frames but numbered 2131627182, next to v_103 at 2131627181, because
     * "vs" sorts after the "v_" names.
     */
    public static final int vs = 2131627182;

    /**
     * Values track the text order of the names, not the numeric suffix: pk_blue_000141 is
     * 2131627083, then pk_blue_0001410 to pk_blue_0001415 take 2131627084 to 2131627089, and only
     * then pk_blue_000142 to pk_blue_000149 take 2131627090 to 2131627097. So 2131627083 + 1 is
     * pk_blue_0001410, not pk_blue_000142, and adding an offset to the first field does not walk
     * these frames in declared order.
     */
    public static final int pk_blue_000141 = 2131627083;

    public static final int pk_blue_000142 = 2131627090;

    public static final int pk_blue_000143 = 2131627091;

    public static final int pk_blue_000144 = 2131627092;

    public static final int pk_blue_000145 = 2131627093;

    public static final int pk_blue_000146 = 2131627094;

    public static final int pk_blue_000147 = 2131627095;

    public static final int pk_blue_000148 = 2131627096;

    public static final int pk_blue_000149 = 2131627097;

    public static final int pk_blue_0001410 = 2131627084;

    public static final int pk_blue_0001411 = 2131627085;

    public static final int pk_blue_0001412 = 2131627086;

    public static final int pk_blue_0001413 = 2131627087;

    public static final int pk_blue_0001414 = 2131627088;

    public static final int pk_blue_0001415 = 2131627089;

    /**
     * The suffixes are zero-padded to five digits, so text order and numeric order agree and the
     * 15 values run unbroken from 2131627098 to 2131627112, right after the last pk_blue value.
     */
    public static final int pk_pink_00000 = 2131627098;

    public static final int pk_pink_00001 = 2131627099;

    public static final int pk_pink_00002 = 2131627100;

    public static final int pk_pink_00003 = 2131627101;

    public static final int pk_pink_00004 = 2131627102;

    public static final int pk_pink_00005 = 2131627103;

    public static final int pk_pink_00006 = 2131627104;

    public static final int pk_pink_00007 = 2131627105;

    public static final int pk_pink_00008 = 2131627106;

    public static final int pk_pink_00009 = 2131627107;

    public static final int pk_pink_00010 = 2131627108;

    public static final int pk_pink_00011 = 2131627109;

    public static final int pk_pink_00012 = 2131627110;

    public static final int pk_pink_00013 = 2131627111;

    public static final int pk_pink_00014 = 2131627112;

    /**
     * Ten consecutive values, 2131627139 to 2131627148, so red_0000n is 2131627139 + n for n from
     * 0 to 9; the next number, 2131627149, is red_icon_1.
     */
    public static final int red_00000 = 2131627139;

    public static final int red_00001 = 2131627140;

    public static final int red_00002 = 2131627141;

    public static final int red_00003 = 2131627142;

    public static final int red_00004 = 2131627143;

    public static final int red_00005 = 2131627144;

    public static final int red_00006 = 2131627145;

    public static final int red_00007 = 2131627146;

    public static final int red_00008 = 2131627147;

    public static final int red_00009 = 2131627148;

    /**
     * toasted, witty, sleep, smile, sweat, shhh, mad and shy are declared together but numbered
     * far apart, from mad at 2131627028 to witty at 2131627188, since the numbering follows the
     * names and not this grouping.
     */
    public static final int toasted = 2131627178;

    public static final int witty = 2131627188;

    public static final int sleep = 2131627173;

    public static final int smile = 2131627174;

    public static final int sweat = 2131627176;

    public static final int shhh = 2131627169;

    public static final int mad = 2131627028;

    public static final int shy = 2131627171;

    /**
     * Unpadded suffixes scatter these values: poke_anim_0 is 2131627113, poke_anim_1 is
     * 2131627114, poke_anim_10 to poke_anim_19 follow at 2131627115 to 2131627124, poke_anim_2 is
     * 2131627125, poke_anim_20 to poke_anim_24 are 2131627126 to 2131627130, and poke_anim_3 to
     * poke_anim_9 close at 2131627131 to 2131627137. Listing the 25 frames in order means naming
     * each field from 0 to 24 rather than adding the frame index to poke_anim_0.
     */
    public static final int poke_anim_0 = 2131627113;

    public static final int poke_anim_1 = 2131627114;

    public static final int poke_anim_2 = 2131627125;

    public static final int poke_anim_3 = 2131627131;

    public static final int poke_anim_4 = 2131627132;

    public static final int poke_anim_5 = 2131627133;

    public static final int poke_anim_6 = 2131627134;

    public static final int poke_anim_7 = 2131627135;

    public static final int poke_anim_8 = 2131627136;

    public static final int poke_anim_9 = 2131627137;

    public static final int poke_anim_10 = 2131627115;

    public static final int poke_anim_11 = 2131627116;

    public static final int poke_anim_12 = 2131627117;

    public static final int poke_anim_13 = 2131627118;

    public static final int poke_anim_14 = 2131627119;

    public static final int poke_anim_15 = 2131627120;

    public static final int poke_anim_16 = 2131627121;

    public static final int poke_anim_17 = 2131627122;

    public static final int poke_anim_18 = 2131627123;

    public static final int poke_anim_19 = 2131627124;

    public static final int poke_anim_20 = 2131627126;

    public static final int poke_anim_21 = 2131627127;

    public static final int poke_anim_22 = 2131627128;

    public static final int poke_anim_23 = 2131627129;

    public static final int poke_anim_24 = 2131627130;

    /**
     * v_101 to v_103 are three consecutive values, 2131627179 to 2131627181.
     */
    public static final int v_101 = 2131627179;

    public static final int v_102 = 2131627180;

    public static final int v_103 = 2131627181;

    /**
     * Sixteen fields with odd suffixes from 1 to 31, declared out of numeric order. Their values
     * run 2131627149 to 2131627164 in text order of the suffix: 1, then 11, 13, 15, 17, 19, 21,
     * 23, 25, 27, 29, then 3, 31, 5, 7, 9. So red_icon_3 is 2131627160 while red_icon_5 is
     * 2131627162, and red_icon_23 declared first sits in the middle at 2131627156.
     */
    public static final int red_icon_23 = 2131627156;

    public static final int red_icon_27 = 2131627158;

    public static final int red_icon_29 = 2131627159;

    public static final int red_icon_1 = 2131627149;

    public static final int red_icon_5 = 2131627162;

    public static final int red_icon_9 = 2131627164;

    public static final int red_icon_13 = 2131627151;

    public static final int red_icon_17 = 2131627153;

    public static final int red_icon_21 = 2131627155;

    public static final int red_icon_25 = 2131627157;

    public static final int red_icon_31 = 2131627161;

    public static final int red_icon_3 = 2131627160;

    public static final int red_icon_7 = 2131627163;

    public static final int red_icon_11 = 2131627150;

    public static final int red_icon_15 = 2131627152;

    public static final int red_icon_19 = 2131627154;

    /**
     * Twenty-three fields with even suffixes 00000 to 00044, yet their values are consecutive,
     * 2131626976 to 2131626998: the value steps by 1 while the suffix steps by 2, so even frame n
     * is 2131626976 + n / 2, e.g. lucky_bg_light_00010 is 2131626976 + 5 = 2131626981.
     */
    public static final int lucky_bg_light_00000 = 2131626976;

    public static final int lucky_bg_light_00002 = 2131626977;

    public static final int lucky_bg_light_00004 = 2131626978;

    public static final int lucky_bg_light_00006 = 2131626979;

    public static final int lucky_bg_light_00008 = 2131626980;

    public static final int lucky_bg_light_00010 = 2131626981;

    public static final int lucky_bg_light_00012 = 2131626982;

    public static final int lucky_bg_light_00014 = 2131626983;

    public static final int lucky_bg_light_00016 = 2131626984;

    public static final int lucky_bg_light_00018 = 2131626985;

    public static final int lucky_bg_light_00020 = 2131626986;

    public static final int lucky_bg_light_00022 = 2131626987;

    public static final int lucky_bg_light_00024 = 2131626988;

    public static final int lucky_bg_light_00026 = 2131626989;

    public static final int lucky_bg_light_00028 = 2131626990;

    public static final int lucky_bg_light_00030 = 2131626991;

    public static final int lucky_bg_light_00032 = 2131626992;

    public static final int lucky_bg_light_00034 = 2131626993;

    public static final int lucky_bg_light_00036 = 2131626994;

    public static final int lucky_bg_light_00038 = 2131626995;

    public static final int lucky_bg_light_00040 = 2131626996;

    public static final int lucky_bg_light_00042 = 2131626997;

    public static final int lucky_bg_light_00044 = 2131626998;

    /**
     * lucky_bg_luck at 2131626999 is numbered just below lucky_bg_normal at 2131627000 though
     * declared after it, and directly follows lucky_bg_light_00044, as "luck" sorts before
     * "normal".
     */
    public static final int lucky_bg_normal = 2131627000;

    public static final int lucky_bg_luck = 2131626999;

    /**
     * Same even-suffix pattern as lucky_bg_light: 23 fields from 2131627003 to 2131627025, so
     * lucky_round_00044 is 2131627003 + 44 / 2 = 2131627025.
     */
    public static final int lucky_round_00000 = 2131627003;

    public static final int lucky_round_00002 = 2131627004;

    public static final int lucky_round_00004 = 2131627005;

    public static final int lucky_round_00006 = 2131627006;

    public static final int lucky_round_00008 = 2131627007;

    public static final int lucky_round_00010 = 2131627008;

    public static final int lucky_round_00012 = 2131627009;

    public static final int lucky_round_00014 = 2131627010;

    public static final int lucky_round_00016 = 2131627011;

    public static final int lucky_round_00018 = 2131627012;

    public static final int lucky_round_00020 = 2131627013;

    public static final int lucky_round_00022 = 2131627014;

    public static final int lucky_round_00024 = 2131627015;

    public static final int lucky_round_00026 = 2131627016;

    public static final int lucky_round_00028 = 2131627017;

    public static final int lucky_round_00030 = 2131627018;

    public static final int lucky_round_00032 = 2131627019;

    public static final int lucky_round_00034 = 2131627020;

    public static final int lucky_round_00036 = 2131627021;

    public static final int lucky_round_00038 = 2131627022;

    public static final int lucky_round_00040 = 2131627023;

    public static final int lucky_round_00042 = 2131627024;

    public static final int lucky_round_00044 = 2131627025;

    /**
     * Declared beside the lucky fields but numbered 2131627166, between regular_blue at 2131627165
     * and selector_image_add at 2131627167.
     */
    public static final int roulette_mask = 2131627166;

    /**
     * lucky_number_bg, lucky_red_pack_bg, lucky_rule and lucky_rule_back take 2131627001,
     * 2131627002, 2131627026 and 2131627027; the lucky_round frames fill the numbers between the
     * second and third.
     */
    public static final int lucky_number_bg = 2131627001;

    public static final int lucky_red_pack_bg = 2131627002;

    public static final int lucky_rule = 2131627026;

    public static final int lucky_rule_back = 2131627027;

    /**
     * Thirty consecutive values, 2131627029 to 2131627058, so micing frame n is 2131627029 + n for
     * n from 0 to 29; micing_00015, for example, is 2131627044.
     */
    public static final int micing_00000 = 2131627029;

    public static final int micing_00001 = 2131627030;

    public static final int micing_00002 = 2131627031;

    public static final int micing_00003 = 2131627032;

    public static final int micing_00004 = 2131627033;

    public static final int micing_00005 = 2131627034;

    public static final int micing_00006 = 2131627035;

    public static final int micing_00007 = 2131627036;

    public static final int micing_00008 = 2131627037;

    public static final int micing_00009 = 2131627038;

    public static final int micing_00010 = 2131627039;

    public static final int micing_00011 = 2131627040;

    public static final int micing_00012 = 2131627041;

    public static final int micing_00013 = 2131627042;

    public static final int micing_00014 = 2131627043;

    public static final int micing_00015 = 2131627044;

    public static final int micing_00016 = 2131627045;

    public static final int micing_00017 = 2131627046;

    public static final int micing_00018 = 2131627047;

    public static final int micing_00019 = 2131627048;

    public static final int micing_00020 = 2131627049;

    public static final int micing_00021 = 2131627050;

    public static final int micing_00022 = 2131627051;

    public static final int micing_00023 = 2131627052;

    public static final int micing_00024 = 2131627053;

    public static final int micing_00025 = 2131627054;

    public static final int micing_00026 = 2131627055;

    public static final int micing_00027 = 2131627056;

    public static final int micing_00028 = 2131627057;

    public static final int micing_00029 = 2131627058;

    /**
     * Numbered 2131627183, between vs at 2131627182 and whimper at 2131627184.
     */
    public static final int what = 2131627183;

    /**
     * These frames start at suffix 00013 and end at 00023, eleven fields on 2131626931 to
     * 2131626941, so frame k is 2131626931 + (k - 13); live_play_00020 gives 2131626938.
     */
    public static final int live_play_00013 = 2131626931;

    public static final int live_play_00014 = 2131626932;

    public static final int live_play_00015 = 2131626933;

    public static final int live_play_00016 = 2131626934;

    public static final int live_play_00017 = 2131626935;

    public static final int live_play_00018 = 2131626936;

    public static final int live_play_00019 = 2131626937;

    public static final int live_play_00020 = 2131626938;

    public static final int live_play_00021 = 2131626939;

    public static final int live_play_00022 = 2131626940;

    public static final int live_play_00023 = 2131626941;

    /**
     * Two-digit padded suffixes 01 to 22 keep the 22 values in one run, 2131626942 to 2131626963,
     * starting right after live_play_00023.
     */
    public static final int living_sign_01 = 2131626942;

    public static final int living_sign_02 = 2131626943;

    public static final int living_sign_03 = 2131626944;

    public static final int living_sign_04 = 2131626945;

    public static final int living_sign_05 = 2131626946;

    public static final int living_sign_06 = 2131626947;

    public static final int living_sign_07 = 2131626948;

    public static final int living_sign_08 = 2131626949;

    public static final int living_sign_09 = 2131626950;

    public static final int living_sign_10 = 2131626951;

    public static final int living_sign_11 = 2131626952;

    public static final int living_sign_12 = 2131626953;

    public static final int living_sign_13 = 2131626954;

    public static final int living_sign_14 = 2131626955;

    public static final int living_sign_15 = 2131626956;

    public static final int living_sign_16 = 2131626957;

    public static final int living_sign_17 = 2131626958;

    public static final int living_sign_18 = 2131626959;

    public static final int living_sign_19 = 2131626960;

    public static final int living_sign_20 = 2131626961;

    public static final int living_sign_21 = 2131626962;

    public static final int living_sign_22 = 2131626963;

    /**
     * load_image_00 to load_image_07 are 2131626964 to 2131626971, and loading at 2131626972
     * follows them directly in the numbering though it is declared much further down.
     */
    public static final int load_image_00 = 2131626964;

    public static final int load_image_01 = 2131626965;

    public static final int load_image_02 = 2131626966;

    public static final int load_image_03 = 2131626967;

    public static final int load_image_04 = 2131626968;

    public static final int load_image_05 = 2131626969;

    public static final int load_image_06 = 2131626970;

    public static final int load_image_07 = 2131626971;

    /**
     * bg_blur_1 and bg_blur_2 are adjacent at 2131623994 and 2131623995; the two
     * bg_chat_assistant_save fields below are likewise adjacent at 2131624001 and 2131624002.
     */
    public static final int bg_blur_1 = 2131623994;

    public static final int bg_blur_2 = 2131623995;

    public static final int bg_chat_assistant_save = 2131624001;

    public static final int bg_chat_assistant_save_nomarl = 2131624002;

    /**
     * login_google, login_facebook and login_btn_normal are declared in reverse of their
     * numbering: 2131626975, 2131626974 and 2131626973.
     */
    public static final int login_google = 2131626975;

    public static final int login_facebook = 2131626974;

    public static final int login_btn_normal = 2131626973;

    /**
     * Declared as 1, 4, 2, 3 but numbered 1 to 4 in order, from level_instruct1 at 2131626855 to
     * level_instruct4 at 2131626858.
     */
    public static final int level_instruct1 = 2131626855;

    public static final int level_instruct4 = 2131626858;

    public static final int level_instruct2 = 2131626856;

    public static final int level_instruct3 = 2131626857;

    public static final int tab_mian_top_bg = 2131627177;

    /**
     * icon_silver_add and icon_silver_add_s are adjacent at 2131626669 and 2131626670;
     * icon_silver_sub here and icon_silver_sub_s further down are adjacent too, at 2131626672 and
     * 2131626673, so a pair stays together in numbering even when declared apart.
     */
    public static final int icon_silver_add = 2131626669;

    public static final int icon_silver_add_s = 2131626670;

    public static final int rank_coin = 2131627138;

    public static final int icon_silver_sub = 2131626672;

    public static final int icon_system_identityicon = 2131626681;

    public static final int icon_mute = 2131626480;

    public static final int icon_main_class_all = 2131626411;

    public static final int icon_user_more = 2131626708;

    public static final int icon_voice = 2131626757;

    public static final int icon_vjlabel_add = 2131626756;

    public static final int icon_recommend = 2131626609;

    public static final int icon_recommend_0 = 2131626610;

    public static final int icon_grade_cop = 2131626028;

    public static final int icon_grade_cop_press = 2131626029;

    public static final int icon_team = 2131626682;

    /**
     * The three icon_sex_near fields take consecutive values 2131626643 to 2131626645, in female,
     * male, other order.
     */
    public static final int icon_sex_near_female = 2131626643;

    public static final int icon_sex_near_male = 2131626644;

    public static final int icon_sex_near_other = 2131626645;

    public static final int icon_user_instagram = 2131626704;

    public static final int icon_user_instagram_press = 2131626705;

    public static final int icon_user_bottom_chat_star = 2131626684;

    public static final int icon_user_bottom_msg = 2131626689;

    public static final int icon_user_home_share = 2131626702;

    public static final int regular_blue = 2131627165;

    public static final int icon_live_remind_normal = 2131626345;

    public static final int icon_live_remind_press = 2131626346;

    public static final int my_guard_bg = 2131627061;

    public static final int my_guard = 2131627060;

    public static final int loading = 2131626972;

    public static final int nosepick = 2131627063;

    public static final int icon_guard_head = 2131626051;

    /**
     * Declared before icon_rank_1 and icon_rank_2, but the three values run 2131626603,
     * 2131626604, 2131626605 for ranks 1, 2, 3.
     */
    public static final int icon_rank_3 = 2131626605;

    public static final int icon_privite_chat = 2131626597;

    public static final int support = 2131627175;

    public static final int whimper = 2131627184;

    public static final int shop_avatar_bg = 2131627170;

    public static final int icon_rank_1 = 2131626603;

    public static final int icon_rank_2 = 2131626604;

    public static final int silent = 2131627172;

    public static final int bg_medal_slider = 2131624144;

    public static final int icon_balance_coin = 2131625672;

    public static final int icon_balance_silver = 2131625673;

    public static final int bg_auth = 2131623978;

    public static final int icon_guard_star = 2131626060;

    public static final int bg_auth_gold = 2131623979;

    public static final int icon_auth_state_pending = 2131625662;

    public static final int icon_auth_state_resubmit = 2131625663;

    public static final int icon_label_delete = 2131626107;

    public static final int mission_center_chat = 2131627059;

    public static final int bg_mission_center_indicator_center = 2131624150;

    public static final int bg_mission_center_indicator_left = 2131624151;

    public static final int bg_mission_center_indicator_right = 2131624152;

    public static final int icon_lollipop = 2131626400;

    public static final int icon_lollipop_exp = 2131626401;

    public static final int wish_edit = 2131627185;

    public static final int wish_gift = 2131627186;

    public static final int wish_refresh = 2131627187;

    public static final int icon_play_0 = 2131626589;

    public static final int icon_play_1 = 2131626590;

    public static final int icon_video_flash_0 = 2131626733;

    public static final int icon_video_flash_1 = 2131626734;

    /**
     * icon_exp_100 is 2131625914 and icon_exp_50 is 2131625915: "100" sorts before "50" as text,
     * so the larger suffix gets the smaller value.
     */
    public static final int icon_exp_100 = 2131625914;

    public static final int icon_exp_50 = 2131625915;

    /**
     * The ic_sign fields rise in name order from 2131625545 to 2131625554, but ic_sign_btn at
     * 2131625549 is 2 above ic_sign_box at 2131625547, so the set is not one step apart
     * throughout.
     */
    public static final int ic_sign_bg = 2131625545;

    public static final int ic_sign_bg_round = 2131625546;

    public static final int ic_sign_box = 2131625547;

    public static final int ic_sign_btn = 2131625549;

    public static final int ic_sign_coin = 2131625550;

    public static final int ic_sign_select = 2131625551;

    public static final int ic_sign_sign = 2131625552;

    public static final int ic_sign_suger = 2131625553;

    public static final int ic_sign_unsign = 2131625554;

    public static final int icon_silver_sub_s = 2131626673;

    public static final int icon_diamonds = 2131625901;

    public static final int bg_user_details_noble = 2131624757;

    public static final int family_admin_bg = 2131625033;

    public static final int family_function_call = 2131625037;

    public static final int family_function_group_chat = 2131625038;

    public static final int family_function_rank = 2131625039;

    public static final int family_function_red_envelopes = 2131625040;

    public static final int family_function_setting = 2131625041;

    public static final int family_function_task = 2131625042;

    public static final int family_king_bg = 2131625044;

    public static final int family_square_bg_banner = 2131625123;

    public static final int family_square_item_head_apply_blue = 2131625128;

    public static final int family_square_item_head_apply_yellow = 2131625129;

    public static final int family_square_item_right_blue = 2131625133;

    public static final int family_square_item_right_yellow = 2131625134;

    public static final int family_square_rank_blue = 2131625135;

    public static final int family_square_rank_yellow = 2131625138;

    public static final int ic_chat_more = 2131625262;

    public static final int ic_county_more = 2131625270;

    /**
     * Five consecutive values, 2131625480 to 2131625484, so ic_noble_level_n is 2131625479 + n for
     * n from 1 to 5.
     */
    public static final int ic_noble_level_1 = 2131625480;

    public static final int ic_noble_level_2 = 2131625481;

    public static final int ic_noble_level_3 = 2131625482;

    public static final int ic_noble_level_4 = 2131625483;

    public static final int ic_noble_level_5 = 2131625484;

    /**
     * Here the value gap matches the suffix: 2131625624 + 5 = 2131625629 for icon_active_like_5
     * and + 6 = 2131625630 for icon_active_like_6.
     */
    public static final int icon_active_like_0 = 2131625624;

    public static final int icon_active_like_5 = 2131625629;

    public static final int icon_active_like_6 = 2131625630;

    public static final int icon_active_record_enable = 2131625634;

    public static final int icon_active_record_voice = 2131625636;

    public static final int icon_active_record_voice_enable = 2131625637;

    public static final int icon_active_recording = 2131625638;

    public static final int icon_active_start_before = 2131625639;

    public static final int icon_coin_1 = 2131625866;

    public static final int icon_coin_2 = 2131625867;

    /**
     * The nomarl variant of each family task pair sorts before selected, so
     * icon_family_task_max_award_nomarl at 2131625936 precedes icon_family_task_max_selected at
     * 2131625937, and the pro pair takes 2131625938 and 2131625939.
     */
    public static final int icon_family_task_complete = 2131625934;

    public static final int icon_family_task_max_award_nomarl = 2131625936;

    public static final int icon_family_task_max_selected = 2131625937;

    public static final int icon_family_task_pro_nomarl = 2131625938;

    public static final int icon_family_task_pro_selected = 2131625939;

    public static final int icon_lottery_coin = 2131626403;

    public static final int icon_lottery_en = 2131626404;

    public static final int icon_lottery_th = 2131626406;

    public static final int icon_official = 2131626512;

    public static final int icon_record_love = 2131626613;

    public static final int icon_record_play = 2131626615;

    public static final int icon_record_smile = 2131626616;

    public static final int icon_record_stop = 2131626617;

    /**
     * icon_record_voice_01 to _03 are consecutive, 2131626618 to 2131626620, one step after
     * icon_record_stop at 2131626617.
     */
    public static final int icon_record_voice_01 = 2131626618;

    public static final int icon_record_voice_02 = 2131626619;

    public static final int icon_record_voice_03 = 2131626620;

    public static final int icon_secretary = 2131626635;

    public static final int near_start_chat = 2131627062;

    public static final int selector_image_add = 2131627167;

    public static final int selector_image_cancel = 2131627168;

    /**
     * Empty and private, so no R$mipmap object can be built from outside; together with final on
     * the class, the constants are its whole surface.
     */
    private R$mipmap() {}
}
