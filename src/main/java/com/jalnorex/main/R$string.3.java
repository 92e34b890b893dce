package com.jalnorex.main;

/**
 * Holds the Android resource ids for this package's strings as int constants. Code passes them to
 * calls such as Resources.getString(int) or Context.getString(int), never the text itself. Each
 * value must match the id the resource table assigns to that name. A stale or mistyped number
 * resolves to some other string, or makes the lookup throw Resources.NotFoundException. Ids are
 * unique within the class, and as listed they ascend in the alphabetical order of the field names.
 */
public final class R$string {
    /**
     * Ids follow the platform's 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry
     * index. Here 2131820598 is 0x7F110036, so package 0x7F, type 0x11 and entry 0x0036. The last
     * id in this list, 2131823506, is 0x7F110B92 and carries the same two high bytes. Every string
     * id here must keep that 0x7F11 prefix. Gaps between neighbouring values, such as 2131820598
     * to 2131820611, are expected. A lookup depends only on the exact value, not on ids being
     * consecutive. Because these fields are static final and initialised with constants, javac
     * copies their values into every class that reads them. Changing a number here does not reach
     * classes already compiled against the old value; they must be rebuilt as well.
     */
    public static final int accept = 2131820598;
    public static final int active_comment_right_all = 2131820611;
    public static final int active_comment_right_half = 2131820612;
    public static final int active_comment_right_none = 2131820613;
    public static final int active_detail = 2131820614;
    public static final int active_dynamic = 2131820615;
    public static final int active_show_your_location = 2131820620;
    public static final int active_voice_1 = 2131820623;
    public static final int active_voice_2 = 2131820624;
    public static final int activity_end_time = 2131820626;
    public static final int activity_etc = 2131820627;
    public static final int activity_medal = 2131820628;
    public static final int add_black = 2131820631;
    public static final int add_sign = 2131820642;
    public static final int all = 2131820652;
    public static final int alumb = 2131820659;
    public static final int apply = 2131820682;
    public static final int apply_or_invite_list = 2131820687;
    public static final int auth_introduction_video = 2131820700;
    public static final int balance_record = 2131820732;
    public static final int beloved_anchor = 2131820784;
    public static final int black_1 = 2131820789;
    public static final int black_ing_1 = 2131820791;
    public static final int broadcast_cumulative_income = 2131820799;
    public static final int broadcast_daily_data = 2131820800;
    public static final int broadcast_month_data = 2131820819;
    public static final int broadcast_not_yet = 2131820823;
    public static final int buy_success = 2131820838;
    public static final int camera = 2131820839;
    public static final int cancel = 2131820845;
    public static final int cancel_apply = 2131820846;
    public static final int cancel_apply_success = 2131820847;
    public static final int cancel_invitation = 2131820849;
    public static final int cancel_invitation_success = 2131820850;
    public static final int cancel_success = 2131820851;
    public static final int chat_send_message_title = 2131820884;
    public static final int click_record = 2131820902;
    public static final int coin_balance = 2131820907;
    public static final int coin_exchange_record = 2131820909;
    public static final int coin_game_consume = 2131820910;
    public static final int coin_game_reword = 2131820911;
    public static final int coin_lottery = 2131820916;
    public static final int coin_need_to_pay = 2131820917;
    public static final int coin_prize = 2131820918;
    public static final int coin_silver_give_coin = 2131820925;
    public static final int coin_silver_record = 2131820927;
    public static final int coin_system_give = 2131820929;
    public static final int comments_in_total = 2131820957;
    public static final int commodity_preview = 2131820958;
    public static final int complete_percent = 2131820986;
    public static final int confirm = 2131820987;
    public static final int confirm_delete_voice_sign = 2131820990;
    public static final int constellation = 2131820996;
    public static final int consume_month = 2131820998;
    public static final int consume_record = 2131821000;
    public static final int content_empty = 2131821007;
    public static final int copy_success = 2131821011;
    public static final int county_title = 2131821015;
    public static final int current_balance = 2131821024;
    public static final int daily_day_title = 2131821027;
    public static final int day_d = 2131821032;
    public static final int delete = 2131821036;
    public static final int delete_record_tip = 2131821041;
    public static final int delete_visitor_tip = 2131821042;
    public static final int diamond_lottery_msg = 2131821051;
    public static final int diamond_ten_price = 2131821052;
    public static final int distance_upgrade = 2131821056;
    public static final int edit_profile = 2131821067;
    public static final int edit_profile_avatar = 2131821068;
    public static final int edit_profile_length_font = 2131821071;
    public static final int edit_profile_name_empty = 2131821072;
    public static final int edit_profile_sex = 2131821076;
    public static final int edit_profile_sign_empty = 2131821077;
    public static final int edit_profile_update_avatar_success = 2131821078;
    public static final int edit_profile_update_nickname = 2131821079;
    public static final int edit_record_voice = 2131821081;
    public static final int equipage_car = 2131821098;
    public static final int equipage_deluxe_id = 2131821101;
    public static final int equipage_expired = 2131821104;
    public static final int equipage_stop = 2131821108;
    public static final int equipage_time = 2131821109;
    public static final int equipage_time_lave = 2131821110;
    public static final int equipage_use = 2131821111;
    public static final int fame_value = 2131821143;
    public static final int fans = 2131821151;
    public static final int finish = 2131821161;
    public static final int follow = 2131821171;
    public static final int following = 2131821179;
    public static final int free_lottery = 2131821187;
    public static final int free_num_title = 2131821188;
    public static final int free_sorry_title = 2131821189;
    public static final int friend = 2131821190;
    public static final int from_album = 2131821193;
    public static final int function_not_open = 2131821200;
    public static final int game_live = 2131821215;
    public static final int get_medal_title = 2131821239;
    public static final int get_prize = 2131821242;
    public static final int gift_num = 2131821255;
    public static final int global = 2131821271;
    public static final int go = 2131821277;
    public static final int grade_unlock = 2131821288;
    public static final int height_weight = 2131821328;
    public static final int hers_medal = 2131821330;
    public static final int his_medal = 2131821335;
    public static final int hot = 2131821357;
    public static final int i_know = 2131821362;
    public static final int ideal_type = 2131821370;
    public static final int im_add_black_tip = 2131821372;
    public static final int im_follow_tip_2 = 2131821374;
    public static final int im_record_audio_too_short = 2131821380;
    public static final int in_application = 2131821386;
    public static final int interactive_message = 2131821396;
    public static final int invitation = 2131821400;
    public static final int invitation_success = 2131821401;
    public static final int join_kingdom_success = 2131821408;
    public static final int kick_out_kingdom_success = 2131821416;
    public static final int kick_out_member_kingdom = 2131821417;
    public static final int kingdom_brief = 2131821421;
    public static final int kingdom_call = 2131821422;
    public static final int kingdom_data = 2131821423;
    public static final int kingdom_dissolution = 2131821424;
    public static final int kingdom_dissolution_cancel = 2131821425;
    public static final int kingdom_dissolution_tips = 2131821426;
    public static final int kingdom_group_chat = 2131821430;
    public static final int kingdom_invitation = 2131821431;
    public static final int kingdom_member = 2131821432;
    public static final int kingdom_no_profile = 2131821433;
    public static final int kingdom_ranking = 2131821435;
    public static final int kingdom_red_envelopes = 2131821436;
    public static final int kingdom_setting = 2131821437;
    public static final int kingdom_task = 2131821439;
    public static final int kingdom_to_examine = 2131821440;
    public static final int kingdom_turn = 2131821441;
    public static final int kingdom_turn_charge_tips = 2131821442;
    public static final int latest_chat = 2131821446;
    public static final int level_comment_c = 2131821454;
    public static final int level_comment_t = 2131821455;
    public static final int level_first_recharge_c = 2131821457;
    public static final int level_first_recharge_t = 2131821458;
    public static final int level_follow_c = 2131821459;
    public static final int level_follow_t = 2131821460;
    public static final int level_like_c = 2131821463;
    public static final int level_like_t = 2131821464;
    public static final int level_moment_c = 2131821465;
    public static final int level_moment_t = 2131821466;
    public static final int level_one_coin_c = 2131821468;
    public static final int level_one_coin_t = 2131821469;
    public static final int level_privilege = 2131821470;
    public static final int level_send_chat_c = 2131821471;
    public static final int level_send_chat_t = 2131821472;
    public static final int level_share_c = 2131821473;
    /**
     * The sequence jumps from 2131821473 to 2131823432 here. The ids in between are the ones
     * assigned in the static block below, which starts at level_share_t with 2131821474. Together
     * the two parts keep one ascending, alphabetical order. A new entry must take the id the
     * resource table gives it, not the next free number in whichever part it lands in.
     */
    public static final int video_report_tip_4 = 2131823432;
    public static final int video_report_tip_6 = 2131823433;
    public static final int video_say_something = 2131823434;
    public static final int video_scroll_top = 2131823435;
    public static final int video_search_music = 2131823436;
    public static final int video_success_save_to_photo = 2131823437;
    public static final int video_use = 2131823438;
    public static final int video_use_video = 2131823439;
    public static final int view_original_image = 2131823440;
    public static final int viewers = 2131823441;
    public static final int visitors_tip = 2131823442;
    public static final int visitors_title1 = 2131823443;
    public static final int visitors_title3 = 2131823444;
    public static final int vj_label = 2131823445;
    public static final int vj_wish = 2131823446;
    public static final int vj_wish_title = 2131823447;
    public static final int voice_call = 2131823448;
    public static final int voice_change = 2131823449;
    public static final int voice_invite = 2131823450;
    public static final int voice_invite_accepted = 2131823451;
    public static final int voice_invite_fans = 2131823452;
    public static final int voice_invite_success = 2131823453;
    public static final int voice_invite_title = 2131823454;
    public static final int voice_invite_title2 = 2131823455;
    public static final int voice_invited = 2131823456;
    public static final int voice_live = 2131823457;
    public static final int voice_live_end = 2131823458;
    public static final int voice_mute_off = 2131823459;
    public static final int voice_mute_on = 2131823460;
    public static final int voice_room = 2131823461;
    public static final int voice_seat_on_fail = 2131823462;
    public static final int wait = 2131823463;
    public static final int wait_for_accept_pk = 2131823464;
    public static final int wait_please = 2131823465;
    public static final int waiting_list = 2131823466;
    public static final int wallet = 2131823467;
    public static final int wallet_income = 2131823468;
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
    public static final int win_coins = 2131823480;
    public static final int win_ruby = 2131823481;
    public static final int win_silver = 2131823482;
    public static final int winner_strek_record = 2131823483;
    public static final int winter_sun = 2131823484;
    public static final int wish_default = 2131823485;
    public static final int wish_num_ed_hint = 2131823486;
    public static final int wish_tips = 2131823487;
    public static final int wish_title = 2131823488;
    public static final int wish_user_no = 2131823489;
    public static final int wish_user_title = 2131823490;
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
    public static final int you_not_noble = 2131823503;
    public static final int zhiganhui_1 = 2131823504;
    public static final int ziran = 2131823505;
    public static final int ziran_1 = 2131823506;

