/*
 * Gives each named view id a fixed int that Android view lookups such as findViewById expect, so
 * code can refer to a view by a readable constant instead of a raw number. The class has only
 * static final int constants: no behavior, no mutable state and no required call order. Each value
 * is one more than the value before it, in the same order as the names. All values share the upper
 * half 0x7f09, so they sit in one package and one resource type. Each initializer is a constant
 * expression, so javac copies the literal value into every class that reads it.
 */
package com.jalnorex.phonelive;

/**
 * Java allows the dollar sign in identifiers, so R$id is an ordinary top-level class name, and its
 * constants are read as R$id.name.
 */
public final class R$id {
  /**
   * A private constructor on a final class means the class can be neither created nor subclassed;
   * its fields are reached only through static access.
   */
  private R$id() {}

  /**
   * 0x7f090c7b splits into package byte 0x7f, type byte 0x09 and entry 0x0c7b (3195 in decimal).
   * Android application resources use package byte 0x7f. The next constant takes entry 0x0c7c.
   */
  public static final int tv_look_home = 0x7f090c7b;

  /**
   * The top byte 0x7f leaves the int sign bit clear, so every value here is positive. None of them
   * can equal View.NO_ID, which is -1.
   */
  public static final int tv_lucky = 0x7f090c7c;

  public static final int tv_lucky_explain = 0x7f090c7d;

  public static final int tv_lucky_title = 0x7f090c7e;

  /**
   * A read such as R$id.tv_manual compiles to the literal 0x7f090c7f inside the reading class. A
   * changed value here reaches a caller only after that caller is recompiled.
   */
  public static final int tv_manual = 0x7f090c7f;

  public static final int tv_max = 0x7f090c80;

  public static final int tv_medal = 0x7f090c81;

  public static final int tv_medal_tip = 0x7f090c82;

  public static final int tv_mega = 0x7f090c83;

  public static final int tv_mega_name = 0x7f090c84;

  public static final int tv_mega_new = 0x7f090c85;

  /**
   * tv_mega_num is 0x7f090c86 and tv_mini_num is 0x7f090c8c. The gap of 6 comes only from the six
   * names that sort between them, so one family's id should not be derived from the other's by
   * adding an offset.
   */
  public static final int tv_mega_num = 0x7f090c86;

  public static final int tv_member = 0x7f090c87;

  public static final int tv_mind = 0x7f090c88;

  public static final int tv_mini = 0x7f090c89;

  public static final int tv_mini_name = 0x7f090c8a;

  public static final int tv_mini_new = 0x7f090c8b;

  public static final int tv_mini_num = 0x7f090c8c;

  public static final int tv_moment = 0x7f090c8d;

  public static final int tv_money = 0x7f090c8e;

  public static final int tv_month = 0x7f090c8f;

  public static final int tv_more = 0x7f090c90;

  public static final int tv_msg = 0x7f090c91;

  public static final int tv_msg_info = 0x7f090c92;

  public static final int tv_mute_list = 0x7f090c93;

  public static final int tv_my_coin = 0x7f090c94;

  public static final int tv_my_income = 0x7f090c95;

  public static final int tv_name = 0x7f090c96;

  public static final int tv_name_left = 0x7f090c97;

  public static final int tv_name_right = 0x7f090c98;

  public static final int tv_naming_left = 0x7f090c99;

  public static final int tv_naming_right = 0x7f090c9a;

  public static final int tv_naming_title = 0x7f090c9b;

  public static final int tv_new_blood = 0x7f090c9c;

  public static final int tv_nickname = 0x7f090c9d;

  public static final int tv_no_bet = 0x7f090c9e;

  public static final int tv_no_data = 0x7f090c9f;

  public static final int tv_noble = 0x7f090ca0;

  public static final int tv_noble_privilege_num = 0x7f090ca1;

  public static final int tv_now_result = 0x7f090ca2;

  /**
   * tv_number is 0x7f090ca4 and tv_number1 through tv_number3 follow at 0x7f090ca5 to 0x7f090ca7.
   * That adjacency exists only because no other name sorts between them.
   */
  public static final int tv_num = 0x7f090ca3;

  public static final int tv_number = 0x7f090ca4;

  public static final int tv_number1 = 0x7f090ca5;

