/*
 * Declares int constants whose values follow the Android resource ID layout: a package byte, a
 * type byte and a 16-bit entry index. Every constant here shares the upper bytes 0x7F and 0x0E,
 * and only the low 16 bits differ. Values rise from 0x7F0E0000 to 0x7F0E0180 down the listing.
 * Constants are ordered by comparing their names as text, so numbers inside a name do not predict
 * the value. The class has no methods or state, and nothing is initialised at run time beyond
 * these compile-time constants.
 */
package com.jalnorex.live;

/**
 * The dollar sign is a legal Java identifier character, so R$mipmap is an ordinary top-level class
 * name here and must be written exactly so wherever it is referenced. Each field is a static final
 * int with a constant initialiser, which makes it a compile-time constant that javac copies into
 * every class that reads it. Changing a value here therefore has no effect on already compiled
 * callers until they are rebuilt as well.
 */
public final class R$mipmap {

    /**
     * Entry index 0, the lowest value in the class; the roulette image series that follows starts
     * at index 1.
     */
    public static final int angel_roulette_down_time=0x7F0E0000;

    /**
     * The angel_roulette_shanxing series runs from suffix 0 to 36, which is 37 constants occupying
     * indices 0x0001 through 0x0025 with no gaps. Names sort as text, not as numbers, so shanxing0
     * is 0x0001 and shanxing1 is 0x0002, but shanxing2 is not 0x0003.
     */
    public static final int angel_roulette_shanxing0=0x7F0E0001;

    public static final int angel_roulette_shanxing1=0x7F0E0002;

    /**
     * Text ordering puts suffix 10 straight after suffix 1, so shanxing10 gets index 0x0003. A
     * lookup that computes base plus suffix would return this constant when asked for shanxing2,
     * so code that picks a frame by number should index an explicit array of these constants
     * instead.
     */
    public static final int angel_roulette_shanxing10=0x7F0E0003;

    public static final int angel_roulette_shanxing11=0x7F0E0004;

    public static final int angel_roulette_shanxing12=0x7F0E0005;

    public static final int angel_roulette_shanxing13=0x7F0E0006;

    public static final int angel_roulette_shanxing14=0x7F0E0007;

    public static final int angel_roulette_shanxing15=0x7F0E0008;

    public static final int angel_roulette_shanxing16=0x7F0E0009;

    public static final int angel_roulette_shanxing17=0x7F0E000A;

    public static final int angel_roulette_shanxing18=0x7F0E000B;

    public static final int angel_roulette_shanxing19=0x7F0E000C;

    /**
     * Worked example of the text ordering: suffixes 0, 1 and 10 through 19 take indices 0x0001 to
     * 0x000C, so suffix 2 lands at 0x000D, and suffixes 20 through 29 follow it at 0x000E to
     * 0x0017.
     */
    public static final int angel_roulette_shanxing2=0x7F0E000D;

    public static final int angel_roulette_shanxing20=0x7F0E000E;

    public static final int angel_roulette_shanxing21=0x7F0E000F;

    public static final int angel_roulette_shanxing22=0x7F0E0010;

    public static final int angel_roulette_shanxing23=0x7F0E0011;

    public static final int angel_roulette_shanxing24=0x7F0E0012;

    public static final int angel_roulette_shanxing25=0x7F0E0013;

    public static final int angel_roulette_shanxing26=0x7F0E0014;

    public static final int angel_roulette_shanxing27=0x7F0E0015;

    public static final int angel_roulette_shanxing28=0x7F0E0016;

    public static final int angel_roulette_shanxing29=0x7F0E0017;

    /**
     * Suffix 3 comes after 29, at 0x0018; the same pattern repeats for 30 through 36 before the
     * single digits 4 to 9 finish the series.
     */
    public static final int angel_roulette_shanxing3=0x7F0E0018;

    public static final int angel_roulette_shanxing30=0x7F0E0019;

    public static final int angel_roulette_shanxing31=0x7F0E001A;

    public static final int angel_roulette_shanxing32=0x7F0E001B;

