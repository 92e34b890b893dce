/*
 * Maps each mipmap name to a fixed int identifier through public static final fields; the class
 * has no methods and no state beyond these constants. Each field is a compile-time constant, so
 * the Java compiler copies its value into every class that reads it, and a changed value reaches
 * such a class only when that class is recompiled. Declaration order does not follow numeric
 * order: the fields from bg_noble_join_level_3_16 onward hold lower values than the block declared
 * above them. Within each run the values rise by one in the text order of the names.
 */
package com.jalnorex.live;

/**
 * Declared final so it cannot be subclassed; with no constructor written it keeps the implicit
 * public no-argument one, but every member is static, so fields are read through the class name,
 * as in R$mipmap.cry.
 */
public final class R$mipmap {
  /**
   * Values rise by one in the text order of the names, not the numeric order of the suffix. _6_0
   * is 2131624679, _6_1 is 2131624680 and _6_10 is 2131624681, while _6_2 only gets 2131624686,
   * right after _6_18 at 2131624685. A loop that adds a level suffix to a base value would pick
   * the wrong field here.
   */
  public static final int bg_noble_live_user_ani_level_6_0 = 2131624679;
  public static final int bg_noble_live_user_ani_level_6_1 = 2131624680;
  public static final int bg_noble_live_user_ani_level_6_10 = 2131624681;
  public static final int bg_noble_live_user_ani_level_6_12 = 2131624682;
  public static final int bg_noble_live_user_ani_level_6_14 = 2131624683;
  public static final int bg_noble_live_user_ani_level_6_16 = 2131624684;
  public static final int bg_noble_live_user_ani_level_6_18 = 2131624685;
  public static final int bg_noble_live_user_ani_level_6_2 = 2131624686;
  public static final int bg_noble_live_user_ani_level_6_20 = 2131624687;
  public static final int bg_noble_live_user_ani_level_6_22 = 2131624688;
  public static final int bg_noble_live_user_ani_level_6_23 = 2131624689;
  public static final int bg_noble_live_user_ani_level_6_4 = 2131624690;
  public static final int bg_noble_live_user_ani_level_6_6 = 2131624691;
  public static final int bg_noble_live_user_ani_level_6_8 = 2131624692;
  /**
   * Level 7 has no entries for suffixes 0 to 4; its run starts at _7_10 = 2131624693 and, in text
   * order, ends with _7_6 = 2131624701 and _7_8 = 2131624702 after _7_23 = 2131624700.
   */
  public static final int bg_noble_live_user_ani_level_7_10 = 2131624693;
  public static final int bg_noble_live_user_ani_level_7_12 = 2131624694;
  public static final int bg_noble_live_user_ani_level_7_14 = 2131624695;
  public static final int bg_noble_live_user_ani_level_7_16 = 2131624696;
  public static final int bg_noble_live_user_ani_level_7_18 = 2131624697;
  public static final int bg_noble_live_user_ani_level_7_20 = 2131624698;
  public static final int bg_noble_live_user_ani_level_7_22 = 2131624699;
  public static final int bg_noble_live_user_ani_level_7_23 = 2131624700;
  public static final int bg_noble_live_user_ani_level_7_6 = 2131624701;
  public static final int bg_noble_live_user_ani_level_7_8 = 2131624702;
  /**
   * The single-digit suffixes 1 to 7 sort the same as text and as numbers, so
   * bg_noble_live_user_level_small_k equals 2131624702 + k; for k = 7 that gives 2131624709.
   */
  public static final int bg_noble_live_user_level_small_1 = 2131624703;
  public static final int bg_noble_live_user_level_small_2 = 2131624704;
  public static final int bg_noble_live_user_level_small_3 = 2131624705;
  public static final int bg_noble_live_user_level_small_4 = 2131624706;
  public static final int bg_noble_live_user_level_small_5 = 2131624707;
  public static final int bg_noble_live_user_level_small_6 = 2131624708;
  public static final int bg_noble_live_user_level_small_7 = 2131624709;
  /**
   * Levels 1 to 5 carry no second suffix and take 2131624710 to 2131624714 in order, so level k
   * maps to 2131624709 + k.
   */
  public static final int bg_noble_user_top_level_1 = 2131624710;
  public static final int bg_noble_user_top_level_2 = 2131624711;
  public static final int bg_noble_user_top_level_3 = 2131624712;
  public static final int bg_noble_user_top_level_4 = 2131624713;
  public static final int bg_noble_user_top_level_5 = 2131624714;
  /**
   * All second suffixes in this level 6 run have two digits, so text and numeric order agree and
   * _6_k equals 2131624704 + k: _6_11 gives 2131624715 and _6_24 gives 2131624728. The run covers
   * 11 to 24 without a hole.
   */
  public static final int bg_noble_user_top_level_6_11 = 2131624715;
  public static final int bg_noble_user_top_level_6_12 = 2131624716;
  public static final int bg_noble_user_top_level_6_13 = 2131624717;
  public static final int bg_noble_user_top_level_6_14 = 2131624718;
  public static final int bg_noble_user_top_level_6_15 = 2131624719;
  public static final int bg_noble_user_top_level_6_16 = 2131624720;
  public static final int bg_noble_user_top_level_6_17 = 2131624721;
  public static final int bg_noble_user_top_level_6_18 = 2131624722;
  public static final int bg_noble_user_top_level_6_19 = 2131624723;
  public static final int bg_noble_user_top_level_6_20 = 2131624724;
  public static final int bg_noble_user_top_level_6_21 = 2131624725;
  public static final int bg_noble_user_top_level_6_22 = 2131624726;
  public static final int bg_noble_user_top_level_6_23 = 2131624727;
  public static final int bg_noble_user_top_level_6_24 = 2131624728;
  /**
   * Level 7 follows straight on from level 6, with _7_k equal to 2131624718 + k, so _7_11 is
   * 2131624729 and _7_24 is 2131624742.
   */
  public static final int bg_noble_user_top_level_7_11 = 2131624729;
  public static final int bg_noble_user_top_level_7_12 = 2131624730;
  public static final int bg_noble_user_top_level_7_13 = 2131624731;
  public static final int bg_noble_user_top_level_7_14 = 2131624732;
  public static final int bg_noble_user_top_level_7_15 = 2131624733;
  public static final int bg_noble_user_top_level_7_16 = 2131624734;
  public static final int bg_noble_user_top_level_7_17 = 2131624735;
  public static final int bg_noble_user_top_level_7_18 = 2131624736;
  public static final int bg_noble_user_top_level_7_19 = 2131624737;
  public static final int bg_noble_user_top_level_7_20 = 2131624738;
  public static final int bg_noble_user_top_level_7_21 = 2131624739;
  public static final int bg_noble_user_top_level_7_22 = 2131624740;
  public static final int bg_noble_user_top_level_7_23 = 2131624741;
  public static final int bg_noble_user_top_level_7_24 = 2131624742;
  /**
   * From here through bg_pk_right the values keep rising by one without a break, from 2131624743
   * to 2131624750.
   */
  public static final int bg_open_guard = 2131624743;
  public static final int bg_open_guard_top = 2131624744;
  public static final int bg_party_open_chat = 2131624745;
  public static final int bg_pink_vip = 2131624746;
  public static final int bg_pink_vip_buy = 2131624747;
  public static final int bg_pk_left = 2131624748;
  public static final int bg_pk_main = 2131624749;
  public static final int bg_pk_right = 2131624750;
  /**
   * No field in this class holds 2131624751 to 2131624754, so a value here cannot be found by
   * counting fields forward from an earlier one.
   */
  public static final int bg_red_result = 2131624755;
  public static final int bg_red_title = 2131624756;
  /**
   * The value jumps from 2131624756 to 2131624763 here, leaving 2131624757 to 2131624762 unheld in
   * this class, and bg_vj_wish then skips 2131624764.
   */
  public static final int bg_user_medal_top = 2131624763;
  public static final int bg_vj_wish = 2131624765;
  public static final int bg_wish = 2131624766;
  /**
   * The three coin entries take 2131624767 to 2131624769, so coin k maps to 2131624766 + k for k
   * from 1 to 3; bg_wish_user then ends this ascending block at 2131624770.
   */
  public static final int bg_wish_coin_1 = 2131624767;
  public static final int bg_wish_coin_2 = 2131624768;
  public static final int bg_wish_coin_3 = 2131624769;
  public static final int bg_wish_user = 2131624770;
  /**
   * Values drop back here to 2131624610 and rise by one through bg_noble_join_level_7_9 =
   * 2131624678, just below bg_noble_live_user_ani_level_6_0 = 2131624679, so the two blocks
   * together cover 2131624610 to 2131624750 with no gap. Level 3 starts at suffix 16 in this
   * class, and its suffixes run 16, 17, 18, 19, 3, 5, 7, 8, 9 in text order.
   */
  public static final int bg_noble_join_level_3_16 = 2131624610;
  public static final int bg_noble_join_level_3_17 = 2131624611;
  public static final int bg_noble_join_level_3_18 = 2131624612;
  public static final int bg_noble_join_level_3_19 = 2131624613;
  public static final int bg_noble_join_level_3_3 = 2131624614;
  public static final int bg_noble_join_level_3_5 = 2131624615;
  public static final int bg_noble_join_level_3_7 = 2131624616;
  public static final int bg_noble_join_level_3_8 = 2131624617;
  public static final int bg_noble_join_level_3_9 = 2131624618;
  /**
   * Each of levels 4 to 7 has the same fifteen suffixes, 10 to 19 and then 3, 5, 7, 8 and 9, so
   * each level's run is fifteen long. Level 4 takes 2131624619 to 2131624633, and a suffix's value
   * is its level's first value plus its place in that text order.
   */
  public static final int bg_noble_join_level_4_10 = 2131624619;
  public static final int bg_noble_join_level_4_11 = 2131624620;
  public static final int bg_noble_join_level_4_12 = 2131624621;
  public static final int bg_noble_join_level_4_13 = 2131624622;
  public static final int bg_noble_join_level_4_14 = 2131624623;
  public static final int bg_noble_join_level_4_15 = 2131624624;
  public static final int bg_noble_join_level_4_16 = 2131624625;
  public static final int bg_noble_join_level_4_17 = 2131624626;
  public static final int bg_noble_join_level_4_18 = 2131624627;
  public static final int bg_noble_join_level_4_19 = 2131624628;
  public static final int bg_noble_join_level_4_3 = 2131624629;
  public static final int bg_noble_join_level_4_5 = 2131624630;
  public static final int bg_noble_join_level_4_7 = 2131624631;
  public static final int bg_noble_join_level_4_8 = 2131624632;
  public static final int bg_noble_join_level_4_9 = 2131624633;
  /**
   * Worked example: level 5 starts at 2131624619 + 15 = 2131624634, and _5_3, the eleventh entry
   * in text order, is 2131624634 + 10 = 2131624644.
   */
  public static final int bg_noble_join_level_5_10 = 2131624634;
  public static final int bg_noble_join_level_5_11 = 2131624635;
  public static final int bg_noble_join_level_5_12 = 2131624636;
  public static final int bg_noble_join_level_5_13 = 2131624637;
  public static final int bg_noble_join_level_5_14 = 2131624638;
  public static final int bg_noble_join_level_5_15 = 2131624639;
  public static final int bg_noble_join_level_5_16 = 2131624640;
  public static final int bg_noble_join_level_5_17 = 2131624641;
  public static final int bg_noble_join_level_5_18 = 2131624642;
  public static final int bg_noble_join_level_5_19 = 2131624643;
  public static final int bg_noble_join_level_5_3 = 2131624644;
  public static final int bg_noble_join_level_5_5 = 2131624645;
  public static final int bg_noble_join_level_5_7 = 2131624646;
  public static final int bg_noble_join_level_5_8 = 2131624647;
  public static final int bg_noble_join_level_5_9 = 2131624648;
  /**
   * Level 6 starts 15 above level 5, at 2131624649, and ends with _6_9 = 2131624663.
   */
  public static final int bg_noble_join_level_6_10 = 2131624649;
  public static final int bg_noble_join_level_6_11 = 2131624650;
  public static final int bg_noble_join_level_6_12 = 2131624651;
  public static final int bg_noble_join_level_6_13 = 2131624652;
  public static final int bg_noble_join_level_6_14 = 2131624653;
  public static final int bg_noble_join_level_6_15 = 2131624654;
  public static final int bg_noble_join_level_6_16 = 2131624655;
  public static final int bg_noble_join_level_6_17 = 2131624656;
  public static final int bg_noble_join_level_6_18 = 2131624657;
  public static final int bg_noble_join_level_6_19 = 2131624658;
  public static final int bg_noble_join_level_6_3 = 2131624659;
  public static final int bg_noble_join_level_6_5 = 2131624660;
  public static final int bg_noble_join_level_6_7 = 2131624661;
  public static final int bg_noble_join_level_6_8 = 2131624662;
  public static final int bg_noble_join_level_6_9 = 2131624663;
  /**
   * Level 7 spans 2131624664 to 2131624678; its last entry, _7_9, sits one below
   * bg_noble_live_user_ani_level_6_0 at the top of the class.
   */
  public static final int bg_noble_join_level_7_10 = 2131624664;
  public static final int bg_noble_join_level_7_11 = 2131624665;
  public static final int bg_noble_join_level_7_12 = 2131624666;
  public static final int bg_noble_join_level_7_13 = 2131624667;
  public static final int bg_noble_join_level_7_14 = 2131624668;
  public static final int bg_noble_join_level_7_15 = 2131624669;
  public static final int bg_noble_join_level_7_16 = 2131624670;
  public static final int bg_noble_join_level_7_17 = 2131624671;
  public static final int bg_noble_join_level_7_18 = 2131624672;
  public static final int bg_noble_join_level_7_19 = 2131624673;
  public static final int bg_noble_join_level_7_3 = 2131624674;
  public static final int bg_noble_join_level_7_5 = 2131624675;
  public static final int bg_noble_join_level_7_7 = 2131624676;
  public static final int bg_noble_join_level_7_8 = 2131624677;
  public static final int bg_noble_join_level_7_9 = 2131624678;
  /**
   * The values jump here from 2131624678 to 2131624785, and from this field to the end of the
   * class they strictly rise. Together with the two blocks above, which do not overlap, no two
   * fields in the class share a value.
   */
  public static final int btn_close_normal = 2131624785;
  public static final int btn_close_press = 2131624786;
  public static final int btn_close_shadow = 2131624787;
  /**
   * 2131624788 and 2131624789 are skipped between btn_close_shadow and btn_main_normal.
   */
  public static final int btn_main_normal = 2131624790;
  public static final int btn_main_press = 2131624791;
  /**
   * The frame names are zero-padded to five digits, so text order matches numeric order and
   * chat_up_k equals 2131624796 + k for k from 0 to 25: chat_up_00010 gives 2131624806 and
   * chat_up_00025 gives 2131624821. The values 2131624792 to 2131624795 just before this run are
   * held by no field here.
   */
  public static final int chat_up_00000 = 2131624796;
  public static final int chat_up_00001 = 2131624797;
  public static final int chat_up_00002 = 2131624798;
  public static final int chat_up_00003 = 2131624799;
  public static final int chat_up_00004 = 2131624800;
  public static final int chat_up_00005 = 2131624801;
  public static final int chat_up_00006 = 2131624802;
  public static final int chat_up_00007 = 2131624803;
  public static final int chat_up_00008 = 2131624804;
  public static final int chat_up_00009 = 2131624805;
  public static final int chat_up_00010 = 2131624806;
  public static final int chat_up_00011 = 2131624807;
  public static final int chat_up_00012 = 2131624808;
  public static final int chat_up_00013 = 2131624809;
  public static final int chat_up_00014 = 2131624810;
  public static final int chat_up_00015 = 2131624811;
  public static final int chat_up_00016 = 2131624812;
  public static final int chat_up_00017 = 2131624813;
  public static final int chat_up_00018 = 2131624814;
  public static final int chat_up_00019 = 2131624815;
  public static final int chat_up_00020 = 2131624816;
  public static final int chat_up_00021 = 2131624817;
  public static final int chat_up_00022 = 2131624818;
  public static final int chat_up_00023 = 2131624819;
  public static final int chat_up_00024 = 2131624820;
  public static final int chat_up_00025 = 2131624821;
  /**
   * After chat_up_00025 the values skip 2131624822 to 2131624826, and between curious and
   * day_recommend_go_bg they skip 2131624829.
   */
  public static final int cry = 2131624827;
  public static final int curious = 2131624828;
  /**
   * From day_recommend_go_bg to drowsy, eleven values run without a break, 2131624830 to
   * 2131624840.
   */
  public static final int day_recommend_go_bg = 2131624830;
  public static final int day_recommend_id_bg = 2131624831;
  public static final int default_avatar = 2131624832;
  public static final int default_avatar_big_new = 2131624833;
  public static final int default_horizontal_place_img = 2131624834;
  public static final int default_place_img = 2131624835;
  public static final int dialog_game_guess_size_record_bg = 2131624836;
  public static final int dialog_game_three_cards_record_bg = 2131624837;
  public static final int dialog_rouletee_size_record_bg = 2131624838;
  public static final int dizzy = 2131624839;
  public static final int drowsy = 2131624840;
  /**
   * Frame numbers in these names have holes, such as no _00003, yet the values stay consecutive:
   * _00002 is 2131624845 and _00004 is 2131624846. A frame's value therefore cannot be derived
   * from its number. The 28 diamond entries span 2131624843 to 2131624870, after 2131624841 and
   * 2131624842 are skipped.
   */
  public static final int egg_diamond_1_00000 = 2131624843;
  public static final int egg_diamond_1_00001 = 2131624844;
  public static final int egg_diamond_1_00002 = 2131624845;
  public static final int egg_diamond_1_00004 = 2131624846;
  public static final int egg_diamond_1_00005 = 2131624847;
  public static final int egg_diamond_1_00007 = 2131624848;
  public static final int egg_diamond_1_00009 = 2131624849;
  public static final int egg_diamond_1_00011 = 2131624850;
  public static final int egg_diamond_1_00012 = 2131624851;
  public static final int egg_diamond_1_00014 = 2131624852;
  public static final int egg_diamond_1_00015 = 2131624853;
  public static final int egg_diamond_1_00017 = 2131624854;
  public static final int egg_diamond_1_00018 = 2131624855;
  public static final int egg_diamond_1_00019 = 2131624856;
  public static final int egg_diamond_1_00020 = 2131624857;
  public static final int egg_diamond_1_00022 = 2131624858;
  public static final int egg_diamond_1_00023 = 2131624859;
  public static final int egg_diamond_1_00024 = 2131624860;
  public static final int egg_diamond_1_00025 = 2131624861;
  public static final int egg_diamond_1_00026 = 2131624862;
  public static final int egg_diamond_1_00028 = 2131624863;
  public static final int egg_diamond_1_00029 = 2131624864;
  public static final int egg_diamond_1_00031 = 2131624865;
  public static final int egg_diamond_1_00032 = 2131624866;
  public static final int egg_diamond_1_00033 = 2131624867;
  public static final int egg_diamond_1_00034 = 2131624868;
  public static final int egg_diamond_1_00035 = 2131624869;
  public static final int egg_diamond_1_00036 = 2131624870;
  /**
   * The gold run continues straight on from the diamond run, with 29 entries from 2131624871 to
   * 2131624899, and again frame numbers such as _00003 and _00007 are absent.
   */
  public static final int egg_gold_1_00000 = 2131624871;
  public static final int egg_gold_1_00001 = 2131624872;
  public static final int egg_gold_1_00002 = 2131624873;
  public static final int egg_gold_1_00004 = 2131624874;
  public static final int egg_gold_1_00005 = 2131624875;
  public static final int egg_gold_1_00006 = 2131624876;
  public static final int egg_gold_1_00008 = 2131624877;
  public static final int egg_gold_1_00009 = 2131624878;
  public static final int egg_gold_1_00012 = 2131624879;
  public static final int egg_gold_1_00013 = 2131624880;
  public static final int egg_gold_1_00014 = 2131624881;
  public static final int egg_gold_1_00015 = 2131624882;
  public static final int egg_gold_1_00017 = 2131624883;
  public static final int egg_gold_1_00018 = 2131624884;
  public static final int egg_gold_1_00020 = 2131624885;
  public static final int egg_gold_1_00021 = 2131624886;
  public static final int egg_gold_1_00022 = 2131624887;
  public static final int egg_gold_1_00023 = 2131624888;
  public static final int egg_gold_1_00025 = 2131624889;
  public static final int egg_gold_1_00026 = 2131624890;
  public static final int egg_gold_1_00027 = 2131624891;
  public static final int egg_gold_1_00028 = 2131624892;
  public static final int egg_gold_1_00030 = 2131624893;
  public static final int egg_gold_1_00031 = 2131624894;
  public static final int egg_gold_1_00032 = 2131624895;
  public static final int egg_gold_1_00033 = 2131624896;
  public static final int egg_gold_1_00034 = 2131624897;
  public static final int egg_gold_1_00035 = 2131624898;
  public static final int egg_gold_1_00036 = 2131624899;
  /**
   * The silver run follows at 2131624900 with 25 entries up to 2131624924; it has no _00001, so
   * _00002 is only one above _00000.
   */
  public static final int egg_silver_1_00000 = 2131624900;
  public static final int egg_silver_1_00002 = 2131624901;
  public static final int egg_silver_1_00003 = 2131624902;
  public static final int egg_silver_1_00005 = 2131624903;
  public static final int egg_silver_1_00007 = 2131624904;
  public static final int egg_silver_1_00008 = 2131624905;
  public static final int egg_silver_1_00010 = 2131624906;
  public static final int egg_silver_1_00011 = 2131624907;
  public static final int egg_silver_1_00013 = 2131624908;
  public static final int egg_silver_1_00014 = 2131624909;
  public static final int egg_silver_1_00015 = 2131624910;
  public static final int egg_silver_1_00017 = 2131624911;
  public static final int egg_silver_1_00018 = 2131624912;
  public static final int egg_silver_1_00019 = 2131624913;
  public static final int egg_silver_1_00020 = 2131624914;
  public static final int egg_silver_1_00022 = 2131624915;
  public static final int egg_silver_1_00023 = 2131624916;
  public static final int egg_silver_1_00024 = 2131624917;
  public static final int egg_silver_1_00027 = 2131624918;
  public static final int egg_silver_1_00029 = 2131624919;
  public static final int egg_silver_1_00030 = 2131624920;
  public static final int egg_silver_1_00032 = 2131624921;
  public static final int egg_silver_1_00033 = 2131624922;
  public static final int egg_silver_1_00034 = 2131624923;
  public static final int egg_silver_1_00035 = 2131624924;
  /**
   * Faces 001 to 103 are all present and zero-padded, so face_NNN equals 2131624928 + NNN:
   * face_001 gives 2131624929 and face_103 gives 2131625031. The four values 2131624925 to
   * 2131624928 before this run are held by no field here.
   */
  public static final int face_001 = 2131624929;
  public static final int face_002 = 2131624930;
  public static final int face_003 = 2131624931;
  public static final int face_004 = 2131624932;
  public static final int face_005 = 2131624933;
  public static final int face_006 = 2131624934;
  public static final int face_007 = 2131624935;
  public static final int face_008 = 2131624936;
  public static final int face_009 = 2131624937;
  public static final int face_010 = 2131624938;
  public static final int face_011 = 2131624939;
  public static final int face_012 = 2131624940;
  public static final int face_013 = 2131624941;
  public static final int face_014 = 2131624942;
  public static final int face_015 = 2131624943;
  public static final int face_016 = 2131624944;
  public static final int face_017 = 2131624945;
  public static final int face_018 = 2131624946;
  public static final int face_019 = 2131624947;
  public static final int face_020 = 2131624948;
  public static final int face_021 = 2131624949;
  public static final int face_022 = 2131624950;
  public static final int face_023 = 2131624951;
  public static final int face_024 = 2131624952;
  public static final int face_025 = 2131624953;
  public static final int face_026 = 2131624954;
  public static final int face_027 = 2131624955;
  public static final int face_028 = 2131624956;
  public static final int face_029 = 2131624957;
  public static final int face_030 = 2131624958;
  public static final int face_031 = 2131624959;
  public static final int face_032 = 2131624960;
  public static final int face_033 = 2131624961;
  public static final int face_034 = 2131624962;
  public static final int face_035 = 2131624963;
  public static final int face_036 = 2131624964;
  public static final int face_037 = 2131624965;
  public static final int face_038 = 2131624966;
  public static final int face_039 = 2131624967;
  public static final int face_040 = 2131624968;
  public static final int face_041 = 2131624969;
  public static final int face_042 = 2131624970;
  public static final int face_043 = 2131624971;
  public static final int face_044 = 2131624972;
  public static final int face_045 = 2131624973;
  public static final int face_046 = 2131624974;
  public static final int face_047 = 2131624975;
  public static final int face_048 = 2131624976;
  public static final int face_049 = 2131624977;
  public static final int face_050 = 2131624978;
  public static final int face_051 = 2131624979;
  public static final int face_052 = 2131624980;
  public static final int face_053 = 2131624981;
  public static final int face_054 = 2131624982;
  public static final int face_055 = 2131624983;
  public static final int face_056 = 2131624984;
  public static final int face_057 = 2131624985;
  public static final int face_058 = 2131624986;
  public static final int face_059 = 2131624987;
  public static final int face_060 = 2131624988;
  public static final int face_061 = 2131624989;
  public static final int face_062 = 2131624990;
  public static final int face_063 = 2131624991;
  public static final int face_064 = 2131624992;
  public static final int face_065 = 2131624993;
  public static final int face_066 = 2131624994;
  public static final int face_067 = 2131624995;
  public static final int face_068 = 2131624996;
  public static final int face_069 = 2131624997;
  public static final int face_070 = 2131624998;
  public static final int face_071 = 2131624999;
  public static final int face_072 = 2131625000;
  public static final int face_073 = 2131625001;
  public static final int face_074 = 2131625002;
  public static final int face_075 = 2131625003;
  public static final int face_076 = 2131625004;
  public static final int face_077 = 2131625005;
  public static final int face_078 = 2131625006;
  public static final int face_079 = 2131625007;
  public static final int face_080 = 2131625008;
  public static final int face_081 = 2131625009;
  public static final int face_082 = 2131625010;
  public static final int face_083 = 2131625011;
  public static final int face_084 = 2131625012;
  public static final int face_085 = 2131625013;
  public static final int face_086 = 2131625014;
  public static final int face_087 = 2131625015;
  public static final int face_088 = 2131625016;
  public static final int face_089 = 2131625017;
  public static final int face_090 = 2131625018;
  public static final int face_091 = 2131625019;
  public static final int face_092 = 2131625020;
  public static final int face_093 = 2131625021;
  public static final int face_094 = 2131625022;
  public static final int face_095 = 2131625023;
  public static final int face_096 = 2131625024;
  public static final int face_097 = 2131625025;
  public static final int face_098 = 2131625026;
  public static final int face_099 = 2131625027;
  public static final int face_100 = 2131625028;
  public static final int face_101 = 2131625029;
  public static final int face_102 = 2131625030;
  public static final int face_103 = 2131625031;
  /**
   * The values jump from 2131625031 to 2131625046, and the six bronze entries take consecutive
   * values up to 2131625051 even though names _01, _05 and _07 are absent. So _08 is 2131625051,
   * the sixth value, not the first value plus eight.
   */
  public static final int family_live_bronze_00 = 2131625046;
  public static final int family_live_bronze_02 = 2131625047;
  public static final int family_live_bronze_03 = 2131625048;
  public static final int family_live_bronze_04 = 2131625049;
  public static final int family_live_bronze_06 = 2131625050;
  public static final int family_live_bronze_08 = 2131625051;
}
