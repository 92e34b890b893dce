/*
 * Holds compile-time int identifiers for noble-themed background images in four families: a
 * per-level global background, danmu corner pieces (right top, right bottom and one top-center
 * piece), join-effect backgrounds and frame backgrounds. Each value is a 32-bit Android resource
 * id whose upper 16 bits are 0x7f0e for every constant here, so they differ only in the low 16-bit
 * entry index. Across the whole file the values follow lexicographic name order rather than
 * numeric suffix order, and together they fill 0x7f0e0181 through 0x7f0e02a1 with no gap and no
 * repeat, 289 ids for 289 fields. Because these are static final primitives initialized with
 * literals, Java inlines them into any class that reads them, so changing a value here only takes
 * effect after dependent classes are recompiled.
 */
package com.jalnorex.live;

// Constant resource identifiers for noble-level background mipmaps.
public final class R$mipmap
{
	/**
	 * The global backgrounds cover levels 1 to 7 and are numbered consecutively, so level n maps
	 * to 0x7f0e0276 + n. For example level 4 gives 0x7f0e0276 + 4 = 0x7f0e027a, matching the field
	 * below. The file lists them from level 7 down, but that order carries no meaning for the
	 * values.
	 */
	public final static int bg_noble_global_level_7 = 0x7f0e027d;

	public final static int bg_noble_global_level_6 = 0x7f0e027c;

	public final static int bg_noble_global_level_5 = 0x7f0e027b;

	public final static int bg_noble_global_level_4 = 0x7f0e027a;

	public final static int bg_noble_global_level_3 = 0x7f0e0279;

	public final static int bg_noble_global_level_2 = 0x7f0e0278;

	public final static int bg_noble_global_level_1 = 0x7f0e0277;

	/**
	 * Right-top danmu pieces exist for levels 4 to 7 with the same fourteen suffixes each: 0, 1,
	 * 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 23. Within a level the ids follow the text order of
	 * the suffix, so for level 7 the sequence is 0 (0x20d), 1 (0x20e), 10 (0x20f), 12, 14, 16, 18,
	 * then 2 (0x214), 20, 22, 23, 4, 6, and finally 8 (0x21a). A caller cannot compute an id by
	 * adding the suffix to a base.
	 */
	public final static int bg_noble_danmu_right_top_level_7_23 = 0x7f0e0217;

	public final static int bg_noble_danmu_right_top_level_7_22 = 0x7f0e0216;

	public final static int bg_noble_danmu_right_top_level_7_20 = 0x7f0e0215;

	public final static int bg_noble_danmu_right_top_level_7_18 = 0x7f0e0213;

	public final static int bg_noble_danmu_right_top_level_7_16 = 0x7f0e0212;

	public final static int bg_noble_danmu_right_top_level_7_14 = 0x7f0e0211;

	public final static int bg_noble_danmu_right_top_level_7_12 = 0x7f0e0210;

	public final static int bg_noble_danmu_right_top_level_7_10 = 0x7f0e020f;

	/**
	 * Suffix 8 holds the highest level-7 right-top id, 0x7f0e021a, because "8" sorts last among
	 * this level's suffixes.
	 */
	public final static int bg_noble_danmu_right_top_level_7_8 = 0x7f0e021a;

	public final static int bg_noble_danmu_right_top_level_7_6 = 0x7f0e0219;

	public final static int bg_noble_danmu_right_top_level_7_4 = 0x7f0e0218;

	public final static int bg_noble_danmu_right_top_level_7_2 = 0x7f0e0214;

	public final static int bg_noble_danmu_right_top_level_7_1 = 0x7f0e020e;

	/**
	 * Suffix 0 is the start of each fourteen-entry right-top block: level 7 starts at 0x20d, and
	 * each lower level starts 14 entries earlier.
	 */
	public final static int bg_noble_danmu_right_top_level_7_0 = 0x7f0e020d;

	/**
	 * Level 6 repeats level 7's suffix set and layout shifted down by 14, so level 6 suffix 0 is
	 * 0x20d - 0xe = 0x7f0e01ff.
	 */
	public final static int bg_noble_danmu_right_top_level_6_23 = 0x7f0e0209;

