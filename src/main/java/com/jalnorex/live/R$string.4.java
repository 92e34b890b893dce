package com.jalnorex.live;

/**
 * Holder of int identifiers for string resources, one field per resource name. Names run in
 * alphabetical order and their values rise in the same order, so a neighbour's value shows where a
 * name belongs. For example, voice_live_end is 2131823458 and voice_mute_off is 2131823459. Every
 * value differs from every other; if two names shared a value, both would resolve to the same
 * text.
 */
public final class R$string {
    /**
     * Private so that no instance is ever made. Only the static fields are meant to be used.
     */
    private R$string() {
    }

    /**
     * This field and the others without an initializer are blank finals that get their value in
     * the static block below. Because they are not constant expressions, callers read them at run
     * time once the class is initialized. They also cannot be used as switch case labels or
     * annotation values.
     */
    public static final int action_time;
    public static final int activate_now;
    public static final int add_black;
    public static final int add_failed;
    public static final int add_label;
    public static final int add_successfully;
    public static final int agree_pk_next_will_come;
    public static final int all_buy;
    public static final int already_received;
    public static final int anchor_hang_up_title;
    public static final int anchor_off_user_mic_title;
    public static final int anchor_open_user_mic_title;
    public static final int animation_setting_title;
    public static final int app_name;
    public static final int apply_mic_success;
    public static final int apply_mic_title;
    public static final int assist_users;
    public static final int attention_anchor;
    public static final int bet_at_least;
    public static final int bet_imax_tip;
    public static final int black_1;
    public static final int black_ing;
    public static final int black_ing_1;
    public static final int blacklist;
    public static final int buy_success;
    public static final int camera_is_off;
    public static final int cancel;
    public static final int cancel_failed;
    public static final int cancel_successfully;
    public static final int change_mic_site;
    public static final int chat_close;
    public static final int chat_open;
    public static final int coin_need_to_pay;
    public static final int coin_silver_coin_not_enough;
    public static final int coin_silver_not_enough;
    public static final int coin_time;
    public static final int confirm;
    public static final int confirm_default;
    public static final int contain_sensitive_words;
    public static final int content_empty;
    public static final int copy_success;
    public static final int countdown;
    public static final int dialog_tip;
    public static final int download_fail;
    public static final int edit_profile_length_font;
    public static final int enter_other_room_tip;
    public static final int experience_gift_bag;
    public static final int expires_on;
    public static final int expires_time;
    public static final int fame_value;
    public static final int fans;
    public static final int fans_add;
    public static final int finish;
    public static final int first_charge_describe;
    public static final int first_recharge_car_number;
    public static final int first_recharge_gift_number;
    public static final int follow;
    public static final int followed;
    public static final int following;
    public static final int free_back_success;
    public static final int from_somebody;
    public static final int fruit_laba;
    public static final int fun_camera;
    public static final int game_begin_in_a_minute;
    public static final int game_bet_max_open;
    public static final int game_crazy_egg;
    public static final int game_draw_a_prize;
    public static final int game_flush;
    public static final int game_global_bottom_tips;
    public static final int game_global_top_tips;
    public static final int game_greedy_yaya;
    public static final int game_guess_size;
    public static final int game_high_brand;
    public static final int game_pair;
    public static final int game_roulette;
    public static final int game_same_flower;
    public static final int game_sealing_disk;
    public static final int game_shunzi;
    public static final int game_start;
    public static final int game_stop_taking;
    public static final int game_super_mario;
    public static final int game_teen_patti;
    public static final int game_triple;
    public static final int get_accept;
    public static final int get_gift;
    public static final int get_gift_content;
    public static final int get_order_err;
    public static final int get_pack_title;
    public static final int gift;
    public static final int gift_lucky_get_coin;
    public static final int gift_lucky_get_coin_numer;
    public static final int gift_lucky_get_multiple;
    public static final int gift_privilege_desp;
    public static final int gift_ready;
    public static final int gift_send_msg;
    public static final int gift_send_msg_2;
    public static final int giftwall_number;
    public static final int giftwall_obtained;
    public static final int giftwall_unobtained;
    public static final int giftwall_user;
    public static final int global_noble_open;
    public static final int good;
    public static final int guard;
    public static final int guard_chat_title;
    public static final int guard_level_title;
    public static final int guard_num;
    public static final int guard_send_gift_title;
    public static final int guest;
    public static final int guest_mini_tips;
    public static final int hang_up_title;
    public static final int have_cancle_manager;
    public static final int help_portal;
    public static final int hers_medal;
    public static final int his_medal;
    public static final int home_page_share_1;
    public static final int home_page_share_2;
    public static final int hung_up_video_mic;
    public static final int im_add_black_tip;
    public static final int im_disconnected;
    public static final int im_follow_tip_2;
    public static final int in_mic_title;
    public static final int input_request;
    public static final int invitation_success;
    public static final int invite_link_mic;
    public static final int jump_live_room;
    public static final int keep_2;
    public static final int link_mic;
    public static final int link_mic_apply_waiting;
    public static final int link_mic_close_bgm;
    public static final int link_mic_exit;
    public static final int link_mic_refuse;
    public static final int live_admin;
    public static final int live_admin_count;
    public static final int live_admin_room;
    public static final int live_anchor_come_back;
    public static final int live_anchor_leave;
    public static final int live_anchor_poke_back;
    public static final int live_anchor_poke_back_follow;
    public static final int live_anchor_poke_good;
    public static final int live_anchor_poke_user;
    public static final int live_anchor_poke_vj;
    public static final int live_announcement;
    public static final int live_audicnce_title;
    public static final int live_beauty;
    public static final int live_block;
    public static final int live_buy_coin_balance;
    public static final int live_camera;
    public static final int live_chat_guid_follow;
    public static final int live_chat_guid_say_hi;
    public static final int loading;
    public static final int voice_live_end;
    /**
     * Fields with an inline initializer are compile-time constants. The compiler copies their
     * value into every class that uses them, so changing a value here has no effect on callers
     * until those callers are recompiled.
     */
    public static final int voice_mute_off = 2131823459;
    public static final int voice_mute_on = 2131823460;
    public static final int voice_room = 2131823461;
    public static final int voice_seat_on_fail = 2131823462;
    /**
     * Blank final placed among the inline constants. Its value, 2131823463, is set in the static
     * block and fills the gap between voice_seat_on_fail at 2131823462 and wait_for_accept_pk at
     * 2131823464.
     */
    public static final int wait;
    public static final int wait_for_accept_pk = 2131823464;
    /**
     * Filled from the static block with 2131823465, between wait_for_accept_pk at 2131823464 and
     * waiting_list at 2131823466.
     */
    public static final int wait_please;
    public static final int waiting_list = 2131823466;
    public static final int wallet = 2131823467;
    public static final int wallet_income = 2131823468;
    /**
     * The five wallet tips take consecutive values, 2131823469 through 2131823473, so inserting a
     * name inside this run would mean renumbering everything after it.
     */
    public static final int wallet_tip_1 = 2131823469;
    public static final int wallet_tip_2 = 2131823470;
    public static final int wallet_tip_3 = 2131823471;
    public static final int wallet_tip_4 = 2131823472;
    public static final int wallet_tip_5 = 2131823473;
    public static final int want_lottery = 2131823474;
    public static final int warm = 2131823475;
    public static final int weariness = 2131823476;
    public static final int welcome_live = 2131823477;
    public static final int welcome_live_secretary = 2131823478;
    public static final int welcome_title = 2131823479;
    /**
     * win_coins and win_ruby take 2131823480 and 2131823481 from the static block. They close the
     * gap between welcome_title at 2131823479 and win_silver at 2131823482.
     */
    public static final int win_coins;
    public static final int win_ruby;
    public static final int win_silver = 2131823482;
    public static final int winner_strek_record = 2131823483;
    public static final int winter_sun = 2131823484;
    public static final int wish_default = 2131823485;
    public static final int wish_num_ed_hint = 2131823486;
    /**
     * Gets 2131823487 in the static block, between wish_num_ed_hint at 2131823486 and wish_title
     * at 2131823488.
     */
    public static final int wish_tips;
    public static final int wish_title = 2131823488;
    /**
     * wish_user_no and wish_user_title get 2131823489 and 2131823490, just before withdraw at
     * 2131823491.
     */
    public static final int wish_user_no;
    public static final int wish_user_title;
    public static final int withdraw = 2131823491;
    public static final int withdraw_message = 2131823492;
    public static final int withdraw_message_other = 2131823493;
    public static final int withdraw_message_you = 2131823494;
    public static final int ya_ya_name = 2131823495;
    public static final int yaya_noble = 2131823496;
    public static final int yaya_official_title = 2131823497;
    public static final int yaya_platform_norms = 2131823498;
    public static final int yaya_secretary = 2131823499;
    public static final int yaya_store = 2131823500;
    public static final int year = 2131823501;
    public static final int yesterday = 2131823502;
    /**
     * Set to 2131823503 in the static block, between yesterday at 2131823502 and zhiganhui_1 at
     * 2131823504.
     */
    public static final int you_not_noble;
    public static final int zhiganhui_1 = 2131823504;
    public static final int ziran = 2131823505;
    public static final int ziran_1 = 2131823506;

