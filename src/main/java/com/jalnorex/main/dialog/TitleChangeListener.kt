/*
 * Gives a tab title its selected look: the selected tab gets a left, right or center background
 * chosen by its position, and a deselected tab loses it. It reads the dialog's context and current
 * titles through the companion functions of MissionCenterDialogFragment.
 */
package com.jalnorex.main.dialog

import androidx.core.content.ContextCompat

import com.jalnorex.main.R
import com.jalnorex.main.dialog.MissionCenterDialogFragment.Companion.getActivityContext
import com.jalnorex.main.dialog.MissionCenterDialogFragment.Companion.getTitles

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class TitleChangeListener(private val view: CommonPagerTitleView, private val fragment: MissionCenterDialogFragment): CommonPagerTitleView.OnPagerTitleChangeListener {

    /**
     * Clears whatever background onSelected set.
     */
    override fun onDeselected(index: Int, totalCount: Int) {
        view.background = null
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) { }

    /**
     * The first tab takes the left image, the last takes the right, and all others take the
     * center. For example, with three tabs, index 1 is center and index 2 is right. The last index
     * is read from the titles at selection time, so it follows rebuilds.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        when (index) {
            0 -> {
                view.background = ContextCompat.getDrawable(getActivityContext(fragment), R.mipmap.bg_mission_center_indicator_left)
            }
            getTitles(fragment).size - 1 -> {
                view.background = ContextCompat.getDrawable(getActivityContext(fragment), R.mipmap.bg_mission_center_indicator_right)
            }
            else -> {
                view.background = ContextCompat.getDrawable(getActivityContext(fragment), R.mipmap.bg_mission_center_indicator_center)
            }
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) { }
}
