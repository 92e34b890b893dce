/*
 * Maps names of the app's string resources to fixed int IDs, one public static final field per
 * name, so code can pass a named constant wherever a string resource ID is expected. The class
 * holds no state and has no behavior: there are no methods, no mutable fields, and only a private
 * constructor. Each field is a compile-time constant, so javac copies its value into every class
 * that reads it, including switch case labels, and a caller compiled against different values
 * keeps its own copy until it is rebuilt. Values rise in the same order as the names sort by
 * character code, with some integers skipped.
 */
package com.jalnorex.common;

/**
 * Declared final and given only a private constructor, so it can be neither extended nor
 * instantiated; each field is read as a static member through the class name. The dollar sign is
 * an ordinary identifier character in Java, so source that refers to this class writes R$string
 * literally.
 */
public final class R$string {
  /**
   * Names that start with an uppercase letter come first in this table because uppercase letters
   * have lower character codes than lowercase ones; FILE_PROVIDER holds 2131820544, and N_A and
   * NogiftSelected follow at 2131820545 and 2131820546.
   */
  public static final int FILE_PROVIDER = 2131820544;

  /**
   * N_A sorts ahead of NogiftSelected because the underscore, code 95, is below the lowercase o,
   * code 111; the table keeps that order and gives N_A the lower value.
   */
  public static final int N_A = 2131820545;

  /**
   * Java identifiers are case-sensitive, so this field must be spelled with exactly this mix of
   * upper and lower case; nogiftSelected or NoGiftSelected would not compile against this class.
   */
  public static final int NogiftSelected = 2131820546;

  public static final int TrackType_audio = 2131820547;

  /**
   * The six TrackType_ entries run from 2131820547 to 2131820552 with no skipped values, but their
   * order comes from sorting the suffixes audio, metadata, subtitle, timedtext, unknown, video, so
   * code should pick each by name rather than by offset from TrackType_audio.
   */
  public static final int TrackType_metadata = 2131820548;

  public static final int TrackType_subtitle = 2131820549;

  public static final int TrackType_timedtext = 2131820550;

  public static final int TrackType_unknown = 2131820551;

  public static final int TrackType_video = 2131820552;

  /**
   * The six VideoView_ar_ entries span 2131820553 to 2131820558 in alphabetical order of their
   * suffixes, so the 16_9 entry is lowest only because the digit 1 sorts before 4 and before
   * letters, not because of any ranking among aspect ratios.
   */
  public static final int VideoView_ar_16_9_fit_parent = 2131820553;

  public static final int VideoView_ar_4_3_fit_parent = 2131820554;

  public static final int VideoView_ar_aspect_fill_parent = 2131820555;

  public static final int VideoView_ar_aspect_fit_parent = 2131820556;

  public static final int VideoView_ar_aspect_wrap_content = 2131820557;

  public static final int VideoView_ar_match_parent = 2131820558;

  public static final int VideoView_error_button = 2131820559;

  public static final int VideoView_error_text_invalid_progressive_playback = 2131820560;

  public static final int VideoView_error_text_unknown = 2131820561;

  public static final int VideoView_player_AndroidMediaPlayer = 2131820562;

  public static final int VideoView_player_IjkExoMediaPlayer = 2131820563;

  public static final int VideoView_player_IjkMediaPlayer = 2131820564;

  public static final int VideoView_player_none = 2131820565;

  /**
   * The VideoView_render_ trio, none at 2131820566, surface_view at 2131820567 and texture_view at
   * 2131820568, follows the letter order n, s, t of the suffixes.
   */
  public static final int VideoView_render_none = 2131820566;

  public static final int VideoView_render_surface_view = 2131820567;

  public static final int VideoView_render_texture_view = 2131820568;

  /**
   * a_cache, at 2131820569, is the first lowercase name and sits directly after
   * VideoView_render_texture_view at 2131820568, so the switch from uppercase to lowercase names
   * skips no value.
   */
  public static final int a_cache = 2131820569;

  /**
   * The abc_ entries form an unbroken run of 27 values, 2131820570 through 2131820596, ending at
   * abc_toolbar_collapse_description.
   */
  public static final int abc_action_bar_home_description = 2131820570;

  public static final int abc_action_bar_up_description = 2131820571;

  public static final int abc_action_menu_overflow_description = 2131820572;

  public static final int abc_action_mode_done = 2131820573;

  public static final int abc_activity_chooser_view_see_all = 2131820574;

  public static final int abc_activitychooserview_choose_application = 2131820575;

  public static final int abc_capital_off = 2131820576;

  public static final int abc_capital_on = 2131820577;

  public static final int abc_menu_alt_shortcut_label = 2131820578;

  public static final int abc_menu_ctrl_shortcut_label = 2131820579;

  public static final int abc_menu_delete_shortcut_label = 2131820580;

  public static final int abc_menu_enter_shortcut_label = 2131820581;

  public static final int abc_menu_function_shortcut_label = 2131820582;

  public static final int abc_menu_meta_shortcut_label = 2131820583;

  public static final int abc_menu_shift_shortcut_label = 2131820584;

  public static final int abc_menu_space_shortcut_label = 2131820585;

  public static final int abc_menu_sym_shortcut_label = 2131820586;

  public static final int abc_prepend_shortcut_label = 2131820587;

  public static final int abc_search_hint = 2131820588;

  public static final int abc_searchview_description_clear = 2131820589;

  public static final int abc_searchview_description_query = 2131820590;

  public static final int abc_searchview_description_search = 2131820591;

  public static final int abc_searchview_description_submit = 2131820592;

  public static final int abc_searchview_description_voice = 2131820593;

  public static final int abc_shareactionprovider_share_with = 2131820594;

  public static final int abc_shareactionprovider_share_with_application = 2131820595;

  public static final int abc_toolbar_collapse_description = 2131820596;

  /**
   * accept holds 2131820598 while the abc_toolbar_collapse_description field before it holds
   * 2131820596; no field in this class holds 2131820597, so adding one to an ID does not always
   * give the next field.
   */
  public static final int accept = 2131820598;

  public static final int accept_notification = 2131820599;

  public static final int accept_prize = 2131820600;

  public static final int accepted = 2131820601;

  /**
   * account_information is 2131820603 and accepted above it is 2131820601; the value 2131820602
   * belongs to no field here.
   */
  public static final int account_information = 2131820603;

  public static final int account_not_exist = 2131820604;

  public static final int action_time = 2131820605;

  public static final int activate_now = 2131820606;

  public static final int active_cancel = 2131820607;

  public static final int active_comment_all = 2131820608;

  public static final int active_comment_no_data = 2131820609;

  public static final int active_comment_right = 2131820610;

  public static final int active_comment_right_all = 2131820611;

  public static final int active_comment_right_half = 2131820612;

  public static final int active_comment_right_none = 2131820613;

  public static final int active_detail = 2131820614;

  public static final int active_dynamic = 2131820615;

  public static final int active_input_hint = 2131820616;

  public static final int active_my_active = 2131820617;

  public static final int active_not_comment = 2131820618;

  public static final int active_say_something = 2131820619;

  public static final int active_show_your_location = 2131820620;

  public static final int active_status_0 = 2131820621;

  public static final int active_status_2 = 2131820622;

  public static final int active_voice_1 = 2131820623;

  public static final int active_voice_2 = 2131820624;

  /**
   * activity_center follows active_voice_2 because the two names first differ at their sixth
   * character, e against i, and e has the lower code.
   */
  public static final int activity_center = 2131820625;

  public static final int activity_end_time = 2131820626;

  public static final int activity_etc = 2131820627;

  public static final int activity_medal = 2131820628;

  public static final int add_beloved_anchor = 2131820629;

  /**
   * A name that is a prefix of a longer one sorts first, so add_beloved_anchor takes 2131820629
   * and add_beloved_anchor_success takes the next value, 2131820630.
   */
  public static final int add_beloved_anchor_success = 2131820630;

  public static final int add_black = 2131820631;

  public static final int add_custom_turntable = 2131820632;

  public static final int add_failed = 2131820633;

  /**
   * add_gift is 2131820635 and add_failed above it is 2131820633; 2131820634 is skipped.
   */
  public static final int add_gift = 2131820635;

  /**
   * add_group_member is 2131820637, two above add_gift, leaving 2131820636 unused by any field
   * here.
   */
  public static final int add_group_member = 2131820637;

  public static final int add_image = 2131820638;

  public static final int add_instagram = 2131820639;

  public static final int add_label = 2131820640;

  /**
   * add_sign, 2131820642, follows add_label, 2131820640, with 2131820641 skipped between them.
   */
  public static final int add_sign = 2131820642;

  public static final int add_sign_tip = 2131820643;

  public static final int add_successfully = 2131820644;

  /**
   * address_all holds 2131820646 after add_successfully at 2131820644; 2131820645 is not assigned
   * to any field in this table.
   */
  public static final int address_all = 2131820646;

  public static final int address_unknown = 2131820647;

  public static final int again_coin = 2131820648;

  public static final int agent_id = 2131820649;

  public static final int agree = 2131820650;

  public static final int agree_pk_next_will_come = 2131820651;

  /**
   * all, 2131820652, and all_buy, 2131820653, are adjacent because the shorter name is a prefix of
   * the longer one.
   */
  public static final int all = 2131820652;

  public static final int all_buy = 2131820653;

  /**
   * already_join_kingdom jumps to 2131820657 from all_buy at 2131820653, so the three values
   * 2131820654 through 2131820656 have no field here.
   */
  public static final int already_join_kingdom = 2131820657;

  public static final int already_received = 2131820658;

  public static final int alumb = 2131820659;

  public static final int anchor_apply_mic = 2131820660;

  public static final int anchor_apply_mic_multi = 2131820661;

  public static final int anchor_apply_video = 2131820662;

  public static final int anchor_hang_up_title = 2131820663;

  /**
   * The anchor_ entries from anchor_apply_mic at 2131820660 to anchor_open_user_mic_title at
   * 2131820665 are contiguous; anchor_apply_mic_multi sits directly after anchor_apply_mic because
   * it extends that name.
   */
  public static final int anchor_off_user_mic_title = 2131820664;

  public static final int anchor_open_user_mic_title = 2131820665;

  /**
   * animation_setting_broadcast is 2131820667 while anchor_open_user_mic_title above it is
   * 2131820665; 2131820666 is skipped.
   */
  public static final int animation_setting_broadcast = 2131820667;

  public static final int animation_setting_broadcast_title = 2131820668;

  public static final int animation_setting_car = 2131820669;

  public static final int animation_setting_game = 2131820670;

  public static final int animation_setting_gift = 2131820671;

  public static final int animation_setting_title = 2131820672;

  public static final int animation_setting_title2 = 2131820673;

  public static final int announcement = 2131820674;

  public static final int announcement_hint = 2131820675;

  public static final int anohor_announce = 2131820676;

  public static final int app_name = 2131820677;

  /**
   * app_name sorts before appbar_scrolling_view_behavior because the underscore, code 95, is below
   * b, code 98; the values jump from 2131820677 to 2131820680, skipping 2131820678 and 2131820679.
   */
  public static final int appbar_scrolling_view_behavior = 2131820680;

  /**
   * apply is 2131820682, two above appbar_scrolling_view_behavior, so 2131820681 has no field
   * here.
   */
  public static final int apply = 2131820682;

  public static final int apply_mic = 2131820683;

  public static final int apply_mic_success = 2131820684;

  public static final int apply_mic_title = 2131820685;

  public static final int apply_mic_video_limit = 2131820686;

  public static final int apply_or_invite_list = 2131820687;

  public static final int area = 2131820688;

  public static final int area_selection = 2131820689;

  public static final int assist = 2131820690;

  public static final int assist_users = 2131820691;

  public static final int attention_anchor = 2131820692;

  public static final int attention_chat_freely = 2131820693;

  public static final int attention_person = 2131820694;

  public static final int audience = 2131820695;

  public static final int audio = 2131820696;

  public static final int audio_call = 2131820697;

  /**
   * auth_introduction_video holds 2131820700 after audio_call at 2131820697, skipping 2131820698
   * and 2131820699.
   */
  public static final int auth_introduction_video = 2131820700;

  public static final int auth_invalid_id = 2131820701;

  public static final int auto_hit_egg = 2131820702;

  public static final int auto_hit_egg_description = 2131820703;

  /**
   * balance_record jumps to 2131820732 from auto_hit_egg_description at 2131820703; the 28 values
   * 2131820704 through 2131820731 belong to no field in this class.
   */
  public static final int balance_record = 2131820732;

  public static final int banner_adapter_null_error = 2131820733;

  public static final int banner_adapter_use_error = 2131820734;

  /**
   * become_guardian_angel is 2131820782 while banner_adapter_use_error is 2131820734, leaving 47
   * values, 2131820735 through 2131820781, with no field here.
   */
  public static final int become_guardian_angel = 2131820782;

  public static final int become_guardian_angel_tip = 2131820783;

  public static final int beloved_anchor = 2131820784;

  public static final int bet_at_least = 2131820785;

  public static final int bet_imax_tip = 2131820786;

  public static final int birthday_gifts = 2131820787;

  public static final int bit_rate = 2131820788;

  /**
   * black_1, black_ing and black_ing_1 hold 2131820789 to 2131820791 in that order, since the
   * digit 1 sorts below the letter i and black_ing is a prefix of black_ing_1.
   */
  public static final int black_1 = 2131820789;

  public static final int black_ing = 2131820790;

  public static final int black_ing_1 = 2131820791;

