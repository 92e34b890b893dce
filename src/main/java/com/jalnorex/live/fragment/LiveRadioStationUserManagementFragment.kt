/*
 * Shows a paged list of users in a pull-to-refresh list and lets the host activity act on each
 * row. initView reads the bundle written by newInstance, builds the adapter and refresh layout,
 * and starts the first load. Every load calls LiveRadioStationUMPresenter.getList with the current
 * pageIndex, and the presenter answers through showRadioStations or hideRadioStations. pageIndex
 * is shared state: it is raised before a load-more request and lowered again when that page comes
 * back empty or fails, so the next load-more asks for the same page. onResume and matching
 * IntValueHolder events reload from page one, and onDestroy detaches the presenter and cancels
 * three tagged HTTP requests.
 */
package com.jalnorex.live.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.jalnorex.common.base.BaseFragment
import com.jalnorex.common.base.basemvp.MvpView
import com.jalnorex.common.custom.ItemDecoration
import com.jalnorex.common.http.HttpClient
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.live.LiveRoomType
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.activity.LiveAnchorActivity
import com.jalnorex.live.adapter.LiveRadioStationUserManagementAdapter
import com.jalnorex.live.bean.RadioStationUMBean
import com.jalnorex.live.event.IntValueHolder
import com.jalnorex.live.view.RadioStationView
import com.jalnorex.live.presenter.LiveMicPresenter
import com.jalnorex.live.presenter.LiveRadioStationUMPresenter
import org.greenrobot.eventbus.Subscribe

