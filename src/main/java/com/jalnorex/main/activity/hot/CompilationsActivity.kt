/*
 * Shows the live rooms of one collection, passed in through the Intent, as a paged two-column
 * grid, and opens a room when an item is tapped. start() stores the HomeHotCollectionBean under
 * "hotCollectionBean", and afterInit reads it back, so the title and id depend on that extra being
 * present. CommonRefreshView drives the loading through the DataHelper: loadData asks
 * MainApi.getCollection for page p, and parseData turns the "list" field of the first response
 * string into LiveBean items. onDataLoaded and onLoadMore mirror the loaded items into
 * LiveListCache under "liveCollection", the same key handed to AudienceEntryPresenter on a click.
 * A FollowEvent reloads the list, and onDestroy unregisters from EventBus and cancels the
 * "getCollection" request.
 */
package com.jalnorex.main.activity.hot

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.jalnorex.common.activity.AbsActivity
import com.jalnorex.common.adapter.RefreshAdapter
import com.jalnorex.common.bean.HomeHotCollectionBean
import com.jalnorex.common.custom.CommonRefreshView
import com.jalnorex.common.custom.ItemDecoration
import com.jalnorex.common.event.FollowEvent
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.DensityUtil
import com.jalnorex.common.utils.JsonLogger
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.live.utils.LiveListCache
import com.jalnorex.main.R
import com.jalnorex.main.adapter.LiveDefaultAdapter
import com.jalnorex.main.api.MainApi
import com.jalnorex.main.presenter.AudienceEntryPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 栏目合集页面 - 展示同一栏目下的直播合集
 * 功能：显示合集直播列表，支持分页加载
 *
 * 主要功能点：
 * 1. 展示同一栏目下的直播合集
 * 2. 点击直播进入直播间
 * 3. 无数据时显示空状态
 */
class CompilationsActivity : AbsActivity(), View.OnClickListener {
    /**
     * Set from the "hotCollectionBean" extra in afterInit; its title and id are later read with
     * !!, so a missing extra throws.
     */
    private var collectionBean: HomeHotCollectionBean? = null  // 栏目集合数据
    /**
     * Lazy so activityContext is read only after the activity exists; this single instance serves
     * both the click listener and DataHelper.getAdapter.
     */
    private val adapter by lazy {  // 直播列表适配器
        LiveDefaultAdapter(activityContext)
    }
    /**
     * Built on the first item click in handleLiveAction and reused for later clicks.
     */
    private var presenter: AudienceEntryPresenter? = null  // 观众端入口处理器

    // 布局：activity_compolations
    override fun getLayoutId(): Int = R.layout.activity_compolations