  /**
   * blacklist is 2131820793 and black_ing_1 above it is 2131820791; 2131820792 is skipped.
   */
  public static final int blacklist = 2131820793;

  public static final int bonus_record = 2131820794;

  public static final int bottom_sheet_behavior = 2131820795;

  public static final int bottomsheet_action_expand_halfway = 2131820796;

  public static final int broadcast_academy = 2131820797;

  public static final int broadcast_center = 2131820798;

  public static final int broadcast_cumulative_income = 2131820799;

  public static final int broadcast_daily_data = 2131820800;

  public static final int broadcast_daily_income = 2131820801;

  public static final int broadcast_days = 2131820802;

  public static final int broadcast_duration = 2131820803;

  public static final int broadcast_end_time = 2131820804;

  public static final int broadcast_fame = 2131820805;

  public static final int broadcast_followers = 2131820806;

  public static final int broadcast_gifts = 2131820807;

  public static final int broadcast_guide = 2131820808;

  public static final int broadcast_honor_center = 2131820809;

  public static final int broadcast_hours = 2131820810;

  public static final int broadcast_income = 2131820811;

  public static final int broadcast_income_diamond = 2131820812;

  public static final int broadcast_information = 2131820813;

  public static final int broadcast_live_data = 2131820814;

  public static final int broadcast_live_data_daily_desp = 2131820815;

  public static final int broadcast_live_data_month_desp = 2131820816;

  public static final int broadcast_live_duration = 2131820817;

  public static final int broadcast_live_time = 2131820818;

  public static final int broadcast_month_data = 2131820819;

  public static final int broadcast_month_income = 2131820820;

  public static final int broadcast_my_income = 2131820821;

  public static final int broadcast_no_data = 2131820822;

  public static final int broadcast_not_yet = 2131820823;

  public static final int broadcast_signed = 2131820824;

  public static final int broadcast_start_time = 2131820825;

  public static final int broadcast_tips = 2131820826;

  public static final int broadcast_user_type = 2131820827;

  public static final int broadcast_viewers = 2131820828;

  /**
   * bronze follows broadcast_viewers at 2131820828 with 2131820830, so 2131820829 has no field
   * here.
   */
  public static final int bronze = 2131820830;

  public static final int brvah_app_name = 2131820831;

  public static final int brvah_load_end = 2131820832;

  public static final int brvah_load_failed = 2131820833;

  public static final int brvah_loading = 2131820834;

  public static final int bullet_chat = 2131820835;

  public static final int bullet_word = 2131820836;

  public static final int button_ok = 2131820837;

  public static final int buy_success = 2131820838;

  public static final int camera = 2131820839;

  /**
   * camera_is_off jumps to 2131820844 from camera at 2131820839; the four values 2131820840
   * through 2131820843 are not held by any field in this table.
   */
  public static final int camera_is_off = 2131820844;

  public static final int cancel = 2131820845;

  public static final int cancel_apply = 2131820846;

  public static final int cancel_apply_success = 2131820847;

  public static final int cancel_failed = 2131820848;

  public static final int cancel_invitation = 2131820849;

  public static final int cancel_invitation_success = 2131820850;

  /**
   * cancel_success, 2131820851, and cancel_successfully, 2131820852, are separate IDs despite the
   * shared stem, so swapping one for the other selects a different entry.
   */
  public static final int cancel_success = 2131820851;

  public static final int cancel_successfully = 2131820852;

  public static final int cannot_follow_self = 2131820853;

  public static final int cantintoyourstudio = 2131820854;

  public static final int card_dist = 2131820855;

  public static final int card_impre = 2131820856;

  public static final int card_voice = 2131820857;

  public static final int card_weight = 2131820858;

  public static final int certification_information = 2131820859;

  public static final int change_list = 2131820860;

  public static final int change_mic_site = 2131820861;

  public static final int character_counter_content_description = 2131820862;

  public static final int character_counter_overflowed_content_description = 2131820863;

  public static final int character_counter_pattern = 2131820864;

  public static final int charge = 2131820865;

  public static final int charge_child_protect = 2131820866;

  public static final int charge_coin = 2131820867;

  public static final int charge_count = 2131820868;

  public static final int charge_google = 2131820869;

  public static final int charge_record = 2131820870;

  public static final int charmrank = 2131820871;

  public static final int chat = 2131820872;

  public static final int chat_charge_pay = 2131820873;

  public static final int chat_charge_pay_type = 2131820874;

  public static final int chat_close = 2131820875;

  /**
   * chat_dynamic is 2131820877 while chat_close above it is 2131820875; 2131820876 is skipped.
   */
  public static final int chat_dynamic = 2131820877;

  public static final int chat_dynamic_picture = 2131820878;

  public static final int chat_dynamic_video = 2131820879;

  public static final int chat_dynamic_voice = 2131820880;

  public static final int chat_file = 2131820881;

  public static final int chat_open = 2131820882;

  public static final int chat_picture = 2131820883;

  public static final int chat_send_message_title = 2131820884;

  public static final int chat_to_top = 2131820885;

  /**
   * chat_up_remind holds 2131820887 after chat_to_top at 2131820885, so 2131820886 has no field
   * here.
   */
  public static final int chat_up_remind = 2131820887;

  public static final int chat_video = 2131820888;

  public static final int chat_voice = 2131820889;

  public static final int chip_text = 2131820890;

  public static final int choose = 2131820891;

  public static final int choose_flie = 2131820892;

  public static final int choose_img_max = 2131820893;

  public static final int choose_title = 2131820894;

  public static final int christmas_prize_hint = 2131820895;

  public static final int christmas_prize_sorry_title = 2131820896;

  public static final int christmas_prize_sorry_title2 = 2131820897;

  public static final int christmas_prize_title = 2131820898;

  /**
   * clear is 2131820900 and christmas_prize_title above it is 2131820898, skipping 2131820899.
   */
  public static final int clear = 2131820900;

  public static final int clear_text_end_icon_content_description = 2131820901;

  public static final int click_record = 2131820902;

  public static final int click_to_view = 2131820903;

  public static final int close = 2131820904;

  /**
   * coin is 2131820906 while close is 2131820904; 2131820905 belongs to no field here.
   */
  public static final int coin = 2131820906;

  public static final int coin_balance = 2131820907;

  public static final int coin_charge_failed = 2131820908;

  public static final int coin_exchange_record = 2131820909;

  public static final int coin_game_consume = 2131820910;

  public static final int coin_game_reword = 2131820911;

  public static final int coin_give = 2131820912;

  public static final int coin_give_more_than = 2131820913;

  public static final int coin_gold = 2131820914;

  public static final int coin_gold_exist = 2131820915;

  public static final int coin_lottery = 2131820916;

  public static final int coin_need_to_pay = 2131820917;

  public static final int coin_prize = 2131820918;

  public static final int coin_silver = 2131820919;

  public static final int coin_silver_balance = 2131820920;

  public static final int coin_silver_coin_not_enough = 2131820921;

  public static final int coin_silver_exchange = 2131820922;

  public static final int coin_silver_exchange_desp = 2131820923;

  public static final int coin_silver_give_all = 2131820924;

  public static final int coin_silver_give_coin = 2131820925;

  public static final int coin_silver_not_enough = 2131820926;

  public static final int coin_silver_record = 2131820927;

  public static final int coin_silver_use = 2131820928;

  public static final int coin_system_give = 2131820929;

  public static final int coin_time = 2131820930;

  public static final int coin_top_up = 2131820931;

  /**
   * coins, 2131820932, is a separate ID from coin, 2131820906; the plural sorts after every coin_
   * name because s is above the underscore.
   */
  public static final int coins = 2131820932;

  /**
   * comments_in_total jumps to 2131820957 from coins at 2131820932, leaving 24 values, 2131820933
   * through 2131820956, with no field in this class.
   */
  public static final int comments_in_total = 2131820957;

  public static final int commodity_preview = 2131820958;

  /**
   * complete_percent is 2131820986 after commodity_preview at 2131820958; the 27 values 2131820959
   * through 2131820985 are not held by any field here.
   */
  public static final int complete_percent = 2131820986;

  public static final int confirm = 2131820987;

  public static final int confirm_default = 2131820988;

  public static final int confirm_delete = 2131820989;

  public static final int confirm_delete_voice_sign = 2131820990;

  public static final int confirm_the_payment = 2131820991;

  public static final int cong_on_bec_admin = 2131820992;

  public static final int cong_on_bec_admin_hint = 2131820993;

  public static final int congratulations = 2131820994;

  public static final int congratulations_to_obtain = 2131820995;

  public static final int constellation = 2131820996;

  public static final int consume_date = 2131820997;

  public static final int consume_month = 2131820998;

  public static final int consume_no_data = 2131820999;

  public static final int consume_record = 2131821000;

  /**
   * contact_count holds 2131821002 while consume_record is 2131821000; 2131821001 is skipped.
   */
  public static final int contact_count = 2131821002;

  public static final int contact_function = 2131821003;

  public static final int contact_function_hint = 2131821004;

  public static final int contact_title = 2131821005;

  public static final int contain_sensitive_words = 2131821006;

  public static final int content_empty = 2131821007;

  public static final int continue_to_draw = 2131821008;

  public static final int copy = 2131821009;

  public static final int copy_link = 2131821010;

  public static final int copy_success = 2131821011;

  public static final int copy_toast_msg = 2131821012;

  public static final int count = 2131821013;

  public static final int countdown = 2131821014;

  public static final int county_title = 2131821015;

  /**
   * create_a_profile is 2131821019 and county_title above it is 2131821015, so 2131821016 through
   * 2131821018 have no field here.
   */
  public static final int create_a_profile = 2131821019;

  /**
   * current_balance jumps to 2131821024 from create_a_profile at 2131821019, skipping the four
   * values 2131821020 through 2131821023.
   */
  public static final int current_balance = 2131821024;

  public static final int custom_verification = 2131821025;

  public static final int daily_click_description = 2131821026;

  public static final int daily_day_title = 2131821027;

  public static final int daily_sign_baggage = 2131821028;

  /**
   * data_card is 2131821030 while daily_sign_baggage is 2131821028; 2131821029 is not held by any
   * field in this table.
   */
  public static final int data_card = 2131821030;

  public static final int day = 2131821031;

  public static final int day_d = 2131821032;

  public static final int day_recommend = 2131821033;

  /**
   * define_roundedimageview holds 2131821035 after day_recommend at 2131821033, skipping
   * 2131821034.
   */
  public static final int define_roundedimageview = 2131821035;

  public static final int delete = 2131821036;

  public static final int delete_beloved_anchor_tips = 2131821037;

  public static final int delete_dynamic_tip = 2131821038;

  public static final int delete_fail = 2131821039;

  public static final int delete_history_tip = 2131821040;

  public static final int delete_record_tip = 2131821041;

  public static final int delete_visitor_tip = 2131821042;

  public static final int delete_voice = 2131821043;

  /**
   * dialog_tip jumps to 2131821049 from delete_voice at 2131821043; the five values 2131821044
   * through 2131821048 belong to no field here.
   */
  public static final int dialog_tip = 2131821049;

  public static final int diamond = 2131821050;

  public static final int diamond_lottery_msg = 2131821051;

  public static final int diamond_ten_price = 2131821052;

  public static final int dian_zan = 2131821053;

  /**
   * dissolve is 2131821055 and dian_zan above it is 2131821053, so 2131821054 is skipped.
   */
  public static final int dissolve = 2131821055;

  public static final int distance_upgrade = 2131821056;

  public static final int distribute = 2131821057;

  /**
   * done holds 2131821059 while distribute is 2131821057; 2131821058 has no field here.
   */
  public static final int done = 2131821059;

  /**
   * doneWith takes 2131821060, directly after done, because done is a prefix of it; the uppercase
   * W plays no part in that order.
   */
  public static final int doneWith = 2131821060;

  /**
   * download is 2131821062 after doneWith at 2131821060, skipping 2131821061.
   */
  public static final int download = 2131821062;

  public static final int download_fail = 2131821063;

  public static final int downloaded = 2131821064;

  public static final int downloading = 2131821065;

  public static final int edit = 2131821066;

  public static final int edit_profile = 2131821067;

  public static final int edit_profile_avatar = 2131821068;

  public static final int edit_profile_birthday = 2131821069;

  public static final int edit_profile_city = 2131821070;

  public static final int edit_profile_length_font = 2131821071;

  public static final int edit_profile_name_empty = 2131821072;

  public static final int edit_profile_name_hint = 2131821073;

  public static final int edit_profile_nickname = 2131821074;

  public static final int edit_profile_right_date = 2131821075;

  public static final int edit_profile_sex = 2131821076;

  public static final int edit_profile_sign_empty = 2131821077;

  public static final int edit_profile_update_avatar_success = 2131821078;

  public static final int edit_profile_update_nickname = 2131821079;

  public static final int edit_profile_update_sign = 2131821080;

  public static final int edit_record_voice = 2131821081;

  public static final int egg_other = 2131821082;

  public static final int egg_other_description = 2131821083;

  public static final int egg_type = 2131821084;

  public static final int egg_type_description = 2131821085;

  /**
   * emoji holds 2131821087 after egg_type_description at 2131821085; 2131821086 is not held by any
   * field here.
   */
  public static final int emoji = 2131821087;

  public static final int empty_view_hint = 2131821088;

  public static final int enable_live_stream = 2131821089;

  public static final int end = 2131821090;

  public static final int energy_bar = 2131821091;

  public static final int energy_bar_description = 2131821092;

  public static final int energy_bar_tip = 2131821093;

