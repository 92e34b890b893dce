/*
 * Immutable join outcome holding Long bet amounts and a String gid, with no defaults.
 */
package com.jalnorex.live.bean.game

data class GameMeJoinResultBean(val result: Int,val type: Int , val bet: Long , val allBet: Long , val ruby: Long,val gid: String)
