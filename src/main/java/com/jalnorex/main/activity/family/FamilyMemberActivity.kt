/*
 * Shows a paged member list for one family, whose id comes from the launching intent, with a
 * header card for the current user. Each member row has a settings menu that can toggle admin
 * status, hand over the territory, or kick the member out. The presenter sends list data back
 * through showDetailMembers, which fills the header and gives the adapter section keys, admin rows
 * and user rows. The pull-to-refresh and load-more listeners change pageIndex before they call
 * loadMembers. Every success callback posts EventFamilyDetailsRefresh and reloads from page one.
 */
package com.jalnorex.main.activity.family

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.showToast
import com.jalnorex.main.R
import com.jalnorex.main.adapter.FamilyMemberAdapter
import com.jalnorex.main.bean.EventFamilyDetailsRefresh
import com.jalnorex.main.bean.FamilyMemberBean
import com.jalnorex.main.contract.FamilyDetailView
import com.jalnorex.main.databinding.ActivityFamilyMemberBinding
import com.jalnorex.main.dialog.FamilyDialog
import com.jalnorex.main.dialog.FamilySettingDialog
import com.jalnorex.main.presenter.FamilyMemberPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements FamilyDetailView so the presenter can report list data, action results and errors
 * back to this screen.
 */
class FamilyMemberActivity : AbsActivityVB<ActivityFamilyMemberBinding>(), FamilyDetailView {

    private lateinit var familyDialog: FamilyDialog
    /**
     * Created on the first settings click and reused for every later member, so its click
     * listeners are bound again on each click.
     */
    private var familySettingDialog: FamilySettingDialog? = null//成员选项
    /**
     * Page number sent to the presenter, starting at 1. Refresh and every success callback reset
     * it to 1, and load-more increments it.
     */
    private var pageIndex = 1
    /**
     * Read lazily from the intent and null when the extra is missing; loadMembers and the transfer
     * action then send no request.
     */
    private val familyId by lazy { intent.getStringExtra("familyId") }
    private val presenter by lazy { FamilyMemberPresenter() }
    /**
     * Stays 2 when the intent has no value. It is copied into the adapter's mode on every list
     * result.
     */
    private var familyPermission: Int = 2//成员权限
    private val familyMemberAdapter by lazy { FamilyMemberAdapter(null) } //成员列表
    override fun createPresenter(): FamilyMemberPresenter = presenter
    override fun createBinding() = ActivityFamilyMemberBinding.inflate(layoutInflater)
    override fun isTransparentStatusBar() = true

    override fun afterInit() {
        // Read here rather than in a field initializer because the intent is not yet attached when
        // fields are initialised.
        familyPermission = intent.getIntExtra("familyPermission", 2)
        // One confirm dialog is shared by all three member actions; each action rewrites its title
        // and button listeners before showing it.
        familyDialog = FamilyDialog(this)

        initRecyclerView()
        //请求成员列表
        loadMembers()
    }

    override fun showLoading() {

    }

    override fun showToast(errorMsg: String) {
        // Errors also end any running refresh or load-more animation, so the list does not stay in
        // a loading state.
        finishRefresh()
        errorMsg.showToast()
    }

    /**
     * Ends both the refresh and the load-more animation as successful and closes the header and
     * footer; it runs on every list result and every error.
     */
    private fun finishRefresh(){
        val refreshLayout = binding.refreshCustom.refreshLayout
        refreshLayout.finishRefresh(true)
        refreshLayout.finishLoadMore(true)
        refreshLayout.closeHeaderOrFooter()
    }

    //初始化成员列表
    private fun initRecyclerView() {
        val refreshCustom = binding.refreshCustom
        val recyclerView = refreshCustom.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = familyMemberAdapter
        val refreshLayout = refreshCustom.refreshLayout
        refreshLayout.B(false)
        refreshLayout.A(false)

        refreshLayout.setOnRefreshListener {
            // A restart at page 1 makes showDetailMembers replace the user rows instead of
            // appending to them.
            pageIndex = 1
            loadMembers()
        }

        refreshLayout.setOnLoadMoreListener {
            // Asks for the next page; if that page comes back empty, the footer is switched to its
            // no-more-data state.
            pageIndex += 1
            loadMembers()
        }
        familyMemberAdapter.clickListener = object : FamilyMemberAdapter.OnSettingClickListener {
            override fun onSettingClick(familyMemberBean: FamilyMemberBean) {
                if (familySettingDialog == null) {
                    familySettingDialog = FamilySettingDialog(activityContext)//成员选项
                }
                familySettingDialog?.let { settingDialog ->
                    settingDialog.dialogFamilySettingBinding.groupLine.setVisibility(if (familyMemberAdapter.mode == 0) View.VISIBLE else View.GONE)
                    // is_admin is compared as a string: a value of "1" shows the cancel title and
                    // sends 2 to setAdmin, and any other value sends 1. For example, is_admin 1
                    // leads to setAdmin(uid, family_id, 2).
                    settingDialog.bindClickListeners(setting = {//设置管理员 或者 取消管理员
                        settingDialog.dismiss()
                        familyDialog.dialogFamilyBinding.tvRemoveLikeTitle.setText(if (familyMemberBean.is_admin.toString() == "1") StringResources.getString(R.string.live_setting_admin_cancel) else StringResources.getString(R.string.live_setting_admin))
                        familyDialog.setButtonListeners(cancelBlock = {
                            familyDialog.dismiss()
                        }, sureBlock = {
                            familyDialog.dismiss()
                            presenter.setAdmin(
                                familyMemberBean.uid.toString(),
                                familyMemberBean.family_id.toString(),
                                if (familyMemberBean.is_admin.toString() == "1") 2 else 1
                            )
                        })
                        familyDialog.show()
                    }, turn = {//转让地盘
                        settingDialog.dismiss()
                        familyDialog.dialogFamilyBinding.tvRemoveLikeTitle.setText(StringResources.getString(R.string.kingdom_turn_charge_tips))
                        familyDialog.setButtonListeners(cancelBlock = {
                            familyDialog.dismiss()
                        }, sureBlock = {
                            familyDialog.dismiss()
                            if (!familyId.isNullOrEmpty()) presenter.turnFamily(
                                familyMemberBean.uid.toString(),
                                familyId!!
                            )
                        })
                        familyDialog.show()

                    }, quit = {//踢出领地
                        settingDialog.dismiss()
                        familyDialog.dialogFamilyBinding.tvRemoveLikeTitle.setText(StringResources.getString(R.string.kick_out_member_kingdom))
                        familyDialog.setButtonListeners(cancelBlock = {
                            familyDialog.dismiss()
                        }, sureBlock = {
                            familyDialog.dismiss()
                            presenter.kickOutFamily(
                                familyMemberBean.uid.toString(),
                                familyMemberBean.family_id.toString()
                            )
                        })
                        familyDialog.show()
                    })
                    // Shown after the listeners are bound again, so every action acts on the
                    // member that was just clicked.
                    settingDialog.show()
                }
            }
        }
    }

