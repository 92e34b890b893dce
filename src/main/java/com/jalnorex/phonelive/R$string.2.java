/*
 * Maps string resource names to 32-bit Android resource identifiers: 438 public static final int
 * fields and a private constructor, with no state, logic or call order. The names run in ascending
 * character-code order, and each value is exactly one above the value before it. Every value keeps
 * the standard Android layout 0xPPTTEEEE: a package byte of 0x7f, a type byte of 0x11 on every
 * field here, and a 16-bit entry index. The first field has entry 0x09dd (2525) and the last has
 * 0x0b92 (2962), which gives 2962 - 2525 + 1 = 438 entries with no gap or repeat.
 */
package com.jalnorex.phonelive;

// Generated string resource identifiers.
public final class R$string {
  /**
   * Each of these fields is a compile-time constant, so javac copies its value into every class
   * that reads it rather than reading this field at run time. If a value here changes, every
   * caller must be recompiled or it will keep the old number. Because the fields are final
   * constants, they can also be used as switch case labels. Worked value: 0x7f1109dd splits into
   * package 0x7f, type 0x11 and entry 0x09dd, which is 9*256 + 221 = 2525.
   */
  public static final int sticker_mengtutu=0x7f1109dd;

  public static final int sticker_pighead=0x7f1109de;

  public static final int sticker_qicaimaomi=0x7f1109df;

  public static final int sticker_shengdangxiaonilu=0x7f1109e0;

  public static final int sticker_shengdantiezhi=0x7f1109e1;

  public static final int sticker_tianshi=0x7f1109e2;

  public static final int sticker_tubaibai=0x7f1109e3;

  /**
   * This entry comes after every sticker_ name because names are sorted by character code: '_'
   * (0x5F) is lower than 's' (0x73), so "sticker_..." sorts before "stickers". That places it at
   * entry 0x09e4, one above sticker_tubaibai at 0x09e3.
   */
  public static final int stickers=0x7f1109e4;

  /**
   * A name that is a prefix of another sorts first, so stop (0x09e5) comes just before
   * stop_network_test (0x09e6) and the other stop_ names. Inserting a new name in the middle of
   * this run would shift every id after it by one.
   */
  public static final int stop=0x7f1109e5;

  public static final int stop_network_test=0x7f1109e6;

  public static final int stop_play_stream=0x7f1109e7;

  public static final int stop_publish_aux=0x7f1109e8;

  public static final int stop_publish_main=0x7f1109e9;

  public static final int stop_record=0x7f1109ea;

  /**
   * Uppercase letters sort before '_' by character code ('I' is 0x49, '_' is 0x5F). That is why
   * streamId_null (0x09eb) comes before stream_id_describe (0x09ec), even though a
   * case-insensitive sort could order them differently.
   */
  public static final int streamId_null=0x7f1109eb;

  public static final int stream_id_describe=0x7f1109ec;

  public static final int stream_id_equal_error=0x7f1109ed;

  public static final int stream_request=0x7f1109ee;

  public static final int string_top_up_tip=0x7f1109ef;

  public static final int submit_success=0x7f1109f0;

  public static final int sure=0x7f1109f1;

  public static final int sure_buy=0x7f1109f2;

  public static final int sure_charge=0x7f1109f3;

  public static final int sure_leave_live_room=0x7f1109f4;

  public static final int sure_to_use=0x7f1109f5;

  /**
   * The field name is used exactly as declared. Renaming it would change the sort position of the
   * fields around it and break every caller that refers to it by this name.
   */
  public static final int sure_turn_off_lication=0x7f1109f6;

  public static final int surfaceTexture_describe=0x7f1109f7;

  public static final int syncTexture2D_describe=0x7f1109f8;

  public static final int system_default_channel=0x7f1109f9;

  public static final int tab_contact_tab_text=0x7f1109fa;

  public static final int tab_conversation_tab_text=0x7f1109fb;

  public static final int tab_profile_tab_text=0x7f1109fc;

  public static final int take_photo=0x7f1109fd;

  public static final int talents_verification=0x7f1109fe;

  /**
   * This entry ends the 0x09xx block at index 0x09ff (2559). The next field, task_center, takes
   * 0x0a00 (2560): the carry moves into the next hex digit, but the step is still exactly one.
   */
  public static final int task=0x7f1109ff;

  public static final int task_center=0x7f110a00;

  public static final int tcp_speed=0x7f110a01;

