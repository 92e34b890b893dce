/*
 * Builds the entertainment center screen as one multi-type list. Each
 * EnterainmentCenterAdapterEntity carries a type, which the init block maps to a layout and
 * convert maps to a binder. The banner row sets up an auto-looping image carousel whose clicks
 * open either a user home page or a web view. The function, hot, game and live-game rows each
 * install a nested RecyclerView with its own layout manager and a child adapter built from the
 * entity's matching list. The hot, game and live-game rows also register their "more" views as
 * child clicks for the host's item-child click listener.
 */
package com.jalnorex.main.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.main.R
import com.jalnorex.main.activity.UserHomeDetailsActivity
import com.jalnorex.main.bean.ECBannerBean
import com.jalnorex.main.bean.EnterainmentCenterAdapterEntity
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener

class EntertainmentCenterAdapter(data: MutableList<EnterainmentCenterAdapterEntity>?) :
    BaseMultiItemQuickAdapter<EnterainmentCenterAdapterEntity, BaseViewHolder>(data) {

    /**
     * Each type constant needs a layout here before items of that type can be bound, and convert
     * switches on the same five constants. A new type therefore needs both an addItemType call and
     * a when branch.
     */
    init {
        addItemType(EnterainmentCenterAdapterEntity.BANNER, R.layout.item_main_center_list_banner)
        addItemType(EnterainmentCenterAdapterEntity.FUNCTION, R.layout.item_main_center_list_function)
        addItemType(EnterainmentCenterAdapterEntity.GAME, R.layout.item_main_center_list_game)
        addItemType(EnterainmentCenterAdapterEntity.HOT, R.layout.item_main_center_list_hot)
        addItemType(EnterainmentCenterAdapterEntity.GAME_LIVE, R.layout.item_main_center_list_game_live)
    }

    /**
     * Sets a fresh banner adapter and click listener on every bind, so a recycled row shows the
     * current entity's banner list.
     */
    private fun bindBanner(viewHolder: BaseViewHolder, entity: EnterainmentCenterAdapterEntity?) {
        if (entity == null) return
        val banner = viewHolder.getView<Banner<ECBannerBean, BannerImageAdapter<ECBannerBean>>>(R.id.banner)
        banner.setAdapter(object : BannerImageAdapter<ECBannerBean>(entity.banner) {
            override fun onBindView(holder: BannerImageHolder, data: ECBannerBean, position: Int, size: Int) {
                ImageLoader.loadPlaceImage(mContext, data.banner, holder.imageView)
            }
        })
        banner.setOnBannerListener(object : OnBannerListener<ECBannerBean?> {
            override fun OnBannerClick(bean: ECBannerBean?, position: Int) {
                // Type "3" opens the user home page for bean.uid and does nothing when uid is
                // null. Every other type, including a null bean, opens bean?.url in
                // WebViewActivity.
                if (bean?.type == "3") {
                    val uid = bean.uid
                    uid?.run {
                        UserHomeDetailsActivity.start(mContext, this)
                    }
                } else {
                    WebViewActivity.startWebViewWithUser(mContext, bean?.url, false)
                }
            }
        })
        banner.isAutoLoop(true)
        banner.setIndicator(CircleIndicator(mContext), true)
        // Keeps every banner page alive offscreen, so a banner with 4 images sets a limit of 4.
        // The check skips a null or empty list, because ViewPager2 rejects a limit of 0.
        if (!entity.banner.isNullOrEmpty() && entity.banner!!.isNotEmpty()) {
            banner.viewPager2.setOffscreenPageLimit(entity.banner?.size!!)
        }
    }

    /**
     * Shows the entity's tab list in a five-column grid through CenterFunctionListAdapter, and
     * each bind builds a new child adapter.
     */
    private fun bindFunctionList(viewHolder: BaseViewHolder, entity: EnterainmentCenterAdapterEntity?) {
        if (entity == null) return
        val rvFunction: RecyclerView = viewHolder.getView(R.id.rv_function)
        val layoutManager = GridLayoutManager(mContext, 5)
        val centerFunctionListAdapter = CenterFunctionListAdapter(entity.tab)

        rvFunction.layoutManager = layoutManager
        rvFunction.adapter = centerFunctionListAdapter
    }

    /**
     * Hot entries scroll in one horizontal row, and tv_hot_more is registered as a child click so
     * the outer listener receives it.
     */
    private fun bindHotList(viewHolder: BaseViewHolder, entity: EnterainmentCenterAdapterEntity?) {
        if (entity == null) return
        viewHolder.addOnClickListener(R.id.tv_hot_more)
        val rvFunction: RecyclerView = viewHolder.getView(R.id.rv_hot)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val centerFunctionListAdapter = CenterHotListAdapter(entity.hot)

        rvFunction.layoutManager = layoutManager
        rvFunction.adapter = centerFunctionListAdapter
    }

    /**
     * Games show in a three-column grid, and tv_game_more is forwarded as a child click.
     */
    private fun bindGameList(viewHolder: BaseViewHolder, entity: EnterainmentCenterAdapterEntity?) {
        if (entity == null) return
        viewHolder.addOnClickListener(R.id.tv_game_more)
        val rvFunction: RecyclerView = viewHolder.getView(R.id.rv_game)
        val layoutManager = GridLayoutManager(mContext, 3)
        val centerFunctionListAdapter = CenterGameListAdapter(entity.game)

        rvFunction.layoutManager = layoutManager
        rvFunction.adapter = centerFunctionListAdapter
    }

    /**
     * Live games use a horizontal row like the hot list, built from entity.gamelive.
     */
    private fun bindGameLiveList(viewHolder: BaseViewHolder, entity: EnterainmentCenterAdapterEntity?) {
        if (entity == null) return
        viewHolder.addOnClickListener(R.id.tv_game_live_more)
        val rvFunction: RecyclerView = viewHolder.getView(R.id.rv_game_live)
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val centerFunctionListAdapter = CenterGameLiveListAdapter(entity.gamelive)

        rvFunction.layoutManager = layoutManager
        rvFunction.adapter = centerFunctionListAdapter
    }

    /**
     * The branch is chosen by the holder's view type, and a type with no branch binds nothing.
     */
    override fun convert(viewHolder: BaseViewHolder, entity: EnterainmentCenterAdapterEntity?) {
        when (viewHolder.itemViewType) {
            EnterainmentCenterAdapterEntity.BANNER -> {
                bindBanner(viewHolder, entity)
            }

            EnterainmentCenterAdapterEntity.FUNCTION -> {
                bindFunctionList(viewHolder, entity)
            }

            EnterainmentCenterAdapterEntity.GAME -> {
                bindGameList(viewHolder, entity)
            }

            EnterainmentCenterAdapterEntity.HOT -> {
                bindHotList(viewHolder, entity)
            }

            EnterainmentCenterAdapterEntity.GAME_LIVE -> {
                bindGameLiveList(viewHolder, entity)
            }
        }
    }

}
