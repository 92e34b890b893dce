/*
 * Describes one noble level and its privilege list as a Serializable bean whose fields all start
 * null, so every reader must handle unset values.
 */
package com.jalnorex.main.bean

import java.io.Serializable

class NobleLevelListBean :Serializable{
       var currentPrivilegesNum: Int ?=null
       var nobleLevel: Int ?=null
       var nobleAvatarFrame: String ?=null
       var nobleAvatarPendant: String ?=null
       var nobleCar: String ?=null
       var nobleExpireTime: String ?=null
       var nobleName: String ?=null
       var nobleOpenStatus: Boolean ?=null
       var privilegeList: List<Privilege> ?=null
       var openUnit: String ?=null
       var needCoin: Int ?=null

    /**
     * Privilege is Serializable as well, because privilegeList is serialized along with its
     * parent.
     */
    class Privilege :Serializable{
        var name:String ?=null
        var state: Int ?=null
        var icon: String ?=null
        var showIcon: String ?=null
    }
}
