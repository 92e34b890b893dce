package com.jalnorex.main.bean

/**
 * Type stays 1 unless the sender sets it before posting.
 */
class EventFamilyDetailsRefresh {
//    type = 1   乐力值
//    type = 2   推荐穿戴 数据加载 和 功能 移除和穿戴
    var type:Int = 1
}