  public static final int terribly_sorry=0x7f110a02;

  public static final int test_connectivity=0x7f110a03;

  public static final int test_custom_action=0x7f110a04;

  public static final int test_custom_message=0x7f110a05;

  public static final int text_close=0x7f110a06;

  public static final int text_expend=0x7f110a07;

  public static final int thin_waist=0x7f110a08;

  public static final int think_again=0x7f110a09;

  public static final int three_medal=0x7f110a0a;

  public static final int time=0x7f110a0b;

  public static final int time_end=0x7f110a0c;

  public static final int time_reduce=0x7f110a0d;

  public static final int time_reduce_1=0x7f110a0e;

  public static final int time_reset=0x7f110a0f;

  public static final int tip_diamond_not_enough=0x7f110a10;

  /**
   * tips (0x0a11) sorts before tips_empty_group_member and tips_empty_group_type, and tipsy
   * (0x0a14) comes after both, because '_' (0x5F) is lower than 'y' (0x79). This gives four
   * consecutive ids from 0x0a11 to 0x0a14.
   */
  public static final int tips=0x7f110a11;

  public static final int tips_empty_group_member=0x7f110a12;

  public static final int tips_empty_group_type=0x7f110a13;

  public static final int tipsy=0x7f110a14;

  public static final int title_app_name=0x7f110a15;

  public static final int to_change_into=0x7f110a16;

  public static final int toast_delete_failed=0x7f110a17;

  public static final int toast_delete_succeed=0x7f110a18;

  public static final int toast_not_detect_body=0x7f110a19;

  public static final int toast_not_detect_face=0x7f110a1a;

  public static final int toast_not_detect_face_or_body=0x7f110a1b;

  public static final int toast_not_detect_gesture=0x7f110a1c;

  public static final int tobe_fans_tip=0x7f110a1d;

  public static final int today_contribute=0x7f110a1e;

  public static final int toggle_player=0x7f110a1f;

  public static final int toggle_ratio=0x7f110a20;

  public static final int toggle_render=0x7f110a21;

  public static final int tokyo=0x7f110a22;

  public static final int tool=0x7f110a23;

  public static final int tool_zoom_out=0x7f110a24;

  public static final int total=0x7f110a25;

  public static final int total_receive=0x7f110a26;

  public static final int tracks=0x7f110a27;

  public static final int transfer_successfully=0x7f110a28;

  public static final int try_later=0x7f110a29;

  public static final int try_listen=0x7f110a2a;

  /**
   * The capitalised suffixes NoOpenTips, Paper, Rock and Scissors take 0x0a2b through 0x0a2e,
   * ahead of the lowercase turntable_add at 0x0a2f, since every uppercase ASCII letter sorts below
   * every lowercase one. The turntable_ run ends with turntable_title at 0x0a39.
   */
  public static final int turntable_NoOpenTips=0x7f110a2b;

  public static final int turntable_Paper=0x7f110a2c;

  public static final int turntable_Rock=0x7f110a2d;

  public static final int turntable_Scissors=0x7f110a2e;

  public static final int turntable_add=0x7f110a2f;

  public static final int turntable_custom=0x7f110a30;

  public static final int turntable_default=0x7f110a31;

  public static final int turntable_edit=0x7f110a32;

  public static final int turntable_icon=0x7f110a33;

  public static final int turntable_limit=0x7f110a34;

  public static final int turntable_number=0x7f110a35;

  public static final int turntable_option=0x7f110a36;

  public static final int turntable_result=0x7f110a37;

  public static final int turntable_save=0x7f110a38;

  public static final int turntable_title=0x7f110a39;

  /**
   * The tx_ run starts here at 0x0a3a and ends at tx_web_refresh_hint, 0x0abe. Worked count:
   * 0x0abe - 0x0a3a = 0x84 = 132, plus one gives 133 consecutive tx_ fields, because no other name
   * sorts inside this range.
   */
  public static final int tx_appid=0x7f110a3a;

  public static final int tx_appsign=0x7f110a3b;

  public static final int tx_asyn_i420_mem=0x7f110a3c;

  public static final int tx_basic_login_room=0x7f110a3d;

  public static final int tx_basic_login_room_ok=0x7f110a3e;

  public static final int tx_basic_logout_room=0x7f110a3f;

  public static final int tx_basic_logout_room_ok=0x7f110a40;

  public static final int tx_basic_play=0x7f110a41;