  public static final int tv_number2 = 0x7f090ca6;

  public static final int tv_number3 = 0x7f090ca7;

  /**
   * These fields are compile-time constants, so they can serve as case labels in a switch on
   * View.getId(). Because the values strictly rise, no two labels can ever clash.
   */
  public static final int tv_ok = 0x7f090ca8;

  public static final int tv_online = 0x7f090ca9;

  public static final int tv_online_time = 0x7f090caa;

  public static final int tv_open_effective = 0x7f090cab;

  public static final int tv_open_gold_coins = 0x7f090cac;

  public static final int tv_open_noble = 0x7f090cad;

  public static final int tv_open_state = 0x7f090cae;

  public static final int tv_order = 0x7f090caf;

  public static final int tv_package_coin = 0x7f090cb0;

  public static final int tv_pay_num = 0x7f090cb1;

  public static final int tv_persent_mark = 0x7f090cb2;

  public static final int tv_phone = 0x7f090cb3;

  public static final int tv_pink_vip = 0x7f090cb4;

  public static final int tv_players = 0x7f090cb5;

  public static final int tv_players_addcoin = 0x7f090cb6;

  public static final int tv_poke = 0x7f090cb7;

  /**
   * The unsuffixed tv_poke (0x7f090cb7) sits right before this one, so tv_poke + 1 gives tv_poke0
   * (0x7f090cb8), not tv_poke1. tv_poke2 is 0x7f090cba.
   */
  public static final int tv_poke0 = 0x7f090cb8;

  public static final int tv_poke1 = 0x7f090cb9;

  public static final int tv_poke2 = 0x7f090cba;

  public static final int tv_pot_scroll = 0x7f090cbb;

  public static final int tv_prestige = 0x7f090cbc;

  public static final int tv_prestige_progress = 0x7f090cbd;

  public static final int tv_price = 0x7f090cbe;

  public static final int tv_privilege = 0x7f090cbf;

  public static final int tv_profession = 0x7f090cc0;

  public static final int tv_progress = 0x7f090cc1;

  public static final int tv_prompt = 0x7f090cc2;

  public static final int tv_quit_family = 0x7f090cc3;

  public static final int tv_random_pk = 0x7f090cc4;

  public static final int tv_rank = 0x7f090cc5;

  /**
   * tv_rank_bootom_right sorts before tv_rank_left because b comes before l. Code has to use the
   * name exactly as spelled here, and its value 0x7f090cc6 lies between tv_rank and tv_rank_left.
   */
  public static final int tv_rank_bootom_right = 0x7f090cc6;

  public static final int tv_rank_left = 0x7f090cc7;

  public static final int tv_rank_right = 0x7f090cc8;

  public static final int tv_reason = 0x7f090cc9;

  public static final int tv_receiver_fire = 0x7f090cca;

  public static final int tv_receiver_num = 0x7f090ccb;

  public static final int tv_record_time = 0x7f090ccc;

  public static final int tv_record_voice = 0x7f090ccd;

  public static final int tv_red_pack = 0x7f090cce;

  public static final int tv_red_time = 0x7f090ccf;

  public static final int tv_refuse = 0x7f090cd0;

  public static final int tv_remind = 0x7f090cd1;

  public static final int tv_remind_tip = 0x7f090cd2;

  public static final int tv_remove_like_title = 0x7f090cd3;

  public static final int tv_renew = 0x7f090cd4;

  public static final int tv_report = 0x7f090cd5;

  public static final int tv_reset_voice = 0x7f090cd6;

  /**
   * findViewById returns null when the searched hierarchy holds no view with this id. A lookup on
   * a layout that lacks tv_result_new therefore needs a null check.
   */
  public static final int tv_result_new = 0x7f090cd7;

  public static final int tv_right = 0x7f090cd8;

  public static final int tv_ruby_balance = 0x7f090cd9;

  public static final int tv_ruby_down = 0x7f090cda;

  public static final int tv_ruby_grade = 0x7f090cdb;

  public static final int tv_ruby_up = 0x7f090cdc;

  public static final int tv_rule = 0x7f090cdd;

  public static final int tv_save = 0x7f090cde;

  public static final int tv_search_tag = 0x7f090cdf;

  public static final int tv_sence = 0x7f090ce0;

