package com.jalnorex.common.custom

import android.content.Context
import android.view.WindowManager

/**
 * The one floating live window of the app: shows a FloatView with the given adapter over every
 * screen, remembers which stream it plays, and whether floating is enabled and playing.
 */
class FloatManager private constructor(private val appContext: Context) {

    private var floatView: FloatView? = null
    private var playUrl: String? = null

    /**
     * Shows the window for the stream at playUrl; a window already shown is replaced.
     */
    fun show(adapter: FloatView.FloatAdapter, playUrl: String?) {
        dismiss()
        val view = FloatView(appContext)
        view.setAdapter(adapter)
        view.show(appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
        floatView = view
        this.playUrl = playUrl
        playing = true
    }

    /**
     * Stream of the window while one is shown, else null.
     */
    fun getPlayUrl(): String? = playUrl

    fun dismiss() {
        floatView?.dismiss()
        floatView = null
        playUrl = null
        playing = false
    }

    companion object {
        private var instance: FloatManager? = null
        private var enabled = false
        private var playing = false

        @JvmStatic
        fun getInstance(context: Context): FloatManager {
            return instance ?: FloatManager(context.applicationContext ?: context).also { instance = it }
        }

        /**
         * Whether leaving a room keeps its stream in the floating window.
         */
        @JvmStatic
        fun isEnabled(): Boolean = enabled

        @JvmStatic
        fun setEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        @JvmStatic
        fun isPlaying(): Boolean = playing

        @JvmStatic
        fun setPlaying(playing: Boolean) {
            this.playing = playing
        }
    }
}