  public static final int tx_basic_play_ok=0x7f110a42;

  public static final int tx_basic_preview_ok=0x7f110a43;

  public static final int tx_basic_publish=0x7f110a44;

  public static final int tx_basic_publish_ok=0x7f110a45;

  public static final int tx_basic_stop_play=0x7f110a46;

  public static final int tx_basic_stop_play_ok=0x7f110a47;

  public static final int tx_basic_stop_publish=0x7f110a48;

  public static final int tx_basic_stop_publish_ok=0x7f110a49;

  public static final int tx_camera=0x7f110a4a;

  public static final int tx_capture_device=0x7f110a4b;

  public static final int tx_capture_mirror=0x7f110a4c;

  public static final int tx_code_demo=0x7f110a4d;

  public static final int tx_common=0x7f110a4e;

  public static final int tx_confirm_publish=0x7f110a4f;

  public static final int tx_copy_success=0x7f110a50;

  public static final int tx_copyed=0x7f110a51;

  public static final int tx_current_stream_delete=0x7f110a52;

  public static final int tx_end_live=0x7f110a53;

  public static final int tx_enter_live=0x7f110a54;

  public static final int tx_env=0x7f110a55;

  public static final int tx_filter_type=0x7f110a56;

  public static final int tx_get_appid=0x7f110a57;

  public static final int tx_get_appid_guide=0x7f110a58;

  public static final int tx_hardware_decode_describe=0x7f110a59;

  public static final int tx_hardware_encode_describe=0x7f110a5a;

  public static final int tx_has_no_fu_authpack=0x7f110a5b;

  public static final int tx_id_cannot_null=0x7f110a5c;

  public static final int tx_im_bar_msg=0x7f110a5d;

  public static final int tx_im_bc_msg=0x7f110a5e;

  public static final int tx_im_cc_msg=0x7f110a5f;

  public static final int tx_im_me=0x7f110a60;

  public static final int tx_im_msg_list=0x7f110a61;

  public static final int tx_im_send=0x7f110a62;

  public static final int tx_im_send_bar_fail=0x7f110a63;

  public static final int tx_im_send_bar_ok=0x7f110a64;

  public static final int tx_im_send_bc_fail=0x7f110a65;

  public static final int tx_im_send_bc_ok=0x7f110a66;

  public static final int tx_im_send_cc_fail=0x7f110a67;

  public static final int tx_im_send_cc_ok=0x7f110a68;

  public static final int tx_im_user_list=0x7f110a69;

  public static final int tx_init_failure=0x7f110a6a;

  public static final int tx_init_sdk=0x7f110a6b;

  public static final int tx_init_sdk_fail=0x7f110a6c;

  public static final int tx_init_sdk_ok=0x7f110a6d;

  public static final int tx_init_success=0x7f110a6e;

  /**
   * tx_initsdk (0x0a6f) follows tx_init_success (0x0a6e) rather than coming before the tx_init_
   * names, because '_' sorts below 's'. The same rule puts tx_initsdk_title right after it at
   * 0x0a70.
   */
  public static final int tx_initsdk=0x7f110a6f;

  public static final int tx_initsdk_title=0x7f110a70;

  public static final int tx_leave_live=0x7f110a71;

  public static final int tx_log=0x7f110a72;

  public static final int tx_login=0x7f110a73;

  public static final int tx_login_console=0x7f110a74;

  public static final int tx_login_room=0x7f110a75;

  public static final int tx_login_room_failure=0x7f110a76;

  public static final int tx_login_room_guide=0x7f110a77;

  public static final int tx_login_room_ing=0x7f110a78;

  public static final int tx_login_room_success=0x7f110a79;

  public static final int tx_login_room_title=0x7f110a7a;

  public static final int tx_logout_room_finish=0x7f110a7b;

  public static final int tx_mem_gl_texture_2d=0x7f110a7c;

  public static final int tx_mem_rgba32=0x7f110a7d;

  public static final int tx_menu_copy_link=0x7f110a7e;

  public static final int tx_mic_state=0x7f110a7f;

  public static final int tx_mirror=0x7f110a80;

  public static final int tx_mixer_hint=0x7f110a81;

  public static final int tx_mixer_mix=0x7f110a82;

  public static final int tx_mixer_publish=0x7f110a83;

  public static final int tx_mixer_publish_fail=0x7f110a84;

  public static final int tx_mixer_publish_ok=0x7f110a85;

