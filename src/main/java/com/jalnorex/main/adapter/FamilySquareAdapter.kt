/*
 * Binds each FamilySquareRankingBean to a ranking row with its rank, name, a level-based animated
 * frame, star level, member count, prestige, avatar and an apply button. convert does the full
 * bind. updateStatus changes one item's status and notifies with a payload, so only
 * convertPayloads runs and only the apply button is repainted. The button's visibility is read
 * from the static FamilySquareActivity.hasFamily() on each full bind, so a change there shows only
 * after rows are rebound.
 */
package com.jalnorex.main.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.custom.AnimationImageView
import com.jalnorex.common.custom.FamilyStarView
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.StringResources
import com.jalnorex.main.R
import com.jalnorex.main.activity.family.FamilySquareActivity
import com.jalnorex.main.bean.FamilySquareRankingBean

class FamilySquareAdapter(data: List<FamilySquareRankingBean>?) : BaseQuickAdapter<FamilySquareRankingBean, BaseViewHolder>(R.layout.rv_item_family_square_content, data) {
    /**
     * Ids equal the adapter position, so an id follows the slot rather than the item in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun convert(helper: BaseViewHolder, item: FamilySquareRankingBean) {
        // The shown rank is the binding position plus 3, e.g. position 1 shows "4".
        helper.setText(R.id.tv_number, (helper.bindingAdapterPosition + 3).toString())
        helper.setText(R.id.tv_name, item.name)
        val levelIcon = helper.getView<AnimationImageView>(R.id.iv_head_animationbg)
        // Rows are recycled, so the earlier animation is released before the duration, repeat
        // setting and frames are set again and start() runs.
        levelIcon.release()
        levelIcon.mDuration = 200L
        levelIcon.mOneshot = -1
        // Tiers by level: 3 or below is bronze (0 and negatives included), 4 to 6 silver, 7 to 9
        // gold, 10 to 12 diamonds, and 13 and up king. For example, level 8 loads the gold frames.
        if (item.family_level <= 3) {
            levelIcon.loadIconArray(R.array.family_live_bronze)
        } else if (item.family_level <= 6) {
            levelIcon.loadIconArray(R.array.family_live_silver)
        } else if (item.family_level <= 9) {
            levelIcon.loadIconArray(R.array.family_live_gold)
        } else if (item.family_level <= 12) {
            levelIcon.loadIconArray(R.array.family_live_diamonds)
        } else {
            levelIcon.loadIconArray(R.array.family_live_king)
        }
        levelIcon.start()
        helper.getView<FamilyStarView>(R.id.iv_head_level).setLevel(item.family_level)
        helper.setText(R.id.tv_member, StringResources.getString(R.string.mermber) + ":" + item.members + "/" + item.max_member)
        helper.setText(R.id.tv_prestige, StringResources.getString(R.string.prestige) + ":" + item.prestige)
        ImageLoader.loadAvatar(mContext, item.avatar, helper.getView(R.id.iv_head))
        helper.addOnClickListener(R.id.tv_apply_status, R.id.rl_all)
        val apply = helper.getView<TextView>(R.id.tv_apply_status)
        // While the shared FamilySquareActivity.hasFamily() flag is set, every row hides its apply
        // button.
        apply.visibility = if (FamilySquareActivity.hasFamily()) View.GONE else View.VISIBLE
        // Status 0 gives the apply label on blue, and any other status gives the in-application
        // label on yellow.
        helper.setText(R.id.tv_apply_status, StringResources.getString(if (item.status == 0) R.string.apply else R.string.in_application))
        helper.setBackgroundRes(R.id.tv_apply_status, if (item.status == 0) R.mipmap.family_square_item_right_blue else R.mipmap.family_square_item_right_yellow)
    }

    /**
     * Runs for payload notifications such as the one from updateStatus. It repaints only the apply
     * button, with the same status mapping as convert.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: FamilySquareRankingBean, payloads: MutableList<Any?>) {
        super.convertPayloads(helper, item, payloads)
        helper.setText(R.id.tv_apply_status, StringResources.getString(if (item.status == 0) R.string.apply else R.string.in_application))
        helper.setBackgroundRes(R.id.tv_apply_status, if (item.status == 0) R.mipmap.family_square_item_right_blue else R.mipmap.family_square_item_right_yellow)
    }

    /**
     * A blank id is ignored and an id not found changes nothing. Only the first item with a
     * matching id is updated.
     */
    fun updateStatus(id: String, status: Int) {
        if (TextUtils.isEmpty(id)) return
        val list = data
        val indexOfFirst = list.indexOfFirst { it.id == id }
        if (indexOfFirst >= 0) {
            val item = list[indexOfFirst]
            item.status = status
            // the adapter position is one past the data index
            notifyItemChanged(indexOfFirst + 1, "payload")
        }
    }
}
