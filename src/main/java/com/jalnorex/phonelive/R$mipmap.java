package com.jalnorex.phonelive;

/**
 * Resource IDs for the mipmap images of the noble tiers, used through the Android Resources API.
 * Each value must match the entry with the same name in the resource table packaged with the app.
 * These are static final int compile-time constants, so javac copies the numbers into every class
 * that uses them. A changed value reaches only the classes that are recompiled against this one.
 */
public final class R$mipmap {
    /**
     * The plain level_1 to level_7 IDs (2131624313 to 2131624319) are declared first but sit in
     * the middle of the ID range. They come after the left_top entries (ending at 2131624312) and
     * before right_bottom (from 2131624320). IDs follow name order, and "left" sorts before
     * "level", so declaration order here is not ID order.
     */
    public static final int bg_noble_danmu_level_1 = 2131624313;
    public static final int bg_noble_danmu_level_2 = 2131624314;
    public static final int bg_noble_danmu_level_3 = 2131624315;
    public static final int bg_noble_danmu_level_4 = 2131624316;
    public static final int bg_noble_danmu_level_5 = 2131624317;
    public static final int bg_noble_danmu_level_6 = 2131624318;
    public static final int bg_noble_danmu_level_7 = 2131624319;
    /**
     * Suffixes are ordered as text, not as numbers. Here _14 is 2131624273 while _3 is 2131624280
     * and _8 is 2131624284. The ID for suffix n therefore cannot be computed as a base plus n;
     * each image has to be referenced by its own field.
     */
    public static final int bg_noble_danmu_left_bottom_level_7_14 = 2131624273;
    public static final int bg_noble_danmu_left_bottom_level_7_16 = 2131624274;
    public static final int bg_noble_danmu_left_bottom_level_7_18 = 2131624275;
    public static final int bg_noble_danmu_left_bottom_level_7_20 = 2131624276;
    public static final int bg_noble_danmu_left_bottom_level_7_21 = 2131624277;
    public static final int bg_noble_danmu_left_bottom_level_7_22 = 2131624278;
    public static final int bg_noble_danmu_left_bottom_level_7_23 = 2131624279;
    public static final int bg_noble_danmu_left_bottom_level_7_3 = 2131624280;
    public static final int bg_noble_danmu_left_bottom_level_7_4 = 2131624281;
    public static final int bg_noble_danmu_left_bottom_level_7_5 = 2131624282;
    public static final int bg_noble_danmu_left_bottom_level_7_7 = 2131624283;
    public static final int bg_noble_danmu_left_bottom_level_7_8 = 2131624284;
    /**
     * The left_top set exists only for levels 6 and 7. Each has the same 14 suffixes: 3, 4, 5, 7,
     * 8, 10, 12, 14, 16, 18, 20, 21, 22 and 23.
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
     * Each right_bottom level from 1 to 7 has the same 14 suffixes: 6, 8, 9, 10 to 17, 19, 21 and
     * 23, with no 7, 18, 20 or 22. Because of the text ordering, suffix 10 is 2131624320 while
     * suffix 9 is 2131624333, 13 apart though the suffixes differ by one.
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
    public static final int bg_noble_danmu_right_bottom_level_1_6 = 2131624331;
    public static final int bg_noble_danmu_right_bottom_level_1_8 = 2131624332;
    public static final int bg_noble_danmu_right_bottom_level_1_9 = 2131624333;
    /**
     * Each right_bottom level takes a block of 14 consecutive IDs. For example, level_2_10 is
     * 2131624334, which is level_1_10 (2131624320) plus 14. This spacing holds only while every
     * level keeps the same suffix set; adding or removing any resource renumbers everything after
     * it.
     */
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
    public static final int bg_noble_danmu_right_bottom_level_7_9 = 2131624417;
    /**
     * The right_top set starts at level 3, and level 3 has only suffix 0. Levels 4 to 7 each have
     * 14 suffixes: 0, 1, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22 and 23. Levels 1 and 2 have no
     * right_top field at all.
     */
    public static final int bg_noble_danmu_right_top_level_3_0 = 2131624418;
    public static final int bg_noble_danmu_right_top_level_4_0 = 2131624419;
    public static final int bg_noble_danmu_right_top_level_4_1 = 2131624420;
    public static final int bg_noble_danmu_right_top_level_4_10 = 2131624421;
    public static final int bg_noble_danmu_right_top_level_4_12 = 2131624422;
    public static final int bg_noble_danmu_right_top_level_4_14 = 2131624423;
    public static final int bg_noble_danmu_right_top_level_4_16 = 2131624424;
    public static final int bg_noble_danmu_right_top_level_4_18 = 2131624425;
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
     * Only level 2 has a top_center entry. Its ID, 2131624475, directly follows
     * right_top_level_7_8 and directly precedes the first frame ID.
     */
    public static final int bg_noble_danmu_top_center_level_2 = 2131624475;
    /**
     * The frame sets differ from level to level. Level 1 lacks 16, level 2 lacks 14 and level 3
     * lacks 13. Levels 4 and 5 end at 21 with no 23. Levels 1 to 3 each have 13 entries, so
     * level_2_10 (2131624489) is level_1_10 (2131624476) plus 13. A loop over a fixed suffix list
     * must not assume every level has every frame.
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
     * The level 6 frames here cover only suffixes 10 to 14. Level 7 has no frame field in this
     * class, so a lookup for it needs its own fallback.
     */
    public static final int bg_noble_frame_level_6_10 = 2131624541;
    public static final int bg_noble_frame_level_6_11 = 2131624542;
    public static final int bg_noble_frame_level_6_12 = 2131624543;
    public static final int bg_noble_frame_level_6_13 = 2131624544;
    public static final int bg_noble_frame_level_6_14 = 2131624545;
}