class LiveRadioStationUserManagementFragment : BaseFragment(),
    MvpView,
    RadioStationView {

    private var mRecyclerView: RecyclerView? = null
    var adapter: LiveRadioStationUserManagementAdapter? = null
    private var mRefreshLayout: SmartRefreshLayout? = null
    private var tv_no_data: TextView? = null
    private var btn_reload: TextView? = null
    var good_num: String? = null
    var live_uid: String? = null
    var roomid: String? = null
    var type: Int? = 0
    var site: Int? = 0
    var liveRoomType: Int? = LiveRoomType.RADIO_STATION.value
    /**
     * Milliseconds, compared with differences of System.currentTimeMillis(); because lastClickTime
     * starts at 0, the first click always passes.
     */
    private val CLICK_INTERVAL = 5000
    private var lastClickTime = 0L
    /**
     * Mirrors the adapter's rows so the click handler can index it by adapter position. It must
     * change in step with replaceData and addData, or a position would point at the wrong user.
     */
    val mDataList = mutableListOf<RadioStationUMBean>()
    val presenter by lazy { LiveRadioStationUMPresenter() }
    private var pageIndex = 1
    /**
     * Both listeners default to no-ops, so responses or clicks that arrive before a setter is
     * called do nothing extra.
     */
    private var onUserChangeListener: (String) -> Unit = {}
    private var onDismissListener: () -> Unit = {}


    override val layoutId get() = R.layout.fragment_live_rs_user_management

    override fun loadData() {
    }

    override fun initView(view: View) {
        presenter.attachView(this)
        mRecyclerView = view.findViewById(R.id.recyclerView)
        mRefreshLayout = view.findViewById(R.id.refreshLayout)
        val load_failure: LinearLayout = view.findViewById(R.id.load_failure)
        tv_no_data = view.findViewById(R.id.tv_no_data)
        btn_reload = view.findViewById(R.id.btn_reload)
        // getInt returns 0 for a missing key, so type and site become null only when arguments
        // itself is null.
        type = arguments?.getInt("type")
        good_num = arguments?.getString("goodNum")
        live_uid = arguments?.getString("liveUid")
        roomid = arguments?.getString("roomid")
        site = arguments?.getInt("site")
        liveRoomType =
            arguments?.getInt("liveRoomType", LiveRoomType.RADIO_STATION.value)
        adapter = LiveRadioStationUserManagementAdapter(type, liveRoomType)
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_radio_station_um_right_iv -> {
                    // In any other host activity this click does nothing.
                    if (context is LiveAnchorActivity) {
                        (context as LiveAnchorActivity).run {
                            if (type == 0) {
                                // Type 0 accepts the request of the item's uid (a multi room
                                // invites it to the seat) and type 1 invites the item's id. Any
                                // other type does nothing.
                                if (liveRoomType == LiveRoomType.MULTI.value) {
                                    inviteGuest(mDataList[position].uid, site ?: 0)
                                } else {
                                    LiveMicPresenter(this).agreeMic(roomid, mDataList[position].uid)
                                }
                            } else if (type == 1) {
                                // Only the type 1 invite is throttled. lastClickTime is set after
                                // the invite, so a click 4999 ms after the last accepted one shows
                                // the toast instead.
                                if (System.currentTimeMillis() - lastClickTime >= CLICK_INTERVAL) { // 判断是否过了5秒
                                    inviteGuest(
                                        mDataList[position].id,
                                        site ?: 0
                                    )
                                    lastClickTime = System.currentTimeMillis()
                                } else {
                                    ToastUtils.showToast(StringResources.getString(R.string.operation_is_too_frequent))
                                }
                            }
                        }
                    }
                }

                R.id.item_radio_station_um_fa -> {
                    // If type is neither 0 nor 1, no text is set, but the dismiss listener still
                    // runs.
                    if (context is LiveActivity) {
                        (context as LiveActivity).run {
                            if (type == 0) {
                                setBroadcastText(mDataList[position].uid)
                            } else if (type == 1) {
                                setBroadcastText(mDataList[position].id)
                            }
                            onDismissListener.invoke()
                        }
                    }
                }
            }

        }
        mRecyclerView?.let {
            val itemDecoration = ItemDecoration(
                it.context,
                0,
                5f,
                0f
            )
            itemDecoration.setDrawBorder(true)
            it.addItemDecoration(itemDecoration)
            it.layoutManager = LinearLayoutManager(it.context)
            it.adapter = adapter
        }
        mRefreshLayout?.let {
            it.setEnableRefresh(true)
            it.setEnableLoadMore(true)
            it.setOnLoadMoreListener {
                // The page is advanced before the request. On page 2, load-more asks for page 3;
                // if that page is empty or fails, pageIndex drops back to 2.
                setPageIndex(pageIndex + 1)
                presenter.getList(pageIndex, good_num, live_uid, roomid, type, liveRoomType)
            }
            it.setOnRefreshListener {
                // Resetting to 1 makes showRadioStations take the replace branch instead of
                // appending.
                pageIndex = 1
                setPageIndex(pageIndex)
                presenter.getList(pageIndex, good_num, live_uid, roomid, type, liveRoomType)
            }
            it.autoRefresh()
        }
        btn_reload?.setOnClickListener {
            mRefreshLayout?.autoRefresh()
        }
    }

    override fun showRadioStations(
        list: List<RadioStationUMBean>,
        totalCount: String
    ) {
        // The total is reported on every response, including later pages.
        onUserChangeListener(totalCount)
        // For page one, the empty view follows the size of the new list alone, and both the mirror
        // list and the adapter are replaced.
        if (pageIndex == 1) {
            if (list.size == 0) {
                tv_no_data?.visibility = View.VISIBLE
            } else {
                tv_no_data?.visibility = View.GONE
            }
            mRefreshLayout?.finishRefresh()
            mDataList.clear()
            mDataList.addAll(list)
            adapter?.replaceData(list)
        } else {
            // For later pages, the empty view follows the accumulated mDataList size, not the size
            // of the page just received.
            tv_no_data?.visibility = View.GONE
            mDataList.addAll(list)
            if (mDataList.size == 0) {
                tv_no_data?.visibility = View.VISIBLE
            } else {
                tv_no_data?.visibility = View.GONE
            }
            if (list.size == 0) {
                // An empty page leaves the adapter untouched, steps pageIndex back and marks the
                // list as having no more data.
                pageIndex--
                mRefreshLayout?.finishLoadMoreWithNoMoreData()
            } else {
                adapter?.addData(list)
                mRefreshLayout?.finishLoadMore()
            }
        }
    }

    fun getPageIndex(): Int = pageIndex

    fun setPageIndex(pageIndex: Int) {
        this.pageIndex = pageIndex
    }

    override fun hideRadioStations() {
        // A failed page one ends the refresh and shows the empty view. A failed later page only
        // steps pageIndex back, so the next load-more retries it.
        if (pageIndex == 1) {
            mRefreshLayout?.finishRefresh()
            tv_no_data?.visibility = View.VISIBLE
        } else {
            pageIndex--
            mRefreshLayout?.finishLoadMore()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
        // Pending requests are cancelled by tag so that their callbacks do not reach a detached
        // view.
        HttpClient.getInstance()
            .cancel("getRadioWait")
        HttpClient.getInstance()
            .cancel("getRadioGuest")
        HttpClient.getInstance()
            .cancel("getUserList")
    }

    override val isEventBusEnabled: Boolean get() {
        return true
    }

    @Subscribe
    fun onEvent(message: IntValueHolder) {
        val type = message.value
        // Events whose value differs from this fragment's type are ignored, so an event reloads
        // only the fragments with a matching type.
        if (this.type != null && type == this.type) {
            pageIndex = 1
            presenter.getList(pageIndex, good_num, live_uid, roomid, this.type, liveRoomType)
        }
    }

    fun setOnUserChangeListener(callback: (String) -> Unit) {
        onUserChangeListener = callback
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from page one, which discards any pages loaded beyond it.
        pageIndex = 1
        presenter.getList(pageIndex, good_num, live_uid, roomid, type, liveRoomType)
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    companion object {
        /**
         * The keys written here are the ones initView reads. A null liveRoomType falls back to
         * RADIO_STATION, so initView always finds a stored value.
         */
        fun newInstance(
            good_num: String?,
            live_uid: String?,
            roomid: String?,
            type: Int,
            site: Int,
            liveRoomType: Int?
        ): LiveRadioStationUserManagementFragment {
            val fragment = LiveRadioStationUserManagementFragment()
            val bundle = Bundle().apply {
                putInt("type", type)
                putString("goodNum", good_num)
                putString("liveUid", live_uid)
                putString("roomid", roomid)
                putInt("site", site)
                putInt(
                    "liveRoomType",
                    liveRoomType ?: LiveRoomType.RADIO_STATION.value
                )
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
