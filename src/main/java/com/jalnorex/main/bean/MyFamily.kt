/*
 * Holds one family record with every field required at construction, none nullable or defaulted;
 * Serializable lets the whole record go through Java object serialization.
 */
package com.jalnorex.main.bean

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy cover all these mutable constructor properties.
 */
data class MyFamily(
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
    var members: String,
    var name: String,
    var prestige: Int,
    var ranking: Int,
    var state: String,
    var status: Int,
    var uid: String,
    var verify_time: String,
    var is_leader :String

) : Serializable
