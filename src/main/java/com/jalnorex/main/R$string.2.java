/*
 * Maps string resource names to integer ids, each a public static final int read by other code
 * that looks up localized text. Most ids are constant initializers on their declarations; the rest
 * are blank finals given their values by the static initializer at the bottom, so both halves must
 * be edited together. Every value shares the high half 0x7f11, and the low half climbs through the
 * declarations from 0x0513 to 0x06bb, with the blank ones filling their slots in that sequence.
 * There is no shared mutable state and no call order, apart from class initialization running the
 * static block before any blank field is read.
 */
package com.jalnorex.main;

// String resource ids. Fields declared here without a value are assigned elsewhere in this class.
public final class R$string {
    /**
     * Fields with a literal initializer like this one are constant variables in Java, so javac
     * copies the number into every class that reads it instead of loading the field at run time.
     * Changing such a value without recompiling its readers leaves them holding the old id.
     */
    public static final int material_timepicker_select_time = 0x7f110513;
    public static final int material_timepicker_text_input_mode_description = 0x7f110514;
    /**
     * medal is 0x7f110515 and medal_wall below is 0x7f110517, and the slot between them,
     * 0x7f110516, goes to medal_num through the static block. Read with the static block, the ids
     * run on without a break across the blank declarations.
     */
    public static final int medal = 0x7f110515;
    /**
     * A blank final has no value here. Java requires every such static field to be assigned
     * exactly once in a static initializer. Omitting its assignment below, or assigning it twice,
     * is a compile error, so adding a blank field means adding exactly one line to the static
     * block.
     */
    public static final int medal_num;
    public static final int medal_wall = 0x7f110517;
    public static final int media_information = 0x7f110518;
    public static final int medium = 0x7f110519;
    public static final int meet = 0x7f11051a;
    public static final int memTexture2D_describe = 0x7f11051b;
    public static final int member_admin = 0x7f11051c;
    public static final int memoryUsageApp = 0x7f11051d;
    public static final int memoryUsageSystem = 0x7f11051e;
    public static final int memoryUsedApp = 0x7f11051f;
    public static final int menu = 0x7f110520;
    /**
     * Gets 0x7f110521 in the static block, between menu at 0x7f110520 and messager at 0x7f110522.
     * The spelling is the identifier as declared, and every reference must use it exactly.
     */
    public static final int mermber;
    public static final int messager = 0x7f110522;
    /**
     * messenger takes 0x7f110523 in the static block, one below messenger_send_button_text at
     * 0x7f110524. Because it is not a compile-time constant, any read of it from another class
     * triggers initialization of this class first, which runs the static block. So callers never
     * observe the default zero.
     */
    public static final int messenger;
    public static final int messenger_send_button_text = 0x7f110524;
    public static final int mi__selected_audio_track = 0x7f110525;
    public static final int mi__selected_subtitle_track = 0x7f110526;
    public static final int mi__selected_video_track = 0x7f110527;
    public static final int mi_bit_rate = 0x7f110528;
    public static final int mi_channels = 0x7f110529;
    public static final int mi_codec = 0x7f11052a;
    public static final int mi_frame_rate = 0x7f11052b;
    public static final int mi_language = 0x7f11052c;
    public static final int mi_length = 0x7f11052d;
    public static final int mi_media = 0x7f11052e;
    public static final int mi_pixel_format = 0x7f11052f;
    public static final int mi_player = 0x7f110530;
    public static final int mi_profile_level = 0x7f110531;
    public static final int mi_resolution = 0x7f110532;
    public static final int mi_sample_rate = 0x7f110533;
    public static final int mi_stream_fmt1 = 0x7f110534;
    public static final int mi_type = 0x7f110535;
    public static final int mic_haveing = 0x7f110536;
    public static final int mic_haveing_to_pk = 0x7f110537;
    public static final int mic_not_us_guest = 0x7f110538;
    public static final int min = 0x7f110539;
    public static final int min_15 = 0x7f11053a;
    public static final int min_5 = 0x7f11053b;
    public static final int mine_address = 0x7f11053c;
    public static final int minute = 0x7f11053d;
    public static final int minutes = 0x7f11053e;
    /**
     * The mission_ names alternate between blank finals and literals: mission_center 0x7f11053f,
     * mission_chat_day 0x7f110540, mission_coin 0x7f110541, mission_day 0x7f110542,
     * mission_description 0x7f110543, mission_experience 0x7f110544, mission_new 0x7f110545 and
     * mission_share_day 0x7f110546. Whether a value sits on the declaration or in the static block
     * does not change the sequence.
     */
    public static final int mission_center;
    public static final int mission_chat_day = 0x7f110540;
    public static final int mission_coin;
    public static final int mission_day;
    public static final int mission_description = 0x7f110543;
    public static final int mission_experience;
    public static final int mission_new;
    public static final int mission_share_day = 0x7f110546;
    public static final int mixed_voice_echo = 0x7f110547;
    public static final int mob_copy_link = 0x7f110548;
    public static final int mob_fb = 0x7f110549;
    public static final int mob_google = 0x7f11054a;
    public static final int mob_ig = 0x7f11054b;
    public static final int mob_line = 0x7f11054c;
    public static final int mob_messenger = 0x7f11054d;
    public static final int modify_group_name = 0x7f11054e;
    public static final int modify_group_name_success = 0x7f11054f;
    public static final int modify_group_notice = 0x7f110550;
    public static final int modify_group_notice_success = 0x7f110551;
    public static final int modify_nick_name = 0x7f110552;
    public static final int modify_nick_name_in_goup = 0x7f110553;
    public static final int modify_nickname_success = 0x7f110554;
    public static final int modify_pwd_confirm_2 = 0x7f110555;
    public static final int modify_signature = 0x7f110556;
    public static final int modify_user_icon = 0x7f110557;
    public static final int month = 0x7f110558;
    public static final int month_2 = 0x7f110559;
    /**
     * more is 0x7f11055a from the static block, sitting between month_2 at 0x7f110559 and
     * more_options at 0x7f11055b. Because it is blank, it is not a constant expression and cannot
     * serve as a case label in a switch or as an annotation element value. Code that branches on
     * it needs if/else comparisons.
     */
    public static final int more;
    public static final int more_options = 0x7f11055b;
    public static final int most_label_tip;
    public static final int msg_black_tip = 0x7f11055d;
    public static final int msg_chat = 0x7f11055e;
    public static final int msg_notice = 0x7f11055f;
    public static final int mtrl_badge_numberless_content_description = 0x7f110560;
    public static final int mtrl_chip_close_icon_content_description = 0x7f110561;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f110562;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f110563;
    public static final int mtrl_picker_a11y_next_month = 0x7f110564;
    public static final int mtrl_picker_a11y_prev_month = 0x7f110565;
    public static final int mtrl_picker_announce_current_selection = 0x7f110566;
    public static final int mtrl_picker_cancel = 0x7f110567;
    public static final int mtrl_picker_confirm = 0x7f110568;
    public static final int mtrl_picker_date_header_selected = 0x7f110569;
    public static final int mtrl_picker_date_header_title = 0x7f11056a;
    public static final int mtrl_picker_date_header_unselected = 0x7f11056b;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f11056c;
    public static final int mtrl_picker_invalid_format = 0x7f11056d;
    public static final int mtrl_picker_invalid_format_example = 0x7f11056e;
    public static final int mtrl_picker_invalid_format_use = 0x7f11056f;
    public static final int mtrl_picker_invalid_range = 0x7f110570;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f110571;
    public static final int mtrl_picker_out_of_range = 0x7f110572;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f110573;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f110574;
    public static final int mtrl_picker_range_header_selected = 0x7f110575;
    public static final int mtrl_picker_range_header_title = 0x7f110576;
    public static final int mtrl_picker_range_header_unselected = 0x7f110577;
    public static final int mtrl_picker_save = 0x7f110578;
    public static final int mtrl_picker_text_input_date_hint = 0x7f110579;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f11057a;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f11057b;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f11057c;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f11057d;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f11057e;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11057f;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f110580;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f110581;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f110582;
    /**
     * The music_ group occupies a contiguous run from music at 0x7f110583 through music_volume at
     * 0x7f11058c. Each line carries its own literal, so these fields are inlined into readers at
     * compile time.
     */
    public static final int music = 0x7f110583;
    public static final int music_2 = 0x7f110584;
    public static final int music_lrc_not_found = 0x7f110585;
    public static final int music_no_data_class_1 = 0x7f110586;
    public static final int music_no_data_class_2 = 0x7f110587;
    public static final int music_no_local_music = 0x7f110588;
    public static final int music_not_found = 0x7f110589;
    public static final int music_search = 0x7f11058a;
    public static final int music_url_empty = 0x7f11058b;
    public static final int music_volume = 0x7f11058c;
    public static final int my_follow = 0x7f11058d;
    /**
     * my_guard and my_guard2 receive 0x7f11058e and 0x7f11058f in the static block, followed by
     * the literal my_icon at 0x7f110590. The run through my_voice at 0x7f110595 stays consecutive:
     * my_kingdom 0x7f110591 and my_medal 0x7f110592 are blank, while my_record 0x7f110593 and
     * my_sign 0x7f110594 are literals.
     */
    public static final int my_guard;
    public static final int my_guard2;
    public static final int my_icon = 0x7f110590;
    public static final int my_kingdom;
    public static final int my_medal;
    public static final int my_record = 0x7f110593;
    public static final int my_sign = 0x7f110594;
    public static final int my_voice;
    public static final int near = 0x7f110596;
    public static final int near_dynamic = 0x7f110597;
    public static final int near_person = 0x7f110598;
    public static final int net_res_error = 0x7f110599;
    /**
     * network_error takes 0x7f11059a from the static block, between net_res_error at 0x7f110599
     * and network_off_restart_living at 0x7f11059b. Like every blank field here, it is read from
     * the class at run time rather than folded into the caller.
     */
    public static final int network_error;
    public static final int network_off_restart_living = 0x7f11059b;
    public static final int network_quality = 0x7f11059c;
    public static final int new_fans = 0x7f11059d;
    public static final int new_friend = 0x7f11059e;
    public static final int new_message = 0x7f11059f;
    public static final int new_notification;
    public static final int new_notification_state = 0x7f1105a1;
    public static final int new_notification_title = 0x7f1105a2;
    public static final int new_user = 0x7f1105a3;
    public static final int new_user_title = 0x7f1105a4;
    public static final int next = 0x7f1105a5;
    public static final int next2 = 0x7f1105a6;
    public static final int no_anchor_selected = 0x7f1105a7;
    public static final int no_attention_tip = 0x7f1105a8;
    public static final int no_audience = 0x7f1105a9;
    public static final int no_bonus_record = 0x7f1105aa;
    /**
     * no_contacts_attention_tip and no_data are assigned 0x7f1105ab and 0x7f1105ac, following
     * no_bonus_record at 0x7f1105aa. no_fans then continues the count at 0x7f1105ad.
     */
    public static final int no_contacts_attention_tip;
    public static final int no_data;
    public static final int no_fans = 0x7f1105ad;
    public static final int no_fans_add = 0x7f1105ae;
    public static final int no_fans_tip;
    public static final int no_friend_apply = 0x7f1105b0;
    public static final int no_friend_tip;
    public static final int no_game_live;
    public static final int no_get = 0x7f1105b3;
    public static final int no_guest = 0x7f1105b4;
    public static final int no_medal = 0x7f1105b5;
    public static final int no_network_view_hint = 0x7f1105b6;
    public static final int no_next_title = 0x7f1105b7;
    public static final int no_play = 0x7f1105b8;
    public static final int no_publish = 0x7f1105b9;
    public static final int no_reward = 0x7f1105ba;
    public static final int no_supported_decodetx = 0x7f1105bb;
    public static final int no_user_data;
    public static final int no_visitors;
    /**
     * The noble_ run spans 0x7f1105be to 0x7f1105c7, and nomarl_medal continues it at 0x7f1105c8.
     * Of these, noble_due_date, noble_not_opened and noble_open_tips are blank and take
     * 0x7f1105bf, 0x7f1105c4 and 0x7f1105c7 from the static block.
     */
    public static final int noble = 0x7f1105be;
    public static final int noble_due_date;
    public static final int noble_free_time = 0x7f1105c0;
    public static final int noble_function = 0x7f1105c1;
    public static final int noble_lv = 0x7f1105c2;
    public static final int noble_no_data = 0x7f1105c3;
    public static final int noble_not_opened;
    public static final int noble_open_confirm = 0x7f1105c5;
    public static final int noble_open_explain = 0x7f1105c6;
    public static final int noble_open_tips;
    public static final int nomarl_medal;
    public static final int not_attention_auth = 0x7f1105c9;
    public static final int not_decode = 0x7f1105ca;
    public static final int not_human = 0x7f1105cb;
    public static final int not_on_list = 0x7f1105cc;
    public static final int not_open = 0x7f1105cd;
    public static final int not_operator_time_left = 0x7f1105ce;
    public static final int not_received_gift_tip = 0x7f1105cf;
    public static final int not_remind_again = 0x7f1105d0;
    /**
     * note and now_no_anchor get 0x7f1105d1 and 0x7f1105d2, sitting between not_remind_again at
     * 0x7f1105d0 and now_save_to_local at 0x7f1105d3.
     */
    public static final int note;
    public static final int now_no_anchor;
    public static final int now_save_to_local = 0x7f1105d3;
    public static final int nuansediao = 0x7f1105d4;
    public static final int office_notification = 0x7f1105d5;
    public static final int official_notice;
    public static final int offline_activities = 0x7f1105d7;
    public static final int okay = 0x7f1105d8;
    public static final int on_loading = 0x7f1105d9;
    public static final int only_have_one_kingdom = 0x7f1105da;
    public static final int only_king_or_admin_pull;
    public static final int open_auto_tip = 0x7f1105dc;
    public static final int open_box_tips = 0x7f1105dd;
    public static final int open_guard_title = 0x7f1105de;
    public static final int open_guard_title2 = 0x7f1105df;
    public static final int open_link_mic_tip = 0x7f1105e0;
    public static final int open_live_remind = 0x7f1105e1;
    public static final int open_live_remind_push = 0x7f1105e2;
    public static final int open_live_remind_tip = 0x7f1105e3;
    public static final int open_now;
    public static final int open_pink_vip = 0x7f1105e5;
    public static final int open_stereo = 0x7f1105e6;
    public static final int open_verification_tip = 0x7f1105e7;
    public static final int operation_is_too_frequent = 0x7f1105e8;
    public static final int ordinary = 0x7f1105e9;
    public static final int origin = 0x7f1105ea;
    /**
     * other is 0x7f1105eb from the static block, so it falls between operation-related and
     * pay-related entries numerically just as it does textually: origin is 0x7f1105ea and
     * other_pay is 0x7f1105ec.
     */
    public static final int other;
    public static final int other_pay = 0x7f1105ec;
    public static final int other_send_pk = 0x7f1105ed;
    public static final int others_accept_nextpk_will_come = 0x7f1105ee;
    public static final int others_refuse_lookfor_anchor = 0x7f1105ef;
    public static final int others_send_battle_sure_face = 0x7f1105f0;
    public static final int parameter_error = 0x7f1105f1;
    public static final int password = 0x7f1105f2;
    public static final int password_toggle_content_description = 0x7f1105f3;
    public static final int path_password_eye = 0x7f1105f4;
    public static final int path_password_eye_mask_strike_through = 0x7f1105f5;
    public static final int path_password_eye_mask_visible = 0x7f1105f6;
    public static final int path_password_strike_through = 0x7f1105f7;
    public static final int pay_to_start_chatting = 0x7f1105f8;
    public static final int pay_with_coin = 0x7f1105f9;
    public static final int people = 0x7f1105fa;
    public static final int period = 0x7f1105fb;
    public static final int permanently_valid = 0x7f1105fc;
    public static final int permission_camera_refused = 0x7f1105fd;
    public static final int permission_location_refused = 0x7f1105fe;
    public static final int permission_read_phone_state_refused = 0x7f1105ff;
    public static final int permission_record_audio_refused = 0x7f110600;
    public static final int permission_storage_refused = 0x7f110601;
    /**
     * personal_information is blank and resolves to 0x7f110602, immediately after
     * permission_storage_refused at 0x7f110601 and before personal_sign at 0x7f110603.
     */
    public static final int personal_information;
    public static final int personal_sign = 0x7f110603;
    public static final int photo = 0x7f110604;
    public static final int pic = 0x7f110605;
    public static final int pink_free = 0x7f110606;
    public static final int pink_vip_privileges = 0x7f110607;
    public static final int pink_vip_tip = 0x7f110608;
    public static final int pink_vip_title = 0x7f110609;
    /**
     * pk is assigned 0x7f11060a, and the pk_ entries after it continue from 0x7f11060b to
     * 0x7f110610. A switch over pk_ ids cannot list pk as a case label, because pk is not a
     * constant expression.
     */
    public static final int pk;
    public static final int pk_haveing = 0x7f11060b;
    public static final int pk_random_text = 0x7f11060c;
    public static final int pk_recommond = 0x7f11060d;
    public static final int pk_rule = 0x7f11060e;
    public static final int pk_rule_details = 0x7f11060f;
    public static final int pk_time = 0x7f110610;
    public static final int platinum = 0x7f110611;
    public static final int play_center_game = 0x7f110612;
    public static final int play_center_hot;
    public static final int play_decode_key_describe = 0x7f110614;
    public static final int play_method = 0x7f110615;
    public static final int play_snapshot = 0x7f110616;
    public static final int play_stream = 0x7f110617;
    public static final int play_streamId_equal = 0x7f110618;
    public static final int play_volume = 0x7f110619;
    public static final int player_1 = 0x7f11061a;
    public static final int player_2 = 0x7f11061b;
    public static final int player_3 = 0x7f11061c;
    public static final int player_create = 0x7f11061d;
    public static final int player_load = 0x7f11061e;
    public static final int player_local = 0x7f11061f;
    public static final int player_network = 0x7f110620;
    public static final int player_pause = 0x7f110621;
    public static final int player_play = 0x7f110622;
    public static final int player_play_soud = 0x7f110623;
    public static final int player_progress = 0x7f110624;
    public static final int player_publish = 0x7f110625;
    public static final int player_recover = 0x7f110626;
    public static final int player_repeat = 0x7f110627;
    public static final int player_soud = 0x7f110628;
    public static final int player_video = 0x7f110629;
    public static final int player_volume = 0x7f11062a;
    public static final int playing = 0x7f11062b;
    public static final int please_bet_first = 0x7f11062c;
    /**
     * The please_ blanks take 0x7f11062d, 0x7f11062f, 0x7f110630 and 0x7f110631 in the static
     * block. please_enter_comment keeps its literal 0x7f11062e in between, so the run stays
     * consecutive up to pls_select_better_net at 0x7f110632.
     */
    public static final int please_certified_anchor;
    public static final int please_enter_comment = 0x7f11062e;
    public static final int please_input_exchange;
    public static final int please_input_id;
    public static final int please_wait;
    public static final int pls_select_better_net = 0x7f110632;
    public static final int plum = 0x7f110633;
    public static final int poor = 0x7f110634;
    public static final int portal_description = 0x7f110635;
    public static final int portal_description_content = 0x7f110636;
    public static final int portal_time = 0x7f110637;
    public static final int portalgift = 0x7f110638;
    public static final int portalgift_tips = 0x7f110639;
    public static final int post_too_frequently = 0x7f11063a;
    public static final int preferred_gift_bag = 0x7f11063b;
    public static final int premium_id = 0x7f11063c;
    public static final int prestige;
    public static final int prestige_list;
    public static final int preview = 0x7f11063f;
    public static final int previous = 0x7f110640;
    public static final int previous_round = 0x7f110641;
    public static final int pri_msg;
    public static final int privacy_text = 0x7f110643;
    public static final int private_chat = 0x7f110644;
    public static final int private_chat_assistant = 0x7f110645;
    /**
     * private_chat_assistant_ covers 0x7f110645 through 0x7f110653. Seven of its entries are blank
     * and assigned in the static block: add_pic, audit, fail, filter, help, help_title and hint,
     * plus pass, filling 0x7f110646 and 0x7f110648 to 0x7f11064f around the literal members.
     */
    public static final int private_chat_assistant_add_pic;
    public static final int private_chat_assistant_add_pic_title = 0x7f110647;
    public static final int private_chat_assistant_audit;
    public static final int private_chat_assistant_fail;
    public static final int private_chat_assistant_file_title = 0x7f11064a;
    public static final int private_chat_assistant_filter;
    public static final int private_chat_assistant_help;
    public static final int private_chat_assistant_help_title;
    public static final int private_chat_assistant_hint;
    public static final int private_chat_assistant_pass;
    public static final int private_chat_assistant_push_title = 0x7f110650;
    public static final int private_chat_assistant_send_gift = 0x7f110651;
    public static final int private_chat_assistant_share = 0x7f110652;
    public static final int private_chat_assistant_watch = 0x7f110653;
    public static final int privilege = 0x7f110654;
    public static final int privilege_low = 0x7f110655;
    public static final int privilege_setting = 0x7f110656;
    public static final int privileges_details = 0x7f110657;
    /**
     * prize_congratulations, prize_day and prize_free_num are blank and receive 0x7f110658,
     * 0x7f110659 and 0x7f11065a. prizes_title follows with the literal 0x7f11065b.
     */
    public static final int prize_congratulations;
    public static final int prize_day;
    public static final int prize_free_num;
    public static final int prizes_title = 0x7f11065b;
    public static final int profession;
    public static final int profession_hint = 0x7f11065d;
    public static final int profile = 0x7f11065e;
    public static final int profile_add_wording = 0x7f11065f;
    public static final int profile_black = 0x7f110660;
    public static final int profile_chat = 0x7f110661;
    public static final int profile_del = 0x7f110662;
    public static final int profile_detail = 0x7f110663;
    public static final int profile_id = 0x7f110664;
    public static final int profile_remark = 0x7f110665;
    public static final int profile_remark_edit = 0x7f110666;
    public static final int profit = 0x7f110667;
    /**
     * public_chat is 0x7f110669 while profit above is 0x7f110667. Adjacent declarations need not
     * hold adjacent values, so no code should compute one id by adding an offset to another.
     */
    public static final int public_chat = 0x7f110669;
    public static final int publish = 0x7f11066a;
    public static final int publish_encode_key_describe = 0x7f11066b;
    public static final int publish_snapshot = 0x7f11066c;
    public static final int publish_stream = 0x7f11066d;
    public static final int publish_volume = 0x7f11066e;
    public static final int publishing = 0x7f11066f;
    public static final int punk = 0x7f110670;
    public static final int purchased = 0x7f110671;
    public static final int push_cat_body = 0x7f110672;
    public static final int push_cat_head = 0x7f110673;
    public static final int push_heartbeat_timer = 0x7f110674;
    public static final int qingxin = 0x7f110675;
    public static final int quantity = 0x7f110676;
    public static final int quick_start = 0x7f110677;
    public static final int quit = 0x7f110678;
    public static final int quit_chat_top = 0x7f110679;
    /**
     * quit_kingdom and quit_kingdom_success are blank and take 0x7f11067a and 0x7f11067b, between
     * quit_chat_top at 0x7f110679 and quit_mic at 0x7f11067c.
     */
    public static final int quit_kingdom;
    public static final int quit_kingdom_success;
    public static final int quit_mic = 0x7f11067c;
    public static final int quit_time_limit = 0x7f11067d;
    public static final int random_pk = 0x7f11067e;
    public static final int random_pk_desc = 0x7f11067f;
    public static final int random_pk_fail = 0x7f110680;
    public static final int random_restart = 0x7f110681;
    public static final int randoming_pk = 0x7f110682;
    public static final int rank_self = 0x7f110683;
    /**
     * ranking_gone and ranking_gone_title come from the static block as 0x7f110684 and 0x7f110685,
     * after rank_self at 0x7f110683 and before ranking_to_get at 0x7f110686.
     */
    public static final int ranking_gone;
    public static final int ranking_gone_title;
    public static final int ranking_to_get = 0x7f110686;
    /**
     * From here the rc_ entries begin, and almost all of them carry literals. They are constant
     * variables and are inlined into the code that reads them.
     */
    public static final int rc_ac_file_download_open_file_btn = 0x7f110687;
    public static final int rc_ac_file_download_preview = 0x7f110688;
    public static final int rc_ac_file_download_progress_pause = 0x7f110689;
    public static final int rc_ac_file_download_progress_tv = 0x7f11068a;
    public static final int rc_ac_file_download_request_permission = 0x7f11068b;
    public static final int rc_ac_file_preview_begin_download = 0x7f11068c;
    public static final int rc_ac_file_preview_can_not_open_file = 0x7f11068d;
    public static final int rc_ac_file_preview_download_cancel = 0x7f11068e;
    public static final int rc_ac_file_preview_download_error = 0x7f11068f;
    public static final int rc_ac_file_preview_download_resume = 0x7f110690;
    public static final int rc_ac_file_preview_downloaded = 0x7f110691;
    public static final int rc_ac_file_url_error = 0x7f110692;
    public static final int rc_action_bar_back = 0x7f110693;
    public static final int rc_action_bar_ok = 0x7f110694;
    public static final int rc_admin_recalled_message = 0x7f110695;
    public static final int rc_afternoon_format = 0x7f110696;
    /**
     * The rc_android_permission_ entries use 0x7f110697 to 0x7f11069f, but their values do not
     * follow declaration order. CAMERA is 0x7f11069e, PROCESS_OUTGOING_CALLS 0x7f11069a,
     * RECORD_AUDIO 0x7f11069f and WRITE_EXTERNAL_STORAGE 0x7f11069d. Sorting these fields by name
     * or position therefore gives a different order than sorting by id.
     */
    public static final int rc_android_permission_ACCESS_BACKGROUND_LOCATION = 0x7f110697;
    public static final int rc_android_permission_ACCESS_COARSE_LOCATION = 0x7f110698;
    public static final int rc_android_permission_ACCESS_FINE_LOCATION = 0x7f110699;
    /**
     * CAMERA holds 0x7f11069e, a higher id than the READ_ and WRITE_ entries declared after it.
     * Code must look it up by name, not by its place in the list.
     */
    public static final int rc_android_permission_CAMERA = 0x7f11069e;
    public static final int rc_android_permission_PROCESS_OUTGOING_CALLS = 0x7f11069a;
    public static final int rc_android_permission_READ_EXTERNAL_STORAGE = 0x7f11069b;
    public static final int rc_android_permission_READ_PHONE_STATE = 0x7f11069c;
    public static final int rc_android_permission_RECORD_AUDIO = 0x7f11069f;
    public static final int rc_android_permission_WRITE_EXTERNAL_STORAGE = 0x7f11069d;
    public static final int rc_authorities_fileprovider = 0x7f1106a0;
    public static final int rc_blacklist_prompt = 0x7f1106a1;
    public static final int rc_cancel = 0x7f1106a2;
    public static final int rc_choose_members = 0x7f1106a3;
    public static final int rc_clear = 0x7f1106a4;
    public static final int rc_click_to_play = 0x7f1106a5;
    public static final int rc_click_to_view = 0x7f1106a6;
    public static final int rc_combine_and = 0x7f1106a7;
    public static final int rc_combine_chat_history = 0x7f1106a8;
    public static final int rc_combine_forwarding = 0x7f1106a9;
    public static final int rc_combine_group_chat = 0x7f1106aa;
    public static final int rc_combine_history_deleted = 0x7f1106ab;
    public static final int rc_combine_stepwise_forwarding = 0x7f1106ac;
    public static final int rc_combine_the_group_chat_of = 0x7f1106ad;
    public static final int rc_combine_unsupported = 0x7f1106ae;
    public static final int rc_combine_unsupported_step = 0x7f1106af;
    public static final int rc_combine_webview_download_failed = 0x7f1106b0;
    public static final int rc_combine_webview_loading = 0x7f1106b1;
    public static final int rc_confirm = 0x7f1106b2;
    public static final int rc_conversation_list_dialog_cancel_top = 0x7f1106b3;
    /**
     * rc_conversation_list_dialog_remove is the only rc_ blank shown. It receives 0x7f1106b4 in
     * the static block, between the dialog cancel_top entry at 0x7f1106b3 and set_top at
     * 0x7f1106b5.
     */
    public static final int rc_conversation_list_dialog_remove;
    public static final int rc_conversation_list_dialog_set_top = 0x7f1106b5;
    public static final int rc_conversation_list_empty_prompt = 0x7f1106b6;
    public static final int rc_conversation_list_notice_connecting = 0x7f1106b7;
    public static final int rc_conversation_list_notice_disconnect = 0x7f1106b8;
    public static final int rc_conversation_list_notice_kicked = 0x7f1106b9;
    public static final int rc_conversation_list_notice_network_unavailable = 0x7f1106ba;
    /**
     * The last id declared is 0x7f1106bb. Any new string entry continuing this sequence must avoid
     * reusing a value already present, since two names holding one id would resolve to the same
     * text.
     */
    public static final int rc_conversation_list_popup_cancel_top = 0x7f1106bb;

