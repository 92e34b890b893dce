/*
 * Binds live rooms to rows with the avatar, a started animation and the title, falling back to the
 * nickname when the title is empty. A click hands the room to MainActivity to enter the live.
 */
package com.jalnorex.main.adapter

import android.text.TextUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.custom.AnimationImageView
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.main.R
import com.jalnorex.main.activity.MainActivity

class CenterHotListAdapter(data: List<LiveBean>?) : BaseQuickAdapter<LiveBean, BaseViewHolder>(
    R.layout.item_center_hot_item,
    data
) {

    override fun convert(helper: BaseViewHolder, item: LiveBean) {

        val animationImageView = helper.getView<AnimationImageView>(R.id.iv_live_anim)
        animationImageView.mOneshot = -1
        animationImageView.mDuration = 100
        animationImageView.start()

        if(!TextUtils.isEmpty(item.title)){
            helper.setText(R.id.tv_name, item.title)
        }else{
            helper.setText(R.id.tv_name, item.userNiceName)
        }

        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.iv_image))

        helper.getView<ConstraintLayout>(R.id.cl_all).setOnClickListener {
            // Clicks do nothing unless the adapter's context is a MainActivity. The position is
            // read at click time and sent with the source tag and a trailing 1.
            if (mContext is MainActivity) {
                (mContext as MainActivity).enterLive(
                    item,
                    "liveMainPlayCenter",
                    helper.bindingAdapterPosition,
                    1
                )
            }
        }
    }
}