    public static final int angel_roulette_shanxing33=0x7F0E001C;

    public static final int angel_roulette_shanxing34=0x7F0E001D;

    public static final int angel_roulette_shanxing35=0x7F0E001E;

    public static final int angel_roulette_shanxing36=0x7F0E001F;

    public static final int angel_roulette_shanxing4=0x7F0E0020;

    public static final int angel_roulette_shanxing5=0x7F0E0021;

    public static final int angel_roulette_shanxing6=0x7F0E0022;

    public static final int angel_roulette_shanxing7=0x7F0E0023;

    public static final int angel_roulette_shanxing8=0x7F0E0024;

    /**
     * Last of the 37 roulette constants, at 0x0025, the highest index in that series even though 9
     * is not the highest suffix; suffix 36 sits at 0x001F.
     */
    public static final int angel_roulette_shanxing9=0x7F0E0025;

    /**
     * The entry indices carry straight on from the roulette series, so the arrow constants occupy
     * 0x0026 to 0x0028.
     */
    public static final int arrow_bottom=0x7F0E0026;

    public static final int arrow_right_white=0x7F0E0027;

    public static final int arrow_white_left=0x7F0E0028;

    /**
     * The index jumps from 0x0028 to 0x002A here, so consecutive constants in this class do not
     * always differ by one and no value should be derived from its neighbour's.
     */
    public static final int bg_auth=0x7F0E002A;

    public static final int bg_auth_gold=0x7F0E002B;

    /**
     * The bg_bag_gift series has suffixes 0 to 13, 14 constants at 0x002C to 0x0039. In text order
     * 10 to 13 sort straight after 1, so for example bg_bag_gift_2 is 0x0032, not 0x002E.
     */
    public static final int bg_bag_gift_0=0x7F0E002C;

    public static final int bg_bag_gift_1=0x7F0E002D;

    public static final int bg_bag_gift_10=0x7F0E002E;

    public static final int bg_bag_gift_11=0x7F0E002F;

    public static final int bg_bag_gift_12=0x7F0E0030;

    public static final int bg_bag_gift_13=0x7F0E0031;

    public static final int bg_bag_gift_2=0x7F0E0032;

    public static final int bg_bag_gift_3=0x7F0E0033;

    public static final int bg_bag_gift_4=0x7F0E0034;

    public static final int bg_bag_gift_5=0x7F0E0035;

    public static final int bg_bag_gift_6=0x7F0E0036;

    public static final int bg_bag_gift_7=0x7F0E0037;

    public static final int bg_bag_gift_8=0x7F0E0038;

    public static final int bg_bag_gift_9=0x7F0E0039;

    public static final int bg_blur_1=0x7F0E003A;

    public static final int bg_blur_2=0x7F0E003B;

    /**
     * The next constant jumps from 0x003C to 0x003E, another place where the indices are not
     * consecutive.
     */
    public static final int bg_btn_cancel=0x7F0E003C;

    public static final int bg_btn_more=0x7F0E003E;

    public static final int bg_btn_wish=0x7F0E003F;

    public static final int bg_buy_pink_vip_top=0x7F0E0040;

    /**
     * The index jumps from 0x0040 to 0x0043 before the chat card constants.
     */
    public static final int bg_chat_system_card=0x7F0E0043;

    public static final int bg_chat_user_card=0x7F0E0044;

    public static final int bg_chat_user_con=0x7F0E0045;

    /**
     * The index jumps from 0x0045 to 0x004A. The contribute names that follow sort as words, so
     * one, three, top1, top2 and two appear in that order rather than in rank order.
     */
    public static final int bg_contribute_item_one=0x7F0E004A;

    public static final int bg_contribute_item_three=0x7F0E004B;

    public static final int bg_contribute_item_top1=0x7F0E004C;

    public static final int bg_contribute_item_top2=0x7F0E004D;

    public static final int bg_contribute_item_two=0x7F0E004E;

    public static final int bg_contribute_selected=0x7F0E004F;

    public static final int bg_dialog_open_tip=0x7F0E0053;