    // Assigns the ids of string fields declared elsewhere in this class.
    static {
        // Fields assigned here, rather than in their declarations, are not compile-time constants.
        // Readers therefore load the current value when this class initialises instead of inlining
        // it. In turn, the values cannot serve as switch case labels or annotation arguments the
        // way the constants above can. Each field must be assigned exactly once before the block
        // ends, or the class will not compile. This block picks up right after level_share_c
        // (2131821473) with 2131821474. Keeping it in order makes a duplicate or out-of-place id
        // easy to spot.
        level_share_t = 2131821474;
        level_shop_c = 2131821475;
        level_shop_t = 2131821476;
        level_sign_in_c = 2131821477;
        level_sign_in_t = 2131821478;
        level_up_title = 2131821480;
        level_video_c = 2131821483;
        level_video_t = 2131821484;
        level_watch_video_c = 2131821485;
        level_watch_video_t = 2131821486;
        live_admin = 2131821519;
        live_guard_my = 2131821578;
        live_guard_ta = 2131821580;
        live_guard_ta2 = 2131821581;
        live_guard_vj = 2131821582;
        live_no_data_10 = 2131821625;
        live_no_data_14 = 2131821629;
        live_open_flash = 2131821645;
        live_setting_admin = 2131821681;
        live_setting_admin_cancel = 2131821682;
        living_now = 2131821726;
        load_failure = 2131821728;
        login = 2131821737;
        login_auth_failure = 2131821739;
        login_input_phone = 2131821747;
        look_record = 2131821758;
        lottery_msg_title = 2131821761;
        lottery_title = 2131821763;
        lottery_title_p = 2131821764;
        lottery_top_title = 2131821765;
        main_click_next_exit = 2131821771;
        main_list_no_data = 2131821778;
        medal_num = 2131821846;
        mermber = 2131821857;
        messenger = 2131821859;
        mission_center = 2131821887;
        mission_coin = 2131821889;
        mission_day = 2131821890;
        mission_experience = 2131821892;
        mission_new = 2131821893;
        more = 2131821914;
        most_label_tip = 2131821916;
        my_guard = 2131821966;
        my_guard2 = 2131821967;
        my_kingdom = 2131821969;
        my_medal = 2131821970;
        my_voice = 2131821973;
        network_error = 2131821978;
        new_notification = 2131821984;
        no_contacts_attention_tip = 2131821995;
        no_data = 2131821996;
        no_fans_tip = 2131821999;
        no_friend_tip = 2131822001;
        no_game_live = 2131822002;
        no_user_data = 2131822012;
        no_visitors = 2131822013;
        noble_due_date = 2131822015;
        noble_not_opened = 2131822020;
        noble_open_tips = 2131822023;
        nomarl_medal = 2131822024;
        note = 2131822033;
        now_no_anchor = 2131822034;
        official_notice = 2131822038;
        only_king_or_admin_pull = 2131822043;
        open_now = 2131822052;
        other = 2131822059;
        personal_information = 2131822082;
        pk = 2131822090;
        play_center_hot = 2131822099;
        please_certified_anchor = 2131822125;
        please_input_exchange = 2131822127;
        please_input_id = 2131822128;
        please_wait = 2131822129;
        prestige = 2131822141;
        prestige_list = 2131822142;
        pri_msg = 2131822146;
        private_chat_assistant_add_pic = 2131822150;
        private_chat_assistant_audit = 2131822152;
        private_chat_assistant_fail = 2131822153;
        private_chat_assistant_filter = 2131822155;
        private_chat_assistant_help = 2131822156;
        private_chat_assistant_help_title = 2131822157;
        private_chat_assistant_hint = 2131822158;
        private_chat_assistant_pass = 2131822159;
        prize_congratulations = 2131822168;
        prize_day = 2131822169;
        prize_free_num = 2131822170;
        profession = 2131822172;
        quit_kingdom = 2131822202;
        quit_kingdom_success = 2131822203;
        ranking_gone = 2131822212;
        ranking_gone_title = 2131822213;
        rc_conversation_list_dialog_remove = 2131822260;
        rc_conversation_unread_dot = 2131822286;
        receive = 2131822671;
        recent_visitors = 2131822676;
        recode_voice_hint_01 = 2131822679;
        recode_voice_hint_02 = 2131822680;
        recode_voice_hint_03 = 2131822681;
        recording = 2131822689;
        refresh_footer_failed = 2131822701;
        reg_get_code = 2131822719;
        reg_get_code_again = 2131822720;
        reg_input_code = 2131822721;
        reg_input_phone = 2131822722;
        reject_success = 2131822723;
        renew_now = 2131822730;
        report_tip = 2131822736;
        report_tip_comment = 2131822737;
        report_type = 2131822738;
        resend = 2131822742;
        sale = 2131822763;
        save_sucecess = 2131822770;
        search_attention = 2131822776;
        search_friend = 2131822777;
        second_praise = 2131822786;
        secretary_content_avatar = 2131822788;
        secretary_content_dynamic = 2131822789;
        secretary_content_level = 2131822790;
        secretary_content_new_user = 2131822791;
        secretary_content_old_user = 2131822792;
        select_file_tip = 2131822796;
        select_file_tip_ten = 2131822797;
        set_profile_picture = 2131822823;
        set_success = 2131822824;
        setting = 2131822826;
        setting_clear_cache = 2131822829;
        setting_clear_cache_ing = 2131822830;
        setting_exit = 2131822831;
        sex_female = 2131822833;
        sex_male = 2131822834;
        shop_avatar_buy = 2131822849;
        sign = 2131822853;
        sign_in = 2131822854;
        signed = 2131822855;
        sorry_title = 2131822861;
        square = 2131822865;
        start_chat = 2131823049;
        start_video_live = 2131823057;
        start_voice_live = 2131823059;
        stop_record = 2131823082;
        submit_success = 2131823088;
        sure = 2131823089;
        sure_buy = 2131823090;
        take_photo = 2131823101;
        terribly_sorry = 2131823106;
        think_again = 2131823113;
        three_medal = 2131823114;
        tip_diamond_not_enough = 2131823120;
        transfer_successfully = 2131823144;
        try_listen = 2131823146;
        unfilled = 2131823314;
        unlock_item = 2131823316;
        unlock_item_to_be = 2131823317;
        upload = 2131823322;
        user_info_cruelly = 2131823329;
        user_info_error = 2131823330;
        user_info_know = 2131823331;
        verification_avatar_tip = 2131823346;
        version_latest = 2131823349;
        video = 2131823351;
        video_comment_expand = 2131823361;
        video_comment_reply_2 = 2131823363;
        video_give_up_pub = 2131823384;
        video_my_video = 2131823393;
        video_process_1 = 2131823400;
        video_pub_failed = 2131823406;
        video_pub_ing = 2131823407;
        // Closes the block at 2131823417. The next value in alphabetical order,
        // video_report_tip_4, uses 2131823432. Any id added between those names must fall strictly
        // between those two numbers to keep the ordering.
        video_record_failed = 2131823417;
    }

    /**
     * The class holds only static ids, so the private constructor keeps it from ever being
     * instantiated.
     */
    private R$string() {}
}
