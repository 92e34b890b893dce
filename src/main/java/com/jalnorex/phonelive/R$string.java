/*
 * Holds integer identifiers for string resources, with one public static final int per string
 * name, so other code can refer to a piece of display text by a named constant instead of by a
 * literal number. Each value is a compile-time constant, so callers compiled against this class
 * copy the number into their own bytecode rather than reading the field at run time. The values
 * form one unbroken ascending run that follows the alphabetical order of the field names, from
 * 0x7f1106cb to 0x7f110841, which is 375 entries. The class has no methods and no state; it only
 * maps names to numbers, and turning a number into text is left to whatever resource lookup
 * receives it.
 */
package com.jalnorex.phonelive;

/**
 * The class is final and has only static members, so it is never instantiated for its data or
 * subclassed. The dollar sign is part of this top-level class name as declared, so references must
 * spell R$string exactly. Every field is a constant expression, so the values can serve as case
 * labels in a switch. Because of that inlining, changing a value here does not reach code that was
 * compiled earlier until that code is rebuilt against the new value.
 */
public final class R$string {
  /**
   * All 375 values share the upper half 0x7f11 and differ only in the low 16 bits, which rise by
   * exactly one per line. For example, this first entry has low half 0x06cb, the next has 0x06cc,
   * and the third has 0x06cd. The rc_conversation_summary_content_ names have rc_message_content_
   * counterparts further down with the same suffixes, such as sticker, voice and vst, but those
   * are separate fields with their own values.
   */
  public static final int rc_conversation_summary_content_sticker = 0x7f1106cb;
  public static final int rc_conversation_summary_content_voice = 0x7f1106cc;
  public static final int rc_conversation_summary_content_vst = 0x7f1106cd;
  public static final int rc_conversation_unread_dot = 0x7f1106ce;
  /**
   * The rc_cs_ entries form a run of 19 consecutive IDs, from 0x7f1106cf through 0x7f1106e1. The
   * order is purely by name, so rc_cs_evaluate sorts before rc_cs_evaluate_human, which sorts
   * before rc_cs_evaluate_robot and then rc_cs_evaluate_title. Nothing in the numbers encodes a
   * rating scale, so code that ranks rc_cs_very_unsatisfactory through rc_cs_very_satisfactory
   * must keep that order itself.
   */
  public static final int rc_cs_average = 0x7f1106cf;
  public static final int rc_cs_cancel = 0x7f1106d0;
  public static final int rc_cs_evaluate = 0x7f1106d1;
  public static final int rc_cs_evaluate_human = 0x7f1106d2;
  public static final int rc_cs_evaluate_robot = 0x7f1106d3;
  public static final int rc_cs_evaluate_title = 0x7f1106d4;
  public static final int rc_cs_leave_message = 0x7f1106d5;
  public static final int rc_cs_message_submited = 0x7f1106d6;
  public static final int rc_cs_please_comment = 0x7f1106d7;
  public static final int rc_cs_please_leave_message = 0x7f1106d8;
  public static final int rc_cs_resolved_or_not = 0x7f1106d9;
  public static final int rc_cs_satisfactory = 0x7f1106da;
  public static final int rc_cs_select_group = 0x7f1106db;
  public static final int rc_cs_submit = 0x7f1106dc;
  public static final int rc_cs_submit_evaluate_content = 0x7f1106dd;
  public static final int rc_cs_submit_message = 0x7f1106de;
  public static final int rc_cs_unsatisfactory = 0x7f1106df;
  public static final int rc_cs_very_satisfactory = 0x7f1106e0;
  public static final int rc_cs_very_unsatisfactory = 0x7f1106e1;
  /**
   * The rc_date_ names cover weekdays, parts of the day and calendar units, but the constants
   * carry none of that text or meaning. Because placement is alphabetical, rc_date_friday
   * (0x7f1106e5) comes before rc_date_monday (0x7f1106e6), and rc_date_sunday (0x7f1106ed) falls
   * between saturday and thursday. Code that needs weekday order must therefore build its own
   * sequence rather than sort by or add offsets to these IDs.
   */
  public static final int rc_date_am = 0x7f1106e2;
  public static final int rc_date_day = 0x7f1106e3;
  public static final int rc_date_format = 0x7f1106e4;
  public static final int rc_date_friday = 0x7f1106e5;
  public static final int rc_date_monday = 0x7f1106e6;
  public static final int rc_date_month = 0x7f1106e7;
  public static final int rc_date_morning = 0x7f1106e8;
  public static final int rc_date_night = 0x7f1106e9;
  public static final int rc_date_noon = 0x7f1106ea;
  public static final int rc_date_pm = 0x7f1106eb;
  public static final int rc_date_saturday = 0x7f1106ec;
  public static final int rc_date_sunday = 0x7f1106ed;
  public static final int rc_date_thursday = 0x7f1106ee;
  public static final int rc_date_tuesday = 0x7f1106ef;
  public static final int rc_date_wednesday = 0x7f1106f0;
  public static final int rc_date_year = 0x7f1106f1;
  public static final int rc_date_yesterday = 0x7f1106f2;
  /**
   * rc_daybreak_format follows the rc_date_ run only because "dayb" sorts after "date". Its
   * siblings rc_morning_format, rc_noon_format and rc_night_format sit much further down at
   * 0x7f1107da, 0x7f1107df and 0x7f1107de. That spread shows that closeness of value says nothing
   * about how related two strings are.
   */
  public static final int rc_daybreak_format = 0x7f1106f3;
  public static final int rc_default_message = 0x7f1106f4;
  /**
   * The eleven rc_dialog_ entries run from 0x7f1106f5 to 0x7f1106ff. Within this run, the
   * rc_dialog_item_message_ names sort by their last word: copy, delete, more, recall, reference.
   */
  public static final int rc_dialog_destruct_hint = 0x7f1106f5;
  public static final int rc_dialog_got_it = 0x7f1106f6;
  public static final int rc_dialog_item_message_copy = 0x7f1106f7;
  public static final int rc_dialog_item_message_delete = 0x7f1106f8;
  public static final int rc_dialog_item_message_more = 0x7f1106f9;
  public static final int rc_dialog_item_message_recall = 0x7f1106fa;
  public static final int rc_dialog_item_message_reference = 0x7f1106fb;
  public static final int rc_dialog_item_select_from_album = 0x7f1106fc;
  public static final int rc_dialog_item_sight = 0x7f1106fd;
  public static final int rc_dialog_no_plugin_warning = 0x7f1106fe;
  public static final int rc_dialog_ok = 0x7f1106ff;
  /**
   * The rc_emoji_ block is the largest group. It has 130 entries, from 0x7f110700 to 0x7f110781
   * (0x81 is 129, plus this first one). Each emoji name gets its own ID in alphabetical order, so
   * the position of a name in this list, not any property of the emoji, decides its number.
   */
  public static final int rc_emoji_alarm_clock = 0x7f110700;
  public static final int rc_emoji_alien = 0x7f110701;
  public static final int rc_emoji_anger = 0x7f110702;
  public static final int rc_emoji_angry_face = 0x7f110703;
  public static final int rc_emoji_baby_angel = 0x7f110704;
  public static final int rc_emoji_barbecue = 0x7f110705;
  public static final int rc_emoji_basketball = 0x7f110706;
  public static final int rc_emoji_big_grin = 0x7f110707;
  public static final int rc_emoji_birthday_cake = 0x7f110708;
  public static final int rc_emoji_blowing_kiss = 0x7f110709;
  public static final int rc_emoji_bomb = 0x7f11070a;
  public static final int rc_emoji_books = 0x7f11070b;
  public static final int rc_emoji_broken_heart = 0x7f11070c;
  public static final int rc_emoji_capsule = 0x7f11070d;
  public static final int rc_emoji_cheers = 0x7f11070e;
  public static final int rc_emoji_chocolate_bar = 0x7f11070f;
  public static final int rc_emoji_christmas_tree = 0x7f110710;
  public static final int rc_emoji_clapping_hands = 0x7f110711;
  public static final int rc_emoji_clock = 0x7f110712;
  public static final int rc_emoji_cloud = 0x7f110713;
  public static final int rc_emoji_cloudy = 0x7f110714;
  public static final int rc_emoji_coffee = 0x7f110715;
  public static final int rc_emoji_cold_sweat = 0x7f110716;
  public static final int rc_emoji_confounded_face = 0x7f110717;
  public static final int rc_emoji_confused = 0x7f110718;
  public static final int rc_emoji_cooked_rice = 0x7f110719;
  public static final int rc_emoji_couple = 0x7f11071a;
  public static final int rc_emoji_crazy_face = 0x7f11071b;
  public static final int rc_emoji_crescent_moon = 0x7f11071c;
  public static final int rc_emoji_crown = 0x7f11071d;
  public static final int rc_emoji_crying = 0x7f11071e;
  public static final int rc_emoji_cute = 0x7f11071f;
  public static final int rc_emoji_devil = 0x7f110720;
  public static final int rc_emoji_disappointed_face = 0x7f110721;
  public static final int rc_emoji_dissatisfied = 0x7f110722;
  public static final int rc_emoji_dizzy_face = 0x7f110723;
  public static final int rc_emoji_dog = 0x7f110724;
  public static final int rc_emoji_expressionless_face = 0x7f110725;
  public static final int rc_emoji_family = 0x7f110726;
  public static final int rc_emoji_fearful_face = 0x7f110727;
  public static final int rc_emoji_fire = 0x7f110728;
  public static final int rc_emoji_flexed_biceps = 0x7f110729;
  public static final int rc_emoji_flushed_face = 0x7f11072a;
  public static final int rc_emoji_folded_hands = 0x7f11072b;
  public static final int rc_emoji_game_die = 0x7f11072c;
  public static final int rc_emoji_ghost = 0x7f11072d;
  public static final int rc_emoji_globe = 0x7f11072e;
  public static final int rc_emoji_graduation_cap = 0x7f11072f;
  public static final int rc_emoji_grimacing_face = 0x7f110730;
  public static final int rc_emoji_grinning_face = 0x7f110731;
  public static final int rc_emoji_grinning_with_smiling = 0x7f110732;
  public static final int rc_emoji_halo = 0x7f110733;
  public static final int rc_emoji_happy_sweat = 0x7f110734;
  public static final int rc_emoji_hear_no_monkey = 0x7f110735;
  public static final int rc_emoji_heart_eyes = 0x7f110736;
  public static final int rc_emoji_helpless_face = 0x7f110737;
  public static final int rc_emoji_horse = 0x7f110738;
  public static final int rc_emoji_hourglass = 0x7f110739;
  public static final int rc_emoji_house_with_garden = 0x7f11073a;
  public static final int rc_emoji_hungry = 0x7f11073b;
  public static final int rc_emoji_ice_cream = 0x7f11073c;
  public static final int rc_emoji_kiss = 0x7f11073d;
  public static final int rc_emoji_kiss_face = 0x7f11073e;
  public static final int rc_emoji_laughing_tears = 0x7f11073f;
  public static final int rc_emoji_light_bulb = 0x7f110740;
  public static final int rc_emoji_lightning_bolt = 0x7f110741;
  public static final int rc_emoji_lipstick = 0x7f110742;
  public static final int rc_emoji_loudspeaker = 0x7f110743;
  public static final int rc_emoji_love_heart = 0x7f110744;
  public static final int rc_emoji_mad_face = 0x7f110745;
  /**
   * The field name is used exactly as declared here. Code must spell it the same way to compile
   * against it, because the class has no alias for it.
   */
  public static final int rc_emoji_mahjone_red_dragon = 0x7f110746;
  public static final int rc_emoji_mask_face = 0x7f110747;
  public static final int rc_emoji_microphone = 0x7f110748;
  public static final int rc_emoji_money_bag = 0x7f110749;
  public static final int rc_emoji_mouthless = 0x7f11074a;
  public static final int rc_emoji_musical_note = 0x7f11074b;
  public static final int rc_emoji_no_speaking = 0x7f11074c;
  public static final int rc_emoji_ok_hand = 0x7f11074d;
  public static final int rc_emoji_oncoming_fist = 0x7f11074e;
  public static final int rc_emoji_party_popper = 0x7f11074f;
  public static final int rc_emoji_pencil = 0x7f110750;
  public static final int rc_emoji_pensive = 0x7f110751;
  public static final int rc_emoji_pig = 0x7f110752;
  public static final int rc_emoji_pile_of_poo = 0x7f110753;
  public static final int rc_emoji_pine_tree = 0x7f110754;
  public static final int rc_emoji_pistol = 0x7f110755;
  public static final int rc_emoji_pleased = 0x7f110756;
  public static final int rc_emoji_pointing_up = 0x7f110757;
  public static final int rc_emoji_prohibited = 0x7f110758;
  public static final int rc_emoji_purple_devil = 0x7f110759;
  public static final int rc_emoji_raised_fist = 0x7f11075a;
  public static final int rc_emoji_raised_hand = 0x7f11075b;
  public static final int rc_emoji_ring = 0x7f11075c;
  public static final int rc_emoji_rocket = 0x7f11075d;
  public static final int rc_emoji_rose = 0x7f11075e;
  public static final int rc_emoji_scream = 0x7f11075f;
  public static final int rc_emoji_see_no_monkey = 0x7f110760;
  public static final int rc_emoji_shake_hand = 0x7f110761;
  public static final int rc_emoji_shocked_face = 0x7f110762;
  public static final int rc_emoji_shower = 0x7f110763;
  public static final int rc_emoji_sleeping = 0x7f110764;
  public static final int rc_emoji_sleepy_face = 0x7f110765;
  public static final int rc_emoji_smiley = 0x7f110766;
  public static final int rc_emoji_smiley_face = 0x7f110767;
  public static final int rc_emoji_smirking_face = 0x7f110768;
  public static final int rc_emoji_snowboarder = 0x7f110769;
  public static final int rc_emoji_snowflake = 0x7f11076a;
  public static final int rc_emoji_snowman = 0x7f11076b;
  public static final int rc_emoji_sobbing = 0x7f11076c;
  public static final int rc_emoji_soccer_ball = 0x7f11076d;
  public static final int rc_emoji_star = 0x7f11076e;
  public static final int rc_emoji_sunflower = 0x7f11076f;
  public static final int rc_emoji_sunglasses = 0x7f110770;
  public static final int rc_emoji_sunny = 0x7f110771;
  public static final int rc_emoji_surprised_face = 0x7f110772;
  public static final int rc_emoji_sweat = 0x7f110773;
  public static final int rc_emoji_telephone_receiver = 0x7f110774;
  public static final int rc_emoji_thumbs_down = 0x7f110775;
  public static final int rc_emoji_thumbs_up = 0x7f110776;
  public static final int rc_emoji_tired_face = 0x7f110777;
  public static final int rc_emoji_tongue_out = 0x7f110778;
  public static final int rc_emoji_umbrella = 0x7f110779;
  public static final int rc_emoji_victory_hand = 0x7f11077a;
  public static final int rc_emoji_watermelon = 0x7f11077b;
  public static final int rc_emoji_weary_face = 0x7f11077c;
  public static final int rc_emoji_wine_glass = 0x7f11077d;
  public static final int rc_emoji_winking_face = 0x7f11077e;
  public static final int rc_emoji_worried_face = 0x7f11077f;
  public static final int rc_emoji_wrapped_gift = 0x7f110780;
  public static final int rc_emoji_zzz = 0x7f110781;
  /**
   * The 100 in rc_exceeded_max_limit_100 is part of the identifier only and is not a limit this
   * class stores or enforces. The field takes 0x7f110782, the value right after the last emoji
   * entry at 0x7f110781.
   */
  public static final int rc_exceeded_max_limit_100 = 0x7f110782;
  /**
   * The seven rc_ext_ plugin and voice entries follow the same rule of one value per name.
   * rc_ext_plugin_location_message (0x7f110788) and the later rc_plugin_location_message
   * (0x7f11081d) are distinct fields with distinct values. Using one name in place of the other
   * therefore selects a different string entry.
   */
  public static final int rc_ext_common_phrase = 0x7f110783;
  public static final int rc_ext_plugin_destruct = 0x7f110784;
  public static final int rc_ext_plugin_file = 0x7f110785;
  public static final int rc_ext_plugin_image = 0x7f110786;
  public static final int rc_ext_plugin_location = 0x7f110787;
  public static final int rc_ext_plugin_location_message = 0x7f110788;
  public static final int rc_ext_plugin_location_sharing = 0x7f110789;
  public static final int rc_ext_voice_btn_press_to_speak = 0x7f11078a;
  /**
   * The *_default_saved_path and *_default_save_path entries for file, image, media and video are
   * scattered through the list. They appear at 0x7f11078b, 0x7f110796, 0x7f1107c6 and 0x7f110841
   * because each sorts by its own prefix.
   */
  public static final int rc_file_default_saved_path = 0x7f11078b;
  public static final int rc_file_not_exist = 0x7f11078c;
  public static final int rc_forbidden_in_chatroom = 0x7f11078d;
  /**
   * These six rc_gathered_conversation_ titles run from 0x7f11078e to 0x7f110793. The suffix
   * before _title alone decides their order: chatroom, custom, group, private, system, unkown.
   */
  public static final int rc_gathered_conversation_chatroom_title = 0x7f11078e;
  public static final int rc_gathered_conversation_custom_title = 0x7f11078f;
  public static final int rc_gathered_conversation_group_title = 0x7f110790;
  public static final int rc_gathered_conversation_private_title = 0x7f110791;
  public static final int rc_gathered_conversation_system_title = 0x7f110792;
  public static final int rc_gathered_conversation_unkown_title = 0x7f110793;
  /**
   * Only the two rc_heartbeat_ names appear here, at 0x7f110794 and 0x7f110795. Whatever they
   * refer to is kept in the resource text, not in this class.
   */
  public static final int rc_heartbeat_acquire_time = 0x7f110794;
  public static final int rc_heartbeat_timer = 0x7f110795;
  public static final int rc_image_default_saved_path = 0x7f110796;
  public static final int rc_info_forbidden_to_talk = 0x7f110797;
  public static final int rc_info_not_in_chatroom = 0x7f110798;
  public static final int rc_info_not_in_discussion = 0x7f110799;
  public static final int rc_info_not_in_group = 0x7f11079a;
  public static final int rc_init_failed = 0x7f11079b;
  /**
   * The rc_item_ run has 16 entries, 0x7f11079c through 0x7f1107ab. Names that begin with
   * rc_item_you_ sort after the plain rc_item_you at 0x7f1107a6, because the shorter name is a
   * prefix of the longer ones.
   */
  public static final int rc_item_change_group_name = 0x7f11079c;
  public static final int rc_item_created_group = 0x7f11079d;
  public static final int rc_item_dismiss_groups = 0x7f11079e;
  public static final int rc_item_divided_string = 0x7f11079f;
  public static final int rc_item_group_notification_summary = 0x7f1107a0;
  public static final int rc_item_invitation = 0x7f1107a1;
  public static final int rc_item_join_group = 0x7f1107a2;
  public static final int rc_item_quit_groups = 0x7f1107a3;
  public static final int rc_item_remove = 0x7f1107a4;
  public static final int rc_item_remove_group_member = 0x7f1107a5;
  public static final int rc_item_you = 0x7f1107a6;
  public static final int rc_item_you_change_group_name = 0x7f1107a7;
  public static final int rc_item_you_created_group = 0x7f1107a8;
  public static final int rc_item_you_invitation = 0x7f1107a9;
  public static final int rc_item_you_remove_group_member = 0x7f1107aa;
  public static final int rc_item_you_remove_self = 0x7f1107ab;
  /**
   * The chatroom-related names rc_join_chatroom_failure, rc_kicked_from_chatroom and
   * rc_forbidden_in_chatroom are not grouped together. They sit at 0x7f1107ac, 0x7f1107ae and
   * 0x7f11078d because the first word of each name decides its place.
   */
  public static final int rc_join_chatroom_failure = 0x7f1107ac;
  public static final int rc_join_group = 0x7f1107ad;
  public static final int rc_kicked_from_chatroom = 0x7f1107ae;
  public static final int rc_load_image_failed = 0x7f1107af;
  public static final int rc_load_local_message = 0x7f1107b0;
  public static final int rc_loadmore_loading = 0x7f1107b1;
  /**
   * The rc_location_ run has 20 entries, 0x7f1107b2 through 0x7f1107c5. It contains both
   * rc_location_service_dialog_title (0x7f1107bc) and rc_location_sevice_dialog_title (0x7f1107bf)
   * as separate fields. Callers must use the exact name whose value they mean.
   */
  public static final int rc_location_exit_location_sharing = 0x7f1107b2;
  public static final int rc_location_exit_sharing_confirm = 0x7f1107b3;
  public static final int rc_location_fail = 0x7f1107b4;
  public static final int rc_location_fetching = 0x7f1107b5;
  public static final int rc_location_other_is_sharing = 0x7f1107b6;
  public static final int rc_location_others_are_sharing = 0x7f1107b7;
  public static final int rc_location_others_sharing = 0x7f1107b8;
  public static final int rc_location_permission_failed = 0x7f1107b9;
  public static final int rc_location_real_time_exit_notification = 0x7f1107ba;
  public static final int rc_location_real_time_join_notification = 0x7f1107bb;
  public static final int rc_location_service_dialog_title = 0x7f1107bc;
  public static final int rc_location_sevice_dialog_confirm = 0x7f1107bd;
  public static final int rc_location_sevice_dialog_messgae = 0x7f1107be;
  public static final int rc_location_sevice_dialog_title = 0x7f1107bf;
  public static final int rc_location_sharing_ended = 0x7f1107c0;
  public static final int rc_location_sharing_exceed_max = 0x7f1107c1;
  public static final int rc_location_temp_failed = 0x7f1107c2;
  public static final int rc_location_title = 0x7f1107c3;
  public static final int rc_location_warning = 0x7f1107c4;
  public static final int rc_location_you_are_sharing = 0x7f1107c5;
  public static final int rc_media_message_default_save_path = 0x7f1107c6;
  public static final int rc_media_upload_error = 0x7f1107c7;
  /**
   * rc_mention_messages and rc_mention_title_choose_members take the two values just before the
   * rc_message_content_ run. This is because "mention" sorts before "message".
   */
  public static final int rc_mention_messages = 0x7f1107c8;
  public static final int rc_mention_title_choose_members = 0x7f1107c9;
  /**
   * The rc_message_content_ run has 14 entries, 0x7f1107ca through 0x7f1107d7. Each suffix maps to
   * a single ID, so a lookup keyed on a content kind would need its own table from kind to one of
   * these constants.
   */
  public static final int rc_message_content_burn = 0x7f1107ca;
  public static final int rc_message_content_card = 0x7f1107cb;
  public static final int rc_message_content_combine = 0x7f1107cc;
  public static final int rc_message_content_draft = 0x7f1107cd;
  public static final int rc_message_content_file = 0x7f1107ce;
  public static final int rc_message_content_image = 0x7f1107cf;
  public static final int rc_message_content_location = 0x7f1107d0;
  public static final int rc_message_content_mentioned = 0x7f1107d1;
  public static final int rc_message_content_rich_text = 0x7f1107d2;
  public static final int rc_message_content_rp = 0x7f1107d3;
  public static final int rc_message_content_sight = 0x7f1107d4;
  public static final int rc_message_content_sticker = 0x7f1107d5;
  public static final int rc_message_content_voice = 0x7f1107d6;
  public static final int rc_message_content_vst = 0x7f1107d7;
  /**
   * rc_message_too_long and rc_message_unknown continue the rc_message_ prefix. They still come
   * after the content run because "t" and "u" sort after "c".
   */
  public static final int rc_message_too_long = 0x7f1107d8;
  public static final int rc_message_unknown = 0x7f1107d9;
  public static final int rc_morning_format = 0x7f1107da;
  public static final int rc_network_exception = 0x7f1107db;
  public static final int rc_new_message_divider_content = 0x7f1107dc;
  public static final int rc_new_messages = 0x7f1107dd;
  public static final int rc_night_format = 0x7f1107de;
  public static final int rc_noon_format = 0x7f1107df;
  public static final int rc_not_prompt = 0x7f1107e0;
  /**
   * The rc_notice_ and rc_notification_ names interleave by spelling.
   * rc_notice_network_unavailable (0x7f1107e1) precedes the five rc_notification_ entries, which
   * run to 0x7f1107e6.
   */
  public static final int rc_notice_network_unavailable = 0x7f1107e1;
  public static final int rc_notification_channel_name = 0x7f1107e2;
  public static final int rc_notification_error_ssl_cert_invalid = 0x7f1107e3;
  public static final int rc_notification_new_msg = 0x7f1107e4;
  public static final int rc_notification_new_plural_msg = 0x7f1107e5;
  public static final int rc_notification_ticker_text = 0x7f1107e6;
  /**
   * The six rc_permission_ entries run from 0x7f1107e7 to 0x7f1107ec.
   * rc_permission_microphone_and_camera follows rc_permission_microphone because the shorter name
   * is its prefix.
   */
  public static final int rc_permission_background_location_grant_tip = 0x7f1107e7;
  public static final int rc_permission_camera = 0x7f1107e8;
  public static final int rc_permission_grant_needed = 0x7f1107e9;
  public static final int rc_permission_microphone = 0x7f1107ea;
  public static final int rc_permission_microphone_and_camera = 0x7f1107eb;
  public static final int rc_permission_request_failed = 0x7f1107ec;
  /**
   * Two rc_picsel_ entries come first, followed by 46 rc_picture_ entries from 0x7f1107ef through
   * 0x7f11081c. Pairs such as rc_picture_done and rc_picture_done_front_num, or rc_picture_send
   * and rc_picture_send_num, are adjacent. Adjacency does not tie them together in any way the
   * code can use.
   */
  public static final int rc_picsel_selected_max_time_span_with_param = 0x7f1107ed;
  public static final int rc_picsel_video_corrupted = 0x7f1107ee;
  public static final int rc_picture_audio = 0x7f1107ef;
  public static final int rc_picture_audio_error = 0x7f1107f0;
  public static final int rc_picture_camera = 0x7f1107f1;
  public static final int rc_picture_camera_roll = 0x7f1107f2;
  public static final int rc_picture_camera_roll_num = 0x7f1107f3;
  public static final int rc_picture_cancel = 0x7f1107f4;
  public static final int rc_picture_completed = 0x7f1107f5;
  public static final int rc_picture_confirm = 0x7f1107f6;
  public static final int rc_picture_data_exception = 0x7f1107f7;
  public static final int rc_picture_done = 0x7f1107f8;
  public static final int rc_picture_done_front_num = 0x7f1107f9;
  public static final int rc_picture_empty = 0x7f1107fa;
  public static final int rc_picture_empty_title = 0x7f1107fb;
  public static final int rc_picture_error = 0x7f1107fc;
  public static final int rc_picture_gif_tag = 0x7f1107fd;
  public static final int rc_picture_jurisdiction = 0x7f1107fe;
  public static final int rc_picture_long_chart = 0x7f1107ff;
  public static final int rc_picture_message_max_num_fir = 0x7f110800;
  public static final int rc_picture_message_max_num_sec = 0x7f110801;
  public static final int rc_picture_min_img_num = 0x7f110802;
  public static final int rc_picture_min_video_num = 0x7f110803;
  public static final int rc_picture_not_crop_data = 0x7f110804;
  public static final int rc_picture_original_image = 0x7f110805;
  public static final int rc_picture_original_image_size = 0x7f110806;
  public static final int rc_picture_pause_audio = 0x7f110807;
  public static final int rc_picture_photograph = 0x7f110808;
  public static final int rc_picture_play_audio = 0x7f110809;
  public static final int rc_picture_please = 0x7f11080a;
  public static final int rc_picture_please_select = 0x7f11080b;
  public static final int rc_picture_preview = 0x7f11080c;
  public static final int rc_picture_preview_image_num = 0x7f11080d;
  public static final int rc_picture_prompt = 0x7f11080e;
  public static final int rc_picture_prompt_content = 0x7f11080f;
  public static final int rc_picture_quit_audio = 0x7f110810;
  public static final int rc_picture_record_video = 0x7f110811;
  public static final int rc_picture_rule = 0x7f110812;
  public static final int rc_picture_save_error = 0x7f110813;
  public static final int rc_picture_save_success = 0x7f110814;
  public static final int rc_picture_select = 0x7f110815;
  public static final int rc_picture_send = 0x7f110816;
  public static final int rc_picture_send_num = 0x7f110817;
  public static final int rc_picture_stop_audio = 0x7f110818;
  public static final int rc_picture_take_picture = 0x7f110819;
  public static final int rc_picture_video_error = 0x7f11081a;
  public static final int rc_picture_video_toast = 0x7f11081b;
  public static final int rc_picture_warning = 0x7f11081c;
  /**
   * rc_plugin_location_message and rc_plugin_location_sharing take 0x7f11081d and 0x7f11081e. They
   * are independent of the rc_ext_plugin_location_ fields earlier in the list, even though the
   * names end the same way.
   */
  public static final int rc_plugin_location_message = 0x7f11081d;
  public static final int rc_plugin_location_sharing = 0x7f11081e;
  /**
   * The rc_pub_service_ names run from 0x7f11081f to 0x7f110824. rc_pub_service_info_follow and
   * rc_pub_service_info_unfollow are separate constants, not one value with a flag.
   */
  public static final int rc_pub_service_info_account = 0x7f11081f;
  public static final int rc_pub_service_info_description = 0x7f110820;
  public static final int rc_pub_service_info_enter = 0x7f110821;
  public static final int rc_pub_service_info_follow = 0x7f110822;
  public static final int rc_pub_service_info_unfollow = 0x7f110823;
  public static final int rc_pub_service_notification = 0x7f110824;
  public static final int rc_quit_custom_service = 0x7f110825;
  /**
   * rc_read_all, rc_read_receipt and rc_read_receipt_status take three consecutive values,
   * 0x7f110826 to 0x7f110828.
   */
  public static final int rc_read_all = 0x7f110826;
  public static final int rc_read_receipt = 0x7f110827;
  public static final int rc_read_receipt_status = 0x7f110828;
  public static final int rc_real_time_join_notification = 0x7f110829;
  public static final int rc_real_time_location_sharing = 0x7f11082a;
  public static final int rc_real_time_location_start = 0x7f11082b;
  /**
   * The four rc_recall_ entries (0x7f11082c to 0x7f11082f) are followed by rc_recalled_a_message.
   * rc_user_recalled_message appears much later, at 0x7f110840, because its name starts with
   * "user".
   */
  public static final int rc_recall_failed = 0x7f11082c;
  public static final int rc_recall_failed_for_network_unavailable = 0x7f11082d;
  public static final int rc_recall_overtime = 0x7f11082e;
  public static final int rc_recall_success = 0x7f11082f;
  public static final int rc_recalled_a_message = 0x7f110830;
  public static final int rc_receive_location_share_msg = 0x7f110831;
  public static final int rc_receive_new_message = 0x7f110832;
  /**
   * rc_reference, rc_reference_file and rc_reference_link follow in that order, from 0x7f110833 to
   * 0x7f110835. The bare name sorts first because it is a prefix of the other two.
   */
  public static final int rc_reference = 0x7f110833;
  public static final int rc_reference_file = 0x7f110834;
  public static final int rc_reference_link = 0x7f110835;
  public static final int rc_rejected_by_blacklist_prompt = 0x7f110836;
  public static final int rc_save_picture = 0x7f110837;
  public static final int rc_save_picture_at = 0x7f110838;
  /**
   * The rc_search entries and rc_send sit together only because of their spelling. rc_search is
   * 0x7f110839, and rc_send is 0x7f11083c.
   */
  public static final int rc_search = 0x7f110839;
  public static final int rc_search_file_prefix = 0x7f11083a;
  public static final int rc_search_no_result = 0x7f11083b;
  public static final int rc_send = 0x7f11083c;
  public static final int rc_src_file_not_found = 0x7f11083d;
  public static final int rc_unknow = 0x7f11083e;
  public static final int rc_unread_message = 0x7f11083f;
  public static final int rc_user_recalled_message = 0x7f110840;
  /**
   * The last entry closes the run at 0x7f110841. The span from the first value 0x7f1106cb is
   * 0x176, or 374, so the 375 fields cover every value in between with no gap and no repeat.
   */
  public static final int rc_video_default_saved_path = 0x7f110841;
}