	public final static int bg_noble_danmu_right_top_level_6_22 = 0x7f0e0208;

	public final static int bg_noble_danmu_right_top_level_6_20 = 0x7f0e0207;

	public final static int bg_noble_danmu_right_top_level_6_18 = 0x7f0e0205;

	public final static int bg_noble_danmu_right_top_level_6_16 = 0x7f0e0204;

	public final static int bg_noble_danmu_right_top_level_6_14 = 0x7f0e0203;

	public final static int bg_noble_danmu_right_top_level_6_12 = 0x7f0e0202;

	public final static int bg_noble_danmu_right_top_level_6_10 = 0x7f0e0201;

	public final static int bg_noble_danmu_right_top_level_6_8 = 0x7f0e020c;

	public final static int bg_noble_danmu_right_top_level_6_6 = 0x7f0e020b;

	public final static int bg_noble_danmu_right_top_level_6_4 = 0x7f0e020a;

	public final static int bg_noble_danmu_right_top_level_6_2 = 0x7f0e0206;

	public final static int bg_noble_danmu_right_top_level_6_1 = 0x7f0e0200;

	public final static int bg_noble_danmu_right_top_level_6_0 = 0x7f0e01ff;

	/**
	 * Level 5 keeps the same fourteen-entry layout, starting at 0x7f0e01f1 for suffix 0, which is
	 * 14 below level 6's start.
	 */
	public final static int bg_noble_danmu_right_top_level_5_23 = 0x7f0e01fb;

	public final static int bg_noble_danmu_right_top_level_5_22 = 0x7f0e01fa;

	public final static int bg_noble_danmu_right_top_level_5_20 = 0x7f0e01f9;

	public final static int bg_noble_danmu_right_top_level_5_18 = 0x7f0e01f7;

	public final static int bg_noble_danmu_right_top_level_5_16 = 0x7f0e01f6;

	public final static int bg_noble_danmu_right_top_level_5_14 = 0x7f0e01f5;

	public final static int bg_noble_danmu_right_top_level_5_12 = 0x7f0e01f4;

	public final static int bg_noble_danmu_right_top_level_5_10 = 0x7f0e01f3;

	public final static int bg_noble_danmu_right_top_level_5_8 = 0x7f0e01fe;

	public final static int bg_noble_danmu_right_top_level_5_6 = 0x7f0e01fd;

	public final static int bg_noble_danmu_right_top_level_5_4 = 0x7f0e01fc;

	public final static int bg_noble_danmu_right_top_level_5_2 = 0x7f0e01f8;

	public final static int bg_noble_danmu_right_top_level_5_1 = 0x7f0e01f2;

	public final static int bg_noble_danmu_right_top_level_5_0 = 0x7f0e01f1;

	/**
	 * Level 4 is the lowest full right-top level, with suffix 0 at 0x7f0e01e3 and suffix 8 at
	 * 0x7f0e01f0.
	 */
	public final static int bg_noble_danmu_right_top_level_4_23 = 0x7f0e01ed;

	public final static int bg_noble_danmu_right_top_level_4_22 = 0x7f0e01ec;

	public final static int bg_noble_danmu_right_top_level_4_20 = 0x7f0e01eb;

	public final static int bg_noble_danmu_right_top_level_4_18 = 0x7f0e01e9;

	public final static int bg_noble_danmu_right_top_level_4_16 = 0x7f0e01e8;

	public final static int bg_noble_danmu_right_top_level_4_14 = 0x7f0e01e7;

	public final static int bg_noble_danmu_right_top_level_4_12 = 0x7f0e01e6;

	public final static int bg_noble_danmu_right_top_level_4_10 = 0x7f0e01e5;

	public final static int bg_noble_danmu_right_top_level_4_8 = 0x7f0e01f0;

	public final static int bg_noble_danmu_right_top_level_4_6 = 0x7f0e01ef;

	public final static int bg_noble_danmu_right_top_level_4_4 = 0x7f0e01ee;

	public final static int bg_noble_danmu_right_top_level_4_2 = 0x7f0e01ea;

	public final static int bg_noble_danmu_right_top_level_4_1 = 0x7f0e01e4;

	public final static int bg_noble_danmu_right_top_level_4_0 = 0x7f0e01e3;

