/*
 * Shows charge-limited gift bags as a horizontally scrolling list inside a BaseView layout.
 * initView looks up the RecyclerView, wraps the dataList field in the adapter and attaches a
 * horizontal LinearLayoutManager. bindData later reassigns that field from its first argument.
 */
package com.jalnorex.live.views

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalnorex.common.views.BaseView
import com.jalnorex.live.R
import com.jalnorex.live.adapter.FlashSaleGiftBagAdapter
import com.jalnorex.live.bean.FlashSaleBean

class FlashSaleGiftBagView(context: Context, parent: ViewGroup, dataList: List<FlashSaleBean.ListBean.ChargeLimitedBagListBean>?) : BaseView(context, parent, dataList) {
    private var recyclerView: RecyclerView? = null
    private var adapter: FlashSaleGiftBagAdapter? = null
    /**
     * Null constructor data becomes an empty mutable list, so the adapter never receives null.
     */
    private var dataList = dataList.orEmpty().toMutableList()

    override fun getLayoutId(): Int = R.layout.view_flash_sale_gift_bag
    override fun initView() {
        recyclerView = findViewById(R.id.flash_sale_gift_bag_rv)
        adapter = FlashSaleGiftBagAdapter(mContext, dataList)
        recyclerView?.let {
            it.adapter = adapter
            it.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    override fun bindData(vararg args: Any?) {
        // No arguments, or a null first argument, leave the current list untouched.
        if (args.isNotEmpty()) {
            if (args[0] != null) {
                dataList = args[0] as MutableList<FlashSaleBean.ListBean.ChargeLimitedBagListBean>
            }
        }
    }
}
