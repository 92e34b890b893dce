/*
 * Gives each packaged mipmap image a named int, so calls that take a resource ID, such as
 * ImageView.setImageResource or Context.getDrawable, can receive a readable constant instead of a
 * raw number. The class has no methods and no mutable state, only int fields with constant values.
 * The values form two runs of entry indices: 0x151 to 0x261, written in decimal, and 0x3ba to
 * 0x55f, written in hex. Inside each run the index rises by one in the character order of the
 * names, not in the order the fields are written. So any arithmetic across these constants holds
 * only where name order and numeric order agree.
 */
package com.jalnorex.phonelive;

/**
 * Resource IDs for the app's mipmap images, used through the Android Resources API.
 * Each value must match the entry with the same name in the resource table packaged with the app.
 * These are static final int compile-time constants, so javac copies the numbers into every class
 * that uses them. A changed value reaches only the classes that are recompiled against this one.
 *
 * Each constant is an Android resource ID in the usual 0xPPTTEEEE layout. The top byte 0x7f is the
 * app's own package, the next byte (0x0e here, shared by every entry) is the resource type, and
 * the low 16 bits are the entry index. The fields are static final ints with constant
 * initializers, so Java inlines them into any class that reads them. Changing a value here has no
 * effect on classes compiled against the old value until those classes are recompiled too.
 */