	/**
	 * Level 3 has only suffix 0 in the right-top family, and there is no right-top entry for
	 * levels 1 or 2. Its id 0x7f0e01e2 sits between the last right-bottom id and level 4's block,
	 * because "right_bottom" sorts before "right_top".
	 */
	public final static int bg_noble_danmu_right_top_level_3_0 = 0x7f0e01e2;

	/**
	 * Right-bottom danmu pieces use the suffix set 6, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 19,
	 * 21, 23, with no 18, 20 or 22, unlike the right-top family. Sorted as text, suffix 9 comes
	 * last in each level, so 7_9 holds 0x7f0e01e1, the top of this family.
	 */
	public final static int bg_noble_danmu_right_bottom_level_7_9 = 0x7f0e01e1;

	public final static int bg_noble_danmu_right_bottom_level_7_8 = 0x7f0e01e0;

	public final static int bg_noble_danmu_right_bottom_level_7_6 = 0x7f0e01df;

	public final static int bg_noble_danmu_right_bottom_level_7_23 = 0x7f0e01de;

	public final static int bg_noble_danmu_right_bottom_level_7_21 = 0x7f0e01dd;

	public final static int bg_noble_danmu_right_bottom_level_7_19 = 0x7f0e01dc;

	public final static int bg_noble_danmu_right_bottom_level_7_17 = 0x7f0e01db;

	public final static int bg_noble_danmu_right_bottom_level_7_16 = 0x7f0e01da;

	public final static int bg_noble_danmu_right_bottom_level_7_15 = 0x7f0e01d9;

	public final static int bg_noble_danmu_right_bottom_level_7_14 = 0x7f0e01d8;

	public final static int bg_noble_danmu_right_bottom_level_7_13 = 0x7f0e01d7;

	public final static int bg_noble_danmu_right_bottom_level_7_12 = 0x7f0e01d6;

	public final static int bg_noble_danmu_right_bottom_level_7_11 = 0x7f0e01d5;

	/**
	 * Suffix 10 opens each right-bottom level block; level 7's block runs from 0x7f0e01d4 (suffix
	 * 10) to 0x7f0e01e1 (suffix 9), fourteen entries.
	 */
	public final static int bg_noble_danmu_right_bottom_level_7_10 = 0x7f0e01d4;

	/**
	 * Levels 2 to 7 each take fourteen consecutive ids, so level 6's block begins at 0x1d4 - 0xe =
	 * 0x7f0e01c6 for suffix 10.
	 */
	public final static int bg_noble_danmu_right_bottom_level_6_9 = 0x7f0e01d3;

	public final static int bg_noble_danmu_right_bottom_level_6_8 = 0x7f0e01d2;

	public final static int bg_noble_danmu_right_bottom_level_6_6 = 0x7f0e01d1;

	public final static int bg_noble_danmu_right_bottom_level_6_23 = 0x7f0e01d0;

	public final static int bg_noble_danmu_right_bottom_level_6_21 = 0x7f0e01cf;

	public final static int bg_noble_danmu_right_bottom_level_6_19 = 0x7f0e01ce;

	public final static int bg_noble_danmu_right_bottom_level_6_17 = 0x7f0e01cd;

	public final static int bg_noble_danmu_right_bottom_level_6_16 = 0x7f0e01cc;

	public final static int bg_noble_danmu_right_bottom_level_6_15 = 0x7f0e01cb;

	public final static int bg_noble_danmu_right_bottom_level_6_14 = 0x7f0e01ca;

	public final static int bg_noble_danmu_right_bottom_level_6_13 = 0x7f0e01c9;

	public final static int bg_noble_danmu_right_bottom_level_6_12 = 0x7f0e01c8;

	public final static int bg_noble_danmu_right_bottom_level_6_11 = 0x7f0e01c7;

	public final static int bg_noble_danmu_right_bottom_level_6_10 = 0x7f0e01c6;

	/**
	 * Level 5 runs from 0x7f0e01b8 (suffix 10) to 0x7f0e01c5 (suffix 9).
	 */
	public final static int bg_noble_danmu_right_bottom_level_5_9 = 0x7f0e01c5;

	public final static int bg_noble_danmu_right_bottom_level_5_8 = 0x7f0e01c4;

