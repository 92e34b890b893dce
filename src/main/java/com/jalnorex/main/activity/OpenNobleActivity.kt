/*
 * Lets the user browse noble levels as swipeable pages, see the price of the selected level,
 * preview its car animation and open or renew it. The presenter loads the level list, and
 * showNobleLevels builds one fragment and one tab title per level. The tab's onSelected callback
 * is the only place that sets selectedNoble, which then drives refreshPriceInfo and
 * playNobleCarIfReady. Car videos come from the shared GiftDownloadManager: a file that is already
 * downloaded plays at once, otherwise the queue listener registered in afterInit plays it on
 * completion if its URL still matches the selection. A successful purchase comes back through
 * showNobleDetail, which updates the bean, the stored user and the current page.
 */
package com.jalnorex.main.activity

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.ss.ugc.android.alpha_player.IMonitor
import com.ss.ugc.android.alpha_player.IPlayerAction
import com.ss.ugc.android.alpha_player.model.ScaleType
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.common.utils.DialogUtils
import com.jalnorex.common.utils.GiftDownloadManager
import com.jalnorex.common.utils.RouteNavigator
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.live.bean.RefreshDanmuFreeCountEvent
import com.jalnorex.main.R
import com.jalnorex.main.bean.CommonInfo
import com.jalnorex.main.bean.NobleLevelListBean
import com.jalnorex.main.contract.NobleLevelView
import com.jalnorex.main.databinding.ActivityOpenNobleBinding
import com.jalnorex.main.presenter.OpenNoblePresenter
import com.jalnorex.main.views.OpenNobleItemFragment
import java.io.File
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import org.greenrobot.eventbus.EventBus

@Route(path = "/main/OpenNobleActivity")
class OpenNobleActivity : AbsActivityVB<ActivityOpenNobleBinding>(), NobleLevelView {

    /**
     * Created lazily so that createPresenter and the click handlers in this activity share one
     * instance.
     */
    private val presenter: OpenNoblePresenter by lazy { OpenNoblePresenter() }

    // 嵌套的分页页
    private val pageFragments = mutableListOf<OpenNobleItemFragment>()
    // 当前选中的贵族
    private var selectedNoble: NobleLevelListBean? = null
    
    // 启动参数
    private var nobleLevelArg: String? = null
    private var liveUid: String? = null
    
    // 座驾下载回调
    private var giftListener: GiftDownloadManager.DownloadListener? = null
    /**
     * Set once the video view has been attached, so later plays reuse the attached view instead of
     * calling attachView again.
     */
    private var playerStarted = false // 是否已启动视频播放器

    override fun isTransparentStatusBar(): Boolean = true
    override fun isFullScreen(): Boolean = true

    override fun createBinding(): ActivityOpenNobleBinding {
        return ActivityOpenNobleBinding.inflate(layoutInflater)
    }

    private fun requestNobleLevels() {
        presenter.loadNobleLevelList()
    }

    override fun createPresenter(): OpenNoblePresenter {
        return presenter
    }

    override fun afterInit() {
        // Both extras may be absent; nobleLevelArg is compared with nobleLevel.toString() to
        // choose the first page shown, and liveUid is only forwarded to openNoble.
        nobleLevelArg = intent.getStringExtra("noble_level")
        liveUid = intent.getStringExtra("live_uid")

        // 底部透传兜底
        binding.bottomLayout.setOnClickListener {}
        binding.leftImage.setOnClickListener { finish() }
        // 立即开通点击
        binding.renew.setOnClickListener { showOpenConfirm() }

        // 初始化视频播放器
        binding.videoGiftView.initPlayerController(this, this, object : IPlayerAction {
            override fun endAction() {}

            override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int, scaleType: ScaleType) {}

            override fun startAction() {}
        }, object : IMonitor {
            override fun monitor(result: Boolean, playType: String, what: Int, extra: Int, errorInfo: String) {}
        })

        // 拉取贵族列表
        requestNobleLevels()

