/*
 * Shows a bottom dialog of mission tabs: daily missions, an optional new-missions tab and a
 * sign-in tab, in a ViewPager2 that is changed only through the tab strip. onActivityCreated sets
 * up the strip and the pager over the shared titles and fragments lists. It then builds a first
 * tab set from the still-empty mission lists. Every onResume fetches the mission list, replaces
 * dailyMissions and newMissions, and calls buildPagerData again. buildPagerData either hands the
 * new lists to the existing task pages or, when the new-missions tab must appear or vanish,
 * rebuilds both lists and notifies the pager and the navigator.
 */
package com.jalnorex.main.dialog

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.bean.UserBean
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.event.LiveEndEvent
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.common.http.HttpCallback
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.JsonLogger
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.main.R
import com.jalnorex.main.bean.MissionItem
import com.jalnorex.main.bean.MissionList
import com.jalnorex.main.fragment.SignInFragment
import com.jalnorex.main.fragment.TaskFragment

import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

@Route(path = "/main/dialog/MissionCenterDialogFragment")
class MissionCenterDialogFragment : AbsDialogFragment() {

    private var magicIndicator: MagicIndicator? = null
    private var viewPager: ViewPager2? = null
    private var navigator: CommonNavigator? = null
    /**
     * Content of the sign-in tab, built once: the sign text is child 0 and the red point is child
     * 1. The sign listener finds the red point by that index, and getTitleView reuses this same
     * view each time it runs.
     */
    private var signLayout: RelativeLayout? =
        null
    /**
     * Read from the "liveType" argument; the value 3 makes requestMissionList drop daily tasks 16
     * and 17.
     */
    private var liveType = 0
    /**
     * titles and fragments are kept index-aligned: pager position i shows fragments[i] under
     * titles[i], and buildPagerData always puts the sign-in page last.
     */
    private val titles: MutableList<String> = ArrayList()
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Each successful response replaces these with whole new lists, so a TaskFragment created with
     * an earlier list sees new data only through updateFragmentData.
     */
    var dailyMissions: MutableList<MissionItem> = ArrayList()
    var newMissions: MutableList<MissionItem> = ArrayList()

    /**
     * Pushes the current lists into the existing task pages without recreating them. Index 0 gets
     * dailyMissions, and index 1 gets newMissions only if that page is a TaskFragment; with two
     * tabs, index 1 is the SignInFragment, so newMissions is not passed on.
     */
    private fun updateFragmentData() {
        for (i in titles.indices) {
            if (fragments[i] is TaskFragment) {
                when (i) {
                    0 -> (fragments[i] as TaskFragment).setMissions(dailyMissions)
                    1 -> (fragments[i] as TaskFragment).setMissions(newMissions)
                    else -> {
                    }
                }
            } else //签到
                if (fragments[i] is SignInFragment) { }
        }
    }

    /**
     * Called once with empty lists from onActivityCreated and again after each response. Example:
     * on the first call newMissions is empty, so it counts as finished, and titles is empty, so
     * neither shortcut applies and two tabs are built (daily, sign-in). A later response with a
     * new mission of status 0 no longer fits two tabs, so three are rebuilt.
     */
    private fun buildPagerData() {

        // Three tabs means the new-missions tab exists and two means it doesn't, so the pages can
        // be reused. Whether the new-missions tab is wanted follows areNewMissionsFinished, as in
        // the rebuild below.
        if (!areNewMissionsFinished() && titles.size == 3) {
            updateFragmentData()
            return
        } else if (areNewMissionsFinished() && titles.size == 2) {
            updateFragmentData()
            return
        }

        // Clearing both lists leads to new fragment instances, which the adapter's hashCode-based
        // getItemId treats as new items.
        titles.clear()
        fragments.clear()
        if (areNewMissionsFinished()) {
            titles.add(StringResources.getString(R.string.mission_day))
            titles.add(StringResources.getString(R.string.level_sign_in_t))
        } else {
            titles.add(StringResources.getString(R.string.mission_day))
            titles.add(StringResources.getString(R.string.mission_new))
            titles.add(StringResources.getString(R.string.level_sign_in_t))
        }



        // The last index is always the sign-in page, so index 1 becomes a task page only when
        // there are three titles.
        for (i in titles.indices) {
            if (i == titles.size - 1) {
                //签到
                val signInFragment = SignInFragment()
                // After signing in, hides the red point once the stored user's todaySignTask is 1,
                // which is the same rule used when the point is first drawn.
                signInFragment.setOnSignListener {
                    signLayout?.let {
                        if (it.childCount == 2) {
                            val red = it.getChildAt(1)
                            if (red is ImageView) {
                                val bean: UserBean? = CommonAppConfig.getInstance().user
                                red.visibility = if (bean == null || bean.todaySignTask != 1) View.VISIBLE else View.GONE
                            }
                        }
                    }
                }
                fragments.add(signInFragment)
            } else {
                when (i) {
                    0 -> {
                        //每日任务
                        val taskFragment = TaskFragment.newInstance(i,dailyMissions)
                        // A task page that reports it is finished closes the whole dialog.
                        taskFragment.setOnFinishListener {
                            dismiss()
                        }
                        fragments.add(taskFragment)
                    }
                    1 -> {
                        //新人任务
                        val taskFragment = TaskFragment.newInstance(i,newMissions)
                        taskFragment.setOnFinishListener {
                            dismiss()
                        }
                        fragments.add(taskFragment)
                    }
                    else -> {
                    }
                }
            }
        }
        // The pager and the tab strip both read their counts from these lists, so both must be
        // told after a rebuild.
        viewPager?.adapter?.notifyDataSetChanged()
        navigator?.notifyDataSetChanged()
    }

