package com.jalnorex.main.activity.family

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.R
import com.jalnorex.main.adapter.FamilyApplyinvitationAdapter
import com.jalnorex.main.bean.ApplyEvent
import com.jalnorex.main.bean.EventFamilySquareRefresh
import com.jalnorex.main.bean.FamilyApplyListBean
import com.jalnorex.main.contract.ApplyExamineType
import com.jalnorex.main.contract.FamilyApplyView
import com.jalnorex.main.databinding.ActivityFamilyApplyInvitationBinding
import com.jalnorex.main.presenter.FamilyApplyInvitationPresenter
import org.greenrobot.eventbus.EventBus

/**
 * Lists family join applications and invitations. The boolean extra "isAdminExamine" switches it
 * into the admin review mode, which changes the title, the data type requested and which presenter
 * call each button makes.
 */
class FamilyApplyInvitationActivity :
    AbsActivityVB<ActivityFamilyApplyInvitationBinding>(),
    FamilyApplyView {
    private var page = 1
    /**
     * Lazy, so the intent is only read on first use. The admin flag is fixed when the adapter is
     * built and read back through adapter.adminExamine in the click handler.
     */
    private val adapter by lazy { FamilyApplyinvitationAdapter(null, isAdminExamine()) }
    private val presenter by lazy { FamilyApplyInvitationPresenter() }
    private val adminExamine by lazy { intent.getBooleanExtra("isAdminExamine", false) }

    override fun afterInit() {
        binding.tvTitle.text = if (isAdminExamine()) {
            StringResources.getString(R.string.kingdom_to_examine)
        } else {
            StringResources.getString(R.string.apply_or_invite_list)
        }

        initView()
        loadData()
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    /**
     * Errors also end the refresh or load-more state, so the indicator doesn't stay open after a
     * failed request.
     */
    override fun showToast(errorMsg: String) {
        UiUtils.showToast(errorMsg)
        finishRefresh()
    }

    override fun showLoading() {
    }

    override fun createBinding(): ActivityFamilyApplyInvitationBinding {
        return ActivityFamilyApplyInvitationBinding.inflate(layoutInflater)
    }

    /**
     * Returns the same lazy instance used by the click handlers and loadData, so both go through
     * one presenter.
     */
    override fun createPresenter(): FamilyApplyInvitationPresenter {
        return presenter
    }

    private fun finishRefresh() {
        binding.refreshCustom.refreshLayout.apply {
            finishRefresh(true)
            finishLoadMore(true)
            closeHeaderOrFooter()
        }
    }

    private fun initView() {
        binding.refreshCustom.apply {
            recyclerView.layoutManager = LinearLayoutManager(this@FamilyApplyInvitationActivity)
            recyclerView.adapter = adapter

            refreshLayout.apply {
                B(false)
                A(false)
                setOnRefreshListener {
                    // A pull-to-refresh restarts from page 1, and showApplyList then replaces the
                    // list instead of appending.
                    page = 1
                    loadData()
                }
                setOnLoadMoreListener {
                    // The page is advanced before the request, so showApplyList sees page > 1 and
                    // appends.
                    page++
                    loadData()
                }
            }
        }
        // Rows with a null bean are ignored. Admin actions also send the applicant's uid.
        adapter.setOnItemChildClickListener { _, view, position ->
            val bean = adapter.data[position]
            when (view.id) {
                R.id.tv_refuse -> {
                    bean?.apply {
                        if (adapter.adminExamine) {
                            presenter.adminRefuseApply(id.toString(), uid.toString(), family_id.toString(), position)
                        } else {
                            presenter.refuseJoinFamily(id.toString(), family_id.toString(), position)
                        }
                    }
                }
                R.id.tv_accept -> {
                    bean?.apply {
                        if (adapter.adminExamine) {
                            presenter.adminAcceptApply(id.toString(), uid.toString(), family_id.toString(), position)
                        } else {
                            presenter.acceptInvitation(id.toString(), family_id.toString(), position)
                        }
                    }
                }
                R.id.tv_cancel_apply -> {
                    bean?.apply {
                        if (adapter.adminExamine) {
                            presenter.adminCancelInvitation(id.toString(), uid.toString(), family_id.toString(), position)
                        } else {
                            presenter.cancelApply(id.toString(), family_id.toString(), position)
                        }
                    }
                }
            }
        }
    }

    private fun loadData() {
        // Request type 2 is used for admin review and 1 for the user's own applications and
        // invitations.
        presenter.getApplyExamineData(page, if (isAdminExamine()) 2 else 1)
    }

    override fun showApplyList(list: MutableList<FamilyApplyListBean>?) {
        finishRefresh()
        // A page-1 result always replaces the data, and a null or empty result shows the no-data
        // layout.
        if (page == 1) {
            adapter.apply {
                binding.refreshCustom.refreshLayout.setNoMoreData(false)
                if (list.isNullOrEmpty()) {
                    adapter.setNewData(list)
                    setEmptyView(LayoutInflater.from(this@FamilyApplyInvitationActivity).inflate(R.layout.layout_no_data_default_vb, null, false))
                } else {
                    adapter.setNewData(list)
                }
            }
        } else {
            // An empty later page marks the end of the list. Nothing is appended.
            if (list.isNullOrEmpty()) {
                // 没有更多数据
                binding.refreshCustom.refreshLayout.finishLoadMoreWithNoMoreData()
                binding.refreshCustom.refreshLayout.setNoMoreData(true)
            } else {
                adapter.addData(list)
            }
        }
    }

    override fun onExamineResult(position: Int, applyExamineType: ApplyExamineType) {
        when (applyExamineType) {
            ApplyExamineType.ACCEPTINVITATION -> {
                UiUtils.showToast(StringResources.getString(R.string.join_kingdom_success))
            }
            ApplyExamineType.ADMINACCEPTAPPLY -> {
                UiUtils.showToast(StringResources.getString(R.string.accept))
            }
            ApplyExamineType.ADMINCANCELINVITATION -> {
                UiUtils.showToast(StringResources.getString(R.string.cancel_invitation_success))
            }
            ApplyExamineType.ADMINREFUSEAPPLY -> {
                UiUtils.showToast(StringResources.getString(R.string.reject_success))
            }
            ApplyExamineType.CANCELAPPLY -> {
                UiUtils.showToast(StringResources.getString(R.string.cancel_apply_success))

                // broadcast the withdrawn application for this family
                val event = ApplyEvent(
                    adapter.data[position].family_id.toString(),
                    0
                )
                // This reads adapter.data[position], so it must run before
                // adapter.remove(position) below.
                EventBus.getDefault().post(event)
            }
            ApplyExamineType.REFUSEJOIN -> {
                UiUtils.showToast(StringResources.getString(R.string.reject_success))
            }
            else -> { }
        }

        // Only accepting an invitation posts EventFamilySquareRefresh.
        if (applyExamineType == ApplyExamineType.ACCEPTINVITATION) {
            EventBus.getDefault().post(EventFamilySquareRefresh())
        }
        // Every examine result removes the handled row, whatever its type.
        adapter.remove(position)
    }

    private fun isAdminExamine(): Boolean {
        return adminExamine
    }
}