    private fun loadMembers() {
        // 请求成员列表
        if (!familyId.isNullOrEmpty()) {
            // The `!!` cannot fail here because the check above has ruled out null.
            presenter.getMemberData(pageIndex, familyId!!)
        }
    }

    override fun showDetailMembers(
        userBean: FamilyMemberBean?,
        adminList: List<FamilyMemberBean>?,
        userList: List<FamilyMemberBean>?
    ) {
        finishRefresh()
        userBean?.let {
            ImageLoader.loadAvatar(this, it.avatar, binding.ivHead)
            binding.tvName.text = it.user_nicename
            // Builds text such as "<prestige label>:120" from the string resource and the bean's
            // prestige value.
            binding.tvDescribe.text = "${StringResources.getString(R.string.prestige)}:${it.prestige}"
            binding.ivHead.setOnClickListener {
                RouteNavigator.openUserHome(this, userBean.uid.toString())
            }
        }
        // The mode is set before new data arrives, so the rows bind with the current permission.
        familyMemberAdapter.mode = familyPermission
        // Nothing in the adapter changes when both lists are null or empty. Admins only gives
        // ["1"], users only gives ["2"], and both gives ["1","2"].
        if (!adminList.isNullOrEmpty() || !userList.isNullOrEmpty()) {
            if (!adminList.isNullOrEmpty() && userList.isNullOrEmpty()) {
                familyMemberAdapter.setNewData(listOf("1"))
            } else if (adminList.isNullOrEmpty() && !userList.isNullOrEmpty()) {
                familyMemberAdapter.setNewData(listOf("2"))
            } else {
                familyMemberAdapter.setNewData(listOf("1", "2"))
            }
            adminList?.let {
                familyMemberAdapter.setAdminData(it.toMutableList())
            }
            userList?.let {
                // Page 1 replaces the user rows and turns load-more back on. A later page appends
                // its rows, or, if empty, ends load-more with no more data.
                if (pageIndex == 1) {
                    binding.refreshCustom.refreshLayout.setNoMoreData(false)
                    familyMemberAdapter.setUserData(it.toMutableList())
                } else {
                    if (it.isEmpty()) {
                        binding.refreshCustom.refreshLayout.finishLoadMoreWithNoMoreData()
                        binding.refreshCustom.refreshLayout.setNoMoreData(true)
                    } else {
                        familyMemberAdapter.addUserData(it.toMutableList())
                    }
                }
            }
        }

    }

    override fun onDetailPageLoaded(type: Int) {
        // A type of 1 picks the set-success text; any other type picks the cancel-success text.
        val message = StringResources.getString(if (type == 1) R.string.set_success else R.string.cancel_success)
        message.showToast()
        // Other screens listening for this event can refresh, and this list reloads from page 1.
        EventBus.getDefault().post(EventFamilyDetailsRefresh())
        pageIndex = 1
        loadMembers()
    }

    // 踢出成功
    override fun onDetailEmpty() {
        // Confirms the kick, notifies listeners and reloads from page 1, so the removed member
        // drops out of the list.
        StringResources.getString(R.string.kick_out_kingdom_success)
            .showToast()
        EventBus.getDefault().post(EventFamilyDetailsRefresh())
        //请求成员列表
        pageIndex = 1
        loadMembers()
    }

    override fun onDetailLoading() {
        // Resets the permission to 2, which the next list result copies into the adapter's mode.
        familyPermission = 2
        EventBus.getDefault().post(EventFamilyDetailsRefresh())
        //请求成员列表
        pageIndex = 1
        loadMembers()
    }

    /**
     * Handles the refresh event on the main thread: it reloads the current page for any type, and
     * for type 2 it also closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quitFamilyRefresh(eventQuitFamilyRefresh: EventFamilyDetailsRefresh) {
        loadMembers()
        if (eventQuitFamilyRefresh.type == 2) {
            finish()
        }
    }


}