  public static final int tv_send_chat = 0x7f090ce1;

  public static final int tv_send_num = 0x7f090ce2;

  public static final int tv_send_pk = 0x7f090ce3;

  public static final int tv_send_to_anchor = 0x7f090ce4;

  public static final int tv_setting_admin = 0x7f090ce5;

  public static final int tv_sex = 0x7f090ce6;

  public static final int tv_share = 0x7f090ce7;

  public static final int tv_share_live = 0x7f090ce8;

  public static final int tv_shop = 0x7f090ce9;

  public static final int tv_sight = 0x7f090cea;

  public static final int tv_sign = 0x7f090ceb;

  public static final int tv_sign_in = 0x7f090cec;

  public static final int tv_sign_right = 0x7f090ced;

  public static final int tv_sign_state = 0x7f090cee;

  public static final int tv_silver = 0x7f090cef;

  public static final int tv_small_me_bet = 0x7f090cf0;

  public static final int tv_small_multiple = 0x7f090cf1;

  public static final int tv_small_name = 0x7f090cf2;

  public static final int tv_small_tips = 0x7f090cf3;

  public static final int tv_small_total_bet = 0x7f090cf4;

  public static final int tv_sponsor_user_name = 0x7f090cf5;

  public static final int tv_sponsor_video_tag = 0x7f090cf6;

  public static final int tv_start = 0x7f090cf7;

  public static final int tv_state = 0x7f090cf8;

  public static final int tv_status = 0x7f090cf9;

  public static final int tv_sticker = 0x7f090cfa;

  public static final int tv_submit = 0x7f090cfb;

  public static final int tv_sure = 0x7f090cfc;

  public static final int tv_talents_verification = 0x7f090cfd;

  public static final int tv_task = 0x7f090cfe;

  public static final int tv_text = 0x7f090cff;

  /**
   * Here the entry part carries from 0x0cff (tv_text) to 0x0d00. The values are plain ints, so the
   * step is ordinary addition of one.
   */
  public static final int tv_text_number = 0x7f090d00;

  public static final int tv_time = 0x7f090d01;

  public static final int tv_time_data = 0x7f090d02;

  public static final int tv_timer = 0x7f090d03;

  public static final int tv_times = 0x7f090d04;

  public static final int tv_tips = 0x7f090d05;

  /**
   * A short shared name such as tv_title stands for the single value 0x7f090d06. Every layout that
   * tags a view tv_title uses this same id, and which view a lookup returns depends on the subtree
   * it searches.
   */
  public static final int tv_title = 0x7f090d06;

  public static final int tv_to = 0x7f090d07;

  public static final int tv_top = 0x7f090d08;

  public static final int tv_top_tip = 0x7f090d09;

  public static final int tv_type = 0x7f090d0a;

  public static final int tv_union = 0x7f090d0b;

  public static final int tv_unread = 0x7f090d0c;

  public static final int tv_unread_me = 0x7f090d0d;

  public static final int tv_unread_msg = 0x7f090d0e;

  public static final int tv_up_grade = 0x7f090d0f;

  public static final int tv_url = 0x7f090d10;

  public static final int tv_user = 0x7f090d11;

  public static final int tv_user_name = 0x7f090d12;

  public static final int tv_user_open_status = 0x7f090d13;

  public static final int tv_user_tip = 0x7f090d14;

  public static final int tv_value = 0x7f090d15;

  public static final int tv_video = 0x7f090d16;

  public static final int tv_video_day = 0x7f090d17;

  public static final int tv_video_time = 0x7f090d18;

  public static final int tv_visitor = 0x7f090d19;

  public static final int tv_visitor_num = 0x7f090d1a;

  public static final int tv_wait_apply = 0x7f090d1b;

  public static final int tv_wait_pk = 0x7f090d1c;

  public static final int tv_wait_title = 0x7f090d1d;

  public static final int tv_watch_video = 0x7f090d1e;

  public static final int tv_will = 0x7f090d1f;

  public static final int tv_win_num = 0x7f090d20;

  public static final int tv_win_record = 0x7f090d21;

  public static final int tv_win_the_prize_me = 0x7f090d22;

  public static final int tv_win_the_prize_name = 0x7f090d23;