  public static final int enter_other_room_tip = 2131821094;

  public static final int entertainment = 2131821095;

  public static final int entry_notice = 2131821096;

  public static final int env = 2131821097;

  public static final int equipage_car = 2131821098;

  public static final int equipage_center = 2131821099;

  public static final int equipage_current_title = 2131821100;

  public static final int equipage_deluxe_id = 2131821101;

  public static final int equipage_empty_title = 2131821102;

  public static final int equipage_empty_to_shop = 2131821103;

  public static final int equipage_expired = 2131821104;

  public static final int equipage_more = 2131821105;

  public static final int equipage_profile_frame = 2131821106;

  public static final int equipage_renew = 2131821107;

  public static final int equipage_stop = 2131821108;

  public static final int equipage_time = 2131821109;

  public static final int equipage_time_lave = 2131821110;

  public static final int equipage_use = 2131821111;

  public static final int equipage_usering = 2131821112;

  public static final int error_icon_content_description = 2131821113;

  public static final int error_view_hint = 2131821114;

  /**
   * exchange is 2131821116 while error_view_hint is 2131821114, leaving 2131821115 unused in this
   * table.
   */
  public static final int exchange = 2131821116;

  public static final int exclusive_gift = 2131821117;

  public static final int exit = 2131821118;

  public static final int exit_group = 2131821119;

  public static final int expected_to_get = 2131821120;

  public static final int experience_gift_bag = 2131821121;

  public static final int expires_on = 2131821122;

  public static final int expires_time = 2131821123;

  public static final int explain = 2131821124;

  /**
   * explore holds 2131821126 after explain at 2131821124, so 2131821125 is skipped.
   */
  public static final int explore = 2131821126;

  public static final int exposed_dropdown_menu_content_description = 2131821127;

  public static final int f_diamond = 2131821128;

  public static final int fab_transformation_scrim_behavior = 2131821129;

  public static final int fab_transformation_sheet_behavior = 2131821130;

  public static final int face_not_front = 2131821131;

  public static final int face_photo_title = 2131821132;

  /**
   * facebook sorts after face_photo_title because the underscore is below b; its value,
   * 2131821138, is five above face_photo_title at 2131821132, skipping 2131821133 through
   * 2131821137.
   */
  public static final int facebook = 2131821138;

  /**
   * fallback_menu_item_copy_link is 2131821140, two above facebook, so 2131821139 has no field
   * here.
   */
  public static final int fallback_menu_item_copy_link = 2131821140;

  public static final int fallback_menu_item_open_in_browser = 2131821141;

  public static final int fallback_menu_item_share_link = 2131821142;

  public static final int fame_value = 2131821143;

  public static final int family_gift_consumption = 2131821144;

  public static final int family_gift_user_consumption = 2131821145;

  public static final int family_month_task = 2131821146;

  public static final int family_points_account = 2131821147;

  public static final int family_points_user = 2131821148;

  public static final int family_task = 2131821149;

  public static final int family_user_task = 2131821150;

  public static final int fans = 2131821151;

  public static final int fans_add = 2131821152;

  public static final int fans_do_fans = 2131821153;

  public static final int fans_no_fans = 2131821154;

  public static final int fans_no_fans_2 = 2131821155;

  /**
   * file jumps to 2131821160 from fans_no_fans_2 at 2131821155, leaving the four values 2131821156
   * through 2131821159 with no field in this class.
   */
  public static final int file = 2131821160;

  public static final int finish = 2131821161;

  /**
   * first_charge_describe is 2131821163 while finish is 2131821161; 2131821162 is skipped.
   */
  public static final int first_charge_describe = 2131821163;

  public static final int first_recharge_car_number = 2131821164;

  public static final int first_recharge_gift_number = 2131821165;

  public static final int first_recharge_rules = 2131821166;

  public static final int first_tip = 2131821167;

  public static final int flash_sale = 2131821168;

  /**
   * focus_success, 2131821169, and focusonsuccess, 2131821170, are two separate IDs; the
   * underscore sorts below o, which puts focus_success first.
   */
  public static final int focus_success = 2131821169;

  public static final int focusonsuccess = 2131821170;

  public static final int follow = 2131821171;

  public static final int follow_day = 2131821172;

  public static final int follow_no_follow = 2131821173;

  public static final int follow_no_follow_2 = 2131821174;

  public static final int follow_sorry = 2131821175;

  public static final int follow_talent = 2131821176;

  public static final int follow_the_bro = 2131821177;

  public static final int followed = 2131821178;

  public static final int following = 2131821179;

  public static final int following_2 = 2131821180;

  public static final int fps = 2131821181;

  /**
   * freeGift holds 2131821184 after fps at 2131821181, skipping 2131821182 and 2131821183; it
   * sorts ahead of free_back_success because uppercase G, code 71, is below the underscore, code
   * 95.
   */
  public static final int freeGift = 2131821184;

  public static final int free_back_success = 2131821185;

  public static final int free_egg = 2131821186;

  public static final int free_lottery = 2131821187;

  public static final int free_num_title = 2131821188;

  public static final int free_sorry_title = 2131821189;

  public static final int friend = 2131821190;

  public static final int friend_pk = 2131821191;

  public static final int friend_pk_desc = 2131821192;

  public static final int from_album = 2131821193;

  public static final int from_somebody = 2131821194;

  /**
   * fruit_laba is 2131821196 while from_somebody is 2131821194, so 2131821195 has no field here.
   */
  public static final int fruit_laba = 2131821196;

  /**
   * fun_camera holds 2131821199, three above fruit_laba, leaving 2131821197 and 2131821198 unused
   * in this table.
   */
  public static final int fun_camera = 2131821199;

  public static final int function_not_open = 2131821200;

  public static final int game_begin_in_a_minute = 2131821201;

  public static final int game_bet_max_open = 2131821202;

  public static final int game_bet_max_open_me = 2131821203;

  public static final int game_big = 2131821204;

  public static final int game_crazy_egg = 2131821205;

  public static final int game_draw_a_prize = 2131821206;

  public static final int game_flush = 2131821207;

  public static final int game_global_bottom_tips = 2131821208;

  public static final int game_global_top_tips = 2131821209;

  public static final int game_greedy_yaya = 2131821210;

  public static final int game_guess_size = 2131821211;

  public static final int game_high_brand = 2131821212;

  public static final int game_instructions = 2131821213;

  public static final int game_leopard = 2131821214;

  public static final int game_live = 2131821215;

  public static final int game_live_time_day = 2131821216;

  public static final int game_live_time_title = 2131821217;

  public static final int game_pair = 2131821218;

  public static final int game_record = 2131821219;

  public static final int game_repeat = 2131821220;

  public static final int game_roulette = 2131821221;

  public static final int game_same_flower = 2131821222;

  public static final int game_sealing_disk = 2131821223;

  public static final int game_shunzi = 2131821224;

  public static final int game_small = 2131821225;

  public static final int game_start = 2131821226;

  public static final int game_stop_taking = 2131821227;

  public static final int game_super_mario = 2131821228;

  public static final int game_teen_patti = 2131821229;

  public static final int game_triple = 2131821230;

  public static final int game_triple_take_all = 2131821231;

  public static final int game_winning_tips = 2131821232;

  /**
   * get_accept is 2131821234 after game_winning_tips at 2131821232; 2131821233 is skipped.
   */
  public static final int get_accept = 2131821234;

  public static final int get_gift = 2131821235;

  public static final int get_gift_content = 2131821236;

  public static final int get_gift_title = 2131821237;

  public static final int get_it_right_now = 2131821238;

  public static final int get_medal_title = 2131821239;

  public static final int get_order_err = 2131821240;

  public static final int get_pack_title = 2131821241;

  public static final int get_prize = 2131821242;

  public static final int gift = 2131821243;

  public static final int gift_bag = 2131821244;

  public static final int gift_coin_value = 2131821245;

  public static final int gift_consume = 2131821246;

  public static final int gift_global = 2131821247;

  public static final int gift_global_desp = 2131821248;

  public static final int gift_in_backpack = 2131821249;

  public static final int gift_luck = 2131821250;

  public static final int gift_luck_desp = 2131821251;

  public static final int gift_lucky_get_coin = 2131821252;

  public static final int gift_lucky_get_coin_numer = 2131821253;

  public static final int gift_lucky_get_multiple = 2131821254;

  public static final int gift_num = 2131821255;

  public static final int gift_privilege = 2131821256;

  public static final int gift_privilege_desp = 2131821257;

  public static final int gift_ready = 2131821258;

  public static final int gift_received = 2131821259;

  public static final int gift_received_num = 2131821260;

  public static final int gift_send_msg = 2131821261;

  public static final int gift_send_msg_2 = 2131821262;

  public static final int giftwall_lighting_number = 2131821263;

  public static final int giftwall_number = 2131821264;

  public static final int giftwall_obtained = 2131821265;

  public static final int giftwall_rule = 2131821266;

  public static final int giftwall_unobtained = 2131821267;

  public static final int giftwall_user = 2131821268;

  public static final int give_up = 2131821269;

  public static final int giveyourself = 2131821270;

  public static final int global = 2131821271;

  public static final int global_hot = 2131821272;

  public static final int global_lucky_bag = 2131821273;

  public static final int global_noble_open = 2131821274;

  public static final int global_noble_title = 2131821275;

  public static final int global_red_pacek = 2131821276;

  public static final int go = 2131821277;

  public static final int go_open = 2131821278;

  public static final int go_see = 2131821279;

  public static final int gold = 2131821280;

  public static final int good = 2131821281;

  /**
   * grade jumps to 2131821286 from good at 2131821281, so the four values 2131821282 through
   * 2131821285 belong to no field here.
   */
  public static final int grade = 2131821286;

  public static final int grade_gift = 2131821287;

  public static final int grade_unlock = 2131821288;

  public static final int group = 2131821289;

  public static final int group_apply_click_handle = 2131821290;

  public static final int group_apply_members = 2131821291;

  public static final int group_apply_tips = 2131821292;

  public static final int group_detail = 2131821293;

  public static final int group_icon = 2131821294;

  public static final int group_id = 2131821295;

  public static final int group_join_type = 2131821296;

  public static final int group_members = 2131821297;

  public static final int group_name = 2131821298;

  public static final int group_notice = 2131821299;

  public static final int group_remove_member = 2131821300;

  public static final int group_type = 2131821301;

  public static final int guard = 2131821302;

  public static final int guard_chat_title = 2131821303;

  public static final int guard_level_title = 2131821304;

  public static final int guard_live_open_title = 2131821305;

  public static final int guard_live_title = 2131821306;

  public static final int guard_num = 2131821307;

  public static final int guard_open_title = 2131821308;

  public static final int guard_privilege = 2131821309;

  public static final int guard_privilege_barrage_content = 2131821310;

  public static final int guard_privilege_barrage_tip = 2131821311;

  public static final int guard_privilege_chat_content = 2131821312;

  public static final int guard_privilege_chat_tip = 2131821313;

  public static final int guard_privilege_gift_content = 2131821314;

  public static final int guard_privilege_gift_tip = 2131821315;

  public static final int guard_privilege_identity_content = 2131821316;

  public static final int guard_privilege_identity_tip = 2131821317;

  public static final int guard_send_gift_title = 2131821318;

  public static final int guest = 2131821319;

  public static final int guest_mini_tips = 2131821320;

  public static final int hall_of_fame = 2131821321;

  public static final int hang_up_title = 2131821322;

  /**
   * has_read holds 2131821325 while hang_up_title is 2131821322, skipping 2131821323 and
   * 2131821324.
   */
  public static final int has_read = 2131821325;

  public static final int have_cancle_manager = 2131821326;

  public static final int have_select = 2131821327;

  public static final int height_weight = 2131821328;

  public static final int help_portal = 2131821329;

  public static final int hers_medal = 2131821330;

  public static final int hide_bottom_view_on_scroll_behavior = 2131821331;

  public static final int high_light_entry = 2131821332;

  /**
   * his_medal is 2131821335 after high_light_entry at 2131821332; 2131821333 and 2131821334 are
   * not held by any field here.
   */
  public static final int his_medal = 2131821335;

  public static final int history_record = 2131821336;

  /**
   * hold_to_speak jumps to 2131821346 from history_record at 2131821336, leaving nine values,
   * 2131821337 through 2131821345, with no field in this class.
   */
  public static final int hold_to_speak = 2131821346;

  /**
   * home_page holds 2131821353, seven above hold_to_speak, so 2131821347 through 2131821352 are
   * skipped.
   */
  public static final int home_page = 2131821353;

  public static final int home_page_share_1 = 2131821354;

  public static final int home_page_share_2 = 2131821355;

  /**
   * hot is 2131821357 while home_page_share_2 is 2131821355; 2131821356 has no field here.
   */
  public static final int hot = 2131821357;

  public static final int hot_recommend = 2131821358;

  public static final int hours = 2131821359;

  public static final int hung_up_video_mic = 2131821360;

  /**
   * i_know holds 2131821362 after hung_up_video_mic at 2131821360, skipping 2131821361.
   */
  public static final int i_know = 2131821362;

  public static final int icon_content_description = 2131821363;

  public static final int icon_friend = 2131821364;

  /**
   * id_card_back_photo is 2131821366 and icon_friend above it is 2131821364, so 2131821365 is
   * unused in this table.
   */
  public static final int id_card_back_photo = 2131821366;

  public static final int id_card_front_photo = 2131821367;

  public static final int id_number = 2131821368;

  public static final int idea_type_tip = 2131821369;

  public static final int ideal_type = 2131821370;