    /**
     * Family level names are spelled-out words and sort as text, so five (0x005F) comes first and
     * two (0x0063) comes last. A level number cannot be turned into one of these values by
     * arithmetic; it needs an explicit mapping.
     */
    public static final int bg_family_level_five=0x7F0E005F;

    public static final int bg_family_level_four=0x7F0E0060;

    public static final int bg_family_level_one=0x7F0E0061;

    public static final int bg_family_level_three=0x7F0E0062;

    public static final int bg_family_level_two=0x7F0E0063;

    public static final int bg_family_live=0x7F0E0064;

    /**
     * The flash sale group occupies 0x0067 to 0x006E in text order of the name suffixes, with no
     * gaps inside the group.
     */
    public static final int bg_flash_sale=0x7F0E0067;

    public static final int bg_flash_sale_buy=0x7F0E0068;

    public static final int bg_flash_sale_buy_nomarl=0x7F0E0069;

    public static final int bg_flash_sale_center=0x7F0E006A;

    public static final int bg_flash_sale_nomarl=0x7F0E006B;

    public static final int bg_flash_sale_selected=0x7F0E006C;

    public static final int bg_flash_sale_time_countdown=0x7F0E006D;

    public static final int bg_flash_sale_time_end=0x7F0E006E;

    public static final int bg_free_gift=0x7F0E006F;

    public static final int bg_free_gift_all=0x7F0E0070;

    public static final int bg_free_gift_list=0x7F0E0071;

    public static final int bg_furl_free_btn=0x7F0E0073;

    public static final int bg_game_rule_sure=0x7F0E0077;

    public static final int bg_gift=0x7F0E0078;

    /**
     * The bg_global series uses even suffixes 0 to 44, 23 constants at 0x0079 to 0x008F. In text
     * order, suffix 2 sits at 0x007F, after 0 and 10 through 18, and suffix 4 at 0x008A, after all
     * of the twenties and thirties.
     */
    public static final int bg_global_0=0x7F0E0079;

    public static final int bg_global_10=0x7F0E007A;

    public static final int bg_global_12=0x7F0E007B;

    public static final int bg_global_14=0x7F0E007C;

    public static final int bg_global_16=0x7F0E007D;

    public static final int bg_global_18=0x7F0E007E;

    public static final int bg_global_2=0x7F0E007F;

    public static final int bg_global_20=0x7F0E0080;

    public static final int bg_global_22=0x7F0E0081;

    public static final int bg_global_24=0x7F0E0082;

    public static final int bg_global_26=0x7F0E0083;

    public static final int bg_global_28=0x7F0E0084;

    public static final int bg_global_30=0x7F0E0085;

    public static final int bg_global_32=0x7F0E0086;

    public static final int bg_global_34=0x7F0E0087;

    public static final int bg_global_36=0x7F0E0088;

    public static final int bg_global_38=0x7F0E0089;

    public static final int bg_global_4=0x7F0E008A;

    public static final int bg_global_40=0x7F0E008B;

    public static final int bg_global_42=0x7F0E008C;

    public static final int bg_global_44=0x7F0E008D;

    public static final int bg_global_6=0x7F0E008E;

    public static final int bg_global_8=0x7F0E008F;

    /**
     * The bg_global_game series has the even suffixes 0 to 14, eight constants at 0x0090 to
     * 0x0097, again in text order, so suffix 2 is 0x0094.
     */
    public static final int bg_global_game_0=0x7F0E0090;

    public static final int bg_global_game_10=0x7F0E0091;

    public static final int bg_global_game_12=0x7F0E0092;

    public static final int bg_global_game_14=0x7F0E0093;

    public static final int bg_global_game_2=0x7F0E0094;

    public static final int bg_global_game_4=0x7F0E0095;

    public static final int bg_global_game_6=0x7F0E0096;

    public static final int bg_global_game_8=0x7F0E0097;

    public static final int bg_global_gift=0x7F0E0098;

    /**
     * The bg_global_lucky series has the same eight even suffixes and the same ordering as the
     * game series, at 0x0099 to 0x00A0; the two series are separated by bg_global_gift at 0x0098.
     */
    public static final int bg_global_lucky_0=0x7F0E0099;

