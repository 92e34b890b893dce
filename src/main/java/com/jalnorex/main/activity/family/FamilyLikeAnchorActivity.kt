/*
 * Shows the anchors a family likes and lets a user add or remove them through one shared
 * FamilyDialog, with all server work going through FamilyLikeAnchorPresenter. afterInit reads the
 * permission, wires the add button, sets up the list and requests the first page, whose result
 * arrives in showLikeAnchors. Adding goes search, then showLikeAnchor (which remembers the hit),
 * then addLove, and finally onLikeAnchorEmpty appends that remembered anchor. Deleting sends
 * deleteLove with the click position, and onLikeAnchorPage uses that position to find the stored
 * anchor and remove it from the adapter.
 */
package com.jalnorex.main.activity.family

import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.main.R
import com.jalnorex.main.adapter.FamilyLikeAnchorAdapter
import com.jalnorex.main.bean.EventFamilyDetailsRefresh
import com.jalnorex.main.bean.FamilyLikeAnchorBean
import com.jalnorex.main.contract.FamilyLikeAnchorView
import com.jalnorex.main.databinding.ActivityFamilyLikeAnchorBinding
import com.jalnorex.main.dialog.FamilyDialog
import com.jalnorex.main.presenter.FamilyLikeAnchorPresenter

import org.greenrobot.eventbus.EventBus

/**
 * 家族喜欢的主播
 */
class FamilyLikeAnchorActivity : AbsActivityVB<ActivityFamilyLikeAnchorBinding>(), FamilyLikeAnchorView  {

    /**
     * Reset to 1 by the refresh listener and sent with every list request; nothing here increments
     * it.
     */
    private var pageIndex = 1
    /** 主播选择弹窗 */
    private lateinit var familyDialog: FamilyDialog

    /** 最近一次搜索到的主播，添加成功后加入列表 */
    private var searchedAnchor: FamilyLikeAnchorBean? = null

    private val mPresenter by lazy { FamilyLikeAnchorPresenter() }

    /** 待删除的主播，以发起删除时的位置为键 */
    private val pendingDeletes = mutableMapOf<Int, FamilyLikeAnchorBean>()

    /**
     * Read from the intent once, on first access; when null or empty, no list, search, add or
     * delete request is sent.
     */
    private val familyId by lazy { intent.getStringExtra("familyId") }

    /**
     * The value 2 (also the default when the extra is missing) hides the add button and turns off
     * swipe on the rows.
     */
    private var familyPermission = 2

    private val familyLikeAnchorAdapter by lazy {
        FamilyLikeAnchorAdapter(null)
    }