        // 下载完成回调
        val listener = object : GiftDownloadManager.DownloadListener {
            override fun onProgress(url: String, progress: Int) {}

            // Completed downloads for any other URL, or for a level the user has already swiped
            // away from, are ignored, so only the currently selected car plays.
            override fun onComplete(giftUrl: String, filePath: String) {
                if (giftUrl == selectedNoble?.nobleCar) {
                    playVideoGift(giftUrl, filePath)
                }
            }

            override fun onFailure(giftUrl: String, msg: String) {}
        }
        giftListener = listener
        // The listener is registered on a singleton, so the same reference is kept in giftListener
        // for removal in onDestroy.
        GiftDownloadManager.getInstance().addQueueCallback(giftListener)
    }

    /**
     * Pages are built first so the index refers to the new adapter. The page is chosen in this
     * order: an explicit noble_level extra, then the user's own level if they have an open noble,
     * then the first page. For example, the extra "3" with levels 1, 2 and 3 selects index 2. An
     * extra or user level that matches no entry leaves currentItem unchanged.
     */
    override fun showNobleLevels(nobleLevelListBean: List<NobleLevelListBean>, commonInfo: CommonInfo) {
        setupPages(nobleLevelListBean, commonInfo)
        if (!nobleLevelArg.isNullOrEmpty()) {
            val index = nobleLevelListBean.indexOfFirst { it.nobleLevel.toString() == nobleLevelArg }
            if (index != -1) binding.viewPager.currentItem = index
        } else {
            val user = CommonAppConfig.getInstance().user
            if (user.isOpenNoble) {
                val myNobleIndex = nobleLevelListBean.indexOfFirst { it.nobleLevel.toString() == user.noble.noble_level }
                if (myNobleIndex != -1) binding.viewPager.currentItem = myNobleIndex
            } else {
                binding.viewPager.currentItem = 0
            }
        }
    }

    /**
     * Rebuilds pageFragments from scratch and binds a new adapter and a new navigator; page and
     * tab at the same index both come from the same entry of nobleLevelList.
     */
    private fun setupPages(nobleLevelList: List<NobleLevelListBean>, commonInfo: CommonInfo) {
        pageFragments.clear()
        nobleLevelList.forEach {
            pageFragments.add(OpenNobleItemFragment.newInstance(it, commonInfo))
        }
        // 嵌套分页适配器
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int = pageFragments.size
            override fun getItem(position: Int): Fragment = pageFragments[position]
            override fun getPageTitle(position: Int): CharSequence? {
                return nobleLevelList[position].nobleName
            }
        }
        // Keeps every other page retained so all fragments stay created; with 4 levels the limit
        // is 3.
        binding.viewPager.offscreenPageLimit = nobleLevelList.size - 1
        val commonNavigator = CommonNavigator(activityContext)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int = nobleLevelList.size
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = CommonPagerTitleView(activityContext)
                simplePagerTitleView.setContentView(R.layout.open_noble_pager_title_layout)
                val titleView = simplePagerTitleView.findViewById<View>(R.id.iv_select)
                val titleText = simplePagerTitleView.findViewById<TextView>(R.id.tv_title)
                titleText.text = nobleLevelList[index].nobleName
                titleText.textSize = 15f
                val lineView = simplePagerTitleView.findViewById<View>(R.id.view_line)
                simplePagerTitleView.setOnPagerTitleChangeListener(object : CommonPagerTitleView.OnPagerTitleChangeListener {
                    // Swipes and title clicks both end here, so the price text, button label and
                    // car preview follow every tab change.
                    override fun onSelected(index: Int, totalCount: Int) {
                        titleView.visibility = View.VISIBLE
                        lineView.visibility = View.VISIBLE
                        titleText.setTextColor(ContextCompat.getColor(activityContext, R.color.color_FFC66E))
                        selectedNoble = nobleLevelList[index]
                        refreshPriceInfo()
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        titleView.visibility = View.INVISIBLE
                        lineView.visibility = View.INVISIBLE
                        titleText.setTextColor(ContextCompat.getColor(activityContext, R.color.white_60))
                    }

                    // While a title is being left, its scale shrinks from 1.1 at 0% to 0.8 at
                    // 100%; halfway through it is 1.1 - 0.15 = 0.95.
                    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
                        titleText.scaleX = 1.1f - leavePercent * 0.3f
                        titleText.scaleY = 1.1f - leavePercent * 0.3f
                    }

                    // Mirrors onLeave by growing from 0.8 to 1.1, so the leaving and entering
                    // titles both pass 0.95 at mid-swipe.
                    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
                        titleText.scaleX = 0.8f + enterPercent * 0.3f
                        titleText.scaleY = 0.8f + enterPercent * 0.3f
                    }
                })
                // Clicking a title only moves the pager; ViewPagerHelper then forwards the page
                // change back to the navigator, which calls onSelected.
                simplePagerTitleView.setOnClickListener { binding.viewPager.currentItem = index }
                return simplePagerTitleView
            }

            // No indicator is drawn; the selection is shown by the iv_select and view_line views
            // inside each title.
            override fun getIndicator(context: Context): IPagerIndicator? = null
        }

        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    /**
     * 座驾已下载完成时播放座驾动画
     */
    private fun playNobleCarIfReady() {
        // Does nothing until a tab has been selected.
        val nobleBean = selectedNoble ?: return
        val nobleCar = nobleBean.nobleCar
        // A null result, or any status other than 3, leaves playback to the queue listener's
        // onComplete.
        val fileBean = GiftDownloadManager.getInstance().downloadWithCar(nobleCar, true)
        if (fileBean != null && fileBean.status == 3) {
            playVideoGift(nobleCar, fileBean.filePath)
        }
    }

    /**
     * Shared by the ready-file path and the download callback.
     */
    private fun playVideoGift(giftId: String?, filePath: String?) {
        val videoFile = File(filePath)
        // Missing, non-regular or empty files are skipped before the player is touched.
        if (!videoFile.exists() || !videoFile.isFile || videoFile.length() <= 0L) return
        // Only URLs ending in .mp4 are played. The player receives the file's folder and file name
        // as separate arguments.
        if (giftId != null && giftId.endsWith(".mp4")) {
            val videoGiftView = binding.videoGiftView
            if (!playerStarted) {
                videoGiftView.attachView()
                playerStarted = true
            }
            videoGiftView.startVideoGift(videoFile.parent, videoFile.name, true)
        }
    }

    /**
     * Fills the price row from selectedNoble; for example, needCoin 5000 shows "5000". The button
     * reads renew only when nobleOpenStatus is true, and reads open when it is false or null.
     */
    private fun refreshPriceInfo() {
        val noble = selectedNoble ?: return
        binding.openGoldCoins.text = noble.needCoin.toString()
        binding.openEffective.text = "/${noble.openUnit}"
        binding.content.text = StringResources.getFormattedString(R.string.noble_open_tips, noble.nobleName)
        binding.renew.text = if (noble.nobleOpenStatus == true) {
            StringResources.getString(R.string.renew_now)
        } else {
            StringResources.getString(R.string.open_now)
        }
        // Runs on every selection, so switching tabs also tries to play that level's car.
        playNobleCarIfReady()
    }

    /**
     * The confirmation text is formatted with the price and name, and the purchase request is only
     * sent if a level is still selected when the user confirms.
     */
    private fun showOpenConfirm() {
        val content = String.format(
            StringResources.getString(com.jalnorex.live.R.string.noble_open_confirm),
            selectedNoble?.needCoin.toString(),
            selectedNoble?.nobleName.toString()
        )
        DialogUtils.showConfigDialog(
            activityContext, content,
            StringResources.getString(R.string.cancel),
            StringResources.getString(R.string.confirm),
            false,
            object : DialogUtils.CancelListener {
                override fun onConfirm(dialog: Dialog, content: String) {
                    selectedNoble?.let {
                        // Every value is passed as a string; liveUid may be null when the activity
                        // was started without it.
                        presenter.openNoble(
                            it.nobleLevel.toString(),
                            it.needCoin.toString(),
                            it.openUnit.toString(),
                            liveUid
                        )
                    }
                }

                override fun onCancel() {
                }
            }
        )
    }

    /**
     * Success path of openNoble. Setting nobleOpenStatus on the in-memory bean makes
     * refreshPriceInfo switch the button to renew, and the new level, name and expiry are copied
     * into the user held by CommonAppConfig.
     */
    override fun showNobleDetail(nobleLevel: Int, expireTime: String, nobleNames: String, danmuFreeCount: Int) {
        UiUtils.showToast(StringResources.getString(R.string.buy_success))
        // 发送免费弹幕次数刷新事件
        EventBus.getDefault().post(RefreshDanmuFreeCountEvent(danmuFreeCount))
        // 更新选中贵族的开通状态
        selectedNoble?.let {
            it.nobleExpireTime = expireTime
            it.nobleOpenStatus = true
            // 更新本地贵族信息
            val userCfg = CommonAppConfig.getInstance()
            val user = userCfg.user
            user.getNoble().expire_time = expireTime
            user.getNoble().noble_level = nobleLevel.toString()
            user.getNoble().noble_name = nobleNames
            userCfg.setUser(user)
        }
        // 刷新当前 Fragment 数据
        pageFragments[binding.viewPager.currentItem].updateNobleData(selectedNoble)
        refreshPriceInfo()
    }

    /**
     * Only code 1001 leads to the coin page; any other code is ignored here.
     */
    override fun onNobleEmpty(code: Int) {
        if (code == 1001) {
            RouteNavigator.openMyCoin(this)
        }
    }

    /**
     * Cancels requests tagged downloadGif, clears car flags in the manager and removes this
     * activity's listener so the singleton stops calling back into it, then releases the player.
     */
    override fun onDestroy() {
        super.onDestroy()
        CommonHttpUtil.cancel("downloadGif")
        GiftDownloadManager.getInstance().clearCarFlags()
        GiftDownloadManager.getInstance().removeQueueCallback(giftListener)
        // 销毁视频播放器
        binding.videoGiftView.release()
    }
}
