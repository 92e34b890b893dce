/*
 * Binds each VoiceBean to a cover image loaded from its avatar and a name line. Null beans are
 * skipped.
 */
package com.jalnorex.main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.bean.VoiceBean
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.main.R

class HomeVoiceListAdapter : BaseQuickAdapter<VoiceBean, BaseViewHolder>(R.layout.item_main_home_live_left) {
    override fun convert(helper: BaseViewHolder, bean: VoiceBean?) {
        if (bean == null) return
        // A null or empty title falls back to getUserNicename().
        helper.setText(R.id.name, if (bean?.title.isNullOrEmpty()) bean?.getUserNicename() else bean?.title)
        val cover = helper.getView<ImageView>(R.id.cover)
        ImageLoader.loadUrl(mContext, bean.avatar, cover)
    }

}