  public static final int ijkplayer_dummy = 2131821371;

  public static final int im_add_black_tip = 2131821372;

  public static final int im_disconnected = 2131821373;

  public static final int im_follow_tip_2 = 2131821374;

  public static final int im_gift_custom_from = 2131821375;

  public static final int im_gift_custom_to = 2131821376;

  public static final int im_input_camera = 2131821377;

  public static final int im_input_img = 2131821378;

  public static final int im_pri_chat = 2131821379;

  public static final int im_record_audio_too_short = 2131821380;

  public static final int im_send_msg = 2131821381;

  public static final int img_camera_cancel = 2131821382;

  public static final int img_crop_cancel = 2131821383;

  public static final int impress_please_choose = 2131821384;

  public static final int improve_information_tip = 2131821385;

  public static final int in_application = 2131821386;

  public static final int in_group_nick_name = 2131821387;

  public static final int in_mic_title = 2131821388;

  public static final int indicator_color_error = 2131821389;

  public static final int indicator_null_error = 2131821390;

  public static final int input_account = 2131821391;

  public static final int input_account_please = 2131821392;

  public static final int input_phone = 2131821393;

  public static final int input_repeat = 2131821394;

  public static final int input_request = 2131821395;

  public static final int interactive_message = 2131821396;

  public static final int interactive_notification = 2131821397;

  public static final int interactive_tool = 2131821398;

  public static final int invisible_on_list = 2131821399;

  public static final int invitation = 2131821400;

  public static final int invitation_success = 2131821401;

  public static final int invite_link_mic = 2131821402;

  public static final int invite_pk = 2131821403;

  public static final int item_view_role_description = 2131821404;

  public static final int jackpot_pop_tip = 2131821405;

  public static final int join = 2131821406;

  public static final int join_group_type = 2131821407;

  public static final int join_kingdom_success = 2131821408;

  public static final int join_quickly = 2131821409;

  public static final int joincertification = 2131821410;

  public static final int jump_live_room = 2131821411;

  public static final int keep = 2131821412;

  /**
   * keep_2 takes 2131821413, directly after keep at 2131821412, because keep is a prefix of it.
   */
  public static final int keep_2 = 2131821413;

  /**
   * kick_out_kingdom holds 2131821415 after keep_2 at 2131821413, skipping 2131821414.
   */
  public static final int kick_out_kingdom = 2131821415;

  public static final int kick_out_kingdom_success = 2131821416;

  public static final int kick_out_member_kingdom = 2131821417;

  public static final int kick_title = 2131821418;

  public static final int king = 2131821419;

  public static final int kingdom = 2131821420;

  public static final int kingdom_brief = 2131821421;

  public static final int kingdom_call = 2131821422;

  public static final int kingdom_data = 2131821423;

  public static final int kingdom_dissolution = 2131821424;

  public static final int kingdom_dissolution_cancel = 2131821425;

  public static final int kingdom_dissolution_tips = 2131821426;

  public static final int kingdom_distribution = 2131821427;

  public static final int kingdom_distribution_error = 2131821428;

  public static final int kingdom_function = 2131821429;

  public static final int kingdom_group_chat = 2131821430;

  public static final int kingdom_invitation = 2131821431;

  public static final int kingdom_member = 2131821432;

  public static final int kingdom_no_profile = 2131821433;

  public static final int kingdom_prestige = 2131821434;

  public static final int kingdom_ranking = 2131821435;

  public static final int kingdom_red_envelopes = 2131821436;

  public static final int kingdom_setting = 2131821437;

  public static final int kingdom_square = 2131821438;

  public static final int kingdom_task = 2131821439;

  public static final int kingdom_to_examine = 2131821440;

  public static final int kingdom_turn = 2131821441;

  public static final int kingdom_turn_charge_tips = 2131821442;

  public static final int know = 2131821443;

  public static final int know_me = 2131821444;

  public static final int later_try_again = 2131821445;

  public static final int latest_chat = 2131821446;

  public static final int latest_list = 2131821447;

  /**
   * level_about jumps to 2131821450 from latest_list at 2131821447, leaving 2131821448 and
   * 2131821449 with no field here.
   */
  public static final int level_about = 2131821450;

  public static final int level_about_use = 2131821451;

  public static final int level_accessory = 2131821452;

  public static final int level_achievement = 2131821453;

  /**
   * Each _c and _t pair among the level_ names gives the _c entry the lower value, since c sorts
   * before t; here level_comment_c is 2131821454 and level_comment_t is 2131821455.
   */
  public static final int level_comment_c = 2131821454;

  public static final int level_comment_t = 2131821455;

  public static final int level_consume = 2131821456;

  public static final int level_first_recharge_c = 2131821457;

  public static final int level_first_recharge_t = 2131821458;

  public static final int level_follow_c = 2131821459;

  public static final int level_follow_t = 2131821460;

  public static final int level_how_up = 2131821461;

  public static final int level_icon = 2131821462;

  public static final int level_like_c = 2131821463;

  public static final int level_like_t = 2131821464;

  public static final int level_moment_c = 2131821465;

  public static final int level_moment_t = 2131821466;

  public static final int level_more = 2131821467;

  public static final int level_one_coin_c = 2131821468;

  public static final int level_one_coin_t = 2131821469;

  public static final int level_privilege = 2131821470;

  public static final int level_send_chat_c = 2131821471;

  public static final int level_send_chat_t = 2131821472;

  public static final int level_share_c = 2131821473;

  public static final int level_share_t = 2131821474;

  public static final int level_shop_c = 2131821475;

  public static final int level_shop_t = 2131821476;

  public static final int level_sign_in_c = 2131821477;

  public static final int level_sign_in_t = 2131821478;

  public static final int level_social = 2131821479;

  public static final int level_up_title = 2131821480;

  public static final int level_use = 2131821481;

  public static final int level_user = 2131821482;

  public static final int level_video_c = 2131821483;

  public static final int level_video_t = 2131821484;

  public static final int level_watch_video_c = 2131821485;

  public static final int level_watch_video_t = 2131821486;

  public static final int level_what = 2131821487;

  public static final int library_roundedimageview_author = 2131821488;

  public static final int library_roundedimageview_authorWebsite = 2131821489;

  public static final int library_roundedimageview_isOpenSource = 2131821490;

  public static final int library_roundedimageview_libraryDescription = 2131821491;

  public static final int library_roundedimageview_libraryName = 2131821492;

  public static final int library_roundedimageview_libraryVersion = 2131821493;

  public static final int library_roundedimageview_libraryWebsite = 2131821494;

  public static final int library_roundedimageview_licenseId = 2131821495;

  public static final int library_roundedimageview_repositoryLink = 2131821496;

  public static final int light_beauty = 2131821497;

  public static final int like_to_anchor = 2131821498;

  public static final int limit_chat = 2131821499;

  public static final int line_friend = 2131821500;

  public static final int link_mic = 2131821501;

  public static final int link_mic_anchor_accept_pk = 2131821502;

  public static final int link_mic_anchor_busy = 2131821503;

  public static final int link_mic_anchor_busy_2 = 2131821504;

  public static final int link_mic_anchor_close = 2131821505;

  public static final int link_mic_anchor_not_response = 2131821506;

  public static final int link_mic_anchor_not_response_2 = 2131821507;

  public static final int link_mic_apply = 2131821508;

  public static final int link_mic_apply_pk = 2131821509;

  public static final int link_mic_apply_waiting = 2131821510;

  public static final int link_mic_close_bgm = 2131821511;

  public static final int link_mic_exit = 2131821512;

  public static final int link_mic_failed_2 = 2131821513;

  public static final int link_mic_pk = 2131821514;

  public static final int link_mic_pk_wait_2 = 2131821515;

  public static final int link_mic_refuse = 2131821516;

  public static final int link_mic_refuse_pk = 2131821517;

  public static final int live = 2131821518;

  public static final int live_admin = 2131821519;

  public static final int live_admin_black_cancel = 2131821520;

  public static final int live_admin_count = 2131821521;

  public static final int live_admin_list = 2131821522;

  public static final int live_admin_room = 2131821523;

  public static final int live_admin_shut_up_cancel = 2131821524;

  public static final int live_anchor = 2131821525;

  public static final int live_anchor_come_back = 2131821526;

  public static final int live_anchor_leave = 2131821527;

  public static final int live_anchor_poke_back = 2131821528;

  public static final int live_anchor_poke_back_follow = 2131821529;

  public static final int live_anchor_poke_desp = 2131821530;

  public static final int live_anchor_poke_good = 2131821531;

  public static final int live_anchor_poke_tip = 2131821532;

  public static final int live_anchor_poke_title = 2131821533;

  public static final int live_anchor_poke_user = 2131821534;

  public static final int live_anchor_poke_vj = 2131821535;

  public static final int live_announcement = 2131821536;

  public static final int live_audicnce_title = 2131821537;

  public static final int live_back = 2131821538;

  public static final int live_beauty = 2131821539;

  public static final int live_block = 2131821540;

  public static final int live_buy_coin_balance = 2131821541;

  public static final int live_buy_coin_need = 2131821542;

  public static final int live_buy_coin_title = 2131821543;

  public static final int live_camera = 2131821544;

  public static final int live_car_desc = 2131821545;

  public static final int live_center = 2131821546;

  public static final int live_charge = 2131821547;

  public static final int live_chat_guid_follow = 2131821548;

  public static final int live_chat_guid_say_hi = 2131821549;

  public static final int live_chat_guid_send_gift = 2131821550;

  public static final int live_chat_guid_share = 2131821551;

  public static final int live_choose_live_class = 2131821552;

  public static final int live_class = 2131821553;

  public static final int live_class_choose = 2131821554;

  public static final int live_close_tip = 2131821555;

  public static final int live_continue = 2131821556;

  public static final int live_contribute = 2131821557;

  public static final int live_cover = 2131821558;

  public static final int live_cover_2 = 2131821559;

  public static final int live_draw = 2131821560;

  public static final int live_duration = 2131821561;

  public static final int live_end = 2131821562;

  public static final int live_end_live = 2131821563;

  public static final int live_end_title = 2131821564;

  public static final int live_enter_room = 2131821565;

  public static final int live_flash = 2131821566;

  public static final int live_follow_anchor = 2131821567;

  public static final int live_forbiddenwords = 2131821568;

  public static final int live_free_times = 2131821569;

  public static final int live_function_mute = 2131821570;

  public static final int live_game = 2131821571;

  public static final int live_game_cannot_link_mic = 2131821572;

  public static final int live_gift_dao_tip = 2131821573;

  public static final int live_gift_exp = 2131821574;

  public static final int live_gift_send_lian = 2131821575;

  public static final int live_gift_send_lian_2 = 2131821576;

  public static final int live_gift_send_lian_3 = 2131821577;

  public static final int live_guard_my = 2131821578;

  public static final int live_guard_number = 2131821579;

  public static final int live_guard_ta = 2131821580;

  /**
   * live_guard_ta2, 2131821581, follows live_guard_ta, 2131821580, because the shorter name is a
   * prefix of the longer one.
   */
  public static final int live_guard_ta2 = 2131821581;

  public static final int live_guard_vj = 2131821582;

  public static final int live_illegal = 2131821583;

  public static final int live_info = 2131821584;

  public static final int live_inform = 2131821585;

  public static final int live_kick_five = 2131821586;

  public static final int live_kick_forever = 2131821587;

  public static final int live_kick_hour = 2131821588;

  public static final int live_kick_list = 2131821589;

  public static final int live_kicked = 2131821590;

  public static final int live_kicked_2 = 2131821591;

  public static final int live_leave = 2131821592;

  public static final int live_leave_1 = 2131821593;

  public static final int live_let_talk = 2131821594;

  public static final int live_liang = 2131821595;

  public static final int live_lighted = 2131821596;

  public static final int live_link_mic = 2131821597;

  public static final int live_link_mic_cannot_game = 2131821598;

  public static final int live_link_mic_cannot_link = 2131821599;

  public static final int live_link_mic_cannot_link_2 = 2131821600;

  public static final int live_link_mic_cannot_pk = 2131821601;

  public static final int live_location_close = 2131821602;

  public static final int live_location_close_3 = 2131821603;

  public static final int live_look_no_data = 2131821604;

  public static final int live_mirror = 2131821605;

  public static final int live_mirror_0 = 2131821606;

  public static final int live_mirror_1 = 2131821607;

  public static final int live_mirror_close = 2131821608;

  public static final int live_mirror_open = 2131821609;

  public static final int live_msg_request = 2131821610;

  public static final int live_msg_request_hint = 2131821611;

  public static final int live_multi_people_four = 2131821612;

  public static final int live_multi_people_nine = 2131821613;

  public static final int live_multi_people_six = 2131821614;

  public static final int live_music = 2131821615;

  public static final int live_mute = 2131821616;

  public static final int live_mute_five = 2131821617;

  public static final int live_mute_hour = 2131821618;

  public static final int live_mute_voice_false = 2131821619;

  public static final int live_mute_voice_true = 2131821620;

  public static final int live_my_live_room = 2131821621;

  public static final int live_my_room = 2131821622;

  public static final int live_no_black = 2131821623;

  public static final int live_no_data = 2131821624;

  /**
   * Suffixes sort character by character, not as numbers, so live_no_data_10 at 2131821625 comes
   * before live_no_data_3 at 2131821632; the digit 1 is below 3.
   */
  public static final int live_no_data_10 = 2131821625;

  public static final int live_no_data_11 = 2131821626;

  public static final int live_no_data_12 = 2131821627;

