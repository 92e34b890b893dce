/*
 * Shows one family's detail page, loaded through FamilyMyPresenter for the "familyId" intent extra
 * and drawn in showMyFamily. afterInit sets things up in order: it reads the "type" extra,
 * registers with EventBus, wires the clicks, builds the three lists and then requests the data.
 * showMyFamily fills the header, stats, progress bar and lists. It also sets openTask, the two web
 * URLs and familyPermission, and the click handlers read these later when they open member,
 * liked-anchor, task, setting or web screens. An EventFamilyDetailsRefresh event reloads the data,
 * and onDestroy undoes the EventBus registration.
 */
package com.jalnorex.main.activity.family

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.R
import com.jalnorex.main.adapter.FamilyMyFunctionAdapter
import com.jalnorex.main.adapter.FamilyMyMemberOrLikeAdapter
import com.jalnorex.main.adapter.MyMemberOrLikeType
import com.jalnorex.main.bean.EventFamilyDetailsRefresh
import com.jalnorex.main.bean.FamilyMyBean
import com.jalnorex.main.bean.FamilyMyFunctionBean
import com.jalnorex.main.contract.MyFamilyView
import com.jalnorex.main.databinding.ActivityFamilyDetailsBinding
import com.jalnorex.main.presenter.FamilyMyPresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/main/family/FamilyDetailsActivity")
class FamilyDetailsActivity : AbsActivityVB<ActivityFamilyDetailsBinding>(), MyFamilyView {

    /**
     * Copied from bean.isOpenTask on each load. The task screen opens only when this is 1, so a
     * tap on the task item before data arrives shows the "not yet" toast.
     */
    private var openTask = 0
    /**
     * Part of MyFamilyView; this screen shows no loading indicator.
     */
    override fun showLoading() {
    }

    /**
     * createPresenter returns this same lazy instance, so the activity's own calls and the base
     * class's presenter are one object.
     */
    private val presenter: FamilyMyPresenter by lazy { FamilyMyPresenter() }

    /**
     * The three adapters start with no data. The lists are filled by addData in setupRecyclerViews
     * and by setNewData in showMyFamily.
     */
    private val familyMemberAdapter by lazy { FamilyMyMemberOrLikeAdapter(null) }
    private val familyLikeAdapter by lazy { FamilyMyMemberOrLikeAdapter(null, MyMemberOrLikeType.LIKE_ANCHOR) }
    private val familyMyFunctionAdapter by lazy { FamilyMyFunctionAdapter(null) }
    /**
     * Read from the intent on first use and may be null. Every use checks isNullOrEmpty, and
     * intents get an empty string in its place.
     */
    private val familyId by lazy { intent.getStringExtra("familyId") }
    /**
     * Reset on every showMyFamily call and passed as an extra to the member, liked-anchor, task
     * and setting screens.
     */
    private var familyPermission = 2 //权限 0 队长权限 1 管理员 2 普通成员
    /**
     * 族跳转地址
     */
    private var rankingUrl = ""
    /**
     * Both URLs stay empty until showMyFamily copies them from the bean. The ranking item and
     * ivProblem read them when tapped.
     */
    private var introduceUrl = ""
    /**
     * Replaced in afterInit by the "type" extra, which defaults to 1, so it is not null after
     * setup.
     */
    private var type: Int? = 1

