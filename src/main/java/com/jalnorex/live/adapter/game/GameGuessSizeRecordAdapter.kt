/*
 * Binds dice-guess history rows. Each row draws the result in a three-dice view at a fixed spacing
 * and size and shows the game type name from GameUtils.
 */
package com.jalnorex.live.adapter.game

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.GameUtils
import com.jalnorex.live.R
import com.jalnorex.live.bean.game.GameGuessSizeRecord
import com.jalnorex.live.game.view.ThreeDiceResultView

class GameGuessSizeRecordAdapter : BaseQuickAdapter<GameGuessSizeRecord,BaseViewHolder>(R.layout.game_guess_size_record_item){

    override fun convert(helper: BaseViewHolder, item: GameGuessSizeRecord) {
        helper.addOnClickListener(R.id.iv_clip)
        val newImageView = helper.getView<ImageView>(R.id.iv_new)
        // Only the first row shows the "new" marker. INVISIBLE rather than GONE keeps every row's
        // layout the same width.
        newImageView.visibility = if (helper.bindingAdapterPosition == 0) View.VISIBLE else View.INVISIBLE
        val diceResultView = helper.getView<ThreeDiceResultView>(R.id.diceresult_view_now)
        diceResultView.showDiceResultText(item.result)
        // Spacing and die sizes are converted from dp to pixels on each bind, at 7 dp spacing and
        // 25 by 27 dp dice.
        diceResultView.setDiceSpacing(DensityUtils.dpToPx(7))
        diceResultView.setDiceSize(DensityUtils.dpToPx(25),DensityUtils.dpToPx(27))
        helper.setText(R.id.tv_name, GameUtils.getGameTypeName(item.type))
    }
}