  public static final int live_no_data_13 = 2131821628;

  public static final int live_no_data_14 = 2131821629;

  public static final int live_no_data_15 = 2131821630;

  public static final int live_no_data_16 = 2131821631;

  /**
   * After live_no_data_16 at 2131821631 the single-digit suffixes follow, 3, 4, 5, 6 and 8 at
   * 2131821632 to 2131821636; there is no live_no_data_7 field even though the values stay
   * contiguous, so code that looks these up by name must not assume every number in between
   * exists.
   */
  public static final int live_no_data_3 = 2131821632;

  public static final int live_no_data_4 = 2131821633;

  public static final int live_no_data_5 = 2131821634;

  public static final int live_no_data_6 = 2131821635;

  public static final int live_no_data_8 = 2131821636;

  public static final int live_no_live_pk = 2131821637;

  public static final int live_no_live_pk_2 = 2131821638;

  public static final int live_no_live_record_1 = 2131821639;

  public static final int live_no_live_record_2 = 2131821640;

  public static final int live_no_live_record_3 = 2131821641;

  public static final int live_no_shut_up = 2131821642;

  public static final int live_online_anchor = 2131821643;

  public static final int live_open_alba = 2131821644;

  public static final int live_open_flash = 2131821645;

  public static final int live_open_flash_error = 2131821646;

  /**
   * live_pk_invite holds 2131821648 while live_open_flash_error is 2131821646; 2131821647 is
   * skipped.
   */
  public static final int live_pk_invite = 2131821648;

  public static final int live_pk_invite_2 = 2131821649;

  public static final int live_pk_search_hint = 2131821650;

  public static final int live_pk_time_1 = 2131821651;

  public static final int live_pk_time_2 = 2131821652;

  public static final int live_play_error = 2131821653;

  public static final int live_play_error_2 = 2131821654;

  public static final int live_pub_close = 2131821655;

  public static final int live_pub_open = 2131821656;

  public static final int live_push_failed = 2131821657;

  public static final int live_push_failed_1 = 2131821658;

  public static final int live_push_failed_2 = 2131821659;

  public static final int live_record = 2131821660;

  public static final int live_record_no_title = 2131821661;

  public static final int live_record_watch = 2131821662;

  public static final int live_red_pack = 2131821663;

  public static final int live_removeroom = 2131821664;

  public static final int live_report = 2131821665;

  public static final int live_report_tip = 2131821666;

  public static final int live_room = 2131821667;

  public static final int live_room_last = 2131821668;

  public static final int live_room_manager = 2131821669;

  public static final int live_say_something = 2131821670;

  public static final int live_send_delay_red = 2131821671;

  public static final int live_send_empty = 2131821672;

  public static final int live_send_gift = 2131821673;

  public static final int live_send_gift_1 = 2131821674;

  public static final int live_send_gift_2 = 2131821675;

  public static final int live_send_gift_4 = 2131821676;

  public static final int live_send_gift_5 = 2131821677;

  public static final int live_send_inform = 2131821678;

  public static final int live_send_now_red = 2131821679;

  public static final int live_set_admin_cancel = 2131821680;

  public static final int live_setting_admin = 2131821681;

  public static final int live_setting_admin_cancel = 2131821682;

  public static final int live_setting_admin_list = 2131821683;

  public static final int live_setting_close_live = 2131821684;

  public static final int live_setting_close_live_2 = 2131821685;

  public static final int live_setting_forbid_account = 2131821686;

  public static final int live_setting_gap = 2131821687;

  public static final int live_setting_kick = 2131821688;

  public static final int live_setting_tip_1 = 2131821689;

  public static final int live_setting_tip_2 = 2131821690;

  public static final int live_setting_tip_3 = 2131821691;

  public static final int live_share = 2131821692;

  public static final int live_share_to = 2131821693;

  public static final int live_shop_open = 2131821694;

  public static final int live_shut = 2131821695;

  public static final int live_shut_2 = 2131821696;

  public static final int live_start = 2131821697;

  public static final int live_system = 2131821698;

  public static final int live_system_rule = 2131821699;

  public static final int live_system_welcome = 2131821700;

  public static final int live_title = 2131821701;

  public static final int live_title_hint = 2131821702;

  public static final int live_tools = 2131821703;

  public static final int live_user_black = 2131821704;

  public static final int live_user_black_list = 2131821705;

  public static final int live_user_city_empty = 2131821706;

  public static final int live_user_get = 2131821707;

  public static final int live_user_get_coin = 2131821708;

  public static final int live_user_home_con = 2131821709;

  public static final int live_user_home_detail = 2131821710;

  public static final int live_user_level = 2131821711;

  public static final int live_user_level_anchor = 2131821712;

  public static final int live_user_poke_back = 2131821713;

  public static final int live_user_poke_follow = 2131821714;

  public static final int live_user_poke_free = 2131821715;

  public static final int live_user_poke_normal_back = 2131821716;

  public static final int live_user_send = 2131821717;

  public static final int live_user_shut_up = 2131821718;

  public static final int live_user_shut_up_list = 2131821719;

  public static final int live_vj_title = 2131821720;

  public static final int live_votes = 2131821721;

  public static final int live_watch_num = 2131821722;

  public static final int live_wish = 2131821723;

  public static final int live_you_agree = 2131821724;

  public static final int live_you_are_shut = 2131821725;

  public static final int living_now = 2131821726;

  public static final int load_cost = 2131821727;

  public static final int load_failure = 2131821728;

  public static final int load_failure_2 = 2131821729;

  public static final int load_go_pay_tip = 2131821730;

  public static final int loading = 2131821731;

  /**
   * location is 2131821734 after loading at 2131821731, so 2131821732 and 2131821733 have no field
   * here.
   */
  public static final int location = 2131821734;

  public static final int location_no = 2131821735;

  /**
   * login holds 2131821737, two above location_no at 2131821735, leaving 2131821736 unused in this
   * table.
   */
  public static final int login = 2131821737;

  public static final int login_auth_cancle = 2131821738;

  public static final int login_auth_failure = 2131821739;

  public static final int login_auth_ing = 2131821740;

  public static final int login_auth_success = 2131821741;

  public static final int login_by_facebook = 2131821742;

  public static final int login_by_mobile = 2131821743;

  public static final int login_forbidden = 2131821744;

  public static final int login_forbidden_1 = 2131821745;

  public static final int login_forbidden_2 = 2131821746;

  public static final int login_input_phone = 2131821747;

  public static final int login_other_type = 2131821748;

  public static final int login_out_title = 2131821749;

  /**
   * login_tip_0 is 2131821751 while login_out_title is 2131821749; 2131821750 is skipped.
   */
  public static final int login_tip_0 = 2131821751;

  public static final int login_with_wechat = 2131821752;

  /**
   * look jumps to 2131821755 from login_with_wechat at 2131821752, skipping 2131821753 and
   * 2131821754.
   */
  public static final int look = 2131821755;

  public static final int look_live_get_coins = 2131821756;

  public static final int look_person_homepage = 2131821757;

  public static final int look_record = 2131821758;

  /**
   * lottery_diamonds_tips holds 2131821760 after look_record at 2131821758; 2131821759 belongs to
   * no field here.
   */
  public static final int lottery_diamonds_tips = 2131821760;

  public static final int lottery_msg_title = 2131821761;

  public static final int lottery_record = 2131821762;

  public static final int lottery_title = 2131821763;

  public static final int lottery_title_p = 2131821764;

  public static final int lottery_top_title = 2131821765;

  public static final int luck_outbreak = 2131821766;

  public static final int lucky_bag = 2131821767;

  public static final int lucky_fruit = 2131821768;

  public static final int lucky_times = 2131821769;

  public static final int main_active = 2131821770;

  public static final int main_click_next_exit = 2131821771;

  public static final int main_home = 2131821772;

  public static final int main_list = 2131821773;

  public static final int main_list_all = 2131821774;

  public static final int main_list_contribute = 2131821775;

  public static final int main_list_day = 2131821776;

  public static final int main_list_month = 2131821777;

  public static final int main_list_no_data = 2131821778;

  public static final int main_list_no_data_2 = 2131821779;

  public static final int main_list_now = 2131821780;

  public static final int main_list_profit = 2131821781;

  public static final int main_list_week = 2131821782;

  public static final int main_me = 2131821783;

  public static final int main_near = 2131821784;

  public static final int main_start_live = 2131821785;

  public static final int main_start_video = 2131821786;

  /**
   * manager jumps to 2131821821 from main_start_video at 2131821786, leaving 34 values, 2131821787
   * through 2131821820, with no field in this class.
   */
  public static final int manager = 2131821821;

  /**
   * mark_wish is 2131821823 after manager at 2131821821, skipping 2131821822.
   */
  public static final int mark_wish = 2131821823;

  public static final int mars = 2131821824;

  public static final int material_clock_display_divider = 2131821825;

  public static final int material_clock_toggle_content_description = 2131821826;

  public static final int material_hour_selection = 2131821827;

  public static final int material_hour_suffix = 2131821828;

  public static final int material_minute_selection = 2131821829;

  public static final int material_minute_suffix = 2131821830;

  public static final int material_motion_easing_accelerated = 2131821831;

  public static final int material_motion_easing_decelerated = 2131821832;

  public static final int material_motion_easing_emphasized = 2131821833;

  public static final int material_motion_easing_linear = 2131821834;

  public static final int material_motion_easing_standard = 2131821835;

  public static final int material_slider_range_end = 2131821836;

  public static final int material_slider_range_start = 2131821837;

  public static final int material_timepicker_am = 2131821838;

  public static final int material_timepicker_clock_mode_description = 2131821839;

  public static final int material_timepicker_hour = 2131821840;

  public static final int material_timepicker_minute = 2131821841;

  public static final int material_timepicker_pm = 2131821842;

  public static final int material_timepicker_select_time = 2131821843;

  public static final int material_timepicker_text_input_mode_description = 2131821844;

  public static final int medal = 2131821845;

  public static final int medal_num = 2131821846;

  public static final int medal_wall = 2131821847;

  public static final int media_information = 2131821848;

  /**
   * meet holds 2131821850 while media_information is 2131821848; 2131821849 has no field here.
   */
  public static final int meet = 2131821850;

  /**
   * member_admin is 2131821852, two above meet, so 2131821851 is skipped.
   */
  public static final int member_admin = 2131821852;

  /**
   * mermber sorts after member_admin because the names first differ at their third letter, m
   * against r; its value, 2131821857, skips the four values 2131821853 through 2131821856.
   */
  public static final int mermber = 2131821857;

  /**
   * messager, 2131821858, and messenger, 2131821859, are distinct IDs that differ by one letter in
   * name, so a typo between them still compiles and selects the other entry.
   */
  public static final int messager = 2131821858;

  public static final int messenger = 2131821859;

  /**
   * mi__selected_audio_track holds 2131821861 after messenger at 2131821859, skipping 2131821860;
   * its doubled underscore makes it and the other mi__ names sort before mi_bit_rate, since the
   * underscore is below b.
   */
  public static final int mi__selected_audio_track = 2131821861;

  public static final int mi__selected_subtitle_track = 2131821862;

  public static final int mi__selected_video_track = 2131821863;

  public static final int mi_bit_rate = 2131821864;

  public static final int mi_channels = 2131821865;

  public static final int mi_codec = 2131821866;

  public static final int mi_frame_rate = 2131821867;

  public static final int mi_language = 2131821868;

  public static final int mi_length = 2131821869;

  public static final int mi_media = 2131821870;

  public static final int mi_pixel_format = 2131821871;

  public static final int mi_player = 2131821872;

  public static final int mi_profile_level = 2131821873;

  public static final int mi_resolution = 2131821874;

  public static final int mi_sample_rate = 2131821875;

  public static final int mi_stream_fmt1 = 2131821876;

  public static final int mi_type = 2131821877;

  public static final int mic_haveing = 2131821878;

  public static final int mic_haveing_to_pk = 2131821879;

  public static final int mic_not_us_guest = 2131821880;

  /**
   * min at 2131821881 is followed by min_15 at 2131821882 and then min_5 at 2131821883, because
   * min is a prefix of both and the digit 1 sorts below 5.
   */
  public static final int min = 2131821881;

  public static final int min_15 = 2131821882;

  public static final int min_5 = 2131821883;

  public static final int mine_address = 2131821884;

  public static final int minute = 2131821885;

  public static final int minutes = 2131821886;

  public static final int mission_center = 2131821887;

  public static final int mission_chat_day = 2131821888;

  public static final int mission_coin = 2131821889;

  public static final int mission_day = 2131821890;

  public static final int mission_description = 2131821891;

  public static final int mission_experience = 2131821892;

  public static final int mission_new = 2131821893;

  public static final int mission_share_day = 2131821894;

  /**
   * mob_copy_link is 2131821896 while mission_share_day is 2131821894; 2131821895 is skipped.
   */
  public static final int mob_copy_link = 2131821896;

  public static final int mob_fb = 2131821897;

  public static final int mob_google = 2131821898;

  public static final int mob_ig = 2131821899;

  public static final int mob_line = 2131821900;

  public static final int mob_messenger = 2131821901;

  public static final int modify_group_name = 2131821902;

  public static final int modify_group_name_success = 2131821903;

  public static final int modify_group_notice = 2131821904;

  public static final int modify_group_notice_success = 2131821905;

  /**
   * modify_nick_name_in_goup holds 2131821907 after modify_group_notice_success at 2131821905,
   * leaving 2131821906 with no field here.
   */
  public static final int modify_nick_name_in_goup = 2131821907;

