package com.jalnorex.main.bean

/**
 * Every field is nullable with no default, so any key absent from the data stays null and must be
 * null-checked before use.
 */
class ECGameBean {
    //游戏ID
    var id: Int? = null

    //游戏链接
    var url: String? = null

    //游戏状态 1--上线中，2--开发中
    var state: Int? = null

    //游戏名字
    var gameName: String? = null

    //显示图片
    var showImg: String? = null

    //乐观人数
    var levelNum: String? = null

    //游戏介绍
    var gameDescript: String? = null

    //游戏状态
    var type: Int? = null

    //1--热门，0--非热门
    var hot_value: Int? = null

    //游戏供应商
    var gameProvider: String? = null

    //游戏图片
    var gameImage: String? = null

    //游戏语言
    var gameLanguage: String? = null

    //游戏类型
    var gameType: Int? = null

    //游戏上线地区
    var gameOnlineLocation: String? = null

    //游戏上线时间
    var gameOnlineTime: String? = null

    //创建时间
    var createdTime: String? = null

    //图片
    var logo: String? = null
}