  public static final int tx_mixer_publish_request=0x7f110a86;

  public static final int tx_mixer_start_fail=0x7f110a87;

  public static final int tx_mixer_start_ok=0x7f110a88;

  public static final int tx_mixer_step1=0x7f110a89;

  public static final int tx_mixer_step2=0x7f110a8a;

  public static final int tx_mixer_step3=0x7f110a8b;

  public static final int tx_mixer_stop_fail=0x7f110a8c;

  public static final int tx_mixer_stop_ok=0x7f110a8d;

  public static final int tx_mixer_stop_publish=0x7f110a8e;

  public static final int tx_mixer_stop_publish_ok=0x7f110a8f;

  public static final int tx_mixer_usage_content=0x7f110a90;

  public static final int tx_mixer_usage_title=0x7f110a91;

  /**
   * The tx_module_ names take eleven consecutive ids, from 0x0a92 (2706) to 0x0a9c (2716). Worked
   * count: 2716 - 2706 + 1 = 11, one id per field.
   */
  public static final int tx_module_basic=0x7f110a92;

  public static final int tx_module_custom_capture=0x7f110a93;

  public static final int tx_module_custom_capture_faceu=0x7f110a94;

  public static final int tx_module_custom_cdn_publish=0x7f110a95;

  public static final int tx_module_custom_render=0x7f110a96;

  public static final int tx_module_im=0x7f110a97;

  public static final int tx_module_mediaplayer=0x7f110a98;

  public static final int tx_module_mixer=0x7f110a99;

  public static final int tx_module_play=0x7f110a9a;

  public static final int tx_module_publish=0x7f110a9b;

  public static final int tx_module_soundlevelandspectrum=0x7f110a9c;

  public static final int tx_play_fail=0x7f110a9d;

  public static final int tx_play_guide=0x7f110a9e;

  public static final int tx_play_success=0x7f110a9f;

  public static final int tx_play_title=0x7f110aa0;

  public static final int tx_playing=0x7f110aa1;

  public static final int tx_publish_fail=0x7f110aa2;

  public static final int tx_publish_guide=0x7f110aa3;

  public static final int tx_publish_success=0x7f110aa4;

  public static final int tx_publish_title=0x7f110aa5;

  public static final int tx_publishing=0x7f110aa6;

  public static final int tx_room_id_is_no_null=0x7f110aa7;

  public static final int tx_save=0x7f110aa8;

  public static final int tx_sdk_not_init=0x7f110aa9;

  public static final int tx_set_play_view_mode_failure=0x7f110aaa;

  public static final int tx_setting=0x7f110aab;

  public static final int tx_speaker=0x7f110aac;

  public static final int tx_start_live=0x7f110aad;

  public static final int tx_start_play=0x7f110aae;

  public static final int tx_start_publish=0x7f110aaf;

  public static final int tx_start_publish_title=0x7f110ab0;

  public static final int tx_stop_play=0x7f110ab1;

  public static final int tx_stop_publish_finish=0x7f110ab2;

  public static final int tx_stream_id_cannot_null=0x7f110ab3;

  public static final int tx_surface_texture=0x7f110ab4;

  public static final int tx_sync_gl_texture_2d=0x7f110ab5;

  public static final int tx_test_env=0x7f110ab6;

  public static final int tx_title=0x7f110ab7;

  public static final int tx_title_advance=0x7f110ab8;

  public static final int tx_title_quickstart=0x7f110ab9;

  public static final int tx_uninit_sdk=0x7f110aba;

  public static final int tx_uninit_sdk_fail=0x7f110abb;

  public static final int tx_uninit_sdk_ok=0x7f110abc;

  public static final int tx_video_filter=0x7f110abd;

  public static final int tx_web_refresh_hint=0x7f110abe;

  /**
   * The txt_ names start only after the whole tx_ run has ended, because in "tx_" and "txt" the
   * third characters compare as '_' (0x5F) against 't' (0x74). This gives txt_audio_effect_player
   * the entry 0x0abf, one past the last tx_ id.
   */
  public static final int txt_audio_effect_player=0x7f110abf;

  public static final int txt_custom_audio_io=0x7f110ac0;

  public static final int txt_login_multi_room=0x7f110ac1;

  public static final int txt_network_test=0x7f110ac2;

  public static final int txt_record_data=0x7f110ac3;

  public static final int txt_title_aux=0x7f110ac4;

  public static final int txt_title_mixing=0x7f110ac5;