	public final static int bg_noble_danmu_right_bottom_level_5_6 = 0x7f0e01c3;

	public final static int bg_noble_danmu_right_bottom_level_5_23 = 0x7f0e01c2;

	public final static int bg_noble_danmu_right_bottom_level_5_21 = 0x7f0e01c1;

	public final static int bg_noble_danmu_right_bottom_level_5_19 = 0x7f0e01c0;

	public final static int bg_noble_danmu_right_bottom_level_5_17 = 0x7f0e01bf;

	public final static int bg_noble_danmu_right_bottom_level_5_16 = 0x7f0e01be;

	public final static int bg_noble_danmu_right_bottom_level_5_15 = 0x7f0e01bd;

	public final static int bg_noble_danmu_right_bottom_level_5_14 = 0x7f0e01bc;

	public final static int bg_noble_danmu_right_bottom_level_5_13 = 0x7f0e01bb;

	public final static int bg_noble_danmu_right_bottom_level_5_12 = 0x7f0e01ba;

	public final static int bg_noble_danmu_right_bottom_level_5_11 = 0x7f0e01b9;

	public final static int bg_noble_danmu_right_bottom_level_5_10 = 0x7f0e01b8;

	/**
	 * Level 4 runs from 0x7f0e01aa (suffix 10) to 0x7f0e01b7 (suffix 9).
	 */
	public final static int bg_noble_danmu_right_bottom_level_4_9 = 0x7f0e01b7;

	public final static int bg_noble_danmu_right_bottom_level_4_8 = 0x7f0e01b6;

	public final static int bg_noble_danmu_right_bottom_level_4_6 = 0x7f0e01b5;

	public final static int bg_noble_danmu_right_bottom_level_4_23 = 0x7f0e01b4;

	public final static int bg_noble_danmu_right_bottom_level_4_21 = 0x7f0e01b3;

	public final static int bg_noble_danmu_right_bottom_level_4_19 = 0x7f0e01b2;

	public final static int bg_noble_danmu_right_bottom_level_4_17 = 0x7f0e01b1;

	public final static int bg_noble_danmu_right_bottom_level_4_16 = 0x7f0e01b0;

	public final static int bg_noble_danmu_right_bottom_level_4_15 = 0x7f0e01af;

	public final static int bg_noble_danmu_right_bottom_level_4_14 = 0x7f0e01ae;

	public final static int bg_noble_danmu_right_bottom_level_4_13 = 0x7f0e01ad;

	public final static int bg_noble_danmu_right_bottom_level_4_12 = 0x7f0e01ac;

	public final static int bg_noble_danmu_right_bottom_level_4_11 = 0x7f0e01ab;

	public final static int bg_noble_danmu_right_bottom_level_4_10 = 0x7f0e01aa;

	/**
	 * Level 3 runs from 0x7f0e019c (suffix 10) to 0x7f0e01a9 (suffix 9).
	 */
	public final static int bg_noble_danmu_right_bottom_level_3_9 = 0x7f0e01a9;

	public final static int bg_noble_danmu_right_bottom_level_3_8 = 0x7f0e01a8;

	public final static int bg_noble_danmu_right_bottom_level_3_6 = 0x7f0e01a7;

	public final static int bg_noble_danmu_right_bottom_level_3_23 = 0x7f0e01a6;

	public final static int bg_noble_danmu_right_bottom_level_3_21 = 0x7f0e01a5;

	public final static int bg_noble_danmu_right_bottom_level_3_19 = 0x7f0e01a4;

	public final static int bg_noble_danmu_right_bottom_level_3_17 = 0x7f0e01a3;

	public final static int bg_noble_danmu_right_bottom_level_3_16 = 0x7f0e01a2;

	public final static int bg_noble_danmu_right_bottom_level_3_15 = 0x7f0e01a1;

	public final static int bg_noble_danmu_right_bottom_level_3_14 = 0x7f0e01a0;

	public final static int bg_noble_danmu_right_bottom_level_3_13 = 0x7f0e019f;

	public final static int bg_noble_danmu_right_bottom_level_3_12 = 0x7f0e019e;

	public final static int bg_noble_danmu_right_bottom_level_3_11 = 0x7f0e019d;

