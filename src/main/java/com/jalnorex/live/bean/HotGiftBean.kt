package com.jalnorex.live.bean

class HotGiftBean {
    /**
     * user_nickname : 观众昵称
     * user_avatar : 观众头像
     * vj_nickname : 主播昵称
     * vj_uid : 主播ID
     * vj_avatar : 主播头像
     * room_id : 房间id
     * user_uid : 观众id
     * islive : 是否在直播
     */
    var user_nickname: String? = null
    var user_avatar: String? = null
    var vj_nickname: String? = null
    var vj_uid: String? = null
    var vj_avatar: String? = null
    var stream: String? = null
    var room_id: String? = null
    var user_uid: String? = null
    /**
     * The numeric fields default to 0, while the string fields default to null.
     */
    var type = 0
    var second = 0
    var islive = 0
}
