/*
 * Immutable entry whose fields all have defaults, so a no-argument constructor exists.
 */
package com.jalnorex.live.bean.game

data class JackPotVOBean(
    val avatar: String? = null,         // 头像
    val bet: Int = 0,
    val name: String? = null,           // 名称
    val ruby: Long = 0,                 // RUBY
    val time: Long = 0,
    val uid: String = ""                    // UID
)
