/*
 * Shows a settings menu for one family whose rows depend on a permission level from the launching
 * intent, and sends each tapped row either to another screen or to a confirm dialog that calls the
 * presenter. On start it asks the presenter for the family's dissolution state. The presenter
 * answers through showInviteResult, which stores the introduction and edit URL and, when a
 * dissolution is pending, starts a one-second countdown that rewrites the dissolution row. The
 * dissolutionPending flag links that answer to the dialog and decides whether confirming requests
 * a dissolution or cancels one.
 */
package com.jalnorex.main.activity.family

import android.app.Activity
import android.content.Intent
import android.os.CountDownTimer
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.TimeUtils
import com.jalnorex.common.utils.UiUtils
import com.jalnorex.main.R
import com.jalnorex.main.adapter.FamilySettingAdapter
import com.jalnorex.main.bean.EventFamilyDetailsRefresh
import com.jalnorex.main.bean.EventFamilySquareRefresh
import com.jalnorex.main.contract.FamilyInviteView
import com.jalnorex.main.databinding.ActivityFamilySettingBinding
import com.jalnorex.main.dialog.FamilyDialog
import com.jalnorex.main.presenter.FamilySettingPresenter
import org.greenrobot.eventbus.EventBus

class FamilySettingActivity :
    AbsActivityVB<ActivityFamilySettingBinding>(), FamilyInviteView {

    /**
     * Created in afterInit before any row can be tapped. The quit and dissolution rows share this
     * one dialog and replace its button listeners on each tap.
     */
    private lateinit var familyDialog: FamilyDialog

    private val presenter: FamilySettingPresenter by lazy { FamilySettingPresenter() }

    /**
     * Read from the intent once, on first use. A null or empty id skips every presenter call, and
     * navigation passes an empty string instead of null.
     */
    private val familyId: String? by lazy {
        intent.getStringExtra("familyId")
    }

    /**
     * 0 selects the owner menu, 1 the member menu and 2 the quit-only menu; 2 is also used when
     * the extra is missing. Any other value leaves the list empty.
     */
    private var familyPermission: Int = 2
    private var familyIntroduction: String = ""

    /**
     * True while the server reports a pending dissolution; it picks the dialog title and which
     * presenter call the confirm button makes.
     */
    private var dissolutionPending = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Filled by showInviteResult and opened by the data row in a WebView.
     */
    private var h5EditUrl: String = ""

    /**
     * Owner menu. Its last index, 7 for these 8 items, is the row that the countdown and the
     * cancellation result rewrite.
     */
    private var menuItems: List<String> = listOf(
        StringResources.getString(R.string.kingdom_member),
        StringResources.getString(R.string.kingdom_data),
        StringResources.getString(R.string.kingdom_brief),
        StringResources.getString(R.string.beloved_anchor),
        StringResources.getString(R.string.kingdom_turn),
        StringResources.getString(R.string.kingdom_invitation),
        StringResources.getString(R.string.kingdom_to_examine),
        StringResources.getString(R.string.kingdom_dissolution)
    )

    private var memberMenuItems: List<String> = listOf(
        StringResources.getString(R.string.kingdom_member),
        StringResources.getString(R.string.beloved_anchor),
        StringResources.getString(R.string.kingdom_to_examine),
        StringResources.getString(R.string.kingdom_invitation),
        StringResources.getString(R.string.quit_kingdom)
    )

    private var quitMenuItems: List<String> = listOf(StringResources.getString(R.string.quit_kingdom))

    private val familySettingAdapter: FamilySettingAdapter by lazy { FamilySettingAdapter(null) }

    /**
     * Matched in onActivityResult to recognise the return from the introduction screen.
     */
    private val introRequestCode = 1003

    /**
     * The dialog and the permission must be set before initRecyclerView, because it picks the menu
     * from familyPermission.
     */
    override fun afterInit() {
        familyDialog = FamilyDialog(this)
        familyPermission = intent.getIntExtra("familyPermission", 2)
        initRecyclerView()
        loadFamilyInfo()
    }

    private fun initRecyclerView() {
        // The refresh layout is used as a plain list, so pull-to-refresh and load-more are turned
        // off.
        binding.refreshCustom.refreshLayout.setEnableRefresh(false)
        binding.refreshCustom.refreshLayout.setEnableLoadMore(false)
        binding.refreshCustom.refreshLayout.B(false)
        binding.refreshCustom.refreshLayout.A(false)

        binding.refreshCustom.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.refreshCustom.recyclerView.adapter = familySettingAdapter

        // The menu shown depends on the permission level passed in
        when (familyPermission) {
            0 -> familySettingAdapter.addData(menuItems)
            1 -> familySettingAdapter.addData(memberMenuItems)
            2 -> familySettingAdapter.addData(quitMenuItems)
        }

        // Only taps on the ll_all child count. The row is found by comparing its label text with
        // resource strings, so each label must resolve to distinct text, and the first matching
        // branch wins.
        familySettingAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id != R.id.ll_all) return@setOnItemChildClickListener

            val itemLabel = adapter.data[position] as String
            when {
                itemLabel == StringResources.getString(R.string.only_king_or_admin_pull) -> {
                    UiUtils.showToast(StringResources.getString(R.string.broadcast_not_yet))
                }

                // The member and transfer rows both open the member screen and forward the
                // permission level.
                itemLabel == StringResources.getString(R.string.kingdom_member) ||
                        itemLabel == StringResources.getString(R.string.kingdom_turn) -> {
                    val intent = Intent(
                        CommonAppContext.instance,
                        FamilyMemberActivity::class.java
                    )
                    intent.putExtra("familyId", familyId ?: "")
                    intent.putExtra("familyPermission", familyPermission)
                    if (this@FamilySettingActivity == CommonAppContext.instance) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                }

                itemLabel == StringResources.getString(R.string.kingdom_data) -> {
                    WebViewActivity.startWebView(this@FamilySettingActivity, h5EditUrl)
                }

                itemLabel == StringResources.getString(R.string.quit_kingdom) -> {
                    familyDialog.dialogFamilyBinding.tvRemoveLikeTitle.text =
                        "${StringResources.getString(R.string.quit_kingdom)}?"
                    // Cancel only dismisses; confirm dismisses and then quits, but only when the
                    // family id is not empty.
                    familyDialog.setButtonListeners({ familyDialog.dismiss() }) {
                        familyDialog.dismiss()
                        familyId?.takeIf { it.isNotEmpty() }?.let { id ->
                            presenter.quitFamily(id)
                        }
                    }
                    familyDialog.show()
                }

                itemLabel == StringResources.getString(R.string.kingdom_dissolution) -> {
                    // The title asks either to cancel the pending dissolution or to start one,
                    // depending on dissolutionPending.
                    familyDialog.dialogFamilyBinding.tvRemoveLikeTitle.text = StringResources.getString(
                        if (dissolutionPending) R.string.kingdom_dissolution_cancel
                        else R.string.kingdom_dissolution_tips
                    )
                    familyDialog.setButtonListeners({ familyDialog.dismiss() }) {
                        familyDialog.dismiss()
                        familyId?.takeIf { it.isNotEmpty() }?.let { id ->
                            if (dissolutionPending) {
                                presenter.cancelOrQueryDelFamily(1, id)
                            } else {
                                presenter.deleteFamily(id)
                            }
                        }
                    }
                    familyDialog.show()
                }

                itemLabel == StringResources.getString(R.string.kingdom_invitation) -> {
                    val intent = Intent(
                        CommonAppContext.instance,
                        FamilyAdminInvitationActivity::class.java
                    )
                    intent.putExtra("familyId", familyId ?: "")
                    if (this@FamilySettingActivity == CommonAppContext.instance) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                }

                itemLabel == StringResources.getString(R.string.kingdom_brief) -> {
                    // Started for a result from this activity, so returning with RESULT_OK reloads
                    // the family info.
                    val intent = Intent(
                        this@FamilySettingActivity,
                        FamilyBriefIntroductionActivity::class.java
                    )
                    intent.putExtra("familyId", familyId ?: "")
                    intent.putExtra("family_introduction", familyIntroduction)
                    startActivityForResult(intent, introRequestCode)
                }

                itemLabel == StringResources.getString(R.string.beloved_anchor) -> {
                    val intent = Intent(
                        CommonAppContext.instance,
                        FamilyLikeAnchorActivity::class.java
                    )
                    intent.putExtra("familyId", familyId ?: "")
                    intent.putExtra("familyPermission", familyPermission)
                    if (this@FamilySettingActivity == CommonAppContext.instance) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                }

                itemLabel == StringResources.getString(R.string.kingdom_to_examine) -> {
                    val intent = Intent(
                        CommonAppContext.instance,
                        FamilyApplyInvitationActivity::class.java
                    )
                    // Only the admin-review flag is passed here; no family id is sent.
                    intent.putExtra("isAdminExamine", true)
                    if (this@FamilySettingActivity == CommonAppContext.instance) {
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(intent)
                }
            }
        }
    }

    private fun loadFamilyInfo() {
        // Code 2 asks for the current state; the answer arrives in showInviteResult.
        familyId?.takeIf { it.isNotEmpty() }?.let { id ->
            presenter.cancelOrQueryDelFamily(2, id)
        }
    }

    private fun startDissolutionCountdown(timeInSeconds: Int) {
        // The previous timer is stopped first, so repeated answers never leave two timers ticking.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer((timeInSeconds * 1000).toLong(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // The row payload is the cancel label plus the remaining whole seconds. For
                // example, 89500 ms left gives 89 seconds to the formatter.
                familySettingAdapter.notifyItemChanged(
                    menuItems.size - 1,
                    StringResources.getString(R.string.kingdom_dissolution_cancel) +
                            "：${TimeUtils.formatHourMinuteSecond(millisUntilFinished / 1000)}"
                )
            }

            // When time runs out, the flag is cleared, a details refresh with type 2 is posted and
            // the screen closes.
            override fun onFinish() {
                dissolutionPending = false
                val event = EventFamilyDetailsRefresh()
                event.type = 2
                EventBus.getDefault().post(event)
                finish()
            }
        }
        countDownTimer?.start()
    }

    /**
     * Shows the quit-success text and posts both refresh events so the details and square screens
     * reload, then closes this screen.
     */
    override fun onInviteFailed() {
        UiUtils.showToast(StringResources.getString(R.string.quit_kingdom_success))
        EventBus.getDefault().post(EventFamilyDetailsRefresh())
        EventBus.getDefault().post(EventFamilySquareRefresh())
        finish()
    }

    override fun showInviteResult(
        type: Int,
        timeInSeconds: Int?,
        status: Int,
        h5editUrl: String,
        introduction: String
    ) {
        // Stored before branching, so every answer updates the introduction and the edit URL.
        this.familyIntroduction = introduction
        this.h5EditUrl = h5editUrl
        when (type) {
            1 -> {
                // A cancellation answer stops the countdown and puts the plain dissolution label
                // back on row 7.
                countDownTimer?.cancel()
                dissolutionPending = false
                familySettingAdapter.notifyItemChanged(
                    menuItems.size - 1,
                    StringResources.getString(R.string.kingdom_dissolution)
                )
            }

            2 -> {
                // Only status 2 starts a countdown. A null time becomes 0, so the timer finishes
                // almost at once and onFinish closes the screen.
                if (status == 2) {
                    dissolutionPending = true
                    startDissolutionCountdown(timeInSeconds ?: 0)
                }
            }
        }
    }

    override fun onInviteSent() {
        // Reloads the dissolution state from the presenter.
        loadFamilyInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the introduction screen triggers a reload.
        if (introRequestCode == requestCode && resultCode == Activity.RESULT_OK) {
            loadFamilyInfo()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops later ticks and onFinish from touching the adapter, posting events
        // or finishing after destroy.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    /**
     * Returns the same lazy instance that the click handlers use, so only one presenter exists.
     */
    override fun createPresenter(): FamilySettingPresenter = presenter

    override fun isTransparentStatusBar(): Boolean = true

    override fun createBinding(): ActivityFamilySettingBinding =
        ActivityFamilySettingBinding.inflate(layoutInflater)
}