	public final static int bg_noble_danmu_right_bottom_level_3_10 = 0x7f0e019c;

	/**
	 * Level 2 runs from 0x7f0e018e (suffix 10) to 0x7f0e019b (suffix 9), and it is the lowest
	 * level with the full fourteen suffixes.
	 */
	public final static int bg_noble_danmu_right_bottom_level_2_9 = 0x7f0e019b;

	public final static int bg_noble_danmu_right_bottom_level_2_8 = 0x7f0e019a;

	public final static int bg_noble_danmu_right_bottom_level_2_6 = 0x7f0e0199;

	public final static int bg_noble_danmu_right_bottom_level_2_23 = 0x7f0e0198;

	public final static int bg_noble_danmu_right_bottom_level_2_21 = 0x7f0e0197;

	public final static int bg_noble_danmu_right_bottom_level_2_19 = 0x7f0e0196;

	public final static int bg_noble_danmu_right_bottom_level_2_17 = 0x7f0e0195;

	public final static int bg_noble_danmu_right_bottom_level_2_16 = 0x7f0e0194;

	public final static int bg_noble_danmu_right_bottom_level_2_15 = 0x7f0e0193;

	public final static int bg_noble_danmu_right_bottom_level_2_14 = 0x7f0e0192;

	public final static int bg_noble_danmu_right_bottom_level_2_13 = 0x7f0e0191;

	public final static int bg_noble_danmu_right_bottom_level_2_12 = 0x7f0e0190;

	public final static int bg_noble_danmu_right_bottom_level_2_11 = 0x7f0e018f;

	public final static int bg_noble_danmu_right_bottom_level_2_10 = 0x7f0e018e;

	/**
	 * Level 1 has no suffix 10 entry, so its block is thirteen ids long and starts at suffix 11.
	 * Code that picks a right-bottom piece by level and suffix has no constant for level 1 suffix
	 * 10.
	 */
	public final static int bg_noble_danmu_right_bottom_level_1_9 = 0x7f0e018d;

	public final static int bg_noble_danmu_right_bottom_level_1_8 = 0x7f0e018c;

	public final static int bg_noble_danmu_right_bottom_level_1_6 = 0x7f0e018b;

	public final static int bg_noble_danmu_right_bottom_level_1_23 = 0x7f0e018a;

	public final static int bg_noble_danmu_right_bottom_level_1_21 = 0x7f0e0189;

	public final static int bg_noble_danmu_right_bottom_level_1_19 = 0x7f0e0188;

	public final static int bg_noble_danmu_right_bottom_level_1_17 = 0x7f0e0187;

	public final static int bg_noble_danmu_right_bottom_level_1_16 = 0x7f0e0186;

	public final static int bg_noble_danmu_right_bottom_level_1_15 = 0x7f0e0185;

	public final static int bg_noble_danmu_right_bottom_level_1_14 = 0x7f0e0184;

	public final static int bg_noble_danmu_right_bottom_level_1_13 = 0x7f0e0183;

	public final static int bg_noble_danmu_right_bottom_level_1_12 = 0x7f0e0182;

	/**
	 * With suffix 10 absent, suffix 11 takes the first level-1 slot, 0x7f0e0181, which is the
	 * lowest value in this file.
	 */
	public final static int bg_noble_danmu_right_bottom_level_1_11 = 0x7f0e0181;

	/**
	 * Only level 2 has a top-center piece. Its id 0x7f0e021b falls just after the right-top block
	 * ending at 0x21a and just before the first frame id at 0x21c, because "danmu_top" sorts after
	 * "danmu_right" and before "frame".
	 */
	public final static int bg_noble_danmu_top_center_level_2 = 0x7f0e021b;

	/**
	 * Join backgrounds for level 3 cover only suffixes 10 to 15. Since all six suffixes are two
	 * digits, text order matches numeric order here: 10 is 0x29c and 15 is 0x2a1, the highest id
	 * in the file.
	 */
	public final static int bg_noble_join_level_3_15 = 0x7f0e02a1;

	public final static int bg_noble_join_level_3_14 = 0x7f0e02a0;

	public final static int bg_noble_join_level_3_13 = 0x7f0e029f;

	public final static int bg_noble_join_level_3_12 = 0x7f0e029e;

