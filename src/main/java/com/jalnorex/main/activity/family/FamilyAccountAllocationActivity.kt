/*
 * Lets a family admin split a percentage share among members. It loads the member list for the
 * family id from the intent through the presenter, shows the admin's avatar, name and prestige in
 * the header, and hands the admin and user lists to the adapter. The edit box holds the current
 * user's own percentage, capped at 100 and at the remaining rate. On confirm, the adapter's
 * allocation summary, the user id and that percentage go to the presenter as one string, and
 * showEmpty posts a refresh event and closes the screen.
 */
package com.jalnorex.main.activity.family

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.R
import com.jalnorex.main.adapter.FamilyAccountAllocationAdapter
import com.jalnorex.main.bean.AllocationSucceededRefresh
import com.jalnorex.main.bean.FamilyMemberBean
import com.jalnorex.main.contract.FamilyMemberView
import com.jalnorex.main.databinding.ActivityFamilyAccountAllocationBinding
import com.jalnorex.main.presenter.FamilyAccountAllocationPresenter
import org.greenrobot.eventbus.EventBus
import kotlin.math.max
import kotlin.math.min

/**
 * 描述：账号分配
 */
class FamilyAccountAllocationActivity : AbsActivityVB<ActivityFamilyAccountAllocationBinding>(),
    FamilyMemberView {

    /**
     * Upper bound for the user's own percentage, starting at 100. onRateFocusChanged adds the
     * field's value back on focus and subtracts it on blur, so the bound tracks what is left after
     * the typed amount.
     */
    var rate: Int = 100
    /**
     * Page number passed to getMemberData. onRefresh resets it to 1 and onLoadMore advances it.
     */
    private var page: Int = 1
    private val presenter: FamilyAccountAllocationPresenter by lazy { FamilyAccountAllocationPresenter() }
    private val adapter: FamilyAccountAllocationAdapter by lazy { FamilyAccountAllocationAdapter(null) }
    /**
     * Read once from the intent. If it is null or empty, no presenter request is made.
     */
    private val familyId by lazy { intent.getStringExtra("familyId") }

    override fun isTransparentStatusBar(): Boolean = true

    override fun createPresenter(): FamilyAccountAllocationPresenter = presenter

    override fun createBinding() = ActivityFamilyAccountAllocationBinding.inflate(layoutInflater)

    override fun afterInit() {
        initView()
        initList()
        loadData()
    }

    private fun initView() {
        binding.apply {
            accountAllocationEdit.apply {
                setOnFocusChangeListener { view, boolean ->
                    onRateFocusChanged(this, view, boolean)
                }
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    // Clamps the typed value. Anything above 100 becomes "100", and anything else
                    // above rate becomes rate; for example, with rate 70, typing 85 gives "70".
                    // setText re-enters this listener, but the new value passes both checks, so it
                    // stops there. Empty or non-numeric text throws in toInt and is ignored.
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        try {
                            if (binding.accountAllocationEdit.text.toString().toInt() > 100) {
                                setText("100")
                                // Keeps the cursor at the end after the text is replaced.
                                setSelection(binding.accountAllocationEdit.text.toString().length)
                            } else if (binding.accountAllocationEdit.text.toString().toInt() > rate) {
                                setText("$rate")
                                setSelection(binding.accountAllocationEdit.text.toString().length)
                            }
                        } catch (e: Exception) {

                        }
                    }

                    override fun afterTextChanged(editable: Editable?) {

                    }
                })
            }
            btSure.setOnClickListener {
                onSubmitRate(it)
            }
        }
    }

    /**
     * With rate 100 and 30 in the field, losing focus gives max(0, 100 - 30) = 70, and gaining
     * focus again gives min(100, 70 + 30) = 100. An empty or non-numeric field throws in toInt and
     * leaves rate unchanged.
     */
    private fun onRateFocusChanged(editText: EditText, view: View, hasFocus: Boolean) {
        try {
            if (hasFocus) {
                rate = min(100, rate + editText.text.toString().toInt())
            } else {
                rate = max(0, rate - editText.text.toString().toInt())
            }
        } catch (e: Exception) {

        }

    }

    /**
     * The submission is the adapter's summary followed by the user id, a comma and the field's
     * integer. Nothing is sent if the field is not a number or the family id is null or empty.
     */
    private fun onSubmitRate(it: View) {
        try {
            val userRate = adapter.getAllocationSummary() +
                    CommonAppConfig.getInstance().getUserId() + "," +
                    binding.accountAllocationEdit.text.toString().toInt()
            Log.e("userRate", userRate)
            familyId?.takeIf { it.isNotEmpty() }?.let { fid ->
                presenter.getDistributionIntegral(userRate, fid)
            }
        } catch (e: Exception) {

        }
    }

    private fun initList() {
        binding.refreshCustom.apply {
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@FamilyAccountAllocationActivity)
                adapter = this@FamilyAccountAllocationActivity.adapter
            }
            refreshLayout.apply {
                // Pull-to-refresh and load-more start disabled, so onRefresh and onLoadMore only
                // run if they are enabled elsewhere.
                setEnableRefresh(false)
                setEnableLoadMore(false)
                B(false)
                A(false)
                setOnRefreshListener { onRefresh(it) }
                setOnLoadMoreListener { onLoadMore(it) }
            }
        }

        // Seeds the adapter with two entries before member data arrives.
        adapter.addData(mutableListOf("1", "2"))
    }

    private fun onRefresh(it: RefreshLayout) {
        familyId?.takeIf { it.isNotEmpty() }?.let { fid ->
            page = 1
            presenter.getMemberData(page, fid)
        }

    }

    private fun onLoadMore(it: RefreshLayout) {
        // The page is advanced before loading so that loadData requests the next page.
        page++
        loadData()
    }

    override fun showMembers(
        admin: FamilyMemberBean?,
        adminList: List<FamilyMemberBean>?,
        userList: List<FamilyMemberBean>?
    ) {
        // Stops any running refresh or load-more indicator before the results are shown.
        finishRefreshing()
        admin?.let {
            ImageLoader.loadAvatar(this, it.avatar, binding.headImage)
            binding.tvName.text = it.user_nicename
            binding.tvDescribe.text = StringResources.getString(R.string.prestige) + ":" + it.prestige
        }
        adminList?.let {
            adapter.setAdminList(it)
        }
        userList?.let {
            adapter.setUserList(it)
        }
        // Resets the data to the same two entries used in initList once the lists are set. When a
        // list is null, its setter is skipped and the adapter keeps what it had.
        adapter.setNewData(mutableListOf("1", "2"))
    }

    /**
     * Errors also end the refresh indicators, so the list does not stay in a loading state.
     */
    override fun showToast(errorMsg: String) {
        finishRefreshing()
        UiUtils.showToast(errorMsg)
    }

    private fun loadData() {
        familyId.takeIf { !it.isNullOrEmpty() }?.let { fid ->
            presenter.getMemberData(page, fid)
        }
    }

    private fun finishRefreshing() {
        binding.refreshCustom.refreshLayout.apply {
            finishRefresh(true)
            finishLoadMore(true)
            closeHeaderOrFooter()
        }
    }

    /**
     * The event is posted before finishing, so subscribers are told of the allocation as this
     * screen closes.
     */
    override fun showEmpty() {
        EventBus.getDefault().post(AllocationSucceededRefresh())
        finish()
    }

    override fun showLoading() {
    }
}
