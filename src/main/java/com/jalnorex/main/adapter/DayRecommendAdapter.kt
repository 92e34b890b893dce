/*
 * Binds recommended users to rows with avatar, nickname, signature, id and gender icon. Live hosts
 * also get a started animation and a live badge. A special number from liang, when set, takes the
 * plain id's place in the row. Tapping textView2 or the avatar enters the live room if the user is
 * live and otherwise opens the user's home page, while tapping elsewhere on the row opens the home
 * page.
 */
package com.jalnorex.main.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.jalnorex.common.custom.AnimationImageView
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.SexIconUtils
import com.jalnorex.common.views.LianghaoView
import com.jalnorex.live.activity.LiveAudienceActivity
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.main.R

class DayRecommendAdapter(data: List<LiveBean>?) : BaseQuickAdapter<LiveBean, BaseViewHolder>(
    R.layout.item_day_recommend_item, data
) {
    override fun convert(helper: BaseViewHolder, item: LiveBean) {
        val ivImage = helper.getView<ImageView>(R.id.iv_image)

        ImageLoader.loadAvatar(mContext, item.avatar, ivImage)

        helper.setText(R.id.tv_name, item.userNiceName)

        helper.setText(R.id.tv_content, item.signature)

        helper.setText(R.id.tv_id, item.goodNum)

        val lvLianghao = helper.getView<LianghaoView>(R.id.lv_lianghao)
        lvLianghao.setTextWithSize(item.liang, 24)

        // islive is compared with the string "1", so any other value, including null, counts as
        // not live, and the animation starts only in the live case.
        if (item.islive == "1") {
            val animationImageView = helper.getView<AnimationImageView>(R.id.iv_live_anim)
            animationImageView.mOneshot = -1
            animationImageView.mDuration = 100
            animationImageView.start()

            helper.setGone(R.id.ll_liveing, true)
        } else {
            helper.setGone(R.id.ll_liveing, false)
        }

        // A null, empty or "0" liang falls back to goodNum in tv_id. INVISIBLE rather than GONE
        // keeps both views' space, so the row layout does not shift.
        if (!TextUtils.isEmpty(item.liang) && item.liang != "0") {
            helper.getView<View>(R.id.tv_id).visibility = View.INVISIBLE
            helper.getView<View>(R.id.lv_lianghao).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.tv_id).visibility = View.VISIBLE
            helper.getView<View>(R.id.lv_lianghao).visibility = View.INVISIBLE
        }

        helper.setImageResource(R.id.iv_sex, SexIconUtils.getSexIcon(item.sex))

        helper.getView<TextView>(R.id.textView2).setOnClickListener {
            if (item.islive == "1") {
                LiveAudienceActivity.startAudienceActivity(mContext, item, 0, 0, "", 0, 0)
            } else {
                RouteNavigator.openUserHome(mContext, item.uid)
            }
        }
        // The avatar view, read as ImageView above, is cast here to RoundedImageView and follows
        // the same live-or-home rule as textView2.
        helper.getView<RoundedImageView>(R.id.iv_image).setOnClickListener {
            if (item.islive == "1") {
                LiveAudienceActivity.startAudienceActivity(mContext, item, 0, 0, "", 0, 0)
            } else {
                RouteNavigator.openUserHome(mContext, item.uid)
            }
        }
        helper.getView<ConstraintLayout>(R.id.cl_all).setOnClickListener {
            RouteNavigator.openUserHome(mContext,item.uid)
        }
    }
}