  public static final int tv_x = 0x7f090d24;

  public static final int tv_ya = 0x7f090d25;

  public static final int tv_zero = 0x7f090d26;

  /**
   * Every tx_ name sorts after every tv_ name because x follows v in the second character. That
   * places this field right after tv_zero (0x7f090d26), at 0x7f090d27.
   */
  public static final int tx_item_red_send = 0x7f090d27;

  public static final int tx_upperCase = 0x7f090d28;

  public static final int type = 0x7f090d29;

  public static final int ucrop = 0x7f090d2a;

  public static final int ucrop_frame = 0x7f090d2b;

  public static final int ucrop_photobox = 0x7f090d2c;

  public static final int unchecked = 0x7f090d2d;

  public static final int unfollow = 0x7f090d2e;

  public static final int uniform = 0x7f090d2f;

  public static final int unknown = 0x7f090d30;

  public static final int unlabeled = 0x7f090d31;

  public static final int up = 0x7f090d32;

  public static final int useLogo = 0x7f090d33;

  /**
   * Names sort by character code, not by letter ignoring case. Digits and uppercase letters come
   * before the underscore, which comes before lowercase letters. So useLogo precedes userIcon,
   * userIcon precedes user_avatar, and view3 precedes viewPager.
   */
  public static final int userIcon = 0x7f090d34;

  public static final int userName = 0x7f090d35;

  public static final int user_avatar = 0x7f090d36;

  /**
   * The 87 names with the user_home_details_ prefix fill one gapless block from 0x7f090d37 to
   * 0x7f090d8d, since a shared prefix keeps them together in sorted order.
   */
  public static final int user_home_details_anchor_level_iv = 0x7f090d37;

  public static final int user_home_details_anchor_level_title = 0x7f090d38;

  public static final int user_home_details_anchor_level_tv = 0x7f090d39;

  public static final int user_home_details_anchor_level_view = 0x7f090d3a;

  public static final int user_home_details_appbar = 0x7f090d3b;

  public static final int user_home_details_back = 0x7f090d3c;

  public static final int user_home_details_banner = 0x7f090d3d;

  public static final int user_home_details_bottom_view = 0x7f090d3e;

  public static final int user_home_details_chat_group = 0x7f090d3f;

  public static final int user_home_details_chat_iv = 0x7f090d40;

  public static final int user_home_details_chat_tv = 0x7f090d41;

  public static final int user_home_details_chat_view = 0x7f090d42;

  public static final int user_home_details_contributor_arrow = 0x7f090d43;

  public static final int user_home_details_contributor_click_v = 0x7f090d44;

  public static final int user_home_details_contributor_empty_tv = 0x7f090d45;

  public static final int user_home_details_contributor_rv = 0x7f090d46;

  public static final int user_home_details_contributor_title = 0x7f090d47;

  public static final int user_home_details_copy = 0x7f090d48;

  public static final int user_home_details_dynamic_fl = 0x7f090d49;

  public static final int user_home_details_dynamic_send_group = 0x7f090d4a;

  public static final int user_home_details_dynamic_send_iv = 0x7f090d4b;

  public static final int user_home_details_dynamic_send_tv = 0x7f090d4c;

  public static final int user_home_details_dynamic_send_view = 0x7f090d4d;

  public static final int user_home_details_fa_guard = 0x7f090d4e;

  public static final int user_home_details_family_ani_iv = 0x7f090d4f;

  public static final int user_home_details_family_arrow = 0x7f090d50;

  public static final int user_home_details_family_group = 0x7f090d51;

  public static final int user_home_details_family_iv = 0x7f090d52;

  public static final int user_home_details_family_level = 0x7f090d53;

  public static final int user_home_details_family_name = 0x7f090d54;

  public static final int user_home_details_family_star = 0x7f090d55;

  public static final int user_home_details_family_title = 0x7f090d56;

  public static final int user_home_details_family_view = 0x7f090d57;

  public static final int user_home_details_fans_num = 0x7f090d58;

  public static final int user_home_details_fans_title = 0x7f090d59;

  public static final int user_home_details_follow_group = 0x7f090d5a;

  public static final int user_home_details_follow_iv = 0x7f090d5b;

  public static final int user_home_details_follow_num = 0x7f090d5c;

