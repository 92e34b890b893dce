/*
 * Maps Android mipmap image resource names to the int IDs that code passes to resource lookups.
 * Every value in this table shares the high half 0x7f0e and differs only in the low 16 bits. Those
 * low bits rise with the field order, which is alphabetical by name, but they skip values in
 * places. Being static final ints with constant initializers, the fields are compile-time
 * constants that javac copies into each class that reads them, so any change to a value only takes
 * effect in callers once those callers are recompiled.
 */
package com.jalnorex.live;

/**
 * A final holder of constants with no methods or instance state; callers read the fields
 * statically, for example R$mipmap.ic_ruby, and never need an instance.
 */
public final class R$mipmap {
    /**
     * The four pink entries take the consecutive values 0x0631 to 0x0634 in the low half, in the
     * same order as their names.
     */
    public static final int ic_pink_recharge_bg = 0x7f0e0631;
    public static final int ic_pink_vip_bg = 0x7f0e0632;
    public static final int ic_pink_vip_bottom = 0x7f0e0633;
    public static final int ic_pink_vip_sign = 0x7f0e0634;
    /**
     * The run breaks here: ic_pink_vip_sign is 0x7f0e0634 but ic_portal_tag is 0x7f0e0636, so
     * 0x7f0e0635 appears nowhere in this table, and an ID worked out by adding one to the previous
     * field can point at a value this class does not define.
     */
    public static final int ic_portal_tag = 0x7f0e0636;
    /**
     * The ten red entries that follow are consecutive, from 0x7f0e0637 for ic_red_bottom to
     * 0x7f0e0640 for ic_red_top_send, with no gaps between them.
     */
    public static final int ic_red_bottom = 0x7f0e0637;
    public static final int ic_red_coin = 0x7f0e0638;
    public static final int ic_red_follow_normal = 0x7f0e0639;
    public static final int ic_red_follow_selected = 0x7f0e063a;
    public static final int ic_red_ok = 0x7f0e063b;
    public static final int ic_red_open = 0x7f0e063c;
    public static final int ic_red_open_delay = 0x7f0e063d;
    public static final int ic_red_open_result_top = 0x7f0e063e;
    public static final int ic_red_top = 0x7f0e063f;
    public static final int ic_red_top_send = 0x7f0e0640;
    /**
     * The four roulette IDs run 0x0641 to 0x0644; ic_roulette_top2 sorts right after
     * ic_roulette_top, so it takes the next value, 0x0644.
     */
    public static final int ic_roulette_big = 0x7f0e0641;
    public static final int ic_roulette_point = 0x7f0e0642;
    public static final int ic_roulette_top = 0x7f0e0643;
    public static final int ic_roulette_top2 = 0x7f0e0644;
    public static final int ic_ruby = 0x7f0e0645;
    public static final int ic_ruby_new = 0x7f0e0646;
    /**
     * The normal and pressed send images differ by exactly one here (0x0647 and 0x0648), but
     * nothing in the table guarantees that, so each state should be referenced by its own field.
     */
    public static final int ic_send_normal = 0x7f0e0647;
    public static final int ic_send_pressed = 0x7f0e0648;
    /**
     * Another jump: from 0x0648 the values go straight to 0x0653, leaving ten low-half values
     * between them unused in this table.
     */
    public static final int ic_sticker_gift_tag = 0x7f0e0653;
    public static final int ic_text_free = 0x7f0e0654;
    /**
     * The card back and the four 13-card suits that follow form one unbroken block of 53 values,
     * from 0x7f0e0655 to 0x7f0e0689, because 0x0689 minus 0x0655 is 0x34, which is 52.
     */
    public static final int ic_three_cards_back = 0x7f0e0655;
    /**
     * Within this suit, card n has the value 0x7f0e0655 plus n; for example, _07 is 0x0655 + 7 =
     * 0x065c. That arithmetic relies on the current values, so indexing through the named fields
     * stays correct if the values change.
     */
    public static final int ic_three_cards_black_heart_01 = 0x7f0e0656;
    public static final int ic_three_cards_black_heart_02 = 0x7f0e0657;
    public static final int ic_three_cards_black_heart_03 = 0x7f0e0658;
    public static final int ic_three_cards_black_heart_04 = 0x7f0e0659;
    public static final int ic_three_cards_black_heart_05 = 0x7f0e065a;
    public static final int ic_three_cards_black_heart_06 = 0x7f0e065b;
    public static final int ic_three_cards_black_heart_07 = 0x7f0e065c;
    public static final int ic_three_cards_black_heart_08 = 0x7f0e065d;
    public static final int ic_three_cards_black_heart_09 = 0x7f0e065e;
    public static final int ic_three_cards_black_heart_10 = 0x7f0e065f;
    public static final int ic_three_cards_black_heart_11 = 0x7f0e0660;
    public static final int ic_three_cards_black_heart_12 = 0x7f0e0661;
    public static final int ic_three_cards_black_heart_13 = 0x7f0e0662;
    /**
     * The flower suit occupies 0x0663 to 0x066f, so its card n is 0x0662 plus n; for example, _13
     * is 0x0662 + 13 = 0x066f.
     */
    public static final int ic_three_cards_flower_01 = 0x7f0e0663;
    public static final int ic_three_cards_flower_02 = 0x7f0e0664;
    public static final int ic_three_cards_flower_03 = 0x7f0e0665;
    public static final int ic_three_cards_flower_04 = 0x7f0e0666;
    public static final int ic_three_cards_flower_05 = 0x7f0e0667;
    public static final int ic_three_cards_flower_06 = 0x7f0e0668;
    public static final int ic_three_cards_flower_07 = 0x7f0e0669;
    public static final int ic_three_cards_flower_08 = 0x7f0e066a;
    public static final int ic_three_cards_flower_09 = 0x7f0e066b;
    public static final int ic_three_cards_flower_10 = 0x7f0e066c;
    public static final int ic_three_cards_flower_11 = 0x7f0e066d;
    public static final int ic_three_cards_flower_12 = 0x7f0e066e;
    public static final int ic_three_cards_flower_13 = 0x7f0e066f;
    /**
     * The red_heart suit sits at 0x0670 to 0x067c, after the flower suit rather than beside
     * black_heart, because names are ordered alphabetically: "flower" comes before "red_heart".
     */
    public static final int ic_three_cards_red_heart_01 = 0x7f0e0670;
    public static final int ic_three_cards_red_heart_02 = 0x7f0e0671;
    public static final int ic_three_cards_red_heart_03 = 0x7f0e0672;
    public static final int ic_three_cards_red_heart_04 = 0x7f0e0673;
    public static final int ic_three_cards_red_heart_05 = 0x7f0e0674;
    public static final int ic_three_cards_red_heart_06 = 0x7f0e0675;
    public static final int ic_three_cards_red_heart_07 = 0x7f0e0676;
    public static final int ic_three_cards_red_heart_08 = 0x7f0e0677;
    public static final int ic_three_cards_red_heart_09 = 0x7f0e0678;
    public static final int ic_three_cards_red_heart_10 = 0x7f0e0679;
    public static final int ic_three_cards_red_heart_11 = 0x7f0e067a;
    public static final int ic_three_cards_red_heart_12 = 0x7f0e067b;
    public static final int ic_three_cards_red_heart_13 = 0x7f0e067c;
    /**
     * The square suit closes the card block at 0x067d to 0x0689; its card n is 0x067c plus n, so
     * _01 is 0x067d and _13 is 0x0689.
     */
    public static final int ic_three_cards_square_01 = 0x7f0e067d;
    public static final int ic_three_cards_square_02 = 0x7f0e067e;
    public static final int ic_three_cards_square_03 = 0x7f0e067f;
    public static final int ic_three_cards_square_04 = 0x7f0e0680;
    public static final int ic_three_cards_square_05 = 0x7f0e0681;
    public static final int ic_three_cards_square_06 = 0x7f0e0682;
    public static final int ic_three_cards_square_07 = 0x7f0e0683;
    public static final int ic_three_cards_square_08 = 0x7f0e0684;
    public static final int ic_three_cards_square_09 = 0x7f0e0685;
    public static final int ic_three_cards_square_10 = 0x7f0e0686;
    public static final int ic_three_cards_square_11 = 0x7f0e0687;
    public static final int ic_three_cards_square_12 = 0x7f0e0688;
    public static final int ic_three_cards_square_13 = 0x7f0e0689;
    /**
     * Field names match the resource names exactly, including their spelling, so code must use
     * ic_up_whilte as written or it will fail to compile.
     */
    public static final int ic_up_whilte = 0x7f0e068a;
    public static final int ic_user_card_bg = 0x7f0e068b;
    public static final int ic_user_location = 0x7f0e068c;
    public static final int ic_vj_one = 0x7f0e068d;
    /**
     * The five voice_type entries run consecutively from 0x068e to 0x0692, in alphabetical order
     * of the suffix rather than any order a screen might show them in.
     */
    public static final int ic_voice_type_chat = 0x7f0e068e;
    public static final int ic_voice_type_emotion = 0x7f0e068f;
    public static final int ic_voice_type_friend = 0x7f0e0690;
    public static final int ic_voice_type_other = 0x7f0e0691;
    public static final int ic_voice_type_sing = 0x7f0e0692;
    /**
     * The icon_ names start after a one-value gap, jumping from 0x0692 to 0x0694.
     */
    public static final int icon_active_add = 0x7f0e0694;
    /**
     * A wide jump follows: from icon_active_add at 0x0694 to 0x06a2 here, which leaves thirteen
     * low-half values between them absent from this table.
     */
    public static final int icon_active_record_enable = 0x7f0e06a2;
    public static final int icon_active_record_voice_enable = 0x7f0e06a5;
    public static final int icon_active_recording = 0x7f0e06a6;
    public static final int icon_active_start_before = 0x7f0e06a7;
    /**
     * The three animation frames have consecutive values, so frame i is 0x7f0e06a8 plus i here;
     * for example, frame 2 is 0x06aa. Code that builds a frame sequence more safely lists the
     * three fields in order.
     */
    public static final int icon_active_voice_anim_0 = 0x7f0e06a8;
    public static final int icon_active_voice_anim_1 = 0x7f0e06a9;
    public static final int icon_active_voice_anim_2 = 0x7f0e06aa;
    public static final int icon_active_voice_confirm = 0x7f0e06ab;
    public static final int icon_active_voice_delete = 0x7f0e06ac;
    public static final int icon_aite = 0x7f0e06ae;
    public static final int icon_all_task_congratulations_to_obtain = 0x7f0e06af;
    public static final int icon_animation_setting = 0x7f0e06b0;
    public static final int icon_announce_close = 0x7f0e06b1;
    /**
     * The plain, _3, _4 and _coin right-arrow variants are consecutive at 0x06b3 to 0x06b6; no _2
     * variant appears in this table.
     */
    public static final int icon_arrow_right = 0x7f0e06b3;
    public static final int icon_arrow_right_3 = 0x7f0e06b4;
    public static final int icon_arrow_right_4 = 0x7f0e06b5;
    public static final int icon_arrow_right_coin = 0x7f0e06b6;
    public static final int icon_arrow_top_white = 0x7f0e06b8;
    public static final int icon_attention_fllow_nomarl = 0x7f0e06ba;
    public static final int icon_attention_fllow_selected = 0x7f0e06bb;
    /**
     * The values skip from 0x06bb to 0x06c3 before icon_back, and skip again from 0x06c3 to 0x06c5
     * before icon_back_camera.
     */
    public static final int icon_back = 0x7f0e06c3;
    public static final int icon_back_camera = 0x7f0e06c5;
    public static final int icon_back_white = 0x7f0e06c6;
    public static final int icon_bag_gift_remark = 0x7f0e06c7;
    /**
     * The three balance icons are consecutive, with icon_balance_silver_low following
     * icon_balance_silver at 0x06ca.
     */
    public static final int icon_balance_coin = 0x7f0e06c8;
    public static final int icon_balance_silver = 0x7f0e06c9;
    public static final int icon_balance_silver_low = 0x7f0e06ca;
    public static final int icon_balloon_get = 0x7f0e06cb;
    public static final int icon_battle = 0x7f0e06cc;
    /**
     * Each beauty_box feature normally has four images at four consecutive values, ordered
     * close_checked, close_normal, open_checked, open_normal. For example, angle uses 0x06cd,
     * 0x06ce, 0x06cf and 0x06d0, so a caller picking a variant must match on both the open/close
     * word and the checked/normal word.
     */
    public static final int icon_beauty_box_angle_close_checked = 0x7f0e06cd;
    public static final int icon_beauty_box_angle_close_normal = 0x7f0e06ce;
    public static final int icon_beauty_box_angle_open_checked = 0x7f0e06cf;
    public static final int icon_beauty_box_angle_open_normal = 0x7f0e06d0;
    public static final int icon_beauty_box_buffing_close_checked = 0x7f0e06d1;
    public static final int icon_beauty_box_buffing_close_normal = 0x7f0e06d2;
    public static final int icon_beauty_box_buffing_open_checked = 0x7f0e06d3;
    public static final int icon_beauty_box_buffing_open_normal = 0x7f0e06d4;
    public static final int icon_beauty_box_cheek_bones_close_checked = 0x7f0e06d5;
    public static final int icon_beauty_box_cheek_bones_close_normal = 0x7f0e06d6;
    public static final int icon_beauty_box_cheek_bones_open_checked = 0x7f0e06d7;
    public static final int icon_beauty_box_cheek_bones_open_normal = 0x7f0e06d8;
    public static final int icon_beauty_box_chin_close_checked = 0x7f0e06d9;
    public static final int icon_beauty_box_chin_close_normal = 0x7f0e06da;
    public static final int icon_beauty_box_chin_open_checked = 0x7f0e06db;
    public static final int icon_beauty_box_chin_open_normal = 0x7f0e06dc;
    public static final int icon_beauty_box_color_close_checked = 0x7f0e06dd;
    public static final int icon_beauty_box_color_close_normal = 0x7f0e06de;
    public static final int icon_beauty_box_color_open_checked = 0x7f0e06df;
    public static final int icon_beauty_box_color_open_normal = 0x7f0e06e0;
    public static final int icon_beauty_box_dark_circles_close_checked = 0x7f0e06e1;
    public static final int icon_beauty_box_dark_circles_close_normal = 0x7f0e06e2;
    public static final int icon_beauty_box_dark_circles_open_checked = 0x7f0e06e3;
    public static final int icon_beauty_box_dark_circles_open_normal = 0x7f0e06e4;
    public static final int icon_beauty_box_distance_close_checked = 0x7f0e06e5;
    public static final int icon_beauty_box_distance_close_normal = 0x7f0e06e6;
    public static final int icon_beauty_box_distance_open_checked = 0x7f0e06e7;
    public static final int icon_beauty_box_distance_open_normal = 0x7f0e06e8;
    /**
     * Some feature names carry an extra _level word before the state suffix, as here and for
     * cheekthin and round_eye, so these names do not follow the plain feature_state form.
     */
    public static final int icon_beauty_box_enlarge_eye_level_close_checked = 0x7f0e06e9;
    public static final int icon_beauty_box_enlarge_eye_level_close_normal = 0x7f0e06ea;
    public static final int icon_beauty_box_enlarge_eye_level_open_checked = 0x7f0e06eb;
    public static final int icon_beauty_box_enlarge_eye_level_open_normal = 0x7f0e06ec;
    public static final int icon_beauty_box_eyes_bright_close_checked = 0x7f0e06ed;
    public static final int icon_beauty_box_eyes_bright_close_normal = 0x7f0e06ee;
    public static final int icon_beauty_box_eyes_bright_open_checked = 0x7f0e06ef;
    public static final int icon_beauty_box_eyes_bright_open_normal = 0x7f0e06f0;
    public static final int icon_beauty_box_face_cheekthin_level_close_checked = 0x7f0e06f1;
    public static final int icon_beauty_box_face_cheekthin_level_close_normal = 0x7f0e06f2;
    public static final int icon_beauty_box_face_cheekthin_level_open_checked = 0x7f0e06f3;
    public static final int icon_beauty_box_face_cheekthin_level_open_normal = 0x7f0e06f4;
    public static final int icon_beauty_box_face_little_close_checked = 0x7f0e06f5;
    public static final int icon_beauty_box_face_little_close_normal = 0x7f0e06f6;
    public static final int icon_beauty_box_face_little_open_checked = 0x7f0e06f7;
    public static final int icon_beauty_box_face_little_open_normal = 0x7f0e06f8;
    public static final int icon_beauty_box_face_narrow_close_checked = 0x7f0e06f9;
    public static final int icon_beauty_box_face_narrow_close_normal = 0x7f0e06fa;
    public static final int icon_beauty_box_face_narrow_open_checked = 0x7f0e06fb;
    public static final int icon_beauty_box_face_narrow_open_normal = 0x7f0e06fc;
    public static final int icon_beauty_box_face_v_close_checked = 0x7f0e06fd;
    public static final int icon_beauty_box_face_v_close_normal = 0x7f0e06fe;
    public static final int icon_beauty_box_face_v_open_checked = 0x7f0e06ff;
    public static final int icon_beauty_box_face_v_open_normal = 0x7f0e0700;
    public static final int icon_beauty_box_forehead_close_checked = 0x7f0e0701;
    public static final int icon_beauty_box_forehead_close_normal = 0x7f0e0702;
    public static final int icon_beauty_box_forehead_open_checked = 0x7f0e0703;
    public static final int icon_beauty_box_forehead_open_normal = 0x7f0e0704;
    public static final int icon_beauty_box_lower_jaw_close_checked = 0x7f0e0705;
    public static final int icon_beauty_box_lower_jaw_close_normal = 0x7f0e0706;
    public static final int icon_beauty_box_lower_jaw_open_checked = 0x7f0e0707;
    public static final int icon_beauty_box_lower_jaw_open_normal = 0x7f0e0708;
    /**
     * The mouth entries break the four-variant pattern. This table has mouth_bones_close_normal at
     * 0x0709 and mouth close_checked, open_checked and open_normal at 0x070a to 0x070c, but no
     * mouth close_normal and no other mouth_bones entry, so code that builds all four mouth names
     * will find only three.
     */
    public static final int icon_beauty_box_mouth_bones_close_normal = 0x7f0e0709;
    public static final int icon_beauty_box_mouth_close_checked = 0x7f0e070a;
    public static final int icon_beauty_box_mouth_open_checked = 0x7f0e070b;
    public static final int icon_beauty_box_mouth_open_normal = 0x7f0e070c;
    public static final int icon_beauty_box_open_eyes_close_checked = 0x7f0e070d;
    public static final int icon_beauty_box_open_eyes_close_normal = 0x7f0e070e;
    public static final int icon_beauty_box_open_eyes_open_checked = 0x7f0e070f;
    public static final int icon_beauty_box_open_eyes_open_normal = 0x7f0e0710;
    public static final int icon_beauty_box_proboscis_close_checked = 0x7f0e0711;
    public static final int icon_beauty_box_proboscis_close_normal = 0x7f0e0712;
    public static final int icon_beauty_box_proboscis_open_checked = 0x7f0e0713;
    public static final int icon_beauty_box_proboscis_open_normal = 0x7f0e0714;
    public static final int icon_beauty_box_red_close_checked = 0x7f0e0715;
    public static final int icon_beauty_box_red_close_normal = 0x7f0e0716;
    public static final int icon_beauty_box_red_open_checked = 0x7f0e0717;
    public static final int icon_beauty_box_red_open_normal = 0x7f0e0718;
    /**
     * After the mouth exception the four-way pattern resumes, for example round_eye_level at
     * 0x0719 to 0x071c, and it holds for each feature through wrinkle, which ends at 0x0734.
     */
    public static final int icon_beauty_box_round_eye_level_close_checked = 0x7f0e0719;
    public static final int icon_beauty_box_round_eye_level_close_normal = 0x7f0e071a;
    public static final int icon_beauty_box_round_eye_level_open_checked = 0x7f0e071b;
    public static final int icon_beauty_box_round_eye_level_open_normal = 0x7f0e071c;
    public static final int icon_beauty_box_sharpen_close_checked = 0x7f0e071d;
    public static final int icon_beauty_box_sharpen_close_normal = 0x7f0e071e;
    public static final int icon_beauty_box_sharpen_open_checked = 0x7f0e071f;
    public static final int icon_beauty_box_sharpen_open_normal = 0x7f0e0720;
    public static final int icon_beauty_box_shrinking_close_checked = 0x7f0e0721;
    public static final int icon_beauty_box_shrinking_close_normal = 0x7f0e0722;
    public static final int icon_beauty_box_shrinking_open_checked = 0x7f0e0723;
    public static final int icon_beauty_box_shrinking_open_normal = 0x7f0e0724;
    public static final int icon_beauty_box_smile_close_checked = 0x7f0e0725;
    public static final int icon_beauty_box_smile_close_normal = 0x7f0e0726;
    public static final int icon_beauty_box_smile_open_checked = 0x7f0e0727;
    public static final int icon_beauty_box_smile_open_normal = 0x7f0e0728;
    public static final int icon_beauty_box_teeth_close_checked = 0x7f0e0729;
    public static final int icon_beauty_box_teeth_close_normal = 0x7f0e072a;
    public static final int icon_beauty_box_teeth_open_checked = 0x7f0e072b;
    public static final int icon_beauty_box_teeth_open_normal = 0x7f0e072c;
    public static final int icon_beauty_box_thin_nose_close_checked = 0x7f0e072d;
    public static final int icon_beauty_box_thin_nose_close_normal = 0x7f0e072e;
    public static final int icon_beauty_box_thin_nose_open_checked = 0x7f0e072f;
    public static final int icon_beauty_box_thin_nose_open_normal = 0x7f0e0730;
    public static final int icon_beauty_box_wrinkle_close_checked = 0x7f0e0731;
    public static final int icon_beauty_box_wrinkle_close_normal = 0x7f0e0732;
    public static final int icon_beauty_box_wrinkle_open_checked = 0x7f0e0733;
    public static final int icon_beauty_box_wrinkle_open_normal = 0x7f0e0734;
    public static final int icon_beauty_face_contrast = 0x7f0e0735;
    /**
     * Six filter entries, including the cancel entry, are consecutive at 0x0736 to 0x073b; their
     * names are used here as they stand.
     */
    public static final int icon_beauty_filter_bailiang_1 = 0x7f0e0736;
    public static final int icon_beauty_filter_cancel = 0x7f0e0737;
    public static final int icon_beauty_filter_fennen_1 = 0x7f0e0738;
    public static final int icon_beauty_filter_lengsediao_1 = 0x7f0e0739;
    public static final int icon_beauty_filter_natural_1 = 0x7f0e073a;
    public static final int icon_beauty_filter_texture_gray_1 = 0x7f0e073b;
    public static final int icon_bg_buy = 0x7f0e073c;
    public static final int icon_bg_live_room = 0x7f0e073d;
    public static final int icon_bg_luck_voice = 0x7f0e073e;
    public static final int icon_bg_lucky_gift_records = 0x7f0e073f;
    public static final int icon_bg_manager = 0x7f0e0740;
    /**
     * The body group uses the same four-way close/open by checked/normal order across seven
     * features, filling 0x0742 to 0x075d (28 values, since 0x075d minus 0x0742 is 27). It starts
     * after a one-value gap following icon_bg_manager at 0x0740.
     */
    public static final int icon_body_hip_close_checked = 0x7f0e0742;
    public static final int icon_body_hip_close_normal = 0x7f0e0743;
    public static final int icon_body_hip_open_checked = 0x7f0e0744;
    public static final int icon_body_hip_open_normal = 0x7f0e0745;
    public static final int icon_body_little_head_close_checked = 0x7f0e0746;
    public static final int icon_body_little_head_close_normal = 0x7f0e0747;
    public static final int icon_body_little_head_open_checked = 0x7f0e0748;
    public static final int icon_body_little_head_open_normal = 0x7f0e0749;
    public static final int icon_body_shoulder_close_checked = 0x7f0e074a;
    public static final int icon_body_shoulder_close_normal = 0x7f0e074b;
    public static final int icon_body_shoulder_open_checked = 0x7f0e074c;
    public static final int icon_body_shoulder_open_normal = 0x7f0e074d;
    public static final int icon_body_slimming_close_checked = 0x7f0e074e;
    public static final int icon_body_slimming_close_normal = 0x7f0e074f;
    public static final int icon_body_slimming_open_checked = 0x7f0e0750;
    public static final int icon_body_slimming_open_normal = 0x7f0e0751;
    public static final int icon_body_stovepipe_close_checked = 0x7f0e0752;
    public static final int icon_body_stovepipe_close_normal = 0x7f0e0753;
    public static final int icon_body_stovepipe_open_checked = 0x7f0e0754;
    public static final int icon_body_stovepipe_open_normal = 0x7f0e0755;
    public static final int icon_body_thin_leg_close_checked = 0x7f0e0756;
    public static final int icon_body_thin_leg_close_normal = 0x7f0e0757;
    public static final int icon_body_thin_leg_open_checked = 0x7f0e0758;
    public static final int icon_body_thin_leg_open_normal = 0x7f0e0759;
    public static final int icon_body_waist_close_checked = 0x7f0e075a;
    public static final int icon_body_waist_close_normal = 0x7f0e075b;
    public static final int icon_body_waist_open_checked = 0x7f0e075c;
    public static final int icon_body_waist_open_normal = 0x7f0e075d;
    public static final int icon_btn_accept = 0x7f0e075e;
    public static final int icon_btn_follow = 0x7f0e075f;
    public static final int icon_btn_video_play = 0x7f0e0761;
    public static final int icon_buy = 0x7f0e0762;
    public static final int icon_buy_done = 0x7f0e0763;
    /**
     * The four camera entries are consecutive at 0x0765 to 0x0768; because they sort
     * alphabetically, close, off, on and open are not grouped into pairs of opposite states.
     */
    public static final int icon_camera_close = 0x7f0e0765;
    public static final int icon_camera_off = 0x7f0e0766;
    public static final int icon_camera_on = 0x7f0e0767;
    public static final int icon_camera_open = 0x7f0e0768;
    /**
     * The two cash radio images are 0x076c and 0x076d, so state index 0 or 1 added to 0x076c gives
     * the matching ID in this table.
     */
    public static final int icon_cash_radio_0 = 0x7f0e076c;
    public static final int icon_cash_radio_1 = 0x7f0e076d;
    public static final int icon_charge_bg = 0x7f0e076e;
    /**
     * The digits in these chat names do not set the spacing of the IDs: _00, _20, _50 and _80
     * simply take the consecutive values 0x076f to 0x0772.
     */
    public static final int icon_chat_00_1 = 0x7f0e076f;
    public static final int icon_chat_20_1 = 0x7f0e0770;
    public static final int icon_chat_50_1 = 0x7f0e0771;
    public static final int icon_chat_80_1 = 0x7f0e0772;
    public static final int icon_chat_charge_pay_1 = 0x7f0e0773;
    public static final int icon_chat_face = 0x7f0e0774;
    public static final int icon_chat_keyboard = 0x7f0e0775;
    /**
     * Like the cash radio pair, icon_check_0 and icon_check_1 are adjacent, at 0x0776 and 0x0777.
     */
    public static final int icon_check_0 = 0x7f0e0776;
    public static final int icon_check_1 = 0x7f0e0777;
    public static final int icon_check_normal_animation_setting = 0x7f0e0778;
    public static final int icon_check_pink_vip_buy_select = 0x7f0e077a;
    public static final int icon_check_select_animation_setting = 0x7f0e077b;
    public static final int icon_checkbox_normal = 0x7f0e077d;
    public static final int icon_checkbox_press = 0x7f0e077e;
    public static final int icon_checked = 0x7f0e077f;
    public static final int icon_choose_img_camera = 0x7f0e0780;
    public static final int icon_choose_video_camera = 0x7f0e0781;
    public static final int icon_clear_history = 0x7f0e0783;
    public static final int icon_clear_record = 0x7f0e0784;
    /**
     * The close variants are not contiguous: icon_close_black at 0x0786 is followed by
     * icon_close_white at 0x0788, skipping 0x0787.
     */
    public static final int icon_close = 0x7f0e0785;
    public static final int icon_close_black = 0x7f0e0786;
    public static final int icon_close_white = 0x7f0e0788;
    public static final int icon_close_white_circle = 0x7f0e0789;
    public static final int icon_coin_new = 0x7f0e078c;
    public static final int icon_coin_wrap = 0x7f0e078d;
    public static final int icon_coin_wrap_1 = 0x7f0e078e;
    public static final int icon_contribute_item_no_data = 0x7f0e0791;
    public static final int icon_contribute_votes = 0x7f0e0792;
    public static final int icon_contribute_votes_list = 0x7f0e0793;
    public static final int icon_control = 0x7f0e0794;
    public static final int icon_control_delete_all = 0x7f0e0795;
    public static final int icon_control_edit = 0x7f0e0796;
    public static final int icon_control_none = 0x7f0e0797;
    public static final int icon_control_recover = 0x7f0e0798;
    public static final int icon_control_return = 0x7f0e0799;
    public static final int icon_copy = 0x7f0e079a;
    /**
     * The danmu names sort as strings, not as numbers, so the IDs follow the order 149, 179, 199,
     * 200, 29, 59, 99. As a result, icon_danmu_29_1 (0x07a1) has a higher ID than icon_danmu_200_1
     * (0x07a0), and code must not assume the IDs rise with the number in the name.
     */
    public static final int icon_danmu_149_1 = 0x7f0e079d;
    public static final int icon_danmu_179_1 = 0x7f0e079e;
    public static final int icon_danmu_199_1 = 0x7f0e079f;
    public static final int icon_danmu_200_1 = 0x7f0e07a0;
    public static final int icon_danmu_29_1 = 0x7f0e07a1;
    public static final int icon_danmu_59_1 = 0x7f0e07a2;
    public static final int icon_danmu_99_1 = 0x7f0e07a3;
    /**
     * The three data_not_ images are consecutive at 0x07a4 to 0x07a6.
     */
    public static final int icon_data_not_find = 0x7f0e07a4;
    public static final int icon_data_not_own = 0x7f0e07a5;
    public static final int icon_data_not_release = 0x7f0e07a6;
    public static final int icon_delete_location = 0x7f0e07a7;
    public static final int icon_dialog_charge_close = 0x7f0e07a8;
    public static final int icon_diamond_draw = 0x7f0e07ab;
    public static final int icon_diamonds = 0x7f0e07ad;
    public static final int icon_down_arrow = 0x7f0e07ae;
    public static final int icon_empty_guard = 0x7f0e07b4;
    /**
     * The enter_room numbers are 1, 2, 3, 4 and 6, with no 5. Entry 6 takes 0x07b9, directly after
     * entry 4 at 0x07b8, so the rule base + n - 1 gives the right ID for n from 1 to 4 but fails
     * for 6.
     */
    public static final int icon_enter_room_1 = 0x7f0e07b5;
    public static final int icon_enter_room_2 = 0x7f0e07b6;
    public static final int icon_enter_room_3 = 0x7f0e07b7;
    public static final int icon_enter_room_4 = 0x7f0e07b8;
    public static final int icon_enter_room_6 = 0x7f0e07b9;
    public static final int icon_face_delete = 0x7f0e07bd;
    /**
     * The five family levels are ordered by name (bronze, diamond, gold, king, platinum) at 0x07be
     * to 0x07c2, so the order of their IDs does not rank the levels.
     */
    public static final int icon_family_level_bronze = 0x7f0e07be;
    public static final int icon_family_level_diamond = 0x7f0e07bf;
    public static final int icon_family_level_gold = 0x7f0e07c0;
    public static final int icon_family_level_king = 0x7f0e07c1;
    public static final int icon_family_level_platinum = 0x7f0e07c2;
    public static final int icon_family_search = 0x7f0e07c4;
    /**
     * The family stars come in center, left and right triples. The bronze triple sits at 0x07c5 to
     * 0x07c7, the unprefixed triple at 0x07c8 to 0x07ca, and the silver triple at 0x07cb to
     * 0x07cd; each triple's three parts are at consecutive values in center, left, right order.
     */
    public static final int icon_family_star_bronze_center = 0x7f0e07c5;
    public static final int icon_family_star_bronze_left = 0x7f0e07c6;
    public static final int icon_family_star_bronze_right = 0x7f0e07c7;
    public static final int icon_family_star_center = 0x7f0e07c8;
    public static final int icon_family_star_left = 0x7f0e07c9;
    public static final int icon_family_star_right = 0x7f0e07ca;
    public static final int icon_family_star_silver_center = 0x7f0e07cb;
    public static final int icon_family_star_silver_left = 0x7f0e07cc;
    public static final int icon_family_star_silver_right = 0x7f0e07cd;
    /**
     * The values jump from 0x07cd to 0x07d5 before the flash sale entries, which then run unbroken
     * to the third mask at 0x07d9.
     */
    public static final int icon_flash_sale = 0x7f0e07d5;
    public static final int icon_flash_sale_close = 0x7f0e07d6;
    /**
     * The three mask images are consecutive, so mask n is 0x7f0e07d6 plus n in this table; for
     * example, mask 3 is 0x07d9.
     */
    public static final int icon_flash_sale_mask_1 = 0x7f0e07d7;
    public static final int icon_flash_sale_mask_2 = 0x7f0e07d8;
    public static final int icon_flash_sale_mask_3 = 0x7f0e07d9;
    /**
     * The four free_gift entries occupy 0x07da to 0x07dd.
     */
    public static final int icon_free_gift = 0x7f0e07da;
    public static final int icon_free_gift_down_red = 0x7f0e07db;
    public static final int icon_free_gift_down_white = 0x7f0e07dc;
    /**
     * This is the last field, with the highest value in the table, 0x7f0e07dd; no field here has a
     * value beyond it.
     */
    public static final int icon_free_gift_have_btn = 0x7f0e07dd;
}