public final class R$mipmap {
    /**
     * Worked conversion: 0x7f0e0000 equals 2131623936, and 2131624313 minus that is 377, or 0x179,
     * so this is entry 0x179. The seven level_N fields hold 0x179 through 0x17f. They come after
     * the whole left_top group, which ends at 0x178, even though they are written first here. The
     * names first differ at "lev" against "lef", and 'f' sorts before 'v'.
     */
    public static final int bg_noble_danmu_level_1 = 2131624313;
    public static final int bg_noble_danmu_level_2 = 2131624314;
    public static final int bg_noble_danmu_level_3 = 2131624315;
    public static final int bg_noble_danmu_level_4 = 2131624316;
    public static final int bg_noble_danmu_level_5 = 2131624317;
    public static final int bg_noble_danmu_level_6 = 2131624318;
    /**
     * Level 7 is 0x17f, and the next index, 0x180, belongs to
     * bg_noble_danmu_right_bottom_level_1_10. A computed ID such as bg_noble_danmu_level_1 + (n -
     * 1) gives the intended constant for n from 1 to 7. For n = 8 it lands on that right_bottom
     * image, which exists, so Resources returns a different picture instead of throwing
     * Resources.NotFoundException. Range-check such an n before adding.
     */
    public static final int bg_noble_danmu_level_7 = 2131624319;
    /**
     * 2131624273 is entry 0x151 (377 − 40 = 337), the lowest value written in decimal. The twelve
     * left_bottom fields, all at level 7, fill 0x151 through 0x15c, and left_top continues from
     * 0x15d.
     */
    public static final int bg_noble_danmu_left_bottom_level_7_14 = 2131624273;
    public static final int bg_noble_danmu_left_bottom_level_7_16 = 2131624274;
    public static final int bg_noble_danmu_left_bottom_level_7_18 = 2131624275;
    public static final int bg_noble_danmu_left_bottom_level_7_20 = 2131624276;
    public static final int bg_noble_danmu_left_bottom_level_7_21 = 2131624277;
    public static final int bg_noble_danmu_left_bottom_level_7_22 = 2131624278;
    public static final int bg_noble_danmu_left_bottom_level_7_23 = 2131624279;
    /**
     * Suffixes are ordered as text, not as numbers. So _3 (0x158) comes right after _23 (0x157)
     * and before _4 (0x159), and _14 is the first of the group. Sorted by value, the suffixes run
     * 14, 16, 18, 20, 21, 22, 23, 3, 4, 5, 7, 8. Code that needs them in numeric suffix order has
     * to list the constants in that order itself rather than rely on the IDs.
     */
    public static final int bg_noble_danmu_left_bottom_level_7_3 = 2131624280;
    public static final int bg_noble_danmu_left_bottom_level_7_4 = 2131624281;
    public static final int bg_noble_danmu_left_bottom_level_7_5 = 2131624282;
    public static final int bg_noble_danmu_left_bottom_level_7_7 = 2131624283;
    public static final int bg_noble_danmu_left_bottom_level_7_8 = 2131624284;
    /**
     * Left_top level 6 holds fourteen entries, from 0x15d (2131624285) to 0x16a (2131624298).
     * Level 7 uses the same fourteen suffixes in the same order, so each level 7 value equals the
     * level 6 value with the same suffix plus 14. For example, _10 goes from 0x15d to 0x16b and _8
     * from 0x16a to 0x178.
     */
    public static final int bg_noble_danmu_left_top_level_6_10 = 2131624285;
    public static final int bg_noble_danmu_left_top_level_6_12 = 2131624286;
    public static final int bg_noble_danmu_left_top_level_6_14 = 2131624287;
    public static final int bg_noble_danmu_left_top_level_6_16 = 2131624288;
    public static final int bg_noble_danmu_left_top_level_6_18 = 2131624289;
    public static final int bg_noble_danmu_left_top_level_6_20 = 2131624290;
    public static final int bg_noble_danmu_left_top_level_6_21 = 2131624291;
    public static final int bg_noble_danmu_left_top_level_6_22 = 2131624292;
    public static final int bg_noble_danmu_left_top_level_6_23 = 2131624293;
    public static final int bg_noble_danmu_left_top_level_6_3 = 2131624294;
    public static final int bg_noble_danmu_left_top_level_6_4 = 2131624295;
    public static final int bg_noble_danmu_left_top_level_6_5 = 2131624296;
    public static final int bg_noble_danmu_left_top_level_6_7 = 2131624297;
    public static final int bg_noble_danmu_left_top_level_6_8 = 2131624298;
    /**
     * Worked check of the +14 rule: 2131624299 − 2131623936 = 363 = 0x16b, and
     * bg_noble_danmu_left_top_level_6_10 is 0x15d, so 0x15d + 14 = 0x16b.
     */
    public static final int bg_noble_danmu_left_top_level_7_10 = 2131624299;
    public static final int bg_noble_danmu_left_top_level_7_12 = 2131624300;
    public static final int bg_noble_danmu_left_top_level_7_14 = 2131624301;
    public static final int bg_noble_danmu_left_top_level_7_16 = 2131624302;
    public static final int bg_noble_danmu_left_top_level_7_18 = 2131624303;
    public static final int bg_noble_danmu_left_top_level_7_20 = 2131624304;
    public static final int bg_noble_danmu_left_top_level_7_21 = 2131624305;
    public static final int bg_noble_danmu_left_top_level_7_22 = 2131624306;
    public static final int bg_noble_danmu_left_top_level_7_23 = 2131624307;
    public static final int bg_noble_danmu_left_top_level_7_3 = 2131624308;
    public static final int bg_noble_danmu_left_top_level_7_4 = 2131624309;
    public static final int bg_noble_danmu_left_top_level_7_5 = 2131624310;
    public static final int bg_noble_danmu_left_top_level_7_7 = 2131624311;
    public static final int bg_noble_danmu_left_top_level_7_8 = 2131624312;
    /**
     * Right_bottom starts at 0x180 (2131624320). It gives each of the seven levels the same
     * fourteen suffixes, in this text order: 10 to 17, 19, 21, 23, 6, 8 and 9. For a shared
     * suffix, the value at level L is the level 1 value plus 14 × (L − 1). For _10 at level 7 that
     * is 0x180 + 84 = 0x1d4, which matches 2131624404.
     */
    public static final int bg_noble_danmu_right_bottom_level_1_10 = 2131624320;
    public static final int bg_noble_danmu_right_bottom_level_1_11 = 2131624321;
    public static final int bg_noble_danmu_right_bottom_level_1_12 = 2131624322;
    public static final int bg_noble_danmu_right_bottom_level_1_13 = 2131624323;
    public static final int bg_noble_danmu_right_bottom_level_1_14 = 2131624324;
    public static final int bg_noble_danmu_right_bottom_level_1_15 = 2131624325;
    public static final int bg_noble_danmu_right_bottom_level_1_16 = 2131624326;
    public static final int bg_noble_danmu_right_bottom_level_1_17 = 2131624327;
    public static final int bg_noble_danmu_right_bottom_level_1_19 = 2131624328;
    public static final int bg_noble_danmu_right_bottom_level_1_21 = 2131624329;
    public static final int bg_noble_danmu_right_bottom_level_1_23 = 2131624330;
    /**
     * _6 is 0x18b (2131624331). It comes after _23 (0x18a) because '6' sorts after '2'. _8 and _9
     * follow at 0x18c and 0x18d, closing level 1 before level 2 opens at 0x18e.
     */
    public static final int bg_noble_danmu_right_bottom_level_1_6 = 2131624331;
    public static final int bg_noble_danmu_right_bottom_level_1_8 = 2131624332;
    public static final int bg_noble_danmu_right_bottom_level_1_9 = 2131624333;
    public static final int bg_noble_danmu_right_bottom_level_2_10 = 2131624334;
    public static final int bg_noble_danmu_right_bottom_level_2_11 = 2131624335;
    public static final int bg_noble_danmu_right_bottom_level_2_12 = 2131624336;
    public static final int bg_noble_danmu_right_bottom_level_2_13 = 2131624337;
    public static final int bg_noble_danmu_right_bottom_level_2_14 = 2131624338;
    public static final int bg_noble_danmu_right_bottom_level_2_15 = 2131624339;
    public static final int bg_noble_danmu_right_bottom_level_2_16 = 2131624340;
    public static final int bg_noble_danmu_right_bottom_level_2_17 = 2131624341;
    public static final int bg_noble_danmu_right_bottom_level_2_19 = 2131624342;
    public static final int bg_noble_danmu_right_bottom_level_2_21 = 2131624343;
    public static final int bg_noble_danmu_right_bottom_level_2_23 = 2131624344;
    public static final int bg_noble_danmu_right_bottom_level_2_6 = 2131624345;
    public static final int bg_noble_danmu_right_bottom_level_2_8 = 2131624346;
    public static final int bg_noble_danmu_right_bottom_level_2_9 = 2131624347;
    public static final int bg_noble_danmu_right_bottom_level_3_10 = 2131624348;
    public static final int bg_noble_danmu_right_bottom_level_3_11 = 2131624349;
    public static final int bg_noble_danmu_right_bottom_level_3_12 = 2131624350;
    public static final int bg_noble_danmu_right_bottom_level_3_13 = 2131624351;
    public static final int bg_noble_danmu_right_bottom_level_3_14 = 2131624352;
    public static final int bg_noble_danmu_right_bottom_level_3_15 = 2131624353;
    public static final int bg_noble_danmu_right_bottom_level_3_16 = 2131624354;
    public static final int bg_noble_danmu_right_bottom_level_3_17 = 2131624355;
    public static final int bg_noble_danmu_right_bottom_level_3_19 = 2131624356;
    public static final int bg_noble_danmu_right_bottom_level_3_21 = 2131624357;
    public static final int bg_noble_danmu_right_bottom_level_3_23 = 2131624358;
    public static final int bg_noble_danmu_right_bottom_level_3_6 = 2131624359;
    public static final int bg_noble_danmu_right_bottom_level_3_8 = 2131624360;
    public static final int bg_noble_danmu_right_bottom_level_3_9 = 2131624361;
    public static final int bg_noble_danmu_right_bottom_level_4_10 = 2131624362;
    public static final int bg_noble_danmu_right_bottom_level_4_11 = 2131624363;
    public static final int bg_noble_danmu_right_bottom_level_4_12 = 2131624364;
    public static final int bg_noble_danmu_right_bottom_level_4_13 = 2131624365;
    public static final int bg_noble_danmu_right_bottom_level_4_14 = 2131624366;
    public static final int bg_noble_danmu_right_bottom_level_4_15 = 2131624367;
    public static final int bg_noble_danmu_right_bottom_level_4_16 = 2131624368;
    public static final int bg_noble_danmu_right_bottom_level_4_17 = 2131624369;
    public static final int bg_noble_danmu_right_bottom_level_4_19 = 2131624370;
    public static final int bg_noble_danmu_right_bottom_level_4_21 = 2131624371;
    public static final int bg_noble_danmu_right_bottom_level_4_23 = 2131624372;
    public static final int bg_noble_danmu_right_bottom_level_4_6 = 2131624373;
    public static final int bg_noble_danmu_right_bottom_level_4_8 = 2131624374;
    public static final int bg_noble_danmu_right_bottom_level_4_9 = 2131624375;
    public static final int bg_noble_danmu_right_bottom_level_5_10 = 2131624376;
    public static final int bg_noble_danmu_right_bottom_level_5_11 = 2131624377;
    public static final int bg_noble_danmu_right_bottom_level_5_12 = 2131624378;
    public static final int bg_noble_danmu_right_bottom_level_5_13 = 2131624379;
    public static final int bg_noble_danmu_right_bottom_level_5_14 = 2131624380;
    public static final int bg_noble_danmu_right_bottom_level_5_15 = 2131624381;
    public static final int bg_noble_danmu_right_bottom_level_5_16 = 2131624382;
    public static final int bg_noble_danmu_right_bottom_level_5_17 = 2131624383;
    public static final int bg_noble_danmu_right_bottom_level_5_19 = 2131624384;
    public static final int bg_noble_danmu_right_bottom_level_5_21 = 2131624385;
    public static final int bg_noble_danmu_right_bottom_level_5_23 = 2131624386;
    public static final int bg_noble_danmu_right_bottom_level_5_6 = 2131624387;
    public static final int bg_noble_danmu_right_bottom_level_5_8 = 2131624388;
    public static final int bg_noble_danmu_right_bottom_level_5_9 = 2131624389;
    public static final int bg_noble_danmu_right_bottom_level_6_10 = 2131624390;
    public static final int bg_noble_danmu_right_bottom_level_6_11 = 2131624391;
    public static final int bg_noble_danmu_right_bottom_level_6_12 = 2131624392;
    public static final int bg_noble_danmu_right_bottom_level_6_13 = 2131624393;
    public static final int bg_noble_danmu_right_bottom_level_6_14 = 2131624394;
    public static final int bg_noble_danmu_right_bottom_level_6_15 = 2131624395;
    public static final int bg_noble_danmu_right_bottom_level_6_16 = 2131624396;
    public static final int bg_noble_danmu_right_bottom_level_6_17 = 2131624397;
    public static final int bg_noble_danmu_right_bottom_level_6_19 = 2131624398;
    public static final int bg_noble_danmu_right_bottom_level_6_21 = 2131624399;
    public static final int bg_noble_danmu_right_bottom_level_6_23 = 2131624400;
    public static final int bg_noble_danmu_right_bottom_level_6_6 = 2131624401;
    public static final int bg_noble_danmu_right_bottom_level_6_8 = 2131624402;
    public static final int bg_noble_danmu_right_bottom_level_6_9 = 2131624403;
    public static final int bg_noble_danmu_right_bottom_level_7_10 = 2131624404;
    public static final int bg_noble_danmu_right_bottom_level_7_11 = 2131624405;
    public static final int bg_noble_danmu_right_bottom_level_7_12 = 2131624406;
    public static final int bg_noble_danmu_right_bottom_level_7_13 = 2131624407;
    public static final int bg_noble_danmu_right_bottom_level_7_14 = 2131624408;
    public static final int bg_noble_danmu_right_bottom_level_7_15 = 2131624409;
    public static final int bg_noble_danmu_right_bottom_level_7_16 = 2131624410;
    public static final int bg_noble_danmu_right_bottom_level_7_17 = 2131624411;
    public static final int bg_noble_danmu_right_bottom_level_7_19 = 2131624412;
    public static final int bg_noble_danmu_right_bottom_level_7_21 = 2131624413;
    public static final int bg_noble_danmu_right_bottom_level_7_23 = 2131624414;
    public static final int bg_noble_danmu_right_bottom_level_7_6 = 2131624415;
    public static final int bg_noble_danmu_right_bottom_level_7_8 = 2131624416;
    /**
     * 2131624417 is 0x1e1, the last right_bottom value, so the group spans 98 indices from 0x180,
     * which is seven levels of fourteen.
     */
    public static final int bg_noble_danmu_right_bottom_level_7_9 = 2131624417;
    /**
     * Right_top level 3 has only this _0 entry, at 0x1e2. Levels 4 to 7 each carry fourteen
     * suffixes (0, 1, 23 and every even number from 2 to 22), starting at 0x1e3, 0x1f1, 0x1ff and
     * 0x20d. A level 3 value therefore cannot be reached from level 4 by subtracting 14: 0x1e3 −
     * 14 is 0x1d5, which is bg_noble_danmu_right_bottom_level_7_11.
     */
    public static final int bg_noble_danmu_right_top_level_3_0 = 2131624418;
    public static final int bg_noble_danmu_right_top_level_4_0 = 2131624419;
    public static final int bg_noble_danmu_right_top_level_4_1 = 2131624420;
    public static final int bg_noble_danmu_right_top_level_4_10 = 2131624421;
    public static final int bg_noble_danmu_right_top_level_4_12 = 2131624422;
    public static final int bg_noble_danmu_right_top_level_4_14 = 2131624423;
    public static final int bg_noble_danmu_right_top_level_4_16 = 2131624424;
    public static final int bg_noble_danmu_right_top_level_4_18 = 2131624425;
    /**
     * _2 sits at 0x1ea, between _18 (0x1e9) and _20 (0x1eb). The same text ordering puts _4, _6
     * and _8 at the end of each right_top level.
     */
    public static final int bg_noble_danmu_right_top_level_4_2 = 2131624426;
    public static final int bg_noble_danmu_right_top_level_4_20 = 2131624427;
    public static final int bg_noble_danmu_right_top_level_4_22 = 2131624428;
    public static final int bg_noble_danmu_right_top_level_4_23 = 2131624429;
    public static final int bg_noble_danmu_right_top_level_4_4 = 2131624430;
    public static final int bg_noble_danmu_right_top_level_4_6 = 2131624431;
    public static final int bg_noble_danmu_right_top_level_4_8 = 2131624432;
    public static final int bg_noble_danmu_right_top_level_5_0 = 2131624433;
    public static final int bg_noble_danmu_right_top_level_5_1 = 2131624434;
    public static final int bg_noble_danmu_right_top_level_5_10 = 2131624435;
    public static final int bg_noble_danmu_right_top_level_5_12 = 2131624436;
    public static final int bg_noble_danmu_right_top_level_5_14 = 2131624437;
    public static final int bg_noble_danmu_right_top_level_5_16 = 2131624438;
    public static final int bg_noble_danmu_right_top_level_5_18 = 2131624439;
    public static final int bg_noble_danmu_right_top_level_5_2 = 2131624440;
    public static final int bg_noble_danmu_right_top_level_5_20 = 2131624441;
    public static final int bg_noble_danmu_right_top_level_5_22 = 2131624442;
    public static final int bg_noble_danmu_right_top_level_5_23 = 2131624443;
    public static final int bg_noble_danmu_right_top_level_5_4 = 2131624444;
    public static final int bg_noble_danmu_right_top_level_5_6 = 2131624445;
    public static final int bg_noble_danmu_right_top_level_5_8 = 2131624446;
    public static final int bg_noble_danmu_right_top_level_6_0 = 2131624447;
    public static final int bg_noble_danmu_right_top_level_6_1 = 2131624448;
    public static final int bg_noble_danmu_right_top_level_6_10 = 2131624449;
    public static final int bg_noble_danmu_right_top_level_6_12 = 2131624450;
    public static final int bg_noble_danmu_right_top_level_6_14 = 2131624451;
    public static final int bg_noble_danmu_right_top_level_6_16 = 2131624452;
    public static final int bg_noble_danmu_right_top_level_6_18 = 2131624453;
    public static final int bg_noble_danmu_right_top_level_6_2 = 2131624454;
    public static final int bg_noble_danmu_right_top_level_6_20 = 2131624455;
    public static final int bg_noble_danmu_right_top_level_6_22 = 2131624456;
    public static final int bg_noble_danmu_right_top_level_6_23 = 2131624457;
    public static final int bg_noble_danmu_right_top_level_6_4 = 2131624458;
    public static final int bg_noble_danmu_right_top_level_6_6 = 2131624459;
    public static final int bg_noble_danmu_right_top_level_6_8 = 2131624460;
    public static final int bg_noble_danmu_right_top_level_7_0 = 2131624461;
    public static final int bg_noble_danmu_right_top_level_7_1 = 2131624462;
    public static final int bg_noble_danmu_right_top_level_7_10 = 2131624463;
    public static final int bg_noble_danmu_right_top_level_7_12 = 2131624464;
    public static final int bg_noble_danmu_right_top_level_7_14 = 2131624465;
    public static final int bg_noble_danmu_right_top_level_7_16 = 2131624466;
    public static final int bg_noble_danmu_right_top_level_7_18 = 2131624467;
    public static final int bg_noble_danmu_right_top_level_7_2 = 2131624468;
    public static final int bg_noble_danmu_right_top_level_7_20 = 2131624469;
    public static final int bg_noble_danmu_right_top_level_7_22 = 2131624470;
    public static final int bg_noble_danmu_right_top_level_7_23 = 2131624471;
    public static final int bg_noble_danmu_right_top_level_7_4 = 2131624472;
    public static final int bg_noble_danmu_right_top_level_7_6 = 2131624473;
    public static final int bg_noble_danmu_right_top_level_7_8 = 2131624474;
    /**
     * The only top_center value, 0x21b (2131624475), sits between right_top level 7's _8 at 0x21a
     * and the first frame entry at 0x21c.
     */
    public static final int bg_noble_danmu_top_center_level_2 = 2131624475;
    /**
     * Frame levels 1 to 5 hold thirteen entries each, starting at 0x21c, 0x229, 0x236, 0x243 and
     * 0x250, but their suffix sets differ. Level 1 has _14 where level 2 has _16, level 3 runs 10,
     * 11, 12, 14, and levels 4 and 5 end at suffix 21 rather than 23. So the per-level step of 13
     * does not carry a suffix across levels: bg_noble_frame_level_1_15 is 0x221 and
     * bg_noble_frame_level_2_15 is 0x22d, only 12 apart.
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
     * _5 comes after _23 (0x225), at 0x226, so the smallest suffix holds the third-highest ID in
     * level 1. _7 and _9 follow, up to 0x228.
     */
    public static final int bg_noble_frame_level_1_5 = 2131624486;
    public static final int bg_noble_frame_level_1_7 = 2131624487;
    public static final int bg_noble_frame_level_1_9 = 2131624488;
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
    /**
     * 2131624525 is 0x24d. Level 4's last value, _9, is at 0x24f, and level 5 opens at 0x250
     * (2131624528).
     */
    public static final int bg_noble_frame_level_4_5 = 2131624525;
    public static final int bg_noble_frame_level_4_7 = 2131624526;
    public static final int bg_noble_frame_level_4_9 = 2131624527;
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
    /**
     * Frame level 6 starts at 0x25d (2131624541), and its five values, _10 to _14, end the decimal
     * run at 0x261.
     */
    public static final int bg_noble_frame_level_6_10 = 2131624541;
    public static final int bg_noble_frame_level_6_11 = 2131624542;
    public static final int bg_noble_frame_level_6_12 = 2131624543;
    public static final int bg_noble_frame_level_6_13 = 2131624544;
    /**
     * The highest decimal value, 2131624545, is 0x7f0e0261. From the next field on, values are
     * written in hex, which changes only how the literal is spelled, not its type or meaning.
     */
    public static final int bg_noble_frame_level_6_14 = 2131624545;
    /**
     * In decimal this value is 2131624890 (2131623936 + 954). Printing the int shows that form,
     * while Resources.NotFoundException messages show the hex form, so a search for an ID should
     * try both spellings. Gold frames run from 0x3ba to 0x3c3.
     */
    public static final int egg_gold_1_00026 = 0x7f0e03ba;
    public static final int egg_gold_1_00027 = 0x7f0e03bb;
    public static final int egg_gold_1_00028 = 0x7f0e03bc;
    /**
     * The suffix goes from 00028 to 00030 while the ID goes from 0x3bc to 0x3bd, so the number in
     * a name is not an offset. egg_gold_1_00026 + 4 is 0x3be, the ID of egg_gold_1_00031.
     */
    public static final int egg_gold_1_00030 = 0x7f0e03bd;
    public static final int egg_gold_1_00031 = 0x7f0e03be;
    public static final int egg_gold_1_00032 = 0x7f0e03bf;
    public static final int egg_gold_1_00033 = 0x7f0e03c0;
    public static final int egg_gold_1_00034 = 0x7f0e03c1;
    public static final int egg_gold_1_00035 = 0x7f0e03c2;
    public static final int egg_gold_1_00036 = 0x7f0e03c3;
    /**
     * Silver frames begin at 0x3c4, directly after the last gold frame at 0x3c3, so stepping one
     * past egg_gold_1_00036 lands in the silver run. The 25 silver names skip numbers (00000,
     * 00002, 00003, 00005 and so on), yet they take 0x3c4 to 0x3dc in steps of one.
     */
    public static final int egg_silver_1_00000 = 0x7f0e03c4;
    public static final int egg_silver_1_00002 = 0x7f0e03c5;
    public static final int egg_silver_1_00003 = 0x7f0e03c6;
    public static final int egg_silver_1_00005 = 0x7f0e03c7;
    public static final int egg_silver_1_00007 = 0x7f0e03c8;
    public static final int egg_silver_1_00008 = 0x7f0e03c9;
    public static final int egg_silver_1_00010 = 0x7f0e03ca;
    public static final int egg_silver_1_00011 = 0x7f0e03cb;
    public static final int egg_silver_1_00013 = 0x7f0e03cc;
    public static final int egg_silver_1_00014 = 0x7f0e03cd;
    public static final int egg_silver_1_00015 = 0x7f0e03ce;
    public static final int egg_silver_1_00017 = 0x7f0e03cf;
    public static final int egg_silver_1_00018 = 0x7f0e03d0;
    public static final int egg_silver_1_00019 = 0x7f0e03d1;
    public static final int egg_silver_1_00020 = 0x7f0e03d2;
    public static final int egg_silver_1_00022 = 0x7f0e03d3;
    public static final int egg_silver_1_00023 = 0x7f0e03d4;
    public static final int egg_silver_1_00024 = 0x7f0e03d5;
    public static final int egg_silver_1_00027 = 0x7f0e03d6;
    public static final int egg_silver_1_00029 = 0x7f0e03d7;
    public static final int egg_silver_1_00030 = 0x7f0e03d8;
    public static final int egg_silver_1_00032 = 0x7f0e03d9;
    public static final int egg_silver_1_00033 = 0x7f0e03da;
    public static final int egg_silver_1_00034 = 0x7f0e03db;
    public static final int egg_silver_1_00035 = 0x7f0e03dc;
    /**
     * The four equipage_ backgrounds take 0x3dd to 0x3e0, ordered by name as bottom, expired,
     * inactive, renew.
     */
    public static final int equipage_bottom_bg = 0x7f0e03dd;
    public static final int equipage_expired_bg = 0x7f0e03de;
    public static final int equipage_inactive_bg = 0x7f0e03df;
    public static final int equipage_renew_bg = 0x7f0e03e0;
    /**
     * Three-digit zero padding makes text order match numeric order. So face_NNN equals face_001 +
     * (NNN − 1) for every face constant from 1 to 103; for example, face_050 is 0x3e1 + 49 =
     * 0x412. The relation depends on the face entries staying consecutive in the packaged resource
     * set.
     */
    public static final int face_001 = 0x7f0e03e1;
    public static final int face_002 = 0x7f0e03e2;
    public static final int face_003 = 0x7f0e03e3;
    public static final int face_004 = 0x7f0e03e4;
    public static final int face_005 = 0x7f0e03e5;
    public static final int face_006 = 0x7f0e03e6;
    public static final int face_007 = 0x7f0e03e7;
    public static final int face_008 = 0x7f0e03e8;
    public static final int face_009 = 0x7f0e03e9;
    public static final int face_010 = 0x7f0e03ea;
    public static final int face_011 = 0x7f0e03eb;
    public static final int face_012 = 0x7f0e03ec;
    public static final int face_013 = 0x7f0e03ed;
    public static final int face_014 = 0x7f0e03ee;
    public static final int face_015 = 0x7f0e03ef;
    public static final int face_016 = 0x7f0e03f0;
    public static final int face_017 = 0x7f0e03f1;
    public static final int face_018 = 0x7f0e03f2;
    public static final int face_019 = 0x7f0e03f3;
    public static final int face_020 = 0x7f0e03f4;
    public static final int face_021 = 0x7f0e03f5;
    public static final int face_022 = 0x7f0e03f6;
    public static final int face_023 = 0x7f0e03f7;
    public static final int face_024 = 0x7f0e03f8;
    public static final int face_025 = 0x7f0e03f9;
    public static final int face_026 = 0x7f0e03fa;
    public static final int face_027 = 0x7f0e03fb;
    public static final int face_028 = 0x7f0e03fc;
    public static final int face_029 = 0x7f0e03fd;
    public static final int face_030 = 0x7f0e03fe;
    public static final int face_031 = 0x7f0e03ff;
    /**
     * The step from face_031 at 0x3ff to face_032 at 0x400 is an ordinary +1 that carries into the
     * third hex digit. The package and type bytes above it do not change as long as the entry
     * index stays below 0x10000.
     */
    public static final int face_032 = 0x7f0e0400;
    public static final int face_033 = 0x7f0e0401;
    public static final int face_034 = 0x7f0e0402;
    public static final int face_035 = 0x7f0e0403;
    public static final int face_036 = 0x7f0e0404;
    public static final int face_037 = 0x7f0e0405;
    public static final int face_038 = 0x7f0e0406;
    public static final int face_039 = 0x7f0e0407;
    public static final int face_040 = 0x7f0e0408;
    public static final int face_041 = 0x7f0e0409;
    public static final int face_042 = 0x7f0e040a;
    public static final int face_043 = 0x7f0e040b;
    public static final int face_044 = 0x7f0e040c;
    public static final int face_045 = 0x7f0e040d;
    public static final int face_046 = 0x7f0e040e;
    public static final int face_047 = 0x7f0e040f;
    public static final int face_048 = 0x7f0e0410;
    public static final int face_049 = 0x7f0e0411;
    public static final int face_050 = 0x7f0e0412;
    public static final int face_051 = 0x7f0e0413;
    public static final int face_052 = 0x7f0e0414;
    public static final int face_053 = 0x7f0e0415;
    public static final int face_054 = 0x7f0e0416;
    public static final int face_055 = 0x7f0e0417;
    public static final int face_056 = 0x7f0e0418;
    public static final int face_057 = 0x7f0e0419;
    public static final int face_058 = 0x7f0e041a;
    public static final int face_059 = 0x7f0e041b;
    public static final int face_060 = 0x7f0e041c;
    public static final int face_061 = 0x7f0e041d;
    public static final int face_062 = 0x7f0e041e;
    public static final int face_063 = 0x7f0e041f;
    public static final int face_064 = 0x7f0e0420;
    public static final int face_065 = 0x7f0e0421;
    public static final int face_066 = 0x7f0e0422;
    public static final int face_067 = 0x7f0e0423;
    public static final int face_068 = 0x7f0e0424;
    public static final int face_069 = 0x7f0e0425;
    public static final int face_070 = 0x7f0e0426;
    public static final int face_071 = 0x7f0e0427;
    public static final int face_072 = 0x7f0e0428;
    public static final int face_073 = 0x7f0e0429;
    public static final int face_074 = 0x7f0e042a;
    public static final int face_075 = 0x7f0e042b;
    public static final int face_076 = 0x7f0e042c;
    public static final int face_077 = 0x7f0e042d;
    public static final int face_078 = 0x7f0e042e;
    public static final int face_079 = 0x7f0e042f;
    public static final int face_080 = 0x7f0e0430;
    public static final int face_081 = 0x7f0e0431;
    public static final int face_082 = 0x7f0e0432;
    public static final int face_083 = 0x7f0e0433;
    public static final int face_084 = 0x7f0e0434;
    public static final int face_085 = 0x7f0e0435;
    public static final int face_086 = 0x7f0e0436;
    public static final int face_087 = 0x7f0e0437;
    public static final int face_088 = 0x7f0e0438;
    public static final int face_089 = 0x7f0e0439;
    public static final int face_090 = 0x7f0e043a;
    public static final int face_091 = 0x7f0e043b;
    public static final int face_092 = 0x7f0e043c;
    public static final int face_093 = 0x7f0e043d;
    public static final int face_094 = 0x7f0e043e;
    public static final int face_095 = 0x7f0e043f;
    public static final int face_096 = 0x7f0e0440;
    public static final int face_097 = 0x7f0e0441;
    public static final int face_098 = 0x7f0e0442;
    public static final int face_099 = 0x7f0e0443;
    public static final int face_100 = 0x7f0e0444;
    public static final int face_101 = 0x7f0e0445;
    public static final int face_102 = 0x7f0e0446;
    /**
     * face_103 is 0x447. One past it, 0x448, is family_account_allcation_surebg, and one below
     * face_001, 0x3e0, is equipage_renew_bg. So an off-by-one in face arithmetic picks up a real,
     * unrelated image on either side instead of failing.
     */
    public static final int face_103 = 0x7f0e0447;
    public static final int family_account_allcation_surebg = 0x7f0e0448;
    public static final int family_admin_bg = 0x7f0e0449;
    public static final int family_apply_list_item_bg = 0x7f0e044a;
    public static final int family_apply_list_item_right = 0x7f0e044b;
    public static final int family_dialog_bg = 0x7f0e044c;
    public static final int family_function_call = 0x7f0e044d;
    public static final int family_function_group_chat = 0x7f0e044e;
    public static final int family_function_rank = 0x7f0e044f;
    public static final int family_function_red_envelopes = 0x7f0e0450;
    public static final int family_function_setting = 0x7f0e0451;
    public static final int family_function_task = 0x7f0e0452;
    public static final int family_home_icon = 0x7f0e0453;
    public static final int family_king_bg = 0x7f0e0454;
    public static final int family_like_anchor_add = 0x7f0e0455;
    /**
     * The five family_live_ runs (bronze, diamonds, gold, king, silver, in name order) use the
     * same thirteen two-digit suffixes: 00, 02, 03 and the even numbers from 04 to 22. So the same
     * suffix in the next run is 13 higher: bronze_00 is 0x456, diamonds_00 0x463, gold_00 0x470,
     * king_00 0x47d and silver_00 0x48a.
     */
    public static final int family_live_bronze_00 = 0x7f0e0456;
    public static final int family_live_bronze_02 = 0x7f0e0457;
    public static final int family_live_bronze_03 = 0x7f0e0458;
    public static final int family_live_bronze_04 = 0x7f0e0459;
    public static final int family_live_bronze_06 = 0x7f0e045a;
    public static final int family_live_bronze_08 = 0x7f0e045b;
    /**
     * Inside a run, ID order matches suffix order because two-digit padding keeps text and number
     * order equal. The gaps differ, though: the suffix steps from 00 to 02 to 03 are 2 then 1,
     * while each ID step is 1.
     */
    public static final int family_live_bronze_10 = 0x7f0e045c;
    public static final int family_live_bronze_12 = 0x7f0e045d;
    public static final int family_live_bronze_14 = 0x7f0e045e;
    public static final int family_live_bronze_16 = 0x7f0e045f;
    public static final int family_live_bronze_18 = 0x7f0e0460;
    public static final int family_live_bronze_20 = 0x7f0e0461;
    public static final int family_live_bronze_22 = 0x7f0e0462;
    public static final int family_live_diamonds_00 = 0x7f0e0463;
    public static final int family_live_diamonds_02 = 0x7f0e0464;
    public static final int family_live_diamonds_03 = 0x7f0e0465;
    public static final int family_live_diamonds_04 = 0x7f0e0466;
    public static final int family_live_diamonds_06 = 0x7f0e0467;
    public static final int family_live_diamonds_08 = 0x7f0e0468;
    public static final int family_live_diamonds_10 = 0x7f0e0469;
    public static final int family_live_diamonds_12 = 0x7f0e046a;
    public static final int family_live_diamonds_14 = 0x7f0e046b;
    public static final int family_live_diamonds_16 = 0x7f0e046c;
    public static final int family_live_diamonds_18 = 0x7f0e046d;
    public static final int family_live_diamonds_20 = 0x7f0e046e;
    public static final int family_live_diamonds_22 = 0x7f0e046f;
    public static final int family_live_gold_00 = 0x7f0e0470;
    public static final int family_live_gold_02 = 0x7f0e0471;
    public static final int family_live_gold_03 = 0x7f0e0472;
    public static final int family_live_gold_04 = 0x7f0e0473;
    public static final int family_live_gold_06 = 0x7f0e0474;
    public static final int family_live_gold_08 = 0x7f0e0475;
    public static final int family_live_gold_10 = 0x7f0e0476;
    public static final int family_live_gold_12 = 0x7f0e0477;
    public static final int family_live_gold_14 = 0x7f0e0478;
    public static final int family_live_gold_16 = 0x7f0e0479;
    public static final int family_live_gold_18 = 0x7f0e047a;
    public static final int family_live_gold_20 = 0x7f0e047b;
    public static final int family_live_gold_22 = 0x7f0e047c;
    public static final int family_live_king_00 = 0x7f0e047d;
    public static final int family_live_king_02 = 0x7f0e047e;
    public static final int family_live_king_03 = 0x7f0e047f;
    public static final int family_live_king_04 = 0x7f0e0480;
    public static final int family_live_king_06 = 0x7f0e0481;
    public static final int family_live_king_08 = 0x7f0e0482;
    public static final int family_live_king_10 = 0x7f0e0483;
    public static final int family_live_king_12 = 0x7f0e0484;
    public static final int family_live_king_14 = 0x7f0e0485;
    public static final int family_live_king_16 = 0x7f0e0486;
    public static final int family_live_king_18 = 0x7f0e0487;
    public static final int family_live_king_20 = 0x7f0e0488;
    public static final int family_live_king_22 = 0x7f0e0489;
    public static final int family_live_silver_00 = 0x7f0e048a;
    public static final int family_live_silver_02 = 0x7f0e048b;
    public static final int family_live_silver_03 = 0x7f0e048c;
    public static final int family_live_silver_04 = 0x7f0e048d;
    public static final int family_live_silver_06 = 0x7f0e048e;
    public static final int family_live_silver_08 = 0x7f0e048f;
    public static final int family_live_silver_10 = 0x7f0e0490;
    public static final int family_live_silver_12 = 0x7f0e0491;
    public static final int family_live_silver_14 = 0x7f0e0492;
    public static final int family_live_silver_16 = 0x7f0e0493;
    public static final int family_live_silver_18 = 0x7f0e0494;
    public static final int family_live_silver_20 = 0x7f0e0495;
    public static final int family_live_silver_22 = 0x7f0e0496;
    public static final int family_my_prestige = 0x7f0e0497;
    public static final int family_my_top_bg = 0x7f0e0498;
    public static final int family_prestige_bg = 0x7f0e0499;
    public static final int family_prestige_update_icon = 0x7f0e049a;
    public static final int family_prestige_user_icon = 0x7f0e049b;
    public static final int family_push_check = 0x7f0e049c;
    public static final int family_push_uncheck = 0x7f0e049d;
    public static final int family_ranking_item_contentbg = 0x7f0e049e;
    public static final int family_remove_like_anchor = 0x7f0e049f;
    public static final int family_setting_bottom_bg = 0x7f0e04a0;
    public static final int family_setting_icon = 0x7f0e04a1;
    public static final int family_square_bg = 0x7f0e04a2;
    public static final int family_square_bg_banner = 0x7f0e04a3;
    public static final int family_square_creat = 0x7f0e04a4;
    public static final int family_square_icon_apply = 0x7f0e04a5;
    public static final int family_square_icon_help = 0x7f0e04a6;
    public static final int family_square_item_bg = 0x7f0e04a7;
    public static final int family_square_item_head_apply_blue = 0x7f0e04a8;
    public static final int family_square_item_head_apply_yellow = 0x7f0e04a9;
    /**
     * The three head_top backgrounds follow base + N: top1bg is 0x4aa, top2bg 0x4ab and top3bg
     * 0x4ac, with base 0x4a9, which is family_square_item_head_apply_yellow.
     */
    public static final int family_square_item_head_top1bg = 0x7f0e04aa;
    public static final int family_square_item_head_top2bg = 0x7f0e04ab;
    public static final int family_square_item_head_top3bg = 0x7f0e04ac;
    public static final int family_square_item_right_blue = 0x7f0e04ad;
    public static final int family_square_item_right_yellow = 0x7f0e04ae;
    public static final int family_square_rank_blue = 0x7f0e04af;
    public static final int family_square_rank_bottom_left = 0x7f0e04b0;
    public static final int family_square_rank_bottom_right = 0x7f0e04b1;
    public static final int family_square_rank_yellow = 0x7f0e04b2;
    public static final int family_super_admin_bg = 0x7f0e04b3;
    /**
     * family_super_admin_bg (0x4b3) and family_super_admin_bg2 (0x4b4) are separate entries with
     * their own IDs, not variants of one resource.
     */
    public static final int family_super_admin_bg2 = 0x7f0e04b4;
    /**
     * The first_ entries take 0x4b5 to 0x4bf. first_recharge_en (0x4bc) and first_recharge_th
     * (0x4bf) are distinct entries, so any choice between them is made where the ID is picked, not
     * through configuration qualifiers, which would have given both one shared ID.
     */
    public static final int first_coin = 0x7f0e04b5;
    public static final int first_recharge_bg = 0x7f0e04b6;
    public static final int first_recharge_btn_bg = 0x7f0e04b7;
    public static final int first_recharge_close = 0x7f0e04b8;
    public static final int first_recharge_coin = 0x7f0e04b9;
    public static final int first_recharge_coin_num = 0x7f0e04ba;
    public static final int first_recharge_content_bg = 0x7f0e04bb;
    public static final int first_recharge_en = 0x7f0e04bc;
    public static final int first_recharge_gift_bg = 0x7f0e04bd;
    public static final int first_recharge_light_bg = 0x7f0e04be;
    public static final int first_recharge_th = 0x7f0e04bf;
    public static final int frown = 0x7f0e04c0;
    /**
     * The game_ entries take 0x4c1 to 0x4d2, following frown at 0x4c0.
     */
    public static final int game_back = 0x7f0e04c1;
    public static final int game_center_coin_bg = 0x7f0e04c2;
    public static final int game_center_gold = 0x7f0e04c3;
    public static final int game_fruit_no_net_bg = 0x7f0e04c4;
    public static final int game_gold_bg = 0x7f0e04c5;
    public static final int game_gold_icon = 0x7f0e04c6;
    public static final int game_gold_item_bg = 0x7f0e04c7;
    public static final int game_guess_size_most_bets_bg = 0x7f0e04c8;
    public static final int game_guess_size_most_bets_bt_bg = 0x7f0e04c9;
    public static final int game_guess_size_record_new = 0x7f0e04ca;
    public static final int game_hot_icon = 0x7f0e04cb;
    public static final int game_silver_bg = 0x7f0e04cc;
    public static final int game_silver_icon = 0x7f0e04cd;
    /**
     * A name lookup through Resources.getIdentifier reads the packaged table, not this class. It
     * must use the spelling game_sliver_item_bg exactly as written here, or it returns 0.
     */
    public static final int game_sliver_item_bg = 0x7f0e04ce;
    public static final int game_star_half = 0x7f0e04cf;
    public static final int game_star_s = 0x7f0e04d0;
    public static final int game_star_u = 0x7f0e04d1;
    public static final int game_wooden_recharge = 0x7f0e04d2;
    /**
     * A bare name sorts before the same name with a suffix. So gift_global (0x4d3) precedes
     * gift_global_tag (0x4d4), and gift_privilege, gift_privilege_lock and gift_privilege_tag take
     * 0x4d9 to 0x4db.
     */
    public static final int gift_global = 0x7f0e04d3;
    public static final int gift_global_tag = 0x7f0e04d4;
    public static final int gift_headline_gift_icon = 0x7f0e04d5;
    public static final int gift_luck = 0x7f0e04d6;
    public static final int gift_luck_tag = 0x7f0e04d7;
    public static final int gift_noble = 0x7f0e04d8;
    public static final int gift_privilege = 0x7f0e04d9;
    public static final int gift_privilege_lock = 0x7f0e04da;
    public static final int gift_privilege_tag = 0x7f0e04db;
    public static final int gift_sticker = 0x7f0e04dc;
    public static final int gift_wall_help_left = 0x7f0e04dd;
    public static final int gift_wall_help_right = 0x7f0e04de;
    public static final int gift_wall_naming_left = 0x7f0e04df;
    public static final int gift_wall_naming_right = 0x7f0e04e0;
    public static final int gift_wall_top1 = 0x7f0e04e1;
    /**
     * The four global_game_new_ icons follow their background, from 0x4e3 to 0x4e6, in name order:
     * fruit, guess_size, three_cards, turntable.
     */
    public static final int global_game_new_bg = 0x7f0e04e2;
    public static final int global_game_new_fruit_icon = 0x7f0e04e3;
    public static final int global_game_new_guess_size_icon = 0x7f0e04e4;
    public static final int global_game_new_three_cards_icon = 0x7f0e04e5;
    public static final int global_game_new_turntable_icon = 0x7f0e04e6;
    public static final int global_gift_anim = 0x7f0e04e7;
    /**
     * The global_icon suffixes are the unpadded even numbers 0 to 44. Their ID order is therefore
     * 0, 10, 12, 14, 16, 18, 2, 20 through 38, 4, 40, 42, 44, 6, 8, spanning 0x4e8 to 0x4fe.
     * Iterating by ID plays the frames in that text order; numeric playback needs an explicit list
     * of the 23 constants.
     */
    public static final int global_icon_0 = 0x7f0e04e8;
    public static final int global_icon_10 = 0x7f0e04e9;
    public static final int global_icon_12 = 0x7f0e04ea;
    public static final int global_icon_14 = 0x7f0e04eb;
    public static final int global_icon_16 = 0x7f0e04ec;
    public static final int global_icon_18 = 0x7f0e04ed;
    /**
     * global_icon_2, at 0x4ee, is six IDs after global_icon_0 (0x4e8), even though 2 is the next
     * even number; global_icon_0 + 1 is global_icon_10.
     */
    public static final int global_icon_2 = 0x7f0e04ee;
    public static final int global_icon_20 = 0x7f0e04ef;
    public static final int global_icon_22 = 0x7f0e04f0;
    public static final int global_icon_24 = 0x7f0e04f1;
    public static final int global_icon_26 = 0x7f0e04f2;
    public static final int global_icon_28 = 0x7f0e04f3;
    public static final int global_icon_30 = 0x7f0e04f4;
    public static final int global_icon_32 = 0x7f0e04f5;
    public static final int global_icon_34 = 0x7f0e04f6;
    public static final int global_icon_36 = 0x7f0e04f7;
    public static final int global_icon_38 = 0x7f0e04f8;
    public static final int global_icon_4 = 0x7f0e04f9;
    public static final int global_icon_40 = 0x7f0e04fa;
    public static final int global_icon_42 = 0x7f0e04fb;
    public static final int global_icon_44 = 0x7f0e04fc;
    public static final int global_icon_6 = 0x7f0e04fd;
    public static final int global_icon_8 = 0x7f0e04fe;
    /**
     * global_rea_pack_bg and global_red_pcak, spelled as they stand, sit at 0x4ff and 0x500,
     * because "rea" sorts before "red".
     */
    public static final int global_rea_pack_bg = 0x7f0e04ff;
    public static final int global_red_pcak = 0x7f0e0500;
    public static final int greedy_00000 = 0x7f0e0501;
    /**
     * Two-digit padding again matches number order. guard_heart_NN is 0x501 + NN for 01 to 20,
     * where 0x501 is greedy_00000. guard_wing_NN is 0x515 + NN, with wing_01 (0x516) directly
     * after heart_20 (0x515).
     */
    public static final int guard_heart_01 = 0x7f0e0502;
    public static final int guard_heart_02 = 0x7f0e0503;
    public static final int guard_heart_03 = 0x7f0e0504;
    public static final int guard_heart_04 = 0x7f0e0505;
    public static final int guard_heart_05 = 0x7f0e0506;
    public static final int guard_heart_06 = 0x7f0e0507;
    public static final int guard_heart_07 = 0x7f0e0508;
    public static final int guard_heart_08 = 0x7f0e0509;
    public static final int guard_heart_09 = 0x7f0e050a;
    public static final int guard_heart_10 = 0x7f0e050b;
    public static final int guard_heart_11 = 0x7f0e050c;
    public static final int guard_heart_12 = 0x7f0e050d;
    public static final int guard_heart_13 = 0x7f0e050e;
    public static final int guard_heart_14 = 0x7f0e050f;
    public static final int guard_heart_15 = 0x7f0e0510;
    public static final int guard_heart_16 = 0x7f0e0511;
    public static final int guard_heart_17 = 0x7f0e0512;
    public static final int guard_heart_18 = 0x7f0e0513;
    public static final int guard_heart_19 = 0x7f0e0514;
    public static final int guard_heart_20 = 0x7f0e0515;
    public static final int guard_wing_01 = 0x7f0e0516;
    public static final int guard_wing_02 = 0x7f0e0517;
    public static final int guard_wing_03 = 0x7f0e0518;
    public static final int guard_wing_04 = 0x7f0e0519;
    public static final int guard_wing_05 = 0x7f0e051a;
    public static final int guard_wing_06 = 0x7f0e051b;
    public static final int guard_wing_07 = 0x7f0e051c;
    public static final int guard_wing_08 = 0x7f0e051d;
    public static final int guard_wing_09 = 0x7f0e051e;
    public static final int guard_wing_10 = 0x7f0e051f;
    public static final int guard_wing_11 = 0x7f0e0520;
    public static final int guard_wing_12 = 0x7f0e0521;
    public static final int guard_wing_13 = 0x7f0e0522;
    public static final int guard_wing_14 = 0x7f0e0523;
    public static final int guard_wing_15 = 0x7f0e0524;
    public static final int guard_wing_16 = 0x7f0e0525;
    public static final int guard_wing_17 = 0x7f0e0526;
    public static final int guard_wing_18 = 0x7f0e0527;
    public static final int guard_wing_19 = 0x7f0e0528;
    /**
     * guard_wing_20 is 0x529, and the next index, 0x52a, is haughty, so wing arithmetic past 20
     * reaches an unrelated image.
     */
    public static final int guard_wing_20 = 0x7f0e0529;
    public static final int haughty = 0x7f0e052a;
    public static final int head1 = 0x7f0e052b;
    public static final int ic_arrow_down = 0x7f0e052c;
    public static final int ic_chat_close = 0x7f0e052d;
    public static final int ic_chat_more = 0x7f0e052e;
    public static final int ic_chat_open = 0x7f0e052f;
    /**
     * ic_contribute_head_1 to 3 take 0x530 to 0x532 and new1 to new3 take 0x533 to 0x535. Both
     * sets follow base + N, with bases 0x52f (ic_chat_open) and 0x532, so ic_contribute_head_1 + 3
     * is ic_contribute_head_new1.
     */
    public static final int ic_contribute_head_1 = 0x7f0e0530;
    public static final int ic_contribute_head_2 = 0x7f0e0531;
    public static final int ic_contribute_head_3 = 0x7f0e0532;
    public static final int ic_contribute_head_new1 = 0x7f0e0533;
    public static final int ic_contribute_head_new2 = 0x7f0e0534;
    public static final int ic_contribute_head_new3 = 0x7f0e0535;
    public static final int ic_county_more = 0x7f0e0536;
    public static final int ic_down_black = 0x7f0e0537;
    public static final int ic_down_white = 0x7f0e0538;
    public static final int ic_facebook_round = 0x7f0e0539;
    /**
     * The ic_friut_line_ names, spelled as they stand, take 0x53a to 0x547. avatar1 to avatar4 are
     * 0x539 + N.
     */
    public static final int ic_friut_line_avatar1 = 0x7f0e053a;
    public static final int ic_friut_line_avatar2 = 0x7f0e053b;
    public static final int ic_friut_line_avatar3 = 0x7f0e053c;
    public static final int ic_friut_line_avatar4 = 0x7f0e053d;
    public static final int ic_friut_line_colossal = 0x7f0e053e;
    public static final int ic_friut_line_free = 0x7f0e053f;
    /**
     * The bare jackpot name sorts first (0x540), then jackpot0 to jackpot4 (0x541 to 0x545), then
     * jackpot_normal (0x546), because digits sort before '_'. So jackpotN is 0x541 + N for N from
     * 0 to 4.
     */
    public static final int ic_friut_line_jackpot = 0x7f0e0540;
    public static final int ic_friut_line_jackpot0 = 0x7f0e0541;
    public static final int ic_friut_line_jackpot1 = 0x7f0e0542;
    public static final int ic_friut_line_jackpot2 = 0x7f0e0543;
    public static final int ic_friut_line_jackpot3 = 0x7f0e0544;
    public static final int ic_friut_line_jackpot4 = 0x7f0e0545;
    public static final int ic_friut_line_jackpot_normal = 0x7f0e0546;
    public static final int ic_friut_line_mega = 0x7f0e0547;
    /**
     * The ic_fruit_ entries start at 0x548, after every ic_friut_line_ entry, because at the third
     * letter 'i' sorts before 'u'.
     */
    public static final int ic_fruit_all = 0x7f0e0548;
    public static final int ic_fruit_auto = 0x7f0e0549;
    public static final int ic_fruit_auto_btn = 0x7f0e054a;
    public static final int ic_fruit_auto_select = 0x7f0e054b;
    public static final int ic_fruit_bar = 0x7f0e054c;
    /**
     * bar100 (0x54d) comes before bar50 (0x54e) because '1' sorts before '5'. The plain
     * ic_fruit_bar is 0x54c, ahead of both.
     */
    public static final int ic_fruit_bar100 = 0x7f0e054d;
    public static final int ic_fruit_bar50 = 0x7f0e054e;
    /**
     * ic_fruit_bet_00000 to 00007 take 0x54f to 0x556, so bet frame n is 0x54f + n for n from 0 to
     * 7. For n = 8 the sum gives ic_fruit_bg (0x557).
     */
    public static final int ic_fruit_bet_00000 = 0x7f0e054f;
    public static final int ic_fruit_bet_00001 = 0x7f0e0550;
    public static final int ic_fruit_bet_00002 = 0x7f0e0551;
    public static final int ic_fruit_bet_00003 = 0x7f0e0552;
    public static final int ic_fruit_bet_00004 = 0x7f0e0553;
    public static final int ic_fruit_bet_00005 = 0x7f0e0554;
    public static final int ic_fruit_bet_00006 = 0x7f0e0555;
    public static final int ic_fruit_bet_00007 = 0x7f0e0556;
    public static final int ic_fruit_bg = 0x7f0e0557;
    public static final int ic_fruit_cherry = 0x7f0e0558;
    public static final int ic_fruit_damind_down = 0x7f0e0559;
    public static final int ic_fruit_damind_up = 0x7f0e055a;
    public static final int ic_fruit_demind_bg = 0x7f0e055b;
    public static final int ic_fruit_eggplant = 0x7f0e055c;
    public static final int ic_fruit_go = 0x7f0e055d;
    public static final int ic_fruit_item_bg = 0x7f0e055e;
    /**
     * This is the last and highest value, 0x7f0e055f, or 2131625311 in decimal (2131623936 +
     * 1375). The hex run spans 0x3ba to 0x55f, 422 entries in all.
     */
    public static final int ic_fruit_king = 0x7f0e055f;
}
