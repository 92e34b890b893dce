/*
 * Holds a family's data as plain serializable data classes: one outer record that nests member,
 * user and family-info records.
 */
package com.jalnorex.main.bean

import java.io.Serializable

/**
 * Java serialization of this bean works only if every nested type is Serializable too, so each
 * nested class implements it; the List fields must also hold serializable list implementations at
 * runtime.
 */
data class FamilyMyBean(
    var f_income: Int,
    var f_max_member: Int,
    var f_member: String,
    var f_member_list: List<FMember>,
    var f_member_prestige: Int,
    var f_next: Int,
    var f_out: Int,
    var f_user_info: List<FUserInfo>,
    var finfo: Finfo,
    var h5IntroduceUrl: String,
    var h5editUrl: String,
    var h5rankingUrl: String,
    var isOpenTask: Int,
    var love_data: List<FMember>,
    var max_love: Int
) : Serializable {
    /**
     * Used by both f_member_list and love_data; is_admin and is_leader are Int here.
     */
    data class FMember(
        var avatar: String,
        var is_admin: Int,
        var is_leader: Int,
        var isliving: String,
        var uid: String
    ) : Serializable

    /**
     * Here is_admin and is_leader are Strings, unlike the Int flags in FMember, so comparisons
     * must use the matching type.
     */
    data class FUserInfo(
        var family_id: String,
        var id: String,
        var is_admin: String,
        var is_leader: String,
        var uid: String
    ) : Serializable

    /**
     * Carries the family's own profile fields together with numeric limits such as max_member and
     * max_admin.
     */
    data class Finfo(
        var avatar: String,
        var back_image: String,
        var country: String,
        var family_level: Int,
        var family_level_img: String,
        var family_next: Int,
        var familynum: String,
        var familynum_prefix: String,
        var id: String,
        var introduce: String,
        var like_liveuid: String,
        var max_admin: Int,
        var max_like_live: Int,
        var max_member: Int,
        var name: String,
        var prestige: Int,
        var state: String,
        var uid: String,
        var verify_time: String
    ) : Serializable
}