  public static final int txt_title_sound_processing=0x7f110ac6;

  public static final int txt_title_video_talk=0x7f110ac7;

  public static final int typing=0x7f110ac8;

  /**
   * The five ucrop_ fields hold 0x0ac9 through 0x0acd, and un_download follows at 0x0ace. The id
   * order follows the name sort, not any grouping of names by prefix.
   */
  public static final int ucrop_error_input_data_is_absent=0x7f110ac9;

  public static final int ucrop_label_edit_photo=0x7f110aca;

  public static final int ucrop_label_original=0x7f110acb;

  public static final int ucrop_menu_crop=0x7f110acc;

  public static final int ucrop_mutate_exception_hint=0x7f110acd;

  public static final int un_download=0x7f110ace;

  public static final int un_follow=0x7f110acf;

  public static final int unblock_black=0x7f110ad0;

  public static final int understand_more=0x7f110ad1;

  public static final int unfilled=0x7f110ad2;

  public static final int unique_nickname=0x7f110ad3;

  public static final int unlock_item=0x7f110ad4;

  public static final int unlock_item_to_be=0x7f110ad5;

  public static final int unread=0x7f110ad6;

  public static final int unsupported_message=0x7f110ad7;

  public static final int up_link_bitrate=0x7f110ad8;

  public static final int update_immediately=0x7f110ad9;

  public static final int upload=0x7f110ada;

  public static final int upload_icon_tip=0x7f110adb;

  public static final int user_dressing_up=0x7f110adc;

  public static final int user_edit_voice_signature=0x7f110add;

  public static final int user_id=0x7f110ade;

  public static final int user_info=0x7f110adf;

  public static final int user_info_avater_title=0x7f110ae0;

  public static final int user_info_cruelly=0x7f110ae1;

  public static final int user_info_error=0x7f110ae2;

  public static final int user_info_know=0x7f110ae3;

  public static final int user_info_title=0x7f110ae4;

  public static final int user_medal_all=0x7f110ae5;

  public static final int user_medal_online=0x7f110ae6;

  public static final int user_name_describe=0x7f110ae7;

  public static final int user_rank=0x7f110ae8;

  public static final int user_rank_rich=0x7f110ae9;

  public static final int user_rank_talent=0x7f110aea;

  public static final int user_sign=0x7f110aeb;

  public static final int user_voice_room=0x7f110aec;

  public static final int userid_describe=0x7f110aed;

  /**
   * uset_info_tip (0x0aee) follows userid_describe (0x0aed) because the fourth characters compare
   * as 'r' against 't'. The name is kept exactly as declared.
   */
  public static final int uset_info_tip=0x7f110aee;

  public static final int v_cache=0x7f110aef;

  public static final int value_gift_bag=0x7f110af0;

  public static final int vdec=0x7f110af1;

  public static final int verification_avatar_tip=0x7f110af2;

  public static final int verification_code=0x7f110af3;

  public static final int verification_code_send=0x7f110af4;

  public static final int version_latest=0x7f110af5;

  public static final int version_update_title=0x7f110af6;

  public static final int video=0x7f110af7;

  public static final int video_all_class=0x7f110af8;

  public static final int video_call=0x7f110af9;

  public static final int video_choose_class=0x7f110afa;

  public static final int video_choose_music=0x7f110afb;

  public static final int video_class=0x7f110afc;

  public static final int video_code_id=0x7f110afd;

  public static final int video_comment=0x7f110afe;

  /**
   * At 0x0aff (2815) this field closes the 0x0axx block. The next field, video_comment_collapsed,
   * begins the 0x0bxx block at 0x0b00 (2816), with the same single step.
   */
  public static final int video_comment_cannot_self=0x7f110aff;

  public static final int video_comment_collapsed=0x7f110b00;

  public static final int video_comment_expand=0x7f110b01;

  public static final int video_comment_reply=0x7f110b02;

  public static final int video_comment_reply_2=0x7f110b03;

  public static final int video_cover_img_failed=0x7f110b04;

  public static final int video_cut_tip=0x7f110b05;

  public static final int video_delete=0x7f110b06;

  public static final int video_download_failed=0x7f110b07;

  public static final int video_download_success=0x7f110b08;

  public static final int video_edit_clear=0x7f110b09;

  public static final int video_edit_cover=0x7f110b0a;

  public static final int video_edit_cover_tip=0x7f110b0b;

  public static final int video_edit_cut=0x7f110b0c;

