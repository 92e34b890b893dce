/*
 * Holds one family application record as nullable strings; Serializable lets it pass through Java
 * object serialization.
 */
package com.jalnorex.main.bean

import java.io.Serializable

class FamilyApplyListBean : Serializable {
    var id: String? = null
    var uid: String? = null
    var family_id:String? =null
    var members: String? = null
    var prestige: String? = null
    var state: String? = null
    var type: String? = null
    var create_time: String? = null
    var name: String? = null
    var avatar: String? = null
}
