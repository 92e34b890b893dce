/*
 * Binds each LiveBean to a tile that shows its avatar and either a country flag or, when isGame is
 * set, a game icon. Both images are loaded on every bind; only their visibility differs.
 */
package com.jalnorex.main.adapter

import android.widget.ImageView
import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.live.activity.LiveAudienceActivity
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.main.R

class GlobalHotAndGameLiveListAdapter(data: List<LiveBean>?, private val isGame: Boolean) : BaseQuickAdapter<LiveBean, BaseViewHolder>(R.layout.item_global_hot_item, data) {

    override fun convert(helper: BaseViewHolder, item: LiveBean) {
        val iv_image = helper.getView<ImageView>(R.id.iv_image)
        ImageLoader.loadAvatar(mContext, item.avatar, iv_image)
        helper.setGone(R.id.iv_country, !isGame)
        helper.setGone(R.id.iv_image_game, isGame)
        val iv_country = helper.getView<ImageView>(R.id.iv_country)
        ImageLoader.loadUrl(mContext, item.country_flag, iv_country)
        val iv_image_game = helper.getView<ImageView>(R.id.iv_image_game)
        ImageLoader.loadUrl(mContext, item.getGameIcon(), iv_image_game)
        // The position is read when the tile is tapped, not when it is bound, so
        // LiveAudienceActivity gets the row's current place.
        helper.getView<RelativeLayout>(R.id.rl_all).setOnClickListener {
            LiveAudienceActivity.startAudienceActivity(mContext, item, 0, 0, "liveMainPlayCenterGame", helper.bindingAdapterPosition, 0)
        }
    }
}