    public static final int bg_global_lucky_10=0x7F0E009A;

    public static final int bg_global_lucky_12=0x7F0E009B;

    public static final int bg_global_lucky_14=0x7F0E009C;

    public static final int bg_global_lucky_2=0x7F0E009D;

    public static final int bg_global_lucky_4=0x7F0E009E;

    public static final int bg_global_lucky_6=0x7F0E009F;

    public static final int bg_global_lucky_8=0x7F0E00A0;

    public static final int bg_guard=0x7F0E00A1;

    public static final int bg_guard_buy_top_1=0x7F0E00A2;

    public static final int bg_guard_buy_top_2=0x7F0E00A3;

    public static final int bg_guard_live=0x7F0E00A4;

    public static final int bg_guide_1=0x7F0E00A5;

    public static final int bg_guide_2=0x7F0E00A6;

    public static final int bg_item_flash_sale_frame=0x7F0E00A7;

    public static final int bg_item_flash_sale_other=0x7F0E00A8;

    public static final int bg_item_new_user_gift=0x7F0E00A9;

    public static final int bg_item_pink_vip_privileges=0x7F0E00AB;

    public static final int bg_item_wish=0x7F0E00AC;

    public static final int bg_item_wish_2=0x7F0E00AD;

    public static final int bg_list=0x7F0E00AE;

    public static final int bg_live_buy_coin=0x7F0E00AF;

    public static final int bg_live_chat_guid=0x7F0E00B0;

    public static final int bg_live_contribute_bottom=0x7F0E00B1;

    public static final int bg_live_gift_item_bg=0x7F0E00B2;

    public static final int bg_live_gift_wall=0x7F0E00B3;

    public static final int bg_live_pay_selected=0x7F0E00B4;

    public static final int bg_live_pk=0x7F0E00B5;

    public static final int bg_live_recharge=0x7F0E00B7;

    public static final int bg_live_seek_bar_light=0x7F0E00B8;

    /**
     * The noble level suffixes 1 to 7 are single digits, so text order matches numeric order and
     * the values are contiguous. Level n equals 0x7F0E00B8 plus n; level 4, for example, gives
     * 0x7F0E00BC, which matches the constant below.
     */
    public static final int bg_live_user_noble_level_1=0x7F0E00B9;

    public static final int bg_live_user_noble_level_2=0x7F0E00BA;

    public static final int bg_live_user_noble_level_3=0x7F0E00BB;

    public static final int bg_live_user_noble_level_4=0x7F0E00BC;

    public static final int bg_live_user_noble_level_5=0x7F0E00BD;

    public static final int bg_live_user_noble_level_6=0x7F0E00BE;

    public static final int bg_live_user_noble_level_7=0x7F0E00BF;

    /**
     * The index jumps from 0x00C0 to 0x00C5, then again to 0x00CF and 0x00DC over the next few
     * constants.
     */
    public static final int bg_load_failure=0x7F0E00C0;

    public static final int bg_main_item_bottom=0x7F0E00C5;

    public static final int bg_medal_null=0x7F0E00CF;

    public static final int bg_naming_gift=0x7F0E00DC;

    public static final int bg_new_user_bag=0x7F0E00DE;

    public static final int bg_new_user_chassis=0x7F0E00DF;

    public static final int bg_new_user_gift_en=0x7F0E00E0;

    public static final int bg_new_user_gift_get_en=0x7F0E00E1;

    public static final int bg_new_user_gift_live=0x7F0E00E2;

    public static final int bg_new_user_gift_name=0x7F0E00E3;

    /**
     * The noble chat levels 1 to 7 are contiguous at 0x00E4 to 0x00EA, so level n equals
     * 0x7F0E00E3 plus n; level 7 gives 0x7F0E00EA.
     */
    public static final int bg_noble_chat_level_1=0x7F0E00E4;

    public static final int bg_noble_chat_level_2=0x7F0E00E5;

