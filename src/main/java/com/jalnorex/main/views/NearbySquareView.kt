/*
 * Shows a paged list of user posts, either as a pull-to-refresh feed (source type 0) or as one
 * user's post list. init reads mToUid and mSourceType, which parseArgs fills from the view's
 * arguments, to pick the empty text, manage mode and refresh behaviour. Pages are requested
 * through MainNearbySquareNewPresenter and come back through showDynamicList, which replaces or
 * appends data. mPage is state shared by the refresh, load-more and failure paths, which reset,
 * raise or roll it back. Row buttons delete, comment, report, or open a live room or profile, and
 * EventBus events mute the player or trigger a refresh.
 */
package com.jalnorex.main.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.callback2.ActivityPlayerCallback
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.DebugLog
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.activity.LiveAudienceActivity
import com.jalnorex.live.api.LiveHttpApi
import com.jalnorex.live.bean.LiveBean
import com.jalnorex.live.presenter.LiveEnterPresenter
import com.jalnorex.main.R
import com.jalnorex.main.activity.ActiveDetailDialog
import com.jalnorex.main.adapter.DynamicListAdapter
import com.jalnorex.main.api.MainApi
import com.jalnorex.main.bean.DynamicListAdapterEntity
import com.jalnorex.main.dialog.ActiveInputDialogFragment
import com.jalnorex.main.event.ClosePlayerEvent
import com.jalnorex.main.views.hot.DynamicListView
import com.jalnorex.main.views.presenter.MainNearbySquareNewPresenter
import com.jalnorex.video.event.VideoPublishEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NearbySquareView(context: Context?, parentView: ViewGroup?, toUid: String?, fromType: Int) : AbstractLiveView(context, parentView, toUid,fromType), DynamicListView, ActivityPlayerCallback {
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var presenter: MainNearbySquareNewPresenter? = null
    private var adapter: DynamicListAdapter? = null
    private var inputDialog: ActiveInputDialogFragment? = null
    private var mToUid: String? = null
    private var mSourceType: Int = 0
    private var emptyView: TextView? = null
    /**
     * Page number of the latest request; 1 means a fresh load that replaces the list.
     */
    private var mPage: Int = 1
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.iv_delete -> {
                // The entity is captured now, because the list may change before the delete reply
                // arrives.
                val entity = adapter.data[position] as DynamicListAdapterEntity
                DialogUtils.showStringArrayDialog(mContext, arrayOf(R.string.delete)) { s, i2 ->//删除
                MainApi.deleteActive(entity.id, object : HttpCallback() {
                    override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                        if (code == 0) {
                            // Finds the row again by identity instead of reusing position, which
                            // can be stale once rows were removed or the list reloaded; -1 means
                            // the row is gone and nothing is removed.
                            val index = adapter.data.indexOfFirst { it === entity }
                            if (index >= 0) {
                                adapter.remove(index)
                            }
                        }
                        // The server message is shown whether or not the delete succeeded.
                        ToastUtils.showToast(msg)
                    }
                })
                }
            }
            R.id.iv_comment -> {//评论
                ActiveDetailDialog.startDetail(mContext, adapter.data[position] as DynamicListAdapterEntity)
            }
            R.id.iv_report -> {//举报
                val data: DynamicListAdapterEntity? = adapter.data[position] as DynamicListAdapterEntity?
               if (data!=null) {
                    reportUser(data.uid, data.userinfo?.user_nicename, data.goodnum)
                }

            }
            R.id.fa_head -> {//头像
                val entity = adapter.data[position] as DynamicListAdapterEntity
                // Only the string "1" counts as live; any other value, null included, opens the
                // profile.
                if (entity.isliving == "1") {//在直播中才开启直播间
                    enterLiveRoom(entity.uid)
                } else {//不在直播中则直接进入用户信息页面
                    RouteNavigator.openUserHome(mContext,entity.uid)
                }
            }
        }


    }


    //举报
    private fun reportUser(toUid: String?, toUserName: String?, goodnum: String?) {
        // mContext must be an AppCompatActivity here, or the cast throws.
        CommonAppConfig.getInstance().startScreenRecord(mContext as AppCompatActivity, toUid, toUserName, goodnum, "3")
    }


    //在直播中才开启直播间
    private fun enterLiveRoom(toUid: String?) {
        LiveHttpApi.getLiveInfo(toUid, object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                // A non-zero code or empty info does nothing; only onError falls back to the
                // profile page.
                if (code == 0 && info.isNotEmpty()) {
                    if (info[0] != null) {
                        val liveBean = JSON.parseObject(info[0], LiveBean::class.java)
                        // LiveEnterPresenter works out the live type, type value and play index
                        // and hands them back through startAudience.
                        val liveEnterPresenter = LiveEnterPresenter(mContext) { bean, liveType, liveTypeVal, playIndex -> startAudience(bean, liveType, liveTypeVal, playIndex) }
                        liveEnterPresenter.enterRoom(liveBean)
                    }
                }
            }

            override fun onFinish() {
                super.onFinish()
            }

            override fun onError() {
                RouteNavigator.openUserHome(mContext, toUid)
            }
        })
    }

    private fun startAudience(liveBean: LiveBean?, liveType: Int, liveTypeVal: Int, playIndex: Int) {
        if (liveBean == null) {
            return
        }
        LiveAudienceActivity.startAudienceActivity(mContext, liveBean, liveType, liveTypeVal, "", 0, playIndex)
    }

    private fun setupAdapter() {
        adapter = DynamicListAdapter(null)
       // Manage mode is turned on only when the listed user is the logged-in user.
       if(!mToUid.isNullOrEmpty()&&mToUid==CommonAppConfig.getInstance().userId){
           adapter?.setManageMode(true)
       }
        adapter?.setOnItemChildClickListener { adapter, view, position -> onItemChildClick(adapter, view, position) }
        adapter?.bindToRecyclerView(recyclerView)

        recyclerView?.let {
            val linearLayoutManager = LinearLayoutManager(it.context)
            it.layoutManager = linearLayoutManager
            it.adapter = adapter
        }
    }

    private fun initEmptyView() {
        val ll_all //此乃此布局的重点，因为所有的view都在其中
                : RelativeLayout? = findViewById(R.id.ll_all)
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        val load_failure //网络请求失败
                : LinearLayout? = findViewById(R.id.load_failure)
        val btn_reload: TextView? = findViewById(R.id.btn_reload)
        emptyView = findViewById(R.id.tv_no_data)
        // Source type 0 is the feed; otherwise the text depends on whether the list belongs to the
        // logged-in user.
        if (mSourceType==0)
        {
            emptyView?.text = StringResources.getString(R.string.no_data)
        }else
        {
          if(!mToUid.isNullOrEmpty()&&mToUid==CommonAppConfig.getInstance().userId)
          {
              emptyView?.text=StringResources.getString(R.string.live_no_data_10)
          }else
          {
              emptyView?.text = StringResources.getString(R.string.live_no_data_14)
          }
        }
    }

    private fun initSmartRefresh() {
        DebugLog.log("mToUid initSmartRefresh:" + mToUid)
        refreshLayout?.let {
            // Pull-to-refresh is enabled only for the feed, while load-more stays on in both
            // modes.
            if (mSourceType ==0){
                it.setEnableRefresh(true)
            }else {
                it.setEnableRefresh(false)
            }
            it.setEnableLoadMore(true)
         // Refresh and load-more are routed to the companion functions, which update mPage before
         // requesting.
         it.setOnRefreshListener { NearbySquareView.onRefreshPage(this@NearbySquareView, it) }
            it.setOnLoadMoreListener { layout -> NearbySquareView.onLoadMore(this@NearbySquareView, layout) }
            it.autoRefresh()
        }
        // In the user-list mode, page 1 is requested directly here rather than through the refresh
        // listener, and nested scrolling is turned off.
        if(mSourceType !=0){
            mPage = 1
            presenter?.getDynamicList(1, mToUid)
            recyclerView?.isNestedScrollingEnabled = false
            recyclerView?.setHasFixedSize(true)
        }
    }

    fun removeBlockedUsers(mList: MutableList<DynamicListAdapterEntity>) {
        // Edits the given list in place, so callers must pass a mutable list; a post whose uid is
        // blocked is dropped entirely.
        val it = mList.iterator();
        while (it.hasNext()) {
            val entity = it.next();
            if (CommonAppConfig.getInstance().isBlockedId(entity.uid)) {
                it.remove()
            }
        }
    }


    override fun parseArgs(vararg args: Any) {//解析传过来的参数
        if (args.isNotEmpty()) {
            // args[0] must be a String, and args[1] an Int when exactly two are passed, or the
            // casts throw; with a single argument mSourceType stays 0.
            mToUid = args[0] as String
            if (args.size ==2){
                mSourceType = args[1]  as Int
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.view_main_square_list_layout_new
    }

    override fun init() {
        EventBus.getDefault().register(this)
        presenter = MainNearbySquareNewPresenter(mContext)
        presenter?.attachView(this)
        initEmptyView()
        setupAdapter()
        initSmartRefresh()
    }

    override fun showDynamicList(mList: List<DynamicListAdapterEntity>) {
        if (mPage == 1) {
            // The cast relies on the presenter handing over a mutable list.
            removeBlockedUsers(mList as MutableList<DynamicListAdapterEntity>)
            refreshLayout?.finishRefresh()//取消动画
            adapter?.setNewData(mList)
            recyclerView?.let {
                // On a fresh page the presenter gets only this list; on later pages it gets the
                // whole adapter data.
                presenter!!.initRefreshView(it, mList)
            }
            emptyView?.visibility = if (mList.isEmpty()) View.VISIBLE else View.GONE

        } else {
            if (mList.isEmpty()) {
                // Example: on page 3 a load-more raises mPage to 4; an empty reply rolls it back
                // to 3, so the next attempt asks for 4 again, and load-more is marked as having no
                // more data.
                mPage--
                refreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                // Filtering runs after the empty check, so a page made only of blocked posts
                // appends nothing but still finishes as a normal load.
                removeBlockedUsers(mList as MutableList<DynamicListAdapterEntity>)
                refreshLayout?.finishLoadMore()

                adapter?.addData(mList)
                recyclerView?.let {
                    presenter!!.initRefreshView(it, adapter!!.data)
                }
            }
        }
    }


    companion object {
        private fun onRefreshPage(owner: NearbySquareView, it: RefreshLayout) {
            owner.mPage = 1
            DebugLog.log("mToUid:" + owner.mToUid)
            //刷新
            owner.presenter?.getDynamicList(owner.mPage, owner.mToUid)
        }

        private fun onLoadMore(owner: NearbySquareView, layout: RefreshLayout) {
            //加载更多
            owner.mPage++
            owner.presenter?.getDynamicList(owner.mPage, owner.mToUid)
        }


    }

    override fun pauseRefresh() {
        presenter?.mutePlayer()
    }

    override fun showToast(errorMsg: String) {
        // A failed load-more undoes the increment from onLoadMore; page 1 stays at 1.
        if (mPage > 1) {
            mPage--
        }
        refreshLayout?.let {
            it.finishRefresh()
            it.finishLoadMore()
        }
        // Shows the empty view after a failure only if nothing is already listed.
        emptyView?.visibility = if (adapter?.data.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError(message: String) = showToast(message)

    override fun onFaceDeleteClick() {
        // Forwards emoji deletion to the input dialog when one is set.
        inputDialog?.deleteLastChar()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClosePlayerEvent(event: ClosePlayerEvent?) {
        presenter?.mutePlayer()
    }


    override fun onDestroy() {
        // The adapter and player are released, and the EventBus registration from init is undone,
        // before the base class tears down.
        adapter?.release()
        presenter?.releasePlayer()
        EventBus.getDefault()?.unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        presenter?.mutePlayer()
    }

    override fun onFaceClick(s: String?, i: Int) {
        inputDialog?.insertEmoji(s, i)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVideoPublish(event: VideoPublishEvent?) {
        // A newly published video reloads the list through autoRefresh.
        refreshLayout?.autoRefresh()
    }

    /**
     * fromType defaults to 0.
     */
    constructor(context: Context?, parentView: ViewGroup?, toUid: String?) : this(context, parentView, toUid, 0)
}