  public static final int user_home_details_follow_title = 0x7f090d5d;

  public static final int user_home_details_follow_tv = 0x7f090d5e;

  public static final int user_home_details_follow_view = 0x7f090d5f;

  public static final int user_home_details_gift_num = 0x7f090d60;

  public static final int user_home_details_gift_rv = 0x7f090d61;

  public static final int user_home_details_gift_title = 0x7f090d62;

  public static final int user_home_details_guard_title = 0x7f090d63;

  public static final int user_home_details_guarding_me_bg = 0x7f090d64;

  public static final int user_home_details_guarding_me_click_v = 0x7f090d65;

  public static final int user_home_details_guarding_me_empty_tv = 0x7f090d66;

  public static final int user_home_details_guarding_me_rv = 0x7f090d67;

  public static final int user_home_details_guarding_me_title = 0x7f090d68;

  public static final int user_home_details_guarding_me_title_bg = 0x7f090d69;

  public static final int user_home_details_information_title = 0x7f090d6a;

  public static final int user_home_details_information_tv = 0x7f090d6b;

  public static final int user_home_details_information_view = 0x7f090d6c;

  public static final int user_home_details_lianghao = 0x7f090d6d;

  /**
   * user_home_details_line1 through line4 take 0x7f090d6e to 0x7f090d71, followed directly by
   * user_home_details_living_iv at 0x7f090d72.
   */
  public static final int user_home_details_line1 = 0x7f090d6e;

  public static final int user_home_details_line2 = 0x7f090d6f;

  public static final int user_home_details_line3 = 0x7f090d70;

  public static final int user_home_details_line4 = 0x7f090d71;

  public static final int user_home_details_living_iv = 0x7f090d72;

  public static final int user_home_details_medal_arrow = 0x7f090d73;

  public static final int user_home_details_medal_click_v = 0x7f090d74;

  public static final int user_home_details_medal_empty_tv = 0x7f090d75;

  public static final int user_home_details_medal_rv = 0x7f090d76;

  public static final int user_home_details_medal_title = 0x7f090d77;

  public static final int user_home_details_more = 0x7f090d78;

  public static final int user_home_details_my_guarding_bg = 0x7f090d79;

  public static final int user_home_details_my_guarding_click_v = 0x7f090d7a;

  public static final int user_home_details_my_guarding_empty_tv = 0x7f090d7b;

  public static final int user_home_details_my_guarding_rv = 0x7f090d7c;

  public static final int user_home_details_my_guarding_title = 0x7f090d7d;

  public static final int user_home_details_my_guarding_title_bg = 0x7f090d7e;

  public static final int user_home_details_noble_group = 0x7f090d7f;

  public static final int user_home_details_noble_title = 0x7f090d80;

  public static final int user_home_details_noble_view = 0x7f090d81;

  public static final int user_home_details_root_view = 0x7f090d82;

  public static final int user_home_details_scroll = 0x7f090d83;

  public static final int user_home_details_title = 0x7f090d84;

  public static final int user_home_details_toolbar = 0x7f090d85;

  public static final int user_home_details_toolbar_la = 0x7f090d86;

  public static final int user_home_details_top_bg = 0x7f090d87;

  public static final int user_home_details_top_iv = 0x7f090d88;

  public static final int user_home_details_top_rl = 0x7f090d89;

  public static final int user_home_details_user_level_iv = 0x7f090d8a;

  public static final int user_home_details_user_level_title = 0x7f090d8b;

  public static final int user_home_details_user_level_tv = 0x7f090d8c;

  public static final int user_home_details_user_level_view = 0x7f090d8d;

  /**
   * user_home_top_iv (0x7f090d8e) sorts after the whole user_home_details_ block because d comes
   * before t. It is a different id from user_home_details_top_iv (0x7f090d88).
   */
  public static final int user_home_top_iv = 0x7f090d8e;

  /**
   * user_icon (0x7f090d8f) and userIcon (0x7f090d34) differ only in case and underscore, yet they
   * are unrelated values. Using one in place of the other finds a different view or none.
   */
  public static final int user_icon = 0x7f090d8f;

  public static final int user_icon_view = 0x7f090d90;

  public static final int user_id = 0x7f090d91;

  public static final int user_name_tv = 0x7f090d92;