    public static final int bg_noble_chat_level_3=0x7F0E00E6;

    public static final int bg_noble_chat_level_4=0x7F0E00E7;

    public static final int bg_noble_chat_level_5=0x7F0E00E8;

    public static final int bg_noble_chat_level_6=0x7F0E00E9;

    public static final int bg_noble_chat_level_7=0x7F0E00EA;

    /**
     * Only levels 1 and 2 exist for this bottom-right group here, at 0x00EB and 0x00EC.
     */
    public static final int bg_noble_danmu_bottom_right_level_1=0x7F0E00EB;

    public static final int bg_noble_danmu_bottom_right_level_2=0x7F0E00EC;

    /**
     * The center-top group repeats the same 14 suffixes for each level from 2 to 7: 3, 5, 7, 9,
     * 10, 11, 12, 14, 15, 16, 17, 19, 21 and 23. Within a level they sort as text, so 10 to 23
     * come first and 3, 5, 7 and 9 come last. Level 2 spans 0x00ED to 0x00FA.
     */
    public static final int bg_noble_danmu_center_top_level_2_10=0x7F0E00ED;

    public static final int bg_noble_danmu_center_top_level_2_11=0x7F0E00EE;

    public static final int bg_noble_danmu_center_top_level_2_12=0x7F0E00EF;

    public static final int bg_noble_danmu_center_top_level_2_14=0x7F0E00F0;

    public static final int bg_noble_danmu_center_top_level_2_15=0x7F0E00F1;

    public static final int bg_noble_danmu_center_top_level_2_16=0x7F0E00F2;

    public static final int bg_noble_danmu_center_top_level_2_17=0x7F0E00F3;

    public static final int bg_noble_danmu_center_top_level_2_19=0x7F0E00F4;

    public static final int bg_noble_danmu_center_top_level_2_21=0x7F0E00F5;

    public static final int bg_noble_danmu_center_top_level_2_23=0x7F0E00F6;

    /**
     * Suffix 3 is the eleventh entry of its level block, at offset 10 from the block start,
     * because the two-digit suffixes sort ahead of it.
     */
    public static final int bg_noble_danmu_center_top_level_2_3=0x7F0E00F7;

    public static final int bg_noble_danmu_center_top_level_2_5=0x7F0E00F8;

    public static final int bg_noble_danmu_center_top_level_2_7=0x7F0E00F9;

    public static final int bg_noble_danmu_center_top_level_2_9=0x7F0E00FA;

    /**
     * Each center-top level block is 14 entries long, so a block starts 0x000E after the previous
     * one. Level 3 starts at 0x00ED plus 0x0E, which is 0x00FB, and level 7 starts at 0x00ED plus
     * 5 times 14, which is 0x0133.
     */
    public static final int bg_noble_danmu_center_top_level_3_10=0x7F0E00FB;

    public static final int bg_noble_danmu_center_top_level_3_11=0x7F0E00FC;

    public static final int bg_noble_danmu_center_top_level_3_12=0x7F0E00FD;

    public static final int bg_noble_danmu_center_top_level_3_14=0x7F0E00FE;

    /**
     * The index crosses from 0x00FF to 0x0100 at this point; the entry field is 16 bits wide, so
     * the rollover is carried in the third hex digit and the upper bytes stay 0x7F0E.
     */
    public static final int bg_noble_danmu_center_top_level_3_15=0x7F0E00FF;

    public static final int bg_noble_danmu_center_top_level_3_16=0x7F0E0100;

    public static final int bg_noble_danmu_center_top_level_3_17=0x7F0E0101;

    public static final int bg_noble_danmu_center_top_level_3_19=0x7F0E0102;

    public static final int bg_noble_danmu_center_top_level_3_21=0x7F0E0103;

    public static final int bg_noble_danmu_center_top_level_3_23=0x7F0E0104;

    public static final int bg_noble_danmu_center_top_level_3_3=0x7F0E0105;

    public static final int bg_noble_danmu_center_top_level_3_5=0x7F0E0106;

    public static final int bg_noble_danmu_center_top_level_3_7=0x7F0E0107;

