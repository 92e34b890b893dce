/*
 * Maps each image name to an int id, and the class holds nothing but these 289 public static final
 * constants, with no methods or mutable state. The values run from 0x7f0e015d to 0x7f0e027d and
 * rise by exactly one at each declaration. The names are declared in lexical
 * (character-by-character) order: the danmu groups come first (left_top, the single-level set,
 * right_bottom, right_top, top_center), then frame, then global. Because every initializer is a
 * constant expression, javac copies these numbers into any class that reads them. A class compiled
 * against an old copy keeps the old value until it is recompiled, and the constants can serve as
 * switch case labels.
 */
package com.jalnorex.main;

// Resource ids of the mipmap images: noble danmu, frame and global backgrounds.
public final class R$mipmap {
    /**
     * Left_top level 6 holds 14 entries with suffixes 3, 4, 5, 7, 8, 10, 12, 14, 16, 18, 20, 21,
     * 22 and 23. The sort is by text, not by number, so 6_10 gets 0x7f0e015d while 6_3 comes nine
     * ids later at 0x7f0e0166. An id therefore cannot be computed by adding the suffix to a base;
     * reading the named constant is the reliable path.
     */
    public static final int bg_noble_danmu_left_top_level_6_10 = 0x7f0e015d;
    public static final int bg_noble_danmu_left_top_level_6_12 = 0x7f0e015e;
    public static final int bg_noble_danmu_left_top_level_6_14 = 0x7f0e015f;
    public static final int bg_noble_danmu_left_top_level_6_16 = 0x7f0e0160;
    public static final int bg_noble_danmu_left_top_level_6_18 = 0x7f0e0161;
    public static final int bg_noble_danmu_left_top_level_6_20 = 0x7f0e0162;
    public static final int bg_noble_danmu_left_top_level_6_21 = 0x7f0e0163;
    public static final int bg_noble_danmu_left_top_level_6_22 = 0x7f0e0164;
    public static final int bg_noble_danmu_left_top_level_6_23 = 0x7f0e0165;
    /**
     * The single-digit suffixes 3, 4, 5, 7 and 8 sort after the two-digit ones because '3' is
     * greater than '1' and '2' in character order. That places them at the end of the level 6
     * block, from 0x7f0e0166 to 0x7f0e016a.
     */
    public static final int bg_noble_danmu_left_top_level_6_3 = 0x7f0e0166;
    public static final int bg_noble_danmu_left_top_level_6_4 = 0x7f0e0167;
    public static final int bg_noble_danmu_left_top_level_6_5 = 0x7f0e0168;
    public static final int bg_noble_danmu_left_top_level_6_7 = 0x7f0e0169;
    public static final int bg_noble_danmu_left_top_level_6_8 = 0x7f0e016a;
    /**
     * Left_top level 7 uses the same 14 suffixes as level 6, so each level 7 id equals its level 6
     * counterpart plus 14. For example, 0x7f0e015d + 0xe = 0x7f0e016b for suffix 10. This holds
     * only while both blocks keep identical suffix sets.
     */
    public static final int bg_noble_danmu_left_top_level_7_10 = 0x7f0e016b;
    public static final int bg_noble_danmu_left_top_level_7_12 = 0x7f0e016c;
    public static final int bg_noble_danmu_left_top_level_7_14 = 0x7f0e016d;
    public static final int bg_noble_danmu_left_top_level_7_16 = 0x7f0e016e;
    public static final int bg_noble_danmu_left_top_level_7_18 = 0x7f0e016f;
    public static final int bg_noble_danmu_left_top_level_7_20 = 0x7f0e0170;
    public static final int bg_noble_danmu_left_top_level_7_21 = 0x7f0e0171;
    public static final int bg_noble_danmu_left_top_level_7_22 = 0x7f0e0172;
    public static final int bg_noble_danmu_left_top_level_7_23 = 0x7f0e0173;
    public static final int bg_noble_danmu_left_top_level_7_3 = 0x7f0e0174;
    public static final int bg_noble_danmu_left_top_level_7_4 = 0x7f0e0175;
    public static final int bg_noble_danmu_left_top_level_7_5 = 0x7f0e0176;
    public static final int bg_noble_danmu_left_top_level_7_7 = 0x7f0e0177;
    public static final int bg_noble_danmu_left_top_level_7_8 = 0x7f0e0178;
    /**
     * These constants form one id per level, from 1 to 7, at 0x7f0e0179 through 0x7f0e017f. Level
     * n therefore maps to 0x7f0e0178 + n; level 4 gives 0x7f0e017c. Arithmetic of this kind is
     * valid only for n from 1 to 7 and only while the seven lines stay contiguous. The names sort
     * after left_top because "lev" follows "lef" ('v' comes after 'f').
     */
    public static final int bg_noble_danmu_level_1 = 0x7f0e0179;
    public static final int bg_noble_danmu_level_2 = 0x7f0e017a;
    public static final int bg_noble_danmu_level_3 = 0x7f0e017b;
    public static final int bg_noble_danmu_level_4 = 0x7f0e017c;
    public static final int bg_noble_danmu_level_5 = 0x7f0e017d;
    public static final int bg_noble_danmu_level_6 = 0x7f0e017e;
    public static final int bg_noble_danmu_level_7 = 0x7f0e017f;
    /**
     * Right_bottom level 1 holds 14 entries with suffixes 6, 8, 9, 10 through 17, 19, 21 and 23.
     * Text order puts 1_6, 1_8 and 1_9 at the end of the block, from 0x7f0e018b to 0x7f0e018d,
     * after 1_23.
     */
    public static final int bg_noble_danmu_right_bottom_level_1_10 = 0x7f0e0180;
    public static final int bg_noble_danmu_right_bottom_level_1_11 = 0x7f0e0181;
    public static final int bg_noble_danmu_right_bottom_level_1_12 = 0x7f0e0182;
    public static final int bg_noble_danmu_right_bottom_level_1_13 = 0x7f0e0183;
    public static final int bg_noble_danmu_right_bottom_level_1_14 = 0x7f0e0184;
    public static final int bg_noble_danmu_right_bottom_level_1_15 = 0x7f0e0185;
    public static final int bg_noble_danmu_right_bottom_level_1_16 = 0x7f0e0186;
    public static final int bg_noble_danmu_right_bottom_level_1_17 = 0x7f0e0187;
    public static final int bg_noble_danmu_right_bottom_level_1_19 = 0x7f0e0188;
    public static final int bg_noble_danmu_right_bottom_level_1_21 = 0x7f0e0189;
    public static final int bg_noble_danmu_right_bottom_level_1_23 = 0x7f0e018a;
    public static final int bg_noble_danmu_right_bottom_level_1_6 = 0x7f0e018b;
    public static final int bg_noble_danmu_right_bottom_level_1_8 = 0x7f0e018c;
    public static final int bg_noble_danmu_right_bottom_level_1_9 = 0x7f0e018d;
    /**
     * Level 2 repeats level 1's 14 suffixes, so its block starts 14 ids later: 0x7f0e0180 + 0xe =
     * 0x7f0e018e for suffix 10. The same 14-id stride continues through level 7.
     */
    public static final int bg_noble_danmu_right_bottom_level_2_10 = 0x7f0e018e;
    public static final int bg_noble_danmu_right_bottom_level_2_11 = 0x7f0e018f;
    public static final int bg_noble_danmu_right_bottom_level_2_12 = 0x7f0e0190;
    public static final int bg_noble_danmu_right_bottom_level_2_13 = 0x7f0e0191;
    public static final int bg_noble_danmu_right_bottom_level_2_14 = 0x7f0e0192;
    public static final int bg_noble_danmu_right_bottom_level_2_15 = 0x7f0e0193;
    public static final int bg_noble_danmu_right_bottom_level_2_16 = 0x7f0e0194;
    public static final int bg_noble_danmu_right_bottom_level_2_17 = 0x7f0e0195;
    public static final int bg_noble_danmu_right_bottom_level_2_19 = 0x7f0e0196;
    public static final int bg_noble_danmu_right_bottom_level_2_21 = 0x7f0e0197;
    public static final int bg_noble_danmu_right_bottom_level_2_23 = 0x7f0e0198;
    public static final int bg_noble_danmu_right_bottom_level_2_6 = 0x7f0e0199;
    public static final int bg_noble_danmu_right_bottom_level_2_8 = 0x7f0e019a;
    public static final int bg_noble_danmu_right_bottom_level_2_9 = 0x7f0e019b;
    /**
     * Level 3 begins at 0x7f0e019c, which is 0x7f0e0180 + 2 × 14, matching the fixed block size of
     * the right_bottom levels.
     */
    public static final int bg_noble_danmu_right_bottom_level_3_10 = 0x7f0e019c;
    public static final int bg_noble_danmu_right_bottom_level_3_11 = 0x7f0e019d;
    public static final int bg_noble_danmu_right_bottom_level_3_12 = 0x7f0e019e;
    public static final int bg_noble_danmu_right_bottom_level_3_13 = 0x7f0e019f;
    public static final int bg_noble_danmu_right_bottom_level_3_14 = 0x7f0e01a0;
    public static final int bg_noble_danmu_right_bottom_level_3_15 = 0x7f0e01a1;
    public static final int bg_noble_danmu_right_bottom_level_3_16 = 0x7f0e01a2;
    public static final int bg_noble_danmu_right_bottom_level_3_17 = 0x7f0e01a3;
    public static final int bg_noble_danmu_right_bottom_level_3_19 = 0x7f0e01a4;
    public static final int bg_noble_danmu_right_bottom_level_3_21 = 0x7f0e01a5;
    public static final int bg_noble_danmu_right_bottom_level_3_23 = 0x7f0e01a6;
    public static final int bg_noble_danmu_right_bottom_level_3_6 = 0x7f0e01a7;
    public static final int bg_noble_danmu_right_bottom_level_3_8 = 0x7f0e01a8;
    public static final int bg_noble_danmu_right_bottom_level_3_9 = 0x7f0e01a9;
    /**
     * Level 4 begins at 0x7f0e01aa, which is 0x7f0e0180 + 3 × 14, with the same 14 suffixes as
     * levels 1 to 3.
     */
    public static final int bg_noble_danmu_right_bottom_level_4_10 = 0x7f0e01aa;
    public static final int bg_noble_danmu_right_bottom_level_4_11 = 0x7f0e01ab;
    public static final int bg_noble_danmu_right_bottom_level_4_12 = 0x7f0e01ac;
    public static final int bg_noble_danmu_right_bottom_level_4_13 = 0x7f0e01ad;
    public static final int bg_noble_danmu_right_bottom_level_4_14 = 0x7f0e01ae;
    public static final int bg_noble_danmu_right_bottom_level_4_15 = 0x7f0e01af;
    public static final int bg_noble_danmu_right_bottom_level_4_16 = 0x7f0e01b0;
    public static final int bg_noble_danmu_right_bottom_level_4_17 = 0x7f0e01b1;
    public static final int bg_noble_danmu_right_bottom_level_4_19 = 0x7f0e01b2;
    public static final int bg_noble_danmu_right_bottom_level_4_21 = 0x7f0e01b3;
    public static final int bg_noble_danmu_right_bottom_level_4_23 = 0x7f0e01b4;
    public static final int bg_noble_danmu_right_bottom_level_4_6 = 0x7f0e01b5;
    public static final int bg_noble_danmu_right_bottom_level_4_8 = 0x7f0e01b6;
    public static final int bg_noble_danmu_right_bottom_level_4_9 = 0x7f0e01b7;
    /**
     * Level 5 begins at 0x7f0e01b8, which is 0x7f0e0180 + 4 × 14.
     */
    public static final int bg_noble_danmu_right_bottom_level_5_10 = 0x7f0e01b8;
    public static final int bg_noble_danmu_right_bottom_level_5_11 = 0x7f0e01b9;
    public static final int bg_noble_danmu_right_bottom_level_5_12 = 0x7f0e01ba;
    public static final int bg_noble_danmu_right_bottom_level_5_13 = 0x7f0e01bb;
    public static final int bg_noble_danmu_right_bottom_level_5_14 = 0x7f0e01bc;
    public static final int bg_noble_danmu_right_bottom_level_5_15 = 0x7f0e01bd;
    public static final int bg_noble_danmu_right_bottom_level_5_16 = 0x7f0e01be;
    public static final int bg_noble_danmu_right_bottom_level_5_17 = 0x7f0e01bf;
    public static final int bg_noble_danmu_right_bottom_level_5_19 = 0x7f0e01c0;
    public static final int bg_noble_danmu_right_bottom_level_5_21 = 0x7f0e01c1;
    public static final int bg_noble_danmu_right_bottom_level_5_23 = 0x7f0e01c2;
    public static final int bg_noble_danmu_right_bottom_level_5_6 = 0x7f0e01c3;
    public static final int bg_noble_danmu_right_bottom_level_5_8 = 0x7f0e01c4;
    public static final int bg_noble_danmu_right_bottom_level_5_9 = 0x7f0e01c5;
    /**
     * Level 6 begins at 0x7f0e01c6, which is 0x7f0e0180 + 5 × 14.
     */
    public static final int bg_noble_danmu_right_bottom_level_6_10 = 0x7f0e01c6;
    public static final int bg_noble_danmu_right_bottom_level_6_11 = 0x7f0e01c7;
    public static final int bg_noble_danmu_right_bottom_level_6_12 = 0x7f0e01c8;
    public static final int bg_noble_danmu_right_bottom_level_6_13 = 0x7f0e01c9;
    public static final int bg_noble_danmu_right_bottom_level_6_14 = 0x7f0e01ca;
    public static final int bg_noble_danmu_right_bottom_level_6_15 = 0x7f0e01cb;
    public static final int bg_noble_danmu_right_bottom_level_6_16 = 0x7f0e01cc;
    public static final int bg_noble_danmu_right_bottom_level_6_17 = 0x7f0e01cd;
    public static final int bg_noble_danmu_right_bottom_level_6_19 = 0x7f0e01ce;
    public static final int bg_noble_danmu_right_bottom_level_6_21 = 0x7f0e01cf;
    public static final int bg_noble_danmu_right_bottom_level_6_23 = 0x7f0e01d0;
    public static final int bg_noble_danmu_right_bottom_level_6_6 = 0x7f0e01d1;
    public static final int bg_noble_danmu_right_bottom_level_6_8 = 0x7f0e01d2;
    public static final int bg_noble_danmu_right_bottom_level_6_9 = 0x7f0e01d3;
    /**
     * Level 7 is the last right_bottom block, spanning 0x7f0e01d4 (0x7f0e0180 + 6 × 14) to
     * 0x7f0e01e1. Across levels 1 to 7 the right_bottom names total 98 ids.
     */
    public static final int bg_noble_danmu_right_bottom_level_7_10 = 0x7f0e01d4;
    public static final int bg_noble_danmu_right_bottom_level_7_11 = 0x7f0e01d5;
    public static final int bg_noble_danmu_right_bottom_level_7_12 = 0x7f0e01d6;
    public static final int bg_noble_danmu_right_bottom_level_7_13 = 0x7f0e01d7;
    public static final int bg_noble_danmu_right_bottom_level_7_14 = 0x7f0e01d8;
    public static final int bg_noble_danmu_right_bottom_level_7_15 = 0x7f0e01d9;
    public static final int bg_noble_danmu_right_bottom_level_7_16 = 0x7f0e01da;
    public static final int bg_noble_danmu_right_bottom_level_7_17 = 0x7f0e01db;
    public static final int bg_noble_danmu_right_bottom_level_7_19 = 0x7f0e01dc;
    public static final int bg_noble_danmu_right_bottom_level_7_21 = 0x7f0e01dd;
    public static final int bg_noble_danmu_right_bottom_level_7_23 = 0x7f0e01de;
    public static final int bg_noble_danmu_right_bottom_level_7_6 = 0x7f0e01df;
    public static final int bg_noble_danmu_right_bottom_level_7_8 = 0x7f0e01e0;
    public static final int bg_noble_danmu_right_bottom_level_7_9 = 0x7f0e01e1;
    /**
     * Right_top starts at level 3, and that level has a single entry with suffix 0. Right_bottom
     * ("b") sorts before right_top ("t"), so this line follows the last right_bottom id directly.
     */
    public static final int bg_noble_danmu_right_top_level_3_0 = 0x7f0e01e2;
    /**
     * Right_top levels 4 to 7 each hold 14 entries with suffixes 0, 1, 2, 4, 6, 8, 10, 12, 14, 16,
     * 18, 20, 22 and 23. In text order these run 0, 1, 10, 12, 14, 16, 18, 2, 20, 22, 23, 4, 6, 8,
     * so suffix 2 sits seventh in its block rather than third.
     */
    public static final int bg_noble_danmu_right_top_level_4_0 = 0x7f0e01e3;
    public static final int bg_noble_danmu_right_top_level_4_1 = 0x7f0e01e4;
    public static final int bg_noble_danmu_right_top_level_4_10 = 0x7f0e01e5;
    public static final int bg_noble_danmu_right_top_level_4_12 = 0x7f0e01e6;
    public static final int bg_noble_danmu_right_top_level_4_14 = 0x7f0e01e7;
    public static final int bg_noble_danmu_right_top_level_4_16 = 0x7f0e01e8;
    public static final int bg_noble_danmu_right_top_level_4_18 = 0x7f0e01e9;
    public static final int bg_noble_danmu_right_top_level_4_2 = 0x7f0e01ea;
    public static final int bg_noble_danmu_right_top_level_4_20 = 0x7f0e01eb;
    public static final int bg_noble_danmu_right_top_level_4_22 = 0x7f0e01ec;
    public static final int bg_noble_danmu_right_top_level_4_23 = 0x7f0e01ed;
    public static final int bg_noble_danmu_right_top_level_4_4 = 0x7f0e01ee;
    public static final int bg_noble_danmu_right_top_level_4_6 = 0x7f0e01ef;
    public static final int bg_noble_danmu_right_top_level_4_8 = 0x7f0e01f0;
    /**
     * Right_top level 5 starts at 0x7f0e01f1, which is 14 ids after level 4's first entry at
     * 0x7f0e01e3.
     */
    public static final int bg_noble_danmu_right_top_level_5_0 = 0x7f0e01f1;
    public static final int bg_noble_danmu_right_top_level_5_1 = 0x7f0e01f2;
    public static final int bg_noble_danmu_right_top_level_5_10 = 0x7f0e01f3;
    public static final int bg_noble_danmu_right_top_level_5_12 = 0x7f0e01f4;
    public static final int bg_noble_danmu_right_top_level_5_14 = 0x7f0e01f5;
    public static final int bg_noble_danmu_right_top_level_5_16 = 0x7f0e01f6;
    public static final int bg_noble_danmu_right_top_level_5_18 = 0x7f0e01f7;
    public static final int bg_noble_danmu_right_top_level_5_2 = 0x7f0e01f8;
    public static final int bg_noble_danmu_right_top_level_5_20 = 0x7f0e01f9;
    public static final int bg_noble_danmu_right_top_level_5_22 = 0x7f0e01fa;
    public static final int bg_noble_danmu_right_top_level_5_23 = 0x7f0e01fb;
    public static final int bg_noble_danmu_right_top_level_5_4 = 0x7f0e01fc;
    public static final int bg_noble_danmu_right_top_level_5_6 = 0x7f0e01fd;
    public static final int bg_noble_danmu_right_top_level_5_8 = 0x7f0e01fe;
    /**
     * Right_top level 6 starts at 0x7f0e01ff, 14 ids after level 5, following the same suffix
     * order.
     */
    public static final int bg_noble_danmu_right_top_level_6_0 = 0x7f0e01ff;
    public static final int bg_noble_danmu_right_top_level_6_1 = 0x7f0e0200;
    public static final int bg_noble_danmu_right_top_level_6_10 = 0x7f0e0201;
    public static final int bg_noble_danmu_right_top_level_6_12 = 0x7f0e0202;
    public static final int bg_noble_danmu_right_top_level_6_14 = 0x7f0e0203;
    public static final int bg_noble_danmu_right_top_level_6_16 = 0x7f0e0204;
    public static final int bg_noble_danmu_right_top_level_6_18 = 0x7f0e0205;
    public static final int bg_noble_danmu_right_top_level_6_2 = 0x7f0e0206;
    public static final int bg_noble_danmu_right_top_level_6_20 = 0x7f0e0207;
    public static final int bg_noble_danmu_right_top_level_6_22 = 0x7f0e0208;
    public static final int bg_noble_danmu_right_top_level_6_23 = 0x7f0e0209;
    public static final int bg_noble_danmu_right_top_level_6_4 = 0x7f0e020a;
    public static final int bg_noble_danmu_right_top_level_6_6 = 0x7f0e020b;
    public static final int bg_noble_danmu_right_top_level_6_8 = 0x7f0e020c;
    /**
     * Right_top level 7 spans 0x7f0e020d to 0x7f0e021a and closes the right_top names. Together
     * these total 57 ids: one for level 3 and 56 for levels 4 to 7.
     */
    public static final int bg_noble_danmu_right_top_level_7_0 = 0x7f0e020d;
    public static final int bg_noble_danmu_right_top_level_7_1 = 0x7f0e020e;
    public static final int bg_noble_danmu_right_top_level_7_10 = 0x7f0e020f;
    public static final int bg_noble_danmu_right_top_level_7_12 = 0x7f0e0210;
    public static final int bg_noble_danmu_right_top_level_7_14 = 0x7f0e0211;
    public static final int bg_noble_danmu_right_top_level_7_16 = 0x7f0e0212;
    public static final int bg_noble_danmu_right_top_level_7_18 = 0x7f0e0213;
    public static final int bg_noble_danmu_right_top_level_7_2 = 0x7f0e0214;
    public static final int bg_noble_danmu_right_top_level_7_20 = 0x7f0e0215;
    public static final int bg_noble_danmu_right_top_level_7_22 = 0x7f0e0216;
    public static final int bg_noble_danmu_right_top_level_7_23 = 0x7f0e0217;
    public static final int bg_noble_danmu_right_top_level_7_4 = 0x7f0e0218;
    public static final int bg_noble_danmu_right_top_level_7_6 = 0x7f0e0219;
    public static final int bg_noble_danmu_right_top_level_7_8 = 0x7f0e021a;
    /**
     * Top_center is a single id, for level 2 only. It sorts after every right_ name because 't'
     * follows 'r', and it is the last danmu constant before the frame group.
     */
    public static final int bg_noble_danmu_top_center_level_2 = 0x7f0e021b;
    /**
     * Frame level 1 holds 13 entries with suffixes 5, 7, 9, 10 through 15, 17, 19, 21 and 23.
     * "frame" sorts after "danmu", so this group starts right after top_center, at 0x7f0e021c.
     */
    public static final int bg_noble_frame_level_1_10 = 0x7f0e021c;
    public static final int bg_noble_frame_level_1_11 = 0x7f0e021d;
    public static final int bg_noble_frame_level_1_12 = 0x7f0e021e;
    public static final int bg_noble_frame_level_1_13 = 0x7f0e021f;
    public static final int bg_noble_frame_level_1_14 = 0x7f0e0220;
    public static final int bg_noble_frame_level_1_15 = 0x7f0e0221;
    public static final int bg_noble_frame_level_1_17 = 0x7f0e0222;
    public static final int bg_noble_frame_level_1_19 = 0x7f0e0223;
    public static final int bg_noble_frame_level_1_21 = 0x7f0e0224;
    public static final int bg_noble_frame_level_1_23 = 0x7f0e0225;
    public static final int bg_noble_frame_level_1_5 = 0x7f0e0226;
    public static final int bg_noble_frame_level_1_7 = 0x7f0e0227;
    public static final int bg_noble_frame_level_1_9 = 0x7f0e0228;
    /**
     * Frame level 2 also has 13 entries, but its suffixes include 16 and exclude 14. The block
     * still starts 13 ids after level 1 (0x7f0e021c + 0xd = 0x7f0e0229), yet a given suffix does
     * not always sit at the same position in each block.
     */
    public static final int bg_noble_frame_level_2_10 = 0x7f0e0229;
    public static final int bg_noble_frame_level_2_11 = 0x7f0e022a;
    public static final int bg_noble_frame_level_2_12 = 0x7f0e022b;
    public static final int bg_noble_frame_level_2_13 = 0x7f0e022c;
    public static final int bg_noble_frame_level_2_15 = 0x7f0e022d;
    public static final int bg_noble_frame_level_2_16 = 0x7f0e022e;
    public static final int bg_noble_frame_level_2_17 = 0x7f0e022f;
    public static final int bg_noble_frame_level_2_19 = 0x7f0e0230;
    public static final int bg_noble_frame_level_2_21 = 0x7f0e0231;
    public static final int bg_noble_frame_level_2_23 = 0x7f0e0232;
    public static final int bg_noble_frame_level_2_5 = 0x7f0e0233;
    public static final int bg_noble_frame_level_2_7 = 0x7f0e0234;
    public static final int bg_noble_frame_level_2_9 = 0x7f0e0235;
    /**
     * Frame level 3's suffixes are 5, 7, 9, 10, 11, 12, 14 through 17, 19, 21 and 23, which is 13
     * entries without 13. Code that looks up a frame id by level and suffix must stay within the
     * combinations declared for that level.
     */
    public static final int bg_noble_frame_level_3_10 = 0x7f0e0236;
    public static final int bg_noble_frame_level_3_11 = 0x7f0e0237;
    public static final int bg_noble_frame_level_3_12 = 0x7f0e0238;
    public static final int bg_noble_frame_level_3_14 = 0x7f0e0239;
    public static final int bg_noble_frame_level_3_15 = 0x7f0e023a;
    public static final int bg_noble_frame_level_3_16 = 0x7f0e023b;
    public static final int bg_noble_frame_level_3_17 = 0x7f0e023c;
    public static final int bg_noble_frame_level_3_19 = 0x7f0e023d;
    public static final int bg_noble_frame_level_3_21 = 0x7f0e023e;
    public static final int bg_noble_frame_level_3_23 = 0x7f0e023f;
    public static final int bg_noble_frame_level_3_5 = 0x7f0e0240;
    public static final int bg_noble_frame_level_3_7 = 0x7f0e0241;
    public static final int bg_noble_frame_level_3_9 = 0x7f0e0242;
    /**
     * Frame levels 4, 5 and 6 share one suffix set: 5, 7, 9, 10 through 17, 19 and 21. That is 13
     * entries, and the highest suffix is 21 rather than 23.
     */
    public static final int bg_noble_frame_level_4_10 = 0x7f0e0243;
    public static final int bg_noble_frame_level_4_11 = 0x7f0e0244;
    public static final int bg_noble_frame_level_4_12 = 0x7f0e0245;
    public static final int bg_noble_frame_level_4_13 = 0x7f0e0246;
    public static final int bg_noble_frame_level_4_14 = 0x7f0e0247;
    public static final int bg_noble_frame_level_4_15 = 0x7f0e0248;
    public static final int bg_noble_frame_level_4_16 = 0x7f0e0249;
    public static final int bg_noble_frame_level_4_17 = 0x7f0e024a;
    public static final int bg_noble_frame_level_4_19 = 0x7f0e024b;
    public static final int bg_noble_frame_level_4_21 = 0x7f0e024c;
    public static final int bg_noble_frame_level_4_5 = 0x7f0e024d;
    public static final int bg_noble_frame_level_4_7 = 0x7f0e024e;
    public static final int bg_noble_frame_level_4_9 = 0x7f0e024f;
    /**
     * Frame level 5 starts at 0x7f0e0250, 13 ids after level 4's first entry at 0x7f0e0243.
     */
    public static final int bg_noble_frame_level_5_10 = 0x7f0e0250;
    public static final int bg_noble_frame_level_5_11 = 0x7f0e0251;
    public static final int bg_noble_frame_level_5_12 = 0x7f0e0252;
    public static final int bg_noble_frame_level_5_13 = 0x7f0e0253;
    public static final int bg_noble_frame_level_5_14 = 0x7f0e0254;
    public static final int bg_noble_frame_level_5_15 = 0x7f0e0255;
    public static final int bg_noble_frame_level_5_16 = 0x7f0e0256;
    public static final int bg_noble_frame_level_5_17 = 0x7f0e0257;
    public static final int bg_noble_frame_level_5_19 = 0x7f0e0258;
    public static final int bg_noble_frame_level_5_21 = 0x7f0e0259;
    public static final int bg_noble_frame_level_5_5 = 0x7f0e025a;
    public static final int bg_noble_frame_level_5_7 = 0x7f0e025b;
    public static final int bg_noble_frame_level_5_9 = 0x7f0e025c;
    /**
     * Frame level 6 starts at 0x7f0e025d and uses the same suffixes as levels 4 and 5.
     */
    public static final int bg_noble_frame_level_6_10 = 0x7f0e025d;
    public static final int bg_noble_frame_level_6_11 = 0x7f0e025e;
    public static final int bg_noble_frame_level_6_12 = 0x7f0e025f;
    public static final int bg_noble_frame_level_6_13 = 0x7f0e0260;
    public static final int bg_noble_frame_level_6_14 = 0x7f0e0261;
    public static final int bg_noble_frame_level_6_15 = 0x7f0e0262;
    public static final int bg_noble_frame_level_6_16 = 0x7f0e0263;
    public static final int bg_noble_frame_level_6_17 = 0x7f0e0264;
    public static final int bg_noble_frame_level_6_19 = 0x7f0e0265;
    public static final int bg_noble_frame_level_6_21 = 0x7f0e0266;
    public static final int bg_noble_frame_level_6_5 = 0x7f0e0267;
    public static final int bg_noble_frame_level_6_7 = 0x7f0e0268;
    public static final int bg_noble_frame_level_6_9 = 0x7f0e0269;
    /**
     * Frame level 7 uses the same 13 suffixes as level 1, including 23 but not 16. Levels 1 to 7
     * together hold 91 frame ids, ending at 0x7f0e0276.
     */
    public static final int bg_noble_frame_level_7_10 = 0x7f0e026a;
    public static final int bg_noble_frame_level_7_11 = 0x7f0e026b;
    public static final int bg_noble_frame_level_7_12 = 0x7f0e026c;
    public static final int bg_noble_frame_level_7_13 = 0x7f0e026d;
    public static final int bg_noble_frame_level_7_14 = 0x7f0e026e;
    public static final int bg_noble_frame_level_7_15 = 0x7f0e026f;
    public static final int bg_noble_frame_level_7_17 = 0x7f0e0270;
    public static final int bg_noble_frame_level_7_19 = 0x7f0e0271;
    public static final int bg_noble_frame_level_7_21 = 0x7f0e0272;
    public static final int bg_noble_frame_level_7_23 = 0x7f0e0273;
    public static final int bg_noble_frame_level_7_5 = 0x7f0e0274;
    public static final int bg_noble_frame_level_7_7 = 0x7f0e0275;
    public static final int bg_noble_frame_level_7_9 = 0x7f0e0276;
    /**
     * These constants form one global id per level, from 1 to 7, at 0x7f0e0277 through 0x7f0e027d.
     * Level n therefore maps to 0x7f0e0276 + n for n from 1 to 7; level 7 gives 0x7f0e027d.
     */
    public static final int bg_noble_global_level_1 = 0x7f0e0277;
    public static final int bg_noble_global_level_2 = 0x7f0e0278;
    public static final int bg_noble_global_level_3 = 0x7f0e0279;
    public static final int bg_noble_global_level_4 = 0x7f0e027a;
    public static final int bg_noble_global_level_5 = 0x7f0e027b;
    public static final int bg_noble_global_level_6 = 0x7f0e027c;
    /**
     * This is the last and largest value in the table. Since the 289 ids form one contiguous run
     * with no repeats, no two names share a value, and all of them can appear together as case
     * labels in a single switch.
     */
    public static final int bg_noble_global_level_7 = 0x7f0e027d;
}