    /**
     * 初始化方法 - 页面初始化和数据加载
     * 功能：初始化EventBus、解析栏目数据、设置标题栏、初始化列表视图
     *
     * 主要功能点：
     * 1. 注册EventBus事件监听
     * 2. 解析Intent中的栏目集合数据
     * 3. 设置Toolbar标题和返回按钮
     * 4. 初始化列表视图和点击事件
     */
    override fun afterInit() {
        // 注册EventBus事件监听
        EventBus.getDefault().register(this)
        // 解析Intent中的栏目集合数据
        collectionBean = intent.getParcelableExtra("hotCollectionBean")
        // 设置Toolbar标题和返回按钮
        findViewById<Toolbar>(R.id.toolbar).layoutParams.height = DensityUtil.dpToPx(this, 70f)
            .toInt()
        findViewById<ImageView>(R.id.simple_left_img).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.simple_left_img).setOnClickListener(this)
        findViewById<TextView>(R.id.simple_title).text = collectionBean!!.title
        initView()
    }

    /**
     * 返回按钮点击事件 - 关闭当前页面
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.simple_left_img) {
            finish()
        }
    }

    /**
     * 页面销毁 - 清理资源和取消订阅
     */
    override fun onDestroy() {
        // Stops FollowEvent delivery and cancels any pending collection request, by its tag,
        // before the base class tears down.
        EventBus.getDefault().unregister(this)
        MainApi.cancelRequest("getCollection")
        super.onDestroy()
    }

    /**
     * 初始化列表视图 - 配置RecyclerView和下拉刷新
     * 功能：设置列表布局、适配器、数据辅助器、空状态视图
     *
     * 主要功能点：
     * 1. 设置RecyclerView的布局管理器和分隔线
     * 2. 配置列表项点击事件
     * 3. 设置数据加载和分页逻辑
     * 4. 配置空状态视图和加载状态
     */
    private fun initView() {
        findViewById<CommonRefreshView>(R.id.refresh_view).run {
            setEmptyLayoutId(R.layout.layout_no_data_default)
            // Two items per row.
            setLayoutManager(GridLayoutManager(activityContext, 2))
            setItemDecoration(ItemDecoration(activityContext, 0, 5f, 0f).also {
                it.setHeaderEnabled(true)
            })
            this@CompilationsActivity.adapter.setListener { bean, position ->
                onLiveCollectionClick(bean, position)
            }
            setDataHelper(object : CommonRefreshView.DataHelper<LiveBean?> {
                override fun onRefreshStart() {
                }

                override fun onRefreshEnd() {
                }

                // p is the page number chosen by CommonRefreshView for refresh or load-more.
                override fun loadData(p: Int, callback: HttpCallback) {
                    // 按栏目ID分页加载合集数据
                    MainApi.getCollection(p, collectionBean!!.id.toInt(), callback)
                }

                // Only info[0] is parsed. An empty info or malformed JSON yields an empty list,
                // and any non-empty response turns load-more on, since it starts off.
                override fun parseData(info: Array<out String>): MutableList<LiveBean?> {
                    if (info.isNotEmpty()) {
                        this@CompilationsActivity.findViewById<CommonRefreshView>(R.id.refresh_view).setLoadMoreEnable(true)
                        try {
                            val obj = JSON.parseObject(info[0])
                            return JSON.parseArray(obj.getString("list"), LiveBean::class.java)
                        } catch (e: JSONException) {
                            JsonLogger.logJsonError("MainAttentionLiveVH:", e)
                        }
                    }
                    return arrayListOf()
                }

                override fun getAdapter(): RefreshAdapter<LiveBean?> {
                    return this@CompilationsActivity.adapter
                }

                // Runs on a refresh result: an empty list switches to the empty layout, and the
                // cache entry is replaced by a copy of this first page.
                override fun onDataLoaded(list: MutableList<LiveBean?>, countPerPage: Int) {
                    if (list.isNotEmpty()) {
                        this@CompilationsActivity.findViewById<CommonRefreshView>(R.id.refresh_view).showContent()
                    } else {
                        this@CompilationsActivity.findViewById<CommonRefreshView>(R.id.refresh_view).showEmpty()
                    }
                    var data: MutableList<LiveBean?> = mutableListOf()
                    data.addAll(list)
                    LiveListCache.getInstance().putLiveList(
                        "liveCollection",
                        data
                    )
                }

                // Appends each further page to the cached list, starting a new list when nothing
                // is cached, so the cache matches the grid order.
                override fun onLoadMore(loadItemList: MutableList<LiveBean?>, countPerPage: Int) {
                    var data: MutableList<LiveBean?> =
                        LiveListCache.getInstance().getLiveList("liveCollection")
                            ?: mutableListOf()
                    data.addAll(loadItemList)
                    LiveListCache.getInstance().putLiveList(
                        "liveCollection",
                        data
                    )
                }
            })
            // Load-more stays off until parseData receives a response.
            setLoadMoreEnable(false)
            refresh()
        }
    }

    /**
     * 处理直播点击事件 - 处理用户点击直播项的逻辑
     */
    private fun onLiveCollectionClick(liveBean: LiveBean?, position: Int) {
        // The cache key has to match the one written in onDataLoaded and onLoadMore so the
        // presenter finds the same list.
        handleLiveAction(liveBean, "liveCollection", position)
    }

    /**
     * 处理直播动作 - 执行进入直播间的操作
     */
    private fun handleLiveAction(liveBean: LiveBean?, cacheKey: String, position: Int) {
        if (presenter == null) {
            presenter = AudienceEntryPresenter(activityContext)
        }
        presenter!!.enterRoomWithPassword(liveBean, cacheKey, position)
    }

    companion object {
        // 启动栏目合集页面
        fun start(context: Context, collectionBean: HomeHotCollectionBean) {
            val intent = Intent(context, CompilationsActivity::class.java)
            intent.putExtra("hotCollectionBean", collectionBean)
            context.startActivity(intent)
        }
    }

    /**
     * 关注事件监听 - 收到关注事件后刷新列表
     *
     * @param e 关注事件对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFollowEvent(e: FollowEvent?) {
        // Any follow change reloads from the first page, which also resets the cache through
        // onDataLoaded.
        findViewById<CommonRefreshView>(R.id.refresh_view).refresh()
    }
}