  public static final int video_edit_cut_tip=0x7f110b0d;

  public static final int video_edit_cut_tip_2=0x7f110b0e;

  public static final int video_edit_delete_music=0x7f110b0f;

  public static final int video_edit_exit=0x7f110b10;

  public static final int video_edit_exit_1=0x7f110b11;

  public static final int video_edit_filter=0x7f110b12;

  public static final int video_edit_origin=0x7f110b13;

  public static final int video_edit_status_error=0x7f110b14;

  public static final int video_exit=0x7f110b15;

  public static final int video_generate_failed=0x7f110b16;

  public static final int video_generate_success=0x7f110b17;

  public static final int video_give_up_pub=0x7f110b18;

  public static final int video_interrupt=0x7f110b19;

  public static final int video_link_mic=0x7f110b1a;

  public static final int video_live_time_day=0x7f110b1b;

  public static final int video_live_time_title=0x7f110b1c;

  public static final int video_local=0x7f110b1d;

  public static final int video_music_favorite=0x7f110b1e;

  public static final int video_music_hot=0x7f110b1f;

  public static final int video_music_ware=0x7f110b20;

  public static final int video_my_video=0x7f110b21;

  public static final int video_no_comment=0x7f110b22;

  public static final int video_no_local=0x7f110b23;

  public static final int video_no_more_video=0x7f110b24;

  public static final int video_no_video_home_1=0x7f110b25;

  public static final int video_no_video_home_2=0x7f110b26;

  public static final int video_no_video_home_3=0x7f110b27;

  public static final int video_process_1=0x7f110b28;

  public static final int video_process_2=0x7f110b29;

  public static final int video_process_cancel=0x7f110b2a;

  public static final int video_process_failed=0x7f110b2b;

  public static final int video_pub=0x7f110b2c;

  public static final int video_pub_des_tip=0x7f110b2d;

  public static final int video_pub_failed=0x7f110b2e;

  public static final int video_pub_ing=0x7f110b2f;

  public static final int video_pub_pub=0x7f110b30;

  public static final int video_pub_save=0x7f110b31;

  public static final int video_pub_success=0x7f110b32;

  public static final int video_pub_success_2=0x7f110b33;

  public static final int video_re_record=0x7f110b34;

  public static final int video_record_audio_failed=0x7f110b35;

  public static final int video_record_camera=0x7f110b36;

  public static final int video_record_camera_failed=0x7f110b37;

  public static final int video_record_delete_last=0x7f110b38;

  public static final int video_record_failed=0x7f110b39;

  public static final int video_record_flash=0x7f110b3a;

  /**
   * The five video_record_speed_ fields run from 0x0b3b to 0x0b3f, so their entry index equals
   * 0x0b3a plus the numeric suffix. That holds only while the suffixed names stay adjacent and
   * sorted by digit.
   */
  public static final int video_record_speed_1=0x7f110b3b;

  public static final int video_record_speed_2=0x7f110b3c;

  public static final int video_record_speed_3=0x7f110b3d;

  public static final int video_record_speed_4=0x7f110b3e;

  public static final int video_record_speed_5=0x7f110b3f;

  public static final int video_record_tip_2=0x7f110b40;

  public static final int video_record_tip_3=0x7f110b41;

  public static final int video_record_tip_4=0x7f110b42;

  public static final int video_record_tip_5=0x7f110b43;

  public static final int video_report_submit=0x7f110b44;

  public static final int video_report_tip_1=0x7f110b45;

  public static final int video_report_tip_2=0x7f110b46;

  public static final int video_report_tip_3=0x7f110b47;

  public static final int video_report_tip_4=0x7f110b48;

  /**
   * No video_report_tip_5 field exists, yet tip_6 (0x0b49) sits directly after tip_4 (0x0b48). Ids
   * are numbered over the names actually declared, so a skipped suffix leaves no hole in the
   * values.
   */
  public static final int video_report_tip_6=0x7f110b49;

  public static final int video_say_something=0x7f110b4a;

  public static final int video_scroll_top=0x7f110b4b;

  public static final int video_search_music=0x7f110b4c;

  public static final int video_success_save_to_photo=0x7f110b4d;

  public static final int video_use=0x7f110b4e;

  public static final int video_use_video=0x7f110b4f;

  public static final int view_original_image=0x7f110b50;

  public static final int viewers=0x7f110b51;

  public static final int visitors_tip=0x7f110b52;

