/*
 * Holds one tab entry, with every field an optional string.
 */
package com.jalnorex.main.bean

class ECTabBean {
    var id: String?= null
    var href: String?= null
    var name: String?= null
    var thumb: String?= null
    var num: String?= null
    var img: String?= null
}