    static {
        // Each blank final above must be assigned exactly once in this block. Leaving one out, or
        // assigning one twice, stops the class from compiling. The block runs once, when the class
        // is first initialized, and from then on the values are fixed. Assignments follow the same
        // alphabetical order as the declarations, and the values rise with it, which makes a
        // missing or misplaced entry easy to spot.
        action_time = 2131820605;
        activate_now = 2131820606;
        // Values are not contiguous across the alphabet. For example, activate_now is 2131820606
        // and add_black is 2131820631. A gap means no name in this class holds the numbers in
        // between, not that those numbers are free to reuse.
        add_black = 2131820631;
        add_failed = 2131820633;
        add_label = 2131820640;
        add_successfully = 2131820644;
        agree_pk_next_will_come = 2131820651;
        all_buy = 2131820653;
        already_received = 2131820658;
        anchor_hang_up_title = 2131820663;
        anchor_off_user_mic_title = 2131820664;
        anchor_open_user_mic_title = 2131820665;
        animation_setting_title = 2131820672;
        app_name = 2131820677;
        apply_mic_success = 2131820684;
        apply_mic_title = 2131820685;
        assist_users = 2131820691;
        attention_anchor = 2131820692;
        // bet_at_least at 2131820785 follows attention_anchor at 2131820692, the widest jump in
        // this stretch. Names that sort between them are not part of this class.
        bet_at_least = 2131820785;
        bet_imax_tip = 2131820786;
        black_1 = 2131820789;
        black_ing = 2131820790;
        black_ing_1 = 2131820791;
        blacklist = 2131820793;
        buy_success = 2131820838;
        camera_is_off = 2131820844;
        cancel = 2131820845;
        cancel_failed = 2131820848;
        cancel_successfully = 2131820852;
        change_mic_site = 2131820861;
        chat_close = 2131820875;
        chat_open = 2131820882;
        coin_need_to_pay = 2131820917;
        coin_silver_coin_not_enough = 2131820921;
        coin_silver_not_enough = 2131820926;
        coin_time = 2131820930;
        confirm = 2131820987;
        confirm_default = 2131820988;
        contain_sensitive_words = 2131821006;
        content_empty = 2131821007;
        copy_success = 2131821011;
        countdown = 2131821014;
        dialog_tip = 2131821049;
        download_fail = 2131821063;
        edit_profile_length_font = 2131821071;
        enter_other_room_tip = 2131821094;
        experience_gift_bag = 2131821121;
        expires_on = 2131821122;
        expires_time = 2131821123;
        fame_value = 2131821143;
        fans = 2131821151;
        fans_add = 2131821152;
        finish = 2131821161;
        first_charge_describe = 2131821163;
        first_recharge_car_number = 2131821164;
        first_recharge_gift_number = 2131821165;
        follow = 2131821171;
        followed = 2131821178;
        following = 2131821179;
        free_back_success = 2131821185;
        from_somebody = 2131821194;
        fruit_laba = 2131821196;
        fun_camera = 2131821199;
        game_begin_in_a_minute = 2131821201;
        game_bet_max_open = 2131821202;
        game_crazy_egg = 2131821205;
        game_draw_a_prize = 2131821206;
        game_flush = 2131821207;
        game_global_bottom_tips = 2131821208;
        game_global_top_tips = 2131821209;
        game_greedy_yaya = 2131821210;
        game_guess_size = 2131821211;
        game_high_brand = 2131821212;
        game_pair = 2131821218;
        game_roulette = 2131821221;
        game_same_flower = 2131821222;
        game_sealing_disk = 2131821223;
        game_shunzi = 2131821224;
        game_start = 2131821226;
        game_stop_taking = 2131821227;
        game_super_mario = 2131821228;
        game_teen_patti = 2131821229;
        game_triple = 2131821230;
        get_accept = 2131821234;
        get_gift = 2131821235;
        get_gift_content = 2131821236;
        get_order_err = 2131821240;
        get_pack_title = 2131821241;
        gift = 2131821243;
        gift_lucky_get_coin = 2131821252;
        gift_lucky_get_coin_numer = 2131821253;
        gift_lucky_get_multiple = 2131821254;
        gift_privilege_desp = 2131821257;
        gift_ready = 2131821258;
        gift_send_msg = 2131821261;
        gift_send_msg_2 = 2131821262;
        giftwall_number = 2131821264;
        giftwall_obtained = 2131821265;
        giftwall_unobtained = 2131821267;
        giftwall_user = 2131821268;
        global_noble_open = 2131821274;
        good = 2131821281;
        guard = 2131821302;
        guard_chat_title = 2131821303;
        guard_level_title = 2131821304;
        guard_num = 2131821307;
        guard_send_gift_title = 2131821318;
        guest = 2131821319;
        guest_mini_tips = 2131821320;
        hang_up_title = 2131821322;
        have_cancle_manager = 2131821326;
        help_portal = 2131821329;
        hers_medal = 2131821330;
        his_medal = 2131821335;
        home_page_share_1 = 2131821354;
        home_page_share_2 = 2131821355;
        hung_up_video_mic = 2131821360;
        im_add_black_tip = 2131821372;
        im_disconnected = 2131821373;
        im_follow_tip_2 = 2131821374;
        in_mic_title = 2131821388;
        input_request = 2131821395;
        invitation_success = 2131821401;
        invite_link_mic = 2131821402;
        jump_live_room = 2131821411;
        keep_2 = 2131821413;
        link_mic = 2131821501;
        link_mic_apply_waiting = 2131821510;
        link_mic_close_bgm = 2131821511;
        link_mic_exit = 2131821512;
        link_mic_refuse = 2131821516;
        live_admin = 2131821519;
        live_admin_count = 2131821521;
        live_admin_room = 2131821523;
        live_anchor_come_back = 2131821526;
        live_anchor_leave = 2131821527;
        live_anchor_poke_back = 2131821528;
        live_anchor_poke_back_follow = 2131821529;
        live_anchor_poke_good = 2131821531;
        live_anchor_poke_user = 2131821534;
        live_anchor_poke_vj = 2131821535;
        live_announcement = 2131821536;
        live_audicnce_title = 2131821537;
        live_beauty = 2131821539;
        live_block = 2131821540;
        live_buy_coin_balance = 2131821541;
        live_camera = 2131821544;
        live_chat_guid_follow = 2131821548;
        live_chat_guid_say_hi = 2131821549;
        live_chat_guid_send_gift = 2131821550;
        live_chat_guid_share = 2131821551;
        live_choose_live_class = 2131821552;
        live_class_choose = 2131821554;
        live_close_tip = 2131821555;
        live_continue = 2131821556;
        live_draw = 2131821560;
        live_end_live = 2131821563;
        live_enter_room = 2131821565;
        live_flash = 2131821566;
        live_follow_anchor = 2131821567;
        live_forbiddenwords = 2131821568;
        live_function_mute = 2131821570;
        live_game = 2131821571;
        live_gift_dao_tip = 2131821573;
        live_gift_exp = 2131821574;
        live_gift_send_lian_2 = 2131821576;
        live_illegal = 2131821583;
        live_kick_five = 2131821586;
        live_kick_forever = 2131821587;
        live_kick_hour = 2131821588;
        live_kick_list = 2131821589;
        live_liang = 2131821595;
        live_link_mic_cannot_link = 2131821599;
        live_location_close = 2131821602;
        live_mirror_0 = 2131821606;
        live_mirror_1 = 2131821607;
        live_mirror_close = 2131821608;
        live_mirror_open = 2131821609;
        live_mute = 2131821616;
        live_mute_five = 2131821617;
        live_mute_hour = 2131821618;
        live_mute_voice_false = 2131821619;
        live_mute_voice_true = 2131821620;
        live_my_live_room = 2131821621;
        live_my_room = 2131821622;
        live_open_alba = 2131821644;
        live_open_flash = 2131821645;
        live_pk_invite = 2131821648;
        live_pk_time_2 = 2131821652;
        live_play_error = 2131821653;
        live_pub_close = 2131821655;
        live_pub_open = 2131821656;
        live_record = 2131821660;
        live_red_pack = 2131821663;
        live_removeroom = 2131821664;
        live_room_manager = 2131821669;
        live_say_something = 2131821670;
        live_send_delay_red = 2131821671;
        live_send_empty = 2131821672;
        live_send_gift = 2131821673;
        live_send_gift_4 = 2131821676;
        live_send_gift_5 = 2131821677;
        live_send_inform = 2131821678;
        live_send_now_red = 2131821679;
        live_setting_admin = 2131821681;
        live_setting_admin_cancel = 2131821682;
        live_setting_admin_list = 2131821683;
        live_setting_close_live = 2131821684;
        live_setting_close_live_2 = 2131821685;
        live_setting_forbid_account = 2131821686;
        live_setting_gap = 2131821687;
        live_setting_kick = 2131821688;
        live_setting_tip_1 = 2131821689;
        live_setting_tip_2 = 2131821690;
        live_setting_tip_3 = 2131821691;
        live_share = 2131821692;
        live_shut = 2131821695;
        live_system_rule = 2131821699;
        live_system_welcome = 2131821700;
        live_user_black_list = 2131821705;
        live_user_poke_back = 2131821713;
        live_user_poke_follow = 2131821714;
        live_user_send = 2131821717;
        live_user_shut_up_list = 2131821719;
        live_wish = 2131821723;
        live_you_are_shut = 2131821725;
        loading = 2131821731;
        login_out_title = 2131821749;
        login_tip_0 = 2131821751;
        look_live_get_coins = 2131821756;
        luck_outbreak = 2131821766;
        lucky_fruit = 2131821768;
        lucky_times = 2131821769;
        main_list_all = 2131821774;
        main_list_day = 2131821776;
        main_list_month = 2131821777;
        main_list_now = 2131821780;
        medal_num = 2131821846;
        mic_haveing_to_pk = 2131821879;
        mic_not_us_guest = 2131821880;
        minute = 2131821885;
        month_2 = 2131821913;
        music_lrc_not_found = 2131821957;
        music_url_empty = 2131821963;
        my_medal = 2131821970;
        network_error = 2131821978;
        network_off_restart_living = 2131821979;
        new_user = 2131821987;
        no_get = 2131822003;
        no_guest = 2131822004;
        no_reward = 2131822010;
        noble = 2131822014;
        noble_due_date = 2131822015;
        noble_free_time = 2131822016;
        noble_not_opened = 2131822020;
        noble_open_confirm = 2131822021;
        noble_open_explain = 2131822022;
        not_on_list = 2131822028;
        not_received_gift_tip = 2131822031;
        okay = 2131822040;
        open_auto_tip = 2131822044;
        open_now = 2131822052;
        open_verification_tip = 2131822055;
        operation_is_too_frequent = 2131822056;
        ordinary = 2131822057;
        other_send_pk = 2131822061;
        others_refuse_lookfor_anchor = 2131822063;
        others_send_battle_sure_face = 2131822064;
        parameter_error = 2131822065;
        pink_free = 2131822086;
        pk = 2131822090;
        pk_haveing = 2131822091;
        please_wait = 2131822129;
        pls_select_better_net = 2131822130;
        poor = 2131822132;
        post_too_frequently = 2131822138;
        preferred_gift_bag = 2131822139;
        private_chat = 2131822148;
        privilege_low = 2131822165;
        prize_day = 2131822169;
        publish = 2131822186;
        purchased = 2131822193;
        quit_mic = 2131822204;
        random_pk_fail = 2131822208;
        random_restart = 2131822209;
        rank_self = 2131822211;
        // ready_for_pk at 2131822669 jumps well past rank_self at 2131822211, so ordering by value
        // alone cannot tell how many names sort between two neighbours.
        ready_for_pk = 2131822669;
        receive_award = 2131822672;
        received_success = 2131822673;
        red = 2131822691;
        red_got_reciver_title = 2131822693;
        red_got_title = 2131822694;
        red_pack_5 = 2131822697;
        red_rule = 2131822698;
        refuse = 2131822715;
        refuse_time = 2131822716;
        refuse_your_invition = 2131822717;
        renew_now = 2131822730;
        renew_now2 = 2131822731;
        report = 2131822732;
        resource_is_loading = 2131822748;
        roulette_black = 2131822757;
        roulette_double = 2131822758;
        rule_description = 2131822759;
        send_lucky_bag = 2131822805;
        send_red_pack = 2131822806;
        send_super_lucky_bag = 2131822808;
        sent_luck_win = 2131822812;
        sent_luck_win_2 = 2131822813;
        sent_luck_win_3 = 2131822814;
        sent_luck_win_4 = 2131822815;
        sent_luck_win_5 = 2131822816;
        set_admin_tips = 2131822819;
        set_wish_success = 2131822825;
        setting_admin_title = 2131822827;
        setting_admin_title_cancle = 2131822828;
        share_anchor = 2131822839;
        share_anchor_coin = 2131822840;
        share_anchor_exp = 2131822841;
        show_window_guest_title = 2131822852;
        single = 2131822856;
        start_chat = 2131823049;
        start_video_live = 2131823057;
        start_video_live_multi = 2131823058;
        start_voice_live = 2131823059;
        stop = 2131823077;
        string_top_up_tip = 2131823087;
        sure = 2131823089;
        sure_buy = 2131823090;
        sure_turn_off_lication = 2131823094;
        time_end = 2131823116;
        time_reduce = 2131823117;
        time_reduce_1 = 2131823118;
        total = 2131823141;
        try_later = 2131823145;
        turntable_NoOpenTips = 2131823147;
        turntable_Paper = 2131823148;
        turntable_Rock = 2131823149;
        turntable_Scissors = 2131823150;
        turntable_default = 2131823153;
        turntable_icon = 2131823155;
        turntable_limit = 2131823156;
        turntable_number = 2131823157;
        turntable_result = 2131823159;
        user_info_error = 2131823330;
        value_gift_bag = 2131823344;
        video_pub_failed = 2131823406;
        video_pub_success = 2131823410;
        video_report_tip_3 = 2131823431;
        video_report_tip_4 = 2131823432;
        viewers = 2131823441;
        vj_wish = 2131823446;
        voice_invite = 2131823450;
        // voice_live_end takes 2131823458, one below voice_mute_off, the first inline constant at
        // 2131823459. It marks the point where values set here meet the inline ones.
        voice_live_end = 2131823458;
        // These assignments give the blank finals declared among the inline constants their
        // values. Each one fills exactly one gap in that consecutive run, so none of them may take
        // a value already held by an inline constant.
        wait = 2131823463;
        wait_please = 2131823465;
        win_coins = 2131823480;
        win_ruby = 2131823481;
        wish_tips = 2131823487;
        wish_user_no = 2131823489;
        wish_user_title = 2131823490;
        // Last assignment in the block; you_not_noble is the final blank final, so a blank final
        // declared after it would still need an assignment added here.
        you_not_noble = 2131823503;
    }
}
