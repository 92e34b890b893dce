/*
 * Connects HotLiveView to HotLiveModel. loadHotList shows loading and requests a page of hot
 * items; on either outcome it hides loading before reporting the error or the raw data to the
 * view. setRecyclerViewConfig puts a two-column grid, spacing decoration, refresh and load-more
 * onto the supplied views, then notifies the view. rootView is checked in each callback, so a
 * result that arrives with no view attached is dropped.
 */
package com.jalnorex.main.views.presenter

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.jalnorex.common.base.basemvp.BasePresenter
import com.jalnorex.common.base.basemvp.Presenter
import com.jalnorex.common.custom.ItemDecoration
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.main.adapter.MainHomeRecommendAllAdapter
import com.jalnorex.main.views.hot.HotLiveView
import com.jalnorex.main.views.hotmodel.HotLiveModel

class MainHomeLivePresenter: BasePresenter<HotLiveView>() {

    /**
     * Created on first use, so the model exists only once a load is requested.
     */
    private val model: HotLiveModel by lazy {  HotLiveModel() }



    fun loadHotList(page: Int, type: Int) {
        rootView?.showLoading()
        model.requestHot(page, type, object : HttpCallback() {
            override fun onError() {
                super.onError()
                rootView?.let {
                    it.hideLoading()
                    it.showError()
                }
            }

            override fun onSuccess(code: Int, msg: String?, info: Array<String>?) {
                rootView?.let {
                    it.hideLoading()
                    it.showHotList(info)
                }
            }
        })

    }



    fun setRecyclerViewConfig(mContext: Context, mRecyclerView: RecyclerView, mAdapter: MainHomeRecommendAllAdapter, mRefreshLayout: SmartRefreshLayout){
        val space = ItemDecoration(mContext, 0, 5f, 0f).apply {
            setDrawBorderTopAndBottom(true)
        }
        mRecyclerView.addItemDecoration(space)
        // With two spans, a span size of 1 is half width and 2 fills the row.
        val manager = GridLayoutManager(mContext, 2)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type: Int = mAdapter.getLayoutTypeAt(position)
                // item types 5 and 0 take a single column, all others span the full row
                return if (type == 5 || type == 0) 1 else 2
            }
        }
        mRecyclerView.layoutManager = manager
        mRefreshLayout.setEnableRefresh(true)
        mRefreshLayout.setEnableLoadMore(true)
        // The adapter is attached after the layout manager, whose span lookup queries this same
        // adapter.
        mRecyclerView.adapter=mAdapter
        rootView?.showRecyclerConfig()
    }

}