	public final static int bg_noble_join_level_3_11 = 0x7f0e029d;

	public final static int bg_noble_join_level_3_10 = 0x7f0e029c;

	/**
	 * Join levels 1 and 2 use fifteen suffixes: 3, 5, 7, 8, 9 and 10 through 19. Text order puts
	 * the two-digit ones first, so for level 2 the ids run 10 (0x28d) through 19 (0x296), then 3
	 * (0x297), 5, 7, 8, and 9 (0x29b).
	 */
	public final static int bg_noble_join_level_2_9 = 0x7f0e029b;

	public final static int bg_noble_join_level_2_8 = 0x7f0e029a;

	public final static int bg_noble_join_level_2_7 = 0x7f0e0299;

	/**
	 * Suffix 4 and 6 are absent from the join family, so the id after 2_3 belongs to 2_5.
	 */
	public final static int bg_noble_join_level_2_5 = 0x7f0e0298;

	public final static int bg_noble_join_level_2_3 = 0x7f0e0297;

	public final static int bg_noble_join_level_2_19 = 0x7f0e0296;

	public final static int bg_noble_join_level_2_18 = 0x7f0e0295;

	public final static int bg_noble_join_level_2_17 = 0x7f0e0294;

	public final static int bg_noble_join_level_2_16 = 0x7f0e0293;

	public final static int bg_noble_join_level_2_15 = 0x7f0e0292;

	public final static int bg_noble_join_level_2_14 = 0x7f0e0291;

	public final static int bg_noble_join_level_2_13 = 0x7f0e0290;

	public final static int bg_noble_join_level_2_12 = 0x7f0e028f;

	public final static int bg_noble_join_level_2_11 = 0x7f0e028e;

	public final static int bg_noble_join_level_2_10 = 0x7f0e028d;

	/**
	 * Level 1 join ids follow the same layout, 0x7f0e027e (suffix 10) through 0x7f0e028c (suffix
	 * 9). The block starts one above global level 7 at 0x27d, since "global" sorts before "join".
	 */
	public final static int bg_noble_join_level_1_9 = 0x7f0e028c;

	public final static int bg_noble_join_level_1_8 = 0x7f0e028b;

	public final static int bg_noble_join_level_1_7 = 0x7f0e028a;

	public final static int bg_noble_join_level_1_5 = 0x7f0e0289;

	public final static int bg_noble_join_level_1_3 = 0x7f0e0288;

	public final static int bg_noble_join_level_1_19 = 0x7f0e0287;

	public final static int bg_noble_join_level_1_18 = 0x7f0e0286;

	public final static int bg_noble_join_level_1_17 = 0x7f0e0285;

	public final static int bg_noble_join_level_1_16 = 0x7f0e0284;

	public final static int bg_noble_join_level_1_15 = 0x7f0e0283;

	public final static int bg_noble_join_level_1_14 = 0x7f0e0282;

	public final static int bg_noble_join_level_1_13 = 0x7f0e0281;

	public final static int bg_noble_join_level_1_12 = 0x7f0e0280;

	public final static int bg_noble_join_level_1_11 = 0x7f0e027f;

	/**
	 * Suffix 10 is the first level-1 join id, 0x7f0e027e.
	 */
	public final static int bg_noble_join_level_1_10 = 0x7f0e027e;

	/**
	 * Frame backgrounds use thirteen suffixes per level, drawn from 5, 7, 9, 10 to 17, 19, 21 and
	 * 23, and each level leaves one of them out. Level 7 has 23 but no 16, so its ids run from
	 * 0x26a (suffix 10) to 0x276 (suffix 9).
	 */
	public final static int bg_noble_frame_level_7_9 = 0x7f0e0276;

	public final static int bg_noble_frame_level_7_7 = 0x7f0e0275;

	public final static int bg_noble_frame_level_7_5 = 0x7f0e0274;

	public final static int bg_noble_frame_level_7_23 = 0x7f0e0273;

	public final static int bg_noble_frame_level_7_21 = 0x7f0e0272;

	public final static int bg_noble_frame_level_7_19 = 0x7f0e0271;

	public final static int bg_noble_frame_level_7_17 = 0x7f0e0270;

