/*
 * Shows a paged ranking of families in two modes. The top three entries are drawn in a separately
 * inflated header view, the rest in a RecyclerView adapter, and a bottom bar describes the user's
 * own family. Requests go through FamilySquarePresenter with the current page index and rank type.
 * Results return to showRanking on success or showToast on failure, and both paths close the
 * refresh and load-more indicators. Apply-to-join outcomes arrive through showRankingError or as
 * an ApplyEvent on EventBus; each updates the matching header slot or else the adapter row, with
 * registration in afterInit undone in onDestroy.
 */
package com.jalnorex.main.activity.family

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.makeramen.roundedimageview.RoundedImageView
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.custom.AnimationImageView
import com.jalnorex.common.custom.FamilyStarView
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.R
import com.jalnorex.main.adapter.FamilySquareAdapter
import com.jalnorex.main.bean.ApplyEvent
import com.jalnorex.main.bean.EventFamilySquareRefresh
import com.jalnorex.main.bean.FamilySquareRankingBean
import com.jalnorex.main.bean.MyFamily
import com.jalnorex.main.contract.FamilyRankingView
import com.jalnorex.main.databinding.ActivityFamilySquareBinding
import com.jalnorex.main.presenter.FamilySquarePresenter
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Registered with ARouter under this path, so other modules can open the screen by the path
 * string.
 */