  public static final int modify_nickname_success = 2131821908;

  public static final int modify_pwd_confirm_2 = 2131821909;

  /**
   * month jumps to 2131821912 from modify_pwd_confirm_2 at 2131821909, skipping 2131821910 and
   * 2131821911.
   */
  public static final int month = 2131821912;

  public static final int month_2 = 2131821913;

  public static final int more = 2131821914;

  public static final int more_options = 2131821915;

  public static final int most_label_tip = 2131821916;

  public static final int msg_black_tip = 2131821917;

  public static final int msg_chat = 2131821918;

  public static final int msg_notice = 2131821919;

  public static final int mtrl_badge_numberless_content_description = 2131821920;

  public static final int mtrl_chip_close_icon_content_description = 2131821921;

  public static final int mtrl_exceed_max_badge_number_content_description = 2131821922;

  public static final int mtrl_exceed_max_badge_number_suffix = 2131821923;

  public static final int mtrl_picker_a11y_next_month = 2131821924;

  public static final int mtrl_picker_a11y_prev_month = 2131821925;

  public static final int mtrl_picker_announce_current_selection = 2131821926;

  public static final int mtrl_picker_cancel = 2131821927;

  public static final int mtrl_picker_confirm = 2131821928;

  public static final int mtrl_picker_date_header_selected = 2131821929;

  public static final int mtrl_picker_date_header_title = 2131821930;

  public static final int mtrl_picker_date_header_unselected = 2131821931;

  public static final int mtrl_picker_day_of_week_column_header = 2131821932;

  public static final int mtrl_picker_invalid_format = 2131821933;

  public static final int mtrl_picker_invalid_format_example = 2131821934;

  public static final int mtrl_picker_invalid_format_use = 2131821935;

  public static final int mtrl_picker_invalid_range = 2131821936;

  public static final int mtrl_picker_navigate_to_year_description = 2131821937;

  public static final int mtrl_picker_out_of_range = 2131821938;

  public static final int mtrl_picker_range_header_only_end_selected = 2131821939;

  public static final int mtrl_picker_range_header_only_start_selected = 2131821940;

  public static final int mtrl_picker_range_header_selected = 2131821941;

  public static final int mtrl_picker_range_header_title = 2131821942;

  public static final int mtrl_picker_range_header_unselected = 2131821943;

  public static final int mtrl_picker_save = 2131821944;

  public static final int mtrl_picker_text_input_date_hint = 2131821945;

  public static final int mtrl_picker_text_input_date_range_end_hint = 2131821946;

  public static final int mtrl_picker_text_input_date_range_start_hint = 2131821947;

  public static final int mtrl_picker_text_input_day_abbr = 2131821948;

  public static final int mtrl_picker_text_input_month_abbr = 2131821949;

  public static final int mtrl_picker_text_input_year_abbr = 2131821950;

  public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821951;

  public static final int mtrl_picker_toggle_to_day_selection = 2131821952;

  public static final int mtrl_picker_toggle_to_text_input_mode = 2131821953;

  public static final int mtrl_picker_toggle_to_year_selection = 2131821954;

  public static final int music = 2131821955;

  public static final int music_2 = 2131821956;

  public static final int music_lrc_not_found = 2131821957;

  public static final int music_no_data_class_1 = 2131821958;

  public static final int music_no_data_class_2 = 2131821959;

  public static final int music_no_local_music = 2131821960;

  public static final int music_not_found = 2131821961;

  public static final int music_search = 2131821962;

  public static final int music_url_empty = 2131821963;

  public static final int music_volume = 2131821964;

  public static final int my_follow = 2131821965;

  public static final int my_guard = 2131821966;

  public static final int my_guard2 = 2131821967;

  public static final int my_icon = 2131821968;

  public static final int my_kingdom = 2131821969;

  public static final int my_medal = 2131821970;

  public static final int my_record = 2131821971;

  public static final int my_sign = 2131821972;

  public static final int my_voice = 2131821973;

  public static final int near = 2131821974;

  public static final int near_dynamic = 2131821975;

  public static final int near_person = 2131821976;

  /**
   * network_error is 2131821978 after near_person at 2131821976; 2131821977 is not held by any
   * field in this table.
   */
  public static final int network_error = 2131821978;

  public static final int network_off_restart_living = 2131821979;

  /**
   * new_fans holds 2131821981 while network_off_restart_living is 2131821979, so 2131821980 is
   * skipped.
   */
  public static final int new_fans = 2131821981;

  public static final int new_friend = 2131821982;

  public static final int new_message = 2131821983;

  public static final int new_notification = 2131821984;

  public static final int new_notification_state = 2131821985;

  public static final int new_notification_title = 2131821986;

  public static final int new_user = 2131821987;

  public static final int new_user_title = 2131821988;

  public static final int next = 2131821989;

  /**
   * next2, 2131821990, directly follows next, 2131821989, because next is a prefix of it.
   */
  public static final int next2 = 2131821990;

  public static final int no_anchor_selected = 2131821991;

  public static final int no_attention_tip = 2131821992;

  public static final int no_audience = 2131821993;

  public static final int no_bonus_record = 2131821994;

  public static final int no_contacts_attention_tip = 2131821995;

  public static final int no_data = 2131821996;

  public static final int no_fans = 2131821997;

  public static final int no_fans_add = 2131821998;

  public static final int no_fans_tip = 2131821999;

  /**
   * no_friend_tip is 2131822001 after no_fans_tip at 2131821999; 2131822000 has no field here.
   */
  public static final int no_friend_tip = 2131822001;

  public static final int no_game_live = 2131822002;

  public static final int no_get = 2131822003;

  public static final int no_guest = 2131822004;

  public static final int no_medal = 2131822005;

  public static final int no_network_view_hint = 2131822006;

  public static final int no_next_title = 2131822007;

  /**
   * no_reward jumps to 2131822010 from no_next_title at 2131822007, skipping 2131822008 and
   * 2131822009.
   */
  public static final int no_reward = 2131822010;

  /**
   * no_user_data holds 2131822012, two above no_reward, leaving 2131822011 unused in this table.
   */
  public static final int no_user_data = 2131822012;

  public static final int no_visitors = 2131822013;

  public static final int noble = 2131822014;

  public static final int noble_due_date = 2131822015;

  public static final int noble_free_time = 2131822016;

  public static final int noble_function = 2131822017;

  public static final int noble_lv = 2131822018;

  public static final int noble_no_data = 2131822019;

  public static final int noble_not_opened = 2131822020;

  public static final int noble_open_confirm = 2131822021;

  public static final int noble_open_explain = 2131822022;

  public static final int noble_open_tips = 2131822023;

  public static final int nomarl_medal = 2131822024;

  public static final int not_attention_auth = 2131822025;

  /**
   * not_human is 2131822027 while not_attention_auth is 2131822025; 2131822026 is skipped.
   */
  public static final int not_human = 2131822027;

  public static final int not_on_list = 2131822028;

  public static final int not_open = 2131822029;

  public static final int not_operator_time_left = 2131822030;

  public static final int not_received_gift_tip = 2131822031;

  public static final int not_remind_again = 2131822032;

  public static final int note = 2131822033;

  public static final int now_no_anchor = 2131822034;

  public static final int now_save_to_local = 2131822035;

  /**
   * office_notification holds 2131822037 after now_save_to_local at 2131822035, so 2131822036
   * belongs to no field here.
   */
  public static final int office_notification = 2131822037;

  public static final int official_notice = 2131822038;

  public static final int offline_activities = 2131822039;

  public static final int okay = 2131822040;

  public static final int on_loading = 2131822041;

  public static final int only_have_one_kingdom = 2131822042;

  public static final int only_king_or_admin_pull = 2131822043;

  public static final int open_auto_tip = 2131822044;

  public static final int open_box_tips = 2131822045;

  public static final int open_guard_title = 2131822046;

  public static final int open_guard_title2 = 2131822047;

  public static final int open_link_mic_tip = 2131822048;

  public static final int open_live_remind = 2131822049;

  public static final int open_live_remind_push = 2131822050;

  public static final int open_live_remind_tip = 2131822051;

  public static final int open_now = 2131822052;

  public static final int open_pink_vip = 2131822053;

  /**
   * open_verification_tip is 2131822055 after open_pink_vip at 2131822053; 2131822054 is skipped.
   */
  public static final int open_verification_tip = 2131822055;

  public static final int operation_is_too_frequent = 2131822056;

  public static final int ordinary = 2131822057;

  /**
   * other holds 2131822059 while ordinary is 2131822057, leaving 2131822058 with no field here.
   */
  public static final int other = 2131822059;

  public static final int other_pay = 2131822060;

  public static final int other_send_pk = 2131822061;

  public static final int others_accept_nextpk_will_come = 2131822062;

  public static final int others_refuse_lookfor_anchor = 2131822063;

  public static final int others_send_battle_sure_face = 2131822064;

  public static final int parameter_error = 2131822065;

  /**
   * password_toggle_content_description is 2131822067 after parameter_error at 2131822065,
   * skipping 2131822066.
   */
  public static final int password_toggle_content_description = 2131822067;

  public static final int path_password_eye = 2131822068;

  public static final int path_password_eye_mask_strike_through = 2131822069;

  public static final int path_password_eye_mask_visible = 2131822070;

  public static final int path_password_strike_through = 2131822071;

  public static final int pay_to_start_chatting = 2131822072;

  public static final int pay_with_coin = 2131822073;

  public static final int people = 2131822074;

  /**
   * permanently_valid holds 2131822076, two above people at 2131822074, so 2131822075 has no field
   * in this class.
   */
  public static final int permanently_valid = 2131822076;

  public static final int permission_camera_refused = 2131822077;

  public static final int permission_location_refused = 2131822078;

  public static final int permission_read_phone_state_refused = 2131822079;

  public static final int permission_record_audio_refused = 2131822080;

  public static final int permission_storage_refused = 2131822081;

  public static final int personal_information = 2131822082;

  public static final int personal_sign = 2131822083;

  public static final int photo = 2131822084;

  public static final int pic = 2131822085;

  public static final int pink_free = 2131822086;

  public static final int pink_vip_privileges = 2131822087;

  public static final int pink_vip_tip = 2131822088;

  public static final int pink_vip_title = 2131822089;

  public static final int pk = 2131822090;

  public static final int pk_haveing = 2131822091;

  public static final int pk_random_text = 2131822092;

  public static final int pk_recommond = 2131822093;

  public static final int pk_rule = 2131822094;

  public static final int pk_rule_details = 2131822095;

  public static final int pk_time = 2131822096;

  public static final int platinum = 2131822097;

  public static final int play_center_game = 2131822098;

  public static final int play_center_hot = 2131822099;

  /**
   * play_method is 2131822101 while play_center_hot is 2131822099; 2131822100 is skipped.
   */
  public static final int play_method = 2131822101;

  /**
   * please_bet_first jumps to 2131822124 from play_method at 2131822101, leaving 22 values,
   * 2131822102 through 2131822123, with no field here.
   */
  public static final int please_bet_first = 2131822124;

  public static final int please_certified_anchor = 2131822125;

  public static final int please_enter_comment = 2131822126;

  public static final int please_input_exchange = 2131822127;

  public static final int please_input_id = 2131822128;

  public static final int please_wait = 2131822129;

  public static final int pls_select_better_net = 2131822130;

  /**
   * poor holds 2131822132 after pls_select_better_net at 2131822130; 2131822131 is skipped.
   */
  public static final int poor = 2131822132;

  public static final int portal_description = 2131822133;

  public static final int portal_description_content = 2131822134;

  public static final int portal_time = 2131822135;

  public static final int portalgift = 2131822136;

  public static final int portalgift_tips = 2131822137;

  public static final int post_too_frequently = 2131822138;

  public static final int preferred_gift_bag = 2131822139;

  public static final int premium_id = 2131822140;

  public static final int prestige = 2131822141;

  public static final int prestige_list = 2131822142;

  public static final int preview = 2131822143;

  public static final int previous = 2131822144;

  public static final int previous_round = 2131822145;

  public static final int pri_msg = 2131822146;

  /**
   * private_chat is 2131822148 while pri_msg is 2131822146, so 2131822147 is not held by any field
   * in this table.
   */
  public static final int private_chat = 2131822148;

  public static final int private_chat_assistant = 2131822149;

  public static final int private_chat_assistant_add_pic = 2131822150;

  public static final int private_chat_assistant_add_pic_title = 2131822151;

  public static final int private_chat_assistant_audit = 2131822152;

  public static final int private_chat_assistant_fail = 2131822153;

  public static final int private_chat_assistant_file_title = 2131822154;

  public static final int private_chat_assistant_filter = 2131822155;

  public static final int private_chat_assistant_help = 2131822156;

  public static final int private_chat_assistant_help_title = 2131822157;

  public static final int private_chat_assistant_hint = 2131822158;

  public static final int private_chat_assistant_pass = 2131822159;

  public static final int private_chat_assistant_push_title = 2131822160;

  public static final int private_chat_assistant_send_gift = 2131822161;

  public static final int private_chat_assistant_share = 2131822162;

  public static final int private_chat_assistant_watch = 2131822163;

  public static final int privilege = 2131822164;

  public static final int privilege_low = 2131822165;

  public static final int privilege_setting = 2131822166;

  public static final int privileges_details = 2131822167;

  public static final int prize_congratulations = 2131822168;

  public static final int prize_day = 2131822169;

  public static final int prize_free_num = 2131822170;

  public static final int prizes_title = 2131822171;

  public static final int profession = 2131822172;