    private fun initRv() {
        binding.refreshCustom.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@FamilyLikeAnchorActivity)
            recyclerView.adapter = familyLikeAnchorAdapter
            refreshLayout.apply {
                // Refresh and load-more are switched off, so the refresh listener below only fires
                // if they are enabled elsewhere.
                setEnableRefresh(false)
                setEnableLoadMore(false)
                setEnableAutoLoadMore(false)
                setOnRefreshListener {
                    pageIndex = 1
                    loadList()
                }
            }
        }
        // 添加头像的点击事件
        familyLikeAnchorAdapter.apply {
            setOnItemChildClickListener { _, view, position ->

                when(view.id) {
                    // The position indexes the adapter's data as it is at click time.
                    R.id.iv_head -> RouteNavigator.openUserHome(this@FamilyLikeAnchorActivity, data[position].uid.toString())
                    R.id.iv_delete -> {
                        // 弹窗 删除主播
                        familyDialog.apply {
                            setType(FamilyDialog.FamilyDialogType.REMOVE_LIKE)
                            setButtonListeners({
                                dismiss()
                            }, {
                                dismiss()
                                if (!familyId.isNullOrEmpty()) {
                                    // The position is captured at click time and echoed back to
                                    // onLikeAnchorPage, which looks up the anchor stored for it.
                                    val anchor = data[position]
                                    // For example, a delete at position 3 stores the anchor under
                                    // 3, and the reply carrying 3 later looks up that exact
                                    // object.
                                    pendingDeletes[position] = anchor
                                    mPresenter.deleteLove(anchor.uid.toString(), familyId!!, position)
                                }
                            })
                        }.show()

                    }
                    else -> {}
                }

            }
        }
    }

    private fun loadList() {
        if (!familyId.isNullOrEmpty()) {
            mPresenter.getLikeAnchorData(familyId!!, pageIndex)
        }
    }

    /**
     * Called on both success and error so that any running refresh or load-more indicator stops.
     */
    private fun finishRefreshing() {
        binding.refreshCustom.apply {
            refreshLayout.finishRefresh(true)
            refreshLayout.finishLoadMore(true)
            refreshLayout.closeHeaderOrFooter()
        }
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun showLoading() {
    }

    override fun showToast(errorMsg: String) {
        finishRefreshing()
        UiUtils.showToast(errorMsg)
    }

    override fun createPresenter() = mPresenter

    override fun createBinding() = ActivityFamilyLikeAnchorBinding.inflate(layoutInflater)

    override fun afterInit() {
        // familyDialog is lateinit and both the add and delete clicks use it, so it has to exist
        // before either can fire.
        familyDialog = FamilyDialog(this)
        familyPermission = intent.getIntExtra("familyPermission", 2)
        familyLikeAnchorAdapter.swipeEnable = familyPermission != 2
        binding.ivAdd.visibility = if (familyPermission == 2) View.GONE else View.VISIBLE
        binding.ivAdd.setOnClickListener {
            familyDialog.apply {
                setType(FamilyDialog.FamilyDialogType.SEARCH_ANCHOR)
                setButtonListeners({
                    dismiss()
                    // The input is cleared on both buttons, so the next search starts empty.
                    dialogFamilyBinding.editInput.text.clear() }, {
                    dismiss()
                    dialogFamilyBinding.editInput.text.clear()
                     if (!familyId.isNullOrEmpty()) {
                        //搜索
                        mPresenter.searchLiveAnchor(it, familyId!!)
                    }
                })
            }.show()
        }
        initRv()
        loadList()
    }

    override fun showLikeAnchors(list: List<FamilyLikeAnchorBean>?) {
        finishRefreshing()
        // 创建空页面数据
        if (list.isNullOrEmpty()) {
            val emptyView = LayoutInflater.from(this).inflate(R.layout.layout_no_data_default_vb, null, false)
            familyLikeAnchorAdapter.setEmptyView(emptyView)
        } else {
            familyLikeAnchorAdapter.setNewData(list)
        }
    }

    // 搜索
    override fun showLikeAnchor(userBean: FamilyLikeAnchorBean) {
        // Each search overwrites this; onLikeAnchorEmpty appends it once the add succeeds.
        searchedAnchor = userBean
        // 弹窗 主播申请和是否添加
        familyDialog.apply {
            setType(FamilyDialog.FamilyDialogType.APPLY_ANCHOR)
            showUser(userBean)
            setButtonListeners({
                dismiss()
            }, {
                // The dialog closes even when familyId is missing and no request is sent.
                if (!familyId.isNullOrEmpty()) {
                    mPresenter.addLove(userBean.uid.toString(), familyId!!)
                }
                dismiss()
            })
        }.show()
    }

    // 添加成功后把搜索到的主播加入列表
    override fun onLikeAnchorEmpty() {
        val anchor = searchedAnchor
        // Without a prior search there is nothing to append, so neither the event nor the append
        // happens.
        if (anchor != null) {
            // 对家族中的主播进行列表刷新
            EventBus.getDefault().post(EventFamilyDetailsRefresh())
            familyLikeAnchorAdapter.addData(anchor)
        }
    }

    override fun onLikeAnchorPage(position: Int) {
        // 对家族中的主播进行列表刷新
        EventBus.getDefault().post(EventFamilyDetailsRefresh())
        // 刷新主播列表
        val anchor = pendingDeletes.remove(position) ?: return
        // Matching by identity keeps earlier removals from causing the wrong row to go: if deletes
        // began at 1 and 3 and row 1 is removed first, the anchor from 3 now sits at 2 and is
        // still found.
        val index = familyLikeAnchorAdapter.data.indexOfFirst { it === anchor }
        if (index >= 0) {
            familyLikeAnchorAdapter.remove(index)
        }
    }
}
