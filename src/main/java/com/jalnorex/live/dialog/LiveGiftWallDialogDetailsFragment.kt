/*
 * Shows a bottom sheet, two thirds of the screen tall, with a list of gift wall detail rows,
 * pull-to-refresh and a help area that can be toggled. onCreateView inflates the layout and then,
 * in order, binds the views, attaches the adapter with placeholder rows, sets up refresh and
 * registers the clicks. Every step after bindViews reads the fields that bindViews fills, so that
 * call must come first. Apart from the views, the only state kept per dialog is the isHelp flag,
 * which flips on each tap of the rule text.
 */
package com.jalnorex.live.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.jalnorex.common.custom.DrawableTextView
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.live.R
import com.jalnorex.live.adapter.LiveGiftWallDetailsAdapter

import pl.droidsonroids.gif.GifImageView

class LiveGiftWallDialogDetailsFragment : AbsDialogFragment(), View.OnClickListener {
    // 刷新布局
    private var refreshLayout: SmartRefreshLayout? = null
    //礼物RecyclerView
    private var recyclerView: RecyclerView? = null
    /**
     * The list passed here is shown only until setupRecyclerView replaces it through setNewData.
     */
    private var adapter = LiveGiftWallDetailsAdapter(mutableListOf("1", "1"))
    // 返回上级
    private var iv_back: ImageView? = null
    // 帮助
    private var dt_rule: DrawableTextView? = null
    // 内容Group
    private var gp_content: Group? = null
    // 是否显示帮助文案
    private var isHelp = true

    // 绑定点击事件
    private fun bindClickListeners() {
        iv_back?.setOnClickListener(this)
        dt_rule?.setOnClickListener(this)
    }

    private fun setupRecyclerView() {
        recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified reference is needed because inside apply a plain `adapter` resolves to
            // the RecyclerView's own property and would assign it to itself.
            adapter = this@LiveGiftWallDialogDetailsFragment.adapter
        }
        // 演示数据
        adapter.setNewData(listOf("1", "2", "3", "4"))
    }

    private fun setupRefresh() {
        refreshLayout?.apply {
            // Only pull-down is used; load-more is switched off so the footer never asks for
            // another page.
            setEnableLoadMore(false)
            // 下拉刷新
            setOnRefreshListener { finishRefresh(this, it!!) }
        }

    }

    /**
     * 完成刷新
     */
    private fun finishRefresh(layout: SmartRefreshLayout, it: RefreshLayout) {
        // This ends the pull-down animation at once and reloads nothing, so the list content stays
        // the same.
        layout.finishRefresh()
    }

    /**
     * 绑定布局
     */
    private fun bindViews(view: View) {
        // 绑定刷新布局
        refreshLayout = view.findViewById(R.id.refreshLayout)
        view.findViewById<GifImageView>(R.id.header)
        // 绑定礼物列表
        recyclerView = view.findViewById(R.id.recyclerView)
        view.findViewById<LinearLayout>(R.id.load_failure)
        view.findViewById<TextView>(R.id.btn_reload)
        view.findViewById<ClassicsFooter>(R.id.footer)
        // 绑定内容Group
        gp_content = view.findViewById(R.id.gp_content)
        // 绑定帮助文案
        dt_rule = view.findViewById(R.id.dt_rule)
        // 绑定返回上级
        iv_back = view.findViewById(R.id.iv_back)
    }

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_gift_wall_details
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun configureWindow(window: Window) {
        window.setWindowAnimations(R.style.bottomToTopAnim)
        val params = window.attributes
        params.width = window.windowManager.defaultDisplay.width
        // Integer division runs before the multiply: a 2340 px screen gives 2340 / 3 = 780, then
        // 1560 px, while 2000 px gives 666 * 2 = 1332, just under two thirds.
        params.height = DensityUtils.getScreenHeight(mContext) / 3 * 2
        params.gravity = Gravity.BOTTOM
        window.attributes = params
    }

    @SuppressLint("ResourceAsColor")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                dismiss()
            }
            R.id.dt_rule -> {
                gp_content?.let {
                    // isHelp starts true, so the first tap shows the content group, the second
                    // hides it, and the taps keep alternating; the flag flips only after this
                    // line, which is why the old value is read here.
                    it.visibility = if (isHelp) View.VISIBLE else View.GONE
                }
                isHelp = !isHelp
            }
            else -> {

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_live_gift_wall_details, container, false)
        arguments?.let {
            val toUid = it.getString("toUid")
            val streamID = it.getString("streamID")
        }
        // 初始化控件
        bindViews(view)
        // This must follow bindViews, because setupRecyclerView, setupRefresh and
        // bindClickListeners all use fields that bindViews assigns and do nothing while those
        // fields are null.
        setupRecyclerView()
        // 礼物墙下拉刷新
        setupRefresh()
        // 绑定点击事件
        bindClickListeners()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @SuppressLint("ResourceAsColor")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