  public static final int profession_hint = 2131822173;

  /**
   * profile_add_wording holds 2131822175 after profession_hint at 2131822173, skipping 2131822174.
   */
  public static final int profile_add_wording = 2131822175;

  public static final int profile_black = 2131822176;

  public static final int profile_chat = 2131822177;

  public static final int profile_del = 2131822178;

  public static final int profile_detail = 2131822179;

  public static final int profile_id = 2131822180;

  public static final int profile_remark = 2131822181;

  public static final int profile_remark_edit = 2131822182;

  public static final int profit = 2131822183;

  /**
   * public_chat is 2131822185 while profit is 2131822183; 2131822184 has no field here.
   */
  public static final int public_chat = 2131822185;

  public static final int publish = 2131822186;

  /**
   * purchased jumps to 2131822193 from publish at 2131822186, so the six values 2131822187 through
   * 2131822192 belong to no field in this class.
   */
  public static final int purchased = 2131822193;

  /**
   * quantity holds 2131822198, five above purchased, skipping 2131822194 through 2131822197.
   */
  public static final int quantity = 2131822198;

  /**
   * quit is 2131822200 after quantity at 2131822198; 2131822199 is skipped.
   */
  public static final int quit = 2131822200;

  /**
   * quit_kingdom holds 2131822202, two above quit, leaving 2131822201 with no field here.
   */
  public static final int quit_kingdom = 2131822202;

  public static final int quit_kingdom_success = 2131822203;

  public static final int quit_mic = 2131822204;

  public static final int quit_time_limit = 2131822205;

  public static final int random_pk = 2131822206;

  public static final int random_pk_desc = 2131822207;

  public static final int random_pk_fail = 2131822208;

  public static final int random_restart = 2131822209;

  public static final int randoming_pk = 2131822210;

  public static final int rank_self = 2131822211;

  public static final int ranking_gone = 2131822212;

  public static final int ranking_gone_title = 2131822213;

  public static final int ranking_to_get = 2131822214;

  /**
   * ready_for_pk jumps to 2131822669 from ranking_to_get at 2131822214, the widest stretch in this
   * table: 454 values, 2131822215 through 2131822668, have no field here.
   */
  public static final int ready_for_pk = 2131822669;

  public static final int real_name = 2131822670;

  public static final int receive = 2131822671;

  public static final int receive_award = 2131822672;

  public static final int received_success = 2131822673;

  public static final int recent = 2131822674;

  public static final int recent_dynamic = 2131822675;

  public static final int recent_visitors = 2131822676;

  public static final int recharge = 2131822677;

  public static final int recharge_now = 2131822678;

  public static final int recode_voice_hint_01 = 2131822679;

  public static final int recode_voice_hint_02 = 2131822680;

  public static final int recode_voice_hint_03 = 2131822681;

  public static final int recommend_enter = 2131822682;

  public static final int recommend_skip = 2131822683;

  public static final int recommend_video = 2131822684;

  public static final int recomment_to_you = 2131822685;

  public static final int record_cancel = 2131822686;

  /**
   * record_voice is 2131822688 while record_cancel is 2131822686; 2131822687 is skipped.
   */
  public static final int record_voice = 2131822688;

  public static final int recording = 2131822689;

  /**
   * red holds 2131822691 after recording at 2131822689, so 2131822690 belongs to no field here.
   */
  public static final int red = 2131822691;

  public static final int red_coin = 2131822692;

  public static final int red_got_reciver_title = 2131822693;

  public static final int red_got_title = 2131822694;

  public static final int red_help_title = 2131822695;

  /**
   * red_pack_15 at 2131822696 comes before red_pack_5 at 2131822697 because the digit 1 sorts
   * below 5, not because of the numbers the suffixes spell.
   */
  public static final int red_pack_15 = 2131822696;

  public static final int red_pack_5 = 2131822697;

  public static final int red_rule = 2131822698;

  /**
   * redemption_date is 2131822700 after red_rule at 2131822698; 2131822699 is skipped.
   */
  public static final int redemption_date = 2131822700;

  /**
   * The refresh_footer_ and refresh_header_ entries, 2131822701 to 2131822714, are separate from
   * the srl_footer_ and srl_header_ entries further down even where the suffixes match, so each
   * set of names gives its own IDs.
   */
  public static final int refresh_footer_failed = 2131822701;

  public static final int refresh_footer_finish = 2131822702;

  public static final int refresh_footer_loading = 2131822703;

  public static final int refresh_footer_nothing = 2131822704;

  public static final int refresh_footer_pulling = 2131822705;

  public static final int refresh_footer_refreshing = 2131822706;

  public static final int refresh_footer_release = 2131822707;

  public static final int refresh_header_failed = 2131822708;

  public static final int refresh_header_finish = 2131822709;

  public static final int refresh_header_loading = 2131822710;

  public static final int refresh_header_pulling = 2131822711;

  public static final int refresh_header_refreshing = 2131822712;

  public static final int refresh_header_release = 2131822713;

  public static final int refresh_header_update = 2131822714;

  public static final int refuse = 2131822715;

  public static final int refuse_time = 2131822716;

  public static final int refuse_your_invition = 2131822717;

  public static final int refused = 2131822718;

  public static final int reg_get_code = 2131822719;

  public static final int reg_get_code_again = 2131822720;

  public static final int reg_input_code = 2131822721;

  public static final int reg_input_phone = 2131822722;

  public static final int reject_success = 2131822723;

  public static final int release_send = 2131822724;

  public static final int release_video = 2131822725;

  public static final int reload = 2131822726;

  /**
   * remove_group_member holds 2131822728 while reload is 2131822726; 2131822727 has no field here.
   */
  public static final int remove_group_member = 2131822728;

  /**
   * renew_now is 2131822730, two above remove_group_member, skipping 2131822729.
   */
  public static final int renew_now = 2131822730;

  public static final int renew_now2 = 2131822731;

  public static final int report = 2131822732;

  public static final int report_submit_hint = 2131822733;

  public static final int report_submit_tips = 2131822734;

  public static final int report_submit_title = 2131822735;

  public static final int report_tip = 2131822736;

  public static final int report_tip_comment = 2131822737;

  public static final int report_type = 2131822738;

  /**
   * resend jumps to 2131822742 from report_type at 2131822738, so 2131822739 through 2131822741
   * are not held by any field in this table.
   */
  public static final int resend = 2131822742;

  /**
   * reset_voice holds 2131822746 after resend at 2131822742, skipping the three values 2131822743
   * through 2131822745.
   */
  public static final int reset_voice = 2131822746;

  /**
   * resource_is_loading is 2131822748, two above reset_voice, leaving 2131822747 with no field
   * here.
   */
  public static final int resource_is_loading = 2131822748;

  public static final int resource_not_ready = 2131822749;

  public static final int reward = 2131822750;

  /**
   * roulette_black jumps to 2131822757 from reward at 2131822750, so the six values 2131822751
   * through 2131822756 are skipped.
   */
  public static final int roulette_black = 2131822757;

  public static final int roulette_double = 2131822758;

  public static final int rule_description = 2131822759;

  public static final int rule_live_1 = 2131822760;

  public static final int rule_live_2 = 2131822761;

  public static final int rule_live_3 = 2131822762;

  public static final int sale = 2131822763;

  public static final int sample = 2131822764;

  public static final int save = 2131822765;

  /**
   * save_sucecess holds 2131822770 while save is 2131822765, leaving the four values 2131822766
   * through 2131822769 with no field in this class.
   */
  public static final int save_sucecess = 2131822770;

  public static final int save_to_local_fail = 2131822771;

  public static final int save_to_local_success = 2131822772;

  public static final int say_any = 2131822773;

  /**
   * search is 2131822775 after say_any at 2131822773; 2131822774 is skipped.
   */
  public static final int search = 2131822775;

  public static final int search_attention = 2131822776;

  public static final int search_friend = 2131822777;

  public static final int search_hint = 2131822778;

  public static final int search_history = 2131822779;

  public static final int search_menu_title = 2131822780;

  public static final int search_most = 2131822781;

  public static final int search_no_data = 2131822782;

  public static final int search_no_data_2 = 2131822783;

  public static final int search_no_data_3 = 2131822784;

  public static final int seat_full = 2131822785;

  public static final int second_praise = 2131822786;

  public static final int seconds = 2131822787;

  public static final int secretary_content_avatar = 2131822788;

  public static final int secretary_content_dynamic = 2131822789;

  public static final int secretary_content_level = 2131822790;

  public static final int secretary_content_new_user = 2131822791;

  public static final int secretary_content_old_user = 2131822792;

  public static final int secretary_content_report = 2131822793;

  public static final int seek_cost = 2131822794;

  public static final int seek_load_cost = 2131822795;

  public static final int select_file_tip = 2131822796;

  public static final int select_file_tip_ten = 2131822797;

  public static final int select_medal = 2131822798;

  public static final int select_vj_label = 2131822799;

  public static final int select_vj_title = 2131822800;

  public static final int selected_wish = 2131822801;

  public static final int send = 2131822802;

  public static final int send_announcement = 2131822803;

  public static final int send_dynamic_title = 2131822804;

  public static final int send_lucky_bag = 2131822805;

  public static final int send_red_pack = 2131822806;

  /**
   * send_super_lucky_bag holds 2131822808 while send_red_pack is 2131822806, so 2131822807 has no
   * field here.
   */
  public static final int send_super_lucky_bag = 2131822808;

  public static final int send_to_anchor = 2131822809;

  public static final int send_too_fast = 2131822810;

  public static final int sended = 2131822811;

  public static final int sent_luck_win = 2131822812;

  public static final int sent_luck_win_2 = 2131822813;

  public static final int sent_luck_win_3 = 2131822814;

  public static final int sent_luck_win_4 = 2131822815;

  public static final int sent_luck_win_5 = 2131822816;

  public static final int sent_to = 2131822817;

  public static final int session = 2131822818;

  public static final int set_admin_tips = 2131822819;

  /**
   * set_gift_contributor is 2131822821 after set_admin_tips at 2131822819; 2131822820 is skipped.
   */
  public static final int set_gift_contributor = 2131822821;

  public static final int set_or_cancel_admin = 2131822822;

  public static final int set_profile_picture = 2131822823;

  public static final int set_success = 2131822824;

  public static final int set_wish_success = 2131822825;

  public static final int setting = 2131822826;

  public static final int setting_admin_title = 2131822827;

  public static final int setting_admin_title_cancle = 2131822828;

  public static final int setting_clear_cache = 2131822829;

  public static final int setting_clear_cache_ing = 2131822830;

  public static final int setting_exit = 2131822831;

  /**
   * settings, 2131822832, is a separate ID from setting, 2131822826; the setting_ names sort
   * between them because the underscore is below s.
   */
  public static final int settings = 2131822832;

  public static final int sex_female = 2131822833;

  public static final int sex_male = 2131822834;

  public static final int sex_no_limit = 2131822835;

  public static final int sex_other = 2131822836;

  public static final int shake_it = 2131822837;

  /**
   * share_anchor holds 2131822839 while shake_it is 2131822837, leaving 2131822838 with no field
   * here.
   */
  public static final int share_anchor = 2131822839;

  public static final int share_anchor_coin = 2131822840;

  public static final int share_anchor_exp = 2131822841;

  public static final int share_cancel = 2131822842;

  public static final int share_failed = 2131822843;

  public static final int share_live_fixed_copywriting = 2131822844;

  /**
   * share_success is 2131822846 after share_live_fixed_copywriting at 2131822844; 2131822845 is
   * skipped.
   */
  public static final int share_success = 2131822846;

  public static final int share_type_facebook = 2131822847;

  public static final int shop = 2131822848;

  public static final int shop_avatar_buy = 2131822849;

  public static final int shop_month = 2131822850;

  public static final int show_info = 2131822851;

  public static final int show_window_guest_title = 2131822852;

  public static final int sign = 2131822853;

  public static final int sign_in = 2131822854;

  public static final int signed = 2131822855;

  public static final int single = 2131822856;

  public static final int skin_chat = 2131822857;

  /**
   * sorry_title jumps to 2131822861 from skin_chat at 2131822857, so 2131822858 through 2131822860
   * belong to no field in this table.
   */
  public static final int sorry_title = 2131822861;

  /**
   * square holds 2131822865, four above sorry_title, skipping 2131822862 through 2131822864.
   */
  public static final int square = 2131822865;

  public static final int srl_component_falsify = 2131822866;

  public static final int srl_content_empty = 2131822867;

  public static final int srl_footer_failed = 2131822868;

  public static final int srl_footer_finish = 2131822869;

  public static final int srl_footer_loading = 2131822870;

  public static final int srl_footer_nothing = 2131822871;

  public static final int srl_footer_pulling = 2131822872;

  public static final int srl_footer_refreshing = 2131822873;

  public static final int srl_footer_release = 2131822874;

  public static final int srl_header_failed = 2131822875;

  public static final int srl_header_finish = 2131822876;

  public static final int srl_header_loading = 2131822877;

  public static final int srl_header_pulling = 2131822878;

  public static final int srl_header_refreshing = 2131822879;

  public static final int srl_header_release = 2131822880;

  public static final int srl_header_secondary = 2131822881;

  public static final int srl_header_update = 2131822882;

  /**
   * start jumps to 2131823048 from srl_header_update at 2131822882, leaving 165 values, 2131822883
   * through 2131823047, with no field here.
   */
  public static final int start = 2131823048;

  public static final int start_chat = 2131823049;