    /**
     * One instance serves all five clickable views. onClick tells them apart by comparing the
     * clicked View's identity with the binding's fields.
     */
    private class ClickListener(private val binding: ActivityFamilyDetailsBinding, private val activity: FamilyDetailsActivity) :
            View.OnClickListener {
        override fun onClick(v: View) {
            when (v) {
                binding.clFamilyMember -> {//族成员
                    activity.let {
                        val intent = Intent(CommonAppContext.sInstance, FamilyMemberActivity::class.java)
                        // An empty string replaces a null or empty familyId, so the member screen
                        // always gets a non-null String extra.
                        intent.putExtra("familyId", if (activity.familyId.isNullOrEmpty()) "" else activity.familyId)
                        intent.putExtra("familyPermission", activity.familyPermission)
                        if (activity == CommonAppContext.sInstance) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        it.startActivity(intent)

                    }
                }
                binding.clFamilyLikeAnchor -> {//族长获赠的主播
                    activity.let {
                        val intent = Intent(CommonAppContext.sInstance, FamilyLikeAnchorActivity::class.java)
                        intent.putExtra("familyId", if (activity.familyId.isNullOrEmpty()) "" else activity.familyId)
                        intent.putExtra("familyPermission", activity.familyPermission)
                        if (activity == CommonAppContext.sInstance) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        it.startActivity(intent)

                    }
                }
                binding.btnApply -> {//申请加入
                    if (!activity.familyId.isNullOrEmpty()) {
                        // The apply request is sent only when an id exists, and the `!!` is backed
                        // by that check.
                        activity.presenter.applyJoinFamily(activity.familyId!!)
                    }
                }
                binding.ivProblem -> {//王国信息
                    WebViewActivity.startWebView(activity, activity.introduceUrl)
                }

                binding.btnBack -> {//返回
                    // Type 1, which is also the default when the extra is absent, just closes this
                    // screen. Any other value opens FamilySquareActivity and leaves this screen on
                    // the back stack.
                    if (activity.type != null && activity.type == 1) {
                        activity.finish()
                    } else {

                        activity.let {
                            val intent = Intent(CommonAppContext.sInstance, FamilySquareActivity::class.java)
                            if (activity == CommonAppContext.sInstance) {
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                            }
                            it.startActivity(intent)
                        }

                    }
                }
            }
        }

    }


    private fun setOnClickListeners() {
        // The same listener is attached to each view. The safe call skips a view that the binding
        // exposes as null.
        val arr = arrayOf(viewBinding.clFamilyMember, viewBinding.ivProblem, viewBinding.btnBack, viewBinding.clFamilyLikeAnchor, viewBinding.btnApply)
        ClickListener(viewBinding, this).let {
            arr.forEach { cell -> cell?.setOnClickListener(it) }
        }
    }