  public static final int user_recyclerView = 0x7f090d93;

  public static final int usericoninfo = 0x7f090d94;

  public static final int userimage = 0x7f090d95;

  /**
   * username (0x7f090d96) and userName (0x7f090d35) are two separate ids. Java names are
   * case-sensitive, and the two values are far apart in the sequence.
   */
  public static final int username = 0x7f090d96;

  /**
   * v_bg (0x7f090d97) is unrelated to view_bg (0x7f090dc7). v_bg sorts earlier because the
   * underscore comes before a.
   */
  public static final int v_bg = 0x7f090d97;

  public static final int v_bottom = 0x7f090d98;

  public static final int v_divider = 0x7f090d99;

  public static final int v_effective_time = 0x7f090d9a;

  public static final int v_light = 0x7f090d9b;

  public static final int v_lucky_draw_view_start = 0x7f090d9c;

  public static final int v_mask = 0x7f090d9d;

  public static final int v_recharge = 0x7f090d9e;

  public static final int v_round = 0x7f090d9f;

  public static final int v_separator = 0x7f090da0;

  public static final int v_status = 0x7f090da1;

  public static final int v_video_placeholder = 0x7f090da2;

  public static final int v_white = 0x7f090da3;

  public static final int validate_code = 0x7f090da4;

  public static final int validate_phone = 0x7f090da5;

  public static final int validate_send = 0x7f090da6;

  /**
   * vertical is the id 0x7f090da7, not the orientation constant LinearLayout.VERTICAL, which is 1.
   * Passing it to setOrientation or comparing it with getOrientation mixes unrelated numbers.
   */
  public static final int vertical = 0x7f090da7;

  public static final int video = 0x7f090da8;

  public static final int video_car_view = 0x7f090da9;

  public static final int video_class_name = 0x7f090daa;

  public static final int video_container = 0x7f090dab;

  public static final int video_cover = 0x7f090dac;

  public static final int video_duration_tv = 0x7f090dad;

  public static final int video_gif_view = 0x7f090dae;

  public static final int video_gift_view = 0x7f090daf;

  public static final int video_group = 0x7f090db0;

  public static final int video_layout = 0x7f090db1;

  public static final int video_loading = 0x7f090db2;

  public static final int video_play_btn = 0x7f090db3;

  public static final int video_play_view = 0x7f090db4;

  public static final int video_preview = 0x7f090db5;

  public static final int video_view = 0x7f090db6;

  /**
   * video_view (0x7f090db6) is followed by video_view_1 and video_view_2 at 0x7f090db7 and
   * 0x7f090db8, because a name sorts before any longer name that starts with it.
   */
  public static final int video_view_1 = 0x7f090db7;

  public static final int video_view_2 = 0x7f090db8;

  public static final int video_view_back = 0x7f090db9;

  public static final int video_view_chat = 0x7f090dba;

  public static final int view = 0x7f090dbb;

  public static final int view3 = 0x7f090dbc;

  /**
   * viewPager (0x7f090dbd) and viewpager (0x7f090dff) are distinct ids that differ only by one
   * letter's case. Each must match the id written in its own layout.
   */
  public static final int viewPager = 0x7f090dbd;

  public static final int view_animation = 0x7f090dbe;

  public static final int view_animation_0 = 0x7f090dbf;

  public static final int view_animation_1 = 0x7f090dc0;

  public static final int view_animation_2 = 0x7f090dc1;

  public static final int view_announce_bg = 0x7f090dc2;

  public static final int view_announce_title = 0x7f090dc3;

  public static final int view_announce_tv = 0x7f090dc4;

  public static final int view_auto_off = 0x7f090dc5;

  public static final int view_auto_on = 0x7f090dc6;

  public static final int view_bg = 0x7f090dc7;

  public static final int view_botoom_bg = 0x7f090dc8;

  public static final int view_bottom = 0x7f090dc9;

  public static final int view_contain = 0x7f090dca;

  public static final int view_conversation_official = 0x7f090dcb;

  public static final int view_conversation_secretary = 0x7f090dcc;

  public static final int view_dismiss = 0x7f090dcd;

  public static final int view_division = 0x7f090dce;

  public static final int view_explain = 0x7f090dcf;

