/*
 * Holds one activity carousel slide, with every field, including both times, stored as a nullable
 * string.
 */
package com.jalnorex.main.bean

/**
 * @description:活动中的轮播
 */
class ActivityCenterSlideBean {
    var id:String?=null
    var start_time:String?=null
    var end_time:String?=null
    var slide_pic:String?=null
    var slide_url:String?=null
    var title:String?=null
}