	public final static int bg_noble_frame_level_7_15 = 0x7f0e026f;

	/**
	 * The step from 7_15 (0x26f) to 7_14 (0x26e) is one, and 7_15 to 7_17 (0x270) is also one,
	 * because suffix 16 is missing at this level.
	 */
	public final static int bg_noble_frame_level_7_14 = 0x7f0e026e;

	public final static int bg_noble_frame_level_7_13 = 0x7f0e026d;

	public final static int bg_noble_frame_level_7_12 = 0x7f0e026c;

	public final static int bg_noble_frame_level_7_11 = 0x7f0e026b;

	public final static int bg_noble_frame_level_7_10 = 0x7f0e026a;

	/**
	 * Levels 4, 5 and 6 include 16 but have no 23, so 21 is the highest suffix and it sorts just
	 * before 5. Level 6 spans 0x7f0e025d (suffix 10) to 0x7f0e0269 (suffix 9).
	 */
	public final static int bg_noble_frame_level_6_9 = 0x7f0e0269;

	public final static int bg_noble_frame_level_6_7 = 0x7f0e0268;

	public final static int bg_noble_frame_level_6_5 = 0x7f0e0267;

	public final static int bg_noble_frame_level_6_21 = 0x7f0e0266;

	public final static int bg_noble_frame_level_6_19 = 0x7f0e0265;

	public final static int bg_noble_frame_level_6_17 = 0x7f0e0264;

	public final static int bg_noble_frame_level_6_16 = 0x7f0e0263;

	public final static int bg_noble_frame_level_6_15 = 0x7f0e0262;

	public final static int bg_noble_frame_level_6_14 = 0x7f0e0261;

	public final static int bg_noble_frame_level_6_13 = 0x7f0e0260;

	public final static int bg_noble_frame_level_6_12 = 0x7f0e025f;

	public final static int bg_noble_frame_level_6_11 = 0x7f0e025e;

	public final static int bg_noble_frame_level_6_10 = 0x7f0e025d;

	/**
	 * Level 5 has the same suffix set as level 6 and spans 0x7f0e0250 to 0x7f0e025c.
	 */
	public final static int bg_noble_frame_level_5_9 = 0x7f0e025c;

	public final static int bg_noble_frame_level_5_7 = 0x7f0e025b;

	public final static int bg_noble_frame_level_5_5 = 0x7f0e025a;

	public final static int bg_noble_frame_level_5_21 = 0x7f0e0259;

	public final static int bg_noble_frame_level_5_19 = 0x7f0e0258;

	public final static int bg_noble_frame_level_5_17 = 0x7f0e0257;

	public final static int bg_noble_frame_level_5_16 = 0x7f0e0256;

	public final static int bg_noble_frame_level_5_15 = 0x7f0e0255;

	public final static int bg_noble_frame_level_5_14 = 0x7f0e0254;

	public final static int bg_noble_frame_level_5_13 = 0x7f0e0253;

	public final static int bg_noble_frame_level_5_12 = 0x7f0e0252;

	public final static int bg_noble_frame_level_5_11 = 0x7f0e0251;

	public final static int bg_noble_frame_level_5_10 = 0x7f0e0250;

	/**
	 * Level 4 has the same suffix set and spans 0x7f0e0243 to 0x7f0e024f.
	 */
	public final static int bg_noble_frame_level_4_9 = 0x7f0e024f;

	public final static int bg_noble_frame_level_4_7 = 0x7f0e024e;

	public final static int bg_noble_frame_level_4_5 = 0x7f0e024d;

	public final static int bg_noble_frame_level_4_21 = 0x7f0e024c;

	public final static int bg_noble_frame_level_4_19 = 0x7f0e024b;

	public final static int bg_noble_frame_level_4_17 = 0x7f0e024a;

	public final static int bg_noble_frame_level_4_16 = 0x7f0e0249;

	public final static int bg_noble_frame_level_4_15 = 0x7f0e0248;

	public final static int bg_noble_frame_level_4_14 = 0x7f0e0247;

	public final static int bg_noble_frame_level_4_13 = 0x7f0e0246;

	public final static int bg_noble_frame_level_4_12 = 0x7f0e0245;