    public static final int bg_noble_danmu_center_top_level_3_9=0x7F0E0108;

    public static final int bg_noble_danmu_center_top_level_4_10=0x7F0E0109;

    public static final int bg_noble_danmu_center_top_level_4_11=0x7F0E010A;

    public static final int bg_noble_danmu_center_top_level_4_12=0x7F0E010B;

    public static final int bg_noble_danmu_center_top_level_4_14=0x7F0E010C;

    public static final int bg_noble_danmu_center_top_level_4_15=0x7F0E010D;

    public static final int bg_noble_danmu_center_top_level_4_16=0x7F0E010E;

    public static final int bg_noble_danmu_center_top_level_4_17=0x7F0E010F;

    public static final int bg_noble_danmu_center_top_level_4_19=0x7F0E0110;

    public static final int bg_noble_danmu_center_top_level_4_21=0x7F0E0111;

    public static final int bg_noble_danmu_center_top_level_4_23=0x7F0E0112;

    public static final int bg_noble_danmu_center_top_level_4_3=0x7F0E0113;

    public static final int bg_noble_danmu_center_top_level_4_5=0x7F0E0114;

    public static final int bg_noble_danmu_center_top_level_4_7=0x7F0E0115;

    public static final int bg_noble_danmu_center_top_level_4_9=0x7F0E0116;

    public static final int bg_noble_danmu_center_top_level_5_10=0x7F0E0117;

    public static final int bg_noble_danmu_center_top_level_5_11=0x7F0E0118;

    public static final int bg_noble_danmu_center_top_level_5_12=0x7F0E0119;

    public static final int bg_noble_danmu_center_top_level_5_14=0x7F0E011A;

    public static final int bg_noble_danmu_center_top_level_5_15=0x7F0E011B;

    public static final int bg_noble_danmu_center_top_level_5_16=0x7F0E011C;

    public static final int bg_noble_danmu_center_top_level_5_17=0x7F0E011D;

    public static final int bg_noble_danmu_center_top_level_5_19=0x7F0E011E;

    public static final int bg_noble_danmu_center_top_level_5_21=0x7F0E011F;

    public static final int bg_noble_danmu_center_top_level_5_23=0x7F0E0120;

    public static final int bg_noble_danmu_center_top_level_5_3=0x7F0E0121;

    public static final int bg_noble_danmu_center_top_level_5_5=0x7F0E0122;

    public static final int bg_noble_danmu_center_top_level_5_7=0x7F0E0123;

    public static final int bg_noble_danmu_center_top_level_5_9=0x7F0E0124;

    public static final int bg_noble_danmu_center_top_level_6_10=0x7F0E0125;

    public static final int bg_noble_danmu_center_top_level_6_11=0x7F0E0126;

    public static final int bg_noble_danmu_center_top_level_6_12=0x7F0E0127;

    public static final int bg_noble_danmu_center_top_level_6_14=0x7F0E0128;

    public static final int bg_noble_danmu_center_top_level_6_15=0x7F0E0129;

    public static final int bg_noble_danmu_center_top_level_6_16=0x7F0E012A;

    public static final int bg_noble_danmu_center_top_level_6_17=0x7F0E012B;

    public static final int bg_noble_danmu_center_top_level_6_19=0x7F0E012C;

    public static final int bg_noble_danmu_center_top_level_6_21=0x7F0E012D;

    public static final int bg_noble_danmu_center_top_level_6_23=0x7F0E012E;

    public static final int bg_noble_danmu_center_top_level_6_3=0x7F0E012F;

    public static final int bg_noble_danmu_center_top_level_6_5=0x7F0E0130;

    public static final int bg_noble_danmu_center_top_level_6_7=0x7F0E0131;

    public static final int bg_noble_danmu_center_top_level_6_9=0x7F0E0132;

    /**
     * Start of the level 7 center-top block at 0x0133, matching the 14-entry stride traced from
     * level 2; this block ends at 0x0140.
     */
    public static final int bg_noble_danmu_center_top_level_7_10=0x7F0E0133;

