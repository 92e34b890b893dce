/*
 * Maps each mipmap image name of package com.jalnorex.main to a fixed 32-bit integer, with no
 * methods and no mutable state. Every value shares the high half 0x7f0e. The low halves run from
 * 0x0000 to 0x015c with no gaps or repeats, so the table holds 349 entries. Indices follow the
 * names sorted character by character, not any grouping by feature or by the numbers inside the
 * names. Java allows $ in identifiers, and javac also uses R$mipmap as the binary name of a member
 * class mipmap nested in a class R, so this package cannot declare both.
 */
package com.jalnorex.main;

/**
 * Mipmap resource identifiers for package com.jalnorex.main, in Android's 0xPPTTEEEE layout. 0x7f
 * is the app package, 0x0e is the type slot shared by every entry here, and the low 16 bits are
 * the entry index. Each initialised field is a compile-time constant, so javac copies the number
 * into every class that reads it. Changing a value here without rebuilding those classes leaves
 * them holding the old number.
 */
public final class R$mipmap {
  /**
   * Entry 0 of the table: 0x7f0e0000 is 2131623936 in decimal, and every later field equals this
   * base plus its index. For example, bg_aperture at index 41 (0x29) equals 2131623936 + 41 =
   * 2131623977.
   */
  public static final int angel_roulette_down_time=0x7f0e0000;
  /**
   * Sorting compares characters, not numeric values. After shanxing0 and shanxing1 comes
   * shanxing10 at index 3, and shanxing2 appears only at index 13 (0x0d), once all eleven names
   * starting shanxing1 have been placed.
   */
  public static final int angel_roulette_shanxing0=0x7f0e0001;
  public static final int angel_roulette_shanxing1=0x7f0e0002;
  public static final int angel_roulette_shanxing10=0x7f0e0003;
  public static final int angel_roulette_shanxing11=0x7f0e0004;
  public static final int angel_roulette_shanxing12=0x7f0e0005;
  public static final int angel_roulette_shanxing13=0x7f0e0006;
  public static final int angel_roulette_shanxing14=0x7f0e0007;
  public static final int angel_roulette_shanxing15=0x7f0e0008;
  public static final int angel_roulette_shanxing16=0x7f0e0009;
  public static final int angel_roulette_shanxing17=0x7f0e000a;
  public static final int angel_roulette_shanxing18=0x7f0e000b;
  public static final int angel_roulette_shanxing19=0x7f0e000c;
  /**
   * shanxing2 sits between shanxing19 and shanxing20 because the lone digit 2 sorts before 20.
   * Code that derives an id from a wheel number cannot use base + n: 0x7f0e0001 + 2 gives
   * 0x7f0e0003, which is shanxing10, not shanxing2.
   */
  public static final int angel_roulette_shanxing2=0x7f0e000d;
  public static final int angel_roulette_shanxing20=0x7f0e000e;
  public static final int angel_roulette_shanxing21=0x7f0e000f;
  public static final int angel_roulette_shanxing22=0x7f0e0010;
  public static final int angel_roulette_shanxing23=0x7f0e0011;
  public static final int angel_roulette_shanxing24=0x7f0e0012;
  public static final int angel_roulette_shanxing25=0x7f0e0013;
  public static final int angel_roulette_shanxing26=0x7f0e0014;
  public static final int angel_roulette_shanxing27=0x7f0e0015;
  public static final int angel_roulette_shanxing28=0x7f0e0016;
  public static final int angel_roulette_shanxing29=0x7f0e0017;
  public static final int angel_roulette_shanxing3=0x7f0e0018;
  public static final int angel_roulette_shanxing30=0x7f0e0019;
  public static final int angel_roulette_shanxing31=0x7f0e001a;
  public static final int angel_roulette_shanxing32=0x7f0e001b;
  public static final int angel_roulette_shanxing33=0x7f0e001c;
  public static final int angel_roulette_shanxing34=0x7f0e001d;
  public static final int angel_roulette_shanxing35=0x7f0e001e;
  public static final int angel_roulette_shanxing36=0x7f0e001f;
  /**
   * shanxing4 follows shanxing36 directly, at 0x20, because every name beginning with the digit 3
   * sorts before the digit 4.
   */
  public static final int angel_roulette_shanxing4=0x7f0e0020;
  public static final int angel_roulette_shanxing5=0x7f0e0021;
  public static final int angel_roulette_shanxing6=0x7f0e0022;
  public static final int angel_roulette_shanxing7=0x7f0e0023;
  public static final int angel_roulette_shanxing8=0x7f0e0024;
  /**
   * Last of the 37 shanxing names, numbered 0 to 36, which fill indices 1 through 37 (0x25).
   * Together with down_time at index 0, the angel_roulette group holds 38 entries.
   */
  public static final int angel_roulette_shanxing9=0x7f0e0025;
  /**
   * arrow_bottom takes index 38 because arrow sorts after angel, n before r. The three arrow names
   * then run bottom, right, white in plain letter order.
   */
  public static final int arrow_bottom=0x7f0e0026;
  public static final int arrow_right_white=0x7f0e0027;
  public static final int arrow_white_left=0x7f0e0028;
  public static final int bg_aperture=0x7f0e0029;
  /**
   * bg_auth precedes bg_auth_gold because a name that is a prefix of another sorts first. The same
   * rule places bg_item_wish before bg_item_wish_2 and bg_game_center before bg_game_center2.
   */
  public static final int bg_auth=0x7f0e002a;
  public static final int bg_auth_gold=0x7f0e002b;
  /**
   * bag_gift numbers 0 to 13 take 14 contiguous indices, 0x2c through 0x39, in the order 0, 1, 10
   * to 13, then 2 to 9. So bg_bag_gift_2 lands at 0x32, six slots after bg_bag_gift_0.
   */
  public static final int bg_bag_gift_0=0x7f0e002c;
  public static final int bg_bag_gift_1=0x7f0e002d;
  public static final int bg_bag_gift_10=0x7f0e002e;
  public static final int bg_bag_gift_11=0x7f0e002f;
  public static final int bg_bag_gift_12=0x7f0e0030;
  public static final int bg_bag_gift_13=0x7f0e0031;
  public static final int bg_bag_gift_2=0x7f0e0032;
  public static final int bg_bag_gift_3=0x7f0e0033;
  public static final int bg_bag_gift_4=0x7f0e0034;
  public static final int bg_bag_gift_5=0x7f0e0035;
  public static final int bg_bag_gift_6=0x7f0e0036;
  public static final int bg_bag_gift_7=0x7f0e0037;
  public static final int bg_bag_gift_8=0x7f0e0038;
  public static final int bg_bag_gift_9=0x7f0e0039;
  /**
   * The two blur backgrounds are adjacent at 0x3a and 0x3b. Here single digits keep character
   * order equal to numeric order.
   */
  public static final int bg_blur_1=0x7f0e003a;
  public static final int bg_blur_2=0x7f0e003b;
  public static final int bg_btn_cancel=0x7f0e003c;
  public static final int bg_btn_dianond_record=0x7f0e003d;
  public static final int bg_btn_more=0x7f0e003e;
  public static final int bg_btn_wish=0x7f0e003f;
  public static final int bg_buy_pink_vip_top=0x7f0e0040;
  public static final int bg_chat_assistant_save=0x7f0e0041;
  /**
   * The field name is also the string a name lookup such as Resources.getIdentifier would use, and
   * that call returns 0 for an unknown name. It therefore has to match the packaged image
   * character for character, spelling included.
   */
  public static final int bg_chat_assistant_save_nomarl=0x7f0e0042;
  public static final int bg_chat_system_card=0x7f0e0043;
  public static final int bg_chat_user_card=0x7f0e0044;
  public static final int bg_chat_user_con=0x7f0e0045;
  public static final int bg_check_user_nomarl=0x7f0e0046;
  public static final int bg_check_user_selected=0x7f0e0047;
  /**
   * bg_coin_lottery sorts before bg_contacts_notice_bg because coi precedes con. Likewise
   * bg_contacts precedes bg_contribute, conta before contr.
   */
  public static final int bg_coin_lottery=0x7f0e0048;
  public static final int bg_contacts_notice_bg=0x7f0e0049;
  public static final int bg_contribute_item_one=0x7f0e004a;
  public static final int bg_contribute_item_three=0x7f0e004b;
  public static final int bg_contribute_item_top1=0x7f0e004c;
  public static final int bg_contribute_item_top2=0x7f0e004d;
  public static final int bg_contribute_item_two=0x7f0e004e;
  public static final int bg_contribute_selected=0x7f0e004f;
  public static final int bg_daily_bonus_get=0x7f0e0050;
  public static final int bg_daily_bonus_top=0x7f0e0051;
  public static final int bg_dialog_lottery=0x7f0e0052;
  public static final int bg_dialog_open_tip=0x7f0e0053;
  public static final int bg_diamond_draw=0x7f0e0054;
  /**
   * bg_diamond_draw_pan falls between bg_diamond_draw, its prefix, and bg_diamond_fouce, since d
   * sorts before f. The bg_dialog names sit just before the diamond run because dial precedes
   * diam.
   */
  public static final int bg_diamond_draw_pan=0x7f0e0055;
  public static final int bg_diamond_fouce=0x7f0e0056;
  public static final int bg_diamond_light=0x7f0e0057;
  public static final int bg_diamond_lottery_record=0x7f0e0058;
  public static final int bg_diamond_normal=0x7f0e0059;
  public static final int bg_diamond_voice=0x7f0e005a;
  public static final int bg_dynamic_state_live=0x7f0e005b;
  public static final int bg_family_btn=0x7f0e005c;
  public static final int bg_family_consumption=0x7f0e005d;
  public static final int bg_family_label=0x7f0e005e;
  /**
   * The five family level names sort by the spelled word: five, four, one, three, two. Index order
   * 0x5f to 0x63 therefore does not follow level order, and a level number has to be mapped to its
   * id through an explicit table rather than by offset.
   */
  public static final int bg_family_level_five=0x7f0e005f;
  public static final int bg_family_level_four=0x7f0e0060;
  public static final int bg_family_level_one=0x7f0e0061;
  public static final int bg_family_level_three=0x7f0e0062;
  public static final int bg_family_level_two=0x7f0e0063;
  /**
   * bg_family_live comes after the level names because le sorts before li. bg_family_task_pro and
   * bg_family_user_consumption then follow at 0x65 and 0x66.
   */
  public static final int bg_family_live=0x7f0e0064;
  public static final int bg_family_task_pro=0x7f0e0065;
  public static final int bg_family_user_consumption=0x7f0e0066;
  /**
   * The flash_sale run holds eight names, 0x67 through 0x6e. The bare bg_flash_sale comes first as
   * the shared prefix, and time_countdown precedes time_end.
   */
  public static final int bg_flash_sale=0x7f0e0067;
  public static final int bg_flash_sale_buy=0x7f0e0068;
  public static final int bg_flash_sale_buy_nomarl=0x7f0e0069;
  public static final int bg_flash_sale_center=0x7f0e006a;
  public static final int bg_flash_sale_nomarl=0x7f0e006b;
  public static final int bg_flash_sale_selected=0x7f0e006c;
  public static final int bg_flash_sale_time_countdown=0x7f0e006d;
  public static final int bg_flash_sale_time_end=0x7f0e006e;
  public static final int bg_free_gift=0x7f0e006f;
  public static final int bg_free_gift_all=0x7f0e0070;
  public static final int bg_free_gift_list=0x7f0e0071;
  public static final int bg_free_lottery=0x7f0e0072;
  public static final int bg_furl_free_btn=0x7f0e0073;
  /**
   * bg_game_center, bg_game_center2 and bg_game_contain show digit-versus-letter order. center2
   * extends center, and center precedes contain because e sorts before o.
   */
  public static final int bg_game_center=0x7f0e0074;
  public static final int bg_game_center2=0x7f0e0075;
  public static final int bg_game_contain=0x7f0e0076;
  public static final int bg_game_rule_sure=0x7f0e0077;
  public static final int bg_gift=0x7f0e0078;
  /**
   * bg_global numbers step by 2 from 0 to 44, giving 23 entries at 0x79 through 0x8f. Because of
   * character ordering, 2 sits after 18 at 0x7f and 4 sits after 38 at 0x8a. Digits sort before
   * letters, so bg_global_8 comes before every bg_global_game name.
   */
  public static final int bg_global_0=0x7f0e0079;
  public static final int bg_global_10=0x7f0e007a;
  public static final int bg_global_12=0x7f0e007b;
  public static final int bg_global_14=0x7f0e007c;
  public static final int bg_global_16=0x7f0e007d;
  public static final int bg_global_18=0x7f0e007e;
  public static final int bg_global_2=0x7f0e007f;
  public static final int bg_global_20=0x7f0e0080;
  public static final int bg_global_22=0x7f0e0081;
  public static final int bg_global_24=0x7f0e0082;
  public static final int bg_global_26=0x7f0e0083;
  public static final int bg_global_28=0x7f0e0084;
  public static final int bg_global_30=0x7f0e0085;
  public static final int bg_global_32=0x7f0e0086;
  public static final int bg_global_34=0x7f0e0087;
  public static final int bg_global_36=0x7f0e0088;
  public static final int bg_global_38=0x7f0e0089;
  public static final int bg_global_4=0x7f0e008a;
  public static final int bg_global_40=0x7f0e008b;
  public static final int bg_global_42=0x7f0e008c;
  public static final int bg_global_44=0x7f0e008d;
  public static final int bg_global_6=0x7f0e008e;
  public static final int bg_global_8=0x7f0e008f;
  /**
   * bg_global_game and bg_global_lucky each cover 0, 2, up to 14: eight names apiece, at 0x90 to
   * 0x97 and 0x99 to 0xa0. In both runs 2 again follows 14.
   */
  public static final int bg_global_game_0=0x7f0e0090;
  public static final int bg_global_game_10=0x7f0e0091;
  public static final int bg_global_game_12=0x7f0e0092;
  public static final int bg_global_game_14=0x7f0e0093;
  public static final int bg_global_game_2=0x7f0e0094;
  public static final int bg_global_game_4=0x7f0e0095;
  public static final int bg_global_game_6=0x7f0e0096;
  public static final int bg_global_game_8=0x7f0e0097;
  /**
   * bg_global_gift at 0x98 separates the game and lucky runs because gift sorts between game and
   * lucky.
   */
  public static final int bg_global_gift=0x7f0e0098;
  public static final int bg_global_lucky_0=0x7f0e0099;
  public static final int bg_global_lucky_10=0x7f0e009a;
  public static final int bg_global_lucky_12=0x7f0e009b;
  public static final int bg_global_lucky_14=0x7f0e009c;
  public static final int bg_global_lucky_2=0x7f0e009d;
  public static final int bg_global_lucky_4=0x7f0e009e;
  public static final int bg_global_lucky_6=0x7f0e009f;
  public static final int bg_global_lucky_8=0x7f0e00a0;
  /**
   * The bare bg_guard precedes bg_guard_buy_top_1 and bg_guard_buy_top_2, and bg_guard_live
   * follows them because b sorts before l. bg_guide comes next, as gua precedes gui.
   */
  public static final int bg_guard=0x7f0e00a1;
  public static final int bg_guard_buy_top_1=0x7f0e00a2;
  public static final int bg_guard_buy_top_2=0x7f0e00a3;
  public static final int bg_guard_live=0x7f0e00a4;
  public static final int bg_guide_1=0x7f0e00a5;
  public static final int bg_guide_2=0x7f0e00a6;
  public static final int bg_item_flash_sale_frame=0x7f0e00a7;
  public static final int bg_item_flash_sale_other=0x7f0e00a8;
  public static final int bg_item_new_user_gift=0x7f0e00a9;
  public static final int bg_item_new_user_name=0x7f0e00aa;
  public static final int bg_item_pink_vip_privileges=0x7f0e00ab;
  public static final int bg_item_wish=0x7f0e00ac;
  public static final int bg_item_wish_2=0x7f0e00ad;
  public static final int bg_list=0x7f0e00ae;
  public static final int bg_live_buy_coin=0x7f0e00af;
  public static final int bg_live_chat_guid=0x7f0e00b0;
  public static final int bg_live_contribute_bottom=0x7f0e00b1;
  public static final int bg_live_gift_item_bg=0x7f0e00b2;
  public static final int bg_live_gift_wall=0x7f0e00b3;
  public static final int bg_live_pay_selected=0x7f0e00b4;
  /**
   * bg_live_pay_selected, bg_live_pk and bg_live_play_main sort as pa, pk, pl. The second letter
   * decides, not the length of the word.
   */
  public static final int bg_live_pk=0x7f0e00b5;
  public static final int bg_live_play_main=0x7f0e00b6;
  public static final int bg_live_recharge=0x7f0e00b7;
  public static final int bg_live_seek_bar_light=0x7f0e00b8;
  /**
   * Seven noble levels, 1 to 7, occupy 0xb9 through 0xbf. Single digits keep character order equal
   * to numeric order, so level n sits at index 0xb8 + n; for example, level 4 is 0xbc.
   */
  public static final int bg_live_user_noble_level_1=0x7f0e00b9;
  public static final int bg_live_user_noble_level_2=0x7f0e00ba;
  public static final int bg_live_user_noble_level_3=0x7f0e00bb;
  public static final int bg_live_user_noble_level_4=0x7f0e00bc;
  public static final int bg_live_user_noble_level_5=0x7f0e00bd;
  public static final int bg_live_user_noble_level_6=0x7f0e00be;
  public static final int bg_live_user_noble_level_7=0x7f0e00bf;
  /**
   * bg_load_failure is index 0xc0, 192 decimal. It sorts ahead of the bg_lottery names because loa
   * precedes lot.
   */
  public static final int bg_load_failure=0x7f0e00c0;
  public static final int bg_lottery=0x7f0e00c1;
  public static final int bg_lottery_record=0x7f0e00c2;
  public static final int bg_lottery_record_list=0x7f0e00c3;
  public static final int bg_lottery_top=0x7f0e00c4;
  public static final int bg_main_item_bottom=0x7f0e00c5;
  public static final int bg_main_me_mall=0x7f0e00c6;
  public static final int bg_main_me_task=0x7f0e00c7;
  /**
   * The medal run spans twelve names, 0xc8 through 0xd3. bg_medal_line_left precedes
   * bg_medal_list_entrance because lin sorts before lis.
   */
  public static final int bg_medal=0x7f0e00c8;
  public static final int bg_medal_card=0x7f0e00c9;
  public static final int bg_medal_details=0x7f0e00ca;
  public static final int bg_medal_flash=0x7f0e00cb;
  public static final int bg_medal_line_left=0x7f0e00cc;
  public static final int bg_medal_line_right=0x7f0e00cd;
  public static final int bg_medal_list_entrance=0x7f0e00ce;
  public static final int bg_medal_null=0x7f0e00cf;
  public static final int bg_medal_slider=0x7f0e00d0;
  public static final int bg_medal_top=0x7f0e00d1;
  public static final int bg_medal_user_left=0x7f0e00d2;
  public static final int bg_medal_user_right=0x7f0e00d3;
  /**
   * The mission_center indicator names sit between the bare bg_mission_center and
   * bg_mission_center_small, since i precedes s. bg_mission_item follows them because c precedes
   * i.
   */
  public static final int bg_mission_center=0x7f0e00d4;
  public static final int bg_mission_center_indicator=0x7f0e00d5;
  public static final int bg_mission_center_indicator_center=0x7f0e00d6;
  public static final int bg_mission_center_indicator_left=0x7f0e00d7;
  public static final int bg_mission_center_indicator_right=0x7f0e00d8;
  public static final int bg_mission_center_small=0x7f0e00d9;
  public static final int bg_mission_item=0x7f0e00da;
  public static final int bg_mission_sign=0x7f0e00db;
  public static final int bg_naming_gift=0x7f0e00dc;
  public static final int bg_new_user=0x7f0e00dd;
  public static final int bg_new_user_bag=0x7f0e00de;
  public static final int bg_new_user_chassis=0x7f0e00df;
  public static final int bg_new_user_gift_en=0x7f0e00e0;
  public static final int bg_new_user_gift_get_en=0x7f0e00e1;
  public static final int bg_new_user_gift_live=0x7f0e00e2;
  public static final int bg_new_user_gift_name=0x7f0e00e3;
  /**
   * Noble chat levels 1 to 7 sit at 0xe4 through 0xea, so level n is 0xe3 + n. This run sorts
   * before all danmu names because chat precedes danmu.
   */
  public static final int bg_noble_chat_level_1=0x7f0e00e4;
  public static final int bg_noble_chat_level_2=0x7f0e00e5;
  public static final int bg_noble_chat_level_3=0x7f0e00e6;
  public static final int bg_noble_chat_level_4=0x7f0e00e7;
  public static final int bg_noble_chat_level_5=0x7f0e00e8;
  public static final int bg_noble_chat_level_6=0x7f0e00e9;
  public static final int bg_noble_chat_level_7=0x7f0e00ea;
  /**
   * bottom_right exists only for levels 1 and 2, at 0xeb and 0xec. It sorts ahead of center_top
   * because b precedes c.
   */
  public static final int bg_noble_danmu_bottom_right_level_1=0x7f0e00eb;
  public static final int bg_noble_danmu_bottom_right_level_2=0x7f0e00ec;
  /**
   * Each center_top name carries a level, 2 to 7, and a second number from 3, 5, 7, 9, 10, 11, 12,
   * 14, 15, 16, 17, 19, 21 and 23. Every level has those 14 values, so six levels fill 84 indices,
   * 0xed through 0x140. Level n starts at 0xed + 14 × (n − 2).
   */
  public static final int bg_noble_danmu_center_top_level_2_10=0x7f0e00ed;
  public static final int bg_noble_danmu_center_top_level_2_11=0x7f0e00ee;
  public static final int bg_noble_danmu_center_top_level_2_12=0x7f0e00ef;
  public static final int bg_noble_danmu_center_top_level_2_14=0x7f0e00f0;
  public static final int bg_noble_danmu_center_top_level_2_15=0x7f0e00f1;
  public static final int bg_noble_danmu_center_top_level_2_16=0x7f0e00f2;
  public static final int bg_noble_danmu_center_top_level_2_17=0x7f0e00f3;
  public static final int bg_noble_danmu_center_top_level_2_19=0x7f0e00f4;
  public static final int bg_noble_danmu_center_top_level_2_21=0x7f0e00f5;
  public static final int bg_noble_danmu_center_top_level_2_23=0x7f0e00f6;
  /**
   * Within a level the single digits 3, 5, 7 and 9 come after 23 because the character 3 follows
   * 2. Level 2's suffix 3 therefore sits at 0xf7, the eleventh slot of its level.
   */
  public static final int bg_noble_danmu_center_top_level_2_3=0x7f0e00f7;
  public static final int bg_noble_danmu_center_top_level_2_5=0x7f0e00f8;
  public static final int bg_noble_danmu_center_top_level_2_7=0x7f0e00f9;
  public static final int bg_noble_danmu_center_top_level_2_9=0x7f0e00fa;
  /**
   * Level 3 starts at 0xfb, which is 0xed + 14, matching the per-level stride.
   */
  public static final int bg_noble_danmu_center_top_level_3_10=0x7f0e00fb;
  public static final int bg_noble_danmu_center_top_level_3_11=0x7f0e00fc;
  public static final int bg_noble_danmu_center_top_level_3_12=0x7f0e00fd;
  public static final int bg_noble_danmu_center_top_level_3_14=0x7f0e00fe;
  public static final int bg_noble_danmu_center_top_level_3_15=0x7f0e00ff;
  /**
   * The index passes 0xff into 0x100 here. The entry field is 16 bits wide, so the type byte 0x0e
   * stays unchanged and the value becomes 0x7f0e0100, one more than 0x7f0e00ff.
   */
  public static final int bg_noble_danmu_center_top_level_3_16=0x7f0e0100;
  public static final int bg_noble_danmu_center_top_level_3_17=0x7f0e0101;
  public static final int bg_noble_danmu_center_top_level_3_19=0x7f0e0102;
  public static final int bg_noble_danmu_center_top_level_3_21=0x7f0e0103;
  public static final int bg_noble_danmu_center_top_level_3_23=0x7f0e0104;
  public static final int bg_noble_danmu_center_top_level_3_3=0x7f0e0105;
  public static final int bg_noble_danmu_center_top_level_3_5=0x7f0e0106;
  public static final int bg_noble_danmu_center_top_level_3_7=0x7f0e0107;
  public static final int bg_noble_danmu_center_top_level_3_9=0x7f0e0108;
  public static final int bg_noble_danmu_center_top_level_4_10=0x7f0e0109;
  public static final int bg_noble_danmu_center_top_level_4_11=0x7f0e010a;
  public static final int bg_noble_danmu_center_top_level_4_12=0x7f0e010b;
  public static final int bg_noble_danmu_center_top_level_4_14=0x7f0e010c;
  public static final int bg_noble_danmu_center_top_level_4_15=0x7f0e010d;
  public static final int bg_noble_danmu_center_top_level_4_16=0x7f0e010e;
  public static final int bg_noble_danmu_center_top_level_4_17=0x7f0e010f;
  public static final int bg_noble_danmu_center_top_level_4_19=0x7f0e0110;
  public static final int bg_noble_danmu_center_top_level_4_21=0x7f0e0111;
  public static final int bg_noble_danmu_center_top_level_4_23=0x7f0e0112;
  public static final int bg_noble_danmu_center_top_level_4_3=0x7f0e0113;
  public static final int bg_noble_danmu_center_top_level_4_5=0x7f0e0114;
  public static final int bg_noble_danmu_center_top_level_4_7=0x7f0e0115;
  public static final int bg_noble_danmu_center_top_level_4_9=0x7f0e0116;
  public static final int bg_noble_danmu_center_top_level_5_10=0x7f0e0117;
  public static final int bg_noble_danmu_center_top_level_5_11=0x7f0e0118;
  public static final int bg_noble_danmu_center_top_level_5_12=0x7f0e0119;
  public static final int bg_noble_danmu_center_top_level_5_14=0x7f0e011a;
  public static final int bg_noble_danmu_center_top_level_5_15=0x7f0e011b;
  public static final int bg_noble_danmu_center_top_level_5_16=0x7f0e011c;
  public static final int bg_noble_danmu_center_top_level_5_17=0x7f0e011d;
  public static final int bg_noble_danmu_center_top_level_5_19=0x7f0e011e;
  public static final int bg_noble_danmu_center_top_level_5_21=0x7f0e011f;
  public static final int bg_noble_danmu_center_top_level_5_23=0x7f0e0120;
  public static final int bg_noble_danmu_center_top_level_5_3=0x7f0e0121;
  public static final int bg_noble_danmu_center_top_level_5_5=0x7f0e0122;
  public static final int bg_noble_danmu_center_top_level_5_7=0x7f0e0123;
  public static final int bg_noble_danmu_center_top_level_5_9=0x7f0e0124;
  public static final int bg_noble_danmu_center_top_level_6_10=0x7f0e0125;
  public static final int bg_noble_danmu_center_top_level_6_11=0x7f0e0126;
  public static final int bg_noble_danmu_center_top_level_6_12=0x7f0e0127;
  public static final int bg_noble_danmu_center_top_level_6_14=0x7f0e0128;
  public static final int bg_noble_danmu_center_top_level_6_15=0x7f0e0129;
  public static final int bg_noble_danmu_center_top_level_6_16=0x7f0e012a;
  public static final int bg_noble_danmu_center_top_level_6_17=0x7f0e012b;
  public static final int bg_noble_danmu_center_top_level_6_19=0x7f0e012c;
  public static final int bg_noble_danmu_center_top_level_6_21=0x7f0e012d;
  public static final int bg_noble_danmu_center_top_level_6_23=0x7f0e012e;
  public static final int bg_noble_danmu_center_top_level_6_3=0x7f0e012f;
  public static final int bg_noble_danmu_center_top_level_6_5=0x7f0e0130;
  public static final int bg_noble_danmu_center_top_level_6_7=0x7f0e0131;
  public static final int bg_noble_danmu_center_top_level_6_9=0x7f0e0132;
  /**
   * Level 7 starts at 0x133, which is 0xed + 14 × 5 = 237 + 70 = 307. Its fourteen names end at
   * 0x140.
   */
  public static final int bg_noble_danmu_center_top_level_7_10=0x7f0e0133;
  public static final int bg_noble_danmu_center_top_level_7_11=0x7f0e0134;
  public static final int bg_noble_danmu_center_top_level_7_12=0x7f0e0135;
  public static final int bg_noble_danmu_center_top_level_7_14=0x7f0e0136;
  public static final int bg_noble_danmu_center_top_level_7_15=0x7f0e0137;
  public static final int bg_noble_danmu_center_top_level_7_16=0x7f0e0138;
  public static final int bg_noble_danmu_center_top_level_7_17=0x7f0e0139;
  public static final int bg_noble_danmu_center_top_level_7_19=0x7f0e013a;
  public static final int bg_noble_danmu_center_top_level_7_21=0x7f0e013b;
  public static final int bg_noble_danmu_center_top_level_7_23=0x7f0e013c;
  public static final int bg_noble_danmu_center_top_level_7_3=0x7f0e013d;
  public static final int bg_noble_danmu_center_top_level_7_5=0x7f0e013e;
  public static final int bg_noble_danmu_center_top_level_7_7=0x7f0e013f;
  public static final int bg_noble_danmu_center_top_level_7_9=0x7f0e0140;
  /**
   * left_bottom exists only for levels 6 and 7 and uses another second-number set: 3, 4, 5, 7, 8,
   * 10, 12, 14, 16, 18, 20, 21, 22, 23. Again there are 14 per level, and level 6 runs from 0x141
   * through 0x14e.
   */
  public static final int bg_noble_danmu_left_bottom_level_6_10=0x7f0e0141;
  public static final int bg_noble_danmu_left_bottom_level_6_12=0x7f0e0142;
  public static final int bg_noble_danmu_left_bottom_level_6_14=0x7f0e0143;
  public static final int bg_noble_danmu_left_bottom_level_6_16=0x7f0e0144;
  public static final int bg_noble_danmu_left_bottom_level_6_18=0x7f0e0145;
  public static final int bg_noble_danmu_left_bottom_level_6_20=0x7f0e0146;
  public static final int bg_noble_danmu_left_bottom_level_6_21=0x7f0e0147;
  public static final int bg_noble_danmu_left_bottom_level_6_22=0x7f0e0148;
  public static final int bg_noble_danmu_left_bottom_level_6_23=0x7f0e0149;
  public static final int bg_noble_danmu_left_bottom_level_6_3=0x7f0e014a;
  public static final int bg_noble_danmu_left_bottom_level_6_4=0x7f0e014b;
  public static final int bg_noble_danmu_left_bottom_level_6_5=0x7f0e014c;
  public static final int bg_noble_danmu_left_bottom_level_6_7=0x7f0e014d;
  public static final int bg_noble_danmu_left_bottom_level_6_8=0x7f0e014e;
  /**
   * Level 7 of left_bottom starts at 0x14f, which is 0x141 + 14. The same character ordering puts
   * 10 through 23 ahead of the single digits.
   */
  public static final int bg_noble_danmu_left_bottom_level_7_10=0x7f0e014f;
  public static final int bg_noble_danmu_left_bottom_level_7_12=0x7f0e0150;
  public static final int bg_noble_danmu_left_bottom_level_7_14=0x7f0e0151;
  public static final int bg_noble_danmu_left_bottom_level_7_16=0x7f0e0152;
  public static final int bg_noble_danmu_left_bottom_level_7_18=0x7f0e0153;
  public static final int bg_noble_danmu_left_bottom_level_7_20=0x7f0e0154;
  public static final int bg_noble_danmu_left_bottom_level_7_21=0x7f0e0155;
  public static final int bg_noble_danmu_left_bottom_level_7_22=0x7f0e0156;
  public static final int bg_noble_danmu_left_bottom_level_7_23=0x7f0e0157;
  public static final int bg_noble_danmu_left_bottom_level_7_3=0x7f0e0158;
  public static final int bg_noble_danmu_left_bottom_level_7_4=0x7f0e0159;
  public static final int bg_noble_danmu_left_bottom_level_7_5=0x7f0e015a;
  public static final int bg_noble_danmu_left_bottom_level_7_7=0x7f0e015b;
  /**
   * This is the highest index, 0x15c or 348, so the table holds 349 identifiers. Keeping indices
   * contiguous in name order, a name sorting after this one would take 0x7f0e015d. A name sorting
   * earlier would push every later index up by one, and so every class holding an inlined copy
   * would need rebuilding.
   */
  public static final int bg_noble_danmu_left_bottom_level_7_8=0x7f0e015c;
}