    /**
     * Members and liked anchors scroll as horizontal rows. The function items use a 5-column grid,
     * so the six items added below fill one full row plus a single item on a second row.
     */
    private fun setupRecyclerViews() {

        viewBinding.rvFamilyMember.apply {
            layoutManager = LinearLayoutManager(this@FamilyDetailsActivity).apply { orientation = LinearLayoutManager.HORIZONTAL }
            adapter = familyMemberAdapter
        }
        viewBinding.rvFamilyFunction.apply {
            layoutManager = GridLayoutManager(this@FamilyDetailsActivity, 5)
            adapter = familyMyFunctionAdapter
        }
        viewBinding.rvFamilyLike.apply {
            layoutManager = LinearLayoutManager(this@FamilyDetailsActivity).apply { orientation = LinearLayoutManager.HORIZONTAL }
            adapter = familyLikeAdapter
        }
        //族长功能项点击
        familyMyFunctionAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ll_all -> {
                    when {
                        // Items are matched by comparing their name with the localized string.
                        // This works because the list below is built from the same string
                        // resources, so the item order does not matter.
                        familyMyFunctionAdapter.data[position].name == StringResources.getString(R.string.kingdom_task) -> {
                            // A closed task feature shows the same toast as the other not-yet
                            // items instead of opening the screen.
                            if (openTask == 1) {
                                Intent(CommonAppContext.sInstance, FamilyTaskActivity::class.java).apply {
                                    putExtra("familyId", if (familyId.isNullOrEmpty()) "" else familyId)
                                    putExtra("familyPermission", familyPermission)
                                    if (this@FamilyDetailsActivity == CommonAppContext.sInstance) {
                                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                    }
                                }.let {
                                    startActivity(it)
                                }
                            } else {
                                UiUtils.showToast(StringResources.getString(R.string.broadcast_not_yet))
                            }
                        }
                        familyMyFunctionAdapter.data[position].name == StringResources.getString(R.string.kingdom_group_chat) ->
                            UiUtils.showToast(StringResources.getString(R.string.broadcast_not_yet))
                        familyMyFunctionAdapter.data[position].name == StringResources.getString(R.string.kingdom_call) -> {
                            UiUtils.showToast(StringResources.getString(R.string.broadcast_not_yet))
                        }
                        familyMyFunctionAdapter.data[position].name == StringResources.getString(R.string.kingdom_red_envelopes) ->
                            UiUtils.showToast(StringResources.getString(R.string.broadcast_not_yet))

                        // Opens the ranking page with the URL taken from the last load, plus the
                        // family id.
                        familyMyFunctionAdapter.data[position].name == StringResources.getString(R.string.kingdom_ranking) -> WebViewActivity.startFamilyWebView(this@FamilyDetailsActivity, rankingUrl, familyId)
                        familyMyFunctionAdapter.data[position].name == StringResources.getString(R.string.kingdom_setting) -> {
                            Intent(CommonAppContext.sInstance, FamilySettingActivity::class.java).apply {
                                putExtra("familyId", if (familyId.isNullOrEmpty()) "" else familyId)
                                putExtra("familyPermission", familyPermission)
                                if (this@FamilyDetailsActivity == CommonAppContext.sInstance) {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                            }.let {
                                startActivity(it)
                            }
                        }
                    }
                }
            }
        }
        // The six entries are added once, after the click listener is set. Each pairs an icon with
        // the name string used in the dispatch above.
        familyMyFunctionAdapter.addData(arrayListOf<FamilyMyFunctionBean>().apply {
            add(FamilyMyFunctionBean(R.mipmap.family_function_task, StringResources.getString(R.string.kingdom_task)))
            add(FamilyMyFunctionBean(R.mipmap.family_function_group_chat, StringResources.getString(R.string.kingdom_group_chat)))
            add(FamilyMyFunctionBean(R.mipmap.family_function_call, StringResources.getString(R.string.kingdom_call)))
            add(FamilyMyFunctionBean(R.mipmap.family_function_red_envelopes, StringResources.getString(R.string.kingdom_red_envelopes)))
            add(FamilyMyFunctionBean(R.mipmap.family_function_rank, StringResources.getString(R.string.kingdom_ranking)))
            add(FamilyMyFunctionBean(R.mipmap.family_function_setting, StringResources.getString(R.string.kingdom_setting)))
        })
        familyMemberAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ll_all -> {
                    // Opens the profile of the member at the tapped position, using that item's
                    // uid.
                    RouteNavigator.openUserHome(this, familyMemberAdapter.data[position].uid)
                }
            }
        }
        familyLikeAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ll_all -> {
                    RouteNavigator.openUserHome(this, familyLikeAdapter.data[position].uid)
                }
            }
        }
    }


    /**
     * With no id, no request is made and the screen keeps its default, empty state.
     */
    private fun loadFamilyInfo() {
            if (!familyId.isNullOrEmpty()) {
                presenter.getMyFamilyData(familyId!!)
            }
    }

    override fun afterInit() {
        // Read before anything else so the back button handler sees the caller's value.
        type = intent.getIntExtra("type", 1)
        // Registered before the first load and unregistered in onDestroy.
        EventBus.getDefault().register(this)
        setOnClickListeners()
        setupRecyclerViews()
        loadFamilyInfo()
    }

    override fun showToast(errorMsg: String) {
        UiUtils.showToast(errorMsg)
    }

    override fun createPresenter(): FamilyMyPresenter {
        return presenter
    }

    @SuppressLint("SetTextI18n")
    override fun showMyFamily(bean: FamilyMyBean?) {
        // A null bean is ignored, so the previous contents stay on screen.
        bean?.let {
            openTask = bean.isOpenTask
            viewBinding.ivHeadAnimationBg.setMDuration(200)
            viewBinding.ivHeadAnimationBg.setMOneshot(-1)
            when {
                // The first matching bound wins. For example, level 7 fails the checks for 3 and 6
                // and gets the gold frames, and any level of 13 or more gets the king frames.
                bean.finfo.family_level <= 3 -> viewBinding.ivHeadAnimationBg.loadIconArray(R.array.family_live_bronze)
                bean.finfo.family_level <= 6 -> viewBinding.ivHeadAnimationBg.loadIconArray(R.array.family_live_silver)
                bean.finfo.family_level <= 9 -> viewBinding.ivHeadAnimationBg.loadIconArray(R.array.family_live_gold)
                bean.finfo.family_level <= 12 -> viewBinding.ivHeadAnimationBg.loadIconArray(R.array.family_live_diamonds)
                else -> viewBinding.ivHeadAnimationBg.loadIconArray(R.array.family_live_king)
            }
            viewBinding.ivLevelStar.setLevel(bean.finfo.family_level)
            // Starts the frame animation only after the duration, the loop setting and the frame
            // array are in place.
            viewBinding.ivHeadAnimationBg.start()
            rankingUrl = bean.h5rankingUrl
            introduceUrl = bean.h5IntroduceUrl
            ImageLoader.loadAvatar(this, bean.finfo.avatar, viewBinding.ivHead)
            ImageLoader.loadAvatar(this, bean.finfo.back_image, viewBinding.ivHeadBg)
            // A non-empty f_user_info list switches to the member layout: the my_kingdom title,
            // the function grid shown and the apply button hidden.
            if (bean.f_user_info != null && bean.f_user_info.isNotEmpty()) {
                viewBinding.tvTitle.text = StringResources.getString(R.string.my_kingdom)
                viewBinding.clFunction.visibility = View.VISIBLE
                viewBinding.btnApply.visibility = View.GONE
                familyPermission = 2
                val array = bean.f_user_info
                //权限 0 队长权限 1 管理员 2 普通成员
                if (array[0].is_admin == "1") {//管理员
                    familyPermission = 1
                }
                if (array[0].is_leader == "1") {//队长
                    familyPermission = 0
                }

            } else {
                // Without f_user_info, the family name is the title, the function grid is hidden
                // and the apply button is shown.
                familyPermission = 2
                viewBinding.tvTitle.text = bean.finfo.name
                viewBinding.clFunction.visibility = View.GONE
                viewBinding.btnApply.visibility = View.VISIBLE
            }
            viewBinding.tvName.text = bean.finfo.name
            // The shown ID joins the prefix and the number with no separator.
            viewBinding.tvId.text = "ID:" + bean.finfo.familynum_prefix + bean.finfo.familynum
            viewBinding.tvPrestige.text = StringResources.getString(R.string.prestige) + ":" + bean.finfo.prestige
            viewBinding.tvBriefIntroduction.text = StringResources.getString(R.string.kingdom_brief) + ":" + (if (bean.finfo.introduce.isNullOrEmpty()) StringResources.getString(R.string.kingdom_no_profile) else bean.finfo.introduce)
            // Shows current and maximum members with a trailing ">", for example "12/50>".
            viewBinding.tvFamilyNumber.text = bean.f_member.toString() + "/" + bean.f_max_member + ">"
            // The liked-anchor count is the size of love_data itself, not a separate server field.
            viewBinding.tvLikeAnchorNumber.text = bean.love_data.size.toString() + "/" + bean.max_love + ">"
            viewBinding.tvIncome.text = bean.f_income.toString()
            viewBinding.tvConsumption.text = bean.f_out.toString()
            viewBinding.tvNewBlood.text = bean.f_member_prestige.toString()
            viewBinding.tvPrestigeProgress.text = bean.finfo.prestige.toString() + "/" + bean.finfo.family_next

            // The bar maximum is the prestige needed for the next level. For example, prestige 300
            // with family_next 500 fills 60% of the bar.
            viewBinding.pbPrestige.max = bean.finfo.family_next
            viewBinding.pbPrestige.progress = bean.finfo.prestige

            // The left and right icons get the same text offset, icon size and background setting.
            // They differ only in level: the current level on the left and the level plus one on
            // the right.
            viewBinding.ivLeftUpdateIcon.setTextOffset(15, 10)
            viewBinding.ivLeftUpdateIcon.setNameVisible(true)
            viewBinding.ivLeftUpdateIcon.setIconSize(34, 27)
            viewBinding.ivLeftUpdateIcon.setBackgroundVisible(false)

            viewBinding.ivLeftUpdateIcon.setLevel(bean.finfo.family_level)

            viewBinding.ivRightUpdateIcon.setTextOffset(15, 10)
            viewBinding.ivRightUpdateIcon.setNameVisible(true)
            viewBinding.ivRightUpdateIcon.setIconSize(34, 27)
            viewBinding.ivRightUpdateIcon.setBackgroundVisible(false)
            viewBinding.ivRightUpdateIcon.setLevel(bean.finfo.family_level + 1)

            // setNewData replaces any earlier list contents, so a reload does not add duplicates.
            familyMemberAdapter.setNewData(bean.f_member_list)
            familyLikeAdapter.setNewData(bean.love_data)
        }
    }

    override fun onMyFamilyEmpty() {
        // This callback shows the submit_success toast and does not change the page.
        UiUtils.showToast(StringResources.getString(R.string.submit_success))
    }

    override fun createBinding(): ActivityFamilyDetailsBinding {
        return ActivityFamilyDetailsBinding.inflate(layoutInflater)
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the header animation and removes the EventBus registration made in afterInit.
        viewBinding.ivHeadAnimationBg.release()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread. Every event starts a reload, and an event with type 2 also closes
     * the screen right after the reload request is made.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quitFamilyRefresh(eventQuitFamilyRefresh: EventFamilyDetailsRefresh) {
        loadFamilyInfo()
        if (eventQuitFamilyRefresh.type == 2) {
            finish()
        }
    }

}
