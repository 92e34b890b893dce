/*
 * Shows a list of three-cards game records in a full-width dialog at the bottom of the screen,
 * closed with its ivClose icon. The adapter is a field created with the dialog, so setRecords can
 * pass data at any time, including before the view is built. When onActivityCreated runs, initView
 * gives rvRecord a vertical linear layout, attaches that adapter and binds the close listener.
 * Unlike the other record dialogs, setRecords here accepts a null list.
 */
package com.jalnorex.live.game.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnorex.common.dialog.AbsDialogFragmentVB
import com.jalnorex.common.utils.DensityUtils
import com.jalnorex.live.R
import com.jalnorex.live.adapter.game.GameThreeCardsRecordAdapter
import com.jalnorex.live.bean.game.GameThreeCardsRecordBean
import com.jalnorex.live.databinding.GameThreeCardsRecordDialogBinding

class GameThreeCardsRecordDialog : AbsDialogFragmentVB<GameThreeCardsRecordDialogBinding>() {

    /** 游戏记录适配器 */
    private val recordAdapter = GameThreeCardsRecordAdapter()

    override fun getThemeResId(): Int = R.style.dialog2

    override fun createBinding(): GameThreeCardsRecordDialogBinding {
        return GameThreeCardsRecordDialogBinding.inflate(layoutInflater)
    }

    /**
     * Uses full width and wrapped height. BOTTOM gravity makes y lift the window 200 above the
     * bottom edge, as passed to DensityUtils.dp2px.
     */
    override fun configureWindow(window: Window) {
        val params = window.attributes
        params.width = MATCH_PARENT
        params.height = WRAP_CONTENT
        params.gravity = Gravity.BOTTOM
        params.y = DensityUtils.dp2px(200)
        window.attributes = params
    }

    private fun initView() {
        setupRecyclerView()
        bindCloseButton()
    }

    /**
     * 设置游戏记录列表
     *
     * @param list 游戏记录列表
     */
    fun setRecords(list: List<GameThreeCardsRecordBean>?) {
        // Passes a null list to the adapter unchanged. What happens on null is decided by
        // setNewData.
        recordAdapter.setNewData(list)
    }

    /**
     * 绑定关闭按钮点击事件
     */
    private fun bindCloseButton() {
        binding.ivClose.setOnClickListener(
            ThreeCardsRecordCloseListener(
                binding, dialog = this
            )
        )
    }

    /**
     * 关闭按钮点击监听器
     *
     * 用于处理关闭按钮的点击事件
     *
     * @param binding 视图绑定
     * @param dialog 对话框实例
     */
    private class ThreeCardsRecordCloseListener(
        private val binding: GameThreeCardsRecordDialogBinding,
        private val dialog: GameThreeCardsRecordDialog
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (v) {
                // Dismisses only when the clicked view is ivClose.
                binding.ivClose -> dialog.dismiss()
            }
        }
    }

    /**
     * 设置RecyclerView
     */
    private fun setupRecyclerView() {
        // Built from a context alone, the layout manager lists the records vertically.
        binding.rvRecord.layoutManager = LinearLayoutManager(mContext)
        binding.rvRecord.adapter = recordAdapter
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Binding-dependent setup is done after super has completed.
        initView()
    }

    override fun isCancelableDialog(): Boolean = true
}
