/*
 * Shows a gift wall as sections, each drawn as a titled 4-column grid in the same row layout. View
 * type 1 shows a section's completed list and type 2 its pending list. Each type has one lazily
 * created LiveGiftWallItemAdapter, which is refilled on every bind and attached to that row's
 * RecyclerView. Taps on a gift's cl_all view in either grid reach the single ItemClickListener set
 * from outside.
 */
package com.jalnorex.live.adapter

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.R

class LiveGiftWallAdapter(data: MutableList<CompletedSection>?) :
    BaseMultiItemQuickAdapter<CompletedSection, BaseViewHolder>(data) {

    /**
     * This is optional. While it is null, grid taps do nothing.
     */
    private var itemClickListener: ItemClickListener? = null

    init {
        addItemType(1, R.layout.rv_item_live_gift_wall)
        addItemType(2, R.layout.rv_item_live_gift_wall)
    }

    /**
     * One instance serves every type 1 row, and each bind replaces its data with that row's
     * completed list.
     */
    private val obrainedAdapter by lazy { LiveGiftWallItemAdapter(null, 1) }

    private val notobrainedAdapter by lazy { LiveGiftWallItemAdapter(null, 2) }

    /**
     * The clicked position is not passed on, so the listener only learns that a gift was tapped.
     */
    private fun onObtainedChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.cl_all -> {
                getItemClickListener()?.onItemClick("")
            }
        }

    }

    private fun onNotObtainedChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.cl_all -> {
                getItemClickListener()?.onItemClick("")
            }
        }

    }


    override fun convert(helper: BaseViewHolder, item: CompletedSection) {
        val rvLiveGiftWall = helper.getView<RecyclerView>(R.id.recyclerview)
        // A new GridLayoutManager with 4 spans is created on every bind.
        rvLiveGiftWall.layoutManager = GridLayoutManager(mContext,4)
        // Type 1 gets the obtained title, and any other type gets the unobtained one.
        helper.setText(R.id.tv_title, StringResources.getString(if (helper.itemViewType == 1) R.string.giftwall_obtained else R.string.giftwall_unobtained))
        // Passing false to setGone hides the title, so a section with an empty list shows no
        // heading. A non-empty list makes the title visible again, which matters when a row is
        // recycled.
        if (helper.itemViewType == 1) {
            if (item.completed.isEmpty()) {
                helper.setGone(R.id.tv_title, false)
            } else {
                helper.setGone(R.id.tv_title, true)
            }
        } else {
            if (item.pending.isEmpty()) {
                helper.setGone(R.id.tv_title, false)
            } else {
                helper.setGone(R.id.tv_title, true)
            }
        }
        val adapter: LiveGiftWallItemAdapter = if (helper.itemViewType == 1) {
            obrainedAdapter.apply {
                setNewData(item.completed)
            }
        } else {
            notobrainedAdapter.apply {
                setNewData(item.pending)
            }
        }
        rvLiveGiftWall.adapter = adapter
        // Child-click listeners are set on both shared adapters on every bind. They only fire for
        // views that the item adapter registers, which is cl_all.
        obrainedAdapter
            .apply {
                setOnItemChildClickListener { adapter, view, position ->
                    onObtainedChildClick(adapter, view, position)
                }
            }

        notobrainedAdapter
            .apply {
                setOnItemChildClickListener { adapter, view, position ->
                    onNotObtainedChildClick(adapter, view, position)
                }
            }

    }


    /**
     * This is the callback for gift taps in either grid. Register it through setItemClickListener.
     */
    interface ItemClickListener{
        fun onItemClick(itemId: String)
    }


    fun getItemClickListener() = itemClickListener

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }
}
