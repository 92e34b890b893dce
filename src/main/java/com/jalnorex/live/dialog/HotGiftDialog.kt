/*
 * Bottom sheet that lists hot gifts page by page, under a header showing a vj and a user with a
 * countdown. onActivityCreated attaches the presenter, binds the views, requests page 1, then
 * wires the list and the refresh layout. Pull-to-refresh resets pageIndex to 1 and load-more
 * increments it, and both go through requestGifts with the current category. Results come back in
 * showHotGifts, which refreshes the header and restarts the timer, then replaces or appends rows.
 * When the countdown ends it reloads page 1, and onDestroy cancels the timer.
 */
package com.jalnorex.live.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.TimeUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.activity.LiveAudienceActivity
import com.jalnorex.live.adapter.LiveHotGiftAdapter
import com.jalnorex.live.bean.GlobalRoomInfo
import com.jalnorex.live.bean.HotGiftBean
import com.jalnorex.live.presenter.HotGiftPresenter
import com.jalnorex.live.view.HotGiftView
import pl.droidsonroids.gif.GifImageView

class HotGiftDialog : AbsDialogFragment(), HotGiftView {

    private var nameLeftView: TextView? = null
    private var nameRightView: TextView? = null
    private var vjAvatarView: FrameAvatar? = null
    private var userAvatarView: FrameAvatar? = null
    private var timeView: TextView? = null
    private var tipsView: TextView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * A single instance that is reused on each tap; its dismiss listener resets it to null so the
     * next tap builds a new one.
     */
    private var explainDialog: HotExplainGiftDialog? = null
    /**
     * Created with no data; rows arrive only through setNewData and addData in showHotGifts.
     */
    private val adapter = LiveHotGiftAdapter(null)
    private var countDownTimer: CountDownTimer? = null
    /**
     * Sent with every page request. The first request fires in onActivityCreated, so setCategory
     * must be called before then for page 1 to use it.
     */
    private var category = ""
    /**
     * Pages are numbered from 1, and this is the page the next requestGifts asks for.
     */
    private var pageIndex = 1
    private val presenter: HotGiftPresenter by lazy {
        HotGiftPresenter()
    }

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }
    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_hot_gift
    }

    fun setCategory(category: String) {
        this.category = category
    }

    private fun requestGifts() {
        presenter.loadHotGift(pageIndex, category)
    }

    /**
     * The page argument reported back, not pageIndex, decides between replacing and appending. The
     * header is updated only when user_avatar is non-null; otherwise the previous names, listeners
     * and timer stay as they were.
     */
    override fun showHotGifts(page: Int, data: HotGiftBean, datalist: List<HotGiftBean>) {
        data?.let {
            if (data.user_avatar != null) {
                userAvatarView?.let { view ->
                    view.setAvatar(data.user_avatar)
                    // Tapping the user avatar opens the home page for user_uid.
                    view.setOnClickListener {
                        RouteNavigator.openUserHome(
                            mContext,
                            data.user_uid
                        )
                    }
                }

                vjAvatarView?.let { view ->
                    view.setAvatar(data.vj_avatar)
                    view.setOnClickListener {
                        // Inside LiveAudienceActivity the vj avatar jumps to the room, with
                        // room_id used as both stream and roomId. In any other host it opens the
                        // home page for vj_uid.
                        if (mContext is LiveAudienceActivity) {
                            val info = GlobalRoomInfo().apply {
                                this.stream = data.room_id
                                this.avatar = data.vj_avatar
                                this.roomId  = data.room_id
                                this.uid = data.vj_uid
                                this.userNiceName = data.vj_nickname
                            }
                            (mContext as LiveAudienceActivity).confirmJumpToRoom(info)
                        } else {
                            RouteNavigator.openUserHome(
                                mContext,
                                data.vj_uid
                            )
                        }
                    }
                }

                nameRightView?.setText(data.user_nickname)
                nameLeftView?.setText(data.vj_nickname)
                // The previous timer is cancelled so that each response leaves exactly one
                // countdown running.
                countDownTimer?.cancel()
                countDownTimer =
                    object : CountDownTimer(it.second.toLong() * 1000, 1000) {
                        override fun onFinish() {
                            // This goes back to page 1, so the list is replaced rather than
                            // appended.
                            pageIndex = 1
                            requestGifts()
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            timeView?.setText(TimeUtils.formatMinuteSecond(millisUntilFinished / 1000))
                        }
                    }
                countDownTimer!!.start()
            }
            // Page 1 replaces the rows and ends the pull-to-refresh indicator. Any other page
            // appends its rows and ends the load-more indicator.
            if (page == 1) {
                adapter.setNewData(datalist)
                refreshLayout?.finishRefresh()
            } else {
                adapter.addData(datalist)
                refreshLayout?.finishLoadMore()
            }
        }
    }

    override fun configureWindow(window: Window?) {
        if (window != null) {
            window.setWindowAnimations(R.style.bottomToTopAnim)
            val params = window.attributes;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = DensityUtils.getScreenHeight(mContext)/3*2
            params.gravity = Gravity.BOTTOM;
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        presenter.attachView(this)
        // Views are bound before the first request so the header fields exist. The adapter is a
        // field, so results that arrive before setupList still land in it.
        bindViews(mRootView)
        requestGifts()
        setupList()
        setupRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops onFinish from requesting data after the dialog is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    private fun bindViews(root: View) {
        refreshLayout = root.findViewById(R.id.refreshLayout)
        val header = root.findViewById<GifImageView>(R.id.header)
        recyclerView = root.findViewById(R.id.recyclerView)
        val load_failure = root.findViewById<LinearLayout>(R.id.load_failure)
        val reload = root.findViewById<TextView>(R.id.btn_reload)
        val footer = root.findViewById<ClassicsFooter>(R.id.footer)

        nameLeftView = root.findViewById(R.id.tv_name_left)
        nameRightView = root.findViewById(R.id.tv_name_right)
        vjAvatarView = root.findViewById(R.id.iv_left)
        userAvatarView = root.findViewById(R.id.iv_right)
        timeView = root.findViewById(R.id.tv_time)
        tipsView = root.findViewById(R.id.tv_tips)
        tipsView?.setOnClickListener() {
            // The first tap creates the explain dialog and registers mContext as its lifecycle
            // listener, so mContext must be a LiveActivity or the cast throws. It then shows the
            // dialog and sets a dismiss listener that clears the field. While the field is set,
            // later taps show the same instance again.
            if (explainDialog == null) {
                explainDialog = HotExplainGiftDialog()
                explainDialog?.setLifecycleListener(mContext as LiveActivity)
                explainDialog!!.show(
                    (mContext as LiveActivity).supportFragmentManager,
                    "HotExplainGiftDialog"
                )
                explainDialog!!.setDismissListener { explainDialog = null }
            } else {
                explainDialog!!.show(
                    (mContext as LiveActivity).supportFragmentManager,
                    "HotExplainGiftDialog"
                )
            }
        }
    }

    private fun setupList() {
        recyclerView?.let { list ->
            list.layoutManager = LinearLayoutManager(list.context)
            list.adapter = adapter
        }
    }

    private fun setupRefresh() {
        refreshLayout?.run {
            setEnableLoadMore(true)
            setOnRefreshListener {
                onRefreshListener(it)
            }
            setOnLoadMoreListener {
                onLoadMoreListener(it)
            }
        }
    }

    private fun onRefreshListener(it: RefreshLayout) {
        it.run {
            // Resetting to page 1 makes showHotGifts replace the list instead of appending to it.
            this@HotGiftDialog.pageIndex = 1
            this@HotGiftDialog.requestGifts()
        }
    }

    private fun onLoadMoreListener(it: RefreshLayout) {
        it.run {
            // The index is advanced before the request, so after pages 1 and 2 have loaded, this
            // asks for page 3.
            this@HotGiftDialog.pageIndex = this@HotGiftDialog.pageIndex.plus(1)
            this@HotGiftDialog.requestGifts()
        }
    }
}