	public final static int bg_noble_frame_level_4_11 = 0x7f0e0244;

	public final static int bg_noble_frame_level_4_10 = 0x7f0e0243;

	/**
	 * Level 3 has 23 and 16 but no 13, so 3_12 (0x238) is followed directly by 3_14 (0x239). The
	 * level spans 0x7f0e0236 to 0x7f0e0242.
	 */
	public final static int bg_noble_frame_level_3_9 = 0x7f0e0242;

	public final static int bg_noble_frame_level_3_7 = 0x7f0e0241;

	public final static int bg_noble_frame_level_3_5 = 0x7f0e0240;

	public final static int bg_noble_frame_level_3_23 = 0x7f0e023f;

	public final static int bg_noble_frame_level_3_21 = 0x7f0e023e;

	public final static int bg_noble_frame_level_3_19 = 0x7f0e023d;

	public final static int bg_noble_frame_level_3_17 = 0x7f0e023c;

	public final static int bg_noble_frame_level_3_16 = 0x7f0e023b;

	public final static int bg_noble_frame_level_3_15 = 0x7f0e023a;

	public final static int bg_noble_frame_level_3_14 = 0x7f0e0239;

	public final static int bg_noble_frame_level_3_12 = 0x7f0e0238;

	public final static int bg_noble_frame_level_3_11 = 0x7f0e0237;

	public final static int bg_noble_frame_level_3_10 = 0x7f0e0236;

	/**
	 * Level 2 has 16 and 23 but no 14, so 2_13 (0x22c) is followed by 2_15 (0x22d). The level
	 * spans 0x7f0e0229 to 0x7f0e0235.
	 */
	public final static int bg_noble_frame_level_2_9 = 0x7f0e0235;

	public final static int bg_noble_frame_level_2_7 = 0x7f0e0234;

	public final static int bg_noble_frame_level_2_5 = 0x7f0e0233;

	public final static int bg_noble_frame_level_2_23 = 0x7f0e0232;

	public final static int bg_noble_frame_level_2_21 = 0x7f0e0231;

	public final static int bg_noble_frame_level_2_19 = 0x7f0e0230;

	public final static int bg_noble_frame_level_2_17 = 0x7f0e022f;

	public final static int bg_noble_frame_level_2_16 = 0x7f0e022e;

	public final static int bg_noble_frame_level_2_15 = 0x7f0e022d;

	public final static int bg_noble_frame_level_2_13 = 0x7f0e022c;

	public final static int bg_noble_frame_level_2_12 = 0x7f0e022b;

	public final static int bg_noble_frame_level_2_11 = 0x7f0e022a;

	public final static int bg_noble_frame_level_2_10 = 0x7f0e0229;

	/**
	 * Level 1 has 14 and 23 but no 16, like level 7, so 1_15 (0x221) is followed by 1_17 (0x222).
	 * The level spans 0x7f0e021c to 0x7f0e0228.
	 */
	public final static int bg_noble_frame_level_1_9 = 0x7f0e0228;

	public final static int bg_noble_frame_level_1_7 = 0x7f0e0227;

	public final static int bg_noble_frame_level_1_5 = 0x7f0e0226;

	public final static int bg_noble_frame_level_1_23 = 0x7f0e0225;

	public final static int bg_noble_frame_level_1_21 = 0x7f0e0224;

	public final static int bg_noble_frame_level_1_19 = 0x7f0e0223;

	public final static int bg_noble_frame_level_1_17 = 0x7f0e0222;

	public final static int bg_noble_frame_level_1_15 = 0x7f0e0221;

	public final static int bg_noble_frame_level_1_14 = 0x7f0e0220;

	public final static int bg_noble_frame_level_1_13 = 0x7f0e021f;

	public final static int bg_noble_frame_level_1_12 = 0x7f0e021e;

	public final static int bg_noble_frame_level_1_11 = 0x7f0e021d;

	/**
	 * 0x7f0e021c is the lowest frame id, one above the top-center piece. Every frame level is
	 * exactly thirteen entries, so level n's suffix 10 is 0x21c + 13 × (n - 1); for level 3 that
	 * gives 0x21c + 26 = 0x236.
	 */
	public final static int bg_noble_frame_level_1_10 = 0x7f0e021c;

}
