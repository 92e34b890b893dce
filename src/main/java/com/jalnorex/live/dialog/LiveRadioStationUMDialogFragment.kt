/*
 * A bottom-anchored dialog that pages through three lists with matching tabs: waiting users and
 * voice invites, both built from LiveRadioStationUserManagementFragment with types 0 and 1, and
 * guests. onActivityCreated reads the room arguments, builds the pages, attaches the tabs and
 * picks the first page shown. configureTab keeps references to the first and third tabs. The wait
 * fragment's callback and updateGuestList use those references to rewrite the tab titles with
 * counts. Every child page's dismiss listener closes this whole dialog.
 */
package com.jalnorex.live.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.dialog.AbsDialogFragment
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.live.R
import com.jalnorex.live.bean.RadioStationGuestBean
import com.jalnorex.live.fragment.LiveRadioStationGuestFragment
import com.jalnorex.live.fragment.LiveRadioStationUserManagementFragment

/**
 * 电台：用户管理
 * */
class LiveRadioStationUMDialogFragment : AbsDialogFragment() {
    private var tabLayout: TabLayout? = null
    var viewPager: ViewPager2? = null
        private set

    /**
     * Assigned in configureTab when the mediator attaches. Before that, the safe calls that update
     * the titles do nothing.
     */
    var firstTab: TabLayout.Tab? = null
    var guestTab: TabLayout.Tab? = null

    /**
     * Holds the last computed guest count so the title set at the end of onActivityCreated
     * reflects any earlier updateGuestList call.
     */
    private var guestCount = 0

    private var waitFragment: LiveRadioStationUserManagementFragment? = null
    private var voiceInviteFragment: LiveRadioStationUserManagementFragment? = null
    private var guestFragment: LiveRadioStationGuestFragment? = null


    //等待上麦，语音邀请，嘉宾
    val tabTitles = listOf(
        StringResources.getString(R.string.wait),
        StringResources.getString(R.string.voice_invite),
        StringResources.getString(R.string.guest)
    )


    /**
     * The same list object is handed to the guest page at construction, and updateGuestList clears
     * and refills it in place.
     */
    private val guestList = mutableListOf<RadioStationGuestBean>()

    override fun getThemeResId(): Int {
        return R.style.dialog2
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_live_rs_user_management
    }

    /**
     * Full width, 400dp tall and pinned to the bottom, entering with the bottom-to-top animation.
     */
    override fun configureWindow(window: Window?) {
        window?.setWindowAnimations(R.style.bottomToTopAnim)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = DensityUtils.dp2px(400)
        params?.gravity = Gravity.BOTTOM
        window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // getInt yields 0 for a missing key, so showType and site are null only when there are no
        // arguments at all.
        val strGoodnum = arguments?.getString("goodnum")
        val strLiveUid = arguments?.getString("liveUid")
        val strRoomId = arguments?.getString("roomid")
        val intShowType = arguments?.getInt("showType")
        val intLiveRoomType = arguments?.getInt("liveRoomType")
        val intSite = arguments?.getInt("site")

        tabLayout = findViewById(R.id.dialog_live_rs_um_tabLayout)
        viewPager = findViewById(R.id.dialog_live_rs_um__viewpager2)
        findViewById<ImageView>(R.id.dialog_live_rs_um_close).setOnClickListener(
            View.OnClickListener {
                onCloseClick(
                    it
                )
            }
        )

        viewPager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL

        val fragments = mutableListOf<Fragment>()

        // Pages are added in order 1 to 3, so list index, pager position and tabTitles index all
        // line up.
        for (i in 1..3) {

            when (i) {
                1 -> {
                    waitFragment =
                        LiveRadioStationUserManagementFragment.newInstance(
                            strGoodnum,
                            strLiveUid,
                            strRoomId, 0,
                            intSite ?: 0,
                            intLiveRoomType
                        )
                    // An empty report shows zero; otherwise the value is appended as given, e.g.
                    // "3" gives tabTitles[0] + "(3)".
                    waitFragment?.setOnUserChangeListener {
                        if (it.isEmpty()) {
                            firstTab?.text = tabTitles[0] + "(" + 0 + ")"
                        } else {
                            firstTab?.text = tabTitles[0] + "(" + it + ")"
                        }
                    }
                    waitFragment?.setOnDismissListener { dismiss() }
                    fragments.add(waitFragment!!)
                }

                2 -> {
                    voiceInviteFragment =
                        LiveRadioStationUserManagementFragment.newInstance(
                            strGoodnum,
                            strLiveUid,
                            strRoomId, 1,
                            intSite ?: 0,
                            intLiveRoomType
                        )
                    voiceInviteFragment?.setOnDismissListener { dismiss() }
                    fragments.add(voiceInviteFragment!!)
                }

                3 -> {
                    guestFragment = LiveRadioStationGuestFragment.newInstance(intLiveRoomType, guestList)
                    guestFragment?.setOnDismissListener { dismiss() }

                    fragments.add(guestFragment!!)
                }

            }
        }

        // The adapter hands back the prebuilt page for each position rather than creating one.
        viewPager?.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }

        }

        // One page on each side of the current one is kept created.
        viewPager?.offscreenPageLimit = 1

        // attach calls configureTab for every position, which is what fills firstTab and guestTab.
        // It must run before the guest title is set below.
        TabLayoutMediator(tabLayout!!, viewPager!!) { tab, position ->
            configureTab(tab, position)
        }.attach()


        // showType 0, 1 or 2 opens the waiting, voice-invite or guest page.
        intShowType?.let {
            viewPager?.currentItem = intShowType
        }

        guestTab?.text = tabTitles[2] + "(" + guestCount + ")"
    }

    /**
     * Drops entries with a null uid or the current user's uid. For example, three guests including
     * the current user give a count of 2. Null or empty input resets the list and count to 0.
     */
    fun updateGuestList(mutableList: MutableList<RadioStationGuestBean>?) {
        guestList.clear()
        guestCount = if (mutableList.isNullOrEmpty()) 0 else {
            guestList.addAll(mutableList.filter { it.uid != null && it.uid != CommonAppConfig.getInstance().userId })
            guestList.size
        }
        guestFragment?.setGuests(guestList)
        guestTab?.text = tabTitles[2] + "(" + guestCount + ")"
    }

    /**
     * Position 1 keeps no reference, so the voice-invite title never gets a count.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
        when (position) {
            0 -> {
                firstTab = tab
            }

            2 -> {
                guestTab = tab
            }
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

}