  public static final int view_family_function_title = 0x7f090dd0;

  public static final int view_family_prestige = 0x7f090dd1;

  public static final int view_family_title = 0x7f090dd2;

  public static final int view_game_bg_a = 0x7f090dd3;

  public static final int view_game_bg_b = 0x7f090dd4;

  public static final int view_game_bg_c = 0x7f090dd5;

  /**
   * view_group_a through view_group_c are not evenly spaced: big sorts between b and c. So
   * view_group_a is 0x7f090dd6, view_group_b is 0x7f090dd7, view_group_big is 0x7f090dd8 and
   * view_group_c is 0x7f090dd9, not view_group_a + 2.
   */
  public static final int view_group_a = 0x7f090dd6;

  public static final int view_group_b = 0x7f090dd7;

  public static final int view_group_big = 0x7f090dd8;

  public static final int view_group_c = 0x7f090dd9;

  public static final int view_group_small = 0x7f090dda;

  public static final int view_group_triple = 0x7f090ddb;

  public static final int view_horizontal = 0x7f090ddc;

  public static final int view_label_name = 0x7f090ddd;

  public static final int view_label_num = 0x7f090dde;

  public static final int view_label_rl_main = 0x7f090ddf;

  public static final int view_last_facebook = 0x7f090de0;

  public static final int view_last_google = 0x7f090de1;

  public static final int view_last_phone = 0x7f090de2;

  public static final int view_last_wechat = 0x7f090de3;

  public static final int view_left_bg = 0x7f090de4;

  public static final int view_like_anchor_title = 0x7f090de5;

  public static final int view_line = 0x7f090de6;

  public static final int view_line1 = 0x7f090de7;

  public static final int view_line2 = 0x7f090de8;

  public static final int view_medal_select_iv = 0x7f090de9;

  public static final int view_medal_select_pri = 0x7f090dea;

  public static final int view_naming_left_line_bg = 0x7f090deb;

  public static final int view_naming_right_line_bg = 0x7f090dec;

  public static final int view_offset_helper = 0x7f090ded;

  public static final int view_original_btn = 0x7f090dee;

  public static final int view_overlay = 0x7f090def;

  public static final int view_recharge = 0x7f090df0;

  public static final int view_red = 0x7f090df1;

  public static final int view_right_bg = 0x7f090df2;

  public static final int view_stub = 0x7f090df3;

  public static final int view_switch = 0x7f090df4;

  public static final int view_theme = 0x7f090df5;

  public static final int view_title = 0x7f090df6;

  public static final int view_top = 0x7f090df7;

  public static final int view_top_bg = 0x7f090df8;

  public static final int view_top_left_bg = 0x7f090df9;

  public static final int view_top_right_bg = 0x7f090dfa;

  public static final int view_top_top_bg_line = 0x7f090dfb;

  /**
   * If this value is used as a key for View.setTag(int, Object), its top byte 0x7f satisfies the
   * platform rule that such keys be application resource ids. A key whose top byte is below 2
   * throws IllegalArgumentException.
   */
  public static final int view_tree_lifecycle_owner = 0x7f090dfc;

  public static final int view_tree_saved_state_registry_owner = 0x7f090dfd;

  public static final int view_tree_view_model_store_owner = 0x7f090dfe;

  public static final int viewpager = 0x7f090dff;

  /**
   * visible is the id 0x7f090e00, not View.VISIBLE, which is 0. Comparing it with getVisibility()
   * or passing it to setVisibility mixes unrelated numbers.
   */
  public static final int visible = 0x7f090e00;

  public static final int visible_removing_fragment_view_tag = 0x7f090e01;

  public static final int voice = 0x7f090e02;

  public static final int voice_group = 0x7f090e03;

  public static final int voice_input_switch = 0x7f090e04;

  public static final int voice_layout = 0x7f090e05;

  public static final int voice_open = 0x7f090e06;

  public static final int voice_recording_view = 0x7f090e07;

  public static final int volume_animation = 0x7f090e08;

  /**
   * votes (0x7f090e09) is followed by votes_1 to votes_3 at 0x7f090e0a to 0x7f090e0c, then
   * votes_name at 0x7f090e0d, because digits sort before lowercase letters.
   */
  public static final int votes = 0x7f090e09;

