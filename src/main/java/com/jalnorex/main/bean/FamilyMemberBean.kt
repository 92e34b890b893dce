/*
 * Holds one family member record; prestige is the only numeric field, while the leader and admin
 * flags stay strings.
 */
package com.jalnorex.main.bean

class FamilyMemberBean {
    var id: String? = null
    var uid: String? = null
    var avatar: String? = null
    var user_nicename: String? = null
    var family_id: String? = null
    var prestige: Int? = null
    var is_leader: String? = null //0:不是，1:族长
    var is_admin: String? = null  //0:不是，1:管理
    var create_time: String? = null
    var update_time //时间 字符串 只用来比较
            : String? = null
}
