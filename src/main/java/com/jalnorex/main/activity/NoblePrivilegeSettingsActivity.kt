/*
 * Shows a list of privilege switches, currently one invisibility entry whose starting state comes
 * from the stored user's noble data. When a switch is toggled, the requested value goes to the
 * presenter. The list entry only flips when the presenter calls onPrivilegeUpdated with the same
 * index. The presenter also drives the loading dialog through showLoading and hideLoading.
 */
package com.jalnorex.main.activity

import android.content.Context
import android.content.Intent
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.dialog.ImmersiveDialog
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.main.R
import com.jalnorex.main.adapter.NoblePrivilegeSettingAdapter
import com.jalnorex.main.bean.NoblePrivilegeSettingBean
import com.jalnorex.main.contract.FamilyOnlineView
import com.jalnorex.main.databinding.ActivityNoblePrivilegeSettingBinding
import com.jalnorex.main.presenter.NoblePrivilegeSettingPresenter

class NoblePrivilegeSettingsActivity : AbsActivityVB<ActivityNoblePrivilegeSettingBinding>(),
    FamilyOnlineView {

    /**
     * Created lazily, and createPresenter hands back this same instance, so the base class and the
     * check listener share one presenter.
     */
    private val presenter by lazy { NoblePrivilegeSettingPresenter() }
    val adapter by lazy { NoblePrivilegeSettingAdapter() }
    /**
     * onPrivilegeUpdated edits this list by index, so the indexes the adapter reports must match
     * positions here.
     */
    val beans = mutableListOf<NoblePrivilegeSettingBean>()
    val loadDialog: ImmersiveDialog by lazy { DialogUtils.showLoadingDialog(this) }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NoblePrivilegeSettingsActivity::class.java))
        }
    }

    override fun afterInit() {
        // Must run before setNewData so the adapter receives the filled list.
        initData()
        adapter.setNewData(beans)
        adapter.setOnCheckListener { index, bean: NoblePrivilegeSettingBean ->
            // the first item uses type 1, every other item type 2
            var type = if (index == 0) 1 else 2
            // Requests the opposite of the current isCheck value but leaves the item unchanged
            // here. The flip happens in onPrivilegeUpdated, which receives the same index back from the
            // presenter.
            presenter.updatePrivilege(type, if (!bean.isCheck) 1 else 0, index)
        }
        binding.backButton.setOnClickListener { finish() }
        binding.recyclerView.adapter = adapter
    }

    override fun createPresenter(): NoblePrivilegeSettingPresenter {
        return presenter
    }

    override fun createBinding(): ActivityNoblePrivilegeSettingBinding {
        return ActivityNoblePrivilegeSettingBinding.inflate(
            layoutInflater
        )
    }

    override fun hideLoading() {
        loadDialog.dismiss()
    }

    fun initData() {
        var bean = NoblePrivilegeSettingBean()
        bean.name = StringResources.getString(R.string.ranking_gone)
        bean.title = StringResources.getString(R.string.ranking_gone_title)
        var userBean = CommonAppConfig.getInstance().user
        // Falls back to false when there is no stored user or the user has no noble data.
        bean.isCheck =
            if (userBean != null && userBean.noble != null) userBean.noble.list_invisible else false
        beans.add(bean)
    }

    override fun showLoading() {
        // Checking isShowing means repeated showLoading calls while a request is pending leave the
        // open dialog as it is.
        if (!loadDialog.isShowing) {
            loadDialog.show()
        }
    }

    override fun onPrivilegeUpdated(index: Int) {
        // For example, index 0 with isCheck true becomes false, and then only item 0 is redrawn.
        beans.get(index).isCheck = (!beans.get(index).isCheck)
        adapter.notifyItemChanged(index)
    }

}
