/*
 * Builds a user's level and privilege screen. The header is filled at once from the UserBean in
 * the "user" extra, or from an empty UserBean when none is passed. Level progress and the
 * privilege grid come from GradePrivilegePresenter and arrive through showGradeLevel and
 * showPrivilege. afterInit attaches the view to the presenter before initRecycler and before the
 * two load calls, so the callbacks have a view to update. Tapping a privilege opens a GradeDialog
 * and the upgrade text opens AboutGradeLevelActivity. The Launcher companion builds the starting
 * intent, and onDestroy cancels the two request tags.
 */
package com.jalnorex.main.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jalnorex.common.activity.AbsActivity
import com.jalnorex.common.bean.UserBean
import com.jalnorex.common.custom.GradeView
import com.jalnorex.common.custom.ItemDecoration
import com.jalnorex.common.http.CommonHttpUtil
import com.jalnorex.common.image.ImageLoader
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.common.utils.SexIconUtils
import com.jalnorex.common.utils.StringResources
import com.jalnorex.common.utils.ToastUtils
import com.jalnorex.common.views.FrameAvatar
import com.jalnorex.live.dialog.GradeDialog
import com.jalnorex.main.R
import com.jalnorex.main.adapter.GradePrivilegeAdapter
import com.jalnorex.main.bean.GradeUserLevelInfoBean
import com.jalnorex.main.bean.PrivilegeDataInfoBean
import com.jalnorex.main.contract.PrivilegeView
import com.jalnorex.main.presenter.GradePrivilegePresenter
import java.text.MessageFormat

/**
 * Besides Launcher.start, this screen can be opened by its router path.
 */
@Route(path = "/main/GradeActivity")
class GradePrivilegeActivity : AbsActivity(), PrivilegeView, View.OnClickListener {
    private val presenter: GradePrivilegePresenter by lazy { GradePrivilegePresenter() }
    private val adapter: GradePrivilegeAdapter by lazy { GradePrivilegeAdapter() }

    /**
     * Sets up a three-column grid of privileges, binds the adapter to the same RecyclerView and
     * turns off load-more when the list does not fill the page.
     */
    private fun initRecycler() {
        findViewById<RecyclerView>(R.id.refreshView).apply {
            layoutManager = GridLayoutManager(context, 3)
            isNestedScrollingEnabled = true
            adapter = this@GradePrivilegeActivity.adapter
            val decoration = ItemDecoration(this@GradePrivilegeActivity.mContext, 0, 5f, 5f)
            decoration.setIncludeEdge(true)
            addItemDecoration(decoration)
        }
        adapter.bindToRecyclerView(findViewById(R.id.refreshView))
        adapter.disableLoadMoreIfNotFullPage()
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // Every item is cast to PrivilegeDataInfoBean.Privilege, so the adapter data must hold
        // only that type. An empty icon shows a "not open" toast instead of the dialog. The dialog
        // itself uses thumb, and it is flagged as VIP whenever is_unlocked is not 1.
        adapter.setOnItemClickListener { baseQuickAdapter, _, i ->
            val thumbBean = baseQuickAdapter.data[i] as PrivilegeDataInfoBean.Privilege
            if (!TextUtils.isEmpty(thumbBean.icon)) {
                GradeDialog().apply {
                    setImageUrl(thumbBean.thumb)
                    setVip(thumbBean.is_unlocked != 1)
                }.show(supportFragmentManager, "dialog")
            } else {
                ToastUtils.showToastFromRes(R.string.function_not_open)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_user_grade_privilege

    override fun afterInit() {
        presenter.attachView(this)
        initRecycler()
        findViewById<TextView>(R.id.titleView).text = StringResources.getString(R.string.level_privilege)
        // A null extra becomes a fresh UserBean, so the header code below never works with a null
        // user.
        var user: UserBean? = intent.getParcelableExtra("user")
        user = user ?: UserBean()
        findViewById<FrameAvatar>(R.id.avatar).apply {
            setRoundeWidth(DensityUtils.dp2px(2).toFloat())
            setRoundedColor(R.color.round_c6)
            // When the user has no header_frame, an empty string is passed as the frame image.
            setAvatarAndFrame(user.avatar, if (user.header_frame != null) user.header_frame.thumb else "")
        }
        ImageLoader.loadResourceCopy(
            mContext,
            SexIconUtils.getSexIcon(user.sex),
            findViewById<ImageView>(R.id.sex)
        )
        findViewById<TextView>(R.id.name).text = user.userNiceName
        // A level of 12 gives the text "Lv.12 ".
        findViewById<TextView>(R.id.tv_grade).text =
            MessageFormat.format("Lv.{0} ", user.level)
        // Both count labels start blank until showPrivilege fills them.
        findViewById<TextView>(R.id.tv_will).text = ""
        findViewById<TextView>(R.id.tv_have).text = ""

        presenter.loadGradeUserLevel()
        presenter.loadPrivilege()
        findViewById<TextView>(R.id.tv_up_grade).setOnClickListener(this)
    }

    /**
     * A null bean is ignored and the grid and counts stay as they were. Otherwise the privilege
     * list replaces the adapter data and both counts go into their format strings.
     */
    override fun showPrivilege(bean: PrivilegeDataInfoBean?) {
        if (bean == null) return
        val thumbBeanList = bean.privilege
        adapter.setNewData(thumbBeanList)
        findViewById<TextView>(R.id.tv_have).text = String.format(
            mContext.getString(R.string.unlock_item),
            bean.unlocked_count
        )
        findViewById<TextView>(R.id.tv_will).text = String.format(
            mContext.getString(R.string.unlock_item_to_be),
            bean.locked_count
        )
    }

    /**
     * A null bean leaves the level views unchanged. The numbers are converted with toInt/toLong
     * before they are used.
     */
    override fun showGradeLevel(bean: GradeUserLevelInfoBean?) {
        if (bean == null) return
        val level = bean.level.toInt()
        val exp = bean.exp.toLong()
        val level_up = bean.level_up.toLong()
        val exp_last = bean.exp_last.toLong()
        // Produces text in the form "<distance_upgrade text>:350EXP" from exp_last.
        findViewById<TextView>(R.id.tv_grade_self).text = MessageFormat.format(
            "{0}:{1}{2}",
            this.getString(R.string.distance_upgrade),
            exp_last,
            "EXP"
        )
        // The percentage is worked out in Long, for example exp 250 and level_up 1000 give 25. The
        // zero check avoids dividing by zero, and the bar then keeps its previous value.
        if (level_up != 0L) findViewById<ProgressBar>(R.id.progressBar).progress = (exp * 100 / level_up).toInt()
        findViewById<GradeView>(R.id.level).setUserGrade(level)
    }

    override fun showLoading() {}

    override fun hideLoading() {}

    override fun isTransparentStatusBar(): Boolean = true

    override fun onClick(v: View?) {
        if (v?.id == R.id.tv_up_grade) {
            startActivity(Intent(this, AboutGradeLevelActivity::class.java))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CommonHttpUtil.cancel("getLevel")
        CommonHttpUtil.cancel("GetPrivilege")
    }

    /**
     * The bean may be null, and afterInit then falls back to an empty UserBean.
     */
    companion object Launcher {
        fun start(context: Context, bean: UserBean?) {
            val intent = Intent(context, GradePrivilegeActivity::class.java)
            intent.putExtra("user", bean)
            context.startActivity(intent)
        }
    }
}
