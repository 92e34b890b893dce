/*
 * MVP view for the chat assistant screen: shows loaded settings, learns when a save succeeded, and
 * exposes a Context.
 */
package com.jalnorex.main.contract

import android.content.Context
import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.live.bean.ChatAssistantBean

interface ChatAssistantView : MvpView {
    fun showAssistantInfo(bean: ChatAssistantBean)

    fun onSaveSuccess()

    val context: Context
}
