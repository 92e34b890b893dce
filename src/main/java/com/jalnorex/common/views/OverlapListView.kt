/*
 * Shows a horizontal RecyclerView of items that overlap one another, backed by an
 * OverlapListAdapter that starts with no data. The layout is inflated into this view at
 * construction. An item decoration pulls each item after the first leftward by deviation, and
 * setData hands the list and avatar size to the adapter.
 */
package com.jalnorex.common.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalnorex.common.R
import com.jalnorex.common.adapter.OverlapListAdapter
import com.jalnorex.common.utils.DensityUtils

class OverlapListView(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    var inflate: View = LayoutInflater.from(context).inflate(R.layout.overlap_view_layout, this, true)
    var rlAll: RelativeLayout = inflate.findViewById<RelativeLayout>(R.id.rl_all)!!
    var recyclerView: RecyclerView = inflate.findViewById<RecyclerView>(R.id.recyclerView)!!
    var overlapListAdapter = OverlapListAdapter(null)
    /**
     * Overlap in pixels, read each time the decoration computes offsets.
     */
    var deviation = DensityUtils.dp2px(5)
    init {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL

        recyclerView.apply {
            layoutManager =linearLayoutManager
            adapter = overlapListAdapter

            // Guards against attaching a second decoration, whose offset would add to this one.
            if (itemDecorationCount == 0) {
                addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // The negative left offset slides each item under its neighbour: with 40dp
                        // items, the second starts at 35dp and the third at 70dp.
                        if (parent.getChildAdapterPosition(view) != 0) {
                            outRect.left = -deviation
                        }
                    }
                })
            }
        }
    }

    fun setData(list: List<String>, avatarSize: Int) {
        overlapListAdapter.setNewData(list)
        overlapListAdapter.setAvatarSize(DensityUtils.dp2px(avatarSize))
    }
}
