/*
 * Shows a family's task progress, a points summary and a coin-exchange dialog for the family id
 * passed in the intent. afterInit registers with EventBus, builds nine progress nodes in code,
 * sets up the dialog and click handlers, and then asks the presenter for task data. showTask
 * writes that data into the bindings and the nodes, and onTaskEmpty closes the dialog if it is
 * open. Each AllocationSucceededRefresh event runs the same data request again until onDestroy
 * unregisters the activity.
 */
package com.jalnorex.main.activity.family

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalnorex.common.CommonAppConfig
import com.jalnorex.common.CommonAppContext
import com.jalnorex.common.activity.AbsActivityVB
import com.jalnorex.common.activity.WebViewActivity
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.FormatUtil
import com.jalnorex.main.R
import com.jalnorex.main.bean.AllocationSucceededRefresh
import com.jalnorex.main.bean.FamilyTaskBean
import com.jalnorex.main.contract.FamilyTaskView
import com.jalnorex.main.databinding.ActivityFamilyTaskBinding
import com.jalnorex.main.dialog.FamilyDialog
import com.jalnorex.main.presenter.FamilyTaskPresenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 家族任务
 * */
class FamilyTaskActivity : AbsActivityVB<ActivityFamilyTaskBinding>(), FamilyTaskView {

    /**
     * createPresenter returns this same lazy instance, so the base class and this activity's own
     * calls share one presenter.
     */
    private val presenter by lazy { FamilyTaskPresenter() }
    /**
     * May be null; initData, the exchange callback and the distribute click each handle a null or
     * empty id before they use it.
     */
    private val familyId by lazy { intent.getStringExtra("familyId") }
    /**
     * Defaults to 2 when the extra is missing; only 0 shows the distribute button, so 1 or 2 hides
     * it.
     */
    private val familyPermission: Int by lazy { intent.getIntExtra("familyPermission", 2) }

    /**
     * Stays null until showTask sets it, and is passed unchanged to the help WebView.
     */
    private var taskIntroUrl: String? = null
    /**
     * Created in afterInit; showTask and onTaskEmpty touch it without a check, so they rely on
     * afterInit having run first.
     */
    private lateinit var familyDialog: FamilyDialog

    /**
     * buildProView reads proIds[i] for each index below this count, so it must not exceed the nine
     * ids in proIds.
     */
    private val proCount = 9

    /**
     * Nine rows of three placeholder views: slot 0 is the node icon, slot 1 the completed mark and
     * slot 2 the number text; buildProView replaces every slot, and showTask casts slots 0 and 2,
     * so it needs buildProView to have run.
     */
    private val proViews by lazy {
        val proViews = Array<Array<View>?>(proCount) { null }
        for (i in proViews.indices) {
            proViews[i] = arrayOf(View(this), View(this), View(this))
        }

        proViews
    }

    /**
     * These ids go to the node icons so that neighbouring nodes and each node's own mark and text
     * can constrain to them.
     */
    private val proIds = listOf(
        R.id.family_task_pro_1,
        R.id.family_task_pro_2,
        R.id.family_task_pro_3,
        R.id.family_task_pro_4,
        R.id.family_task_pro_5,
        R.id.family_task_pro_6,
        R.id.family_task_pro_7,
        R.id.family_task_pro_8,
        R.id.family_task_pro_9
    )

