/*
 * Shows a user's gift wall as a bottom sheet with a name line, a completion ratio, a help icon and
 * a sectioned list of completed and pending gifts. It is the view half of a presenter pair:
 * onCreateView attaches itself to GiftWallPresenter, reads the target uid from the arguments and
 * asks the presenter to load. Results come back through showGiftWall, which fills the header,
 * stops the pull-to-refresh animation and replaces the list data. A pull-down refresh repeats the
 * same load. Tapping any gift card opens LiveGiftWallDialogDetailsFragment, which is kept in
 * mDetailsDialog and reused until it is dismissed.
 */
package com.jalnorex.live.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.R
import com.jalnorex.live.activity.LiveActivity
import com.jalnorex.live.adapter.LiveGiftWallAdapter
import com.jalnorex.live.adapter.CompletedSection
import com.jalnorex.live.bean.GiftWallBean
import com.jalnorex.live.view.GiftWallView
import com.jalnorex.live.presenter.GiftWallPresenter

import pl.droidsonroids.gif.GifImageView

class LiveGiftWallDialogFragment : AbsDialogFragment(), View.OnClickListener, GiftWallView {
    // 目标用户ID
    private var uid: String? = null
    // 个人信息
    private var tv_name: TextView? = null
    // 帮助图标
    private var iv_help: ImageView? = null
    // 数量
    private var tv_number: TextView? = null
    // 刷新布局
    private var refreshLayout: SmartRefreshLayout? = null
    // RecyclerView
    private var recyclerView: RecyclerView? = null
    // 礼物墙详情
    private var mDetailsDialog: LiveGiftWallDialogDetailsFragment? = null
    // RecyclerView适配器
    private var adapter = LiveGiftWallAdapter(null)
    // P层
    private val presenter: GiftWallPresenter by lazy { GiftWallPresenter() }
    // 帮助的URL
    private var ruleUrl = ""

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_gift_wall
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun configureWindow(window: Window) {
        window.setWindowAnimations(R.style.bottomToTopAnim)
        val params = window.attributes
        params.width = window.windowManager.defaultDisplay.width
        // Same sizing as the details dialog: screen height / 3 * 2, with the integer division done
        // first.
        params.height = DensityUtils.getScreenHeight(mContext) / 3 * 2
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    override fun showLoading() {

    }

    @SuppressLint("ResourceAsColor")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_live_gift_wall, container, false)
        // Attached before loadGiftWall below, so the presenter already holds this view when the
        // first request is made.
        presenter.attachView(this)
        // 绑定控件
        bindViews(view)
        // 拿到要看哪个主播的礼物墙
        arguments?.let {
            this.uid = it.getString("toUid")
        }
        iv_help?.let {
            // Hidden until showGiftWall delivers a result; the click handler reads ruleUrl at tap
            // time, so it opens the latest URL.
            it.visibility = View.GONE
            it.setOnClickListener({
                // 跳转到H5说明页面
                WebViewActivity.startWebView(mContext, ruleUrl)
            })
        }
        // 请求礼物墙数据
        loadGiftWall()
        //礼物墙礼物列表
        setupRecyclerView()
        // 礼物墙下拉刷新
        setupRefresh()
        return view
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onClick(v: View) {
    }

    private fun setupRecyclerView() {
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@LiveGiftWallDialogFragment.adapter
        }

        //礼物卡Item点击
        adapter.setItemClickListener(object : LiveGiftWallAdapter.ItemClickListener {
            // The tapped gift id is not passed on; every card opens the same details dialog, which
            // receives only the uid.
            override fun onItemClick(id: String) {
                openDetails()
            }
        })
    }

    private fun setupRefresh() {
        refreshLayout?.apply {
            setEnableLoadMore(false)
            // 下拉刷新
            setOnRefreshListener { onRefresh(it!!) }
        }

    }

    /**
     * 开始刷新
     */
    private fun onRefresh(it: RefreshLayout) {
        // 重新请求网络
        loadGiftWall()
    }

    /**
     * 绑定布局
     */
    private fun bindViews(view: View) {
        // 绑定刷新布局
        refreshLayout = view.findViewById(R.id.refreshLayout)
        val ivHeader = view.findViewById<GifImageView>(R.id.header)
        // 绑定礼物列表
        recyclerView = view.findViewById(R.id.recyclerView)
        val loadFailure = view.findViewById<LinearLayout>(R.id.load_failure)
        val reload = view.findViewById<TextView>(R.id.btn_reload)
        val footer = view.findViewById<ClassicsFooter>(R.id.footer)
        // 绑定个人信息
        tv_name = view.findViewById(R.id.tv_name)
        // 绑定帮助图标
        iv_help = view.findViewById(R.id.iv_help)
        // 绑定帮助
        val tv_rule = view.findViewById<TextView>(R.id.tv_rule)
        // 绑定数量
        tv_number = view.findViewById(R.id.tv_number)
    }

    /**
     * 加载礼物墙
     */
    private fun loadGiftWall() {
        // Both the first load and every pull-down go through here; the refresh animation is
        // stopped later in showGiftWall, not here.
        presenter.loadGiftWall(uid.toString())
    }

    /**
     * 打开礼物墙详情UI
     */
    private fun openDetails() {
        // The first tap builds the dialog, wires it to the host LiveActivity and passes the uid;
        // later taps, while the dialog is still kept, show the same instance again with its
        // original arguments.
        when(mDetailsDialog){
            null->{
                mDetailsDialog = LiveGiftWallDialogDetailsFragment()
                // Both casts require the host context to be a LiveActivity and throw otherwise.
                mDetailsDialog!!.setLifecycleListener(mContext as LiveActivity)
                val params = Bundle()
                params.putString("toUid", uid)
                mDetailsDialog!!.arguments = params
                mDetailsDialog!!.show((mContext as LiveActivity).supportFragmentManager, "LiveGiftWallDialogDetailsFragment")
                // 关闭后清空引用
                mDetailsDialog!!.setDismissListener{
                    // Runs on dismiss, so the next card tap takes the null branch and creates a
                    // fresh dialog.
                    mDetailsDialog = null
                }
            }
            else->{
                mDetailsDialog!!.show((mContext as LiveActivity).supportFragmentManager, "LiveGiftWallDialogDetailsFragment")
            }
        }
    }

    override fun showGiftWall(result: GiftWallBean) {
        // Ends the pull-down animation that onRefresh's load started.
        refreshLayout?.finishRefresh()
        // h5帮助地址
        ruleUrl = result.h5ExplainUrl
        iv_help?.visibility = View.VISIBLE
        // 完成比例
        tv_number?.let {
            // '/'之前的部分放大显示
            val totalStr = SpannableString(result.ratio)
            // The 24sp size covers index 0 up to the first '/' but not including it: for a ratio
            // of "12/40" only "12" is enlarged, and "/40" keeps the view's own size.
            totalStr.setSpan(
                AbsoluteSizeSpan(DensityUtils.sp2px(24)),
                0,
                totalStr.toString().indexOf('/'),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            it.setText(totalStr)
        }
        // 主播姓名
        tv_name?.let {
            // The user name is filled into the giftwall_user format string before it is shown.
            it.text = StringResources.getFormattedString(R.string.giftwall_user,result.username).toString()
        }
        // The whole list is replaced by two sections: completed gifts first as section 1, then
        // uncompleted gifts as section 2, each taking only the list inside its result object.
        adapter.setNewData(listOf(
            CompletedSection(1).apply { completed = result.completed.list },
            CompletedSection(2).apply { pending = result.uncompleted.list }
        ))
    }
}
