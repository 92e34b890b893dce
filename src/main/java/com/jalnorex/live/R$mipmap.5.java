/*
 * Holds a flat table of named int constants with no methods, no state and no behaviour of its own.
 * Every field is public, static and final with a constant initializer, so each is a compile-time
 * constant that Java copies into any class that reads it; a class compiled against an older value
 * keeps that value until it is rebuilt. Fields appear in character order of their names, and
 * values rise with that order, mostly by one, with a few runs of skipped numbers in between.
 */
package com.jalnorex.live;

/**
 * Declared final, so no subclass can add to or hide these names; with only static members, an
 * instance would offer nothing that the class name does not already reach.
 */
public final class R$mipmap {
    /**
     * The lowest value here is 2131625950 and the highest, on the last field, is 2131626364, a
     * span of 415 numbers holding 376 fields; all are positive and below Integer.MAX_VALUE
     * (2147483647), so none is zero and none overflows int.
     */
    public static final int icon_free_gift_limit = 2131625950;
    public static final int icon_free_gift_task_btn = 2131625951;
    public static final int icon_frontal_face_photo = 2131625952;
    /**
     * The icon_fu_ names run from 2131625953 to 2131625967 with no gap, fifteen constants whose
     * values follow spelling alone.
     */
    public static final int icon_fu_black_cat = 2131625953;
    public static final int icon_fu_bow = 2131625954;
    public static final int icon_fu_color_crown = 2131625955;
    public static final int icon_fu_devil = 2131625956;
    public static final int icon_fu_fox = 2131625957;
    public static final int icon_fu_mofamao = 2131625958;
    public static final int icon_fu_nanguamubei = 2131625959;
    public static final int icon_fu_panda = 2131625960;
    public static final int icon_fu_pig = 2131625961;
    public static final int icon_fu_pink_cat = 2131625962;
    /**
     * icon_fu_rabbit sorts before icon_fu_rabbit1 because a name that is a prefix of another comes
     * first, which is why the two differ by exactly one.
     */
    public static final int icon_fu_rabbit = 2131625963;
    public static final int icon_fu_rabbit1 = 2131625964;
    public static final int icon_fu_red_bow = 2131625965;
    public static final int icon_fu_santa_claus = 2131625966;
    public static final int icon_fu_wing = 2131625967;
    public static final int icon_game_close = 2131625968;
    public static final int icon_game_crazy_egg = 2131625969;
    /**
     * icon_game_dice0 through icon_game_dice7 take eight consecutive values, so here dice0 plus n
     * gives dice n for n from 0 to 7, e.g. 2131625970 + 3 = 2131625973; that holds only because no
     * other name sorts between them.
     */
    public static final int icon_game_dice0 = 2131625970;
    public static final int icon_game_dice1 = 2131625971;
    public static final int icon_game_dice2 = 2131625972;
    public static final int icon_game_dice3 = 2131625973;
    public static final int icon_game_dice4 = 2131625974;
    public static final int icon_game_dice5 = 2131625975;
    public static final int icon_game_dice6 = 2131625976;
    public static final int icon_game_dice7 = 2131625977;
    public static final int icon_game_guess_size_small = 2131625978;
    public static final int icon_game_super_mario = 2131625979;
    public static final int icon_game_three_cards_small = 2131625980;
    public static final int icon_game_turntable_small = 2131625981;
    /**
     * The bare name comes before its numbered forms, and those follow in character order, so _10,
     * _11 and _12 sit right after _1 and before _2.
     */
    public static final int icon_gife_my_page = 2131625982;
    public static final int icon_gife_my_page_0 = 2131625983;
    public static final int icon_gife_my_page_1 = 2131625984;
    /**
     * Values do not follow the number in the name: icon_gife_my_page_0 plus 2 gives 2131625985,
     * which is _10, while _2 is 2131625988.
     */
    public static final int icon_gife_my_page_10 = 2131625985;
    public static final int icon_gife_my_page_11 = 2131625986;
    public static final int icon_gife_my_page_12 = 2131625987;
    public static final int icon_gife_my_page_2 = 2131625988;
    public static final int icon_gife_my_page_3 = 2131625989;
    public static final int icon_gife_my_page_4 = 2131625990;
    public static final int icon_gife_my_page_5 = 2131625991;
    public static final int icon_gife_my_page_6 = 2131625992;
    public static final int icon_gife_my_page_7 = 2131625993;
    public static final int icon_gife_my_page_8 = 2131625994;
    public static final int icon_gife_my_page_9 = 2131625995;
    public static final int icon_gift_bag_first_charge = 2131625996;
    public static final int icon_gift_bag_new_user = 2131625997;
    /**
     * Combination suffixes sort as text, giving 10, 188, 99, 999, so a larger number in the name
     * does not mean a larger value.
     */
    public static final int icon_gift_combin_10 = 2131625998;
    public static final int icon_gift_combin_188 = 2131625999;
    public static final int icon_gift_combin_99 = 2131626000;
    public static final int icon_gift_combin_999 = 2131626001;
    public static final int icon_gift_item_coin = 2131626002;
    /**
     * icon_global_game is 2131626003 and the next field is 2131626007, so three values in between
     * belong to no field here; adjacent names need not have adjacent values.
     */
    public static final int icon_global_game = 2131626003;
    /**
     * Range suffixes order by character: '0' (48) sorts before '_' (95), so icon_grade_bg_100_120
     * (2131626007) precedes icon_grade_bg_10_20 (2131626008), and a value says nothing about the
     * range in its name.
     */
    public static final int icon_grade_bg_100_120 = 2131626007;
    public static final int icon_grade_bg_10_20 = 2131626008;
    public static final int icon_grade_bg_120_140 = 2131626009;
    public static final int icon_grade_bg_140_160 = 2131626010;
    public static final int icon_grade_bg_160_180 = 2131626011;
    public static final int icon_grade_bg_180_199 = 2131626012;
    /**
     * icon_grade_bg_1_10 lands after the 180_199 range because in the second character compared
     * '8' (56) sorts before '_' (95).
     */
    public static final int icon_grade_bg_1_10 = 2131626013;
    /**
     * Single-number names 200 to 300 interleave with the two-number ranges: 200 (2131626014)
     * precedes 20_30 (2131626015) since '0' comes before '_'.
     */
    public static final int icon_grade_bg_200 = 2131626014;
    public static final int icon_grade_bg_20_30 = 2131626015;
    public static final int icon_grade_bg_220 = 2131626016;
    public static final int icon_grade_bg_240 = 2131626017;
    public static final int icon_grade_bg_260 = 2131626018;
    public static final int icon_grade_bg_280 = 2131626019;
    public static final int icon_grade_bg_300 = 2131626020;
    public static final int icon_grade_bg_30_40 = 2131626021;
    public static final int icon_grade_bg_40_50 = 2131626022;
    public static final int icon_grade_bg_50_60 = 2131626023;
    public static final int icon_grade_bg_60_70 = 2131626024;
    public static final int icon_grade_bg_70_80 = 2131626025;
    public static final int icon_grade_bg_80_90 = 2131626026;
    public static final int icon_grade_bg_90_100 = 2131626027;
    /**
     * Two values, 2131626028 and 2131626029, are skipped between icon_grade_bg_90_100 and this
     * name.
     */
    public static final int icon_grade_live = 2131626030;
    public static final int icon_grade_live_11_15 = 2131626031;
    public static final int icon_grade_live_16_20 = 2131626032;
    /**
     * icon_grade_live_1_5 is third in its group, after 11_15 and 16_20, by the same character
     * ordering; the group spans 2131626031 to 2131626041 without a gap.
     */
    public static final int icon_grade_live_1_5 = 2131626033;
    public static final int icon_grade_live_21_25 = 2131626034;
    public static final int icon_grade_live_26_30 = 2131626035;
    public static final int icon_grade_live_31_35 = 2131626036;
    public static final int icon_grade_live_36_40 = 2131626037;
    public static final int icon_grade_live_41_45 = 2131626038;
    public static final int icon_grade_live_46_50 = 2131626039;
    /**
     * icon_grade_live_51 carries one number, not a range, and sorts before 6_10 because '5'
     * precedes '6'.
     */
    public static final int icon_grade_live_51 = 2131626040;
    public static final int icon_grade_live_6_10 = 2131626041;
    public static final int icon_grade_user = 2131626042;
    /**
     * Twenty icon_guard_ constants run from 2131626043 to 2131626062 without a gap; one, two and
     * three sort as words, giving the value order one, three, two.
     */
    public static final int icon_guard_barrage = 2131626043;
    public static final int icon_guard_bg = 2131626044;
    public static final int icon_guard_buy_top = 2131626045;
    public static final int icon_guard_chat = 2131626046;
    public static final int icon_guard_diamond = 2131626047;
    public static final int icon_guard_gift = 2131626048;
    public static final int icon_guard_gift_level = 2131626049;
    public static final int icon_guard_gold = 2131626050;
    public static final int icon_guard_head = 2131626051;
    public static final int icon_guard_heart = 2131626052;
    public static final int icon_guard_help = 2131626053;
    public static final int icon_guard_identity = 2131626054;
    public static final int icon_guard_lock = 2131626055;
    public static final int icon_guard_mine = 2131626056;
    public static final int icon_guard_one = 2131626057;
    public static final int icon_guard_privilege = 2131626058;
    public static final int icon_guard_silver = 2131626059;
    public static final int icon_guard_star = 2131626060;
    public static final int icon_guard_three = 2131626061;
    public static final int icon_guard_two = 2131626062;
    /**
     * icon_guid_ names sort before icon_guidence_ names because '_' (95) precedes 'e' (101).
     */
    public static final int icon_guid_chatbean = 2131626063;
    public static final int icon_guid_follow = 2131626064;
    public static final int icon_guid_git_share = 2131626065;
    public static final int icon_guid_share = 2131626066;
    public static final int icon_guidence_2 = 2131626067;
    public static final int icon_guidence_chat = 2131626068;
    public static final int icon_guidence_chat_img = 2131626069;
    public static final int icon_guidence_follow = 2131626070;
    public static final int icon_guidence_follow_top = 2131626071;
    public static final int icon_guidence_gift = 2131626072;
    public static final int icon_guidence_gift_bottom = 2131626073;
    /**
     * One value, 2131626074, is skipped before icon_help.
     */
    public static final int icon_help = 2131626075;
    /**
     * icon_hg_1 to icon_hg_3 are consecutive, 2131626076 to 2131626078.
     */
    public static final int icon_hg_1 = 2131626076;
    public static final int icon_hg_2 = 2131626077;
    public static final int icon_hg_3 = 2131626078;
    /**
     * Twenty-one values, 2131626079 to 2131626099, lie before icon_image_small, the widest gap
     * here; by this field the first value plus field position (2131625950 + 123 = 2131626073) is
     * already 27 short.
     */
    public static final int icon_image_small = 2131626100;
    /**
     * icon_jump follows four unused values (2131626101 to 2131626104), and icon_left_line three
     * more (2131626106 to 2131626108).
     */
    public static final int icon_jump = 2131626105;
    public static final int icon_left_line = 2131626109;
    public static final int icon_left_open_guard = 2131626110;
    public static final int icon_level_1 = 2131626111;
    public static final int icon_liang_bg = 2131626112;
    /**
     * The icon_light_makeup_ constants fill 2131626113 to 2131626232 without a gap, 120 fields,
     * mixing word-named and numbered entries because all share the prefix and sort together.
     */
    public static final int icon_light_makeup_black_white = 2131626113;
    /**
     * Numbered parts are zero-padded to two digits, so blush_01 to blush_24 sort numerically and
     * blush_n equals 2131626113 + n, e.g. blush_05 is 2131626118.
     */
    public static final int icon_light_makeup_blush_01 = 2131626114;
    public static final int icon_light_makeup_blush_02 = 2131626115;
    public static final int icon_light_makeup_blush_03 = 2131626116;
    public static final int icon_light_makeup_blush_04 = 2131626117;
    public static final int icon_light_makeup_blush_05 = 2131626118;
    public static final int icon_light_makeup_blush_06 = 2131626119;
    public static final int icon_light_makeup_blush_07 = 2131626120;
    public static final int icon_light_makeup_blush_08 = 2131626121;
    public static final int icon_light_makeup_blush_09 = 2131626122;
    public static final int icon_light_makeup_blush_10 = 2131626123;
    public static final int icon_light_makeup_blush_11 = 2131626124;
    public static final int icon_light_makeup_blush_12 = 2131626125;
    public static final int icon_light_makeup_blush_13 = 2131626126;
    public static final int icon_light_makeup_blush_14 = 2131626127;
    public static final int icon_light_makeup_blush_15 = 2131626128;
    public static final int icon_light_makeup_blush_16 = 2131626129;
    public static final int icon_light_makeup_blush_17 = 2131626130;
    public static final int icon_light_makeup_blush_18 = 2131626131;
    public static final int icon_light_makeup_blush_19 = 2131626132;
    public static final int icon_light_makeup_blush_20 = 2131626133;
    public static final int icon_light_makeup_blush_21 = 2131626134;
    public static final int icon_light_makeup_blush_22 = 2131626135;
    public static final int icon_light_makeup_blush_23 = 2131626136;
    public static final int icon_light_makeup_blush_24 = 2131626137;
    public static final int icon_light_makeup_boyfriend = 2131626138;
    public static final int icon_light_makeup_brocade = 2131626139;
    public static final int icon_light_makeup_classical = 2131626140;
    public static final int icon_light_makeup_clear = 2131626141;
    public static final int icon_light_makeup_cream = 2131626142;
    /**
     * eyebrow_n equals 2131626142 + n for 01 to 19; eyebrow sorts before eyelash, eyeliner,
     * eyepupil and eyeshadow by the letter after 'eye'.
     */
    public static final int icon_light_makeup_eyebrow_01 = 2131626143;
    public static final int icon_light_makeup_eyebrow_02 = 2131626144;
    public static final int icon_light_makeup_eyebrow_03 = 2131626145;
    public static final int icon_light_makeup_eyebrow_04 = 2131626146;
    public static final int icon_light_makeup_eyebrow_05 = 2131626147;
    public static final int icon_light_makeup_eyebrow_06 = 2131626148;
    public static final int icon_light_makeup_eyebrow_07 = 2131626149;
    public static final int icon_light_makeup_eyebrow_08 = 2131626150;
    public static final int icon_light_makeup_eyebrow_09 = 2131626151;
    public static final int icon_light_makeup_eyebrow_10 = 2131626152;
    public static final int icon_light_makeup_eyebrow_11 = 2131626153;
    public static final int icon_light_makeup_eyebrow_12 = 2131626154;
    public static final int icon_light_makeup_eyebrow_13 = 2131626155;
    public static final int icon_light_makeup_eyebrow_14 = 2131626156;
    public static final int icon_light_makeup_eyebrow_15 = 2131626157;
    public static final int icon_light_makeup_eyebrow_16 = 2131626158;
    public static final int icon_light_makeup_eyebrow_17 = 2131626159;
    public static final int icon_light_makeup_eyebrow_18 = 2131626160;
    public static final int icon_light_makeup_eyebrow_19 = 2131626161;
    /**
     * Eyelash and eyeliner each run 01 to 08; eyelash_n is 2131626161 + n, so eyelash_08 is
     * 2131626169.
     */
    public static final int icon_light_makeup_eyelash_01 = 2131626162;
    public static final int icon_light_makeup_eyelash_02 = 2131626163;
    public static final int icon_light_makeup_eyelash_03 = 2131626164;
    public static final int icon_light_makeup_eyelash_04 = 2131626165;
    public static final int icon_light_makeup_eyelash_05 = 2131626166;
    public static final int icon_light_makeup_eyelash_06 = 2131626167;
    public static final int icon_light_makeup_eyelash_07 = 2131626168;
    public static final int icon_light_makeup_eyelash_08 = 2131626169;
    public static final int icon_light_makeup_eyeliner_01 = 2131626170;
    public static final int icon_light_makeup_eyeliner_02 = 2131626171;
    public static final int icon_light_makeup_eyeliner_03 = 2131626172;
    public static final int icon_light_makeup_eyeliner_04 = 2131626173;
    public static final int icon_light_makeup_eyeliner_05 = 2131626174;
    public static final int icon_light_makeup_eyeliner_06 = 2131626175;
    public static final int icon_light_makeup_eyeliner_07 = 2131626176;
    public static final int icon_light_makeup_eyeliner_08 = 2131626177;
    /**
     * eyepupil_01 to eyepupil_09 hold 2131626178 to 2131626186.
     */
    public static final int icon_light_makeup_eyepupil_01 = 2131626178;
    public static final int icon_light_makeup_eyepupil_02 = 2131626179;
    public static final int icon_light_makeup_eyepupil_03 = 2131626180;
    public static final int icon_light_makeup_eyepupil_04 = 2131626181;
    public static final int icon_light_makeup_eyepupil_05 = 2131626182;
    public static final int icon_light_makeup_eyepupil_06 = 2131626183;
    public static final int icon_light_makeup_eyepupil_07 = 2131626184;
    public static final int icon_light_makeup_eyepupil_08 = 2131626185;
    public static final int icon_light_makeup_eyepupil_09 = 2131626186;
    /**
     * eyeshadow_01 to eyeshadow_22 follow at 2131626187 to 2131626208, so eyeshadow_n is
     * 2131626186 + n.
     */
    public static final int icon_light_makeup_eyeshadow_01 = 2131626187;
    public static final int icon_light_makeup_eyeshadow_02 = 2131626188;
    public static final int icon_light_makeup_eyeshadow_03 = 2131626189;
    public static final int icon_light_makeup_eyeshadow_04 = 2131626190;
    public static final int icon_light_makeup_eyeshadow_05 = 2131626191;
    public static final int icon_light_makeup_eyeshadow_06 = 2131626192;
    public static final int icon_light_makeup_eyeshadow_07 = 2131626193;
    public static final int icon_light_makeup_eyeshadow_08 = 2131626194;
    public static final int icon_light_makeup_eyeshadow_09 = 2131626195;
    public static final int icon_light_makeup_eyeshadow_10 = 2131626196;
    public static final int icon_light_makeup_eyeshadow_11 = 2131626197;
    public static final int icon_light_makeup_eyeshadow_12 = 2131626198;
    public static final int icon_light_makeup_eyeshadow_13 = 2131626199;
    public static final int icon_light_makeup_eyeshadow_14 = 2131626200;
    public static final int icon_light_makeup_eyeshadow_15 = 2131626201;
    public static final int icon_light_makeup_eyeshadow_16 = 2131626202;
    public static final int icon_light_makeup_eyeshadow_17 = 2131626203;
    public static final int icon_light_makeup_eyeshadow_18 = 2131626204;
    public static final int icon_light_makeup_eyeshadow_19 = 2131626205;
    public static final int icon_light_makeup_eyeshadow_20 = 2131626206;
    public static final int icon_light_makeup_eyeshadow_21 = 2131626207;
    public static final int icon_light_makeup_eyeshadow_22 = 2131626208;
    public static final int icon_light_makeup_grapefruit = 2131626209;
    /**
     * Lip numbers skip 04 to 09 and 11 while values stay consecutive: lip_03 is 2131626212 and
     * lip_10 is 2131626213, so adding to lip_01 stops matching the name after lip_03.
     */
    public static final int icon_light_makeup_lip_01 = 2131626210;
    public static final int icon_light_makeup_lip_02 = 2131626211;
    public static final int icon_light_makeup_lip_03 = 2131626212;
    public static final int icon_light_makeup_lip_10 = 2131626213;
    public static final int icon_light_makeup_lip_12 = 2131626214;
    public static final int icon_light_makeup_lip_13 = 2131626215;
    public static final int icon_light_makeup_lip_14 = 2131626216;
    public static final int icon_light_makeup_lip_15 = 2131626217;
    public static final int icon_light_makeup_lip_16 = 2131626218;
    public static final int icon_light_makeup_lip_17 = 2131626219;
    public static final int icon_light_makeup_lip_18 = 2131626220;
    public static final int icon_light_makeup_lip_19 = 2131626221;
    public static final int icon_light_makeup_lip_20 = 2131626222;
    public static final int icon_light_makeup_lip_21 = 2131626223;
    public static final int icon_light_makeup_lip_22 = 2131626224;
    public static final int icon_light_makeup_maple_leaves = 2131626225;
    public static final int icon_light_makeup_peachblossom = 2131626226;
    public static final int icon_light_makeup_plum = 2131626227;
    public static final int icon_light_makeup_punk = 2131626228;
    public static final int icon_light_makeup_red_tea = 2131626229;
    public static final int icon_light_makeup_tipsy = 2131626230;
    public static final int icon_light_makeup_world_weariness = 2131626231;
    public static final int icon_light_makeup_write_sun = 2131626232;
    /**
     * Two values (2131626233, 2131626234) are skipped before this name, and one more, 2131626237,
     * before icon_live_admin_delete.
     */
    public static final int icon_link_mic_request_pop_bg = 2131626235;
    public static final int icon_link_request = 2131626236;
    /**
     * icon_live_ names fill the rest of the table, from 2131626238 to 2131626364, with a single
     * two-value gap before icon_live_ready_camera.
     */
    public static final int icon_live_admin_delete = 2131626238;
    public static final int icon_live_anchor_add = 2131626239;
    public static final int icon_live_anchor_add_2 = 2131626240;
    public static final int icon_live_animation_setting = 2131626241;
    public static final int icon_live_announcement = 2131626242;
    public static final int icon_live_apply_video = 2131626243;
    public static final int icon_live_apply_voice = 2131626244;
    public static final int icon_live_attention = 2131626245;
    public static final int icon_live_beauty_1 = 2131626246;
    public static final int icon_live_buy_give = 2131626247;
    public static final int icon_live_buy_give_new = 2131626248;
    public static final int icon_live_camera_change = 2131626249;
    public static final int icon_live_chat_guard_1 = 2131626250;
    public static final int icon_live_chat_guard_2 = 2131626251;
    public static final int icon_live_chat_guid_follow = 2131626252;
    public static final int icon_live_chat_guid_say_hi = 2131626253;
    public static final int icon_live_chat_guid_send_gift = 2131626254;
    public static final int icon_live_chat_guid_share = 2131626255;
    public static final int icon_live_chat_liang = 2131626256;
    public static final int icon_live_chat_m = 2131626257;
    public static final int icon_live_chat_vip = 2131626258;
    /**
     * A _2 suffix sorts right after the bare name, so the pair differ by one.
     */
    public static final int icon_live_close = 2131626259;
    public static final int icon_live_close_2 = 2131626260;
    /**
     * icon_live_func_0 and _1 sort before the word-suffixed func names because digits precede
     * lowercase letters.
     */
    public static final int icon_live_func_0 = 2131626261;
    public static final int icon_live_func_1 = 2131626262;
    public static final int icon_live_func_announce = 2131626263;
    public static final int icon_live_func_beauty = 2131626264;
    public static final int icon_live_func_camera = 2131626265;
    /**
     * flash and flash_1, like jx and jx_1, differ by one because each bare name is a prefix of its
     * numbered form.
     */
    public static final int icon_live_func_flash = 2131626266;
    public static final int icon_live_func_flash_1 = 2131626267;
    public static final int icon_live_func_game = 2131626268;
    public static final int icon_live_func_jx = 2131626269;
    public static final int icon_live_func_jx_1 = 2131626270;
    public static final int icon_live_func_lm = 2131626271;
    public static final int icon_live_func_pk = 2131626272;
    public static final int icon_live_func_rp = 2131626273;
    public static final int icon_live_func_share = 2131626274;
    public static final int icon_live_func_wish = 2131626275;
    public static final int icon_live_gift = 2131626276;
    public static final int icon_live_gift_1 = 2131626277;
    public static final int icon_live_gift_2 = 2131626278;
    public static final int icon_live_gift_3 = 2131626279;
    /**
     * Animation suffixes run 10, then 3 to 9, with no 1 or 2; _10 takes the lowest value,
     * 2131626280, since '1' sorts before '3'.
     */
    public static final int icon_live_gift_anim_10 = 2131626280;
    public static final int icon_live_gift_anim_3 = 2131626281;
    public static final int icon_live_gift_anim_4 = 2131626282;
    public static final int icon_live_gift_anim_5 = 2131626283;
    public static final int icon_live_gift_anim_6 = 2131626284;
    public static final int icon_live_gift_anim_7 = 2131626285;
    public static final int icon_live_gift_anim_8 = 2131626286;
    public static final int icon_live_gift_anim_9 = 2131626287;
    /**
     * icon_live_gift_count_0 to _9 are ten consecutive values, so digit d maps to 2131626288 + d,
     * e.g. 7 gives 2131626295.
     */
    public static final int icon_live_gift_count_0 = 2131626288;
    public static final int icon_live_gift_count_1 = 2131626289;
    public static final int icon_live_gift_count_2 = 2131626290;
    public static final int icon_live_gift_count_3 = 2131626291;
    public static final int icon_live_gift_count_4 = 2131626292;
    public static final int icon_live_gift_count_5 = 2131626293;
    public static final int icon_live_gift_count_6 = 2131626294;
    public static final int icon_live_gift_count_7 = 2131626295;
    public static final int icon_live_gift_count_8 = 2131626296;
    public static final int icon_live_gift_count_9 = 2131626297;
    /**
     * gift_wall1 to gift_wall3 put no underscore before the digit, unlike the count names; lookups
     * by name must match the spelling as written.
     */
    public static final int icon_live_gift_wall1 = 2131626298;
    public static final int icon_live_gift_wall2 = 2131626299;
    public static final int icon_live_gift_wall3 = 2131626300;
    public static final int icon_live_goods = 2131626301;
    public static final int icon_live_goods_1 = 2131626302;
    public static final int icon_live_goods_add = 2131626303;
    public static final int icon_live_heart = 2131626304;
    public static final int icon_live_inform_sysbol = 2131626305;
    /**
     * icon_live_light_1 to _5 occupy 2131626306 to 2131626310 in order.
     */
    public static final int icon_live_light_1 = 2131626306;
    public static final int icon_live_light_2 = 2131626307;
    public static final int icon_live_light_3 = 2131626308;
    public static final int icon_live_light_4 = 2131626309;
    public static final int icon_live_light_5 = 2131626310;
    /**
     * close_ sorts before open_, so each close value is two below its open counterpart, e.g.
     * close_video 2131626313 and open_video 2131626315.
     */
    public static final int icon_live_link_mic = 2131626311;
    public static final int icon_live_link_mic_1 = 2131626312;
    public static final int icon_live_link_mic_close_video = 2131626313;
    public static final int icon_live_link_mic_close_voice = 2131626314;
    public static final int icon_live_link_mic_open_video = 2131626315;
    public static final int icon_live_link_mic_open_voice = 2131626316;
    public static final int icon_live_link_phone_able = 2131626317;
    public static final int icon_live_location_able = 2131626318;
    public static final int icon_live_location_enable = 2131626319;
    /**
     * Its suffixed variants follow in letter order: game, guard, kingdom, noble, red_pack.
     */
    public static final int icon_live_more = 2131626320;
    public static final int icon_live_more_game = 2131626321;
    public static final int icon_live_more_guard = 2131626322;
    public static final int icon_live_more_kingdom = 2131626323;
    public static final int icon_live_more_noble = 2131626324;
    public static final int icon_live_more_red_pack = 2131626325;
    public static final int icon_live_msg = 2131626326;
    public static final int icon_live_multi_add = 2131626327;
    /**
     * four, nine and six are spelled out and sorted as words, so their values (2131626328,
     * 2131626329, 2131626330) do not rise with the number named.
     */
    public static final int icon_live_multi_four = 2131626328;
    public static final int icon_live_multi_nine = 2131626329;
    public static final int icon_live_multi_six = 2131626330;
    public static final int icon_live_multi_wait = 2131626331;
    public static final int icon_live_open = 2131626332;
    /**
     * pk_left and pk_right bracket the three pk_result names because 'result' sorts before 'right'
     * ('e' before 'i').
     */
    public static final int icon_live_pk_left = 2131626333;
    public static final int icon_live_pk_result_fail = 2131626334;
    public static final int icon_live_pk_result_ping = 2131626335;
    public static final int icon_live_pk_result_win = 2131626336;
    public static final int icon_live_pk_right = 2131626337;
    /**
     * Values 2131626338 and 2131626339 are skipped here, so from this field on each value is 39
     * above the first value plus field position: 2131625950 + 351 + 39 = 2131626340.
     */
    public static final int icon_live_ready_camera = 2131626340;
    public static final int icon_live_ready_close = 2131626341;
    public static final int icon_live_record_pause = 2131626342;
    public static final int icon_live_record_play = 2131626343;
    public static final int icon_live_red_pack = 2131626344;
    /**
     * remind_normal and remind_press are adjacent, 2131626345 and 2131626346.
     */
    public static final int icon_live_remind_normal = 2131626345;
    public static final int icon_live_remind_press = 2131626346;
    public static final int icon_live_report = 2131626347;
    /**
     * The icon_live_room_ names run 2131626348 to 2131626357 in letter order of their suffixes.
     */
    public static final int icon_live_room_audience = 2131626348;
    public static final int icon_live_room_close = 2131626349;
    public static final int icon_live_room_first = 2131626350;
    public static final int icon_live_room_free = 2131626351;
    public static final int icon_live_room_game = 2131626352;
    public static final int icon_live_room_game_audience = 2131626353;
    public static final int icon_live_room_more = 2131626354;
    public static final int icon_live_room_number = 2131626355;
    public static final int icon_live_room_rose = 2131626356;
    public static final int icon_live_room_share = 2131626357;
    /**
     * icon_live_search precedes icon_live_search_back as a prefix of it.
     */
    public static final int icon_live_search = 2131626358;
    public static final int icon_live_search_back = 2131626359;
    public static final int icon_live_send_inform = 2131626360;
    public static final int icon_live_send_msg = 2131626361;
    public static final int icon_live_setting = 2131626362;
    public static final int icon_live_share = 2131626363;
    /**
     * icon_live_shop holds 2131626364, the highest value here, and ends the ascending sequence as
     * the last name in letter order.
     */
    public static final int icon_live_shop = 2131626364;
}