@Route(path = "/main/family/FamilySquareActivity")
class FamilySquareActivity : AbsActivityVB<ActivityFamilySquareBinding>(),
    FamilyRankingView {

    /**
     * Kept in the companion object, so the flag is shared by every instance of this activity and
     * keeps its last value after one is destroyed; it starts true and is rewritten only by a
     * page-one response in showRanking.
     */
    companion object {
        private var hasFamily = true
        fun hasFamily() = hasFamily
    }

    /**
     * Created lazily and also returned from createPresenter, so the base class and this activity
     * work with the same presenter instance.
     */
    private val mFamilyPresenter by lazy { FamilySquarePresenter() }
    /**
     * Inflated once by bindRankingHeader and refilled on every later page-one response; while it
     * is null the header has not been added to the adapter, which showRanking checks before
     * calling addHeaderView.
     */
    private var mHeaderView: View? = null
    /**
     * One-based page counter sent with every request. Pull-to-refresh, tab switches and the
     * refresh event reset it to 1, load-more raises it, and a failed load-more lowers it again;
     * showRanking treats page 1 as a full reload.
     */
    private var mPageIndex = 1
    /**
     * True only while a load-more request is in flight, so showToast knows whether the page
     * counter must be rolled back.
     */
    private var mLoadingMore = false
    /**
     * The left tab sets 1 and the right tab sets 2.
     */
    private var mRankType = 1//排名类别
    /**
     * Both URLs stay empty until the first page-one response fills them.
     */
    private var mH5CreateUrl = ""
    private var mH5IntroduceUrl = ""
    /**
     * Maps header slot 1, 2 or 3 to the family id shown there, so apply results for those families
     * reach the header button and not the adapter.
     */
    private val rankingFamilyID = mutableMapOf<Int, String>()

    /**
     * Holds only entries from the fourth rank onward; the first three are drawn in the header.
     */
    private val familySquareAdapter by lazy { FamilySquareAdapter(null) }

    override fun createPresenter(): FamilySquarePresenter = mFamilyPresenter

    override fun isTransparentStatusBar(): Boolean = true

    override fun createBinding() = ActivityFamilySquareBinding.inflate(layoutInflater)

    override fun showLoading() {

    }

    /**
     * Failure path. If a load-more request failed, the page counter steps back so the next
     * load-more asks for the same page again: load-more moves 2 to 3, the request fails, and the
     * counter returns to 2. The indicators are closed either way.
     */
    override fun showToast(errorMsg: String) {
        UiUtils.showToast(errorMsg)
        if (mLoadingMore && mPageIndex > 1) {
            mPageIndex--
        }
        mLoadingMore = false
        finishRefresh()
    }

    /**
     * Sends the current page and rank type, so callers set those fields before calling it.
     */
    private fun requestRankingList() {
        mFamilyPresenter.getFamilySquareData(mPageIndex, mRankType)
    }

    /**
     * The details screen gets the id under the "familyId" extra. The intent is built with the
     * application context, and the new-task flag is added only when this activity compares equal
     * to that application context instance.
     */
    private fun openFamilyDetails(familyID: String) {
        startActivity(Intent(CommonAppContext.sInstance, FamilyDetailsActivity::class.java).apply {
            putExtra("familyId", familyID)
            if ((this@FamilySquareActivity as Context) == CommonAppContext.sInstance) {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        })
    }

    /**
     * With isLeft true the left tab gets the yellow image and the right the blue one; with false
     * the two are swapped.
     */
    private fun updateRankTabs(isLeft: Boolean) {
        viewBinding.tvRankLeft.setBackgroundResource(if (isLeft) R.mipmap.family_square_rank_yellow else R.mipmap.family_square_rank_blue)
        viewBinding.tvRankRight.setBackgroundResource(if (isLeft) R.mipmap.family_square_rank_blue else R.mipmap.family_square_rank_yellow)
    }

    /**
     * Registers with EventBus first so apply and refresh events are received from the start; the
     * first ranking request goes out last, after the list, listeners and banner its response
     * relies on are in place.
     */
    override fun afterInit() {
        EventBus.getDefault().register(this)
        initClickListeners()
        initRecyclerView()
        initBanner()
        requestRankingList()
    }

    /**
     * Shows a banner with a single local image resource loaded through ImageLoader, adds a circle
     * indicator and starts playback.
     */
    private fun initBanner() {
        viewBinding.banner.apply {
            visibility = View.VISIBLE
            setAdapter(object : BannerImageAdapter<Int>(listOf(R.mipmap.family_square_bg_banner)) {
                override fun onBindView(
                    holder: BannerImageHolder,
                    data: Int,
                    position: Int,
                    size: Int
                ) {
                    ImageLoader.loadResource(
                        activityContext,
                        data,
                        holder.imageView
                    )
                }

            })
            setOnBannerListener { data, position ->
                // Banner clicks do nothing
            }
            setIndicator(CircleIndicator(activityContext))
            start()
        }
    }

    /**
     * One HeaderClickListener serves all six views and tells them apart by identity; any binding
     * view that is null gets no listener.
     */
    private fun initClickListeners() {
        val views = arrayOf(
            viewBinding.ivInvitation,
            viewBinding.ivApply,
            viewBinding.ivProblem,
            viewBinding.tvRankLeft,
            viewBinding.tvRankRight,
            viewBinding.tvCreatFamily
        )
        val headerClickListener = HeaderClickListener(viewBinding, this)
        views.forEach { it?.setOnClickListener(headerClickListener) }

    }


    /**
     * Fills the top-three header from the first three entries of a page-one list and returns it,
     * inflating the view only on first use. Each slot is taller when the user has no family, since
     * its apply button is then shown: slot one is 235 dp instead of 205, slot two 222 instead of
     * 191, slot three 215 instead of 183. Because hasFamily is read here, showRanking updates it
     * before calling this method.
     */
    private fun bindRankingHeader(data: List<FamilySquareRankingBean>): View {
        mHeaderView = mHeaderView ?: LayoutInflater.from(this)
            .inflate(R.layout.rv_item_family_square_head, null)
        mHeaderView?.apply {
            findViewById<TextView>(R.id.rank_top1_tv_apply).visibility =
                if (hasFamily()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.rank_top2_tv_apply).visibility =
                if (hasFamily()) View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.rank_top3_tv_apply).visibility =
                if (hasFamily()) View.GONE else View.VISIBLE

            findViewById<ConstraintLayout>(R.id.ll_rank_top1).layoutParams.height =
                UiUtils.dpToPx(if (hasFamily()) 205 else 235).toInt()
            findViewById<ConstraintLayout>(R.id.ll_rank_top1).requestLayout()
            findViewById<ConstraintLayout>(R.id.ll_rank_top2).layoutParams.height =
                UiUtils.dpToPx(if (hasFamily()) 191 else 222).toInt()
            findViewById<ConstraintLayout>(R.id.ll_rank_top2).requestLayout()
            findViewById<ConstraintLayout>(R.id.ll_rank_top3).layoutParams.height =
                UiUtils.dpToPx(if (hasFamily()) 183 else 215).toInt()
            findViewById<ConstraintLayout>(R.id.ll_rank_top3).requestLayout()
            // A slot is filled only when the list reaches that length, so a two-entry list leaves
            // slot three and its map entry as they were.
            if (data.size >= 1) {
                rankingFamilyID[1] = data[0].id
                findViewById<ConstraintLayout>(R.id.ll_rank_top1).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        openFamilyDetails(data[0].id)
                    }
                }
                findViewById<TextView>(R.id.rank_top1_tv_apply).apply {
                    // Status 0 means not yet applied: the button reads apply, has the blue
                    // background and is clickable. Any other status shows the in-application text
                    // on yellow and turns clicks off, though the listener is still attached.
                    text = StringResources.getString(if (data[0].status == 0) R.string.apply else R.string.in_application)
                    setBackgroundResource(if (data[0].status == 0) R.mipmap.family_square_item_head_apply_blue else R.mipmap.family_square_item_head_apply_yellow)
                    setOnClickListener {
                        mFamilyPresenter.applyJoinFamily((data[0].id))
                    }
                    isClickable = (data[0].status == 0)
                }
                ImageLoader.loadAvatar(
                    this@FamilySquareActivity,
                    data[0].avatar,
                    findViewById<RoundedImageView>(R.id.rank_top1_iv_head)
                )
                findViewById<TextView>(R.id.rank_top1_tv_name).text = data[0].name
                findViewById<TextView>(R.id.rank_top1_tv_member).text =
                    StringResources.getString(R.string.mermber) + ":" + data[0].members + "/" + data[0].max_member
                findViewById<TextView>(R.id.rank_top1_tv_prestige).text =
                    StringResources.getString(R.string.prestige) + ":" + data[0].prestige
                // Released first because the same header view is refilled on every page-one
                // response, then a frame set is chosen by level: 1 to 3 bronze, 4 to 6 silver, 7
                // to 9 gold, 10 to 12 diamonds, above 12 king. Level 8 fails the first two checks
                // and picks gold.
                findViewById<AnimationImageView>(R.id.iv_head_top1_animationbg).apply {
                    release()
                    automaticStop = false
                    setMDuration(200)
                    setMOneshot(-1)
                    when {
                        data[0].family_level <= 3 -> loadIconArray(R.array.family_live_bronze)
                        data[0].family_level <= 6 -> loadIconArray(R.array.family_live_silver)
                        data[0].family_level <= 9 -> loadIconArray(R.array.family_live_gold)
                        data[0].family_level <= 12 -> loadIconArray(R.array.family_live_diamonds)
                        else -> loadIconArray(R.array.family_live_king)
                    }
                    start()
                }
                findViewById<FamilyStarView>(R.id.iv_head_top1_level).setLevel(data[0].family_level)
            }

            // Second slot repeats the first slot's binding with entry index 1 and map key 2.
            if (data.size >= 2) {
                rankingFamilyID[2] = data[1].id
                findViewById<ConstraintLayout>(R.id.ll_rank_top2).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        openFamilyDetails(data[1].id)
                    }
                }
                findViewById<TextView>(R.id.rank_top2_tv_apply).apply {
                    text = StringResources.getString(if (data[1].status == 0) R.string.apply else R.string.in_application)
                    setBackgroundResource(if (data[1].status == 0) R.mipmap.family_square_item_head_apply_blue else R.mipmap.family_square_item_head_apply_yellow)
                    setOnClickListener {
                        mFamilyPresenter.applyJoinFamily((data[1].id))
                    }
                    isClickable = (data[1].status == 0)
                }
                ImageLoader.loadAvatar(
                    this@FamilySquareActivity,
                    data[1].avatar,
                    findViewById<RoundedImageView>(R.id.rank_top2_iv_head)
                )
                findViewById<TextView>(R.id.rank_top2_tv_name).text = data[1].name
                findViewById<TextView>(R.id.rank_top2_tv_member).text =
                    StringResources.getString(R.string.mermber) + ":" + data[1].members + "/" + data[1].max_member
                findViewById<TextView>(R.id.rank_top2_tv_prestige).text =
                    StringResources.getString(R.string.prestige) + ":" + data[1].prestige
                findViewById<AnimationImageView>(R.id.iv_head_top2_animationbg).apply {
                    release()
                    automaticStop = false
                    setMDuration(200)
                    setMOneshot(-1)
                    when {
                        data[1].family_level <= 3 -> loadIconArray(R.array.family_live_bronze)
                        data[1].family_level <= 6 -> loadIconArray(R.array.family_live_silver)
                        data[1].family_level <= 9 -> loadIconArray(R.array.family_live_gold)
                        data[1].family_level <= 12 -> loadIconArray(R.array.family_live_diamonds)
                        else -> loadIconArray(R.array.family_live_king)
                    }
                    start()
                }
                findViewById<FamilyStarView>(R.id.iv_head_top2_level).setLevel(data[1].family_level)
            }

            // Third slot repeats the same binding with entry index 2 and map key 3.
            if (data.size >= 3) {
                rankingFamilyID[3] = data[2].id
                findViewById<ConstraintLayout>(R.id.ll_rank_top3).apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        openFamilyDetails(data[2].id)
                    }
                }
                findViewById<TextView>(R.id.rank_top3_tv_apply).apply {
                    setBackgroundResource(if (data[2].status == 0) R.mipmap.family_square_item_head_apply_blue else R.mipmap.family_square_item_head_apply_yellow)
                    text = StringResources.getString(if (data[2].status == 0) R.string.apply else R.string.in_application)
                    setOnClickListener {
                        mFamilyPresenter.applyJoinFamily((data[2].id))
                    }
                    isClickable = (data[2].status == 0)
                }
                ImageLoader.loadAvatar(
                    this@FamilySquareActivity,
                    data[2].avatar,
                    findViewById<RoundedImageView>(R.id.rank_top3_iv_head)
                )
                findViewById<TextView>(R.id.rank_top3_tv_name).text = data[2].name
                findViewById<TextView>(R.id.rank_top3_tv_member).text =
                    StringResources.getString(R.string.mermber) + ":" + data[2].members + "/" + data[2].max_member
                findViewById<TextView>(R.id.rank_top3_tv_prestige).text =
                    StringResources.getString(R.string.prestige) + ":" + data[2].prestige
                findViewById<AnimationImageView>(R.id.iv_head_top3_animationbg).apply {
                    release()
                    automaticStop = false
                    setMDuration(200)
                    setMOneshot(-1)
                    when {
                        data[2].family_level <= 3 -> loadIconArray(R.array.family_live_bronze)
                        data[2].family_level <= 6 -> loadIconArray(R.array.family_live_silver)
                        data[2].family_level <= 9 -> loadIconArray(R.array.family_live_gold)
                        data[2].family_level <= 12 -> loadIconArray(R.array.family_live_diamonds)
                        else -> loadIconArray(R.array.family_live_king)
                    }
                    start()
                }
                findViewById<FamilyStarView>(R.id.iv_head_top3_level).setLevel(data[2].family_level)
            }
        }
        // Non-null here, because it was assigned at the top of this method when still null.
        return mHeaderView!!
    }


    /**
     * Pull-to-refresh restarts at page 1. Load-more advances the page and sets mLoadingMore so a
     * failure can undo the increment. Both keep the current rank type.
     */
    private fun initRecyclerView() {
        viewBinding.refreshCustom.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@FamilySquareActivity)
                adapter = familySquareAdapter
            }
            refreshLayout.apply {
                B(false)
                A(false)
                setOnRefreshListener {
                    mPageIndex = 1
                    mFamilyPresenter.getFamilySquareData(mPageIndex, mRankType)
                }
                setOnLoadMoreListener {
                    mPageIndex++
                    mLoadingMore = true
                    mFamilyPresenter.getFamilySquareData(mPageIndex, mRankType)
                }
            }
        }
        // Child clicks index the adapter's own data, which begins at the fourth-ranked family, so
        // these actions never refer to the header entries.
        familySquareAdapter.apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_apply_status -> {
                        mFamilyPresenter.applyJoinFamily((data[position].id))
                    }
                    R.id.rl_all -> {
                        openFamilyDetails(data[position].id)
                    }
                }
            }
        }
    }

    /**
     * Success path for both reloads and appends; finishing the indicators and clearing
     * mLoadingMore come first so neither stays active whatever branch follows.
     */
    override fun showRanking(
        familyRankingList: List<FamilySquareRankingBean>?,
        myFamily: MyFamily?,
        h5CreateUrl: String,
        h5IntroduceUrl: String
    ) {
        finishRefresh()
        mLoadingMore = false
        if (mPageIndex == 1) {
            mH5CreateUrl = h5CreateUrl
            mH5IntroduceUrl = h5IntroduceUrl
            // Written before the list is handled, because bindRankingHeader reads it through
            // hasFamily() to show or hide apply buttons and to size the slots.
            hasFamily = !(myFamily == null)
            viewBinding.clRankBottom.visibility = if (myFamily == null) View.GONE else View.VISIBLE
            viewBinding.tvRankLeft.text = StringResources.getString(R.string.prestige_list)
            if (myFamily != null) {
                // A leader, marked by is_leader equal to the string "1", gets the create-family
                // button hidden but still taking its space; anyone else sees it.
                viewBinding.tvCreatFamily.visibility = if (myFamily.is_leader == "1") View.INVISIBLE else View.VISIBLE
                viewBinding.clRankBottom.setOnClickListener {
                    openFamilyDetails(myFamily.id)
                }

                // Uses the same level-to-frame mapping as the header slots, without the release
                // step.
                viewBinding.ivHeadBottomAnimationBg.apply {
                    setMDuration(200)
                    setMOneshot(-1)
                    when {
                        myFamily.family_level <= 3 -> loadIconArray(R.array.family_live_bronze)
                        myFamily.family_level <= 6 -> loadIconArray(R.array.family_live_silver)
                        myFamily.family_level <= 9 -> loadIconArray(R.array.family_live_gold)
                        myFamily.family_level <= 12 -> loadIconArray(R.array.family_live_diamonds)
                        else -> loadIconArray(R.array.family_live_king)
                    }
                    start()
                }
                viewBinding.ivHeadBottomLevel.setLevel((myFamily.family_level))
                viewBinding.tvNumber.text = (myFamily.ranking.toString())
                viewBinding.tvName.text = (myFamily.name)
                viewBinding.tvDescribe.text =
                    StringResources.getString(R.string.mermber) + ":" + myFamily.members + "/" + myFamily.max_member
                viewBinding.tvPrestige.text = StringResources.getString(R.string.prestige) + ":" + myFamily.prestige
                ImageLoader.loadAvatar(this@FamilySquareActivity, myFamily.avatar, viewBinding.ivHead)
            }
        }
        // A null list leaves the list untouched. On page one with entries, the first three go to
        // the header and the rest replace the adapter data: with 10 entries, indexes 0 to 2 fill
        // the header and subList(3, 10) gives the adapter 7 rows, while 3 or fewer clear it. Later
        // pages are appended whole.
        familyRankingList?.let {
            if (mPageIndex == 1) {
                // Re-enables load-more, which an earlier empty page may have switched off.
                viewBinding.refreshCustom.refreshLayout.setNoMoreData(false)
                if (it.isEmpty()) {
                    val errorView =
                        LayoutInflater.from(this).inflate(
                            R.layout.layout_no_data_default_vb,
                            null, false
                        )
                    familySquareAdapter.setEmptyView(errorView)
                } else {
                    familySquareAdapter.apply {
                        // The header is added only once; later page-one responses just refill the
                        // existing view.
                        if (mHeaderView == null) {
                            addHeaderView(bindRankingHeader(it))
                        } else {
                            bindRankingHeader(it)
                        }
                        if (it.size > 3)
                            setNewData(it.subList(3, it.size))
                        else
                            setNewData(null)
                    }
                }
            } else {
                if (it.isEmpty()) {
                    // An empty later page stops further load-more requests until a page-one
                    // response calls setNoMoreData(false) again.
                    viewBinding.refreshCustom.refreshLayout.finishLoadMoreWithNoMoreData()
                    viewBinding.refreshCustom.refreshLayout.setNoMoreData(true)
                } else {
                    familySquareAdapter.addData(it)
                }
            }
        }

    }

    /**
     * Called after an apply request. Shows the submit-success toast and marks that family as in
     * application. The forEach lambda is inline, so return leaves the whole method once a header
     * slot matches; the adapter row gets status 1 only when no header slot holds the id.
     */
    override fun showRankingError(familyID: String) {
        UiUtils.showToast(StringResources.getString(R.string.submit_success))
        rankingFamilyID.forEach { (key, value) ->
            if (familyID == value) {
                mHeaderView?.let {
                    when (key) {
                        1 -> {
                            it.findViewById<TextView>(R.id.rank_top1_tv_apply).apply {
                                text = StringResources.getString(R.string.in_application)
                                setBackgroundResource(R.mipmap.family_square_item_head_apply_yellow)
                                isClickable = false
                            }
                        }
                        2 -> {
                            it.findViewById<TextView>(R.id.rank_top2_tv_apply).apply {
                                text = StringResources.getString(R.string.in_application)
                                setBackgroundResource(R.mipmap.family_square_item_head_apply_yellow)
                                isClickable = false
                            }
                        }
                        3 -> {
                            it.findViewById<TextView>(R.id.rank_top3_tv_apply).apply {
                                text = StringResources.getString(R.string.in_application)
                                setBackgroundResource(R.mipmap.family_square_item_head_apply_yellow)
                                isClickable = false
                            }
                        }
                    }
                }
                return
            }
        }
        familySquareAdapter.updateStatus(familyID, 1)

    }

    /**
     * Shared by the success and failure paths so neither the refresh nor the load-more indicator
     * stays open; both finish calls pass true.
     */
    private fun finishRefresh() {
        viewBinding.refreshCustom.refreshLayout.apply {
            finishRefresh(true)
            finishLoadMore(true)
            closeHeaderOrFooter()
        }
    }

    /**
     * Nested class that reads and writes the activity's private fields directly. Views are matched
     * by reference against the binding, so each branch belongs to one view registered in
     * initClickListeners.
     */
    private class HeaderClickListener(
        private val binding: ActivityFamilySquareBinding,
        private val activity: FamilySquareActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (v) {
                binding.ivInvitation -> {

                }
                binding.ivApply -> {
                    //申请邀请
                    activity?.let { context ->
                        context.startActivity(
                            Intent(
                                CommonAppContext.sInstance,
                                FamilyApplyInvitationActivity::class.java
                            ).apply {
                                if ((activity as Context) == CommonAppContext.sInstance) {
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                            })
                    }
                }
                binding.ivProblem -> {
                    WebViewActivity.startWebView(activity, activity.mH5IntroduceUrl)
                }
                //排行榜
                binding.tvRankLeft -> {
                    // Switching tabs resets to page 1 and requests the other ranking; the response
                    // goes through the page-one branch of showRanking and rebuilds the header and
                    // list.
                    activity.mRankType = 1
                    activity.mPageIndex = 1
                    activity.updateRankTabs(false)
                    activity.requestRankingList()
                }
                binding.tvRankRight -> {
                    activity.mRankType = 2
                    activity.mPageIndex = 1
                    activity.updateRankTabs(true)
                    activity.requestRankingList()

                }
                //创建家族按钮
                binding.tvCreatFamily -> {
                    WebViewActivity.startWebView(activity, activity.mH5CreateUrl)
                }
            }
        }
    }

    /**
     * Receives apply-state changes on the main thread. isApply 0 restores the apply button: blue,
     * clickable, listener attached again. Any other value shows in-application on yellow and turns
     * clicks off. As in showRankingError, a matching header slot ends the method through the
     * inline return, and only unmatched ids go to the adapter's updateStatus with isApply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onApplyEvent(applyEvent: ApplyEvent) {
        rankingFamilyID.forEach { (key, value) ->
            if (applyEvent.familyID == value) {
                mHeaderView?.let {
                    when (key) {
                        1 -> {
                            it.findViewById<TextView>(R.id.rank_top1_tv_apply).apply {
                                text = StringResources.getString(if (applyEvent.isApply == 0) R.string.apply else R.string.in_application)
                                setBackgroundResource(
                                    if (applyEvent.isApply == 0)
                                        R.mipmap.family_square_item_head_apply_blue
                                    else
                                        R.mipmap.family_square_item_head_apply_yellow
                                )
                                setOnClickListener {
                                    mFamilyPresenter.applyJoinFamily(applyEvent.familyID)
                                }
                                isClickable = (applyEvent.isApply == 0)
                            }
                        }
                        2 -> {
                            it.findViewById<TextView>(R.id.rank_top2_tv_apply).apply {
                                text = StringResources.getString(if (applyEvent.isApply == 0) R.string.apply else R.string.in_application)
                                setBackgroundResource(
                                    if (applyEvent.isApply == 0) R.mipmap.family_square_item_head_apply_blue else
                                        R.mipmap.family_square_item_head_apply_yellow
                                )
                                setOnClickListener {
                                    mFamilyPresenter.applyJoinFamily(applyEvent.familyID)
                                }
                                isClickable = (applyEvent.isApply == 0)
                            }
                        }
                        3 -> {
                            it.findViewById<TextView>(R.id.rank_top3_tv_apply).apply {
                                text = StringResources.getString(if (applyEvent.isApply == 0) R.string.apply else R.string.in_application)
                                setBackgroundResource(
                                    if (applyEvent.isApply == 0) R.mipmap.family_square_item_head_apply_blue
                                    else
                                        R.mipmap.family_square_item_head_apply_yellow
                                )
                                setOnClickListener {
                                    mFamilyPresenter.applyJoinFamily(applyEvent.familyID)
                                }
                                isClickable = (applyEvent.isApply == 0)
                            }
                        }
                    }
                }
                return
            }
        }
        familySquareAdapter.updateStatus(applyEvent.familyID, applyEvent.isApply)

    }

    /**
     * Releases the three header animations if the header was ever inflated, then the bottom-bar
     * animation, and unregisters from EventBus to balance the registration in afterInit.
     */
    override fun onDestroy() {
        super.onDestroy()
        mHeaderView?.apply {
            findViewById<AnimationImageView>(R.id.iv_head_top1_animationbg).release()
            findViewById<AnimationImageView>(R.id.iv_head_top2_animationbg).release()
            findViewById<AnimationImageView>(R.id.iv_head_top3_animationbg).release()
        }
        viewBinding.ivHeadBottomAnimationBg.release()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reloads page one with the current rank type when the refresh event arrives, so showRanking
     * rebuilds the header, bottom bar and list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quitFamilyRefresh(eventFamilySquareRefresh: EventFamilySquareRefresh) {
        mPageIndex = 1
        mFamilyPresenter.getFamilySquareData(mPageIndex, mRankType)
    }

}