  public static final int visitors_title1=0x7f110b53;

  /**
   * visitors_title3 (0x0b54) directly follows visitors_title1 (0x0b53) for the same reason: ids
   * follow declared names, not the digits inside them.
   */
  public static final int visitors_title3=0x7f110b54;

  public static final int vj_label=0x7f110b55;

  public static final int vj_wish=0x7f110b56;

  public static final int vj_wish_title=0x7f110b57;

  public static final int voice_call=0x7f110b58;

  public static final int voice_change=0x7f110b59;

  public static final int voice_invite=0x7f110b5a;

  public static final int voice_invite_accepted=0x7f110b5b;

  public static final int voice_invite_fans=0x7f110b5c;

  public static final int voice_invite_success=0x7f110b5d;

  public static final int voice_invite_title=0x7f110b5e;

  public static final int voice_invite_title2=0x7f110b5f;

  public static final int voice_invited=0x7f110b60;

  public static final int voice_live=0x7f110b61;

  public static final int voice_live_end=0x7f110b62;

  public static final int voice_mute_off=0x7f110b63;

  public static final int voice_mute_on=0x7f110b64;

  public static final int voice_room=0x7f110b65;

  public static final int voice_seat_on_fail=0x7f110b66;

  /**
   * wait (0x0b67) sorts before wait_for_accept_pk and wait_please because it is their prefix. The
   * waiting_ name comes after those because 'i' (0x69) is higher than '_' (0x5F).
   */
  public static final int wait=0x7f110b67;

  public static final int wait_for_accept_pk=0x7f110b68;

  public static final int wait_please=0x7f110b69;

  public static final int waiting_list=0x7f110b6a;

  public static final int wallet=0x7f110b6b;

  public static final int wallet_income=0x7f110b6c;

  public static final int wallet_tip_1=0x7f110b6d;

  public static final int wallet_tip_2=0x7f110b6e;

  public static final int wallet_tip_3=0x7f110b6f;

  public static final int wallet_tip_4=0x7f110b70;

  public static final int wallet_tip_5=0x7f110b71;

  public static final int want_lottery=0x7f110b72;

  public static final int warm=0x7f110b73;

  public static final int weariness=0x7f110b74;

  public static final int welcome_live=0x7f110b75;

  public static final int welcome_live_secretary=0x7f110b76;

  public static final int welcome_title=0x7f110b77;

  public static final int win_coins=0x7f110b78;

  public static final int win_ruby=0x7f110b79;

  public static final int win_silver=0x7f110b7a;

  public static final int winner_strek_record=0x7f110b7b;

  public static final int winter_sun=0x7f110b7c;

  public static final int wish_default=0x7f110b7d;

  public static final int wish_num_ed_hint=0x7f110b7e;

  public static final int wish_tips=0x7f110b7f;

  public static final int wish_title=0x7f110b80;

  public static final int wish_user_no=0x7f110b81;

  public static final int wish_user_title=0x7f110b82;

  public static final int withdraw=0x7f110b83;

  public static final int withdraw_message=0x7f110b84;

  public static final int withdraw_message_other=0x7f110b85;

  public static final int withdraw_message_you=0x7f110b86;

  /**
   * The names ya_ya_name and yaya_noble are used as they stand. ya_ya_name (0x0b87) sorts first
   * because its third character '_' is lower than 'y'.
   */
  public static final int ya_ya_name=0x7f110b87;

  public static final int yaya_noble=0x7f110b88;

  public static final int yaya_official_title=0x7f110b89;

  public static final int yaya_platform_norms=0x7f110b8a;

  public static final int yaya_secretary=0x7f110b8b;

  public static final int yaya_store=0x7f110b8c;

  public static final int year=0x7f110b8d;

  public static final int yesterday=0x7f110b8e;

  public static final int you_not_noble=0x7f110b8f;

  public static final int zhiganhui_1=0x7f110b90;

  public static final int ziran=0x7f110b91;

  /**
   * This is the highest id here, 0x7f110b92, with entry 0x0b92 = 11*256 + 9*16 + 2 = 2962. A field
   * added after it in sort order would take 0x0b93.
   */
  public static final int ziran_1=0x7f110b92;

  /**
   * The private constructor, together with the final modifier on the class, prevents instances and
   * subclasses. The class only serves as a namespace for the static constants above, so nothing
   * ever needs an object of it.
   */
  private R$string() {
  }
}