    static {
        // Runs once, when the JVM initializes this class, which happens on the first access to any
        // blank field from outside. Reads of the literal fields do not trigger it, because those
        // values are inlined. Each line is an independent assignment, so the order inside the
        // block has no effect.
        medal_num = 0x7f110516;
        mermber = 0x7f110521;
        messenger = 0x7f110523;
        mission_center = 0x7f11053f;
        mission_coin = 0x7f110541;
        mission_day = 0x7f110542;
        mission_experience = 0x7f110544;
        mission_new = 0x7f110545;
        more = 0x7f11055a;
        most_label_tip = 0x7f11055c;
        my_guard = 0x7f11058e;
        my_guard2 = 0x7f11058f;
        my_kingdom = 0x7f110591;
        my_medal = 0x7f110592;
        my_voice = 0x7f110595;
        network_error = 0x7f11059a;
        new_notification = 0x7f1105a0;
        no_contacts_attention_tip = 0x7f1105ab;
        // no_data resolves to 0x7f1105ac here. Readers in other classes fetch it through the field
        // at run time, so changing this value takes effect without recompiling them.
        no_data = 0x7f1105ac;
        no_fans_tip = 0x7f1105af;
        no_friend_tip = 0x7f1105b1;
        no_game_live = 0x7f1105b2;
        no_user_data = 0x7f1105bc;
        no_visitors = 0x7f1105bd;
        noble_due_date = 0x7f1105bf;
        noble_not_opened = 0x7f1105c4;
        noble_open_tips = 0x7f1105c7;
        nomarl_medal = 0x7f1105c8;
        note = 0x7f1105d1;
        now_no_anchor = 0x7f1105d2;
        official_notice = 0x7f1105d6;
        only_king_or_admin_pull = 0x7f1105db;
        open_now = 0x7f1105e4;
        other = 0x7f1105eb;
        personal_information = 0x7f110602;
        // pk gets 0x7f11060a. The field is declared without a value and must receive exactly this
        // one assignment. A second assignment anywhere in the class would be rejected as a
        // reassignment of a final.
        pk = 0x7f11060a;
        play_center_hot = 0x7f110613;
        please_certified_anchor = 0x7f11062d;
        please_input_exchange = 0x7f11062f;
        please_input_id = 0x7f110630;
        please_wait = 0x7f110631;
        prestige = 0x7f11063d;
        prestige_list = 0x7f11063e;
        pri_msg = 0x7f110642;
        private_chat_assistant_add_pic = 0x7f110646;
        private_chat_assistant_audit = 0x7f110648;
        private_chat_assistant_fail = 0x7f110649;
        private_chat_assistant_filter = 0x7f11064b;
        private_chat_assistant_help = 0x7f11064c;
        private_chat_assistant_help_title = 0x7f11064d;
        private_chat_assistant_hint = 0x7f11064e;
        private_chat_assistant_pass = 0x7f11064f;
        prize_congratulations = 0x7f110658;
        prize_day = 0x7f110659;
        prize_free_num = 0x7f11065a;
        profession = 0x7f11065c;
        quit_kingdom = 0x7f11067a;
        quit_kingdom_success = 0x7f11067b;
        ranking_gone = 0x7f110684;
        ranking_gone_title = 0x7f110685;
        // The final assignment fills 0x7f1106b4 for rc_conversation_list_dialog_remove. After this
        // line every blank field declared above has been definitely assigned, which the compiler
        // checks before the class can build.
        rc_conversation_list_dialog_remove = 0x7f1106b4;
    }
}