    public static final int bg_noble_danmu_center_top_level_7_11=0x7F0E0134;

    public static final int bg_noble_danmu_center_top_level_7_12=0x7F0E0135;

    public static final int bg_noble_danmu_center_top_level_7_14=0x7F0E0136;

    public static final int bg_noble_danmu_center_top_level_7_15=0x7F0E0137;

    public static final int bg_noble_danmu_center_top_level_7_16=0x7F0E0138;

    public static final int bg_noble_danmu_center_top_level_7_17=0x7F0E0139;

    public static final int bg_noble_danmu_center_top_level_7_19=0x7F0E013A;

    public static final int bg_noble_danmu_center_top_level_7_21=0x7F0E013B;

    public static final int bg_noble_danmu_center_top_level_7_23=0x7F0E013C;

    public static final int bg_noble_danmu_center_top_level_7_3=0x7F0E013D;

    public static final int bg_noble_danmu_center_top_level_7_5=0x7F0E013E;

    public static final int bg_noble_danmu_center_top_level_7_7=0x7F0E013F;

    public static final int bg_noble_danmu_center_top_level_7_9=0x7F0E0140;

    /**
     * The left-bottom group has only levels 6 and 7, each with 14 suffixes: 3, 4, 5, 7, 8, 10, 12,
     * 14, 16, 18, 20, 21, 22 and 23. These differ from the center-top suffixes, so the two groups
     * cannot share one suffix table. Level 6 spans 0x0141 to 0x014E.
     */
    public static final int bg_noble_danmu_left_bottom_level_6_10=0x7F0E0141;

    public static final int bg_noble_danmu_left_bottom_level_6_12=0x7F0E0142;

    public static final int bg_noble_danmu_left_bottom_level_6_14=0x7F0E0143;

    public static final int bg_noble_danmu_left_bottom_level_6_16=0x7F0E0144;

    public static final int bg_noble_danmu_left_bottom_level_6_18=0x7F0E0145;

    public static final int bg_noble_danmu_left_bottom_level_6_20=0x7F0E0146;

    public static final int bg_noble_danmu_left_bottom_level_6_21=0x7F0E0147;

    public static final int bg_noble_danmu_left_bottom_level_6_22=0x7F0E0148;

    public static final int bg_noble_danmu_left_bottom_level_6_23=0x7F0E0149;

    /**
     * Suffix 3 is the tenth entry of the level 6 left-bottom block, because the nine two-digit
     * suffixes sort ahead of it.
     */
    public static final int bg_noble_danmu_left_bottom_level_6_3=0x7F0E014A;

    public static final int bg_noble_danmu_left_bottom_level_6_4=0x7F0E014B;

    public static final int bg_noble_danmu_left_bottom_level_6_5=0x7F0E014C;

    public static final int bg_noble_danmu_left_bottom_level_6_7=0x7F0E014D;

    public static final int bg_noble_danmu_left_bottom_level_6_8=0x7F0E014E;

    /**
     * The level 7 left-bottom block starts right after level 6, at 0x014F, and ends at 0x015C.
     */
    public static final int bg_noble_danmu_left_bottom_level_7_10=0x7F0E014F;

    public static final int bg_noble_danmu_left_bottom_level_7_12=0x7F0E0150;

    public static final int bg_noble_danmu_left_bottom_level_7_14=0x7F0E0151;

    public static final int bg_noble_danmu_left_bottom_level_7_16=0x7F0E0152;

    public static final int bg_noble_danmu_left_bottom_level_7_18=0x7F0E0153;

    public static final int bg_noble_danmu_left_bottom_level_7_20=0x7F0E0154;

    public static final int bg_noble_danmu_left_bottom_level_7_21=0x7F0E0155;

    public static final int bg_noble_danmu_left_bottom_level_7_22=0x7F0E0156;

    public static final int bg_noble_danmu_left_bottom_level_7_23=0x7F0E0157;

    public static final int bg_noble_danmu_left_bottom_level_7_3=0x7F0E0158;

    public static final int bg_noble_danmu_left_bottom_level_7_4=0x7F0E0159;

