package com.jalnorex.main.bean

/**
 * One row of the noble privilege settings: name and a grey title after it, and the switch state.
 */
class NoblePrivilegeSettingBean {
    var name: String = ""
    var title: String = ""
    var isCheck: Boolean = false
}