    /**
     * Nodes 0 to 4 run left to right from proIcon's left edge, node 5 starts at proIcon's
     * bottom-right corner, and nodes 6 to 8 run right to left from it.
     */
    private fun buildProView() {
        if (proCount <= 0) return

        for (i in 0 until proCount) {
            val proETypeView = ImageView(activityContext)
            val proCheckedIconView = ImageView(activityContext)
            val proNumView = TextView(activityContext)

            //创建View
            with(proNumView) {
                setTextColor(Color.parseColor("#FBEBB8"))
                textSize = 9F
            }
            proETypeView.setImageResource(R.mipmap.icon_family_task_pro_nomarl)
            proCheckedIconView.setImageResource(R.mipmap.icon_family_task_complete)

            //创建布局位置参数
            val proETypeLp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val proCheckedIconLp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            val proNumLp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )

            // The id has to be set here because the constraints below reference it, and the next
            // iteration reads it as preView.id.
            proETypeView.id = proIds[i]
            //设置布局位置
            if (i == 0) {
                proETypeLp.leftToLeft = binding.proIcon.id
                proETypeLp.topToTop = binding.proIcon.id
                proETypeLp.leftMargin = DensityUtils.dp2px(44)
                proETypeLp.topMargin = DensityUtils.dp2px(1)
            } else if (i == 5) {
                proETypeLp.rightToRight = binding.proIcon.id
                proETypeLp.bottomToBottom = binding.proIcon.id
                proETypeLp.rightMargin = DensityUtils.dp2px(28)
                proETypeLp.bottomMargin = DensityUtils.dp2px(1)
            } else if (i < 5) {
                // The previous iteration has already stored the real icon at proViews[i - 1][0],
                // so this is not a placeholder; for example, node 3 attaches to the right of node
                // 2.
                val preView = proViews[i - 1]!![0]
                proETypeLp.leftToRight = preView.id
                proETypeLp.topToTop = preView.id
                proETypeLp.bottomToBottom = preView.id
                proETypeLp.leftMargin = DensityUtils.dp2px(48)
            } else if (i <= 8) {
                // Reached only for nodes 6, 7 and 8; node 6 sits to the left of node 5.
                val preView = proViews[i - 1]!![0]
                proETypeLp.rightToLeft = preView.id
                proETypeLp.topToTop = preView.id
                proETypeLp.bottomToBottom = preView.id
                proETypeLp.rightMargin = DensityUtils.dp2px(55)
            }

            //完成标识
            proCheckedIconLp.bottomToTop = proETypeView.id
            proCheckedIconLp.leftToLeft = proETypeView.id
            proCheckedIconLp.rightToRight = proETypeView.id
            proCheckedIconLp.bottomMargin = DensityUtils.dp2px(5)

            //编号
            proNumLp.topToBottom = proETypeView.id
            proNumLp.leftToLeft = proETypeView.id
            proNumLp.rightToRight = proETypeView.id
            proNumLp.topMargin = DensityUtils.dp2px(5)
            // Stores the views so that the next iteration and showTask find the real views instead
            // of the placeholders.
            proViews[i]!![0] = proETypeView
            proViews[i]!![1] = proCheckedIconView
            proViews[i]!![2] = proNumView

            binding.container.addView(proETypeView, proETypeLp)
            binding.container.addView(proCheckedIconView, proCheckedIconLp)
            binding.container.addView(proNumView, proNumLp)
        }
    }

    /**
     * Makes no request without a family id; the refresh event handler calls this too.
     */
    private fun initData() {
        if (familyId.isNullOrEmpty()) return
        presenter.getTaskData(familyId!!)
    }

    /**
     * Delivered on the main thread for each posted event while the activity is registered, which
     * is from afterInit until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun AllocationSucceededRefresh(allocationSucceededRefresh: AllocationSucceededRefresh) {
        initData()
    }

    override fun afterInit() {
        EventBus.getDefault().register(this)
        buildProView()

        // familyPermission 不为 0 时隐藏“去分配”
        binding.distribute.visibility = if (familyPermission != 0) View.GONE else View.VISIBLE

        // The dialog is created before any click handler or showTask can use it.
        familyDialog = FamilyDialog(this)
        familyDialog.setType(FamilyDialog.FamilyDialogType.EXCHANGE_GOLD)
        familyDialog.setButtonListeners({ familyDialog.dismiss() }) {
            // Only positive whole numbers reach the presenter, so "", "0" and "1.5" are dropped
            // and the dialog stays open.
            if (it.isNotEmpty() && FormatUtil.isDigitsOnly(it) && it.toLong() > 0) {
                if (familyId.isNullOrEmpty()) return@setButtonListeners
                presenter.exchangeCoin(it, familyId!!)
            }
        }

        // The three views share one listener, and the when block picks the action from the view
        // that was clicked.
        arrayOf(binding.distribute, binding.helpIcon, binding.exchange).forEach {
            it.setOnClickListener { view ->
                when (view) {
                    binding.distribute -> {
                        val context: Context = this@FamilyTaskActivity
                        val intent = Intent(CommonAppContext.sInstance, FamilyAccountAllocationActivity::class.java)
                        // Passes an empty string instead of null when there is no family id.
                        intent.putExtra("familyId", if (familyId.isNullOrEmpty()) "" else familyId)
                        if (context == CommonAppContext.sInstance) {
                            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                        context.startActivity(intent)
                    }
                    binding.helpIcon -> {
                        WebViewActivity.startWebView(activityContext, taskIntroUrl)
                    }
                    binding.exchange -> {
                        familyDialog.show()
                    }
                }
            }
        }

        // Runs last, so the views and the dialog already exist when showTask fills them.
        initData()
    }

    override fun createPresenter(): FamilyTaskPresenter {
        return presenter
    }

    override fun createBinding(): ActivityFamilyTaskBinding {
        return ActivityFamilyTaskBinding.inflate(layoutInflater)
    }

    override fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in afterInit, so the bus keeps no reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    override fun showTask(bean: FamilyTaskBean?) {
        // A null bean leaves the screen unchanged.
        bean?.run {
            taskIntroUrl = h5TaskIntroduceUrl
            // Non-numeric points skip setGold; otherwise integer division applies, so "900" gives
            // 3 and "1000" also gives 3.
            if (FormatUtil.isDigitsOnly(user_integral)) {
                familyDialog.setGold(user_integral.toLong() / 300)
            }
            binding.accountPoint.text = family_integral
            binding.userPoint.text = user_integral
            binding.consumptionNum.text = family_consumption
            binding.userConsumptionNum.text = user_consumption
            binding.getNum.text = estimate_family_integral
            binding.rankingGetNum.text = estimate_family_integral_top
            binding.userGetNum.text = estimate_user_integral
            ImageLoader.loadAvatar(this@FamilyTaskActivity, family_avatar, binding.accountAvatar)
            ImageLoader.loadAvatar(this@FamilyTaskActivity, CommonAppConfig.getInstance().user.avatar, binding.userAvatar)
            // An empty task list makes size -1, so the loop runs zero times.
            val size = task.size - 1
            for (i in 0..size) {
                // The first nine tasks drive the nodes; status 0 shows the plain icon, dark text
                // and no mark, and any other status shows the selected icon, light text and the
                // mark.
                if (i < proViews.size) {
                    proViews[i]?.let {
                        (it[2] as TextView).text = task[i].consumption
                        if (task[i].status == 0) {
                            (it[0] as ImageView).setImageResource(R.mipmap.icon_family_task_pro_nomarl)
                            (it[2] as TextView).setTextColor(Color.parseColor("#6F593B"))
                            it[1].visibility = View.GONE
                        } else {
                            (it[0] as ImageView).setImageResource(R.mipmap.icon_family_task_pro_selected)
                            (it[2] as TextView).setTextColor(Color.parseColor("#FBEBB8"))
                            it[1].visibility = View.VISIBLE
                        }
                    }
                } else if (i == task.size - 1) {
                    binding.maxText.text = task[i].consumption
                    if (task[i].status == 0) {
                        binding.maxText.setTextColor(Color.parseColor("#6F593B"))
                        binding.maxAwardIcon.setImageResource(R.mipmap.icon_family_task_max_award_nomarl)
                    } else {
                        binding.maxText.setTextColor(Color.parseColor("#FBEBB8"))
                        binding.maxAwardIcon.setImageResource(R.mipmap.icon_family_task_max_selected)
                    }
                }
            }
        }
    }

    override fun onTaskEmpty() {
        // Only closes the dialog; the data already on screen stays.
        if (familyDialog.isShowing) {
            familyDialog.dismiss()
        }
    }
}
