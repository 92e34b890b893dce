/*
 * Binds fruit bet slots, showing each slot's icon, its value, and the user's own bet as a
 * formatted count. A tap anywhere on the row is passed to listener with the item and its current
 * layout position. A slot flagged with showAnima plays the frame animation once when bound.
 */
package com.jalnorex.live.adapter.game

import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.live.R
import com.jalnorex.live.bean.game.GameFruitBetBean

class GameFruitBetAdapter : BaseQuickAdapter<GameFruitBetBean, BaseViewHolder>(R.layout.game_fruit_bet_item){

    var listener: FruitBetClickListener? = null

    override fun convert(helper: BaseViewHolder, item: GameFruitBetBean) {
        helper.addOnClickListener(R.id.iv_clip)
        val view:ImageView = helper.getView(R.id.iv_clip)
        ImageLoader.loadResourceCopy(mContext,item.selectIcon,view)
        helper.setText(R.id.tv_top,item.value.toString())
        helper.setText(R.id.tv_mind, FormatUtil.formatCount(item.userValue))
        helper.itemView.setOnClickListener {
            listener?.onBetItemClick(item,helper.layoutPosition)
        }
        // Resetting showAnima after starting the animation means later rebinds of the same item do
        // not replay it.
        if(item.showAnima){
            val animationView = helper.getView<View>(R.id.tv_animation)
            animationView.setBackgroundResource(R.drawable.animation_fruit_bet)
            val animationDrawable = animationView.background as AnimationDrawable
            animationDrawable.start()
            item.showAnima = false
        } else {
            // Rows without the flag drop their background, so a recycled holder stops showing an
            // earlier slot's animation.
            helper.getView<View>(R.id.tv_animation).background = null
        }
    }

    interface FruitBetClickListener{
        fun onBetItemClick(gameFruitBetBean: GameFruitBetBean,position: Int)
    }
}
