/*
 * Shows the report categories from ReportTypeListPresenter in a pull-to-refresh list and opens
 * ReportSubmitActivity for the tapped one. afterInit copies the target strings from the intent,
 * loads the list, and registers with EventBus. showLiveReports switches between the list and a
 * no-data view. When ReportSubmitActivity posts ReportSuccessEvent, this screen finishes too, and
 * onDestroy unregisters it from EventBus.
 */
package com.jalnorex.main.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.bean.LiveReportBean
import com.jalnorex.main.adapter.ReportTypeListAdapter
import com.jalnorex.main.bean.ReportSuccessEvent
import com.jalnorex.main.contract.LiveReportView
import com.jalnorex.main.databinding.ActivityReportTypeListBinding
import com.jalnorex.main.presenter.ReportTypeListPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/main/ReportTypeListActivity")
class ReportTypeListActivity : AbsActivityVB<ActivityReportTypeListBinding>(),
    LiveReportView {
    /**
     * These four strings are copied from the launching intent in afterInit and passed unchanged to
     * ReportSubmitActivity; they can be read from outside but not set.
     */
    var toUid: String? = null
        private set
    var reportType: String? = null
        private set
    var userName: String? = null
        private set
    var goodNum: String? = null
        private set

    private val reportPresenter: ReportTypeListPresenter by lazy {
        ReportTypeListPresenter()
    }

    private val reportTypeAdapter: ReportTypeListAdapter by lazy {
        ReportTypeListAdapter(null)
    }

    private val presenter: ReportTypeListPresenter
        get() = reportPresenter

    private val adapter: ReportTypeListAdapter
        get() = reportTypeAdapter

    private fun setupRecyclerView() {
        val binding = viewBinding
        // Pull-to-refresh reloads the categories through the presenter; load-more is disabled, so
        // only a refresh triggers a reload.
        val loader: SmartRefreshLayout = binding.inLayout.refreshLayout
        loader.setEnableLoadMore(false)
        loader.setOnRefreshListener(::onRefresh)
        val moduleRecyclerview: RecyclerView = binding.inLayout.recyclerView
        if (moduleRecyclerview != null) {
            moduleRecyclerview.layoutManager = LinearLayoutManager(moduleRecyclerview.context)
            moduleRecyclerview.adapter = adapter
        }
        adapter.setOnItemClickListener { adapter, view, position -> onReportTypeClick(adapter, view, position) }
    }

    private fun onRefresh(it: RefreshLayout) {
        presenter.getReportClass()
    }

    /**
     * Starts ReportSubmitActivity from the application context and passes the tapped category bean
     * and the four strings.
     */
    private fun onReportTypeClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val context: Context? = CommonAppContext.sInstance
        if (context != null) {
            val intent: Intent = Intent(context, ReportSubmitActivity::class.java)
            intent.putExtra("reportData", this.adapter.data[position])
            intent.putExtra("toUid", this.toUid)
            intent.putExtra("reportType", this.reportType)
            intent.putExtra("goodNum", this.goodNum)
            intent.putExtra("userName", this.userName)
            // The check compares against the same instance read above, so it holds whenever a
            // context exists; starting an activity from a non-activity context needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context == CommonAppContext.sInstance) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    /**
     * Reads the intent strings before any click can forward them, then wires the list and requests
     * the first load. Registering here pairs with unregistering in onDestroy.
     */
    override fun afterInit() {
        this.toUid = this.intent.getStringExtra("toUid")
        this.reportType = this.intent.getStringExtra("reportType")
        this.userName = this.intent.getStringExtra("userName")
        this.goodNum = this.intent.getStringExtra("goodNum")
        viewBinding.btnBack.setOnClickListener(::onBackClick)
        setupRecyclerView()
        presenter.getReportClass()
        EventBus.getDefault().register(this)
    }

    /**
     * Ends the refresh animation first. A null or empty list shows the no-data view and hides the
     * list; otherwise the list is shown and the adapter data is replaced.
     */
    override fun showLiveReports(data: List<LiveReportBean?>?) {
        viewBinding.inLayout.refreshLayout.finishRefresh()
        if (data == null || data.isEmpty()) {
            viewBinding.inLayout.noData.root.visibility = View.VISIBLE
            viewBinding.inLayout.recyclerView.visibility = View.GONE
        } else {
            viewBinding.inLayout.noData.root.visibility = View.GONE
            viewBinding.inLayout.recyclerView.visibility = View.VISIBLE
            adapter.setNewData(data)
        }
    }

    override fun createBinding(): ActivityReportTypeListBinding {
        return ActivityReportTypeListBinding.inflate(layoutInflater)
    }

    override fun createPresenter(): ReportTypeListPresenter {
        return presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread when ReportSubmitActivity reports success, so this list screen
     * closes along with it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reportSuccess(reportSuccessEvent: ReportSuccessEvent) {
        finish()
    }
}
