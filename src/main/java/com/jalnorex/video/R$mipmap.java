/*
 * Maps image entry names to fixed int identifiers, one public static final field per entry, inside
 * a final class whose only constructor is private, so every value is read through the class name.
 * No method computes anything: a caller reads a field, and because each field is a constant
 * variable initialised with a literal, Java copies the number into the reading class, so a changed
 * value here only reaches a caller once that caller is rebuilt. Fields are listed in string order
 * of their names, and down the class each value is larger than the one above it. Because of that
 * string order, a numeric suffix in a name matches a fixed offset from the first value of its
 * group only where the suffixes are zero-padded and run without gaps, and several groups below
 * break that.
 */
package com.jalnorex.video;

/**
 * Final with a private constructor and no instance members, so it acts purely as a namespace of
 * int constants; nothing can subclass it or create an instance, and every access is a static field
 * read.
 */
public final class R$mipmap {
    /**
     * The lowest value in the class, 2131623936; every later field holds a larger number, up to
     * 2131627188 for witty at the end, and all of them fit in a signed int, whose maximum is
     * 2147483647.
     */
    public static final int angel_roulette_down_time = 2131623936;
    /**
     * The angel_roulette_shanxing names run from 0 to 36 and take the 37 consecutive values
     * 2131623937 to 2131623973, but in string order of the names, not numeric order. A loop that
     * adds an index to angel_roulette_shanxing0 does not find the matching name: index 2 gives
     * 2131623937 + 2 = 2131623939, which is angel_roulette_shanxing10, while
     * angel_roulette_shanxing2 sits at 2131623949, twelve above the base. Code that needs entry N
     * of this group must select the field by its name.
     */
    public static final int angel_roulette_shanxing0 = 2131623937;
    public static final int angel_roulette_shanxing1 = 2131623938;
    /**
     * Names 10 through 19 sit between shanxing1 and shanxing2 because the character 1 followed by
     * any digit sorts after the single character 1 and before 2; the same happens for the 20s
     * after shanxing2 and for 30 to 36 after shanxing3.
     */
    public static final int angel_roulette_shanxing10 = 2131623939;
    public static final int angel_roulette_shanxing11 = 2131623940;
    public static final int angel_roulette_shanxing12 = 2131623941;
    public static final int angel_roulette_shanxing13 = 2131623942;
    public static final int angel_roulette_shanxing14 = 2131623943;
    public static final int angel_roulette_shanxing15 = 2131623944;
    public static final int angel_roulette_shanxing16 = 2131623945;
    public static final int angel_roulette_shanxing17 = 2131623946;
    public static final int angel_roulette_shanxing18 = 2131623947;
    public static final int angel_roulette_shanxing19 = 2131623948;
    public static final int angel_roulette_shanxing2 = 2131623949;
    public static final int angel_roulette_shanxing20 = 2131623950;
    public static final int angel_roulette_shanxing21 = 2131623951;
    public static final int angel_roulette_shanxing22 = 2131623952;
    public static final int angel_roulette_shanxing23 = 2131623953;
    public static final int angel_roulette_shanxing24 = 2131623954;
    public static final int angel_roulette_shanxing25 = 2131623955;
    public static final int angel_roulette_shanxing26 = 2131623956;
    public static final int angel_roulette_shanxing27 = 2131623957;
    public static final int angel_roulette_shanxing28 = 2131623958;
    public static final int angel_roulette_shanxing29 = 2131623959;
    public static final int angel_roulette_shanxing3 = 2131623960;
    public static final int angel_roulette_shanxing30 = 2131623961;
    public static final int angel_roulette_shanxing31 = 2131623962;
    public static final int angel_roulette_shanxing32 = 2131623963;
    public static final int angel_roulette_shanxing33 = 2131623964;
    public static final int angel_roulette_shanxing34 = 2131623965;
    public static final int angel_roulette_shanxing35 = 2131623966;
    public static final int angel_roulette_shanxing36 = 2131623967;
    /**
     * shanxing4 through shanxing9 close the group as the six values 2131623968 to 2131623973, so
     * their single-digit names again line up with consecutive numbers, but only within this tail.
     */
    public static final int angel_roulette_shanxing4 = 2131623968;
    public static final int angel_roulette_shanxing5 = 2131623969;
    public static final int angel_roulette_shanxing6 = 2131623970;
    public static final int angel_roulette_shanxing7 = 2131623971;
    public static final int angel_roulette_shanxing8 = 2131623972;
    public static final int angel_roulette_shanxing9 = 2131623973;
    /**
     * The run of consecutive values ends here: angel_roulette_shanxing9 holds 2131623973 and
     * arrow_white_left holds 2131623976, so the numbers of this class cannot be treated as one
     * unbroken range counted from the first field.
     */
    public static final int arrow_white_left = 2131623976;
    /**
     * bg_auth and bg_auth_gold are adjacent, 2131623978 and 2131623979; a name that extends
     * another name by a suffix always sorts right after it here, which is why a base name and its
     * variant tend to be neighbours in value.
     */
    public static final int bg_auth = 2131623978;
    public static final int bg_auth_gold = 2131623979;
    /**
     * bg_blur_1 and bg_blur_2 hold 2131623994 and 2131623995, so within this pair the suffix maps
     * to 2131623993 plus the digit, but the next field jumps to 2131624003.
     */
    public static final int bg_blur_1 = 2131623994;
    public static final int bg_blur_2 = 2131623995;
    /**
     * The three bg_chat names are consecutive values 2131624003 to 2131624005, ordered
     * system_card, user_card, user_con by string comparison of the part after bg_chat_.
     */
    public static final int bg_chat_system_card = 2131624003;
    public static final int bg_chat_user_card = 2131624004;
    public static final int bg_chat_user_con = 2131624005;
    /**
     * The five bg_family_level names use words, not digits, so string order decides their values:
     * five 2131624031, four 2131624032, one 2131624033, three 2131624034, two 2131624035. Counting
     * from one to five therefore gives 2131624033, 2131624035, 2131624034, 2131624032, 2131624031,
     * which is not monotonic; a caller choosing one of them by a level number needs an explicit
     * mapping from the number to the field.
     */
    public static final int bg_family_level_five = 2131624031;
    public static final int bg_family_level_four = 2131624032;
    public static final int bg_family_level_one = 2131624033;
    public static final int bg_family_level_three = 2131624034;
    public static final int bg_family_level_two = 2131624035;
    /**
     * bg_family_live, 2131624036, follows the level group directly, because bg_family_live sorts
     * after every bg_family_level name.
     */
    public static final int bg_family_live = 2131624036;
    /**
     * From bg_list onward the values jump again: bg_family_live is 2131624036 and bg_list is
     * 2131624110, and bg_live_seek_bar_light and bg_load_failure also sit apart from their
     * neighbours, 2131624120 and 2131624128.
     */
    public static final int bg_list = 2131624110;
    public static final int bg_live_seek_bar_light = 2131624120;
    public static final int bg_load_failure = 2131624128;
    public static final int bg_main_item_bottom = 2131624133;
    /**
     * The bg_noble_frame_level_X_Y names form seven groups, X from 1 to 7, each holding exactly 13
     * consecutive values in string order of Y: suffixes 10, 11 and 12 come first and 5, 7 and 9
     * last. Group 1 spans 2131624476 to 2131624488, group 2 2131624489 to 2131624501, and so on up
     * to group 7, 2131624554 to 2131624566. The Y values differ between groups, so a Y present in
     * one group may not exist in another.
     */
    public static final int bg_noble_frame_level_1_10 = 2131624476;
    public static final int bg_noble_frame_level_1_11 = 2131624477;
    public static final int bg_noble_frame_level_1_12 = 2131624478;
    public static final int bg_noble_frame_level_1_13 = 2131624479;
    public static final int bg_noble_frame_level_1_14 = 2131624480;
    public static final int bg_noble_frame_level_1_15 = 2131624481;
    public static final int bg_noble_frame_level_1_17 = 2131624482;
    public static final int bg_noble_frame_level_1_19 = 2131624483;
    public static final int bg_noble_frame_level_1_21 = 2131624484;
    public static final int bg_noble_frame_level_1_23 = 2131624485;
    /**
     * bg_noble_frame_level_1_5 holds 2131624486, the eleventh entry of group 1, after all the
     * two-digit suffixes. Because every group has 13 entries and each ends in 5, 7 and 9, the same
     * suffix at the same position is 13 apart: level_2_5 is 2131624486 + 13 = 2131624499 and
     * level_7_5 is 2131624486 + 78 = 2131624564, matching the fields.
     */
    public static final int bg_noble_frame_level_1_5 = 2131624486;
    public static final int bg_noble_frame_level_1_7 = 2131624487;
    public static final int bg_noble_frame_level_1_9 = 2131624488;
    /**
     * Group 2 has 13 and 15 but no 14, so its eighth entry is 19, the same position as in group 1;
     * level_2_19 holds 2131624496, which is 2131624483 + 13 and lines up with level_1_19.
     */
    public static final int bg_noble_frame_level_2_10 = 2131624489;
    public static final int bg_noble_frame_level_2_11 = 2131624490;
    public static final int bg_noble_frame_level_2_12 = 2131624491;
    public static final int bg_noble_frame_level_2_13 = 2131624492;
    public static final int bg_noble_frame_level_2_15 = 2131624493;
    public static final int bg_noble_frame_level_2_16 = 2131624494;
    public static final int bg_noble_frame_level_2_17 = 2131624495;
    public static final int bg_noble_frame_level_2_19 = 2131624496;
    public static final int bg_noble_frame_level_2_21 = 2131624497;
    public static final int bg_noble_frame_level_2_23 = 2131624498;
    public static final int bg_noble_frame_level_2_5 = 2131624499;
    public static final int bg_noble_frame_level_2_7 = 2131624500;
    public static final int bg_noble_frame_level_2_9 = 2131624501;
    /**
     * Group 3 leaves out 13 and keeps 14, so its suffixes are 10, 11, 12, 14, 15, 16, 17, 19, 21,
     * 23, 5, 7, 9; a lookup that assumes bg_noble_frame_level_3_13 exists finds no such field in
     * this class.
     */
    public static final int bg_noble_frame_level_3_10 = 2131624502;
    public static final int bg_noble_frame_level_3_11 = 2131624503;
    public static final int bg_noble_frame_level_3_12 = 2131624504;
    public static final int bg_noble_frame_level_3_14 = 2131624505;
    public static final int bg_noble_frame_level_3_15 = 2131624506;
    public static final int bg_noble_frame_level_3_16 = 2131624507;
    public static final int bg_noble_frame_level_3_17 = 2131624508;
    public static final int bg_noble_frame_level_3_19 = 2131624509;
    public static final int bg_noble_frame_level_3_21 = 2131624510;
    public static final int bg_noble_frame_level_3_23 = 2131624511;
    public static final int bg_noble_frame_level_3_5 = 2131624512;
    public static final int bg_noble_frame_level_3_7 = 2131624513;
    public static final int bg_noble_frame_level_3_9 = 2131624514;
    /**
     * Group 4 holds every suffix from 10 through 17 but stops at 21, so 19 falls one place later
     * than in groups 1 to 3. Adding the group stride fails here: 2131624483 + 39 = 2131624522 is
     * bg_noble_frame_level_4_17, while bg_noble_frame_level_4_19 is 2131624523.
     */
    public static final int bg_noble_frame_level_4_10 = 2131624515;
    public static final int bg_noble_frame_level_4_11 = 2131624516;
    public static final int bg_noble_frame_level_4_12 = 2131624517;
    public static final int bg_noble_frame_level_4_13 = 2131624518;
    public static final int bg_noble_frame_level_4_14 = 2131624519;
    public static final int bg_noble_frame_level_4_15 = 2131624520;
    public static final int bg_noble_frame_level_4_16 = 2131624521;
    public static final int bg_noble_frame_level_4_17 = 2131624522;
    public static final int bg_noble_frame_level_4_19 = 2131624523;
    public static final int bg_noble_frame_level_4_21 = 2131624524;
    public static final int bg_noble_frame_level_4_5 = 2131624525;
    public static final int bg_noble_frame_level_4_7 = 2131624526;
    public static final int bg_noble_frame_level_4_9 = 2131624527;
    /**
     * Groups 5 and 6 use the same 13 suffixes as group 4, 10 to 17, 19, 21, 5, 7 and 9, so within
     * these two groups and group 4 every suffix lies at the same position and the 13-value stride
     * holds for each of them.
     */
    public static final int bg_noble_frame_level_5_10 = 2131624528;
    public static final int bg_noble_frame_level_5_11 = 2131624529;
    public static final int bg_noble_frame_level_5_12 = 2131624530;
    public static final int bg_noble_frame_level_5_13 = 2131624531;
    public static final int bg_noble_frame_level_5_14 = 2131624532;
    public static final int bg_noble_frame_level_5_15 = 2131624533;
    public static final int bg_noble_frame_level_5_16 = 2131624534;
    public static final int bg_noble_frame_level_5_17 = 2131624535;
    public static final int bg_noble_frame_level_5_19 = 2131624536;
    public static final int bg_noble_frame_level_5_21 = 2131624537;
    public static final int bg_noble_frame_level_5_5 = 2131624538;
    public static final int bg_noble_frame_level_5_7 = 2131624539;
    public static final int bg_noble_frame_level_5_9 = 2131624540;
    public static final int bg_noble_frame_level_6_10 = 2131624541;
    public static final int bg_noble_frame_level_6_11 = 2131624542;
    public static final int bg_noble_frame_level_6_12 = 2131624543;
    public static final int bg_noble_frame_level_6_13 = 2131624544;
    public static final int bg_noble_frame_level_6_14 = 2131624545;
    public static final int bg_noble_frame_level_6_15 = 2131624546;
    public static final int bg_noble_frame_level_6_16 = 2131624547;
    public static final int bg_noble_frame_level_6_17 = 2131624548;
    public static final int bg_noble_frame_level_6_19 = 2131624549;
    public static final int bg_noble_frame_level_6_21 = 2131624550;
    public static final int bg_noble_frame_level_6_5 = 2131624551;
    public static final int bg_noble_frame_level_6_7 = 2131624552;
    public static final int bg_noble_frame_level_6_9 = 2131624553;
    /**
     * Group 7 uses the same suffixes as group 1, including 23 and without 16, and ends at
     * 2131624566, the last noble frame value; the next field, bg_pk_left, jumps to 2131624748.
     */
    public static final int bg_noble_frame_level_7_10 = 2131624554;
    public static final int bg_noble_frame_level_7_11 = 2131624555;
    public static final int bg_noble_frame_level_7_12 = 2131624556;
    public static final int bg_noble_frame_level_7_13 = 2131624557;
    public static final int bg_noble_frame_level_7_14 = 2131624558;
    public static final int bg_noble_frame_level_7_15 = 2131624559;
    public static final int bg_noble_frame_level_7_17 = 2131624560;
    public static final int bg_noble_frame_level_7_19 = 2131624561;
    public static final int bg_noble_frame_level_7_21 = 2131624562;
    public static final int bg_noble_frame_level_7_23 = 2131624563;
    public static final int bg_noble_frame_level_7_5 = 2131624564;
    public static final int bg_noble_frame_level_7_7 = 2131624565;
    public static final int bg_noble_frame_level_7_9 = 2131624566;
    /**
     * The three bg_pk names are consecutive, 2131624748 to 2131624750, ordered left, main, right
     * by string comparison, which here also matches the written order of the words.
     */
    public static final int bg_pk_left = 2131624748;
    public static final int bg_pk_main = 2131624749;
    public static final int bg_pk_right = 2131624750;
    /**
     * bg_video_bottom, 2131624764, stands alone between the bg_pk group and the btn names.
     */
    public static final int bg_video_bottom = 2131624764;
    /**
     * Each btn name comes as a normal and a press variant, and press is always normal plus one:
     * btn_close_normal 2131624785 and btn_close_press 2131624786, btn_main_normal 2131624790 and
     * btn_main_press 2131624791.
     */
    public static final int btn_close_normal = 2131624785;
    public static final int btn_close_press = 2131624786;
    public static final int btn_main_normal = 2131624790;
    public static final int btn_main_press = 2131624791;
    /**
     * Single-word names such as cry, curious, dizzy, drowsy, frown, haughty, kiss, mad, nosepick,
     * shhh, shy, silent, sleep, smile, support, sweat, toasted, what, whimper and witty are not
     * gathered under a common prefix, so they are spread through the whole class by string order,
     * from cry at 2131624827 to witty at 2131627188. Code that lists them must name each field; no
     * range of values holds only these names.
     */
    public static final int cry = 2131624827;
    public static final int curious = 2131624828;
    /**
     * The two day_recommend names are adjacent, go_bg 2131624830 then id_bg 2131624831, because g
     * sorts before i.
     */
    public static final int day_recommend_go_bg = 2131624830;
    public static final int day_recommend_id_bg = 2131624831;
    /**
     * The default names run as four consecutive values, 2131624832 to 2131624835: default_avatar,
     * default_avatar_big_new, default_horizontal_place_img and default_place_img, again in pure
     * string order.
     */
    public static final int default_avatar = 2131624832;
    public static final int default_avatar_big_new = 2131624833;
    public static final int default_horizontal_place_img = 2131624834;
    public static final int default_place_img = 2131624835;
    /**
     * The three dialog record names take 2131624836 to 2131624838, ordered by the text after
     * dialog_, and the single word names dizzy and drowsy follow directly at 2131624839 and
     * 2131624840.
     */
    public static final int dialog_game_guess_size_record_bg = 2131624836;
    public static final int dialog_game_three_cards_record_bg = 2131624837;
    public static final int dialog_rouletee_size_record_bg = 2131624838;
    public static final int dizzy = 2131624839;
    public static final int drowsy = 2131624840;
    /**
     * face_001 to face_103 hold the 103 consecutive values 2131624929 to 2131625031. The suffix is
     * padded to three digits, so string order equals numeric order and face_N equals 2131624928 +
     * N for N from 1 to 103; for example face_050 is 2131624928 + 50 = 2131624978, which matches
     * the field. This is the case where arithmetic on the base works, unlike the unpadded
     * angel_roulette_shanxing names.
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
    /**
     * face_103, 2131625031, ends the run; the next value, family_live_bronze_00, is 2131625046, so
     * an offset past 103 from face_001 does not reach another face field.
     */
    public static final int face_100 = 2131625028;
    public static final int face_101 = 2131625029;
    public static final int face_102 = 2131625030;
    public static final int face_103 = 2131625031;
    /**
     * The family_live names form five groups, bronze, diamonds, gold, king and silver in that
     * string order, each with the same 13 suffixes 00, 02, 03, 04, 06, 08, 10, 12, 14, 16, 18, 20,
     * 22. The suffixes skip 01 and every odd number above 03, so a suffix is not an index;
     * position within a group is 0 for 00, 1 for 02, 2 for 03, 3 for 04, and suffix divided by two
     * plus one from 06 upward.
     */
    public static final int family_live_bronze_00 = 2131625046;
    public static final int family_live_bronze_02 = 2131625047;
    public static final int family_live_bronze_03 = 2131625048;
    public static final int family_live_bronze_04 = 2131625049;
    public static final int family_live_bronze_06 = 2131625050;
    public static final int family_live_bronze_08 = 2131625051;
    public static final int family_live_bronze_10 = 2131625052;
    public static final int family_live_bronze_12 = 2131625053;
    public static final int family_live_bronze_14 = 2131625054;
    public static final int family_live_bronze_16 = 2131625055;
    public static final int family_live_bronze_18 = 2131625056;
    public static final int family_live_bronze_20 = 2131625057;
    public static final int family_live_bronze_22 = 2131625058;
    /**
     * Each group starts 13 above the previous one: bronze_00 2131625046, diamonds_00 2131625059,
     * gold_00 2131625072, king_00 2131625085, silver_00 2131625098. Combining the stride with the
     * position rule, family_live_gold_10 is 2131625072 + 6 = 2131625078, matching the field.
     */
    public static final int family_live_diamonds_00 = 2131625059;
    public static final int family_live_diamonds_02 = 2131625060;
    public static final int family_live_diamonds_03 = 2131625061;
    public static final int family_live_diamonds_04 = 2131625062;
    public static final int family_live_diamonds_06 = 2131625063;
    public static final int family_live_diamonds_08 = 2131625064;
    public static final int family_live_diamonds_10 = 2131625065;
    public static final int family_live_diamonds_12 = 2131625066;
    public static final int family_live_diamonds_14 = 2131625067;
    public static final int family_live_diamonds_16 = 2131625068;
    public static final int family_live_diamonds_18 = 2131625069;
    public static final int family_live_diamonds_20 = 2131625070;
    public static final int family_live_diamonds_22 = 2131625071;
    public static final int family_live_gold_00 = 2131625072;
    public static final int family_live_gold_02 = 2131625073;
    public static final int family_live_gold_03 = 2131625074;
    public static final int family_live_gold_04 = 2131625075;
    public static final int family_live_gold_06 = 2131625076;
    public static final int family_live_gold_08 = 2131625077;
    public static final int family_live_gold_10 = 2131625078;
    public static final int family_live_gold_12 = 2131625079;
    public static final int family_live_gold_14 = 2131625080;
    public static final int family_live_gold_16 = 2131625081;
    public static final int family_live_gold_18 = 2131625082;
    public static final int family_live_gold_20 = 2131625083;
    public static final int family_live_gold_22 = 2131625084;
    public static final int family_live_king_00 = 2131625085;
    public static final int family_live_king_02 = 2131625086;
    public static final int family_live_king_03 = 2131625087;
    public static final int family_live_king_04 = 2131625088;
    public static final int family_live_king_06 = 2131625089;
    public static final int family_live_king_08 = 2131625090;
    public static final int family_live_king_10 = 2131625091;
    public static final int family_live_king_12 = 2131625092;
    public static final int family_live_king_14 = 2131625093;
    public static final int family_live_king_16 = 2131625094;
    public static final int family_live_king_18 = 2131625095;
    public static final int family_live_king_20 = 2131625096;
    public static final int family_live_king_22 = 2131625097;
    /**
     * The silver group sorts after king, so although it is one of the five, it holds the highest
     * values, 2131625098 to 2131625110, and a caller ordering the groups by anything but their
     * names needs its own table.
     */
    public static final int family_live_silver_00 = 2131625098;
    public static final int family_live_silver_02 = 2131625099;
    public static final int family_live_silver_03 = 2131625100;
    public static final int family_live_silver_04 = 2131625101;
    public static final int family_live_silver_06 = 2131625102;
    public static final int family_live_silver_08 = 2131625103;
    public static final int family_live_silver_10 = 2131625104;
    public static final int family_live_silver_12 = 2131625105;
    public static final int family_live_silver_14 = 2131625106;
    public static final int family_live_silver_16 = 2131625107;
    public static final int family_live_silver_18 = 2131625108;
    public static final int family_live_silver_20 = 2131625109;
    public static final int family_live_silver_22 = 2131625110;
    public static final int frown = 2131625152;
    /**
     * The four game_ names are not one run: game_fruit_no_net_bg is 2131625156 and the
     * game_guess_size names start at 2131625160.
     */
    public static final int game_fruit_no_net_bg = 2131625156;
    public static final int game_guess_size_most_bets_bg = 2131625160;
    public static final int game_guess_size_most_bets_bt_bg = 2131625161;
    public static final int game_guess_size_record_new = 2131625162;
    public static final int haughty = 2131625258;
    /**
     * The ic_ arrow names are spread out, ic_arrow_down 2131625260, ic_chat_more 2131625262,
     * ic_down_black 2131625271 and ic_down_white 2131625272, so only the last two are adjacent.
     */
    public static final int ic_arrow_down = 2131625260;
    public static final int ic_chat_more = 2131625262;
    public static final int ic_down_black = 2131625271;
    public static final int ic_down_white = 2131625272;
    /**
     * The ic_fruit names run consecutively from ic_fruit_all, 2131625288, up to ic_fruit_lemon,
     * 2131625312, then jump to ic_fruit_luck at 2131625345, a gap of 33; from there they are
     * consecutive again up to ic_fruit_x3 at 2131625358.
     */
    public static final int ic_fruit_all = 2131625288;
    public static final int ic_fruit_auto = 2131625289;
    public static final int ic_fruit_auto_btn = 2131625290;
    public static final int ic_fruit_auto_select = 2131625291;
    /**
     * ic_fruit_bar100 sorts before ic_fruit_bar50 because the character 1 precedes 5, so bar,
     * bar100 and bar50 take 2131625292, 2131625293 and 2131625294 in that order.
     */
    public static final int ic_fruit_bar = 2131625292;
    public static final int ic_fruit_bar100 = 2131625293;
    public static final int ic_fruit_bar50 = 2131625294;
    /**
     * ic_fruit_bet_00000 to 00007 are eight consecutive values, 2131625295 to 2131625302, with
     * five-digit padding, so ic_fruit_bet_N is 2131625295 + N for N from 0 to 7.
     */
    public static final int ic_fruit_bet_00000 = 2131625295;
    public static final int ic_fruit_bet_00001 = 2131625296;
    public static final int ic_fruit_bet_00002 = 2131625297;
    public static final int ic_fruit_bet_00003 = 2131625298;
    public static final int ic_fruit_bet_00004 = 2131625299;
    public static final int ic_fruit_bet_00005 = 2131625300;
    public static final int ic_fruit_bet_00006 = 2131625301;
    public static final int ic_fruit_bet_00007 = 2131625302;
    public static final int ic_fruit_bg = 2131625303;
    public static final int ic_fruit_cherry = 2131625304;
    /**
     * The damind and demind spellings are kept as they stand; by string order the two
     * ic_fruit_damind names, down then up, come before ic_fruit_demind_bg, 2131625305 to
     * 2131625307.
     */
    public static final int ic_fruit_damind_down = 2131625305;
    public static final int ic_fruit_damind_up = 2131625306;
    public static final int ic_fruit_demind_bg = 2131625307;
    public static final int ic_fruit_eggplant = 2131625308;
    public static final int ic_fruit_go = 2131625309;
    public static final int ic_fruit_item_bg = 2131625310;
    public static final int ic_fruit_king = 2131625311;
    public static final int ic_fruit_lemon = 2131625312;
    /**
     * ic_fruit_luck starts the second consecutive ic_fruit run at 2131625345; it is 33 above
     * ic_fruit_lemon, so no offset from ic_fruit_all reaches it through the first run.
     */
    public static final int ic_fruit_luck = 2131625345;
    public static final int ic_fruit_mic = 2131625346;
    public static final int ic_fruit_mic_close = 2131625347;
    public static final int ic_fruit_result_bg = 2131625348;
    public static final int ic_fruit_ring = 2131625349;
    public static final int ic_fruit_score = 2131625350;
    public static final int ic_fruit_score_bg = 2131625351;
    public static final int ic_fruit_score_mind = 2131625352;
    public static final int ic_fruit_select = 2131625353;
    /**
     * ic_fruit_seven and ic_fruit_seven3 are adjacent, 2131625354 and 2131625355, because a name
     * extended by a suffix sorts right after the name itself.
     */
    public static final int ic_fruit_seven = 2131625354;
    public static final int ic_fruit_seven3 = 2131625355;
    public static final int ic_fruit_undo = 2131625356;
    public static final int ic_fruit_watermelon = 2131625357;
    public static final int ic_fruit_x3 = 2131625358;
    /**
     * ic_game_3d_dice1 to ic_game_3d_dice6 hold 2131625359 to 2131625364, so ic_game_3d_diceN is
     * 2131625358 + N for N from 1 to 6; a value of N outside that range gives a neighbouring
     * field, for example N = 7 gives 2131625365, ic_game_add_silver_coin.
     */
    public static final int ic_game_3d_dice1 = 2131625359;
    public static final int ic_game_3d_dice2 = 2131625360;
    public static final int ic_game_3d_dice3 = 2131625361;
    public static final int ic_game_3d_dice4 = 2131625362;
    public static final int ic_game_3d_dice5 = 2131625363;
    public static final int ic_game_3d_dice6 = 2131625364;
    public static final int ic_game_add_silver_coin = 2131625365;
    /**
     * The coin names sort as strings, 10, 100, 10k, 1k, so their values 2131625366 to 2131625369
     * do not grow with the amount in the name: ic_game_coin1k is above ic_game_coin10k.
     */
    public static final int ic_game_coin10 = 2131625366;
    public static final int ic_game_coin100 = 2131625367;
    public static final int ic_game_coin10k = 2131625368;
    public static final int ic_game_coin1k = 2131625369;
    public static final int ic_game_coin_select_top = 2131625370;
    public static final int ic_game_continued_investment = 2131625371;
    public static final int ic_game_continued_investment_un = 2131625372;
    /**
     * ic_game_dice1 to ic_game_dice6 hold 2131625373 to 2131625378, so ic_game_diceN is 2131625372
     * + N, a separate base from the 3d dice group; the two cup names follow at 2131625379 and
     * 2131625380.
     */
    public static final int ic_game_dice1 = 2131625373;
    public static final int ic_game_dice2 = 2131625374;
    public static final int ic_game_dice3 = 2131625375;
    public static final int ic_game_dice4 = 2131625376;
    public static final int ic_game_dice5 = 2131625377;
    public static final int ic_game_dice6 = 2131625378;
    public static final int ic_game_dice_cup_open = 2131625379;
    public static final int ic_game_dice_cup_un_open = 2131625380;
    /**
     * The ic_game_guess_size names skip values between them: bottom_bg is 2131625383, new_bg
     * 2131625385, right_bg 2131625386 and top_bg_line 2131625387.
     */
    public static final int ic_game_guess_size_bottom_bg = 2131625383;
    public static final int ic_game_guess_size_new_bg = 2131625385;
    public static final int ic_game_guess_size_right_bg = 2131625386;
    public static final int ic_game_guess_size_top_bg_line = 2131625387;
    public static final int ic_game_jackpot_rule_bg = 2131625391;
    public static final int ic_game_jackpot_rule_close = 2131625392;
    public static final int ic_game_players_bg = 2131625394;
    /**
     * The ic_game_roulette names run consecutively from 2131625395 to 2131625401, ordered bottom,
     * desktop, new, right, rotate, top by string comparison; ic_game_silver_coin follows at
     * 2131625402.
     */
    public static final int ic_game_roulette_bottom_bg = 2131625395;
    public static final int ic_game_roulette_desktop_item_select = 2131625396;
    public static final int ic_game_roulette_desktop_itembg = 2131625397;
    public static final int ic_game_roulette_new_bg = 2131625398;
    public static final int ic_game_roulette_right_bg = 2131625399;
    public static final int ic_game_roulette_rotate_bg = 2131625400;
    public static final int ic_game_roulette_top_bg_line = 2131625401;
    public static final int ic_game_silver_coin = 2131625402;
    /**
     * ic_game_three_cards_bg_a, b and c hold 2131625403 to 2131625405, so within this trio the
     * letter maps to 2131625403 plus its place in the alphabet counting a as zero.
     */
    public static final int ic_game_three_cards_bg_a = 2131625403;
    public static final int ic_game_three_cards_bg_b = 2131625404;
    public static final int ic_game_three_cards_bg_c = 2131625405;
    public static final int ic_game_three_cards_bottom_bg = 2131625406;
    /**
     * ic_game_three_cards_new_bg sorts between new_b and new_c, because bg sorts after b and
     * before c, so new_a, new_b, new_bg and new_c hold 2131625408 to 2131625411 and new_c is new_a
     * plus 3, not plus 2.
     */
    public static final int ic_game_three_cards_new_a = 2131625408;
    public static final int ic_game_three_cards_new_b = 2131625409;
    public static final int ic_game_three_cards_new_bg = 2131625410;
    public static final int ic_game_three_cards_new_c = 2131625411;
    /**
     * The numbg letters a, b and c are consecutive again, 2131625412 to 2131625414, with no other
     * name between them.
     */
    public static final int ic_game_three_cards_numbg_a = 2131625412;
    public static final int ic_game_three_cards_numbg_b = 2131625413;
    public static final int ic_game_three_cards_numbg_c = 2131625414;
    public static final int ic_game_three_cards_right_bg = 2131625415;
    public static final int ic_game_three_cards_top_bg_line = 2131625416;
    public static final int ic_game_top5_icon = 2131625417;
    public static final int ic_game_top5_item_bg = 2131625418;
    /**
     * Each ic_game_un_coin name is its ic_game_coin counterpart plus 54 and in the same string
     * order: un_coin10 2131625420 against coin10 2131625366, up to un_coin1k 2131625423 against
     * coin1k 2131625369.
     */
    public static final int ic_game_un_coin10 = 2131625420;
    public static final int ic_game_un_coin100 = 2131625421;
    public static final int ic_game_un_coin10k = 2131625422;
    public static final int ic_game_un_coin1k = 2131625423;
    /**
     * The volume names sort off before on, 2131625424 then 2131625425, so off is the lower value
     * of the pair.
     */
    public static final int ic_game_volume_off = 2131625424;
    public static final int ic_game_volume_on = 2131625425;
    /**
     * ic_launcher and ic_launcher_angle are adjacent, 2131625444 and 2131625445.
     */
    public static final int ic_launcher = 2131625444;
    public static final int ic_launcher_angle = 2131625445;
    public static final int ic_level_bt_bg = 2131625446;
    public static final int ic_level_up_contain = 2131625447;
    public static final int ic_level_up_top = 2131625448;
    /**
     * The four ic_live_audience names are consecutive, 2131625449 to 2131625452, and
     * open_bg_shadow directly follows open_bg because it extends that name.
     */
    public static final int ic_live_audience_bottom_bg = 2131625449;
    public static final int ic_live_audience_open_bg = 2131625450;
    public static final int ic_live_audience_open_bg_shadow = 2131625451;
    public static final int ic_live_audience_top_bg = 2131625452;
    /**
     * The ic_luck_gift names run consecutively from 2131625457 to 2131625470; each top rank has a
     * last and a now variant, last sorting first, so ic_luck_gift_top2_now is 2131625468, one
     * above top2_last.
     */
    public static final int ic_luck_gift_back = 2131625457;
    public static final int ic_luck_gift_content_bg1 = 2131625458;
    public static final int ic_luck_gift_content_bg2 = 2131625459;
    public static final int ic_luck_gift_content_bg3 = 2131625460;
    public static final int ic_luck_gift_details_bg = 2131625461;
    public static final int ic_luck_gift_get_bg = 2131625462;
    public static final int ic_luck_gift_ok_bg = 2131625463;
    public static final int ic_luck_gift_receive_result_bg = 2131625464;
    public static final int ic_luck_gift_top1_last = 2131625465;
    public static final int ic_luck_gift_top1_now = 2131625466;
    public static final int ic_luck_gift_top2_last = 2131625467;
    public static final int ic_luck_gift_top2_now = 2131625468;
    public static final int ic_luck_gift_top3_last = 2131625469;
    public static final int ic_luck_gift_top3_now = 2131625470;
    public static final int ic_lucky_gift_number_bg = 2131625471;
    public static final int ic_lucky_gift_top_bg = 2131625472;
    public static final int ic_noble_dialog_close = 2131625476;
    public static final int ic_noble_icon = 2131625477;
    public static final int ic_noble_icon_gold = 2131625478;
    public static final int ic_noble_icon_silver = 2131625479;
    /**
     * ic_noble_level_1 to ic_noble_level_7 are consecutive, 2131625480 to 2131625486, so
     * ic_noble_level_N is 2131625479 + N for N from 1 to 7. Passing N = 0 to that formula gives
     * 2131625479, which is ic_noble_icon_silver, and N = 8 gives a value no field in this class
     * holds, since the next field is 2131625496.
     */
    public static final int ic_noble_level_1 = 2131625480;
    public static final int ic_noble_level_2 = 2131625481;
    public static final int ic_noble_level_3 = 2131625482;
    public static final int ic_noble_level_4 = 2131625483;
    public static final int ic_noble_level_5 = 2131625484;
    public static final int ic_noble_level_6 = 2131625485;
    public static final int ic_noble_level_7 = 2131625486;
    /**
     * The ic_noble_list_follow pair and the two ic_noble open and privilege names are not one
     * block: follow_bg and follow_icon are 2131625496 and 2131625497, open_bt_bg is 2131625499.
     */
    public static final int ic_noble_list_follow_bg = 2131625496;
    public static final int ic_noble_list_follow_icon = 2131625497;
    public static final int ic_noble_open_bt_bg = 2131625499;
    public static final int ic_noble_privilege_bg = 2131625500;
    public static final int ic_pink_vip_sign = 2131625524;
    /**
     * ic_roulette_point, ic_ruby, ic_ruby_new and the two ic_send names stand in small runs,
     * 2131625538, then 2131625541 to 2131625544; ic_send_pressed is ic_send_normal plus one.
     */
    public static final int ic_roulette_point = 2131625538;
    public static final int ic_ruby = 2131625541;
    public static final int ic_ruby_new = 2131625542;
    public static final int ic_send_normal = 2131625543;
    public static final int ic_send_pressed = 2131625544;
    /**
     * ic_three_cards_back, 2131625557, directly precedes four groups of thirteen names each,
     * black_heart, flower, red_heart and square in that string order, every group numbered 01 to
     * 13 with two-digit padding. The groups occupy 2131625558 to 2131625570, 2131625571 to
     * 2131625583, 2131625584 to 2131625596 and 2131625597 to 2131625609.
     */
    public static final int ic_three_cards_back = 2131625557;
    public static final int ic_three_cards_black_heart_01 = 2131625558;
    public static final int ic_three_cards_black_heart_02 = 2131625559;
    public static final int ic_three_cards_black_heart_03 = 2131625560;
    public static final int ic_three_cards_black_heart_04 = 2131625561;
    public static final int ic_three_cards_black_heart_05 = 2131625562;
    public static final int ic_three_cards_black_heart_06 = 2131625563;
    public static final int ic_three_cards_black_heart_07 = 2131625564;
    public static final int ic_three_cards_black_heart_08 = 2131625565;
    public static final int ic_three_cards_black_heart_09 = 2131625566;
    public static final int ic_three_cards_black_heart_10 = 2131625567;
    public static final int ic_three_cards_black_heart_11 = 2131625568;
    public static final int ic_three_cards_black_heart_12 = 2131625569;
    public static final int ic_three_cards_black_heart_13 = 2131625570;
    /**
     * Each group starts 13 above the previous one, so a name in these groups is 2131625558 + 13
     * times the group position + the number minus one; for red_heart, position 2, number 07, that
     * is 2131625558 + 26 + 6 = 2131625590, which matches ic_three_cards_red_heart_07.
     */
    public static final int ic_three_cards_flower_01 = 2131625571;
    public static final int ic_three_cards_flower_02 = 2131625572;
    public static final int ic_three_cards_flower_03 = 2131625573;
    public static final int ic_three_cards_flower_04 = 2131625574;
    public static final int ic_three_cards_flower_05 = 2131625575;
    public static final int ic_three_cards_flower_06 = 2131625576;
    public static final int ic_three_cards_flower_07 = 2131625577;
    public static final int ic_three_cards_flower_08 = 2131625578;
    public static final int ic_three_cards_flower_09 = 2131625579;
    public static final int ic_three_cards_flower_10 = 2131625580;
    public static final int ic_three_cards_flower_11 = 2131625581;
    public static final int ic_three_cards_flower_12 = 2131625582;
    public static final int ic_three_cards_flower_13 = 2131625583;
    public static final int ic_three_cards_red_heart_01 = 2131625584;
    public static final int ic_three_cards_red_heart_02 = 2131625585;
    public static final int ic_three_cards_red_heart_03 = 2131625586;
    public static final int ic_three_cards_red_heart_04 = 2131625587;
    public static final int ic_three_cards_red_heart_05 = 2131625588;
    public static final int ic_three_cards_red_heart_06 = 2131625589;
    public static final int ic_three_cards_red_heart_07 = 2131625590;
    public static final int ic_three_cards_red_heart_08 = 2131625591;
    public static final int ic_three_cards_red_heart_09 = 2131625592;
    public static final int ic_three_cards_red_heart_10 = 2131625593;
    public static final int ic_three_cards_red_heart_11 = 2131625594;
    public static final int ic_three_cards_red_heart_12 = 2131625595;
    public static final int ic_three_cards_red_heart_13 = 2131625596;
    public static final int ic_three_cards_square_01 = 2131625597;
    public static final int ic_three_cards_square_02 = 2131625598;
    public static final int ic_three_cards_square_03 = 2131625599;
    public static final int ic_three_cards_square_04 = 2131625600;
    public static final int ic_three_cards_square_05 = 2131625601;
    public static final int ic_three_cards_square_06 = 2131625602;
    public static final int ic_three_cards_square_07 = 2131625603;
    public static final int ic_three_cards_square_08 = 2131625604;
    public static final int ic_three_cards_square_09 = 2131625605;
    public static final int ic_three_cards_square_10 = 2131625606;
    public static final int ic_three_cards_square_11 = 2131625607;
    public static final int ic_three_cards_square_12 = 2131625608;
    public static final int ic_three_cards_square_13 = 2131625609;
    /**
     * The name ic_up_whilte is kept exactly as written, since callers refer to the field by that
     * spelling; it holds 2131625610, right after the last square entry.
     */
    public static final int ic_up_whilte = 2131625610;
    public static final int ic_user_card_bg = 2131625611;
    /**
     * The five ic_voice_type names are consecutive, 2131625614 to 2131625618, ordered chat,
     * emotion, friend, other, sing.
     */
    public static final int ic_voice_type_chat = 2131625614;
    public static final int ic_voice_type_emotion = 2131625615;
    public static final int ic_voice_type_friend = 2131625616;
    public static final int ic_voice_type_other = 2131625617;
    public static final int ic_voice_type_sing = 2131625618;
    /**
     * The icon_active names are not one run: icon_active_add is 2131625620 and the next,
     * icon_active_record_enable, is 2131625634, then values step by one or by three up to
     * icon_active_voice_delete at 2131625644.
     */
    public static final int icon_active_add = 2131625620;
    public static final int icon_active_record_enable = 2131625634;
    public static final int icon_active_record_voice_enable = 2131625637;
    public static final int icon_active_recording = 2131625638;
    public static final int icon_active_start_before = 2131625639;
    /**
     * icon_active_voice_anim_0 to 2 are consecutive, 2131625640 to 2131625642, so frame N is
     * 2131625640 + N for N from 0 to 2; N = 3 gives 2131625643, icon_active_voice_confirm.
     */
    public static final int icon_active_voice_anim_0 = 2131625640;
    public static final int icon_active_voice_anim_1 = 2131625641;
    public static final int icon_active_voice_anim_2 = 2131625642;
    public static final int icon_active_voice_confirm = 2131625643;
    public static final int icon_active_voice_delete = 2131625644;
    public static final int icon_all_task_congratulations_to_obtain = 2131625647;
    public static final int icon_announce_close = 2131625649;
    public static final int icon_arrow_right_coin = 2131625654;
    public static final int icon_arrow_video_right = 2131625657;
    public static final int icon_attention_fllow_nomarl = 2131625658;
    public static final int icon_attention_fllow_selected = 2131625659;
    public static final int icon_back = 2131625667;
    public static final int icon_back_white = 2131625670;
    public static final int icon_balance_coin = 2131625672;
    public static final int icon_balance_silver = 2131625673;
    public static final int icon_battle = 2131625676;
    /**
     * Each icon_beauty_box feature normally has four consecutive names, close_checked,
     * close_normal, open_checked and open_normal, at offsets 0, 1, 2 and 3 from the feature's
     * close_checked value. For chin that gives 2131625689 to 2131625692, so chin_open_checked is
     * 2131625689 + 2 = 2131625691, matching the field. The features follow one another in string
     * order of their middle part, from angle at 2131625677 to wrinkle at 2131625780, without gaps.
     */
    public static final int icon_beauty_box_angle_close_checked = 2131625677;
    public static final int icon_beauty_box_angle_close_normal = 2131625678;
    public static final int icon_beauty_box_angle_open_checked = 2131625679;
    public static final int icon_beauty_box_angle_open_normal = 2131625680;
    public static final int icon_beauty_box_buffing_close_checked = 2131625681;
    public static final int icon_beauty_box_buffing_close_normal = 2131625682;
    public static final int icon_beauty_box_buffing_open_checked = 2131625683;
    public static final int icon_beauty_box_buffing_open_normal = 2131625684;
    public static final int icon_beauty_box_cheek_bones_close_checked = 2131625685;
    public static final int icon_beauty_box_cheek_bones_close_normal = 2131625686;
    public static final int icon_beauty_box_cheek_bones_open_checked = 2131625687;
    public static final int icon_beauty_box_cheek_bones_open_normal = 2131625688;
    public static final int icon_beauty_box_chin_close_checked = 2131625689;
    public static final int icon_beauty_box_chin_close_normal = 2131625690;
    public static final int icon_beauty_box_chin_open_checked = 2131625691;
    public static final int icon_beauty_box_chin_open_normal = 2131625692;
    public static final int icon_beauty_box_color_close_checked = 2131625693;
    public static final int icon_beauty_box_color_close_normal = 2131625694;
    public static final int icon_beauty_box_color_open_checked = 2131625695;
    public static final int icon_beauty_box_color_open_normal = 2131625696;
    public static final int icon_beauty_box_dark_circles_close_checked = 2131625697;
    public static final int icon_beauty_box_dark_circles_close_normal = 2131625698;
    public static final int icon_beauty_box_dark_circles_open_checked = 2131625699;
    public static final int icon_beauty_box_dark_circles_open_normal = 2131625700;
    public static final int icon_beauty_box_distance_close_checked = 2131625701;
    public static final int icon_beauty_box_distance_close_normal = 2131625702;
    public static final int icon_beauty_box_distance_open_checked = 2131625703;
    public static final int icon_beauty_box_distance_open_normal = 2131625704;
    /**
     * Multi-word features such as enlarge_eye_level and face_cheekthin_level keep the same
     * four-variant layout; only the part before close or open changes, so the offsets 0 to 3 still
     * apply.
     */
    public static final int icon_beauty_box_enlarge_eye_level_close_checked = 2131625705;
    public static final int icon_beauty_box_enlarge_eye_level_close_normal = 2131625706;
    public static final int icon_beauty_box_enlarge_eye_level_open_checked = 2131625707;
    public static final int icon_beauty_box_enlarge_eye_level_open_normal = 2131625708;
    public static final int icon_beauty_box_eyes_bright_close_checked = 2131625709;
    public static final int icon_beauty_box_eyes_bright_close_normal = 2131625710;
    public static final int icon_beauty_box_eyes_bright_open_checked = 2131625711;
    public static final int icon_beauty_box_eyes_bright_open_normal = 2131625712;
    public static final int icon_beauty_box_face_cheekthin_level_close_checked = 2131625713;
    public static final int icon_beauty_box_face_cheekthin_level_close_normal = 2131625714;
    public static final int icon_beauty_box_face_cheekthin_level_open_checked = 2131625715;
    public static final int icon_beauty_box_face_cheekthin_level_open_normal = 2131625716;
    public static final int icon_beauty_box_face_little_close_checked = 2131625717;
    public static final int icon_beauty_box_face_little_close_normal = 2131625718;
    public static final int icon_beauty_box_face_little_open_checked = 2131625719;
    public static final int icon_beauty_box_face_little_open_normal = 2131625720;
    public static final int icon_beauty_box_face_narrow_close_checked = 2131625721;
    public static final int icon_beauty_box_face_narrow_close_normal = 2131625722;
    public static final int icon_beauty_box_face_narrow_open_checked = 2131625723;
    public static final int icon_beauty_box_face_narrow_open_normal = 2131625724;
    public static final int icon_beauty_box_face_v_close_checked = 2131625725;
    public static final int icon_beauty_box_face_v_close_normal = 2131625726;
    public static final int icon_beauty_box_face_v_open_checked = 2131625727;
    public static final int icon_beauty_box_face_v_open_normal = 2131625728;
    public static final int icon_beauty_box_forehead_close_checked = 2131625729;
    public static final int icon_beauty_box_forehead_close_normal = 2131625730;
    public static final int icon_beauty_box_forehead_open_checked = 2131625731;
    public static final int icon_beauty_box_forehead_open_normal = 2131625732;
    public static final int icon_beauty_box_lower_jaw_close_checked = 2131625733;
    public static final int icon_beauty_box_lower_jaw_close_normal = 2131625734;
    public static final int icon_beauty_box_lower_jaw_open_checked = 2131625735;
    public static final int icon_beauty_box_lower_jaw_open_normal = 2131625736;
    /**
     * The mouth entries break the four-variant layout: the four values 2131625737 to 2131625740
     * belong to mouth_bones_close_normal, mouth_close_checked, mouth_open_checked and
     * mouth_open_normal, so code that builds names from a feature and a variant finds no
     * icon_beauty_box_mouth_close_normal field, and mouth_bones has only one field.
     */
    public static final int icon_beauty_box_mouth_bones_close_normal = 2131625737;
    public static final int icon_beauty_box_mouth_close_checked = 2131625738;
    public static final int icon_beauty_box_mouth_open_checked = 2131625739;
    public static final int icon_beauty_box_mouth_open_normal = 2131625740;
    /**
     * After the mouth block the four-variant layout resumes with open_eyes at 2131625741 and holds
     * for every later feature up to wrinkle.
     */
    public static final int icon_beauty_box_open_eyes_close_checked = 2131625741;
    public static final int icon_beauty_box_open_eyes_close_normal = 2131625742;
    public static final int icon_beauty_box_open_eyes_open_checked = 2131625743;
    public static final int icon_beauty_box_open_eyes_open_normal = 2131625744;
    public static final int icon_beauty_box_proboscis_close_checked = 2131625745;
    public static final int icon_beauty_box_proboscis_close_normal = 2131625746;
    public static final int icon_beauty_box_proboscis_open_checked = 2131625747;
    public static final int icon_beauty_box_proboscis_open_normal = 2131625748;
    public static final int icon_beauty_box_red_close_checked = 2131625749;
    public static final int icon_beauty_box_red_close_normal = 2131625750;
    public static final int icon_beauty_box_red_open_checked = 2131625751;
    public static final int icon_beauty_box_red_open_normal = 2131625752;
    public static final int icon_beauty_box_round_eye_level_close_checked = 2131625753;
    public static final int icon_beauty_box_round_eye_level_close_normal = 2131625754;
    public static final int icon_beauty_box_round_eye_level_open_checked = 2131625755;
    public static final int icon_beauty_box_round_eye_level_open_normal = 2131625756;
    public static final int icon_beauty_box_sharpen_close_checked = 2131625757;
    public static final int icon_beauty_box_sharpen_close_normal = 2131625758;
    public static final int icon_beauty_box_sharpen_open_checked = 2131625759;
    public static final int icon_beauty_box_sharpen_open_normal = 2131625760;
    public static final int icon_beauty_box_shrinking_close_checked = 2131625761;
    public static final int icon_beauty_box_shrinking_close_normal = 2131625762;
    public static final int icon_beauty_box_shrinking_open_checked = 2131625763;
    public static final int icon_beauty_box_shrinking_open_normal = 2131625764;
    public static final int icon_beauty_box_smile_close_checked = 2131625765;
    public static final int icon_beauty_box_smile_close_normal = 2131625766;
    public static final int icon_beauty_box_smile_open_checked = 2131625767;
    public static final int icon_beauty_box_smile_open_normal = 2131625768;
    public static final int icon_beauty_box_teeth_close_checked = 2131625769;
    public static final int icon_beauty_box_teeth_close_normal = 2131625770;
    public static final int icon_beauty_box_teeth_open_checked = 2131625771;
    public static final int icon_beauty_box_teeth_open_normal = 2131625772;
    public static final int icon_beauty_box_thin_nose_close_checked = 2131625773;
    public static final int icon_beauty_box_thin_nose_close_normal = 2131625774;
    public static final int icon_beauty_box_thin_nose_open_checked = 2131625775;
    public static final int icon_beauty_box_thin_nose_open_normal = 2131625776;
    public static final int icon_beauty_box_wrinkle_close_checked = 2131625777;
    public static final int icon_beauty_box_wrinkle_close_normal = 2131625778;
    public static final int icon_beauty_box_wrinkle_open_checked = 2131625779;
    public static final int icon_beauty_box_wrinkle_open_normal = 2131625780;
    public static final int icon_beauty_face_contrast = 2131625781;
    /**
     * The icon_beauty_filter names are consecutive, 2131625782 to 2131625787, and
     * icon_beauty_filter_cancel sorts between the bailiang and fennen names by string order.
     */
    public static final int icon_beauty_filter_bailiang_1 = 2131625782;
    public static final int icon_beauty_filter_cancel = 2131625783;
    public static final int icon_beauty_filter_fennen_1 = 2131625784;
    public static final int icon_beauty_filter_lengsediao_1 = 2131625785;
    public static final int icon_beauty_filter_natural_1 = 2131625786;
    public static final int icon_beauty_filter_texture_gray_1 = 2131625787;
    public static final int icon_bg_live_room = 2131625789;
    public static final int icon_bg_manager = 2131625792;
    /**
     * The icon_body names reuse the beauty box variant order, close_checked, close_normal,
     * open_checked, open_normal, for seven features, hip, little_head, shoulder, slimming,
     * stovepipe, thin_leg and waist, as 28 consecutive values from 2131625794 to 2131625821. A
     * feature at position P in that list starts at 2131625794 + 4 × P; thin_leg, position 5,
     * starts at 2131625814.
     */
    public static final int icon_body_hip_close_checked = 2131625794;
    public static final int icon_body_hip_close_normal = 2131625795;
    public static final int icon_body_hip_open_checked = 2131625796;
    public static final int icon_body_hip_open_normal = 2131625797;
    public static final int icon_body_little_head_close_checked = 2131625798;
    public static final int icon_body_little_head_close_normal = 2131625799;
    public static final int icon_body_little_head_open_checked = 2131625800;
    public static final int icon_body_little_head_open_normal = 2131625801;
    public static final int icon_body_shoulder_close_checked = 2131625802;
    public static final int icon_body_shoulder_close_normal = 2131625803;
    public static final int icon_body_shoulder_open_checked = 2131625804;
    public static final int icon_body_shoulder_open_normal = 2131625805;
    public static final int icon_body_slimming_close_checked = 2131625806;
    public static final int icon_body_slimming_close_normal = 2131625807;
    public static final int icon_body_slimming_open_checked = 2131625808;
    public static final int icon_body_slimming_open_normal = 2131625809;
    public static final int icon_body_stovepipe_close_checked = 2131625810;
    public static final int icon_body_stovepipe_close_normal = 2131625811;
    public static final int icon_body_stovepipe_open_checked = 2131625812;
    public static final int icon_body_stovepipe_open_normal = 2131625813;
    public static final int icon_body_thin_leg_close_checked = 2131625814;
    public static final int icon_body_thin_leg_close_normal = 2131625815;
    public static final int icon_body_thin_leg_open_checked = 2131625816;
    public static final int icon_body_thin_leg_open_normal = 2131625817;
    public static final int icon_body_waist_close_checked = 2131625818;
    public static final int icon_body_waist_close_normal = 2131625819;
    public static final int icon_body_waist_open_checked = 2131625820;
    public static final int icon_body_waist_open_normal = 2131625821;
    /**
     * The four icon_btn names are consecutive, 2131625822 to 2131625825, ordered accept, follow,
     * radio_1, video_play.
     */
    public static final int icon_btn_accept = 2131625822;
    public static final int icon_btn_follow = 2131625823;
    public static final int icon_btn_radio_1 = 2131625824;
    public static final int icon_btn_video_play = 2131625825;
    /**
     * icon_cash_radio_0 and _1 are adjacent, 2131625836 and 2131625837, so the digit adds directly
     * to 2131625836.
     */
    public static final int icon_cash_radio_0 = 2131625836;
    public static final int icon_cash_radio_1 = 2131625837;
    public static final int icon_charge_bg = 2131625838;
    /**
     * The icon_chat names with two-digit prefixes 00, 20, 50 and 80 are consecutive, 2131625839 to
     * 2131625842; their prefixes step by 20 or 30, not by one, so only their position in this run,
     * not the digits, gives the offset.
     */
    public static final int icon_chat_00_1 = 2131625839;
    public static final int icon_chat_20_1 = 2131625840;
    public static final int icon_chat_50_1 = 2131625841;
    public static final int icon_chat_80_1 = 2131625842;
    public static final int icon_chat_charge_pay_1 = 2131625843;
    public static final int icon_chat_face = 2131625844;
    public static final int icon_chat_keyboard = 2131625845;
    /**
     * icon_check_0 and icon_check_1 are adjacent, 2131625846 and 2131625847, while the checkbox
     * and checked names start again at 2131625853.
     */
    public static final int icon_check_0 = 2131625846;
    public static final int icon_check_1 = 2131625847;
    public static final int icon_checkbox_normal = 2131625853;
    public static final int icon_checkbox_press = 2131625854;
    public static final int icon_checked = 2131625855;
    public static final int icon_choose_img_camera = 2131625856;
    public static final int icon_choose_video_camera = 2131625857;
    public static final int icon_clear_history = 2131625859;
    public static final int icon_clear_record = 2131625860;
    /**
     * icon_coin_new, icon_coin_wrap and icon_coin_wrap_1 are consecutive, 2131625868 to
     * 2131625870, the _1 variant sorting right after its base name.
     */
    public static final int icon_coin_new = 2131625868;
    public static final int icon_coin_wrap = 2131625869;
    public static final int icon_coin_wrap_1 = 2131625870;
    /**
     * The comment pair sorts collapsed before expand, 2131625871 then 2131625872.
     */
    public static final int icon_comment_collapsed = 2131625871;
    public static final int icon_comment_expand = 2131625872;
    public static final int icon_contribute_votes_list = 2131625875;
    /**
     * The icon_control names are consecutive, 2131625877 to 2131625881, ordered delete_all, edit,
     * none, recover, return.
     */
    public static final int icon_control_delete_all = 2131625877;
    public static final int icon_control_edit = 2131625878;
    public static final int icon_control_none = 2131625879;
    public static final int icon_control_recover = 2131625880;
    public static final int icon_control_return = 2131625881;
    public static final int icon_copy = 2131625882;
    /**
     * The icon_danmu names carry amounts that sort as strings: 149, 179, 199, 200, 29, 59, 99 take
     * 2131625885 to 2131625891, so icon_danmu_29_1 at 2131625889 lies above icon_danmu_200_1 at
     * 2131625888, and a caller picking one of them by the amount must map each amount to its
     * field.
     */
    public static final int icon_danmu_149_1 = 2131625885;
    public static final int icon_danmu_179_1 = 2131625886;
    public static final int icon_danmu_199_1 = 2131625887;
    public static final int icon_danmu_200_1 = 2131625888;
    public static final int icon_danmu_29_1 = 2131625889;
    public static final int icon_danmu_59_1 = 2131625890;
    public static final int icon_danmu_99_1 = 2131625891;
    /**
     * The three icon_data_not names follow each other, find, own, release, at 2131625892 to
     * 2131625894.
     */
    public static final int icon_data_not_find = 2131625892;
    public static final int icon_data_not_own = 2131625893;
    public static final int icon_data_not_release = 2131625894;
    public static final int icon_delete_location = 2131625895;
    public static final int icon_dialog_charge_close = 2131625896;
    public static final int icon_diamond_draw = 2131625899;
    public static final int icon_diamonds = 2131625901;
    public static final int icon_down_arrow = 2131625902;
    public static final int icon_download = 2131625903;
    /**
     * icon_enter_room covers 1, 2, 3, 4 and 6 with the five values 2131625909 to 2131625913, so
     * icon_enter_room_6 is icon_enter_room_1 + 4, not + 5, and no field in this class is named
     * icon_enter_room_5.
     */
    public static final int icon_enter_room_1 = 2131625909;
    public static final int icon_enter_room_2 = 2131625910;
    public static final int icon_enter_room_3 = 2131625911;
    public static final int icon_enter_room_4 = 2131625912;
    public static final int icon_enter_room_6 = 2131625913;
    public static final int icon_face_delete = 2131625917;
    /**
     * The icon_family_level names are five consecutive values, 2131625918 to 2131625922, ordered
     * bronze, diamond, gold, king, platinum by string comparison.
     */
    public static final int icon_family_level_bronze = 2131625918;
    public static final int icon_family_level_diamond = 2131625919;
    public static final int icon_family_level_gold = 2131625920;
    public static final int icon_family_level_king = 2131625921;
    public static final int icon_family_level_platinum = 2131625922;
    public static final int icon_family_search = 2131625924;
    /**
     * The icon_family_star names form three triples, bronze, plain and silver, each ordered
     * center, left, right: 2131625925 to 2131625927, 2131625928 to 2131625930 and 2131625931 to
     * 2131625933, so the same side is 3 apart between triples.
     */
    public static final int icon_family_star_bronze_center = 2131625925;
    public static final int icon_family_star_bronze_left = 2131625926;
    public static final int icon_family_star_bronze_right = 2131625927;
    public static final int icon_family_star_center = 2131625928;
    public static final int icon_family_star_left = 2131625929;
    public static final int icon_family_star_right = 2131625930;
    public static final int icon_family_star_silver_center = 2131625931;
    public static final int icon_family_star_silver_left = 2131625932;
    public static final int icon_family_star_silver_right = 2131625933;
    public static final int icon_fb = 2131625940;
    public static final int icon_frontal_face_photo = 2131625952;
    /**
     * The icon_fu names are fifteen consecutive values, 2131625953 to 2131625967; rabbit and
     * rabbit1 sit side by side because a suffixed name follows its base.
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
    public static final int icon_fu_rabbit = 2131625963;
    public static final int icon_fu_rabbit1 = 2131625964;
    public static final int icon_fu_red_bow = 2131625965;
    public static final int icon_fu_santa_claus = 2131625966;
    public static final int icon_fu_wing = 2131625967;
    public static final int icon_game_close = 2131625968;
    /**
     * icon_game_dice0 to icon_game_dice7 hold 2131625970 to 2131625977, so icon_game_diceN is
     * 2131625970 + N for N from 0 to 7, a third dice group with its own base, separate from the
     * two ic_game dice groups.
     */
    public static final int icon_game_dice0 = 2131625970;
    public static final int icon_game_dice1 = 2131625971;
    public static final int icon_game_dice2 = 2131625972;
    public static final int icon_game_dice3 = 2131625973;
    public static final int icon_game_dice4 = 2131625974;
    public static final int icon_game_dice5 = 2131625975;
    public static final int icon_game_dice6 = 2131625976;
    public static final int icon_game_dice7 = 2131625977;
    /**
     * The three small game icons skip one value: guess_size_small is 2131625978, three_cards_small
     * 2131625980 and turntable_small 2131625981.
     */
    public static final int icon_game_guess_size_small = 2131625978;
    public static final int icon_game_three_cards_small = 2131625980;
    public static final int icon_game_turntable_small = 2131625981;
    /**
     * The icon_grade_bg names carry ranges that sort as strings, not by size: 100_120 is
     * 2131626007 and 10_20 is 2131626008, 1_10 lands at 2131626013 after 180_199, and 200 at
     * 2131626014 comes before 20_30 at 2131626015. Code that picks one of these by a numeric grade
     * cannot offset from the first field and must compare against each range.
     */
    public static final int icon_grade_bg_100_120 = 2131626007;
    public static final int icon_grade_bg_10_20 = 2131626008;
    public static final int icon_grade_bg_120_140 = 2131626009;
    public static final int icon_grade_bg_140_160 = 2131626010;
    public static final int icon_grade_bg_160_180 = 2131626011;
    public static final int icon_grade_bg_180_199 = 2131626012;
    public static final int icon_grade_bg_1_10 = 2131626013;
    public static final int icon_grade_bg_200 = 2131626014;
    public static final int icon_grade_bg_20_30 = 2131626015;
    /**
     * The single-number grades 200, 220, 240, 260, 280 and 300 sit among the two-part ranges by
     * string order, 2131626014, 2131626016, then 2131626017 to 2131626020 for 240 to 300, with
     * 20_30 interleaved at 2131626015.
     */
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
     * icon_grade_live is 2131626030, followed by its ranged variants, again in string order:
     * 11_15, 16_20, 1_5, 21_25 up to 46_50, then 51, then 6_10 last at 2131626041. So the lowest
     * range 1_5 holds 2131626033 and 6_10, the second-lowest range, holds the highest value of the
     * group.
     */
    public static final int icon_grade_live = 2131626030;
    public static final int icon_grade_live_11_15 = 2131626031;
    public static final int icon_grade_live_16_20 = 2131626032;
    public static final int icon_grade_live_1_5 = 2131626033;
    public static final int icon_grade_live_21_25 = 2131626034;
    public static final int icon_grade_live_26_30 = 2131626035;
    public static final int icon_grade_live_31_35 = 2131626036;
    public static final int icon_grade_live_36_40 = 2131626037;
    public static final int icon_grade_live_41_45 = 2131626038;
    public static final int icon_grade_live_46_50 = 2131626039;
    public static final int icon_grade_live_51 = 2131626040;
    public static final int icon_grade_live_6_10 = 2131626041;
    public static final int icon_grade_user = 2131626042;
    /**
     * The icon_guard names are spread out: diamond 2131626047, gold 2131626050, lock 2131626055
     * and silver 2131626059.
     */
    public static final int icon_guard_diamond = 2131626047;
    public static final int icon_guard_gold = 2131626050;
    public static final int icon_guard_lock = 2131626055;
    public static final int icon_guard_silver = 2131626059;
    /**
     * icon_hg_1 to icon_hg_3 are consecutive, 2131626076 to 2131626078, so icon_hg_N is 2131626075
     * + N for N from 1 to 3.
     */
    public static final int icon_hg_1 = 2131626076;
    public static final int icon_hg_2 = 2131626077;
    public static final int icon_hg_3 = 2131626078;
    public static final int icon_image_small = 2131626100;
    public static final int icon_left_line = 2131626109;
    public static final int icon_level_1 = 2131626111;
    public static final int icon_liang_bg = 2131626112;
    /**
     * The icon_light_makeup names hold several numbered groups padded to two digits, each starting
     * right after the last, so within a group the value is a fixed base plus the number. blush 01
     * to 24 is 2131626113 + N, eyebrow 01 to 19 is 2131626142 + N, eyelash 01 to 08 is 2131626161
     * + N, eyeliner 01 to 08 is 2131626169 + N, eyepupil 01 to 09 is 2131626177 + N and eyeshadow
     * 01 to 22 is 2131626186 + N; for example eyebrow_19 gives 2131626142 + 19 = 2131626161.
     */
    public static final int icon_light_makeup_black_white = 2131626113;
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
    /**
     * Named makeup entries without numbers, such as boyfriend, brocade, classical, clear and
     * cream, sort between the blush and eyebrow groups, which is why icon_light_makeup_eyebrow_01
     * starts at 2131626143, five above blush_24 at 2131626137.
     */
    public static final int icon_light_makeup_boyfriend = 2131626138;
    public static final int icon_light_makeup_brocade = 2131626139;
    public static final int icon_light_makeup_classical = 2131626140;
    public static final int icon_light_makeup_clear = 2131626141;
    public static final int icon_light_makeup_cream = 2131626142;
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
    public static final int icon_light_makeup_eyepupil_01 = 2131626178;
    public static final int icon_light_makeup_eyepupil_02 = 2131626179;
    public static final int icon_light_makeup_eyepupil_03 = 2131626180;
    public static final int icon_light_makeup_eyepupil_04 = 2131626181;
    public static final int icon_light_makeup_eyepupil_05 = 2131626182;
    public static final int icon_light_makeup_eyepupil_06 = 2131626183;
    public static final int icon_light_makeup_eyepupil_07 = 2131626184;
    public static final int icon_light_makeup_eyepupil_08 = 2131626185;
    public static final int icon_light_makeup_eyepupil_09 = 2131626186;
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
     * The lip group is numbered 01, 02, 03, then 10 and 12 through 22, fifteen names on 2131626210
     * to 2131626224, so the base-plus-number rule fails after 03: lip_10 is 2131626213, not
     * 2131626209 + 10.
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
    /**
     * The named looks after the lip group, maple_leaves through write_sun, are eight consecutive
     * values, 2131626225 to 2131626232.
     */
    public static final int icon_light_makeup_maple_leaves = 2131626225;
    public static final int icon_light_makeup_peachblossom = 2131626226;
    public static final int icon_light_makeup_plum = 2131626227;
    public static final int icon_light_makeup_punk = 2131626228;
    public static final int icon_light_makeup_red_tea = 2131626229;
    public static final int icon_light_makeup_tipsy = 2131626230;
    public static final int icon_light_makeup_world_weariness = 2131626231;
    public static final int icon_light_makeup_write_sun = 2131626232;
    public static final int icon_like = 2131626233;
    public static final int icon_line = 2131626234;
    /**
     * The icon_live names come in small runs with gaps between them, for example anchor_add and
     * anchor_add_2 at 2131626239 and 2131626240, then apply_video and apply_voice at 2131626243
     * and 2131626244.
     */
    public static final int icon_live_anchor_add = 2131626239;
    public static final int icon_live_anchor_add_2 = 2131626240;
    public static final int icon_live_apply_video = 2131626243;
    public static final int icon_live_apply_voice = 2131626244;
    public static final int icon_live_attention = 2131626245;
    public static final int icon_live_camera_change = 2131626249;
    public static final int icon_live_chat_guard_1 = 2131626250;
    public static final int icon_live_chat_guard_2 = 2131626251;
    public static final int icon_live_chat_liang = 2131626256;
    public static final int icon_live_chat_m = 2131626257;
    public static final int icon_live_chat_vip = 2131626258;
    public static final int icon_live_gift_anim_4 = 2131626282;
    /**
     * icon_live_gift_count_0 to icon_live_gift_count_9 are ten consecutive values, 2131626288 to
     * 2131626297, so a single decimal digit d selects 2131626288 + d; digit 7 gives 2131626295,
     * matching icon_live_gift_count_7. A digit outside 0 to 9 leaves the group, since the next
     * field is 2131626306.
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
     * icon_live_light_1 to 5 hold 2131626306 to 2131626310, so icon_live_light_N is 2131626305 +
     * N; N = 6 gives 2131626311, icon_live_link_mic.
     */
    public static final int icon_live_light_1 = 2131626306;
    public static final int icon_live_light_2 = 2131626307;
    public static final int icon_live_light_3 = 2131626308;
    public static final int icon_live_light_4 = 2131626309;
    public static final int icon_live_light_5 = 2131626310;
    public static final int icon_live_link_mic = 2131626311;
    public static final int icon_live_location_able = 2131626318;
    public static final int icon_live_location_enable = 2131626319;
    public static final int icon_live_open = 2131626332;
    public static final int icon_live_pk_left = 2131626333;
    public static final int icon_live_pk_right = 2131626337;
    public static final int icon_live_red_pack = 2131626344;
    /**
     * The remind pair follows the normal then press order seen with the btn names: normal
     * 2131626345, press 2131626346.
     */
    public static final int icon_live_remind_normal = 2131626345;
    public static final int icon_live_remind_press = 2131626346;
    public static final int icon_live_report = 2131626347;
    /**
     * icon_live_water_sprinkling_1 to 6 hold 2131626375 to 2131626380, so frame N is 2131626374 +
     * N for N from 1 to 6.
     */
    public static final int icon_live_water_sprinkling_1 = 2131626375;
    public static final int icon_live_water_sprinkling_2 = 2131626376;
    public static final int icon_live_water_sprinkling_3 = 2131626377;
    public static final int icon_live_water_sprinkling_4 = 2131626378;
    public static final int icon_live_water_sprinkling_5 = 2131626379;
    public static final int icon_live_water_sprinkling_6 = 2131626380;
    /**
     * The two icon_login names are adjacent, fb 2131626394 then google 2131626395.
     */
    public static final int icon_login_fb = 2131626394;
    public static final int icon_login_google = 2131626395;
    public static final int icon_lose = 2131626402;
    public static final int icon_luck_bg_new = 2131626407;
    /**
     * The icon_main names step irregularly, for example icon_main_back at 2131626410,
     * icon_main_history at 2131626412 and icon_main_video at 2131626448, so none of them can be
     * reached by a fixed offset from another except within adjacent pairs such as search and
     * search_2.
     */
    public static final int icon_main_back = 2131626410;
    public static final int icon_main_history = 2131626412;
    public static final int icon_main_history_bg = 2131626413;
    public static final int icon_main_list_no_data = 2131626417;
    public static final int icon_main_live_num = 2131626418;
    public static final int icon_main_love = 2131626420;
    public static final int icon_main_open_live = 2131626427;
    public static final int icon_main_open_live_bg = 2131626428;
    public static final int icon_main_search = 2131626429;
    public static final int icon_main_search_2 = 2131626430;
    public static final int icon_main_search_bg = 2131626431;
    public static final int icon_main_sort_video = 2131626432;
    public static final int icon_main_square_release = 2131626433;
    public static final int icon_main_square_release_bg = 2131626434;
    public static final int icon_main_video = 2131626448;
    /**
     * icon_makeup_blush_01 to 04 hold 2131626450 to 2131626453, a separate group from the
     * icon_light_makeup blush names, with base 2131626449 + N.
     */
    public static final int icon_makeup_blush_01 = 2131626450;
    public static final int icon_makeup_blush_02 = 2131626451;
    public static final int icon_makeup_blush_03 = 2131626452;
    public static final int icon_makeup_blush_04 = 2131626453;
    public static final int icon_makeup_combination_red_bean_paste = 2131626454;
    public static final int icon_makeup_combination_super_a = 2131626455;
    public static final int icon_makeup_combination_tea_with_milk = 2131626456;
    /**
     * The five icon_makeup_lip names are consecutive, 2131626457 to 2131626461, ordered by the
     * word after lip_.
     */
    public static final int icon_makeup_lip_beitelip = 2131626457;
    public static final int icon_makeup_lip_fog = 2131626458;
    public static final int icon_makeup_lip_moist = 2131626459;
    public static final int icon_makeup_lip_pearl = 2131626460;
    public static final int icon_makeup_lip_water = 2131626461;
    public static final int icon_manager = 2131626462;
    public static final int icon_message_coin = 2131626471;
    public static final int icon_messager = 2131626473;
    public static final int icon_mic_apply = 2131626475;
    public static final int icon_new_user_long = 2131626486;
    /**
     * The icon_noble_frame_level names cover only 1 and 2, 2131626506 and 2131626507, unlike the
     * seven bg_noble_frame_level groups above.
     */
    public static final int icon_noble_frame_level_1 = 2131626506;
    public static final int icon_noble_frame_level_2 = 2131626507;
    public static final int icon_non_human = 2131626509;
    public static final int icon_not_a_front_face = 2131626510;
    public static final int icon_official = 2131626512;
    public static final int icon_open_bg = 2131626513;
    public static final int icon_party_arrow_right = 2131626516;
    public static final int icon_party_arrow_top = 2131626517;
    public static final int icon_pk = 2131626525;
    public static final int icon_pk_bg = 2131626526;
    public static final int icon_pk_blue = 2131626527;
    /**
     * icon_pk_center_01 to 15 are consecutive and two-digit padded, 2131626528 to 2131626542, so
     * icon_pk_center_N is 2131626527 + N for N from 1 to 15.
     */
    public static final int icon_pk_center_01 = 2131626528;
    public static final int icon_pk_center_02 = 2131626529;
    public static final int icon_pk_center_03 = 2131626530;
    public static final int icon_pk_center_04 = 2131626531;
    public static final int icon_pk_center_05 = 2131626532;
    public static final int icon_pk_center_06 = 2131626533;
    public static final int icon_pk_center_07 = 2131626534;
    public static final int icon_pk_center_08 = 2131626535;
    public static final int icon_pk_center_09 = 2131626536;
    public static final int icon_pk_center_10 = 2131626537;
    public static final int icon_pk_center_11 = 2131626538;
    public static final int icon_pk_center_12 = 2131626539;
    public static final int icon_pk_center_13 = 2131626540;
    public static final int icon_pk_center_14 = 2131626541;
    public static final int icon_pk_center_15 = 2131626542;
    public static final int icon_pk_circle_blue = 2131626543;
    public static final int icon_pk_circle_red = 2131626544;
    /**
     * The crown and seat triples share the order bronze, gold, silver, and each seat value is its
     * crown value plus 10: crown_bronze 2131626545 and seat_bronze 2131626555, crown_silver
     * 2131626547 and seat_silver 2131626557.
     */
    public static final int icon_pk_crown_bronze = 2131626545;
    public static final int icon_pk_crown_gold = 2131626546;
    public static final int icon_pk_crown_silver = 2131626547;
    public static final int icon_pk_friend = 2131626548;
    public static final int icon_pk_lightning = 2131626549;
    public static final int icon_pk_pink = 2131626550;
    public static final int icon_pk_random = 2131626552;
    public static final int icon_pk_regular = 2131626553;
    public static final int icon_pk_request = 2131626554;
    public static final int icon_pk_seat_bronze = 2131626555;
    public static final int icon_pk_seat_gold = 2131626556;
    public static final int icon_pk_seat_silver = 2131626557;
    /**
     * icon_pk_time and icon_pk_time_flip are adjacent, 2131626573 and 2131626574, well above the
     * seat names at 2131626557.
     */
    public static final int icon_pk_time = 2131626573;
    public static final int icon_pk_time_flip = 2131626574;
    /**
     * The icon_play pair and the icon_play_mic pair have a gap between them: icon_play_0 and _1
     * are 2131626589 and 2131626590, while play_mic_play is 2131626592.
     */
    public static final int icon_play_0 = 2131626589;
    public static final int icon_play_1 = 2131626590;
    public static final int icon_play_mic_play = 2131626592;
    public static final int icon_play_mic_stop = 2131626593;
    public static final int icon_privite_chat = 2131626597;
    public static final int icon_random_pk = 2131626602;
    /**
     * icon_rank_1 to 3 are consecutive, 2131626603 to 2131626605, so icon_rank_N is 2131626602 +
     * N; N = 4 gives 2131626606, icon_rank_bg_1.
     */
    public static final int icon_rank_1 = 2131626603;
    public static final int icon_rank_2 = 2131626604;
    public static final int icon_rank_3 = 2131626605;
    public static final int icon_rank_bg_1 = 2131626606;
    public static final int icon_recharge_page_money = 2131626607;
    public static final int icon_recharge_top_bg = 2131626608;
    public static final int icon_record_play = 2131626615;
    public static final int icon_record_stop = 2131626617;
    public static final int icon_refresh_head_2 = 2131626629;
    public static final int icon_report = 2131626630;
    public static final int icon_right_line = 2131626631;
    public static final int icon_search_clear = 2131626634;
    public static final int icon_secretary = 2131626635;
    /**
     * icon_select_0 and icon_select_1 are adjacent, 2131626636 and 2131626637.
     */
    public static final int icon_select_0 = 2131626636;
    public static final int icon_select_1 = 2131626637;
    /**
     * The nine icon_sex names are consecutive, 2131626639 to 2131626647, each variant ending in _0
     * sorting right after its base, so female_0 is female plus 1 and male_0 is male plus 1.
     */
    public static final int icon_sex_female = 2131626639;
    public static final int icon_sex_female_0 = 2131626640;
    public static final int icon_sex_male = 2131626641;
    public static final int icon_sex_male_0 = 2131626642;
    public static final int icon_sex_near_female = 2131626643;
    public static final int icon_sex_near_male = 2131626644;
    public static final int icon_sex_near_other = 2131626645;
    public static final int icon_sex_other = 2131626646;
    public static final int icon_sex_other_0 = 2131626647;
    /**
     * The icon_share names run from 2131626648 to 2131626667 with one gap, after
     * share_app_messager at 2131626651 the next is share_fb_1 at 2131626653; the fb variants are
     * 1, 3 and 4, not 1 to 3.
     */
    public static final int icon_share_app_facebook = 2131626648;
    public static final int icon_share_app_ins = 2131626649;
    public static final int icon_share_app_line = 2131626650;
    public static final int icon_share_app_messager = 2131626651;
    public static final int icon_share_fb_1 = 2131626653;
    public static final int icon_share_fb_3 = 2131626654;
    public static final int icon_share_fb_4 = 2131626655;
    public static final int icon_share_fb_nomarl = 2131626656;
    public static final int icon_share_ins_1 = 2131626657;
    public static final int icon_share_ins_2 = 2131626658;
    public static final int icon_share_ins_nomarl = 2131626659;
    public static final int icon_share_line_1 = 2131626660;
    public static final int icon_share_line_2 = 2131626661;
    public static final int icon_share_line_nomarl = 2131626662;
    public static final int icon_share_message_1 = 2131626664;
    public static final int icon_share_message_2 = 2131626665;
    public static final int icon_share_message_nomarl = 2131626666;
    public static final int icon_share_video_delete = 2131626667;
    public static final int icon_sticker_fashi = 2131626675;
    public static final int icon_sticker_sdlu = 2131626676;
    /**
     * icon_strength_1 to 3 hold 2131626677 to 2131626679, so icon_strength_N is 2131626676 + N.
     */
    public static final int icon_strength_1 = 2131626677;
    public static final int icon_strength_2 = 2131626678;
    public static final int icon_strength_3 = 2131626679;
    public static final int icon_system_identityicon = 2131626681;
    public static final int icon_team = 2131626682;
    public static final int icon_user_bottom_chat = 2131626683;
    public static final int icon_user_bottom_chat_star = 2131626684;
    public static final int icon_user_card = 2131626690;
    public static final int icon_user_card_living_top = 2131626691;
    public static final int icon_user_card_top = 2131626692;
    public static final int icon_user_dialog_home = 2131626693;
    public static final int icon_user_get_congratulations_to_obtain = 2131626695;
    /**
     * The icon_user names step unevenly, home_follow_0 at 2131626697, home_msg at 2131626701 and
     * living_card at 2131626706.
     */
    public static final int icon_user_home_follow_0 = 2131626697;
    public static final int icon_user_home_msg = 2131626701;
    public static final int icon_user_living_card = 2131626706;
    public static final int icon_video_able = 2131626715;
    public static final int icon_video_beauty = 2131626716;
    public static final int icon_video_camera = 2131626717;
    public static final int icon_video_class = 2131626718;
    public static final int icon_video_close_1 = 2131626719;
    public static final int icon_video_comment = 2131626720;
    public static final int icon_video_comment_close = 2131626721;
    /**
     * icon_video_comment_like_1 to 3 are 2131626722 to 2131626724, so the suffix adds directly to
     * 2131626721.
     */
    public static final int icon_video_comment_like_1 = 2131626722;
    public static final int icon_video_comment_like_2 = 2131626723;
    public static final int icon_video_comment_like_3 = 2131626724;
    public static final int icon_video_cut = 2131626725;
    public static final int icon_video_delete = 2131626726;
    /**
     * icon_video_edit_special_1 to 4 are 2131626727 to 2131626730 and the cancel variant follows
     * at 2131626731, so cancel sits where a fifth numbered entry would fall.
     */
    public static final int icon_video_edit_special_1 = 2131626727;
    public static final int icon_video_edit_special_2 = 2131626728;
    public static final int icon_video_edit_special_3 = 2131626729;
    public static final int icon_video_edit_special_4 = 2131626730;
    public static final int icon_video_edit_special_cancel = 2131626731;
    public static final int icon_video_filter = 2131626732;
    /**
     * The flash pair and music_collect pair each map a 0 or 1 suffix to consecutive values,
     * flash_0 2131626733 and flash_1 2131626734, music_collect_0 2131626739 and music_collect_1
     * 2131626740.
     */
    public static final int icon_video_flash_0 = 2131626733;
    public static final int icon_video_flash_1 = 2131626734;
    public static final int icon_video_goods = 2131626735;
    public static final int icon_video_music = 2131626737;
    public static final int icon_video_music_back = 2131626738;
    public static final int icon_video_music_collect_0 = 2131626739;
    public static final int icon_video_music_collect_1 = 2131626740;
    public static final int icon_video_music_edit_left = 2131626741;
    public static final int icon_video_music_edit_right = 2131626742;
    public static final int icon_video_music_pause = 2131626743;
    public static final int icon_video_music_play = 2131626744;
    public static final int icon_video_music_wave = 2131626745;
    public static final int icon_video_next = 2131626746;
    public static final int icon_video_play = 2131626747;
    public static final int icon_video_process_close = 2131626748;
    /**
     * icon_video_pub_location_0 and _1 are 2131626749 and 2131626750, the same 0 and 1 pattern.
     */
    public static final int icon_video_pub_location_0 = 2131626749;
    public static final int icon_video_pub_location_1 = 2131626750;
    public static final int icon_video_share = 2131626751;
    public static final int icon_video_special = 2131626752;
    public static final int icon_video_stickers = 2131626753;
    public static final int icon_video_volume = 2131626754;
    public static final int icon_voice_bottom = 2131626759;
    public static final int icon_voice_open = 2131626764;
    /**
     * icon_voice_play_01 to 04 hold 2131626765 to 2131626768, so frame N is 2131626764 + N; N = 0
     * gives 2131626764, icon_voice_open.
     */
    public static final int icon_voice_play_01 = 2131626765;
    public static final int icon_voice_play_02 = 2131626766;
    public static final int icon_voice_play_03 = 2131626767;
    public static final int icon_voice_play_04 = 2131626768;
    public static final int icon_voice_star = 2131626769;
    public static final int icon_vs = 2131626779;
    public static final int icon_win = 2131626781;
    /**
     * icon_win_continue_1 to 10 sort as strings, 1, 10, 2, 3 to 9, on 2131626782 to 2131626791, so
     * icon_win_continue_1 + 2 gives 2131626784, which is icon_win_continue_2, while
     * icon_win_continue_3 is 2131626785. Each right variant is its base plus 10 in the same order:
     * icon_win_continue_right_3 is 2131626795.
     */
    public static final int icon_win_continue_1 = 2131626782;
    public static final int icon_win_continue_10 = 2131626783;
    public static final int icon_win_continue_2 = 2131626784;
    public static final int icon_win_continue_3 = 2131626785;
    public static final int icon_win_continue_4 = 2131626786;
    public static final int icon_win_continue_5 = 2131626787;
    public static final int icon_win_continue_6 = 2131626788;
    public static final int icon_win_continue_7 = 2131626789;
    public static final int icon_win_continue_8 = 2131626790;
    public static final int icon_win_continue_9 = 2131626791;
    public static final int icon_win_continue_right_1 = 2131626792;
    public static final int icon_win_continue_right_10 = 2131626793;
    public static final int icon_win_continue_right_2 = 2131626794;
    public static final int icon_win_continue_right_3 = 2131626795;
    public static final int icon_win_continue_right_4 = 2131626796;
    public static final int icon_win_continue_right_5 = 2131626797;
    public static final int icon_win_continue_right_6 = 2131626798;
    public static final int icon_win_continue_right_7 = 2131626799;
    public static final int icon_win_continue_right_8 = 2131626800;
    public static final int icon_win_continue_right_9 = 2131626801;
    /**
     * image_update_top and img_free_gift are adjacent, 2131626848 and 2131626849.
     */
    public static final int image_update_top = 2131626848;
    public static final int img_free_gift = 2131626849;
    public static final int kiss = 2131626852;
    /**
     * The live_guard_level names pair each rank with an _icon variant right after it, first,
     * second, third in string order, on 2131626903 to 2131626908; a rank's icon is its base plus
     * one.
     */
    public static final int live_guard_level_first = 2131626903;
    public static final int live_guard_level_first_icon = 2131626904;
    public static final int live_guard_level_second = 2131626905;
    public static final int live_guard_level_second_icon = 2131626906;
    public static final int live_guard_level_third = 2131626907;
    public static final int live_guard_level_third_icon = 2131626908;
    /**
     * live_play_00000 to live_play_00023 are 24 consecutive values, 2131626918 to 2131626941,
     * five-digit padded, so frame N is 2131626918 + N. An offset of 24 gives 2131626942, which is
     * living_sign_01, so a frame loop must stop at 23.
     */
    public static final int live_play_00000 = 2131626918;
    public static final int live_play_00001 = 2131626919;
    public static final int live_play_00002 = 2131626920;
    public static final int live_play_00003 = 2131626921;
    public static final int live_play_00004 = 2131626922;
    public static final int live_play_00005 = 2131626923;
    public static final int live_play_00006 = 2131626924;
    public static final int live_play_00007 = 2131626925;
    public static final int live_play_00008 = 2131626926;
    public static final int live_play_00009 = 2131626927;
    public static final int live_play_00010 = 2131626928;
    public static final int live_play_00011 = 2131626929;
    public static final int live_play_00012 = 2131626930;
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
     * living_sign_01 to living_sign_22 hold 2131626942 to 2131626963, so living_sign_N is
     * 2131626941 + N; N = 23 gives 2131626964, load_image_00.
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
     * load_image_00 to 07 are 2131626964 to 2131626971, so load_image_N is 2131626964 + N, and
     * loading follows at 2131626972.
     */
    public static final int load_image_00 = 2131626964;
    public static final int load_image_01 = 2131626965;
    public static final int load_image_02 = 2131626966;
    public static final int load_image_03 = 2131626967;
    public static final int load_image_04 = 2131626968;
    public static final int load_image_05 = 2131626969;
    public static final int load_image_06 = 2131626970;
    public static final int load_image_07 = 2131626971;
    public static final int loading = 2131626972;
    /**
     * lucky_bg_light carries only even numbers, 00000 to 00044, 23 names on the consecutive values
     * 2131626976 to 2131626998, so frame N is 2131626976 + N / 2 for even N; 00020 gives
     * 2131626976 + 10 = 2131626986, matching the field. An odd N has no field and integer division
     * would map it to the even frame below.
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
     * lucky_bg_normal is 2131627000, two above lucky_bg_light_00044, so one value lies between the
     * light frames and this name.
     */
    public static final int lucky_bg_normal = 2131627000;
    /**
     * lucky_round uses the same even numbering, 00000 to 00044 on 2131627003 to 2131627025, so
     * frame N is 2131627003 + N / 2; 00044 gives 2131627003 + 22 = 2131627025.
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
    public static final int mad = 2131627028;
    /**
     * micing_00000 to micing_00029 are thirty consecutive values, 2131627029 to 2131627058, so
     * frame N is 2131627029 + N for N from 0 to 29.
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
    public static final int near_start_chat = 2131627062;
    public static final int nosepick = 2131627063;
    /**
     * pk01 to pk19 hold 2131627064 to 2131627082, two-digit padded, so pkN is 2131627063 + N for N
     * from 1 to 19.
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
     * The pk_blue names share the prefix pk_blue_00014 followed by 1 to 15, and sort as strings:
     * 1, 10 to 15, then 2 to 9. So pk_blue_000142 is 2131627090, while the first value plus one,
     * 2131627084, is pk_blue_0001410. The 15 names fill 2131627083 to 2131627097.
     */
    public static final int pk_blue_000141 = 2131627083;
    public static final int pk_blue_0001410 = 2131627084;
    public static final int pk_blue_0001411 = 2131627085;
    public static final int pk_blue_0001412 = 2131627086;
    public static final int pk_blue_0001413 = 2131627087;
    public static final int pk_blue_0001414 = 2131627088;
    public static final int pk_blue_0001415 = 2131627089;
    public static final int pk_blue_000142 = 2131627090;
    public static final int pk_blue_000143 = 2131627091;
    public static final int pk_blue_000144 = 2131627092;
    public static final int pk_blue_000145 = 2131627093;
    public static final int pk_blue_000146 = 2131627094;
    public static final int pk_blue_000147 = 2131627095;
    public static final int pk_blue_000148 = 2131627096;
    public static final int pk_blue_000149 = 2131627097;
    /**
     * pk_pink_00000 to pk_pink_00014 are padded and consecutive, 2131627098 to 2131627112, so
     * frame N is 2131627098 + N, unlike the pk_blue names just above.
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
     * The red_icon names carry odd numbers 1 to 31 and sort as strings: 1, 11, 13 to 29, 3, 31, 5,
     * 7, 9 on 2131627149 to 2131627164. So red_icon_3 is 2131627160, above red_icon_29 at
     * 2131627159, and red_icon_5 is 2131627162; no offset rule maps the number to the value.
     */
    public static final int red_icon_1 = 2131627149;
    public static final int red_icon_11 = 2131627150;
    public static final int red_icon_13 = 2131627151;
    public static final int red_icon_15 = 2131627152;
    public static final int red_icon_17 = 2131627153;
    public static final int red_icon_19 = 2131627154;
    public static final int red_icon_21 = 2131627155;
    public static final int red_icon_23 = 2131627156;
    public static final int red_icon_25 = 2131627157;
    public static final int red_icon_27 = 2131627158;
    public static final int red_icon_29 = 2131627159;
    public static final int red_icon_3 = 2131627160;
    public static final int red_icon_31 = 2131627161;
    public static final int red_icon_5 = 2131627162;
    public static final int red_icon_7 = 2131627163;
    public static final int red_icon_9 = 2131627164;
    /**
     * regular_blue, 2131627165, directly follows the red_icon group, and the two selector_image
     * names take 2131627167 and 2131627168.
     */
    public static final int regular_blue = 2131627165;
    public static final int selector_image_add = 2131627167;
    public static final int selector_image_cancel = 2131627168;
    public static final int shhh = 2131627169;
    public static final int shy = 2131627171;
    public static final int silent = 2131627172;
    public static final int sleep = 2131627173;
    public static final int smile = 2131627174;
    public static final int support = 2131627175;
    public static final int sweat = 2131627176;
    /**
     * tab_mian_top_bg keeps its spelling as written; it sits at 2131627177 between sweat and
     * toasted by string order.
     */
    public static final int tab_mian_top_bg = 2131627177;
    public static final int toasted = 2131627178;
    /**
     * v_101 to v_103 are consecutive, 2131627179 to 2131627181, so v_N is 2131627078 + N for N
     * from 101 to 103; vs follows at 2131627182.
     */
    public static final int v_101 = 2131627179;
    public static final int v_102 = 2131627180;
    public static final int v_103 = 2131627181;
    public static final int vs = 2131627182;
    public static final int what = 2131627183;
    public static final int whimper = 2131627184;
    /**
     * witty holds 2131627188, the highest value in the class, four above whimper at 2131627184.
     */
    public static final int witty = 2131627188;

    /**
     * The private constructor is the only constructor and has an empty body, so no code outside
     * this class can create an instance, and a subclass could not call it even if the class were
     * not final.
     */
    private R$mipmap() {
    }
}
