/*
 * Maps string resource names to integer resource ids, one public static final int per name.
 * Callers pass these ids to Android resource lookups such as getString and get back the text for
 * the current configuration. The class holds no text and no logic. The values run from 0x7f110362
 * to 0x7f110512 with no gaps, one per constant (433 in all), and they rise in the same order as
 * the ASCII sort of the constant names. So the sort order of a name alone fixes where its id
 * falls.
 */
package com.jalnorex.main;

/**
 * The class is final and has only static fields, so it serves purely as a namespace; creating an
 * instance would give nothing useful. Each field is a compile-time constant, so javac copies the
 * number into every class that uses it rather than reading the field at run time. Editing a value
 * here therefore leaves already compiled callers holding the old number until they are compiled
 * again. The same copying lets these ids be used as case labels in a switch.
 */
public final class R$string {
    /**
     * An Android resource id packs three parts into one int, laid out as 0xPPTTEEEE. Here
     * 0x7f110362 splits into package byte 0x7f, type byte 0x11 and entry index 0x0362. The package
     * and type bytes are the same for every constant in this class. Only the low 16 bits change,
     * so the low half of any constant gives its place in the string table.
     */
    public static final int joincertification=0x7f110362;
    public static final int jump_live_room=0x7f110363;
    public static final int keep=0x7f110364;
    public static final int keep_2=0x7f110365;
    public static final int key_settings=0x7f110366;
    /**
     * In ASCII order the three kick_out names come before kick_title, because the letter o sorts
     * before t. That is why kick_out_member_kingdom gets 0x7f110369 and kick_title gets the next
     * id, 0x7f11036a.
     */
    public static final int kick_out_kingdom=0x7f110367;
    public static final int kick_out_kingdom_success=0x7f110368;
    public static final int kick_out_member_kingdom=0x7f110369;
    public static final int kick_title=0x7f11036a;
    /**
     * The bare name king sorts directly before kingdom, because a name that is a prefix of another
     * sorts first. The kingdom entries that follow all share that prefix, so they form one
     * unbroken run, from 0x7f11036c up to kingdom_turn_charge_tips at 0x7f110382.
     */
    public static final int king=0x7f11036b;
    public static final int kingdom=0x7f11036c;
    public static final int kingdom_brief=0x7f11036d;
    public static final int kingdom_call=0x7f11036e;
    public static final int kingdom_data=0x7f11036f;
    public static final int kingdom_dissolution=0x7f110370;
    public static final int kingdom_dissolution_cancel=0x7f110371;
    public static final int kingdom_dissolution_tips=0x7f110372;
    public static final int kingdom_distribution=0x7f110373;
    public static final int kingdom_distribution_error=0x7f110374;
    public static final int kingdom_function=0x7f110375;
    public static final int kingdom_group_chat=0x7f110376;
    public static final int kingdom_invitation=0x7f110377;
    public static final int kingdom_member=0x7f110378;
    public static final int kingdom_no_profile=0x7f110379;
    public static final int kingdom_prestige=0x7f11037a;
    public static final int kingdom_ranking=0x7f11037b;
    public static final int kingdom_red_envelopes=0x7f11037c;
    public static final int kingdom_setting=0x7f11037d;
    public static final int kingdom_square=0x7f11037e;
    public static final int kingdom_task=0x7f11037f;
    public static final int kingdom_to_examine=0x7f110380;
    /**
     * kingdom_turn comes right before kingdom_turn_charge_tips for the same prefix reason, which
     * gives them the neighbouring ids 0x7f110381 and 0x7f110382.
     */
    public static final int kingdom_turn=0x7f110381;
    public static final int kingdom_turn_charge_tips=0x7f110382;
    public static final int know=0x7f110383;
    public static final int know_me=0x7f110384;
    public static final int later_try_again=0x7f110385;
    public static final int latest_chat=0x7f110386;
    public static final int latest_list=0x7f110387;
    /**
     * lengsediao and lengsediao_1 are kept exactly as named. The plain name sorts before the one
     * with the suffix, so lengsediao is 0x7f110388 and lengsediao_1 is 0x7f110389.
     */
    public static final int lengsediao=0x7f110388;
    public static final int lengsediao_1=0x7f110389;
    /**
     * Many level names come in pairs ending in _c and _t, for example level_comment_c at
     * 0x7f11038e and level_comment_t at 0x7f11038f. Because c sorts before t, the _c member of
     * each pair always gets the lower id. Callers that use both halves must pick each constant by
     * name and never add to or subtract from an id to reach its partner.
     */
    public static final int level_about=0x7f11038a;
    public static final int level_about_use=0x7f11038b;
    public static final int level_accessory=0x7f11038c;
    public static final int level_achievement=0x7f11038d;
    public static final int level_comment_c=0x7f11038e;
    public static final int level_comment_t=0x7f11038f;
    public static final int level_consume=0x7f110390;
    public static final int level_first_recharge_c=0x7f110391;
    public static final int level_first_recharge_t=0x7f110392;
    public static final int level_follow_c=0x7f110393;
    public static final int level_follow_t=0x7f110394;
    public static final int level_how_up=0x7f110395;
    public static final int level_icon=0x7f110396;
    public static final int level_like_c=0x7f110397;
    public static final int level_like_t=0x7f110398;
    public static final int level_moment_c=0x7f110399;
    public static final int level_moment_t=0x7f11039a;
    public static final int level_more=0x7f11039b;
    public static final int level_one_coin_c=0x7f11039c;
    public static final int level_one_coin_t=0x7f11039d;
    public static final int level_privilege=0x7f11039e;
    public static final int level_send_chat_c=0x7f11039f;
    public static final int level_send_chat_t=0x7f1103a0;
    public static final int level_share_c=0x7f1103a1;
    public static final int level_share_t=0x7f1103a2;
    public static final int level_shop_c=0x7f1103a3;
    public static final int level_shop_t=0x7f1103a4;
    public static final int level_sign_in_c=0x7f1103a5;
    public static final int level_sign_in_t=0x7f1103a6;
    public static final int level_social=0x7f1103a7;
    /**
     * level_up_title sorts before level_use because p comes before s. In turn level_use sorts
     * before level_user because it is a prefix of it, which yields 0x7f1103a8, 0x7f1103a9 and
     * 0x7f1103aa in that order.
     */
    public static final int level_up_title=0x7f1103a8;
    public static final int level_use=0x7f1103a9;
    public static final int level_user=0x7f1103aa;
    public static final int level_video_c=0x7f1103ab;
    public static final int level_video_t=0x7f1103ac;
    public static final int level_watch_video_c=0x7f1103ad;
    public static final int level_watch_video_t=0x7f1103ae;
    public static final int level_what=0x7f1103af;
    /**
     * The library_roundedimageview entries hold names for library details such as author, version
     * and licence. Some of them are in mixed case, like authorWebsite and libraryName. Java field
     * names are case sensitive, so callers must match the exact spelling. authorWebsite follows
     * author only because author is its prefix.
     */
    public static final int library_roundedimageview_author=0x7f1103b0;
    public static final int library_roundedimageview_authorWebsite=0x7f1103b1;
    public static final int library_roundedimageview_isOpenSource=0x7f1103b2;
    public static final int library_roundedimageview_libraryDescription=0x7f1103b3;
    public static final int library_roundedimageview_libraryName=0x7f1103b4;
    public static final int library_roundedimageview_libraryVersion=0x7f1103b5;
    public static final int library_roundedimageview_libraryWebsite=0x7f1103b6;
    public static final int library_roundedimageview_licenseId=0x7f1103b7;
    public static final int library_roundedimageview_repositoryLink=0x7f1103b8;
    public static final int light_beauty=0x7f1103b9;
    public static final int like_to_anchor=0x7f1103ba;
    public static final int limit_chat=0x7f1103bb;
    public static final int line_friend=0x7f1103bc;
    /**
     * The link_mic entries run in one block from 0x7f1103bd to 0x7f1103cd. Names with numbered
     * endings, such as link_mic_anchor_busy_2, sit right after their base name, so the base and
     * its variant always hold neighbouring ids.
     */
    public static final int link_mic=0x7f1103bd;
    public static final int link_mic_anchor_accept_pk=0x7f1103be;
    public static final int link_mic_anchor_busy=0x7f1103bf;
    public static final int link_mic_anchor_busy_2=0x7f1103c0;
    public static final int link_mic_anchor_close=0x7f1103c1;
    public static final int link_mic_anchor_not_response=0x7f1103c2;
    public static final int link_mic_anchor_not_response_2=0x7f1103c3;
    public static final int link_mic_apply=0x7f1103c4;
    public static final int link_mic_apply_pk=0x7f1103c5;
    public static final int link_mic_apply_waiting=0x7f1103c6;
    public static final int link_mic_close_bgm=0x7f1103c7;
    public static final int link_mic_exit=0x7f1103c8;
    public static final int link_mic_failed_2=0x7f1103c9;
    public static final int link_mic_pk=0x7f1103ca;
    public static final int link_mic_pk_wait_2=0x7f1103cb;
    public static final int link_mic_refuse=0x7f1103cc;
    public static final int link_mic_refuse_pk=0x7f1103cd;
    /**
     * The plain name live, 0x7f1103ce, starts the largest group in this class. It is followed by
     * every live_ name up to live_you_are_shut at 0x7f11049d, and after that comes living_now.
     * That final step happens because live sorts before livi, since e comes before i.
     */
    public static final int live=0x7f1103ce;
    public static final int live_admin=0x7f1103cf;
    public static final int live_admin_black_cancel=0x7f1103d0;
    public static final int live_admin_count=0x7f1103d1;
    public static final int live_admin_list=0x7f1103d2;
    public static final int live_admin_room=0x7f1103d3;
    public static final int live_admin_shut_up_cancel=0x7f1103d4;
    public static final int live_anchor=0x7f1103d5;
    public static final int live_anchor_come_back=0x7f1103d6;
    public static final int live_anchor_leave=0x7f1103d7;
    public static final int live_anchor_poke_back=0x7f1103d8;
    public static final int live_anchor_poke_back_follow=0x7f1103d9;
    public static final int live_anchor_poke_desp=0x7f1103da;
    public static final int live_anchor_poke_good=0x7f1103db;
    public static final int live_anchor_poke_tip=0x7f1103dc;
    public static final int live_anchor_poke_title=0x7f1103dd;
    public static final int live_anchor_poke_user=0x7f1103de;
    public static final int live_anchor_poke_vj=0x7f1103df;
    public static final int live_announcement=0x7f1103e0;
    public static final int live_audicnce_title=0x7f1103e1;
    public static final int live_back=0x7f1103e2;
    public static final int live_beauty=0x7f1103e3;
    public static final int live_block=0x7f1103e4;
    public static final int live_buy_coin_balance=0x7f1103e5;
    public static final int live_buy_coin_need=0x7f1103e6;
    public static final int live_buy_coin_title=0x7f1103e7;
    public static final int live_camera=0x7f1103e8;
    public static final int live_car_desc=0x7f1103e9;
    public static final int live_center=0x7f1103ea;
    public static final int live_charge=0x7f1103eb;
    public static final int live_chat_guid_follow=0x7f1103ec;
    public static final int live_chat_guid_say_hi=0x7f1103ed;
    public static final int live_chat_guid_send_gift=0x7f1103ee;
    public static final int live_chat_guid_share=0x7f1103ef;
    public static final int live_choose_live_class=0x7f1103f0;
    public static final int live_class=0x7f1103f1;
    public static final int live_class_choose=0x7f1103f2;
    public static final int live_close_tip=0x7f1103f3;
    public static final int live_continue=0x7f1103f4;
    public static final int live_contribute=0x7f1103f5;
    public static final int live_cover=0x7f1103f6;
    public static final int live_cover_2=0x7f1103f7;
    public static final int live_draw=0x7f1103f8;
    public static final int live_duration=0x7f1103f9;
    public static final int live_end=0x7f1103fa;
    public static final int live_end_live=0x7f1103fb;
    public static final int live_end_title=0x7f1103fc;
    public static final int live_enter_room=0x7f1103fd;
    public static final int live_flash=0x7f1103fe;
    public static final int live_follow_anchor=0x7f1103ff;
    public static final int live_forbiddenwords=0x7f110400;
    public static final int live_free_times=0x7f110401;
    public static final int live_function_mute=0x7f110402;
    public static final int live_game=0x7f110403;
    public static final int live_game_cannot_link_mic=0x7f110404;
    public static final int live_gift_dao_tip=0x7f110405;
    public static final int live_gift_exp=0x7f110406;
    public static final int live_gift_send_lian=0x7f110407;
    public static final int live_gift_send_lian_2=0x7f110408;
    public static final int live_gift_send_lian_3=0x7f110409;
    public static final int live_guard_my=0x7f11040a;
    public static final int live_guard_number=0x7f11040b;
    public static final int live_guard_ta=0x7f11040c;
    public static final int live_guard_ta2=0x7f11040d;
    public static final int live_guard_vj=0x7f11040e;
    public static final int live_illegal=0x7f11040f;
    public static final int live_info=0x7f110410;
    public static final int live_inform=0x7f110411;
    /**
     * Underscore is 0x5f in ASCII, which is lower than any lowercase letter. So live_kick_list, at
     * 0x7f110415, comes before live_kicked, at 0x7f110416, even though kicked looks like the
     * shorter word.
     */
    public static final int live_kick_five=0x7f110412;
    public static final int live_kick_forever=0x7f110413;
    public static final int live_kick_hour=0x7f110414;
    public static final int live_kick_list=0x7f110415;
    public static final int live_kicked=0x7f110416;
    public static final int live_kicked_2=0x7f110417;
    public static final int live_leave=0x7f110418;
    public static final int live_leave_1=0x7f110419;
    public static final int live_let_talk=0x7f11041a;
    public static final int live_liang=0x7f11041b;
    public static final int live_lighted=0x7f11041c;
    public static final int live_link_mic=0x7f11041d;
    public static final int live_link_mic_cannot_game=0x7f11041e;
    public static final int live_link_mic_cannot_link=0x7f11041f;
    public static final int live_link_mic_cannot_link_2=0x7f110420;
    public static final int live_link_mic_cannot_pk=0x7f110421;
    public static final int live_location_close=0x7f110422;
    public static final int live_location_close_3=0x7f110423;
    public static final int live_look_no_data=0x7f110424;
    /**
     * live_mirror_0 and live_mirror_1 follow the bare live_mirror, and live_mirror_close and
     * live_mirror_open come after them because digits sort before letters. The five mirror ids
     * therefore run from 0x7f110425 to 0x7f110429.
     */
    public static final int live_mirror=0x7f110425;
    public static final int live_mirror_0=0x7f110426;
    public static final int live_mirror_1=0x7f110427;
    public static final int live_mirror_close=0x7f110428;
    public static final int live_mirror_open=0x7f110429;
    public static final int live_msg_request=0x7f11042a;
    public static final int live_msg_request_hint=0x7f11042b;
    public static final int live_multi_people_four=0x7f11042c;
    public static final int live_multi_people_nine=0x7f11042d;
    public static final int live_multi_people_six=0x7f11042e;
    public static final int live_music=0x7f11042f;
    public static final int live_mute=0x7f110430;
    public static final int live_mute_five=0x7f110431;
    public static final int live_mute_hour=0x7f110432;
    public static final int live_mute_voice_false=0x7f110433;
    public static final int live_mute_voice_true=0x7f110434;
    public static final int live_my_live_room=0x7f110435;
    public static final int live_my_room=0x7f110436;
    public static final int live_no_black=0x7f110437;
    /**
     * The suffixes sort as text, not as numbers. live_no_data_10 through live_no_data_16
     * (0x7f110439 to 0x7f11043f) all come before live_no_data_3 (0x7f110440), because the
     * character 1 sorts before 3. Code that builds an id from a suffix number, such as base + n,
     * would pick the wrong string.
     */
    public static final int live_no_data=0x7f110438;
    public static final int live_no_data_10=0x7f110439;
    public static final int live_no_data_11=0x7f11043a;
    public static final int live_no_data_12=0x7f11043b;
    public static final int live_no_data_13=0x7f11043c;
    public static final int live_no_data_14=0x7f11043d;
    public static final int live_no_data_15=0x7f11043e;
    public static final int live_no_data_16=0x7f11043f;
    /**
     * After live_no_data_3 the order goes 4, 5, 6, then 8, so live_no_data_8 is 0x7f110444,
     * directly after live_no_data_6 at 0x7f110443. Neighbouring ids say nothing about neighbouring
     * suffix numbers.
     */
    public static final int live_no_data_3=0x7f110440;
    public static final int live_no_data_4=0x7f110441;
    public static final int live_no_data_5=0x7f110442;
    public static final int live_no_data_6=0x7f110443;
    public static final int live_no_data_8=0x7f110444;
    public static final int live_no_live_pk=0x7f110445;
    public static final int live_no_live_pk_2=0x7f110446;
    public static final int live_no_live_record_1=0x7f110447;
    public static final int live_no_live_record_2=0x7f110448;
    public static final int live_no_live_record_3=0x7f110449;
    public static final int live_no_shut_up=0x7f11044a;
    public static final int live_online_anchor=0x7f11044b;
    public static final int live_open_alba=0x7f11044c;
    public static final int live_open_flash=0x7f11044d;
    public static final int live_open_flash_error=0x7f11044e;
    public static final int live_photo_save_succeed=0x7f11044f;
    public static final int live_pk_invite=0x7f110450;
    public static final int live_pk_invite_2=0x7f110451;
    public static final int live_pk_search_hint=0x7f110452;
    public static final int live_pk_time_1=0x7f110453;
    public static final int live_pk_time_2=0x7f110454;
    public static final int live_play_error=0x7f110455;
    public static final int live_play_error_2=0x7f110456;
    public static final int live_pub_close=0x7f110457;
    public static final int live_pub_open=0x7f110458;
    public static final int live_push_failed=0x7f110459;
    public static final int live_push_failed_1=0x7f11045a;
    public static final int live_push_failed_2=0x7f11045b;
    public static final int live_record=0x7f11045c;
    public static final int live_record_no_title=0x7f11045d;
    public static final int live_record_watch=0x7f11045e;
    public static final int live_red_pack=0x7f11045f;
    public static final int live_removeroom=0x7f110460;
    public static final int live_report=0x7f110461;
    public static final int live_report_tip=0x7f110462;
    public static final int live_room=0x7f110463;
    public static final int live_room_last=0x7f110464;
    public static final int live_room_manager=0x7f110465;
    public static final int live_say_something=0x7f110466;
    public static final int live_send_delay_red=0x7f110467;
    public static final int live_send_empty=0x7f110468;
    public static final int live_send_gift=0x7f110469;
    public static final int live_send_gift_1=0x7f11046a;
    public static final int live_send_gift_2=0x7f11046b;
    public static final int live_send_gift_4=0x7f11046c;
    public static final int live_send_gift_5=0x7f11046d;
    public static final int live_send_inform=0x7f11046e;
    public static final int live_send_now_red=0x7f11046f;
    public static final int live_set_admin_cancel=0x7f110470;
    public static final int live_setting_admin=0x7f110471;
    public static final int live_setting_admin_cancel=0x7f110472;
    public static final int live_setting_admin_list=0x7f110473;
    public static final int live_setting_close_live=0x7f110474;
    public static final int live_setting_close_live_2=0x7f110475;
    public static final int live_setting_forbid_account=0x7f110476;
    public static final int live_setting_gap=0x7f110477;
    public static final int live_setting_kick=0x7f110478;
    public static final int live_setting_tip_1=0x7f110479;
    public static final int live_setting_tip_2=0x7f11047a;
    public static final int live_setting_tip_3=0x7f11047b;
    public static final int live_share=0x7f11047c;
    public static final int live_share_to=0x7f11047d;
    public static final int live_shop_open=0x7f11047e;
    public static final int live_shut=0x7f11047f;
    public static final int live_shut_2=0x7f110480;
    public static final int live_start=0x7f110481;
    public static final int live_system=0x7f110482;
    public static final int live_system_rule=0x7f110483;
    public static final int live_system_welcome=0x7f110484;
    public static final int live_title=0x7f110485;
    public static final int live_title_hint=0x7f110486;
    public static final int live_tools=0x7f110487;
    public static final int live_user_black=0x7f110488;
    public static final int live_user_black_list=0x7f110489;
    public static final int live_user_city_empty=0x7f11048a;
    public static final int live_user_get=0x7f11048b;
    public static final int live_user_get_coin=0x7f11048c;
    public static final int live_user_home_con=0x7f11048d;
    public static final int live_user_home_detail=0x7f11048e;
    public static final int live_user_level=0x7f11048f;
    public static final int live_user_level_anchor=0x7f110490;
    public static final int live_user_poke_back=0x7f110491;
    public static final int live_user_poke_follow=0x7f110492;
    public static final int live_user_poke_free=0x7f110493;
    public static final int live_user_poke_normal_back=0x7f110494;
    public static final int live_user_send=0x7f110495;
    public static final int live_user_shut_up=0x7f110496;
    public static final int live_user_shut_up_list=0x7f110497;
    public static final int live_vj_title=0x7f110498;
    public static final int live_votes=0x7f110499;
    public static final int live_watch_num=0x7f11049a;
    public static final int live_wish=0x7f11049b;
    public static final int live_you_agree=0x7f11049c;
    public static final int live_you_are_shut=0x7f11049d;
    public static final int living_now=0x7f11049e;
    /**
     * load_cost, at 0x7f11049f, and load_failure through load_go_pay_tip come before loading, at
     * 0x7f1104a3. This is because load_ beats loadi in ASCII, with the underscore sorting below
     * the letter i.
     */
    public static final int load_cost=0x7f11049f;
    public static final int load_failure=0x7f1104a0;
    public static final int load_failure_2=0x7f1104a1;
    public static final int load_go_pay_tip=0x7f1104a2;
    public static final int loading=0x7f1104a3;
    public static final int local_preview=0x7f1104a4;
    public static final int local_res_error=0x7f1104a5;
    public static final int location=0x7f1104a6;
    public static final int location_no=0x7f1104a7;
    public static final int log=0x7f1104a8;
    /**
     * The login_ group, from 0x7f1104a9 to login_with_wechat at 0x7f1104b8, comes right before
     * logout_room, because logi sorts before logo. Within the group, login_other_type precedes
     * login_out_title because ot sorts before ou.
     */
    public static final int login=0x7f1104a9;
    public static final int login_auth_cancle=0x7f1104aa;
    public static final int login_auth_failure=0x7f1104ab;
    public static final int login_auth_ing=0x7f1104ac;
    public static final int login_auth_success=0x7f1104ad;
    public static final int login_by_facebook=0x7f1104ae;
    public static final int login_by_mobile=0x7f1104af;
    public static final int login_forbidden=0x7f1104b0;
    public static final int login_forbidden_1=0x7f1104b1;
    public static final int login_forbidden_2=0x7f1104b2;
    public static final int login_input_phone=0x7f1104b3;
    public static final int login_other_type=0x7f1104b4;
    public static final int login_out_title=0x7f1104b5;
    public static final int login_room=0x7f1104b6;
    public static final int login_tip_0=0x7f1104b7;
    public static final int login_with_wechat=0x7f1104b8;
    public static final int logout_room=0x7f1104b9;
    public static final int long_legs=0x7f1104ba;
    public static final int look=0x7f1104bb;
    public static final int look_live_get_coins=0x7f1104bc;
    public static final int look_person_homepage=0x7f1104bd;
    public static final int look_record=0x7f1104be;
    public static final int loss_connect=0x7f1104bf;
    /**
     * lottery_title and lottery_title_p come before lottery_top_title because tit sorts before
     * top. This gives 0x7f1104c3, 0x7f1104c4 and 0x7f1104c5 in that order.
     */
    public static final int lottery_diamonds_tips=0x7f1104c0;
    public static final int lottery_msg_title=0x7f1104c1;
    public static final int lottery_record=0x7f1104c2;
    public static final int lottery_title=0x7f1104c3;
    public static final int lottery_title_p=0x7f1104c4;
    public static final int lottery_top_title=0x7f1104c5;
    /**
     * luck_outbreak sorts before lucky_bag because the underscore ranks below the letter y. So the
     * shorter stem gets the lower id, 0x7f1104c6, even though lucky_bag shares more letters with
     * the names that follow.
     */
    public static final int luck_outbreak=0x7f1104c6;
    public static final int lucky_bag=0x7f1104c7;
    public static final int lucky_fruit=0x7f1104c8;
    public static final int lucky_times=0x7f1104c9;
    /**
     * The main_ entries run from main_active at 0x7f1104ca to main_streamId_null at 0x7f1104db.
     * The main_list entries sit together inside this run, ordered by their endings, so
     * main_list_all comes first and main_list_week comes last.
     */
    public static final int main_active=0x7f1104ca;
    public static final int main_click_next_exit=0x7f1104cb;
    public static final int main_home=0x7f1104cc;
    public static final int main_list=0x7f1104cd;
    public static final int main_list_all=0x7f1104ce;
    public static final int main_list_contribute=0x7f1104cf;
    public static final int main_list_day=0x7f1104d0;
    public static final int main_list_month=0x7f1104d1;
    public static final int main_list_no_data=0x7f1104d2;
    public static final int main_list_no_data_2=0x7f1104d3;
    public static final int main_list_now=0x7f1104d4;
    public static final int main_list_profit=0x7f1104d5;
    public static final int main_list_week=0x7f1104d6;
    public static final int main_me=0x7f1104d7;
    public static final int main_near=0x7f1104d8;
    public static final int main_start_live=0x7f1104d9;
    public static final int main_start_video=0x7f1104da;
    /**
     * main_streamId_null keeps its capital I, and callers must spell it exactly that way. It sorts
     * after main_start_video because sta comes before str, which makes it the last main_ id at
     * 0x7f1104db.
     */
    public static final int main_streamId_null=0x7f1104db;
    /**
     * The makeup entries fill 0x7f1104dc through 0x7f1104fc. Their sub-prefixes, such as
     * makeup_blusher_, makeup_combination_, makeup_lip_ and makeup_radio_, each form a block of
     * adjacent ids because entries that share a prefix sort together.
     */
    public static final int makeup_blusher_apple=0x7f1104dc;
    public static final int makeup_blusher_eye_corner=0x7f1104dd;
    public static final int makeup_blusher_fan=0x7f1104de;
    public static final int makeup_blusher_slight_drunk=0x7f1104df;
    public static final int makeup_boyfriend=0x7f1104e0;
    public static final int makeup_clear=0x7f1104e1;
    public static final int makeup_combination_chaoa=0x7f1104e2;
    public static final int makeup_combination_dousha=0x7f1104e3;
    public static final int makeup_combination_naicha=0x7f1104e4;
    public static final int makeup_cream=0x7f1104e5;
    public static final int makeup_customize=0x7f1104e6;
    public static final int makeup_freckles=0x7f1104e7;
    public static final int makeup_grapefruit=0x7f1104e8;
    public static final int makeup_lip_bitelip=0x7f1104e9;
    public static final int makeup_lip_fog=0x7f1104ea;
    public static final int makeup_lip_moist1=0x7f1104eb;
    public static final int makeup_lip_moist2=0x7f1104ec;
    public static final int makeup_lip_pearl=0x7f1104ed;
    public static final int makeup_peach_blossom=0x7f1104ee;
    public static final int makeup_punk=0x7f1104ef;
    public static final int makeup_radio_blusher=0x7f1104f0;
    /**
     * Inside the makeup_radio_ block, makeup_radio_eye_liner and makeup_radio_eye_shadow come
     * before makeup_radio_eyebrow. The reason is that eye_ ranks below eyeb once the underscore is
     * compared with the letter b.
     */
    public static final int makeup_radio_contact_lens=0x7f1104f1;
    public static final int makeup_radio_eye_liner=0x7f1104f2;
    public static final int makeup_radio_eye_shadow=0x7f1104f3;
    public static final int makeup_radio_eyebrow=0x7f1104f4;
    public static final int makeup_radio_eyelash=0x7f1104f5;
    public static final int makeup_radio_foundation=0x7f1104f6;
    public static final int makeup_radio_highlight=0x7f1104f7;
    public static final int makeup_radio_lipstick=0x7f1104f8;
    public static final int makeup_radio_remove=0x7f1104f9;
    public static final int makeup_radio_shadow=0x7f1104fa;
    /**
     * makeup_red_tea follows the whole makeup_radio_ block because radio sorts before red.
     * makeup_winter then closes the group at 0x7f1104fc, just before manager.
     */
    public static final int makeup_red_tea=0x7f1104fb;
    public static final int makeup_winter=0x7f1104fc;
    public static final int manager=0x7f1104fd;
    public static final int maple_leaves=0x7f1104fe;
    public static final int mark_wish=0x7f1104ff;
    public static final int mars=0x7f110500;
    /**
     * The material_ entries belong to Material Components widgets, such as the clock, slider and
     * time picker. They share this single table with the app's own strings, so they draw from the
     * same package and type bytes as every other constant here.
     */
    public static final int material_clock_display_divider=0x7f110501;
    public static final int material_clock_toggle_content_description=0x7f110502;
    public static final int material_hour_selection=0x7f110503;
    public static final int material_hour_suffix=0x7f110504;
    public static final int material_minute_selection=0x7f110505;
    public static final int material_minute_suffix=0x7f110506;
    /**
     * The five material_motion_easing_ names take the consecutive ids 0x7f110507 to 0x7f11050b.
     * They are ordered by the word after the prefix, from accelerated to standard.
     */
    public static final int material_motion_easing_accelerated=0x7f110507;
    public static final int material_motion_easing_decelerated=0x7f110508;
    public static final int material_motion_easing_emphasized=0x7f110509;
    public static final int material_motion_easing_linear=0x7f11050a;
    public static final int material_motion_easing_standard=0x7f11050b;
    public static final int material_slider_range_end=0x7f11050c;
    public static final int material_slider_range_start=0x7f11050d;
    /**
     * material_timepicker_am and material_timepicker_pm are not next to each other.
     * Clock_mode_description, hour and minute sort between a and p, so the am id is 0x7f11050e and
     * the pm id is 0x7f110512.
     */
    public static final int material_timepicker_am=0x7f11050e;
    public static final int material_timepicker_clock_mode_description=0x7f11050f;
    public static final int material_timepicker_hour=0x7f110510;
    public static final int material_timepicker_minute=0x7f110511;
    /**
     * This is the highest id in the class. Because the ids are consecutive in name order, a new
     * name that sorts between two existing names cannot get a value between theirs unless every id
     * after it is renumbered. Any caller compiled with the old numbers would then point at shifted
     * entries.
     */
    public static final int material_timepicker_pm=0x7f110512;
}
