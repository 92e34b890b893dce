/*
 * Holds one anchor's profile and medals; every property is non-null with no default, so all twelve
 * must be supplied.
 */
package com.jalnorex.main.bean

data class FamilyLikeAnchorBean (
    var avatar: String,
    var goodnum: String,
    var header_frame: HeaderFrame,
    var identityicon: String,
    var level_anchor: String,
    var level_anchor_icon: String,
    var medal_count: Int,
    var sex: Int,
    var uid: Int,
    var signature: String,
    var user_nicename: String,
    var wear_medal: List<MedalWearBean>
)
