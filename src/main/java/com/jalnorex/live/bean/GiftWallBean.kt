/*
 * Groups an explain URL, a username and a ratio with the Completed and Uncompleted sections.
 */
package com.jalnorex.live.bean

data class GiftWallBean(
    var h5ExplainUrl: String,
    var username: String,
    var completed: Completed,
    var ratio: String,
    var uncompleted: Uncompleted
)
