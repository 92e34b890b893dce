/*
 * Serializable holder for a nickname, avatar and privilege count, all nullable.
 */
package com.jalnorex.main.bean

import java.io.Serializable

class CommonInfo : Serializable {
    var userNicename: String? = null
    var avatar: String? = null
    var totalPrivilegesNum: Int? = null
}