  /**
   * start_random_pk is 2131823055 while start_chat is 2131823049, so the five values 2131823050
   * through 2131823054 are skipped.
   */
  public static final int start_random_pk = 2131823055;

  /**
   * start_video_live holds 2131823057, two above start_random_pk, leaving 2131823056 unused in
   * this table.
   */
  public static final int start_video_live = 2131823057;

  public static final int start_video_live_multi = 2131823058;

  public static final int start_voice_live = 2131823059;

  public static final int status_bar_notification_info_overflow = 2131823060;

  /**
   * sticker_catglass is 2131823065 after status_bar_notification_info_overflow at 2131823060; the
   * four values 2131823061 through 2131823064 have no field here.
   */
  public static final int sticker_catglass = 2131823065;

  public static final int sticker_danshenwang = 2131823066;

  public static final int sticker_gift_tips = 2131823067;

  public static final int sticker_huahua = 2131823068;

  public static final int sticker_mengtutu = 2131823069;

  public static final int sticker_pighead = 2131823070;

  public static final int sticker_qicaimaomi = 2131823071;

  public static final int sticker_shengdangxiaonilu = 2131823072;

  public static final int sticker_shengdantiezhi = 2131823073;

  public static final int sticker_tianshi = 2131823074;

  public static final int sticker_tubaibai = 2131823075;

  public static final int stickers = 2131823076;

  public static final int stop = 2131823077;

  /**
   * stop_record jumps to 2131823082 from stop at 2131823077, skipping 2131823078 through
   * 2131823081.
   */
  public static final int stop_record = 2131823082;

  /**
   * string_top_up_tip holds 2131823087, five above stop_record, so 2131823083 through 2131823086
   * belong to no field here.
   */
  public static final int string_top_up_tip = 2131823087;

  public static final int submit_success = 2131823088;

  public static final int sure = 2131823089;

  public static final int sure_buy = 2131823090;

  public static final int sure_charge = 2131823091;

  public static final int sure_leave_live_room = 2131823092;

  public static final int sure_to_use = 2131823093;

  public static final int sure_turn_off_lication = 2131823094;

  /**
   * take_photo is 2131823101 while sure_turn_off_lication is 2131823094, leaving the six values
   * 2131823095 through 2131823100 with no field in this class.
   */
  public static final int take_photo = 2131823101;

  public static final int talents_verification = 2131823102;

  public static final int task = 2131823103;

  public static final int task_center = 2131823104;

  public static final int tcp_speed = 2131823105;

  public static final int terribly_sorry = 2131823106;

  /**
   * text_close holds 2131823110 after terribly_sorry at 2131823106, skipping 2131823107 through
   * 2131823109.
   */
  public static final int text_close = 2131823110;

  public static final int text_expend = 2131823111;

  /**
   * think_again is 2131823113 while text_expend is 2131823111; 2131823112 is skipped.
   */
  public static final int think_again = 2131823113;

  public static final int three_medal = 2131823114;

  public static final int time = 2131823115;

  public static final int time_end = 2131823116;

  public static final int time_reduce = 2131823117;

  public static final int time_reduce_1 = 2131823118;

  public static final int time_reset = 2131823119;

  public static final int tip_diamond_not_enough = 2131823120;

  /**
   * to_change_into jumps to 2131823126 from tip_diamond_not_enough at 2131823120, so the five
   * values 2131823121 through 2131823125 have no field here.
   */
  public static final int to_change_into = 2131823126;

  /**
   * tobe_fans_tip holds 2131823133, seven above to_change_into, skipping 2131823127 through
   * 2131823132; it sorts after to_change_into because the underscore is below b.
   */
  public static final int tobe_fans_tip = 2131823133;

  public static final int today_contribute = 2131823134;

  public static final int toggle_player = 2131823135;

  public static final int toggle_ratio = 2131823136;

  public static final int toggle_render = 2131823137;

  /**
   * tool is 2131823139 after toggle_render at 2131823137; 2131823138 is not held by any field in
   * this table.
   */
  public static final int tool = 2131823139;

  public static final int tool_zoom_out = 2131823140;

  public static final int total = 2131823141;

  public static final int total_receive = 2131823142;

  public static final int tracks = 2131823143;

  public static final int transfer_successfully = 2131823144;

  public static final int try_later = 2131823145;

  public static final int try_listen = 2131823146;

  /**
   * Uppercase suffixes sort first, so turntable_NoOpenTips, turntable_Paper, turntable_Rock and
   * turntable_Scissors hold 2131823147 to 2131823150 and turntable_add follows at 2131823151.
   */
  public static final int turntable_NoOpenTips = 2131823147;

  public static final int turntable_Paper = 2131823148;

  public static final int turntable_Rock = 2131823149;

  public static final int turntable_Scissors = 2131823150;

  public static final int turntable_add = 2131823151;

  public static final int turntable_custom = 2131823152;

  public static final int turntable_default = 2131823153;

  public static final int turntable_edit = 2131823154;

  public static final int turntable_icon = 2131823155;

  public static final int turntable_limit = 2131823156;

  public static final int turntable_number = 2131823157;

  public static final int turntable_option = 2131823158;

  public static final int turntable_result = 2131823159;

  public static final int turntable_save = 2131823160;

  public static final int turntable_title = 2131823161;

  /**
   * typing jumps to 2131823304 from turntable_title at 2131823161, leaving 142 values, 2131823162
   * through 2131823303, with no field here.
   */
  public static final int typing = 2131823304;

  public static final int ucrop_error_input_data_is_absent = 2131823305;

  public static final int ucrop_label_edit_photo = 2131823306;

  public static final int ucrop_label_original = 2131823307;

  public static final int ucrop_menu_crop = 2131823308;

  public static final int ucrop_mutate_exception_hint = 2131823309;

  public static final int un_download = 2131823310;

  public static final int un_follow = 2131823311;

  public static final int unblock_black = 2131823312;

  public static final int understand_more = 2131823313;

  public static final int unfilled = 2131823314;

  public static final int unique_nickname = 2131823315;

  public static final int unlock_item = 2131823316;

  public static final int unlock_item_to_be = 2131823317;

  public static final int unread = 2131823318;

  public static final int unsupported_message = 2131823319;

  /**
   * update_immediately holds 2131823321 while unsupported_message is 2131823319; 2131823320 is
   * skipped.
   */
  public static final int update_immediately = 2131823321;

  public static final int upload = 2131823322;

  public static final int upload_icon_tip = 2131823323;

  public static final int user_dressing_up = 2131823324;

  public static final int user_edit_voice_signature = 2131823325;

  /**
   * user_info is 2131823327 after user_edit_voice_signature at 2131823325, so 2131823326 has no
   * field here.
   */
  public static final int user_info = 2131823327;

  public static final int user_info_avater_title = 2131823328;

  public static final int user_info_cruelly = 2131823329;

  public static final int user_info_error = 2131823330;

  public static final int user_info_know = 2131823331;

  public static final int user_info_title = 2131823332;

  public static final int user_medal_all = 2131823333;

  public static final int user_medal_online = 2131823334;

  /**
   * user_rank holds 2131823336 while user_medal_online is 2131823334; 2131823335 is skipped.
   */
  public static final int user_rank = 2131823336;

  public static final int user_rank_rich = 2131823337;

  public static final int user_rank_talent = 2131823338;

  public static final int user_sign = 2131823339;

  public static final int user_voice_room = 2131823340;

  /**
   * uset_info_tip sorts after every user_ name because the fourth letters are t against r; its
   * value, 2131823342, skips 2131823341 after user_voice_room at 2131823340.
   */
  public static final int uset_info_tip = 2131823342;

  public static final int v_cache = 2131823343;

  public static final int value_gift_bag = 2131823344;

  public static final int vdec = 2131823345;

  public static final int verification_avatar_tip = 2131823346;

  public static final int verification_code = 2131823347;

  public static final int verification_code_send = 2131823348;

  public static final int version_latest = 2131823349;

  public static final int version_update_title = 2131823350;

  public static final int video = 2131823351;

  public static final int video_all_class = 2131823352;

  public static final int video_call = 2131823353;

  public static final int video_choose_class = 2131823354;

  public static final int video_choose_music = 2131823355;

  public static final int video_class = 2131823356;

  /**
   * video_comment is 2131823358 after video_class at 2131823356; 2131823357 belongs to no field
   * here.
   */
  public static final int video_comment = 2131823358;

  public static final int video_comment_cannot_self = 2131823359;

  public static final int video_comment_collapsed = 2131823360;

  public static final int video_comment_expand = 2131823361;

  public static final int video_comment_reply = 2131823362;

  public static final int video_comment_reply_2 = 2131823363;

  public static final int video_cover_img_failed = 2131823364;

  public static final int video_cut_tip = 2131823365;

  public static final int video_delete = 2131823366;

  public static final int video_download_failed = 2131823367;

  public static final int video_download_success = 2131823368;

  public static final int video_edit_clear = 2131823369;

  public static final int video_edit_cover = 2131823370;

  public static final int video_edit_cover_tip = 2131823371;

  public static final int video_edit_cut = 2131823372;

  public static final int video_edit_cut_tip = 2131823373;

  public static final int video_edit_cut_tip_2 = 2131823374;

  public static final int video_edit_delete_music = 2131823375;

  public static final int video_edit_exit = 2131823376;

  public static final int video_edit_exit_1 = 2131823377;

  public static final int video_edit_filter = 2131823378;

  public static final int video_edit_origin = 2131823379;

  public static final int video_edit_status_error = 2131823380;

  public static final int video_exit = 2131823381;

  public static final int video_generate_failed = 2131823382;

  public static final int video_generate_success = 2131823383;

  public static final int video_give_up_pub = 2131823384;

  /**
   * video_link_mic holds 2131823386 while video_give_up_pub is 2131823384, skipping 2131823385.
   */
  public static final int video_link_mic = 2131823386;

  public static final int video_live_time_day = 2131823387;

  public static final int video_live_time_title = 2131823388;

  public static final int video_local = 2131823389;

  public static final int video_music_favorite = 2131823390;

  public static final int video_music_hot = 2131823391;

  public static final int video_music_ware = 2131823392;

  public static final int video_my_video = 2131823393;

  public static final int video_no_comment = 2131823394;

  public static final int video_no_local = 2131823395;

  public static final int video_no_more_video = 2131823396;

  public static final int video_no_video_home_1 = 2131823397;

  public static final int video_no_video_home_2 = 2131823398;

  public static final int video_no_video_home_3 = 2131823399;

  public static final int video_process_1 = 2131823400;

  public static final int video_process_2 = 2131823401;

  public static final int video_process_cancel = 2131823402;

  public static final int video_process_failed = 2131823403;

  public static final int video_pub = 2131823404;

  public static final int video_pub_des_tip = 2131823405;

  public static final int video_pub_failed = 2131823406;

  public static final int video_pub_ing = 2131823407;

  public static final int video_pub_pub = 2131823408;

  public static final int video_pub_save = 2131823409;

  public static final int video_pub_success = 2131823410;

  public static final int video_pub_success_2 = 2131823411;

  public static final int video_re_record = 2131823412;

  public static final int video_record_audio_failed = 2131823413;

  public static final int video_record_camera = 2131823414;

  public static final int video_record_camera_failed = 2131823415;

  public static final int video_record_delete_last = 2131823416;

  public static final int video_record_failed = 2131823417;

  public static final int video_record_flash = 2131823418;

  public static final int video_record_speed_1 = 2131823419;

  public static final int video_record_speed_2 = 2131823420;

  public static final int video_record_speed_3 = 2131823421;

  public static final int video_record_speed_4 = 2131823422;

  public static final int video_record_speed_5 = 2131823423;

  public static final int video_record_tip_2 = 2131823424;

  public static final int video_record_tip_3 = 2131823425;

  public static final int video_record_tip_4 = 2131823426;

  public static final int video_record_tip_5 = 2131823427;

  public static final int video_report_submit = 2131823428;

  public static final int video_report_tip_1 = 2131823429;

  public static final int video_report_tip_2 = 2131823430;

  public static final int video_report_tip_3 = 2131823431;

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

  /**
   * voice_invite is 2131823450 after voice_call at 2131823448; 2131823449 has no field in this
   * table.
   */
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

  /**
   * welcome_live jumps to 2131823477 from want_lottery at 2131823474, skipping 2131823475 and
   * 2131823476.
   */
  public static final int welcome_live = 2131823477;

  public static final int welcome_live_secretary = 2131823478;

  public static final int welcome_title = 2131823479;

  public static final int win_coins = 2131823480;

  public static final int win_ruby = 2131823481;

  public static final int win_silver = 2131823482;

  public static final int winner_strek_record = 2131823483;

  /**
   * wish_default holds 2131823485 while winner_strek_record is 2131823483, so 2131823484 is
   * skipped.
   */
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

  /**
   * yaya_noble comes after ya_ya_name because the third characters are y against the underscore,
   * and the underscore has the lower code.
   */
  public static final int yaya_noble = 2131823496;

  public static final int yaya_official_title = 2131823497;

  public static final int yaya_platform_norms = 2131823498;

  public static final int yaya_secretary = 2131823499;

  public static final int yaya_store = 2131823500;

  public static final int year = 2131823501;

  public static final int yesterday = 2131823502;

  /**
   * you_not_noble holds 2131823503, the highest value in this table, since y-o sorts after every
   * other name here.
   */
  public static final int you_not_noble = 2131823503;

  /**
   * The private constructor keeps code outside this class from creating instances; the fields are
   * all static, so no instance is ever needed to read them.
   */
  private R$string() {}
}