  public static final int votes_1 = 0x7f090e0a;

  public static final int votes_2 = 0x7f090e0b;

  public static final int votes_3 = 0x7f090e0c;

  public static final int votes_name = 0x7f090e0d;

  public static final int vp = 0x7f090e0e;

  public static final int vp_contribution = 0x7f090e0f;

  public static final int vp_pager = 0x7f090e10;

  public static final int wait_text = 0x7f090e11;

  public static final int watch_num = 0x7f090e12;

  public static final int waveload = 0x7f090e13;

  public static final int web_view = 0x7f090e14;

  public static final int webview_fl = 0x7f090e15;

  public static final int webview_title = 0x7f090e16;

  /**
   * wheelView, wheelView1 and wheelView2 take three consecutive values, 0x7f090e17 to 0x7f090e19,
   * since no other name sorts between them.
   */
  public static final int wheelView = 0x7f090e17;

  public static final int wheelView1 = 0x7f090e18;

  public static final int wheelView2 = 0x7f090e19;

  public static final int wide = 0x7f090e1a;

  public static final int win_coin = 0x7f090e1b;

  public static final int wing_image = 0x7f090e1c;

  public static final int wish_anchor_name = 0x7f090e1d;

  public static final int wish_avatar_one = 0x7f090e1e;

  public static final int wish_avatar_three = 0x7f090e1f;

  public static final int wish_avatar_two = 0x7f090e20;

  public static final int wish_banner = 0x7f090e21;

  public static final int wish_bg_iv = 0x7f090e22;

  public static final int wish_click_v = 0x7f090e23;

  /**
   * The word suffixes sort alphabetically, so three comes before two. wish_coin_one is 0x7f090e24,
   * wish_coin_three is 0x7f090e25 and wish_coin_two is 0x7f090e26, so indexing by spoken order
   * would give the wrong view.
   */
  public static final int wish_coin_one = 0x7f090e24;

  public static final int wish_coin_three = 0x7f090e25;

  public static final int wish_coin_two = 0x7f090e26;

  public static final int wish_default_tv = 0x7f090e27;

  public static final int wish_edit_tv = 0x7f090e28;

  public static final int wish_group = 0x7f090e29;

  public static final int wish_indicator = 0x7f090e2a;

  public static final int wish_mark_tv = 0x7f090e2b;

  public static final int wish_rv = 0x7f090e2c;

  public static final int wish_title = 0x7f090e2d;

  public static final int wish_user_title = 0x7f090e2e;

  /**
   * The wish_wrap_ trio follows the same word order as the wish_coin_ trio: one is 0x7f090e2f,
   * three is 0x7f090e30 and two is 0x7f090e31.
   */
  public static final int wish_wrap_one = 0x7f090e2f;

  public static final int wish_wrap_three = 0x7f090e30;

  public static final int wish_wrap_two = 0x7f090e31;

  public static final int withText = 0x7f090e32;

  public static final int withinBounds = 0x7f090e33;

  public static final int wrap = 0x7f090e34;

  public static final int wrap_1 = 0x7f090e35;

  public static final int wrap_2 = 0x7f090e36;

  public static final int wrap_3 = 0x7f090e37;

  /**
   * wrap_content is the id 0x7f090e38, not ViewGroup.LayoutParams.WRAP_CONTENT, which is -2.
   * Giving it as a layout width or height would request a huge fixed size instead.
   */
  public static final int wrap_content = 0x7f090e38;

  public static final int wrap_reverse = 0x7f090e39;

  public static final int wrapper_controls = 0x7f090e3a;

  public static final int wrapper_reset_rotate = 0x7f090e3b;

  public static final int wrapper_rotate_by_angle = 0x7f090e3c;

  public static final int wrapper_states = 0x7f090e3d;

  public static final int wv_game = 0x7f090e3e;

  public static final int wv_view = 0x7f090e3f;

  public static final int wv_web = 0x7f090e40;

  public static final int zero_corner_chip = 0x7f090e41;

  /**
   * zhong holds the highest value, 0x7f090e42 (entry 3650). With tv_look_home at entry 3195, the
   * fields cover 456 ids, one per field, with no gaps or repeats.
   */
  public static final int zhong = 0x7f090e42;

}
