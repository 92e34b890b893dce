/*
 * Binds live rooms to rows showing the title, or the host's nickname when the title is null or
 * empty. Each row also gets the avatar, a game icon in the cover view and a started animation. A
 * click opens the audience screen for that room with the source tag "liveMainPlayCenterGame".
 */
package com.jalnorex.main.adapter

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.jalnorex.common.custom.AnimationImageView
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.live.activity.LiveAudienceActivity
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.main.R

class CenterGameLiveListAdapter(data: List<LiveBean>?) : BaseQuickAdapter<LiveBean, BaseViewHolder>(
    R.layout.item_center_hot_item,
    data
){

    override fun convert(helper: BaseViewHolder, item: LiveBean) {

        val animationImageView = helper.getView<AnimationImageView>(R.id.iv_live_anim)
        animationImageView.mOneshot = -1
        animationImageView.mDuration = 100
        animationImageView.start()

        if(item.title.isNullOrEmpty()){
            helper.setText(R.id.tv_name, item.userNiceName)
        }else{
            helper.setText(R.id.tv_name, item.title)
        }

        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.iv_image))

        val imageView = helper.getView<RoundedImageView>(R.id.iv_game_cover)
        // item_center_hot_item is also used by CenterHotListAdapter, which never touches this
        // view, so here it is forced visible on every bind.
        imageView.visibility = View.VISIBLE

        ImageLoader.loadUrl(mContext, item.gameIcon, imageView)

        helper.getView<ConstraintLayout>(R.id.cl_all).setOnClickListener{
            // bindingAdapterPosition is read when the click happens, so it is the row's current
            // position rather than the one at bind time.
            LiveAudienceActivity.startAudienceActivity(mContext, item, 0, 0, "liveMainPlayCenterGame", helper.bindingAdapterPosition, 0)
        }
    }
}