    /**
     * True when there are no new missions or none of them has status 0. For example, statuses [1,
     * 0] give false and keep the new-missions tab, while [1, 1] give true and remove it.
     */
    private fun areNewMissionsFinished(): Boolean {
        if (newMissions.isEmpty()) {
            return true
        }
        for (item in newMissions) {
            if (item.status == 0) {
                return false
            }
        }
        return true
    }


    /**
     * On code 0 with a non-null first info entry, parses that entry as MissionList, replaces both
     * lists and rebuilds the pager; a parse error is only logged, with no toast. Any other
     * response shows the server message as a toast.
     */
    private fun requestMissionList() {
        CommonHttpUtil.getTaskList(object : HttpCallback() {
            override fun onSuccess(code: Int, msg: String, info: Array<String>) {
                if (code == 0) {
                    if (info.isNotEmpty() && info[0] != null) {
                        try {
                            val missionList = JSON.parseObject(info[0], MissionList::class.java)
                            if(missionList!=null){
                                newMissions = missionList.news
                                dailyMissions = missionList.daily

                                // Live type 3 drops the daily tasks 16 and 17
                                if (liveType == 3) {
                                    if (dailyMissions.isNotEmpty()) {
                                        // Removing through the iterator avoids the
                                        // ConcurrentModificationException that a direct list
                                        // removal inside this loop would raise.
                                        val iterator: MutableIterator<*> = dailyMissions.iterator()
                                        while (iterator.hasNext()) {
                                            val item =
                                                iterator.next() as MissionItem
                                            if (item.taskId == 16 || item.taskId == 17) {
                                                iterator.remove()
                                            }
                                        }
                                    }
                                }
                            }

                            // Also runs when parsing yields null, and then rebuilds from the lists
                            // already held.
                            reloadPagerData(this@MissionCenterDialogFragment)
                        } catch (e: JSONException) {
                            JsonLogger.logJsonError("任务中心任务列表转换失败:", e)
                        }
                        return
                    }
                }
                ToastUtils.showToast(msg)
            }
        })
    }

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_mission_center
    }

    /**
     * Full-width sheet, 400dp tall, pinned to the bottom and entering with the bottom-to-top
     * animation.
     */
    override fun configureWindow(window: Window?) {
        window?.setWindowAnimations(R.style.bottomToTopAnim)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = DensityUtils.dp2px(400)
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    /**
     * Closes the dialog when a live-end event is posted; the subscription lasts from
     * onActivityCreated until onDestroy.
     */
    @Subscribe
    fun liveEnd(event: LiveEndEvent) {
        dismiss()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        EventBus.getDefault().register(this)
        magicIndicator = findViewById(R.id.dialog_mission_center_indicator)
        viewPager = findViewById(R.id.dialog_mission_center_viewpager)
        liveType = arguments?.getInt("liveType")!!
        navigator = CommonNavigator(mContext)
        // The sign-in tab content is built here once rather than in getTitleView, so the sign
        // listener can reach its red point later.
        signLayout = RelativeLayout(mContext)
        val signText =
            AppCompatTextView(mContext)
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        signText.textSize = 15f
        signText.setTextColor(Color.WHITE)
        signText.includeFontPadding = false
        signText.gravity = Gravity.CENTER
        signText.text = StringResources.getString(R.string.sign)
        signText.id = View.generateViewId()
        params.topMargin = DensityUtils.dp2px(5)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        signLayout?.addView(signText, params)
        val red = ImageView(mContext)
        val redParams = RelativeLayout.LayoutParams(
            DensityUtils.dp2px(6), DensityUtils.dp2px(6)
        )
        red.background = ContextCompat.getDrawable(mContext, R.drawable.bg_red_point)
        val bean: UserBean? =
            CommonAppConfig.getInstance().user
        // The red point shows unless a user is stored and that user's todaySignTask is 1.
        red.visibility = if (bean == null || bean.todaySignTask != 1) View.VISIBLE else View.GONE
        redParams.addRule(RelativeLayout.RIGHT_OF, signText.id)
        redParams.addRule(RelativeLayout.ALIGN_TOP, signText.id)
        signLayout?.addView(red, redParams)
        // Adjust mode spreads the titles across the width of the strip.
        navigator?.setAdjustMode(true)
        navigator?.setAdapter(object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(mContext)

                // A view can have only one parent, so the old parent of signLayout is emptied
                // before signLayout goes into the new title view.
                if (index == titles.size - 1) {
                    //签到
                    if (signLayout?.parent != null) {
                        (signLayout?.parent as ViewGroup).removeAllViews()
                    }
                    commonPagerTitleView.setContentView(signLayout)
                    val params = signLayout?.layoutParams as FrameLayout.LayoutParams
                    params.gravity = Gravity.CENTER
                } else {
                    val title =
                        AppCompatTextView(mContext)
                    title.text = titles[index]
                    title.textSize = 15f
                    title.setTextColor(Color.WHITE)
                    title.includeFontPadding = false
                    title.gravity = Gravity.CENTER_HORIZONTAL
                    commonPagerTitleView.setContentView(title)
                    val params = title.layoutParams as FrameLayout.LayoutParams
                    params.topMargin = DensityUtils.dp2px(5)
                    params.gravity = Gravity.CENTER
                }
                // Selection backgrounds come from TitleChangeListener; they stand in for the
                // sliding indicator, which getIndicator leaves out.
                commonPagerTitleView.setOnPagerTitleChangeListener(TitleChangeListener(commonPagerTitleView,this@MissionCenterDialogFragment))
                commonPagerTitleView.setOnClickListener { v ->
                    selectPage(
                        this@MissionCenterDialogFragment,
                        index,
                        v
                    )
                }
                return commonPagerTitleView
            }

            // No indicator is drawn, so the selected tab is shown only through its background.
            override fun getIndicator(context: Context): IPagerIndicator? {
                return null
            }
        })
        magicIndicator?.setNavigator(navigator)
        // With swiping turned off, tab clicks through selectPage are the only way to change pages.
        viewPager?.isUserInputEnabled = false
        viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

            // Ids come from the fragment instance rather than its position, so after
            // buildPagerData swaps in new fragments the adapter treats them as new items and does
            // not reuse the old pages. containsItem must agree with these ids.
            override fun getItemId(position: Int): Long {
                return fragments[position].hashCode().toLong()
            }

            override fun containsItem(itemId: Long): Boolean {
                return fragments.any { it.hashCode().toLong() == itemId }
            }
        }

        // Forwards pager events so the tab strip follows the current page and calls the title
        // listeners.
        viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator?.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator?.onPageSelected(position)
            }
        })
        // This first build runs before any data has arrived, so it gives only the daily and
        // sign-in tabs.
        buildPagerData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The mission lists are fetched again each time the dialog resumes.
        requestMissionList()
    }

    private fun selectPage(page: MissionCenterDialogFragment, currentIndex: Int, v: View) {
        page.viewPager?.currentItem = currentIndex
    }

    companion object {
        /**
         * Called from the HTTP callback to rebuild the tabs after new lists arrive.
         */
        fun reloadPagerData(page: MissionCenterDialogFragment) {
            page.buildPagerData()
        }

        // Lets TitleChangeListener reach the dialog's context and tab titles
        fun getActivityContext(page: MissionCenterDialogFragment) = page.mContext

        fun getTitles(page: MissionCenterDialogFragment): List<String> {
            return page.titles
        }
    }
}
