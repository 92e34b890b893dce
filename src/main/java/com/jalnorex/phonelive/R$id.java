/*
 * Maps 459 names to fixed int values that other code reads by name and never changes. The values
 * run without gaps from 0x7f090716 to 0x7f0908e0, one step per field in the order the fields
 * appear. That order is the case-sensitive ASCII order of the names, compared character by
 * character. Every value shares the high bytes 0x7f and 0x09, so only the low 16 bits tell entries
 * apart. All fields are compile-time constants, so each class that reads one stores its own copy
 * of the number rather than a reference to this class.
 */
package com.jalnorex.phonelive;

/**
 * Final and holding only static fields, so it cannot be extended. An instance, which the implicit
 * public constructor still allows, would carry no state, so callers use the class name alone.
 * Because every field is a constant expression, editing a value here does not reach callers that
 * are already compiled. They keep the old number until they are compiled again.
 */
public final class R$id {
    /**
     * First and smallest value. Split into bytes, 0x7f090716 is 0x7f, 0x09 and the 16-bit entry
     * 0x0716, which is 1814. As a signed int the whole value is 2131098070. Every value in the
     * class stays positive because its top byte 0x7f is below 0x80.
     */
    public static final int ll_friend = 0x7f090716;
    public static final int ll_game = 0x7f090717;
    public static final int ll_give = 0x7f090718;
    public static final int ll_gold = 0x7f090719;
    public static final int ll_grade = 0x7f09071a;
    public static final int ll_grade_live = 0x7f09071b;
    public static final int ll_guard = 0x7f09071c;
    public static final int ll_guard_list = 0x7f09071d;
    public static final int ll_handsfree = 0x7f09071e;
    public static final int ll_hangup = 0x7f09071f;
    public static final int ll_history_content = 0x7f090720;
    public static final int ll_history_recommend = 0x7f090721;
    public static final int ll_holder = 0x7f090722;
    public static final int ll_honor = 0x7f090723;
    public static final int ll_img_container = 0x7f090724;
    public static final int ll_improve_information = 0x7f090725;
    public static final int ll_income = 0x7f090726;
    public static final int ll_information = 0x7f090727;
    public static final int ll_input = 0x7f090728;
    public static final int ll_label = 0x7f090729;
    public static final int ll_label_main = 0x7f09072a;
    public static final int ll_level = 0x7f09072b;
    public static final int ll_level_contain = 0x7f09072c;
    public static final int ll_live_type_day = 0x7f09072d;
    public static final int ll_live_type_time = 0x7f09072e;
    /**
     * Each value equals ll_friend's value plus the field's distance from ll_friend in the list.
     * ll_liveing sits 25 entries further down, and 0x716 + 25 = 0x72f. Because of this one-step
     * rule, a field inserted by hand between two others would take the same value as the field
     * after it unless every later value moved up by one.
     */
    public static final int ll_liveing = 0x7f09072f;
    public static final int ll_login_facebook = 0x7f090730;
    public static final int ll_login_mobile = 0x7f090731;
    public static final int ll_lucky_gift_top = 0x7f090732;
    public static final int ll_me = 0x7f090733;
    public static final int ll_medal = 0x7f090734;
    public static final int ll_medal_list = 0x7f090735;
    public static final int ll_more = 0x7f090736;
    public static final int ll_mute = 0x7f090737;
    public static final int ll_name = 0x7f090738;
    public static final int ll_name_sex = 0x7f090739;
    public static final int ll_naming_gift_top = 0x7f09073a;
    public static final int ll_new_holder = 0x7f09073b;
    public static final int ll_nickname = 0x7f09073c;
    public static final int ll_noble = 0x7f09073d;
    public static final int ll_pay = 0x7f09073e;
    public static final int ll_photo_back = 0x7f09073f;
    public static final int ll_photo_front = 0x7f090740;
    public static final int ll_pk_tip = 0x7f090741;
    public static final int ll_push_streangth = 0x7f090742;
    public static final int ll_rank = 0x7f090743;
    public static final int ll_rank_top1 = 0x7f090744;
    public static final int ll_rank_top2 = 0x7f090745;
    public static final int ll_rank_top3 = 0x7f090746;
    public static final int ll_recently_dynamic = 0x7f090747;
    public static final int ll_recently_visitor = 0x7f090748;
    public static final int ll_record_voice = 0x7f090749;
    public static final int ll_recycler = 0x7f09074a;
    public static final int ll_release = 0x7f09074b;
    public static final int ll_remind = 0x7f09074c;
    public static final int ll_requset = 0x7f09074d;
    public static final int ll_reset_voice = 0x7f09074e;
    public static final int ll_result_show = 0x7f09074f;
    public static final int ll_root = 0x7f090750;
    public static final int ll_sex = 0x7f090751;
    public static final int ll_share = 0x7f090752;
    public static final int ll_sign = 0x7f090753;
    public static final int ll_sign_empty = 0x7f090754;
    public static final int ll_silver = 0x7f090755;
    public static final int ll_spare = 0x7f090756;
    public static final int ll_tencent_cloud = 0x7f090757;
    public static final int ll_test = 0x7f090758;
    public static final int ll_top = 0x7f090759;
    public static final int ll_total = 0x7f09075a;
    public static final int ll_user_top = 0x7f09075b;
    public static final int ll_video = 0x7f09075c;
    public static final int ll_wait_for = 0x7f09075d;
    public static final int ll_win_the_prize_me = 0x7f09075e;
    /**
     * The 73 ll_ fields above fill 0x716 through 0x75e, since 0x716 + 72 = 0x75e. load_failure
     * comes next with 0x75f because, at the second character, 'l' sorts before 'o'.
     */
    public static final int load_failure = 0x7f09075f;
    public static final int load_more_load_end_view = 0x7f090760;
    public static final int load_more_load_fail_view = 0x7f090761;
    public static final int load_more_loading_view = 0x7f090762;
    public static final int load_view = 0x7f090763;
    /**
     * 0x764 - 0x716 = 0x4e, which is 78. That matches loading's place 78 entries after ll_friend,
     * so the offset rule still holds this far down.
     */
    public static final int loading = 0x7f090764;
    public static final int loading_progress = 0x7f090765;
    public static final int loading_text = 0x7f090766;
    public static final int loading_view = 0x7f090767;
    public static final int local_video_preview = 0x7f090768;
    public static final int location = 0x7f090769;
    public static final int location_img = 0x7f09076a;
    public static final int location_text = 0x7f09076b;
    public static final int login_more = 0x7f09076c;
    public static final int login_more_linear = 0x7f09076d;
    public static final int login_tip = 0x7f09076e;
    public static final int logout_btn = 0x7f09076f;
    /**
     * The names compare character by character. At the third position 'g' (0x67) comes before 'n'
     * (0x6e), so logout_btn gets 0x76f and longImg gets 0x770.
     */
    public static final int longImg = 0x7f090770;
    public static final int loop_switch_view = 0x7f090771;
    /**
     * The 24 lottery_ fields form one unbroken range, 0x772 to 0x789 (0x772 + 23). The shared
     * prefix keeps them together, and lottie_layer_name follows because 'e' sorts before 'i' at
     * the fifth character.
     */
    public static final int lottery_coin_btn = 0x7f090772;
    public static final int lottery_coin_tv = 0x7f090773;
    public static final int lottery_free_btn = 0x7f090774;
    public static final int lottery_free_tv = 0x7f090775;
    public static final int lottery_iv = 0x7f090776;
    public static final int lottery_prize_iv = 0x7f090777;
    public static final int lottery_prize_tv = 0x7f090778;
    public static final int lottery_recharge_iv = 0x7f090779;
    public static final int lottery_recharge_now = 0x7f09077a;
    public static final int lottery_recharge_tv = 0x7f09077b;
    public static final int lottery_record = 0x7f09077c;
    public static final int lottery_record_iv = 0x7f09077d;
    public static final int lottery_record_rv = 0x7f09077e;
    public static final int lottery_record_tv = 0x7f09077f;
    public static final int lottery_rv = 0x7f090780;
    /**
     * Values follow spelling, not meaning. hour, minute and second get 0x781, 0x782 and 0x783
     * because 'h' < 'm' < 's'. The tv1 to tv3 fields after them rise because the digit characters
     * compare as '1' < '2' < '3'.
     */
    public static final int lottery_time_hour = 0x7f090781;
    public static final int lottery_time_minute = 0x7f090782;
    public static final int lottery_time_second = 0x7f090783;
    public static final int lottery_time_tv1 = 0x7f090784;
    public static final int lottery_time_tv2 = 0x7f090785;
    public static final int lottery_time_tv3 = 0x7f090786;
    public static final int lottery_title_tv = 0x7f090787;
    public static final int lottery_top = 0x7f090788;
    public static final int lottery_top_iv = 0x7f090789;
    public static final int lottie_layer_name = 0x7f09078a;
    public static final int lrc = 0x7f09078b;
    public static final int lucky_refresh = 0x7f09078c;
    /**
     * lv_lianghao comes after lucky_refresh and before lyt_beauty_recover because the second
     * characters order 'u' < 'v' < 'y'. The names are used here exactly as written.
     */
    public static final int lv_lianghao = 0x7f09078d;
    public static final int lyt_beauty_recover = 0x7f09078e;
    public static final int magicindicator = 0x7f09078f;
    public static final int main_bg = 0x7f090790;
    public static final int main_content = 0x7f090791;
    public static final int main_home_live_fl = 0x7f090792;
    public static final int main_live_iv = 0x7f090793;
    public static final int main_live_play_cl = 0x7f090794;
    public static final int main_live_play_video_iv = 0x7f090795;
    public static final int main_live_play_voice_iv = 0x7f090796;
    public static final int main_particle = 0x7f090797;
    public static final int mark = 0x7f090798;
    public static final int masked = 0x7f090799;
    /**
     * The 19 material_ fields span 0x79a to 0x7ac. Within them, material_hour_text_input precedes
     * material_hour_tv because 'e' sorts before 'v' at the first differing character.
     */
    public static final int material_clock_display = 0x7f09079a;
    public static final int material_clock_face = 0x7f09079b;
    public static final int material_clock_hand = 0x7f09079c;
    public static final int material_clock_period_am_button = 0x7f09079d;
    public static final int material_clock_period_pm_button = 0x7f09079e;
    public static final int material_clock_period_toggle = 0x7f09079f;
    public static final int material_hour_text_input = 0x7f0907a0;
    public static final int material_hour_tv = 0x7f0907a1;
    public static final int material_label = 0x7f0907a2;
    public static final int material_minute_text_input = 0x7f0907a3;
    public static final int material_minute_tv = 0x7f0907a4;
    public static final int material_textinput_timepicker = 0x7f0907a5;
    public static final int material_timepicker_cancel_button = 0x7f0907a6;
    public static final int material_timepicker_container = 0x7f0907a7;
    public static final int material_timepicker_edit_text = 0x7f0907a8;
    public static final int material_timepicker_mode_button = 0x7f0907a9;
    public static final int material_timepicker_ok_button = 0x7f0907aa;
    public static final int material_timepicker_view = 0x7f0907ab;
    public static final int material_value_index = 0x7f0907ac;
    /**
     * The 33 medal_ fields cover 0x7ad to 0x7cd (0x7ad + 32). The medal_details_star_iv1 to iv3
     * fields sit at 0x7b4 to 0x7b6 in digit order.
     */
    public static final int medal_avatar = 0x7f0907ad;
    public static final int medal_card = 0x7f0907ae;
    public static final int medal_child_rv = 0x7f0907af;
    public static final int medal_details_bg = 0x7f0907b0;
    public static final int medal_details_iv = 0x7f0907b1;
    public static final int medal_details_name = 0x7f0907b2;
    public static final int medal_details_star_gp = 0x7f0907b3;
    public static final int medal_details_star_iv1 = 0x7f0907b4;
    public static final int medal_details_star_iv2 = 0x7f0907b5;
    public static final int medal_details_star_iv3 = 0x7f0907b6;
    public static final int medal_details_title = 0x7f0907b7;
    public static final int medal_fl = 0x7f0907b8;
    public static final int medal_help = 0x7f0907b9;
    public static final int medal_indicator = 0x7f0907ba;
    public static final int medal_list_iv = 0x7f0907bb;
    public static final int medal_my = 0x7f0907bc;
    public static final int medal_name = 0x7f0907bd;
    public static final int medal_num = 0x7f0907be;
    public static final int medal_rv = 0x7f0907bf;
    public static final int medal_top_iv = 0x7f0907c0;
    public static final int medal_user_all_rv = 0x7f0907c1;
    public static final int medal_user_all_tv = 0x7f0907c2;
    public static final int medal_user_avatar = 0x7f0907c3;
    public static final int medal_user_help = 0x7f0907c4;
    public static final int medal_user_left_iv = 0x7f0907c5;
    public static final int medal_user_name = 0x7f0907c6;
    public static final int medal_user_online_group = 0x7f0907c7;
    public static final int medal_user_online_ll = 0x7f0907c8;
    public static final int medal_user_right_iv = 0x7f0907c9;
    public static final int medal_user_title = 0x7f0907ca;
    public static final int medal_user_tv = 0x7f0907cb;
    public static final int medal_value = 0x7f0907cc;
    public static final int medal_vp = 0x7f0907cd;
    public static final int media_actions = 0x7f0907ce;
    /**
     * memberItem follows media_actions because, at the third character, 'd' (0x64) sorts before
     * 'm' (0x6d). That gives media_actions 0x7ce and memberItem 0x7cf.
     */
    public static final int memberItem = 0x7f0907cf;
    public static final int menu_crop = 0x7f0907d0;
    public static final int menu_loader = 0x7f0907d1;
    public static final int message = 0x7f0907d2;
    public static final int message_sending_pb = 0x7f0907d3;
    public static final int message_status_iv = 0x7f0907d4;
    public static final int messenger_send_button = 0x7f0907d5;
    public static final int mi_contribution = 0x7f0907d6;
    public static final int mic = 0x7f0907d7;
    public static final int middle = 0x7f0907d8;
    public static final int middle_view = 0x7f0907d9;
    public static final int mine = 0x7f0907da;
    public static final int mini = 0x7f0907db;
    public static final int mirror = 0x7f0907dc;
    public static final int modify_allow_type = 0x7f0907dd;
    public static final int modify_nick_name = 0x7f0907de;
    public static final int modify_signature = 0x7f0907df;
    public static final int modify_user_icon = 0x7f0907e0;
    public static final int money = 0x7f0907e1;
    public static final int month_grid = 0x7f0907e2;
    public static final int month_navigation_bar = 0x7f0907e3;
    public static final int month_navigation_fragment_toggle = 0x7f0907e4;
    public static final int month_navigation_next = 0x7f0907e5;
    public static final int month_navigation_previous = 0x7f0907e6;
    public static final int month_title = 0x7f0907e7;
    public static final int more_btn = 0x7f0907e8;
    public static final int more_groups_bottom = 0x7f0907e9;
    public static final int motion_base = 0x7f0907ea;
    public static final int msg_body_tv = 0x7f0907eb;
    public static final int msg_content_fl = 0x7f0907ec;
    public static final int msg_content_ll = 0x7f0907ed;
    public static final int msg_custom_fl = 0x7f0907ee;
    public static final int msg_total_unread = 0x7f0907ef;
    /**
     * The 23 mtrl_ fields run from 0x7f0 to 0x806. This run crosses a hex digit boundary partway
     * through.
     */
    public static final int mtrl_anchor_parent = 0x7f0907f0;
    public static final int mtrl_calendar_day_selector_frame = 0x7f0907f1;
    public static final int mtrl_calendar_days_of_week = 0x7f0907f2;
    public static final int mtrl_calendar_frame = 0x7f0907f3;
    public static final int mtrl_calendar_main_pane = 0x7f0907f4;
    public static final int mtrl_calendar_months = 0x7f0907f5;
    public static final int mtrl_calendar_selection_frame = 0x7f0907f6;
    public static final int mtrl_calendar_text_input_frame = 0x7f0907f7;
    public static final int mtrl_calendar_year_selector_frame = 0x7f0907f8;
    public static final int mtrl_card_checked_layer_id = 0x7f0907f9;
    public static final int mtrl_child_content_container = 0x7f0907fa;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0907fb;
    public static final int mtrl_motion_snapshot_view = 0x7f0907fc;
    public static final int mtrl_picker_fullscreen = 0x7f0907fd;
    public static final int mtrl_picker_header = 0x7f0907fe;
    public static final int mtrl_picker_header_selection_text = 0x7f0907ff;
    /**
     * 0x7f0907ff + 1 = 0x7f090800. The carry stays inside the low 16 bits, so the shared 0x7f09
     * prefix is unchanged. That prefix would only change if the low half passed 0xffff, and in
     * this class it tops out at 0x08e0.
     */
    public static final int mtrl_picker_header_title_and_selection = 0x7f090800;
    public static final int mtrl_picker_header_toggle = 0x7f090801;
    public static final int mtrl_picker_text_input_date = 0x7f090802;
    public static final int mtrl_picker_text_input_range_end = 0x7f090803;
    public static final int mtrl_picker_text_input_range_start = 0x7f090804;
    public static final int mtrl_picker_title_text = 0x7f090805;
    public static final int mtrl_view_tag_bottom_padding = 0x7f090806;
    public static final int mul_sign = 0x7f090807;
    public static final int multi_contain = 0x7f090808;
    public static final int multiply = 0x7f090809;
    public static final int music_class_recyclerView = 0x7f09080a;
    public static final int music_name = 0x7f09080b;
    public static final int myself_btn_group = 0x7f09080c;
    /**
     * A name that is a prefix of another sorts first. So name gets 0x80d and name_1, name_2 and
     * name_3 follow at 0x80e to 0x810.
     */
    public static final int name = 0x7f09080d;
    public static final int name_1 = 0x7f09080e;
    public static final int name_2 = 0x7f09080f;
    public static final int name_3 = 0x7f090810;
    public static final int navigation_bar_item_icon_view = 0x7f090811;
    public static final int navigation_bar_item_labels_group = 0x7f090812;
    public static final int navigation_bar_item_large_label_view = 0x7f090813;
    public static final int navigation_bar_item_small_label_view = 0x7f090814;
    public static final int navigation_header_container = 0x7f090815;
    public static final int near_person_medal = 0x7f090816;
    public static final int near_person_top_ll = 0x7f090817;
    public static final int never = 0x7f090818;
    public static final int never_display = 0x7f090819;
    public static final int new_friend_list = 0x7f09081a;
    public static final int new_friend_titlebar = 0x7f09081b;
    public static final int new_message = 0x7f09081c;
    public static final int new_message_game = 0x7f09081d;
    /**
     * Sorting is case-sensitive, so uppercase letters sort before '_' and before lowercase
     * letters. 'S' (0x53) precedes '_' (0x5f), giving noScroll 0x81e ahead of no_account 0x81f.
     * The no_ names in turn precede noble_level_iv because '_' sorts before 'b'.
     */
    public static final int noScroll = 0x7f09081e;
    public static final int no_account = 0x7f09081f;
    public static final int no_data = 0x7f090820;
    public static final int no_data_2 = 0x7f090821;
    public static final int no_data_3 = 0x7f090822;
    public static final int no_data_container = 0x7f090823;
    public static final int no_local_music = 0x7f090824;
    public static final int no_network_retry_view = 0x7f090825;
    public static final int no_network_view = 0x7f090826;
    public static final int no_network_view_tv = 0x7f090827;
    public static final int noble_level_iv = 0x7f090828;
    public static final int noble_live_bg = 0x7f090829;
    public static final int noble_privilege_setting_back = 0x7f09082a;
    public static final int noble_privilege_setting_rv = 0x7f09082b;
    public static final int none = 0x7f09082c;
    public static final int normal = 0x7f09082d;
    public static final int notice_container = 0x7f09082e;
    public static final int notice_content = 0x7f09082f;
    public static final int notice_content_extra = 0x7f090830;
    public static final int notification = 0x7f090831;
    public static final int notification_background = 0x7f090832;
    public static final int notification_control_rv = 0x7f090833;
    public static final int notification_main_column = 0x7f090834;
    public static final int notification_main_column_container = 0x7f090835;
    public static final int nowrap = 0x7f090836;
    public static final int num = 0x7f090837;
    public static final int num_txt = 0x7f090838;
    public static final int number = 0x7f090839;
    /**
     * off, old_coin and on take 0x83a, 0x83b and 0x83c because their second characters order 'f' <
     * 'l' < 'n'.
     */
    public static final int off = 0x7f09083a;
    public static final int old_coin = 0x7f09083b;
    public static final int on = 0x7f09083c;
    public static final int open_graph = 0x7f09083d;
    public static final int open_guard_view = 0x7f09083e;
    public static final int open_layout = 0x7f09083f;
    public static final int open_red_result_view = 0x7f090840;
    public static final int open_red_root_view = 0x7f090841;
    public static final int open_red_start_view = 0x7f090842;
    public static final int option_group = 0x7f090843;
    public static final int order = 0x7f090844;
    public static final int ordinary_bag = 0x7f090845;
    public static final int other_login_tip = 0x7f090846;
    public static final int out_content_ll = 0x7f090847;
    public static final int outline = 0x7f090848;
    public static final int outward = 0x7f090849;
    public static final int overlapview = 0x7f09084a;
    public static final int packed = 0x7f09084b;
    public static final int page = 0x7f09084c;
    public static final int page_container = 0x7f09084d;
    public static final int page_title = 0x7f09084e;
    public static final int page_title_center_group = 0x7f09084f;
    public static final int page_title_layout = 0x7f090850;
    public static final int page_title_left_group = 0x7f090851;
    public static final int page_title_left_icon = 0x7f090852;
    public static final int page_title_left_text = 0x7f090853;
    public static final int page_title_right_group = 0x7f090854;
    public static final int page_title_right_icon = 0x7f090855;
    public static final int page_title_right_text = 0x7f090856;
    public static final int parallax = 0x7f090857;
    public static final int parent = 0x7f090858;
    /**
     * 'P' (0x50), 'R' (0x52) and '_' (0x5f) set the order of these three names. parentPanel gets
     * 0x859, parentRelative 0x85a and parent_matrix 0x85b.
     */
    public static final int parentPanel = 0x7f090859;
    public static final int parentRelative = 0x7f09085a;
    public static final int parent_matrix = 0x7f09085b;
    public static final int password_toggle = 0x7f09085c;
    public static final int path = 0x7f09085d;
    public static final int pathRelative = 0x7f09085e;
    public static final int pay_now = 0x7f09085f;
    public static final int pay_recyclerView = 0x7f090860;
    public static final int pb_audio = 0x7f090861;
    public static final int pb_gift_number = 0x7f090862;
    public static final int pb_prestige = 0x7f090863;
    public static final int peekHeight = 0x7f090864;
    public static final int percent = 0x7f090865;
    public static final int photo_view = 0x7f090866;
    public static final int photo_view_back = 0x7f090867;
    public static final int picture_cancel = 0x7f090868;
    public static final int picture_id_preview = 0x7f090869;
    public static final int picture_left_back = 0x7f09086a;
    public static final int picture_recycler = 0x7f09086b;
    public static final int picture_title = 0x7f09086c;
    public static final int picture_tv_cancel = 0x7f09086d;
    public static final int picture_tv_ok = 0x7f09086e;
    public static final int picture_tv_photo = 0x7f09086f;
    public static final int picture_tv_video = 0x7f090870;
    public static final int pin = 0x7f090871;
    /**
     * The 8 pink_vip_ fields occupy 0x872 to 0x879. pink_vip_back comes first because 'a' is the
     * lowest character at the first position where these names differ.
     */
    public static final int pink_vip_back = 0x7f090872;
    public static final int pink_vip_bottom_iv = 0x7f090873;
    public static final int pink_vip_bottom_title = 0x7f090874;
    public static final int pink_vip_buy_iv = 0x7f090875;
    public static final int pink_vip_buy_title = 0x7f090876;
    public static final int pink_vip_buy_tv = 0x7f090877;
    public static final int pink_vip_date = 0x7f090878;
    public static final int pink_vip_privileges_rv = 0x7f090879;
    public static final int pk_avatar = 0x7f09087a;
    public static final int pk_container = 0x7f09087b;
    public static final int pk_recommond = 0x7f09087c;
    public static final int pk_rule = 0x7f09087d;
    public static final int pk_wait_progress = 0x7f09087e;
    public static final int play_btn = 0x7f09087f;
    public static final int play_container = 0x7f090880;
    public static final int play_view = 0x7f090881;
    public static final int player_cloud_view = 0x7f090882;
    public static final int poke_recycler = 0x7f090883;
    public static final int pop_dialog_text = 0x7f090884;
    public static final int pop_menu_icon = 0x7f090885;
    public static final int pop_menu_label = 0x7f090886;
    public static final int pop_menu_list = 0x7f090887;
    public static final int popup_dialog_button_cancel = 0x7f090888;
    public static final int popup_dialog_button_ok = 0x7f090889;
    public static final int popup_dialog_message = 0x7f09088a;
    public static final int popup_dialog_prompt_button = 0x7f09088b;
    public static final int popup_dialog_title = 0x7f09088c;
    public static final int popuplayout = 0x7f09088d;
    public static final int portrait = 0x7f09088e;
    public static final int position = 0x7f09088f;
    public static final int postLayout = 0x7f090890;
    public static final int preProgressBar = 0x7f090891;
    public static final int pre_view = 0x7f090892;
    public static final int press_to_speech_btn = 0x7f090893;
    public static final int preview = 0x7f090894;
    public static final int preview_container = 0x7f090895;
    public static final int preview_image = 0x7f090896;
    public static final int preview_pager = 0x7f090897;
    public static final int price = 0x7f090898;
    public static final int price_origin = 0x7f090899;
    public static final int profile_icon = 0x7f09089a;
    public static final int profile_icon_group = 0x7f09089b;
    public static final int profile_view = 0x7f09089c;
    /**
     * progressBar and progressbar differ only in case, so they are two distinct fields with
     * distinct values. progressBar gets 0x89e and progressbar gets 0x8a5, seven apart. The
     * progress_ names fall between them because '_' sorts after 'B' and 'V' but before 'b'.
     */
    public static final int progress = 0x7f09089d;
    public static final int progressBar = 0x7f09089e;
    public static final int progressBar2 = 0x7f09089f;
    public static final int progressVal = 0x7f0908a0;
    public static final int progress_bar = 0x7f0908a1;
    public static final int progress_circular = 0x7f0908a2;
    public static final int progress_horizontal = 0x7f0908a3;
    public static final int progress_view = 0x7f0908a4;
    public static final int progressbar = 0x7f0908a5;
    public static final int ptv = 0x7f0908a6;
    public static final int publish_btn = 0x7f0908a7;
    public static final int pull_info = 0x7f0908a8;
    /**
     * The 11 push_big_ fields span 0x8a9 to 0x8b3. push_big_bigtext_defaultView precedes
     * push_big_bigview_defaultView because 't' sorts before 'v'.
     */
    public static final int push_big_bigtext_defaultView = 0x7f0908a9;
    public static final int push_big_bigview_defaultView = 0x7f0908aa;
    public static final int push_big_defaultView = 0x7f0908ab;
    public static final int push_big_notification = 0x7f0908ac;
    public static final int push_big_notification_content = 0x7f0908ad;
    public static final int push_big_notification_date = 0x7f0908ae;
    public static final int push_big_notification_icon = 0x7f0908af;
    public static final int push_big_notification_icon2 = 0x7f0908b0;
    public static final int push_big_notification_title = 0x7f0908b1;
    public static final int push_big_pic_default_Content = 0x7f0908b2;
    public static final int push_big_text_notification_area = 0x7f0908b3;
    public static final int push_pure_bigview_banner = 0x7f0908b4;
    public static final int push_pure_bigview_expanded = 0x7f0908b5;
    public static final int quadruple = 0x7f0908b6;
    public static final int radGrooup = 0x7f0908b7;
    public static final int radio = 0x7f0908b8;
    public static final int radioButton = 0x7f0908b9;
    public static final int radio_beauty = 0x7f0908ba;
    public static final int radio_body = 0x7f0908bb;
    public static final int radio_group = 0x7f0908bc;
    public static final int radio_light_makeup = 0x7f0908bd;
    public static final int radio_makeup = 0x7f0908be;
    public static final int radio_sticker = 0x7f0908bf;
    public static final int random_pk = 0x7f0908c0;
    public static final int range_slider = 0x7f0908c1;
    /**
     * The three rank_top groups hold five fields each in the same suffix order, so matching fields
     * sit exactly 5 apart. For example, rank_top1_tv_name is 0x8c5, rank_top2_tv_name is 0x8ca and
     * rank_top3_tv_name is 0x8cf.
     */
    public static final int rank_top1_iv_head = 0x7f0908c2;
    public static final int rank_top1_tv_apply = 0x7f0908c3;
    public static final int rank_top1_tv_member = 0x7f0908c4;
    public static final int rank_top1_tv_name = 0x7f0908c5;
    public static final int rank_top1_tv_prestige = 0x7f0908c6;
    public static final int rank_top2_iv_head = 0x7f0908c7;
    public static final int rank_top2_tv_apply = 0x7f0908c8;
    public static final int rank_top2_tv_member = 0x7f0908c9;
    public static final int rank_top2_tv_name = 0x7f0908ca;
    public static final int rank_top2_tv_prestige = 0x7f0908cb;
    public static final int rank_top3_iv_head = 0x7f0908cc;
    public static final int rank_top3_tv_apply = 0x7f0908cd;
    public static final int rank_top3_tv_member = 0x7f0908ce;
    public static final int rank_top3_tv_name = 0x7f0908cf;
    public static final int rank_top3_tv_prestige = 0x7f0908d0;
    public static final int ratio = 0x7f0908d1;
    public static final int rb_bullet_chat = 0x7f0908d2;
    public static final int rb_check = 0x7f0908d3;
    public static final int rb_comment_right_all = 0x7f0908d4;
    public static final int rb_comment_right_half = 0x7f0908d5;
    public static final int rb_comment_right_none = 0x7f0908d6;
    public static final int rb_noble_chat = 0x7f0908d7;
    /**
     * Digits compare as characters, not as numbers. In rb_pk_15 the '1' sorts before the '5' of
     * rb_pk_5, so rb_pk_15 gets 0x8d8 and rb_pk_5 gets 0x8d9.
     */
    public static final int rb_pk_15 = 0x7f0908d8;
    public static final int rb_pk_5 = 0x7f0908d9;
    public static final int rb_public_chat = 0x7f0908da;
    /**
     * The 6 rc_ac_ fields close the class at 0x8db to 0x8e0.
     */
    public static final int rc_ac_btn_download_button = 0x7f0908db;
    public static final int rc_ac_iv_file_type_image = 0x7f0908dc;
    public static final int rc_ac_layout_preview_container = 0x7f0908dd;
    public static final int rc_ac_ll_base_title = 0x7f0908de;
    public static final int rc_ac_ll_content_container = 0x7f0908df;
    /**
     * Last and largest value, decimal 2131098528. Its entry 0x08e0 is 2272, and 2272 - 1814 = 458
     * steps from ll_friend. Counting ll_friend itself, that makes 459 fields, which confirms the
     * range has no gaps and no repeated values.
     */
    public static final int rc_ac_ll_download_file_detail_info = 0x7f0908e0;
}