    public static final int bg_noble_danmu_left_bottom_level_7_5=0x7F0E015A;

    public static final int bg_noble_danmu_left_bottom_level_7_7=0x7F0E015B;

    public static final int bg_noble_danmu_left_bottom_level_7_8=0x7F0E015C;

    /**
     * The left-top group mirrors the left-bottom group exactly, with the same two levels, the same
     * 14 suffixes and the same text order. Level 6 spans 0x015D to 0x016A and level 7 spans 0x016B
     * to 0x0178, so a left-top value equals the matching left-bottom value plus 0x001C.
     */
    public static final int bg_noble_danmu_left_top_level_6_10=0x7F0E015D;

    public static final int bg_noble_danmu_left_top_level_6_12=0x7F0E015E;

    public static final int bg_noble_danmu_left_top_level_6_14=0x7F0E015F;

    public static final int bg_noble_danmu_left_top_level_6_16=0x7F0E0160;

    public static final int bg_noble_danmu_left_top_level_6_18=0x7F0E0161;

    public static final int bg_noble_danmu_left_top_level_6_20=0x7F0E0162;

    public static final int bg_noble_danmu_left_top_level_6_21=0x7F0E0163;

    public static final int bg_noble_danmu_left_top_level_6_22=0x7F0E0164;

    public static final int bg_noble_danmu_left_top_level_6_23=0x7F0E0165;

    public static final int bg_noble_danmu_left_top_level_6_3=0x7F0E0166;

    public static final int bg_noble_danmu_left_top_level_6_4=0x7F0E0167;

    public static final int bg_noble_danmu_left_top_level_6_5=0x7F0E0168;

    public static final int bg_noble_danmu_left_top_level_6_7=0x7F0E0169;

    public static final int bg_noble_danmu_left_top_level_6_8=0x7F0E016A;

    public static final int bg_noble_danmu_left_top_level_7_10=0x7F0E016B;

    public static final int bg_noble_danmu_left_top_level_7_12=0x7F0E016C;

    public static final int bg_noble_danmu_left_top_level_7_14=0x7F0E016D;

    public static final int bg_noble_danmu_left_top_level_7_16=0x7F0E016E;

    public static final int bg_noble_danmu_left_top_level_7_18=0x7F0E016F;

    public static final int bg_noble_danmu_left_top_level_7_20=0x7F0E0170;

    public static final int bg_noble_danmu_left_top_level_7_21=0x7F0E0171;

    public static final int bg_noble_danmu_left_top_level_7_22=0x7F0E0172;

    public static final int bg_noble_danmu_left_top_level_7_23=0x7F0E0173;

    public static final int bg_noble_danmu_left_top_level_7_3=0x7F0E0174;

    public static final int bg_noble_danmu_left_top_level_7_4=0x7F0E0175;

    public static final int bg_noble_danmu_left_top_level_7_5=0x7F0E0176;

    public static final int bg_noble_danmu_left_top_level_7_7=0x7F0E0177;

    public static final int bg_noble_danmu_left_top_level_7_8=0x7F0E0178;

    /**
     * The plain noble danmu levels 1 to 7 are contiguous at 0x0179 to 0x017F, so level n equals
     * 0x7F0E0178 plus n.
     */
    public static final int bg_noble_danmu_level_1=0x7F0E0179;

    public static final int bg_noble_danmu_level_2=0x7F0E017A;

    public static final int bg_noble_danmu_level_3=0x7F0E017B;

    public static final int bg_noble_danmu_level_4=0x7F0E017C;

    public static final int bg_noble_danmu_level_5=0x7F0E017D;

    public static final int bg_noble_danmu_level_6=0x7F0E017E;

    public static final int bg_noble_danmu_level_7=0x7F0E017F;

    /**
     * Highest value in the class, at entry index 0x0180. As with every constant here, the top byte
     * 0x7F is below 0x80, so the int is positive and stays positive when widened or compared.
     */
    public static final int bg_noble_danmu_right_bottom_level_1_10=0x7F0E0180;
}
