/*
 * Maps mipmap image resource names to packed Android resource IDs as int constants, so code can
 * name an image and pass the number to the framework's resource lookups. Each value follows the
 * standard 0xPPTTEEEE layout: package byte 0x7f, type byte 0x0e shared by every field here, and a
 * 16-bit entry index. The entry indices run without gaps from 0x0a0a to 0x0bb2, one per field, in
 * the byte order of the names. The class holds no mutable state and needs no call order; its only
 * coupling is that every number must match the resource table built alongside it.
 */
package com.jalnorex.main;

/**
 * Declared final and holding only constants, so it is never subclassed and exists just to carry
 * these names. Every field is public static final and set from a literal, which makes each one a
 * compile-time constant that Java copies into any class using it. A class compiled against an
 * older set of numbers keeps those old numbers until it is recompiled. That is why these values
 * have to be regenerated and recompiled together with the packaged resources, never edited by
 * hand.
 */
public final class R$mipmap {

        /**
         * Worked split of this first value 0x7f0e0a0a: the top byte 0x7f is the application
         * package, the next byte 0x0e is the mipmap type, and the low 16 bits 0x0a0a (2570) are
         * the entry index. Each following field adds exactly one to the index. For example,
         * 0x7f0e0a0b below is entry 2571. There are 425 fields, so the last index is 2570 + 424 =
         * 2994, which is 0x0bb2.
         */
        public static final int icon_noble_frame_level_1 = 0x7f0e0a0a;
        public static final int icon_noble_frame_level_2 = 0x7f0e0a0b;
        /**
         * Entries are ordered by comparing the names byte by byte, not by meaning or by numbers
         * inside them. Here "icon_noble_mine" follows "icon_noble_frame_level_2" because 'm' sorts
         * after 'f', and the next field "icon_non_human" follows because 'n' sorts after 'b' in
         * "noble". Adding or renaming one image shifts the index of every later name by one. Code
         * must therefore look up each name and never store raw numbers.
         */
        public static final int icon_noble_mine = 0x7f0e0a0c;
        public static final int icon_non_human = 0x7f0e0a0d;
        public static final int icon_not_a_front_face = 0x7f0e0a0e;
        public static final int icon_number_of_people = 0x7f0e0a0f;
        public static final int icon_official = 0x7f0e0a10;
        public static final int icon_open_bg = 0x7f0e0a11;
        public static final int icon_open_noble_select = 0x7f0e0a12;
        public static final int icon_package_clock = 0x7f0e0a13;
        public static final int icon_party_arrow_right = 0x7f0e0a14;
        public static final int icon_party_arrow_top = 0x7f0e0a15;
        public static final int icon_pay_selected = 0x7f0e0a16;
        public static final int icon_pink_vip = 0x7f0e0a17;
        public static final int icon_pink_vip_buy = 0x7f0e0a18;
        public static final int icon_pink_vip_line_left = 0x7f0e0a19;
        public static final int icon_pink_vip_line_right = 0x7f0e0a1a;
        public static final int icon_pink_vip_right_bottom = 0x7f0e0a1b;
        public static final int icon_pink_vip_small = 0x7f0e0a1c;
        public static final int icon_pk = 0x7f0e0a1d;
        public static final int icon_pk_bg = 0x7f0e0a1e;
        public static final int icon_pk_blue = 0x7f0e0a1f;
        /**
         * Fifteen frames, 01 through 15, hold indices 0x0a20 to 0x0a2e in a single run. The
         * two-digit padding keeps byte order equal to frame order. So icon_pk_center_01 + k gives
         * frame k+1 for k from 0 to 14. For example, 0x0a20 + 4 = 0x0a24, which is
         * icon_pk_center_05. Adding 15 reaches 0x0a2f, which is icon_pk_circle_blue and not a
         * frame at all.
         */
        public static final int icon_pk_center_01 = 0x7f0e0a20;
        public static final int icon_pk_center_02 = 0x7f0e0a21;
        public static final int icon_pk_center_03 = 0x7f0e0a22;
        public static final int icon_pk_center_04 = 0x7f0e0a23;
        public static final int icon_pk_center_05 = 0x7f0e0a24;
        public static final int icon_pk_center_06 = 0x7f0e0a25;
        public static final int icon_pk_center_07 = 0x7f0e0a26;
        public static final int icon_pk_center_08 = 0x7f0e0a27;
        public static final int icon_pk_center_09 = 0x7f0e0a28;
        public static final int icon_pk_center_10 = 0x7f0e0a29;
        public static final int icon_pk_center_11 = 0x7f0e0a2a;
        public static final int icon_pk_center_12 = 0x7f0e0a2b;
        public static final int icon_pk_center_13 = 0x7f0e0a2c;
        public static final int icon_pk_center_14 = 0x7f0e0a2d;
        public static final int icon_pk_center_15 = 0x7f0e0a2e;
        public static final int icon_pk_circle_blue = 0x7f0e0a2f;
        public static final int icon_pk_circle_red = 0x7f0e0a30;
        public static final int icon_pk_crown_bronze = 0x7f0e0a31;
        public static final int icon_pk_crown_gold = 0x7f0e0a32;
        public static final int icon_pk_crown_silver = 0x7f0e0a33;
        public static final int icon_pk_friend = 0x7f0e0a34;
        public static final int icon_pk_lightning = 0x7f0e0a35;
        public static final int icon_pk_pink = 0x7f0e0a36;
        public static final int icon_pk_progress_bg = 0x7f0e0a37;
        public static final int icon_pk_random = 0x7f0e0a38;
        public static final int icon_pk_regular = 0x7f0e0a39;
        public static final int icon_pk_request = 0x7f0e0a3a;
        public static final int icon_pk_seat_bronze = 0x7f0e0a3b;
        public static final int icon_pk_seat_gold = 0x7f0e0a3c;
        public static final int icon_pk_seat_silver = 0x7f0e0a3d;
        /**
         * Second padded run of fifteen, 0x0a3e to 0x0a4c. The offsets match the icon_pk_center run
         * one for one: frame n sits at icon_pk_stream_center_01 + (n - 1). The two runs are not a
         * fixed distance apart in a way code can depend on. The gap is 0x1e now, but it changes
         * whenever a name between them is added or removed.
         */
        public static final int icon_pk_stream_center_01 = 0x7f0e0a3e;
        public static final int icon_pk_stream_center_02 = 0x7f0e0a3f;
        public static final int icon_pk_stream_center_03 = 0x7f0e0a40;
        public static final int icon_pk_stream_center_04 = 0x7f0e0a41;
        public static final int icon_pk_stream_center_05 = 0x7f0e0a42;
        public static final int icon_pk_stream_center_06 = 0x7f0e0a43;
        public static final int icon_pk_stream_center_07 = 0x7f0e0a44;
        public static final int icon_pk_stream_center_08 = 0x7f0e0a45;
        public static final int icon_pk_stream_center_09 = 0x7f0e0a46;
        public static final int icon_pk_stream_center_10 = 0x7f0e0a47;
        public static final int icon_pk_stream_center_11 = 0x7f0e0a48;
        public static final int icon_pk_stream_center_12 = 0x7f0e0a49;
        public static final int icon_pk_stream_center_13 = 0x7f0e0a4a;
        public static final int icon_pk_stream_center_14 = 0x7f0e0a4b;
        public static final int icon_pk_stream_center_15 = 0x7f0e0a4c;
        public static final int icon_pk_time = 0x7f0e0a4d;
        public static final int icon_pk_time_flip = 0x7f0e0a4e;
        /**
         * Fourteen padded frames, 00 through 13, at 0x0a4f to 0x0a5c. Because numbering starts at
         * zero, frame n is icon_pk_vs_00 + n. For example, 0x0a4f + 13 = 0x0a5c, which is
         * icon_pk_vs_13. The next index, 0x0a5d, already belongs to icon_play_0.
         */
        public static final int icon_pk_vs_00 = 0x7f0e0a4f;
        public static final int icon_pk_vs_01 = 0x7f0e0a50;
        public static final int icon_pk_vs_02 = 0x7f0e0a51;
        public static final int icon_pk_vs_03 = 0x7f0e0a52;
        public static final int icon_pk_vs_04 = 0x7f0e0a53;
        public static final int icon_pk_vs_05 = 0x7f0e0a54;
        public static final int icon_pk_vs_06 = 0x7f0e0a55;
        public static final int icon_pk_vs_07 = 0x7f0e0a56;
        public static final int icon_pk_vs_08 = 0x7f0e0a57;
        public static final int icon_pk_vs_09 = 0x7f0e0a58;
        public static final int icon_pk_vs_10 = 0x7f0e0a59;
        public static final int icon_pk_vs_11 = 0x7f0e0a5a;
        public static final int icon_pk_vs_12 = 0x7f0e0a5b;
        public static final int icon_pk_vs_13 = 0x7f0e0a5c;
        public static final int icon_play_0 = 0x7f0e0a5d;
        public static final int icon_play_1 = 0x7f0e0a5e;
        public static final int icon_play_center_hot = 0x7f0e0a5f;
        public static final int icon_play_mic_play = 0x7f0e0a60;
        public static final int icon_play_mic_stop = 0x7f0e0a61;
        public static final int icon_poke_free = 0x7f0e0a62;
        public static final int icon_poke_hi = 0x7f0e0a63;
        public static final int icon_poke_rose = 0x7f0e0a64;
        public static final int icon_privite_chat = 0x7f0e0a65;
        public static final int icon_radio_station_add = 0x7f0e0a66;
        public static final int icon_radio_station_invite = 0x7f0e0a67;
        public static final int icon_radio_station_wait = 0x7f0e0a68;
        public static final int icon_rain = 0x7f0e0a69;
        public static final int icon_random_pk = 0x7f0e0a6a;
        public static final int icon_rank_1 = 0x7f0e0a6b;
        public static final int icon_rank_2 = 0x7f0e0a6c;
        public static final int icon_rank_3 = 0x7f0e0a6d;
        public static final int icon_rank_bg_1 = 0x7f0e0a6e;
        public static final int icon_recharge_page_money = 0x7f0e0a6f;
        public static final int icon_recharge_top_bg = 0x7f0e0a70;
        public static final int icon_recommend = 0x7f0e0a71;
        public static final int icon_recommend_0 = 0x7f0e0a72;
        public static final int icon_record_btn_bg = 0x7f0e0a73;
        public static final int icon_record_change = 0x7f0e0a74;
        public static final int icon_record_love = 0x7f0e0a75;
        public static final int icon_record_pause = 0x7f0e0a76;
        public static final int icon_record_play = 0x7f0e0a77;
        public static final int icon_record_smile = 0x7f0e0a78;
        public static final int icon_record_stop = 0x7f0e0a79;
        /**
         * The three padded voice frames sit at 0x0a7a, 0x0a7b and 0x0a7c. The name that sorts
         * after them, icon_red_grabbed, takes 0x0a7d. Any new icon_record_voice_04 would take
         * 0x0a7d and push every later entry up by one.
         */
        public static final int icon_record_voice_01 = 0x7f0e0a7a;
        public static final int icon_record_voice_02 = 0x7f0e0a7b;
        public static final int icon_record_voice_03 = 0x7f0e0a7c;
        public static final int icon_red_grabbed = 0x7f0e0a7d;
        public static final int icon_red_help = 0x7f0e0a7e;
        public static final int icon_red_open_glow = 0x7f0e0a7f;
        public static final int icon_red_pack = 0x7f0e0a80;
        public static final int icon_red_pack_btn_0 = 0x7f0e0a81;
        public static final int icon_red_pack_btn_1 = 0x7f0e0a82;
        public static final int icon_red_pack_have = 0x7f0e0a83;
        public static final int icon_red_pack_run = 0x7f0e0a84;
        public static final int icon_refresh_head_2 = 0x7f0e0a85;
        public static final int icon_report = 0x7f0e0a86;
        public static final int icon_right_line = 0x7f0e0a87;
        public static final int icon_right_open_guard = 0x7f0e0a88;
        public static final int icon_save_label = 0x7f0e0a89;
        public static final int icon_search_clear = 0x7f0e0a8a;
        public static final int icon_secretary = 0x7f0e0a8b;
        public static final int icon_select_0 = 0x7f0e0a8c;
        public static final int icon_select_1 = 0x7f0e0a8d;
        public static final int icon_send_dynamic_white = 0x7f0e0a8e;
        public static final int icon_sex_female = 0x7f0e0a8f;
        public static final int icon_sex_female_0 = 0x7f0e0a90;
        public static final int icon_sex_male = 0x7f0e0a91;
        public static final int icon_sex_male_0 = 0x7f0e0a92;
        public static final int icon_sex_near_female = 0x7f0e0a93;
        public static final int icon_sex_near_male = 0x7f0e0a94;
        public static final int icon_sex_near_other = 0x7f0e0a95;
        public static final int icon_sex_other = 0x7f0e0a96;
        public static final int icon_sex_other_0 = 0x7f0e0a97;
        public static final int icon_share_app_facebook = 0x7f0e0a98;
        public static final int icon_share_app_ins = 0x7f0e0a99;
        public static final int icon_share_app_line = 0x7f0e0a9a;
        public static final int icon_share_app_messager = 0x7f0e0a9b;
        public static final int icon_share_bg = 0x7f0e0a9c;
        public static final int icon_share_fb_1 = 0x7f0e0a9d;
        public static final int icon_share_fb_3 = 0x7f0e0a9e;
        public static final int icon_share_fb_4 = 0x7f0e0a9f;
        /**
         * Names here are used exactly as they appear in the resource files, spelling included.
         * Renaming one would change the constant name that callers use, and it would also move its
         * index within the byte-ordered run. For example, "nomarl" sorts after "message_2" only
         * through its 'n' prefix under "icon_share_fb_", "icon_share_ins_" and so on.
         */
        public static final int icon_share_fb_nomarl = 0x7f0e0aa0;
        public static final int icon_share_ins_1 = 0x7f0e0aa1;
        public static final int icon_share_ins_2 = 0x7f0e0aa2;
        public static final int icon_share_ins_nomarl = 0x7f0e0aa3;
        public static final int icon_share_line_1 = 0x7f0e0aa4;
        public static final int icon_share_line_2 = 0x7f0e0aa5;
        public static final int icon_share_line_nomarl = 0x7f0e0aa6;
        public static final int icon_share_link = 0x7f0e0aa7;
        public static final int icon_share_message_1 = 0x7f0e0aa8;
        public static final int icon_share_message_2 = 0x7f0e0aa9;
        public static final int icon_share_message_nomarl = 0x7f0e0aaa;
        public static final int icon_share_video_delete = 0x7f0e0aab;
        public static final int icon_shopping_car_buy = 0x7f0e0aac;
        public static final int icon_silver_add = 0x7f0e0aad;
        public static final int icon_silver_add_s = 0x7f0e0aae;
        public static final int icon_silver_bg = 0x7f0e0aaf;
        public static final int icon_silver_sub = 0x7f0e0ab0;
        public static final int icon_silver_sub_s = 0x7f0e0ab1;
        public static final int icon_speaker = 0x7f0e0ab2;
        public static final int icon_sticker_fashi = 0x7f0e0ab3;
        public static final int icon_sticker_sdlu = 0x7f0e0ab4;
        public static final int icon_strength_1 = 0x7f0e0ab5;
        public static final int icon_strength_2 = 0x7f0e0ab6;
        public static final int icon_strength_3 = 0x7f0e0ab7;
        public static final int icon_sub_lottery = 0x7f0e0ab8;
        public static final int icon_system_identityicon = 0x7f0e0ab9;
        public static final int icon_team = 0x7f0e0aba;
        public static final int icon_user_bottom_chat = 0x7f0e0abb;
        public static final int icon_user_bottom_chat_star = 0x7f0e0abc;
        public static final int icon_user_bottom_editor_star = 0x7f0e0abd;
        public static final int icon_user_bottom_editor_voice = 0x7f0e0abe;
        public static final int icon_user_bottom_follow = 0x7f0e0abf;
        public static final int icon_user_bottom_follow_star = 0x7f0e0ac0;
        public static final int icon_user_bottom_msg = 0x7f0e0ac1;
        public static final int icon_user_card = 0x7f0e0ac2;
        public static final int icon_user_card_living_top = 0x7f0e0ac3;
        public static final int icon_user_card_top = 0x7f0e0ac4;
        public static final int icon_user_dialog_home = 0x7f0e0ac5;
        public static final int icon_user_editor_progress_middle = 0x7f0e0ac6;
        public static final int icon_user_get_congratulations_to_obtain = 0x7f0e0ac7;
        public static final int icon_user_grade_top_bg = 0x7f0e0ac8;
        public static final int icon_user_home_follow_0 = 0x7f0e0ac9;
        public static final int icon_user_home_info_marks = 0x7f0e0aca;
        public static final int icon_user_home_info_marks2 = 0x7f0e0acb;
        public static final int icon_user_home_information_bg = 0x7f0e0acc;
        public static final int icon_user_home_msg = 0x7f0e0acd;
        public static final int icon_user_home_share = 0x7f0e0ace;
        public static final int icon_user_information_start = 0x7f0e0acf;
        public static final int icon_user_instagram = 0x7f0e0ad0;
        public static final int icon_user_instagram_press = 0x7f0e0ad1;
        public static final int icon_user_living_card = 0x7f0e0ad2;
        public static final int icon_user_medal_list = 0x7f0e0ad3;
        public static final int icon_user_more = 0x7f0e0ad4;
        public static final int icon_user_poke = 0x7f0e0ad5;
        public static final int icon_user_poke_coin = 0x7f0e0ad6;
        public static final int icon_user_poke_tip = 0x7f0e0ad7;
        public static final int icon_user_sign_bg = 0x7f0e0ad8;
        public static final int icon_user_sign_contain_bg = 0x7f0e0ad9;
        public static final int icon_user_today_contribute_list = 0x7f0e0ada;
        public static final int icon_video_able = 0x7f0e0adb;
        public static final int icon_video_beauty = 0x7f0e0adc;
        public static final int icon_video_camera = 0x7f0e0add;
        public static final int icon_video_class = 0x7f0e0ade;
        public static final int icon_video_close_1 = 0x7f0e0adf;
        public static final int icon_video_comment = 0x7f0e0ae0;
        public static final int icon_video_comment_close = 0x7f0e0ae1;
        public static final int icon_video_comment_like_1 = 0x7f0e0ae2;
        public static final int icon_video_comment_like_2 = 0x7f0e0ae3;
        public static final int icon_video_comment_like_3 = 0x7f0e0ae4;
        public static final int icon_video_cut = 0x7f0e0ae5;
        public static final int icon_video_delete = 0x7f0e0ae6;
        public static final int icon_video_edit_special_1 = 0x7f0e0ae7;
        public static final int icon_video_edit_special_2 = 0x7f0e0ae8;
        public static final int icon_video_edit_special_3 = 0x7f0e0ae9;
        public static final int icon_video_edit_special_4 = 0x7f0e0aea;
        public static final int icon_video_edit_special_cancel = 0x7f0e0aeb;
        public static final int icon_video_filter = 0x7f0e0aec;
        public static final int icon_video_flash_0 = 0x7f0e0aed;
        public static final int icon_video_flash_1 = 0x7f0e0aee;
        public static final int icon_video_goods = 0x7f0e0aef;
        public static final int icon_video_home_bottom = 0x7f0e0af0;
        public static final int icon_video_music = 0x7f0e0af1;
        public static final int icon_video_music_back = 0x7f0e0af2;
        public static final int icon_video_music_collect_0 = 0x7f0e0af3;
        public static final int icon_video_music_collect_1 = 0x7f0e0af4;
        public static final int icon_video_music_edit_left = 0x7f0e0af5;
        public static final int icon_video_music_edit_right = 0x7f0e0af6;
        public static final int icon_video_music_pause = 0x7f0e0af7;
        public static final int icon_video_music_play = 0x7f0e0af8;
        public static final int icon_video_music_wave = 0x7f0e0af9;
        public static final int icon_video_next = 0x7f0e0afa;
        public static final int icon_video_play = 0x7f0e0afb;
        public static final int icon_video_process_close = 0x7f0e0afc;
        public static final int icon_video_pub_location_0 = 0x7f0e0afd;
        public static final int icon_video_pub_location_1 = 0x7f0e0afe;
        public static final int icon_video_share = 0x7f0e0aff;
        public static final int icon_video_special = 0x7f0e0b00;
        public static final int icon_video_stickers = 0x7f0e0b01;
        public static final int icon_video_volume = 0x7f0e0b02;
        public static final int icon_vj_sign = 0x7f0e0b03;
        public static final int icon_vjlabel_add = 0x7f0e0b04;
        public static final int icon_voice = 0x7f0e0b05;
        public static final int icon_voice_ban = 0x7f0e0b06;
        public static final int icon_voice_bottom = 0x7f0e0b07;
        public static final int icon_voice_hang_up = 0x7f0e0b08;
        public static final int icon_voice_mulit_off = 0x7f0e0b09;
        public static final int icon_voice_normal = 0x7f0e0b0a;
        public static final int icon_voice_off = 0x7f0e0b0b;
        public static final int icon_voice_open = 0x7f0e0b0c;
        /**
         * Four padded frames, 01 to 04, at 0x0b0d to 0x0b10. They are followed by icon_voice_star
         * and icon_voice_stop rather than further frames, because 's' sorts after 'p'. Code
         * stepping through frames by adding to icon_voice_play_01 has to stop after three
         * increments.
         */
        public static final int icon_voice_play_01 = 0x7f0e0b0d;
        public static final int icon_voice_play_02 = 0x7f0e0b0e;
        public static final int icon_voice_play_03 = 0x7f0e0b0f;
        public static final int icon_voice_play_04 = 0x7f0e0b10;
        public static final int icon_voice_star = 0x7f0e0b11;
        public static final int icon_voice_stop = 0x7f0e0b12;
        public static final int icon_voice_switch_off = 0x7f0e0b13;
        public static final int icon_voice_switch_off_of_au = 0x7f0e0b14;
        public static final int icon_voice_switch_open = 0x7f0e0b15;
        /**
         * Five single-digit volume steps at 0x0b16 to 0x0b1a. With fewer than ten steps, unpadded
         * digits still sort in numeric order, so icon_voice_volume_1 + (n - 1) gives step n for n
         * from 1 to 5. A sixth step added as _6 would keep this, but a tenth step as _10 would
         * sort between _1 and _2.
         */
        public static final int icon_voice_volume_1 = 0x7f0e0b16;
        public static final int icon_voice_volume_2 = 0x7f0e0b17;
        public static final int icon_voice_volume_3 = 0x7f0e0b18;
        public static final int icon_voice_volume_4 = 0x7f0e0b19;
        public static final int icon_voice_volume_5 = 0x7f0e0b1a;
        public static final int icon_vs = 0x7f0e0b1b;
        public static final int icon_water_gun_smail = 0x7f0e0b1c;
        public static final int icon_win = 0x7f0e0b1d;
        /**
         * Unpadded numbers break numeric order once they reach two digits. Byte comparison puts
         * "10" right after "1", so _10 takes 0x0b1f and _2 takes 0x0b20. Here icon_win_continue_1
         * + 1 is icon_win_continue_10, not _2. For n from 2 to 9 the value is icon_win_continue_1
         * + n, and only n = 1 and n = 10 fall outside that rule.
         */
        public static final int icon_win_continue_1 = 0x7f0e0b1e;
        public static final int icon_win_continue_10 = 0x7f0e0b1f;
        public static final int icon_win_continue_2 = 0x7f0e0b20;
        public static final int icon_win_continue_3 = 0x7f0e0b21;
        public static final int icon_win_continue_4 = 0x7f0e0b22;
        public static final int icon_win_continue_5 = 0x7f0e0b23;
        public static final int icon_win_continue_6 = 0x7f0e0b24;
        public static final int icon_win_continue_7 = 0x7f0e0b25;
        public static final int icon_win_continue_8 = 0x7f0e0b26;
        public static final int icon_win_continue_9 = 0x7f0e0b27;
        /**
         * Same layout as the run above, shifted to 0x0b28 through 0x0b31: _1, then _10, then _2 to
         * _9. Frame 10 of this set is at 0x0b29, and frame 9 is at 0x0b31. Selecting a frame from
         * a count therefore needs an explicit lookup, such as an array of these constants listed
         * in numeric order, rather than an offset from icon_win_continue_right_1.
         */
        public static final int icon_win_continue_right_1 = 0x7f0e0b28;
        public static final int icon_win_continue_right_10 = 0x7f0e0b29;
        public static final int icon_win_continue_right_2 = 0x7f0e0b2a;
        public static final int icon_win_continue_right_3 = 0x7f0e0b2b;
        public static final int icon_win_continue_right_4 = 0x7f0e0b2c;
        public static final int icon_win_continue_right_5 = 0x7f0e0b2d;
        public static final int icon_win_continue_right_6 = 0x7f0e0b2e;
        public static final int icon_win_continue_right_7 = 0x7f0e0b2f;
        public static final int icon_win_continue_right_8 = 0x7f0e0b30;
        public static final int icon_win_continue_right_9 = 0x7f0e0b31;
        public static final int icon_wish_close = 0x7f0e0b32;
        public static final int icon_yaya_top = 0x7f0e0b33;
        public static final int icon_yellow_sign_in_bg = 0x7f0e0b34;
        public static final int image_accept = 0x7f0e0b35;
        public static final int image_balloon = 0x7f0e0b36;
        public static final int image_balloon_bg = 0x7f0e0b37;
        /**
         * Fifteen padded frames, 00 to 14, at 0x0b38 to 0x0b46. Because numbering starts at zero,
         * frame n is image_balloon_boom_00 + n, for n from 0 to 14. For example, 0x0b38 + 14 =
         * 0x0b46. The entries just before the run, image_balloon and image_balloon_bg, take 0x0b36
         * and 0x0b37, because the shorter name "image_balloon" and the suffix "_bg" both sort
         * before "_boom_".
         */
        public static final int image_balloon_boom_00 = 0x7f0e0b38;
        public static final int image_balloon_boom_01 = 0x7f0e0b39;
        public static final int image_balloon_boom_02 = 0x7f0e0b3a;
        public static final int image_balloon_boom_03 = 0x7f0e0b3b;
        public static final int image_balloon_boom_04 = 0x7f0e0b3c;
        public static final int image_balloon_boom_05 = 0x7f0e0b3d;
        public static final int image_balloon_boom_06 = 0x7f0e0b3e;
        public static final int image_balloon_boom_07 = 0x7f0e0b3f;
        public static final int image_balloon_boom_08 = 0x7f0e0b40;
        public static final int image_balloon_boom_09 = 0x7f0e0b41;
        public static final int image_balloon_boom_10 = 0x7f0e0b42;
        public static final int image_balloon_boom_11 = 0x7f0e0b43;
        public static final int image_balloon_boom_12 = 0x7f0e0b44;
        public static final int image_balloon_boom_13 = 0x7f0e0b45;
        public static final int image_balloon_boom_14 = 0x7f0e0b46;
        public static final int image_family_task_left = 0x7f0e0b47;
        /**
         * This name sorts after image_family_task_left because '_' (0x5F) comes before 'l' (0x6C)
         * at the same position, so it takes 0x0b48. The order is driven by byte values alone. An
         * underscore or a lowercase letter at the same spot decides which of two similar names
         * gets the lower index.
         */
        public static final int image_family_taskl_right = 0x7f0e0b48;
        public static final int image_main_pk = 0x7f0e0b49;
        public static final int image_open_guard = 0x7f0e0b4a;
        public static final int image_party_arrow_light = 0x7f0e0b4b;
        public static final int image_party_arrow_nomarl = 0x7f0e0b4c;
        public static final int image_party_beer_light = 0x7f0e0b4d;
        public static final int image_party_beer_nomarl = 0x7f0e0b4e;
        public static final int image_party_cub_light = 0x7f0e0b4f;
        public static final int image_party_cub_nomarl = 0x7f0e0b50;
        public static final int image_party_desk = 0x7f0e0b51;
        public static final int image_party_light_off = 0x7f0e0b52;
        public static final int image_party_light_on = 0x7f0e0b53;
        public static final int image_party_room_title = 0x7f0e0b54;
        public static final int image_party_seat = 0x7f0e0b55;
        public static final int image_party_sofa_left = 0x7f0e0b56;
        public static final int image_party_sofa_right = 0x7f0e0b57;
        public static final int image_party_stage = 0x7f0e0b58;
        /**
         * Six padded ribbon frames, 01 to 06, at 0x0b59 to 0x0b5e, so frame n is image_ribbon_01 +
         * (n - 1). The next index, 0x0b5f, is image_rope, whose "ro" sorts after "ri". A seventh
         * frame named image_ribbon_07 would take 0x0b5f and move image_rope and every name after
         * it up by one.
         */
        public static final int image_ribbon_01 = 0x7f0e0b59;
        public static final int image_ribbon_02 = 0x7f0e0b5a;
        public static final int image_ribbon_03 = 0x7f0e0b5b;
        public static final int image_ribbon_04 = 0x7f0e0b5c;
        public static final int image_ribbon_05 = 0x7f0e0b5d;
        public static final int image_ribbon_06 = 0x7f0e0b5e;
        public static final int image_rope = 0x7f0e0b5f;
        public static final int image_update_top = 0x7f0e0b60;
        public static final int img_free_gift = 0x7f0e0b61;
        public static final int img_gift_lian = 0x7f0e0b62;
        /**
         * These short names show that the byte ordering covers the whole mipmap type, not just the
         * "icon_" and "image_" prefixes. Here "img_" follows "image_" because 'g' sorts after 'a',
         * and iv_vip, kiss and last_using continue the same single sequence with no gap in the
         * indices.
         */
        public static final int iv_vip = 0x7f0e0b63;
        public static final int kiss = 0x7f0e0b64;
        public static final int last_using = 0x7f0e0b65;
        public static final int last_using_top = 0x7f0e0b66;
        public static final int level_instruct1 = 0x7f0e0b67;
        public static final int level_instruct2 = 0x7f0e0b68;
        public static final int level_instruct3 = 0x7f0e0b69;
        public static final int level_instruct4 = 0x7f0e0b6a;
        public static final int live_announce_1 = 0x7f0e0b6b;
        public static final int live_announce_2 = 0x7f0e0b6c;
        public static final int live_announce_3 = 0x7f0e0b6d;
        public static final int live_announce_4 = 0x7f0e0b6e;
        public static final int live_announce_5 = 0x7f0e0b6f;
        /**
         * Twenty-six five-digit padded frames, 00000 to 00025, at 0x0b70 to 0x0b89. Frame n is
         * live_gift_00000 + n, so 0x0b70 + 25 = 0x0b89. The next field, live_gift_bg, takes
         * 0x0b8a, because the digit '0' (0x30) sorts before the letter 'b'. A frame 00026 would
         * land at 0x0b8a and push live_gift_bg up.
         */
        public static final int live_gift_00000 = 0x7f0e0b70;
        public static final int live_gift_00001 = 0x7f0e0b71;
        public static final int live_gift_00002 = 0x7f0e0b72;
        public static final int live_gift_00003 = 0x7f0e0b73;
        public static final int live_gift_00004 = 0x7f0e0b74;
        public static final int live_gift_00005 = 0x7f0e0b75;
        public static final int live_gift_00006 = 0x7f0e0b76;
        public static final int live_gift_00007 = 0x7f0e0b77;
        public static final int live_gift_00008 = 0x7f0e0b78;
        public static final int live_gift_00009 = 0x7f0e0b79;
        public static final int live_gift_00010 = 0x7f0e0b7a;
        public static final int live_gift_00011 = 0x7f0e0b7b;
        public static final int live_gift_00012 = 0x7f0e0b7c;
        public static final int live_gift_00013 = 0x7f0e0b7d;
        public static final int live_gift_00014 = 0x7f0e0b7e;
        public static final int live_gift_00015 = 0x7f0e0b7f;
        public static final int live_gift_00016 = 0x7f0e0b80;
        public static final int live_gift_00017 = 0x7f0e0b81;
        public static final int live_gift_00018 = 0x7f0e0b82;
        public static final int live_gift_00019 = 0x7f0e0b83;
        public static final int live_gift_00020 = 0x7f0e0b84;
        public static final int live_gift_00021 = 0x7f0e0b85;
        public static final int live_gift_00022 = 0x7f0e0b86;
        public static final int live_gift_00023 = 0x7f0e0b87;
        public static final int live_gift_00024 = 0x7f0e0b88;
        public static final int live_gift_00025 = 0x7f0e0b89;
        public static final int live_gift_bg = 0x7f0e0b8a;
        public static final int live_guard_bg = 0x7f0e0b8b;
        /**
         * Each guard group uses single digits 1 to 3 in byte order, which here is also numeric
         * order. That gives three consecutive runs of three: chat at 0x0b8c to 0x0b8e, danmu at
         * 0x0b8f to 0x0b91, and enter at 0x0b92 to 0x0b94. Within each run, tier n is the _1
         * constant plus (n - 1).
         */
        public static final int live_guard_chat_1 = 0x7f0e0b8c;
        public static final int live_guard_chat_2 = 0x7f0e0b8d;
        public static final int live_guard_chat_3 = 0x7f0e0b8e;
        public static final int live_guard_danmu_1 = 0x7f0e0b8f;
        public static final int live_guard_danmu_2 = 0x7f0e0b90;
        public static final int live_guard_danmu_3 = 0x7f0e0b91;
        public static final int live_guard_enter_1 = 0x7f0e0b92;
        public static final int live_guard_enter_2 = 0x7f0e0b93;
        public static final int live_guard_enter_3 = 0x7f0e0b94;
        public static final int live_guard_first = 0x7f0e0b95;
        public static final int live_guard_help = 0x7f0e0b96;
        /**
         * Level names alternate with their "_icon" variants, because "live_guard_level_first" is a
         * prefix of "live_guard_level_first_icon" and a shorter prefix always sorts first. The
         * words first, second and third then sort by their letters, not by rank, so the order
         * matches rank here only because f, s, t happens to be alphabetical.
         */
        public static final int live_guard_level_first = 0x7f0e0b97;
        public static final int live_guard_level_first_icon = 0x7f0e0b98;
        public static final int live_guard_level_second = 0x7f0e0b99;
        public static final int live_guard_level_second_icon = 0x7f0e0b9a;
        public static final int live_guard_level_third = 0x7f0e0b9b;
        public static final int live_guard_level_third_icon = 0x7f0e0b9c;
        public static final int live_guard_second = 0x7f0e0b9d;
        public static final int live_guard_sign_diamond = 0x7f0e0b9e;
        public static final int live_guard_sign_diamond_bg = 0x7f0e0b9f;
        public static final int live_guard_sign_gold = 0x7f0e0ba0;
        public static final int live_guard_sign_gold_bg = 0x7f0e0ba1;
        public static final int live_guard_sign_sliver = 0x7f0e0ba2;
        public static final int live_guard_sign_sliver_bg = 0x7f0e0ba3;
        public static final int live_guard_star = 0x7f0e0ba4;
        public static final int live_guard_third = 0x7f0e0ba5;
        /**
         * Thirteen five-digit padded frames, 00000 to 00012, at 0x0ba6 to 0x0bb2. Frame n is
         * live_play_00000 + n for n from 0 to 12. The last one, 0x7f0e0bb2, is the highest index
         * in this class, 2570 + 424 = 2994.
         */
        public static final int live_play_00000 = 0x7f0e0ba6;
        public static final int live_play_00001 = 0x7f0e0ba7;
        public static final int live_play_00002 = 0x7f0e0ba8;
        public static final int live_play_00003 = 0x7f0e0ba9;
        public static final int live_play_00004 = 0x7f0e0baa;
        public static final int live_play_00005 = 0x7f0e0bab;
        public static final int live_play_00006 = 0x7f0e0bac;
        public static final int live_play_00007 = 0x7f0e0bad;
        public static final int live_play_00008 = 0x7f0e0bae;
        public static final int live_play_00009 = 0x7f0e0baf;
        public static final int live_play_00010 = 0x7f0e0bb0;
        public static final int live_play_00011 = 0x7f0e0bb1;
        public static final int live_play_00012 = 0x7f0e0bb2;
    }
